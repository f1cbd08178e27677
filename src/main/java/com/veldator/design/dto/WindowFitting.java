/*
 * Links one fitting, given by its code name and custom name with a unit and counts, to a window
 * and a FittingAUserId.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class WindowFitting extends BaseDto {
    public String CodeName;
    public float CountWin;
    public String CustomName;
    public String Unit;

    public String WindowId;
    public String FittingAUserId;
    public int Count;

}
