/*
 * Bundles a Window with the glass styles, frame colours, FactoryQ entries and glass types offered
 * when that window is added.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.dto.FactoryQ;
import com.veldator.design.base.dto.FrameColor;
import com.veldator.design.base.dto.GlassType;

import java.util.List;

public class WindowForAdd extends BaseDto {
    public List<GlassStyle> glassStyles;
    public List<FrameColor> frameColors;
    public List<FactoryQ> factoryQs;
    public List<GlassType> glassTypes;
    public Window window;
}
