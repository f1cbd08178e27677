/*
 * Shipment sender record that extends BaseDto rather than BaseShopDto, so BaseShopDto's user-id
 * defaults and clone override do not apply to it.
 */
package com.veldator.design.mall.dto;

import com.veldator.design.base.base.BaseDto;

public class LogisticsSender extends BaseDto
{
    public String senderName;
    public String senderPhone;
    public String logisticsCompanyName;
    public String logisticsCompanyCode;
    public String UserId;
    public String senderAddress;
    public String provinceCode;
    public String cityCode;
    public String countryCode;
    public boolean isDefault;
}
