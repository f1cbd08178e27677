/*
 * Holds one designed window: type, size and area, name and series, glass choice, frames, profiles,
 * fittings and rendered images as paths or strings, plus the counts and style flags used when
 * quantities are computed. The constructor marks the window checked and gives it an empty fitting
 * list. listFitting is therefore non-null right after construction, while every other list stays
 * null until it is filled.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

import java.util.ArrayList;
import java.util.List;

public class Window extends BaseDto {
    /**
     * 第一级门窗类型：0点系列 1点平开窗
     */
    public int Type;
    public double Height;
    public double Width;
    public double Area;
    public String Name;
    public String NameFirst;//首字母简码
    public String SeriesFullName;
    public List<Frame> Frames;
    public List<WindowProfile> WindowProfiles;
    public String GlassColor;//玻璃颜色  方式1：双银+至美 方式2：双银+金晶
    public String GlassColorName;
    public String GlassSupplierId;
    public String GlassTypeId;
    public String GlassTypeName;
    public String FactoryName;//新结构用
    public String Remark;//包装 等     新结构用
    public String Comment;//扇结构用
    public String BitmapCustom;//不分栋称二维码
    public String effectPicturePath;//效果图path
    public String effectPictureWithSketchPath;//带草图效果图path
    public List<FrameSquareTube> FrameSquareTubes;//新结构用
    public List<FrameWall> FrameWalls;//新结构用
    public int GlassCnt;
    public double SashArea;
    public double SashCount;
    public double HeightStr;
    public double WidthStr;
    public String MouldId;
    public double AllArea;
    /**
     * Raw List, so the compiler checks nothing about its element type.
     */
    public List components;
    public int Count;//窗户计算时真实数量
    public int Batch;
    public List<WindowFitting> listFitting;//配件下订单时不添加
    public PrintData printData;
    public int YXStyle;//1:左扇在上，右扇在下 2:左扇在下，右扇在上 默认0：框厂有写
    public int XHStyle;//0：框厂有写 1：有，2：无
    public int LockStyle;//0:单侧，1：两侧
    public List<WindowProfileClass> listWindowProfile;//现为更细化的型材算料单：锁梃确定
    public String Bitmap64;//点窗尺寸图 拼到窗子草图上
    public String Bitmap64H;//点窗尺寸图 拼到三开推拉窗子 草图上
    public String Bitmap64DYT;//点窗尺寸图 拼到点窗框窗子草图上
    public String ImgScale;//点窗图比例
    public String FittingAColor;//给别的系列用，全给
    public String FittingABrand;//跨系列，给别的系列用，全给
    public String NetStyle;//配网
    public String OrderId;
    public boolean checked;

    /**
     * Runs before any data is filled in, so callers can add to listFitting at once without a null
     * check.
     */
    public Window() {
        checked = true;
        listFitting = new ArrayList<WindowFitting>();
    }

}
