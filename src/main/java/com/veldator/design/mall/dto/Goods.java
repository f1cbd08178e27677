/*
 * Goods record with integer price, sales, sale-state and stock fields, and text fields for media,
 * categories and spec values. Each new instance gets a random goodsId.
 */
package com.veldator.design.mall.dto;

import java.util.UUID;

public class Goods extends BaseShopDto
{
    public Goods() {
        goodsId = UUID.randomUUID().toString();
        // spuId starts out equal to goodsId, so a new goods item is its own SPU until a caller
        // assigns another value.
        spuId = goodsId;
    }
    public String goodsId;
    public String spuId;
    public String primaryImage;
    public String images;
    public String video;
    public String title;
    public int minSalePrice;
    public int maxSalePrice;
    public int minLinePrice;
    public int maxLinePrice;
    public int soldNum;
    public int isPutOnSale;
    public int available;
    public int spuStockQuantity;
    public String detail;
    public String categoryIds;
    public String storeId;
    public String saasId;

    public String spec_valueIds;

    public boolean selected;
}
