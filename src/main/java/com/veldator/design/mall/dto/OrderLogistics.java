/*
 * Logistics record for one order: sender reference, integer status and type codes, tracking
 * number, integer fees and send and arrival time strings.
 */
package com.veldator.design.mall.dto;

public class OrderLogistics extends BaseShopDto
{
    public String order_logisticsId;
    public String orderId;
    public String logisticsSenderId;
    public int logisticsStatus;
    public String logisticsNo;
    public int logisticsType;
    public int freightFee;
    public int packageFee;
    public String sendTime;
    public String arrivalTime;
    public String expectArrivalTime;
}
