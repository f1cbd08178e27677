/*
 * Holds the print settings for a sample page: check-box flags, four right-side fields, six bottom
 * combo boxes, caption texts and the digit count for areas. The right-side and bottom selections
 * start from the same CommonData enum values that restore writes back, so a new instance and a
 * restored one agree on those fields. restore also sets the captions, clears the check boxes and
 * sets the page and digit defaults. getDigitScale turns the stored areaDigit into a decimal scale.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.data.CommonData;

public class SamplePageSet extends BaseDto {
	public boolean NoDefault;
	public boolean PlanForm;
	public int areaDigit;
	public int checkBox1;
	public int checkBox2;
	public int checkBox3;
	public int checkBox4;
	public int checkDate;
	/**
	 * Each Right field stores the int value of a SampleRight constant, not the constant itself.
	 */
	public int Right1 = CommonData.SampleRight.客户名称.value;
	public int Right2 = CommonData.SampleRight.客户电话.value;
	public int Right3 = CommonData.SampleRight.门窗总面积.value;
	public int Right4 = CommonData.SampleRight.订单金额.value;

	public String Remark;
	public String CustomerName;

	public String textBox1;
	public String textBox2;
	public int SortBy;
	public String UserId;
	public int imgNumPage;
	public int checkTang;
	public String Img64;
	/**
	 * Bottom selections likewise store SampleBottom int values, one for each of combo boxes 5 to
	 * 10.
	 */
	public int comboBox5 = CommonData.SampleBottom.厂家系列.value;
	public int comboBox6 = CommonData.SampleBottom.玻璃花色规格.value;
	public int comboBox7 = CommonData.SampleBottom.型材颜色.value;
	public int comboBox8 = CommonData.SampleBottom.配件.value;
	public int comboBox9 = CommonData.SampleBottom.门窗面积.value;
	public int comboBox10 = CommonData.SampleBottom.备注.value;

	// 0 means unset and falls back to 3, otherwise the stored value is one above the scale
	public int getDigitScale() {

		int digit;
		if (areaDigit == 0) {
			digit = 3;
		} else {
			digit = areaDigit - 1;
		}
		return digit;
	}

	/**
	 * Puts the page back to its defaults and sets NoDefault to true, although a new instance
	 * starts with false; SortBy, UserId and Img64 are left as they are.
	 */
	public void restore() {
		NoDefault = true;
		PlanForm = false;
		checkBox1 = 0;
		checkBox2 = 0;
		checkBox3 = 0;
		checkBox4 = 0;
		Right1 = CommonData.SampleRight.客户名称.value;
		Right2 = CommonData.SampleRight.客户电话.value;
		Right3 = CommonData.SampleRight.门窗总面积.value;
		Right4 = CommonData.SampleRight.订单金额.value;
		Remark = "备注：";
		CustomerName = "客户签字";

		textBox1 = "设计师：";
		textBox2 = "审批：";
		checkTang = 0;
		comboBox5 = CommonData.SampleBottom.厂家系列.value;
		comboBox6 = CommonData.SampleBottom.玻璃花色规格.value;
		comboBox7 = CommonData.SampleBottom.型材颜色.value;
		comboBox8 = CommonData.SampleBottom.配件.value;
		comboBox9 = CommonData.SampleBottom.门窗面积.value;
		comboBox10 = CommonData.SampleBottom.备注.value;

		checkDate = 0;
		imgNumPage = 1;
		// With areaDigit stored as 3, getDigitScale returns 3 - 1 = 2.
		areaDigit = 3;
	}

}
