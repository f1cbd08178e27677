/*
 * Rectangle in a frame carrying glass type, colour, UpDown and DoubleWidth codes, and a count.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class FrameTingDF extends BaseDto {
 
	public String FrameId;
	public float X,Y,Width,Height; 
	public String GlassTypeId,Color;
	public int UpDown,DoubleWidth; 
	public int Count; 
	
}
