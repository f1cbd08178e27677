/*
 * Window frame record: ids for window, series and color, size and wall values, border ints,
 * corner-point coordinates, and child lists of FrameTing, FrameGlass, FrameSash, FrameSplicing,
 * FrameKaikong, FrameTingDF, FramePlank and FrameShutter items.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 窗户
 */
public class Frame extends BaseDto {

    public String WindowId;

    public String SeriesId;

    /**
     * Stores the Series object beside SeriesId, and nothing here keeps the two in step; inside
     * this class a bare Series can name this field rather than the type, because Java prefers a
     * variable when a simple name is ambiguous.
     */
    public Series Series;

    /**
     * 编号
     */
    public String MFrameId;

    public String ColorId;

    public float X;

    public float Y;

    public float Height;

    public float Width;

    public float WallThickness;

    public float RLeftY;

    public int BorderTop;

    public int BorderBottom;

    public int BorderLeft;

    public int BorderRight;

    public float QuePointTopLeftX;

    public float QuePointTopLeftY;

    public float QuePointTopRightX;

    public float QuePointTopRightY;

    public float QuePointBottomLeftX;

    public float QuePointBottomLeftY;

    public float QuePointBottomRightX;

    public float QuePointBottomRightY;

    public String ImgPath;

    /**
     * 边框片数
     */
    public int BorderCnt;

    public int CornerDirection;

    public String SeriesUpdateDate;

    /**
     * 宝套倒角类型
     */
    public int BaotaoDouble;

    /**
     * 异形百叶窗宽百分比
     */
    public int HoleType;

    public FrameColor MFrameColor;

    /**
     * Each child list starts as an empty ArrayList, so items can be added without a null check
     * unless a caller assigns null.
     */
    public List<FrameTing> FrameTings = new ArrayList<>();

    public List<FrameGlass> FrameGlasss = new ArrayList<>();

    public List<FrameSash> FrameSashs = new ArrayList<>();

    public List<FrameSplicing> FrameSplicings = new ArrayList<>();

    public List<FrameKaikong> FrameKaikongs = new ArrayList<>();

    public List<FrameTingDF> FrameTingDFs = new ArrayList<>();

    public List<FramePlank> FramePlanks = new ArrayList<>();

    public List<FrameShutter> FrameShutters = new ArrayList<>();
}
