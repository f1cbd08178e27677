/*
 * Order record holding ids, integer totals, status, type and channel codes, cancel details and a
 * link to its logistics row through order_logisticsId. OrderListOneQ extends it with list-view
 * data.
 */
package com.veldator.design.mall.dto;

public class ShopsOrder extends BaseShopDto
{
    public String orderId;
    public String orderNo;
    public String userAddress;
    public int totalAmount;
    public int discountAmount;
    public int paymentAmount;
    public String createTime;

    public int rightsType;
    public int orderType;
    public String wx_userId;
    public String saasId;
    public String cancelReason;
    public String remark;
    public int orderStatus;
    public int orderSubType;
    public int orderSubStatus;
    public String invoice;
    public int cancelType;
    public int cancelReasonType;
    public int payType;
    public int channelType;
    public String channelSource;
    public String channelIdentity;
    public String parentOrderNo;
    public int goodsAmount;
    public int goodsAmountApp;
    public String order_logisticsId;
}
