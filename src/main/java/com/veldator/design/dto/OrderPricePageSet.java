/*
 * Stores quote-page options: show flags that default to true except ShowLogo, a title, a remark, a
 * base64 image and page dimensions.
 */
package com.veldator.design.dto;

import android.text.TextUtils;

import com.veldator.design.base.base.BaseDto;

/**
 * 报价单页面设置
 */
public class OrderPricePageSet extends BaseDto {
	
	public String UserId;
	public String Title ="default"; //Default
	public boolean ShowOrderNum = true;
	public boolean ShowOrderTitle = true;
	public boolean ShowCustomerName = true;
	public boolean ShowCustomerTel = true;
	public boolean ShowOrderTime = true;
	public boolean ShowFrontMoney = true;
	public boolean ShowNonPay = true;
	public boolean ShowArea = true;
	public boolean ShowWeight = true;
	public boolean ShowAmount = true;

	public boolean ShowToday = true;
	public boolean ShowRemark = true;
	public boolean ShowLogo;
	
	public String Img; //bitmap 转 base64 string
	public String Remark = "";

	//页面大小
	public float BodyHeight = 29.7f;
	public float BodyWidth = 21.0f;

	/**
	 * Counts a null or empty title, or the literal "default", as the default title.
	 */
	public boolean isDefaultTitle() {
		return TextUtils.isEmpty(Title)||Title.equals("default");
	}

	/**
	 * Uses exact float comparison: height 14 with width 21 gives 1, height 14 with any other width
	 * gives 2, and anything else, including the initial 21.0 by 29.7, gives 0.
	 */
	public int getPageSize() {
		if (BodyHeight == 14) {
			if (BodyWidth == 21) {
				return 1;
			} else {
				return 2;
			}
		}
		return 0;
	}

	/**
	 * Values other than 0, 1 or 2 leave both dimensions unchanged; each preset reads back through
	 * getPageSize, for example 2 sets 24.1 by 14, which returns 2.
	 */
	public void setPageSize(int which) {
		if (which == 0) {
			BodyWidth = 21;
			BodyHeight = 29.7f;
		} else if (which == 1) {
			BodyWidth = 21;
			BodyHeight = 14;
		} else if (which == 2) {
			BodyWidth = 24.1f;
			BodyHeight = 14;
		}
	}
}
