/*
 * Sender record extended with display names for the region codes, address text and the default
 * flag.
 */
package com.veldator.design.mall.dto;

public class LogisticsSenderQ extends LogisticsSender
{
    public String provinceName;
    public String cityName;
    public String countryName;
    public String address;
    public String isDefaultName;
}
