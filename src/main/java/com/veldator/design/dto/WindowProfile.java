/*
 * Holds one profile line of a window's material list: series, window and profile ids, section,
 * area, P, count, amount, tip, state, heights, width and colour, plus its ProfileClassU.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.dto.ProfileClassU;

import java.util.Map;

public class WindowProfile extends BaseDto {
    public String SeriesName;  //型材系列
    public String WindowId;
    public String WindowName;
    public String ProfileId;
    public String ProfileClassUId;
    public String Section;
    public double Area;
    public double P;
    public int Count;
    public double Amount;
    public String Tip;
    public String State;
    public double HeightS;
    public double HeightL;
    public double WidthL;
    public String Color;
    public String SeriesId;
    public ProfileClassU MProfileClassU;

    public int WinCount;
    /**
     * Maps a window name to an Integer count; WinCount is a separate field beside it.
     */
    public Map<String, Integer> WinName_cnt;

}
