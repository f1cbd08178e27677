/*
 * Request body pairing spec ids with main colour id strings, plus a goodsIds string.
 */
package com.veldator.design.mall.dto;

import java.util.List;

public class SpecPost extends BaseShopDto
{
    public List<SpecPostValue> specPostValues;
    public String goodsIds;

    public static class SpecPostValue
    {
        public String specId;
        public String mainColorIds;
    }
}
