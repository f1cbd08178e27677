/*
 * Holds the placement of one sash bar label: its sash and frame ids, visibility, box position and
 * size, font size and text position.
 */
package com.veldator.design.dto.Temp;

import com.veldator.design.base.base.BaseDto;

public class SashBar extends BaseDto {
    public String SashId;
    public String MFrameId;
    public boolean Visible;

    public float X;
    public float Y;

    public float Width;
    public float Height;
    public float FontWidth;//文字的大小改这个

    public float FontX;
    public float FontY;
}
