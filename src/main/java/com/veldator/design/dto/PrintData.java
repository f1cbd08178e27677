/*
 * Print layout values: item and outer X/Y positions plus factorySer and P strings.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class PrintData extends BaseDto {

	public int itemX, itemY;
	public String factorySer, P; //型材供应商
	public int OuterX,OuterY;
	
}
