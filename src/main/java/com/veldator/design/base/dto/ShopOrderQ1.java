/*
 * Holds an order summary: ids, order and production status as strings, total amount and goods
 * count as ints, and the user remark.
 */
package com.veldator.design.base.dto;

public class ShopOrderQ1 extends BaseShopDto {

    /**
     * 订单id
     */
    public String orderId;
    /**
     * 订单编号
     */
    public String orderNo;
    /**
     * 订单状态
     */
    public String orderStatus;
    /**
     * 生产状态
     */
    public String productStatus;

    /**
     * 商品总额
     */
    public int totalAmount;
    /**
     * 商品数量
     */
    public int goodsCount;
    /**
     * 用户备注
     */
    public String remark;

}
