/*
 * Custom glass style with a name, an image URL and image data text.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * 自定义玻璃样式
 */
public class GlassStyle extends BaseDto {

    public String Name;

    public String ImageUrl;

    public String ImageData;
}
