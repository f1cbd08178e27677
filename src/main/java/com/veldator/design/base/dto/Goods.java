/*
 * Shop product record: a random goodsId and spuId, title, comma-separated category and image
 * lists, media, an on-sale flag, specification ids, stock, int price bounds, store and sold
 * counts.
 */
package com.veldator.design.base.dto;

import java.util.UUID;

/**
 * 商品
 */
public class Goods extends BaseShopDto {
    public String goodsId = UUID.randomUUID().toString();
    /**
     * Java runs field initializers in order, so spuId starts equal to the random goodsId;
     * assigning goodsId later does not change spuId.
     */
    public String spuId = goodsId;

    public boolean selected;

    public String saasId;
    /**
     * 商品标题
     */
    public String title;

    /**
     * 类目Id，多个用逗号隔开
     */
    public String categoryIds;

    /**
     * 主图
     */
    public String primaryImage;

    /**
     * 商品图片，多个用逗号隔开
     */
    public String images;

    /**
     * 商品视频
     */
    public String video;

    /**
     * 图文详情
     */
    public String detail;

    /**
     * 0=下架，1=上架
     */
    public int isPutOnSale;

    /**
     * 规格Id，多个用逗号隔开（包含状态）
     */
    public String spec_valueIds;

    /**
     * 库存总数
     */
    public int spuStockQuantity;

    /**
     * 最低售价
     */
    public int minSalePrice;

    /**
     * 最高售价
     */
    public int maxSalePrice;

    /**
     * 最低原价
     */
    public int minLinePrice;

    /**
     * 最高原价
     */
    public int maxLinePrice;

    /**
     * 门店编号
     */
    public String storeId;

    /**
     * 已售数量
     */
    public int soldNum;

    /**
     * 商品逻辑码
     */
    public int available;
}
