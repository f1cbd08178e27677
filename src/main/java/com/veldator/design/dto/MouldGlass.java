/*
 * Glass pane inside a template frame or sash with position, size and corner-point shape; the
 * fields after 临时数据 keep colour, glass-type and Neikou values as strings.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class MouldGlass extends BaseDto {
 
	public String MFrameId;
	public String FrameSashId;
	public float X,Y,Width,Height; 
	public String Name,Plist;
	public int HasConerSer; //是否有线切弧
	public int BorderCnt;
	public float QuePointTopLeftX, QuePointTopLeftY, QuePointTopRightX, QuePointTopRightY; //形状
	public float QuePointBottomLeftX, QuePointBottomLeftY, QuePointBottomRightX, QuePointBottomRightY;
	
	/*临时数据*/
	public String Color, P;
	public String XList, YList, NeikouWStr, NeikouHStr, GlassTypeId,GlassTypeIdStr,ColorCode;
	
	
}
