/*
 * Holds one glass row of a cost report: colour style, quantity, area, unit price and cost.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class RdlcCostGlass extends BaseDto {
	public String ColorStyle;
	public double Amount;
	public double Area;
	public double Price;
	public double Cost;

}
