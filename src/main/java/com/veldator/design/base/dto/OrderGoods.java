package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * 订单产品
 */
public class OrderGoods extends BaseDto {
    /**
     * 订单Id
     */
    public String orderId;
    /**
     * 商品Id
     */
    public String spuId;
    /**
     * 商品购买数量
     */
    public int quantity;
    /**
     * 商品规格（状态列表）
     */
    public String spec_valueIds;
    /**
     * 订单商品Id
     */
    public String order_goodsId;
}
