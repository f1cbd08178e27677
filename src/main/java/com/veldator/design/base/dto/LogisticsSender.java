package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

//发货人

public class LogisticsSender extends BaseDto {

    /**
     * 用户编号
     */
    public String UserId;

    //发件人姓名
    public String senderName;

    //发件人手机号
    public String senderPhone;

    //详细地址
    public String senderAddress;

    //省编码
    public String provinceCode;

    //城市编码
    public String cityCode;

    //县编码
    public String countryCode;

    //物流公司ID
    public String logisticsCompanyCode;

    //物流公司名称
    public String logisticsCompanyName;

    // 是否默认地址
    public boolean isDefault;
}
