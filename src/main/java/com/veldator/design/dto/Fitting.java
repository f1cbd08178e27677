/*
 * Fitting record with name, unit, amount, count, price and owner; Type defaults to an empty
 * string.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class Fitting extends BaseDto {

	public String Name;
	public String Unit;
	public double Amount;
	public float Count;
	public String UserId;
	public String Type = "";
	public double Price;
}
