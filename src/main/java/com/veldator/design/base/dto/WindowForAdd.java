/*
 * Bundles one Window with lists of frame colors, glass types, glass styles and factories in one
 * object.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

import java.util.List;

public class WindowForAdd extends BaseDto {
    public Window window;
    public List<FrameColor> frameColors;
    public List<GlassType> glassTypes;
    public List<GlassStyle> glassStyles;
    public List<FactoryQ> factoryQs;

}
