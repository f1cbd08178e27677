/*
 * Positioned rectangle linked to MFrameId and SashId, with NeikouW/NeikouH and a Thickness value.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class FrameShutter extends BaseDto {
 
	public String MFrameId;
	public String SashId;  
	public float X,Y,Width,Height; 
	public float NeikouW,NeikouH;
	public float Thickness;
	
}
