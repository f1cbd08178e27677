/*
 * Glass style entry: a name plus an image URL and an ImageData string.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class GlassStyle extends BaseDto {

	public String ImageUrl;
	public String ImageData;
	public String Name;
}
