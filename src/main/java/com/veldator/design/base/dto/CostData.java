package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

import java.util.List;

/**
 * Bundle of lookup lists for cost calculation. No list is initialised, so any of them may be null.
 */
public class CostData extends BaseDto {
    /// <summary>
    /// 型材种类表列表
    /// </summary>
    public List<WindowProfile> winProfiles;

    /// <summary>
    /// 系列表列表
    /// </summary>
    public List<Series> seriesList;

    /// <summary>
    /// 成本计算表列表
    /// </summary>
    public List<RdlcCostFitting> rdlcCostFittings;

    /// <summary>
    /// 玻璃成本表列表
    /// </summary>
    public List<RdlcCostGlass> rdlcCostGlasses;

    public List<ProfileClassU> profileUs;
}
