/*
 * One value of a spec, with an optional image, scoped by saasId.
 */
package com.veldator.design.mall.dto;

public class SpecValue extends BaseShopDto
{
    public String specValueId;
    public String specId;
    public String specValue;
    public String saasId;
    public String image;
}
