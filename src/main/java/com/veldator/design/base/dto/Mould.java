/*
 * Window template: ids, image fields, name, type and class codes, usage and glass counts, and
 * lists of MouldFrame and FrameWall children.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

import java.util.List;

public class Mould extends BaseDto {

    /**
     * 编号
     */
    public String UId;

    public String SeriesId;

    public String GlassTypeId;

    public String bm64;

    public String ImgPath;

    public String ImgScale;

    public String Name;

    /**
     * 样式分类（1：平开、2：上下开、3：拉门、4：推拉窗）
     */
    public int Type;

    /**
     * 窗户等级
     */
    public int WindowClass;

    public int UseCount;

    public String GlassTypeIdStr;

    public String GlassColor;

    public int GlassCnt;

    /**
     * Unlike the lists on MouldFrame, these two start null, so check them before iterating.
     */
    public List<MouldFrame> MouldFrames;

    public List<FrameWall> FrameWalls;

    public int Class;
}
