/*
 * Window component that belongs to a frame through FrameId and to a sash through MSashId. It
 * carries int type, lock, class and QueJiaoType codes, the IsStrong and IsFull ints, and P. It
 * also holds the coordinate pairs X1/Y1 and X2/Y2, FrameTingId, a Plist string and a HasChaban
 * flag.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * 窗户组件
 */
public class FrameTing extends BaseDto {
    public String FrameId;

    public String MSashId;

    /**
     * 锁交位置
     */
    public int TLCType;

    /**
     * 是否强制生成开料长度(0：不强制，"其它"：强制，标记被增超得量)
     */
    public int IsStrong;

    /**
     * 是否全料，默认随高设值
     */
    public int IsFull;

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
