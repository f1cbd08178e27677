/*
 * Frame-level part tied by FrameId, holding Width, Height, an UpDown code, Count, X, Y, a glass
 * type id, a color and DoubleWidth.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class FrameTingDF extends BaseDto {

    public String FrameId;

    /**
     * 宽
     */
    public float Width;

    public float Height;

    /**
     * 开启方向
     */
    public int UpDown;

    /**
     * 数量
     */
    public int Count;

    public float X;

    public float Y;

    public String GlassTypeId;

    /**
     * 颜色
     */
    public String Color;

    public int DoubleWidth;
}
