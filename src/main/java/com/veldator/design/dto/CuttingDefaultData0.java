/*
 * Bundles the windows, frames, amounts, series, profiles, fittings and page settings for cutting
 * into one object. No list is initialised here, so each is null until filled.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.dto.Series;

import java.util.List;

/**
 * 切割默认数据
 */
public class CuttingDefaultData0 extends BaseDto {

    public List<Window> listWindow;
    public List<Frame> listFrame;
    public List<WindowAmont> listWindowAmont;
    public List<Series> listSeries;
    public List<WindowProfileClass> listWindowProfile;
    public List<RdlcCostFitting> listRdlcCostFitting;
    public List<WindowFitting> listWindowFitting;
    public CuttingPageSet cuttingPageSet;
    public List<String> dataList;//已有切割方案

}
