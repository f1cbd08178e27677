/*
 * Describes one order as shown in a list. It inherits the ShopsOrder fields and adds status text,
 * a coupon amount, store data, invoice data and an auto-cancel time, plus nested records for
 * payment, logistics, invoice info and each goods line. The nested static classes only add fields
 * to their parents, and there are no methods, so nothing is computed here and no call order
 * applies. Money values are int fields. Several view parts, such as logisticsLogVO, labelVOs and
 * buttonVOs, are kept as plain strings rather than typed objects.
 */
package com.veldator.design.base.dto;

import java.util.List;

public class OrderListOneQ extends ShopsOrder {

    public int couponAmount;
    public String orderSatusRemark;
    public String orderStatusName;

    public String logisticsLogVO;
    public OrderPayment paymentVO;


    /**
     * Holds the goods lines. It has no initializer, so it stays null until assigned, and readers
     * need a null check before iterating.
     */
    public List<OrderListGoodsQ> orderItemVOs;



    public String labelVOs;



    public String uid;
    public String storeId;


    public String storeName;
    public OrderListLogistics logisticsVO;


    public String invoiceUrl;

    public String autoCancelTime;


    public int invoiceStatus;
    public String invoiceDesc;
    public InvoiceInfo invoiceVO;


    /**
     * Adds a specTitle to the inherited SpecValue fields; each goods line carries a list of these
     * in specifications.
     */
    public static class SpecValueQ extends SpecValue {
        public String specTitle;
    }

    /**
     * One goods line: adds to OrderGoods the quantities, several price and amount ints, and
     * picture, room and spec data.
     */
    public static class OrderListGoodsQ extends OrderGoods {

        public String orderNo;

        public String outCode;
        public String tagPrice;

        public int actualPrice;


        public int itemTotalAmount;
        public int itemPaymentAmount;

        public String goodsPictureUrl;
        public String roomId;
        public String specificationsStr;
        public int itemDiscountAmount;

        public String id;


        public String buttonVOs;

        /**
         * Structured spec list, kept beside the flat specificationsStr text.
         */
        public List<SpecValueQ> specifications;
        public String labelVOs;

        public String goodsName;

        public int buyQuantity;
        public int originPrice;
        public int goodsPaymentPrice;
        public int goodsMainType;
        public int goodsViceType;
        public String tagText;
    }

    /**
     * Adds receiver and sender contact and address fields to OrderLogistics, with region codes and
     * names side by side; coordinates are strings.
     */
    public static class OrderListLogistics extends OrderLogistics {

        public String receiverName;
        public String receiverPhone;
        public String logisticsCompanyName;
        public String cityCode;
        public String countryCode;
        public String receiverArea;
        public String receiverCountry;
        public String provinceCode;
        public String receiverAddress;
        public String receiverLatitude;
        public String senderName;
        public String receiverIdentity;
        public String receiverCity;
        public String receiverProvince;
        public String receiverLongitude;
        public String logisticsCompanyCode;
        public String senderAddress;
        public String senderPhone;
        public String receiverPostCode;
        public String receiverAddressId;
        public String receiverDistrict;

    }

    /**
     * Payment record: the status, type and way codes follow their Javadocs, the amount is an int
     * and the times are strings.
     */
    public static class OrderPayment extends BaseShopDto {

        /**
         * 支付状态 1待支付2已支付3,支付失败4已退款
         */
        public int payStatus;

        public String payWayName;
        /**
         * 交易金额
         */
        public int amount;
        /**
         * 商户内部支付批次号
         */
        public String traceNo;
        /**
         * 渠道交易号、支付流水号
         */
        public String channelTrxNo;
        /**
         * 支付请求发出时间
         */
        public String payTime;

        /**
         * 支付完成时间
         */
        public String paySuccessTime;

        /**
         * 币种
         */
        public String currency;
        /**
         * 账期
         */
        public String period;
        /**
         * 交互id 支付web接口消息返回
         */
        public String interactId;
        /**
         * 支付通道,example:微信app支付,微信扫码支付
         */
        public String payWay;

        /**
         * 支付方式 1公司月结、2货到付款、3微信支付、4支付宝支付、5现金支付6.银行转账
         */
        public String payType;

    }

    public static class InvoiceInfo extends BaseShopDto {

        //种类：1电子发票,2 增票,4 普票
        public int invoiceType;
        //内容类型：1 商品明细,2 商品类别
        public int contentType;
        //抬头类型：1 个人,个人(0),单位(2)
        public int titleType;
        //抬头名称
        public String buyerName;
        //税号
        public String buyerTaxNo;
        //用户id
        public String wx_userId;
        //手机
        public String buyerPhone;
        //邮箱
        public String email;
        // 本表id
        public String invoice_infoId;
    }


}
