/*
 * Template counterpart of FrameTingDF, keyed by MFrameId instead of FrameId.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class MouldTingDF extends BaseDto {
 
	public String MFrameId;
	public float X,Y,Width,Height; 
	public String GlassTypeId,Color;
	public int UpDown,DoubleWidth; 
	public int Count; 
	
}
