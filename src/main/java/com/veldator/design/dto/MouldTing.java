/*
 * Template counterpart of FrameTing with the same segment, code and flag fields, keyed by MFrameId
 * instead of FrameId.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class MouldTing extends BaseDto {

	public String MFrameId;
	public String MSashId, FrameTingId;//子窗扇分隔梃
	public float X1,Y1,X2,Y2,P;
	public int Type, QueJiaoType, IsFull,IsStrong, FrameType;
	public String Plist;
	public int TLCType;
	public boolean HasChaban;
	public int WNumSSet, WNumHSet; //立转 隔条
	public int WindowClass;

}
