/*
 * Shop category record; each new instance starts with a fresh random UUID as categoryId, beside
 * the selection flag, saas and group ids, name and image address.
 */
package com.veldator.design.base.dto;

import java.util.UUID;

/**
 * 商品类目
 */
public class Category extends BaseShopDto {
    public String categoryId = UUID.randomUUID().toString();
    /**
     * 是否已选择
     */
    public boolean selected;
    /**
     * saasId
     */
    public String saasId;
    /**
     * 类目组Id
     */
    public String groupId;
    /**
     * 类目名称
     */
    public String name;
    /**
     * 类目图片地址
     */
    public String thumbnail;
}
