/*
 * Positioned rectangle in a window that references its frame and, through MyMFrameId, a second
 * frame, with corner and direction codes.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * 假梃
 */
public class FrameSquareTube extends BaseDto {
 
	public String WindowId;
	public String MFrameId;
	public String MyMFrameId; //另一个窗框
	public float X,Y,Width,Height; 
	public float RLeftY; 
	public int CornerDirection,Direction; 
	
}
