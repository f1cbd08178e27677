/*
 * Pairs a goodsIds string with a list of entries, each holding a specId and a mainColorIds string.
 */
package com.veldator.design.base.dto;

import java.util.List;

public class SpecPost extends BaseShopDto {

    public String goodsIds;
    public List<SpecPostValue> specPostValues;

    public static class SpecPostValue {

        public String specId;
        public String mainColorIds;

    }
}
