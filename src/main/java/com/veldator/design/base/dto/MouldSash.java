/*
 * Sash inside a mould frame, keyed by MFrameId instead of FrameId, with the same placement, size,
 * count, net, glass, class, railing, style, gauze and bar fields as FrameSash.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class MouldSash extends BaseDto {

    /**
     * 模板框编号
     */
    public String MFrameId;

    public float X;

    public float Y;

    public float Width;

    public float Height;

    public float NeikouW;

    public float NeikouH;

    public int SashCount;

    public int LeftSashLct;

    public float Diaojiao;

    /**
     * 网面位置
     */
    public int NetLocation;

    public String Color;

    public String GlassTypeId;

    /**
     * 窗等级
     */
    public int WindowClass;

    /**
     * 高级网方向
     */
    public int NetSashType;

    /**
     * 安全栏杆
     */
    public int SafeLan;

    /**
     * 高级网
     */
    public int HasMK;

    public int OpenStyle;

    /**
     * 是否有纱
     */
    public boolean HasGauze;

    public int SSDirection;

    public float BarY;

    /**
     * 默认料
     */
    public int BarDefault;

    /**
     * 双开加混角料判断
     */
    public int WhichDouble;

    public String Name;


    /**
     * WNumLeft, WNumTop and GouCount sit at the end here but match FrameSash by name, not
     * position, so copying between the two classes goes field by field.
     */
    public int WNumLeft;

    public int WNumTop;

    public int GouCount;

}
