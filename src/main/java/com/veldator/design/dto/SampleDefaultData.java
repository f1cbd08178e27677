/*
 * Bundles the lists a sample page starts from (series, windows, frames, glass types and plain
 * strings) together with that page's SamplePageSet settings.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.Series;

import java.util.List;

public class SampleDefaultData extends BaseDto {
	public List<Series> listSeries;
	public List<Window> listWindow;
	public List<String> dataList;
	public List<GlassType> glassTypes;
	public SamplePageSet samplePageSet;
	public List<Frame> listFrame;
}
