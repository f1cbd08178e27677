/*
 * Segment from (X1,Y1) to (X2,Y2) tied to a frame or sash, with a float P, a Plist string and
 * integer codes such as Type, IsFull and IsStrong.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class FrameTing extends BaseDto {

	public String FrameId;
	public String MSashId;
	public String FrameTingId;//子窗扇分隔梃
	public float X1,Y1,X2,Y2,P;
	public int Type, QueJiaoType, IsFull,IsStrong, FrameType;
	public String Plist; 
	public int TLCType;  
	public boolean HasChaban;  
	public int WNumSSet, WNumHSet; 
	public int WindowClass; 
	
}
