/*
 * Plain data record for a goods spec entry, with no logic beyond the BaseShopDto defaults.
 */
package com.veldator.design.mall.dto;

public class GoodsSpec extends BaseShopDto
{
    public String goods_specId;
    public String specId;
    public String mainColorId;
    public String specValue;
    public String image;
    public String saasId;
}
