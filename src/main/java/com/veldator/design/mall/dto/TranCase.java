/*
 * Case record with media, category and top/show flags. tran_caseId is a random UUID per instance,
 * and ShopCaseActivity passes it to its presenter when a deletion is confirmed.
 */
package com.veldator.design.mall.dto;

import java.util.UUID;

public class TranCase extends BaseShopDto
{
    public String tran_caseId = UUID.randomUUID().toString();
    public String primaryImage;
    public String images;
    public String video;
    public String title;
    public String categoryIds;
    public String categoryStr;
    public String saasId;
    public int isTop;
    public int isShow;

    public boolean selected;
}
