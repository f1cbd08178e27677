/*
 * Holds a terms text with a title, its content and an int version number.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class TermService extends BaseDto {
    public String Title;
    public String Content;
    public int Version;
}
