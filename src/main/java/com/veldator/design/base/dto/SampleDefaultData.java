/*
 * Groups one SamplePageSet with lists of frames, windows, series, glass types and plain strings in
 * a single object.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

import java.util.List;

public class SampleDefaultData extends BaseDto {
    public SamplePageSet samplePageSet;
    public List<Frame> listFrame;
    public List<Window> listWindow;
    public List<Series> listSeries;
    public List<String> dataList;
    public List<GlassType> glassTypes;
}
