/*
 * Advertising banner entry with image, name, type, target path, sort order and video fields; the
 * one-argument constructor sets AD_IMAGE only and leaves every other field at its default.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class Banner extends BaseDto {

    public String AD_IMAGE;
    public int AD_TYPE;
    public String AD_NAME;
    public String INTENT_PATH;
    public String Channel;
    public String REMARK;
    public int SORT;

    public String VIDEO_PATH;//视频路径
    public int INTENT_TYPE;//跳转类型 , 0:网页 1:系列 2:型材 3:结构图
    public int HAS_VIDEO;//是否有视频

    public Banner() {

    }

    public Banner(String AD_IMAGE) {
        this.AD_IMAGE = AD_IMAGE;
    }
}
