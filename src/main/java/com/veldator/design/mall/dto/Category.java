/*
 * Category record whose categoryId gets a fresh random UUID string each time one is constructed.
 */
package com.veldator.design.mall.dto;

import java.util.UUID;

public class Category extends BaseShopDto
{
    public String categoryId = UUID.randomUUID().toString();
    public String groupId;
    public String name;
    public String thumbnail;
    public String saasId;

    public boolean selected;
}
