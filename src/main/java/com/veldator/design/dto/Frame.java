/*
 * Describes one frame in a window: position, size, corner-point shape, border codes and
 * series/colour references, plus child lists for its parts. The lists under the 临时数据 marker start
 * empty, so callers can add items straight away, while MFrameColor and Series start null and must
 * be filled before use.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.dto.FrameColor;
import com.veldator.design.base.dto.Series;

import java.util.ArrayList;
import java.util.List;

public class Frame extends BaseDto {

	public String WindowId;
	public String ImgPath;
	public String MFrameId;
	public String SeriesId, ColorId;
	public float X,Y;
	public float Width,Height; 
	/**
	 * Four X/Y pairs, one per corner, laid out the same way as in FrameGlass and MouldFrame.
	 */
	public float QuePointTopLeftX, QuePointTopLeftY, QuePointTopRightX, QuePointTopRightY; //形状
	public float QuePointBottomLeftX, QuePointBottomLeftY, QuePointBottomRightX, QuePointBottomRightY;
	public float WallThickness;
	public int BorderTop,BorderBottom,BorderLeft,BorderRight,  HoleType, BorderCnt;
	public int CornerDirection; 
	public int BaotaoDouble; 
	public String SeriesUpdateDate; 
	public float RLeftY; 

	/*临时数据*/
	public FrameColor MFrameColor;
	public Series Series;
	public List<FrameTing> FrameTings = new ArrayList<>();
	public List<FrameGlass> FrameGlasss = new ArrayList<>();
	public List<FrameSash> FrameSashs = new ArrayList<>();
	public List<FrameSplicing> FrameSplicings = new ArrayList<>();
	public List<FrameKaikong> FrameKaikongs = new ArrayList<>();
	public List<FrameTingDF> FrameTingDFs = new ArrayList<>();
	public List<FramePlank> FramePlanks = new ArrayList<>();
	public List<FrameShutter> FrameShutters = new ArrayList<>();
	
	
}
