/*
 * Shutter piece tied to a sash by SashId and to a frame by MFrameId, with X, Y, Width, Height,
 * Thickness and NeikouW/NeikouH values.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class FrameShutter extends BaseDto {

    public String SashId;

    public String MFrameId;

    public float X;

    public float Y;

    public float Width;

    public float Height;

    /**
     * 厚度
     */
    public float Thickness;

    public float NeikouW;

    public float NeikouH;
}
