/*
 * Order numbering and status-list settings for one user; each integer code's meaning is listed
 * beside its field.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class OrderSet extends BaseDto {
	
	public int NumGenType; //0:ymd格式;1:自动递增
	public int NumIncreaseType; //0:每天重置;1：每月重置;2:每年重置。只有自增时使用
	public int NumTailLen; //0:2位;1:3位;2:4位;
	public String StatusList; //订单所有状态
	public String ShowStatusList; //订单需要展示的状态
	public String FileName;
	public String UserId;
}
