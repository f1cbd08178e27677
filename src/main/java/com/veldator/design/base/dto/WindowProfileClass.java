/*
 * Holds one profile row of a window under a class: window, class and profile ids, section, color,
 * size measures as doubles, a count, an OrderBy sort value, IsPrint and Separate flags, a series
 * id and a name.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class WindowProfileClass extends BaseDto {
    public String WindowId;// 门窗ID
    public String ProfileClassUId;//分类ID
    public String ProfileId;// 型材ID

    public String Section;
    public String Tip;
    public String State;
    public String CostomName;
    public String Code;
    public double P;
    public double Amount;
    public double Area;

    public String Color;

    public int Count;
    public double HeightL;
    public double HeightS;
    public double WidthL;
    public int OrderBy;
    public boolean IsPrint;
    public boolean Separate;

    public String SeriesId;//系列ID

    public String Name;//名称
}
