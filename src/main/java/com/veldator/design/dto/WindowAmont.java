/*
 * Holds one window row of a menu material sheet: ids, name, size, quantity, glass and colour,
 * weights, sash and door areas and counts, and pricing fields grouped by the Type0, Type1 and
 * Type3 prefixes. The ...Str fields carry display text next to their int codes. winIds keeps
 * several window ids in one String, and SeriesFullName gives the factory series.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * 菜单门窗算料单中的门窗与彩窗
 */
public class WindowAmont extends BaseDto {
    public String WId;
    public String WindowId;
    public String WindowName;
    public String WinRemark;

    public double WindowHeight;
    public double WindowWidth;
    public double Amount;
    public String GlassColor;

    public int PriceType;
    public String PriceTypeStr;
    public String NameFormat;
    public String WindowColor;

    public double RealWeight;
    public double CalWeight;
    public double WeightType;
    public int Type1Area;
    public double SashArea;
    public double SashCount;
    public String Unit;
    public double DoorArea;
    public double DoorCount;
    public double Type3Area1;
    public double Type3Price3;//面积=优先
    public double Type3Price4;//重量
    public int Type3DType;//门型
    public int Type3GType;//是否阳台
    public String Type3GTypeStr;
    public int Type3SType;
    public String Type3STypeStr;
    public double Type0Area0;// 门面积1#
    public double Type0Area1; // 门面积  分开3#
    public double Type0Area;//分开总面积 分开1#
    public double Type0Price;//分开单价

    public String winIds;
    //厂家系列
    public String SeriesFullName;
}
