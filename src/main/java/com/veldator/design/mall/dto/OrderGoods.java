/*
 * Order line holding an order id, a spu id, spec value ids and a quantity; it extends BaseDto.
 */
package com.veldator.design.mall.dto;

import com.veldator.design.base.base.BaseDto;

public class OrderGoods extends BaseDto
{
    public String order_goodsId;
    public String orderId;
    public String spuId;
    public String spec_valueIds;
    public int quantity;
}
