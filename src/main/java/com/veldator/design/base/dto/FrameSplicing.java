/*
 * Splicing record holding two frame ids, MFrameId and MFrameId0, an int Type and Angle, and X, Y,
 * Width and Height.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class FrameSplicing extends BaseDto {

    /**
     * 编号
     */
    public String MFrameId;

    public String MFrameId0;

    public int Type;

    public int Angle;

    public float X;

    public float Y;

    public float Width;

    public float Height;
}
