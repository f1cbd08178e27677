/*
 * List-view order that adds store, status text, invoice and coupon fields to ShopsOrder, plus
 * nested objects for logistics, payment, invoice and goods lines. The nested types are static, so
 * each can be built on its own. Goods lines extend OrderGoods, which sits on BaseDto. SpecValueQ,
 * OrderListLogistics, OrderPayment and InvoiceInfo reach BaseShopDto and get its user-id defaults
 * and shallow clone.
 */
package com.veldator.design.mall.dto;

import java.util.List;

public class OrderListOneQ extends ShopsOrder
{


    /**
     * A spec value carrying its spec's title, so a goods line can show both without a second
     * lookup.
     */
    public static class SpecValueQ extends SpecValue
    {
        public String specTitle;
    }

    /**
     * Goods line for display: adds name, picture, type codes and integer amounts and prices to
     * OrderGoods, plus the list of spec values with titles.
     */
    public static class OrderListGoodsQ extends OrderGoods
    {


        public String id;

        public String orderNo;
        public String outCode;
        public String roomId;
        public String goodsName;

        public String goodsPictureUrl;
        public int goodsViceType;
        public int goodsMainType;
        public int buyQuantity;
        public String specificationsStr;

        public int itemTotalAmount;
        public int itemDiscountAmount;
        public int itemPaymentAmount;
        public int originPrice;
        public int actualPrice;
        public int goodsPaymentPrice;

        public String tagText;
        public String tagPrice;

        public String buttonVOs;
        public String labelVOs;

        public List<SpecValueQ> specifications;
    }


    /**
     * Logistics for display: adds sender fields and receiver address fields to the stored
     * OrderLogistics. These are separate fields, not a reference to a LogisticsSender.
     */
    public static class OrderListLogistics extends OrderLogistics
    {

        public String logisticsCompanyCode;
        public String logisticsCompanyName;
        public String senderName;
        public String senderPhone;
        public String senderAddress;
        public String provinceCode;
        public String cityCode;
        public String countryCode;



        public String receiverName;
        public String receiverPhone;
        public String receiverCountry;
        public String receiverProvince;
        public String receiverCity;
        public String receiverDistrict;
        public String receiverArea;
        public String receiverAddress;
        public String receiverLongitude;
        public String receiverLatitude;
        public String receiverPostCode;
        public String receiverAddressId;
        public String receiverIdentity;

    }

    /**
     * Payment details attached to the order as paymentVO, with integer amount and status and
     * string times.
     */
    public static class OrderPayment extends BaseShopDto {

        public String period;
        public String payWayName;
        public int amount;
        public String channelTrxNo;
        public String traceNo;
        public String interactId;
        public int payStatus;
        public String payWay;
        public String payType;
        public String currency;

        public String payTime;
        public String paySuccessTime;


    }
    /**
     * Invoice request details attached to the order as invoiceVO, with integer type codes and
     * buyer fields.
     */
    public static class InvoiceInfo extends BaseShopDto {
        public int contentType;
        public int invoiceType;
        public int titleType;
        public String buyerName;
        public String buyerPhone;
        public String email;
        public String buyerTaxNo;

        public String wx_userId;
        public String invoice_infoId;
    }
    public String autoCancelTime;
    public int couponAmount;
    public int invoiceStatus;
    public String invoiceDesc;
    public String invoiceUrl;
    public String logisticsLogVO;

    public String uid;
    public String orderStatusName;
    public String orderSatusRemark;
    public String storeId;
    public String storeName;

    public String labelVOs;

    /**
     * Nested view objects; each may stay null when the matching data is absent.
     */
    public OrderListLogistics logisticsVO;


    public OrderPayment paymentVO;
    public InvoiceInfo invoiceVO;
    public List<OrderListGoodsQ> orderItemVOs;
}
