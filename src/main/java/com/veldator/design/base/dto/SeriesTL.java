/*
 * Holds eight float height parameters for one series entry, identified by SeriesId and SeriesTLId;
 * the inline labels name what each height measures.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

//相对腰芯腰填空数据
public class SeriesTL extends BaseDto {
    public String SeriesId;

    public String SeriesTLId;

    public float ParamSHCB;      //不出榫高度
    public float ParamSXFH;      //修入分段高度
    public float ParamSXH;      //修入高度
    public float ParamPSHH;      //平榫断榫后高度
    public float ParamPXHNH;      //平修后内高度
    public float ParamPXHWH;      //平修后外高度
    public float ParamGSHH;      //鸽榫断榫后高度
    public float ParamGXHH;

}
