/*
 * Positioned wall rectangle linked to a window and one frame.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * 墙
 */
public class FrameWall extends BaseDto {
 
	public String WindowId;
	public String MFrameId;
	public float X,Y,Width,Height; 
	
}
