/*
 * Holds one detailed profile row of a window's material list, with section, code, counts, sizes,
 * colour, names and OrderBy, plus the Separate and IsPrint flags used when printing.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class WindowProfileClass extends BaseDto {
    public String ProfileClassUId;
    public String WindowId;
    public String ProfileId;
    public String Section;
    public String Code;
    public double Area;
    public double P;
    public int Count;
    public double Amount;
    public String Tip;
    public String State;

    public double HeightL;
    public double HeightS;
    public double WidthL;
    public String Color;
    public String SeriesId;
    public String Name;
    public String CostomName;
    public int OrderBy;
//  打印用
    public boolean Separate;// 当前切割 取TotalNum
    public boolean IsPrint;
}
