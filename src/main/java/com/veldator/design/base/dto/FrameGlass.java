package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * 窗户之间的
 */
public class FrameGlass extends BaseDto {

    /**
     * Refers to its owners by id string only: FrameId, FrameSashId and FrameTingDFId.
     */
    public String FrameId;
    /**
     * 型材框编号
     */
    public String FrameSashId;

    /**
     * 窗户组件编号
     */
    public String FrameTingDFId;
    public String ColorCode;
    public float Width;
    public float Height;
    public float X;
    public float Y;

    /**
     * 玻璃一
     */
    public String GlassTypeId;

    /**
     * 边框片数
     */
    public int BorderCnt;

    /**
     * XList, YList and Plist are plain strings, not collections, so any splitting falls to the
     * reader.
     */
    public String XList;

    public String YList;

    public String Plist;

    /// <summary>
    /// 齐角点TopLeftX
    /// </summary>
    public float QuePointTopLeftX;

    /// <summary>
    /// 齐角点TopLeftY
    /// </summary>
    public float QuePointTopLeftY;

    /// <summary>
    /// 齐角点TopRightX
    /// </summary>
    public float QuePointTopRightX;

    /// <summary>
    /// 齐角点TopRightY
    /// </summary>
    public float QuePointTopRightY;

    /// <summary>
    /// 齐角点BottomLeftX
    /// </summary>
    public float QuePointBottomLeftX;

    /// <summary>
    /// 齐角点BottomLeftY
    /// </summary>
    public float QuePointBottomLeftY;

    /// <summary>
    /// 齐角点BottomRightX
    /// </summary>
    public float QuePointBottomRightX;

    /// <summary>
    /// 齐角点BottomRightY
    /// </summary>
    public float QuePointBottomRightY;

    /// <summary>
    /// 名称
    /// </summary>
    public String Name;

    public String P;

    public String Color;

    /**
     * 玻璃厚度
     */
    public int HasConerSer;

    /**
     * Object reference kept beside GlassTypeId. It starts null, and nothing here keeps it in step
     * with the id.
     */
    public GlassType MGlassType;
}
