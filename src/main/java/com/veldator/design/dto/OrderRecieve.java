/*
 * Received order summary: number, title, money amounts, AppearStatus, time strings, customer name
 * and id, and detail text.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class OrderRecieve extends BaseDto {

	public String Number;
	public String Title;
	public double Amount;
	public double FrontMoney;
	public double NonPayment;
	public int AppearStatus;
	public String Time;
	public String FinishDate;
	public String CustomerName;
	public String CustomerId; //客户ID
	public String Detail;
	
}
