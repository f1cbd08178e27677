/*
 * One glass pane keyed by FrameId and FrameSashId, with position, size, corner-point shape and
 * colour data; after the 临时数据 marker come list strings, glass-type ids and the GlassType object,
 * which stays null until assigned.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.dto.GlassType;

public class FrameGlass extends BaseDto {
 
	public String FrameId;
	public String FrameSashId;
	public String Name,Plist;
	public float X,Y,Width,Height; 
	public float QuePointTopLeftX, QuePointTopLeftY, QuePointTopRightX, QuePointTopRightY; //形状
	public float QuePointBottomLeftX, QuePointBottomLeftY, QuePointBottomRightX, QuePointBottomRightY;
	public int BorderCnt;
	public String Color, P;
	public int HasConerSer; //是否有线切弧
	
	/*临时数据*/
	public String XList, YList;
	public String GlassTypeId;
	public String FrameTingDFId;
	public GlassType MGlassType;
	public String ColorCode;
	
}
