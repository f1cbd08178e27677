/*
 * Per-series hardware entry that links a series to a hardware item through FittingASystemId. It
 * also carries the code, an int type, the name, unit, formula text, code name and custom name. The
 * rest are a sort order, three float parameters, a price, a print flag and a style string.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class FittingAUser extends BaseDto {

    /**
     * 系列编号
     */
    public String SeriesId;

    /**
     * 五金Id
     */
    public String FittingASystemId;

    /**
     * 五金代码
     */
    public String Code;

    /**
     * 五金类型
     */
    public int Type ;

    /**
     * 五金名称
     */
    public String Name;

    /**
     * 五金单位
     */
    public String Unit;

    /**
     * 五金公式
     */
    public String GongShi;

    /**
     * 五金代码名称
     */
    public String CodeName;

    /**
     * 自定义名称
     */
    public String CustomName;

    /**
     * 排序
     */
    public int OrderBy;

    /**
     * 参数1
     */
    public float Param1;

    /**
     * 参数2
     */
    public float Param2;

    /**
     * 参数3
     */
    public float Param3;

    /**
     * 价格
     */
    public double Price;

    /**
     * 是否打印
     */
    public boolean IsPrint;

    /**
     * 样式
     */
    public String Style;
}
