/*
 * Saved template with name, type, glass defaults, series, owner, usage count and image fields.
 * FrameWalls and MouldFrames have no initialiser, so both are null until assigned, unlike the
 * child lists inside MouldFrame.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

import java.util.List;

public class Mould extends BaseDto {

	public String Name;
	public int Type;

	public int GlassCnt;
	public String GlassTypeId;
	public String GlassColor;

	public String UId;        //所有者

	public String SeriesId;

	public String ImgPath;
	public int UseCount;
	public int WindowClass; //0:非标窗  >0:标准窗
	public String ImgScale;
	public String bm64;
	public List<FrameWall> FrameWalls;//墙体
	public int Class;//0:自定集;1:对外集;2:我的集
	
	/*临时数据*/
	public List<MouldFrame> MouldFrames;
	public String GlassTypeIdStr;

}
