/*
 * Holds one window's pricing and weight row: areas and prices grouped by Type0, Type1 and Type3
 * prefixes, calculated and real weight, size, sash area and count, the price type as both code and
 * text, colors, a remark and ids. Type3SType and Type3GType share one position scale from 1 to 7,
 * and the matching Str fields hold its text. Type1Area is an int, while the other areas are
 * doubles.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class WindowAmont extends BaseDto {
    public int Type1Area;
    public double Type0Price;
    public double Type0Area;
    public double Type0Area0;
    public double Type0Area1;
    public double Type3Price3;
    public double Type3Area1;
    public String WId;
    public String Unit;
    public double CalWeight;
    public double RealWeight;
    public double WeightType;
    public String WindowName;//名称
    public String SeriesFullName;//系列名称
    public String WindowId;
    public double WindowWidth;//宽度
    public double WindowHeight;//高度

    public double SashArea;
    public double SashCount;
    public double Amount;
    public int PriceType;
    public String PriceTypeStr;
    public String GlassColor;
    public String WindowColor;
    public String WinRemark;//备注
    public String winIds;
    public int Type3SType;//1=上部位，2=中部位，3=下部位，4=全部，5=上中，6=上下，7=中下
    public int Type3GType;//1=上部位，2=中部位，3=下部位，4=全部，5=上中，6=上下，7=中下
    public String Type3STypeStr;//1=上部位，2=中部位，3=下部位，4=全部，5=上中，6=上下，7=中下
    public String Type3GTypeStr;//1=上部位，2=中部位，3=下部位，4=全部，5=上中，6=上下，7=中下
    public String NameFormat;//格名称
}
