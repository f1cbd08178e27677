package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

import java.util.Map;

public class WindowProfile extends BaseDto {
    public String WindowId;// 门窗ID
    public String ProfileId;// 型材ID
    public String Section;//型材断面
    public String Color;//型材颜色
    /**
     * P, Amount and Area are doubles, while Count is an int.
     */
    public double P;//周长
    public double Amount;//额外数量
    public double Area;//面积
    public int Count;//门横根数
    public double HeightL;//梃长
    public double HeightS;//梃短(左右)
    public String WindowName;//门窗归属名称
    public String SeriesName;//系列名称
    public String SeriesId;//系列ID
    public String State;//扇的类别
    public String Tip;//标记
    public double WidthL;// 横长

    //扩展
    //取综合匹配+相关属性
    public int WinCount;//门窗根数
    /**
     * Values are boxed Integer. Looking up an absent key returns null, and unboxing that throws.
     */
    public Map<String, Integer> WinName_cnt;
    public ProfileClassU MProfileClassU;
    public String ProfileClassUId;//分类中间表
}
