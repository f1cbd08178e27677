package com.veldator.design.base.dto;

//发货人
public class LogisticsSenderQ extends LogisticsSender {

    /**
     * 是否默认地址
     */
    public String isDefaultName;

    //省名称
    public String provinceName;

    //城市名称
    public String cityName;

    // 县名称
    public String countryName;

    //全地址
    public String address;
}
