/*
 * Holds a shop user profile. saasId starts as a fresh random UUID string for each new instance, so
 * it differs per object unless it is assigned. logoUpdated and frontUpdated start false.
 */
package com.veldator.design.base.dto;

import java.util.UUID;

public class ShopsUser extends BaseShopDto {

    public String user_id;
    public String saasId = UUID.randomUUID().toString();

    /**
     * 登录状态
     * 1. 冻结
     * 0.正常
     */
    public int forzen;

    public String name;
    public String phone_number;
    public String maplocation;
    public String shops_name;
    public String shops_img_path;
    public String user_idcard_path;
    public String shops_logo;
    public String shops_tel;

    public String shops_profile;


    public boolean logoUpdated;
    public boolean frontUpdated;
}
