/*
 * User-level fitting record tied to a series and a FittingASystemId, with a GongShi string, three
 * float parameters, price and an OrderBy value.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class FittingAUser extends BaseDto {

	public String SeriesId;
	public String FittingASystemId;
	public String Code,Name,Unit, CodeName;
	public int Type;
	public String GongShi;
	public boolean IsPrint;
	public float Param1, Param2, Param3;
	public String Style,CustomName;
	public double Price;
	public int OrderBy;
}
