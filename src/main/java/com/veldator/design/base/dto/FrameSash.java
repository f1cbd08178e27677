/*
 * Sash record inside a frame, found through FrameId. It holds X, Y, size, NeikouW/NeikouH, sash
 * count and layout ints, net, glass, class, railing, opening-style and gauze settings, and bar
 * values.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class FrameSash extends BaseDto {

    public String FrameId;

    public float X;

    public float Y;

    public float Width;

    public float Height;

    public float NeikouW;

    public float NeikouH;

    /**
     * When no value is supplied, the int fields such as SashCount default to 0 and HasGauze
     * defaults to false.
     */
    public int SashCount;

    public int LeftSashLct;

    public float Diaojiao;

    /**
     * 网面位置
     */
    public int NetLocation;

    public String Color;

    public int WNumLeft;

    public int WNumTop;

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
     * 勾数量
     */
    public int GouCount;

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
}
