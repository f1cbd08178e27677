/*
 * Holds one fitting row of a cost report: code and custom name, style, unit, quantity, window
 * count, unit price and cost.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class RdlcCostFitting  extends BaseDto {
	public double Amount;
	public String CodeName;
	public double Cost;
	public float CountWin;
	public double Price;
	public String Unit;
	public String Style;
	public String CustomName;
}
