/*
 * Bundle of option lists for factories, frame colours, glass colours and glass types. The
 * inherited clone copies only the list references, so a clone shares these lists with its source.
 */
package com.veldator.design.mall.dto;

import com.veldator.design.base.dto.Factory;
import com.veldator.design.base.dto.FactoryQ;
import com.veldator.design.base.dto.FrameColor;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.User;

import java.util.List;

public class MiniSpecColor extends BaseShopDto
{
    public List<FactoryQ> factoryQList;
    public List<Factory> factoryList;
    public List<FrameColor> frameColorList;
    public List<User.GlassColor> glassColorList;
    public List<GlassType> glassTypeList;
}
