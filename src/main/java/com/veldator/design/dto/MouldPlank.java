/*
 * Template counterpart of FramePlank, linked to MFrameId and SashId; PlankWidth defaults to 120.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class MouldPlank extends BaseDto {
 
	public String MFrameId;
	public String SashId;  
	public float X,Y,Width,Height; 
	public float NeikouW,NeikouH;
	public float PlankWidth = 120;
	
}
