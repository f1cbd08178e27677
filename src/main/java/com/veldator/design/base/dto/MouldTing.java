/*
 * Component of a mould frame, keyed by MFrameId and MSashId. It holds TLCType, the IsStrong and
 * IsFull ints, a component type, P, the coordinate pairs X1/Y1 and X2/Y2, FrameTingId, Plist,
 * HasChaban, and the direction, class and QueJiaoType codes.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class MouldTing extends BaseDto {

    public String MFrameId;

    /**
     * 框编号
     */
    public String MSashId;

    public int TLCType;

    /**
     * 是否强制生成开料长度(0：不强制，"其它"：强制，标记被增超得量)
     */
    public int IsStrong;

    /**
     * 是否全料，默认随高设值
     */
    public int IsFull;

    /**
     * 组件类型（窗框、扇框）
     */
    public int Type;

    public float P;

    public float X1;

    public float Y1;

    public float X2;

    public float Y2;

    public String FrameTingId;

    public String Plist;

    public boolean HasChaban;

    public int FrameType;

    /**
     * 开启方向
     */
    public int WNumHSet;

    public int WNumSSet;

    /**
     * 窗等级
     */
    public int WindowClass;

    /**
     * 确角方式
     */
    public int QueJiaoType;
}
