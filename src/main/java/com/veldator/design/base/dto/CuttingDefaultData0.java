/*
 * Bundles the cutting defaults: the page settings plus lists of strings, series, profile classes,
 * fitting costs, windows, window amounts, frames and window fittings, each null until assigned.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

import java.util.List;

public class CuttingDefaultData0 extends BaseDto {
    public CuttingPageSet cuttingPageSet;
    public List<String> dataList;
    public List<Series> listSeries;
    public List<WindowProfileClass> listWindowProfile;
    public List<RdlcCostFitting> listRdlcCostFitting;
    public List<Window> listWindow;
    public List<WindowAmont> listWindowAmont;
    public List<Frame> listFrame;
    public List<WindowFitting> listWindowFitting;

}
