/*
 * Plank in a mould frame, keyed by MFrameId and SashId, with X, Y, size, NeikouW/NeikouH and
 * PlankWidth, which starts at 120.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class MouldPlank extends BaseDto {

    /**
     * 模板编号
     */
    public String MFrameId;

    public String SashId;

    public float X;

    public float Y;

    public float Width;

    public float Height;

    public float NeikouW;

    public float NeikouH;

    /**
     * 宽度
     */
    public float PlankWidth = 120;
}
