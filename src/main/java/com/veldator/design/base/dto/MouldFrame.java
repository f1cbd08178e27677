/*
 * Frame inside a mould template, tied by MouldId, with the same geometry, border, corner-point and
 * series fields as Frame plus CornerDirectionOld and CpuRightX. It holds child lists of MouldTing,
 * MouldGlass, MouldSash, MouldSplicing, MouldTingDF and MouldPlank items. FrameKaikong and
 * FrameShutter are reused here for openings and shutters.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

import java.util.ArrayList;
import java.util.List;

public class MouldFrame extends BaseDto {

    /**
     * 编号
     */
    public String MouldId;

    /**
     * SeriesId and the mSeries object are separate fields, and nothing here keeps them in step.
     */
    public String SeriesId;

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

    /**
     * 圆弧边方向(=0:无圆弧 1：上 2：右 3：下 4：左)
     */
    public int CornerDirectionOld;

    /**
     * 圆弧边方向(0-1七块圆弧边 2-4十一块)
     */
    public int CornerDirection;

    /**
     * 宝套倒角类型
     */
    public int BaotaoDouble;

    /**
     * 异形百叶窗宽百分比
     */
    public int HoleType;

    /**
     * 圆弧右下角X值
     */
    public float CpuRightX;

    /**
     * 系列表
     */
    public Series mSeries;

    /**
     * 框颜色对象
     */
    public FrameColor MFrameColor;

    private final List<MouldTing> _MouldTings = new ArrayList<>();

    /**
     * Child lists start as empty ArrayLists, so adding needs no null check unless a caller
     * replaces a list with null.
     */
    public List<MouldTing> MouldTings = new ArrayList<>();

    public List<MouldGlass> MouldGlasss = new ArrayList<>();

    public List<MouldSash> MouldSashs = new ArrayList<>();

    public List<MouldSplicing> MouldSplicings = new ArrayList<>();

    public List<FrameKaikong> FrameKaikongs = new ArrayList<>();

    public List<MouldTingDF> MouldTingDFs = new ArrayList<>();

    public List<MouldPlank> MouldPlanks = new ArrayList<>();

    public List<FrameShutter> FrameShutters = new ArrayList<>();
}
