/*
 * Holds one glass cost row: a color label, then area, quantity, unit price and total cost as
 * doubles.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class RdlcCostGlass extends BaseDto {
    public String ColorStyle;//玻璃颜色单位
    public double Area;//面积;
    public double Amount;//数量;

    public double Price;//玻璃单价
    public double Cost;//总金额
}
