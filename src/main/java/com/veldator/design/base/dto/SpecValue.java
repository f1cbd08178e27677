/*
 * One spec value: its ids, the value text, saasId and an image string.
 */
package com.veldator.design.base.dto;

public class SpecValue extends BaseShopDto {

    public String specId;
    public String specValueId;

    public String specValue;
    public String saasId;
    public String image;
}
