/*
 * Order summary record. Unlike ShopsOrder, its orderStatus is a String, and it adds goodsCount and
 * productStatus.
 */
package com.veldator.design.mall.dto;

public class ShopOrderQ1 extends BaseShopDto
{
    public String orderId;
    public String orderNo;
    public int totalAmount;
    public int goodsCount;
    public String remark;
    public String orderStatus;
    public String productStatus;
}
