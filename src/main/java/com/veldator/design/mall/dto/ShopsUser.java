/*
 * Shop profile record. Each new instance gets a random saasId. ShopBasicInfoActivity sets
 * logoUpdated or frontUpdated when it assigns a newly picked logo or storefront image path.
 */
package com.veldator.design.mall.dto;

import java.util.UUID;

public class ShopsUser extends BaseShopDto
{
    public String user_id;
    public String maplocation;
    public String shops_profile;
    public String name;
    public String phone_number;
    public String shops_tel;
    public String user_idcard_path;
    public String shops_img_path;
    public int forzen;
    public String shops_name;
    public String saasId = UUID.randomUUID().toString();
    public String shops_logo;

    public boolean logoUpdated;
    public boolean frontUpdated;
}
