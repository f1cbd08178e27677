/*
 * Carries the shipping data of one order: type and status codes as ints, fees as ints, and the
 * tracking number and times as strings. OrderListOneQ.OrderListLogistics extends it with address
 * fields.
 */
package com.veldator.design.base.dto;

public class OrderLogistics extends BaseShopDto {
    public String orderId;

    public String logisticsSenderId;
    public String order_logisticsId;
    /**
     * 物流类型
     * 1物美
     * 2第三方物流
     * 3上门自提
     */
    public int logisticsType;

    public int freightFee;
    public int packageFee;
    /**
     * 物流状态 50待发货 60已发货 70已签收
     */
    public int logisticsStatus;

    /**
     * 物流单号
     */
    public String logisticsNo;

    /**
     * 期望到货时间
     */
    public String expectArrivalTime;

    /**
     * 发货时间
     */
    public String sendTime;

    /**
     * 实际到货时间
     */
    public String arrivalTime;

}
