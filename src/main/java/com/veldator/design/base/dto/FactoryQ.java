/*
 * Mirrors the fields of Factory, except that the series list is named Serieses rather than
 * ListSeries.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

import java.util.List;

public class FactoryQ extends BaseDto {

    public List<Series> Serieses;
    public String Name;
    public int SeriesCnt;

    public int State;
    public String Remark;
}
