/*
 * Describes one glass type by UId, Name and Remark.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class GlassType extends BaseDto{

    public String UId;

    public String Name;

    public String Remark;

}
