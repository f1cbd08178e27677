/*
 * Holds the core fields of a shop order: numbers and ids, status and channel codes, money amounts
 * as ints, the creation time as a string, cancel data and a remark. OrderListOneQ extends it for
 * list display. Here orderStatus is an int, whereas ShopOrderQ1 keeps it as a String.
 */
package com.veldator.design.base.dto;

public class ShopsOrder extends BaseShopDto {

    public String parentOrderNo;//父订单号
    public String orderNo;//订单号
    public int orderStatus;
    public int orderSubStatus;
    public int channelType;//订单渠道类型随便参考  项目名称参考
    public String channelSource;//具体值 项目名称
    public String channelIdentity;//订单渠道标识
    public String userAddress;//用户地址
    public int goodsAmount;
    public int paymentAmount;
    public int discountAmount;
    public int payType;
    public String createTime;
    public int orderType;// 0代客下单(微信)，1分享购买，2微信小程序，3微信公众号
    public int orderSubType;
    public String wx_userId;
    public String orderId;
    public int totalAmount;
    public String order_logisticsId;
    public int rightsType;// 是否使用权益活动

    /**
     * 取消原因
     */
    public String cancelReason;

    /**
     * 取消类型 0: 商户取消 1: 超时自动取消 2：买家取消
     */
    public int cancelType;

    /**
     * 取消原因类型 0 全部1 偏好，种类等选择 2其他原因
     */
    public int cancelReasonType;

    /**
     * 应付金额
     */
    public int goodsAmountApp;

    /**
     * 用户订单备注
     */
    public String remark;

    public String saasId;

    /**
     * Invoice data is a plain string here; OrderListOneQ adds a typed InvoiceInfo alongside it.
     */
    public String invoice;

}
