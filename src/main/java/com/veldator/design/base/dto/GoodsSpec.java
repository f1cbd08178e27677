package com.veldator.design.base.dto;

/**
 * 商品规格
 */
public class GoodsSpec extends BaseShopDto {

    /**
     * 商品规格
     */
    public String goods_specId;

    /**
     * saasId
     */
    public String saasId;

    /**
     * 主色Id
     */
    public String mainColorId;

    /**
     * 规格Id
     */
    public String specId;

    /**
     * 规格值
     */
    public String specValue;

    /**
     * 规格图片地址
     */
    public String image;
}
