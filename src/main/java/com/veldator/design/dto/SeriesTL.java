package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * Profile parameters for one series, linked to it by SeriesId. All values are floats and default
 * to 0.
 */
public class SeriesTL extends BaseDto {
public String SeriesTLId;
public  String SeriesId;
public float ParamPSHH; //平开窗梃料 宽*扇数
public float ParamPXHWH; //合页横宽
public float ParamPXHNH;// 合页竖高
public float ParamGSHH; //固定梃料  宽*扇数
public float ParamGXHH; //固窗横高
public float ParamSXFH; //上下
public float ParamSHCB; //水槽
public float ParamSXH;//竖中梃不需要梃料长
}
