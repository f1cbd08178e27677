package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * 配件
 */
/// <summary>
/// 五金价格表列表
/// </summary>
public class Fitting extends BaseDto {
    /// <summary>
    /// 五金名称
    /// </summary>
    public String Name;

    /// <summary>
    /// 价格
    /// </summary>
    public double Price;

    /// <summary>
    /// 单位
    /// </summary>
    public String Unit;

    /**
     * Name, Unit and UserId start null. Only Type defaults to an empty string.
     */
    public String UserId;

    /// <summary>
    /// 数量
    /// </summary>
    public float Count;

    /// <summary>
    /// 金额
    /// </summary>
    public double Amount;

    /// <summary>
    /// 类型标识
    /// </summary>
    public String Type = "";
}
