package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

import java.util.ArrayList;
import java.util.List;

/**
 * One door or window with its size, glass, fittings and images.
 */
public class Window extends BaseDto {
    public String Name;//门窗名字  GivenName  windowName
    public String NameFirst;//自动 中文拼音首字母
    public String Comment;//描述
    public String Remark;
    public int Count;//门窗的个数  数量


    /**
     * Stored as double despite the name, and separate from Width and Height below.
     */
    public double WidthStr;
    public double HeightStr;

    public String MouldId;//模版ID

    public String GlassColor;//玻璃颜色
    public String GlassColorName;//玻璃厚度名称
    public String GlassSupplierId;//玻璃供应商
    public String GlassTypeId;//玻璃ID

    public String GlassTypeName;//玻璃分类名
    public int LockStyle;//锁点

    public int XHStyle;//拉手种类ID XHStyle
    public int YXStyle;//腰芯种类ID
    public String NetStyle;//纱网种类ID
    public String Bitmap64;//外观图片
    public String Bitmap64H;//外观二维码图片
    public String Bitmap64DYT;
    public String ImgScale;//外观缩放图片
    public String BitmapCustom;

    /**
     * 每延分类型
     * 5：每延周长
     * 6：每延长
     * 7：每延展开周长 (此处从组态修改)
     */
    public int Type;//5=每延周长 6=每延长
    public int GlassCnt;//玻璃片数

    public String SeriesFullName;//系列名称

    /**
     * Three String fields declared on one line.
     */
    public String OrderId,effectPicturePath,effectPictureWithSketchPath;

    public String FactoryName;//工厂名称

    public String FittingABrand;

    public String FittingAColor;
    public int Batch;//采购批次
    public List<Frame> Frames;//门梃扇
    public List<FrameWall> FrameWalls;
    public List<WindowProfile> WindowProfiles;
    /**
     * Only this list starts empty. Frames, FrameWalls, WindowProfiles, listWindowProfile and
     * components start null.
     */
    public List<WindowFitting> listFitting = new ArrayList<>();

    public double Width;
    public double Height;
    public double Area;
    public double AllArea;

    public double SashArea;
    public double SashCount;

    public List<WindowProfileClass> listWindowProfile;
    public PrintData printData;
    /**
     * New windows start checked.
     */
    public boolean checked  = true;

    /**
     * A raw List, so its element type is not checked.
     */
    public List components;

}
