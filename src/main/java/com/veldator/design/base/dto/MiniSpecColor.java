/*
 * Groups factory, factory-query, frame color, glass color and glass type lists, and each list
 * stays null until assigned.
 */
package com.veldator.design.base.dto;

import java.util.List;

public class MiniSpecColor extends BaseShopDto {
    public List<Factory> factoryList;
    public List<FactoryQ> factoryQList;
    public List<FrameColor> frameColorList;
    public List<User.GlassColor> glassColorList;
    public List<GlassType> glassTypeList;
}
