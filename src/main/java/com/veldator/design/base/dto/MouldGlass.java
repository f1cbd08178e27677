/*
 * Glass pane within a mould frame, tied by MFrameId and FrameSashId. It holds a color code, size,
 * X/Y, GlassTypeId plus GlassTypeIdStr, border count and XList/YList/Plist strings. It also
 * carries corner points, name, P, color and NeikouWStr/NeikouHStr.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class MouldGlass extends BaseDto {

    public String MFrameId;

    /**
     * 型材框编号
     */
    public String FrameSashId;

    public String ColorCode;

    public float Width;

    public float Height;

    public float X;

    public float Y;

    public String GlassTypeId;

    public String GlassTypeIdStr;

    /**
     * 边框片数
     */
    public int BorderCnt;

    /**
     * XList, YList and Plist are plain strings here, stored without parsing or checks.
     */
    public String XList;

    public String YList;

    public String Plist;

    /**
     * 齐角点TopLeftX
     */
    public float QuePointTopLeftX;

    /**
     * 齐角点TopLeftY
     */
    public float QuePointTopLeftY;

    /**
     * 齐角点TopRightX
     */
    public float QuePointTopRightX;

    /**
     * 齐角点TopRightY
     */
    public float QuePointTopRightY;

    /**
     * 齐角点BottomLeftX
     */
    public float QuePointBottomLeftX;

    /**
     * 齐角点BottomLeftY
     */
    public float QuePointBottomLeftY;

    /**
     * 齐角点BottomRightX
     */
    public float QuePointBottomRightX;

    /**
     * 齐角点BottomRightY
     */
    public float QuePointBottomRightY;

    /**
     * 名称
     */
    public String Name;

    public String P;

    public String Color;

    /**
     * Here NeikouW and NeikouH exist only as strings, unlike the float fields of the same base
     * name on MouldSash and MouldPlank.
     */
    public String NeikouWStr;

    public String NeikouHStr;

    /**
     * 玻璃厚度
     */
    public int HasConerSer;
}
