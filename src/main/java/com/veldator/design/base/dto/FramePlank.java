/*
 * Plank inside a frame sash, found through MFrameId and SashId, with X, Y, Width, Height, NeikouW,
 * NeikouH and PlankWidth.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class FramePlank extends BaseDto {

    /**
     * 获取或设置零件编号
     */
    public String MFrameId;

    /**
     * 子框编号
     */
    public String SashId;

    /**
     * 获取或设置零件编号X
     */
    public float X;

    /**
     * 获取或设置零件编号Y
     */
    public float Y;

    /**
     * Width and Height default to 0 when not supplied, while PlankWidth starts at 120 unless set.
     */
    public float Width;

    public float Height;

    public float NeikouW;

    public float NeikouH;

    /**
     * 宽度
     */
    public float PlankWidth = 120;
}
