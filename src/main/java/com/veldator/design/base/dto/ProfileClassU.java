package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * Numeric fields default to 0 or false when unset, so a Price of 0 cannot be told apart from a
 * missing one.
 */
public class ProfileClassU extends BaseDto {

    public String CodeName;//型材编码名称
    public String Name;//型材分类名称
    public int OrderBy;//排序号
    /**
     * Holds several lengths in one string split by commas, e.g. "6000,5800".
     */
    public String LengthV;//长度,以逗号分隔
    public String SeriesName;//系列名称
    public String FactoryName;//厂家名称

    public String SeriesId;//系列id
    public String Type;//型材分类类型

    public String CostomName;//自定义名称
    public String Code;//自定义编码

    public String Length;//型材长度
    public String Ids;//型材ID
    public String HebingId;//合并大样料
    public double Price;//型材价格
    public double Weight;//型材重量
    public int WindowClass;//窗的分类
    public int Jukou;//窗切角

    public boolean Separate;//单独切割

    public boolean IsPrint;//是否独立打印
    public Series MSeries;//系列数据
    public int Stub;
}
