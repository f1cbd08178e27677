/*
 * Template counterpart of FrameSplicing, referencing MFrameId and MFrameId0, with Type and Angle.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class MouldSplicing extends BaseDto {
 
	public String MFrameId;
	public String MFrameId0;
	public float X,Y,Width,Height;
	public int Type,Angle; 
	
}
