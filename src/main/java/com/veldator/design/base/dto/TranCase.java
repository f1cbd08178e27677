/*
 * Holds one case entry. tran_caseId defaults to a new random UUID string; isShow and isTop are
 * ints, while selected is a boolean.
 */
package com.veldator.design.base.dto;

import java.util.UUID;

//程式案例
public class TranCase extends BaseShopDto {
    public String tran_caseId = UUID.randomUUID().toString();
    public String title;
    public String categoryStr;
    public String categoryIds;
    public String saasId;
    public int isShow;
    public int isTop;
    public String images;
    public String video;
    public String primaryImage;

    public boolean selected;

}
