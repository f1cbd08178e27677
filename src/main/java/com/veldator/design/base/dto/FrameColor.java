/*
 * Names one frame colour and links it through WinId and UId.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class FrameColor extends BaseDto {

    /**
     * 公司id
     */
    public String WinId;

    public String UId;

    public String ColorName;
}
