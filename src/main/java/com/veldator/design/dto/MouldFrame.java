/*
 * Template-side counterpart of Frame: one frame inside a Mould, with position, size, border types,
 * corner handling, series and colour. Field names largely match Frame, but the child lists use
 * Mould types for tings, glass, sashes, splicings, TingDFs and planks while reusing FrameKaikong
 * and FrameShutter. Every child list starts empty, so parts can be added without a null check.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.dto.FrameColor;
import com.veldator.design.base.dto.Series;

import java.util.ArrayList;
import java.util.List;

public class MouldFrame extends BaseDto {
 
	public String MouldId;			//所在集id
	public float X,Y;			//位置
    public float Width,Height;	//尺寸
    public int BorderCnt;	    //相框边数
    public float WallThickness;	//如果CornerDirection！=0，表示墙线转角，外墙宽度
    public int CornerDirectionOld;
	public float CpuRightX;
	public int CornerDirection; //0:正常窗户；1：向东北/西南方拐的窗户；2：向西北/东南方向拐的窗户
	public int BorderLeft;		//左边框类型
	public int BorderRight;		//右边框类型
	public int BorderTop;		//上边框类型
	public int BorderBottom;	//下边框类型
	public int BaotaoDouble;
	public String ImgPath;
	public float RLeftY; //右侧基准点在左侧基准点上方的距离
    public int HoleType; //窗框型状 0：矩形  1：梯形
	public String ColorId;
	public String SeriesId;

	/*临时数据*/
   	public Series mSeries;
   	public FrameColor MFrameColor;
   	
   	public float QuePointTopLeftX, QuePointTopLeftY, QuePointTopRightX, QuePointTopRightY; //形状
	public float QuePointBottomLeftX, QuePointBottomLeftY, QuePointBottomRightX, QuePointBottomRightY;
   	
   	
	private final List<MouldTing> _MouldTings = new ArrayList<>();
   	public List<MouldTing> MouldTings = new ArrayList<>();
   	public List<MouldGlass> MouldGlasss = new ArrayList<>();
	public List<MouldSash> MouldSashs = new ArrayList<>();
	public List<MouldSplicing> MouldSplicings = new ArrayList<>();
	public List<FrameKaikong> FrameKaikongs = new ArrayList<>();
	public List<MouldTingDF> MouldTingDFs = new ArrayList<>();
	public List<MouldPlank> MouldPlanks = new ArrayList<>();
	public List<FrameShutter> FrameShutters = new ArrayList<>();
	
	
}
