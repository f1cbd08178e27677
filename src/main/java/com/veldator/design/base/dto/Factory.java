/*
 * Holds a factory's name, State, remark and Series list; SeriesCnt is a separate field, not
 * derived from the list size.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

import java.util.List;

public class Factory extends BaseDto {

    public List<Series> ListSeries;
    public String Name;
    public int SeriesCnt;

    public int State;
    public String Remark;
}
