/*
 * Wall record linked to a window and a frame id, with X, Y, Height and Width.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class FrameWall extends BaseDto {

    public String MFrameId;

    public String WindowId;

    public float X;

    public float Y;

    public float Height;

    public float Width;
}
