/*
 * Record with X, Y, R, a Type and a Direction, linked through FrameId and MFrameId.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class FrameKaikong extends BaseDto {
 
	public String FrameId;
	public String MFrameId;  
	public float X,Y,R; 
	public int Type;
	public int Direction; 
	
}
