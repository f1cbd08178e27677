/*
 * Record of one opening in a frame, tied to it by MFrameId and FrameId, holding the opening type,
 * X, Y, R and a direction code.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * 开孔
 */
public class FrameKaikong extends BaseDto {

    /**
     * 编号
     */
    public String MFrameId;

    public String FrameId;
    /**
     * 开孔类型（0：方形；1：圆形）
     */
    public int Type;

    public float X;

    public float Y;

    public float R;

    /**
     * 开孔方向
     */
    public int Direction;
}
