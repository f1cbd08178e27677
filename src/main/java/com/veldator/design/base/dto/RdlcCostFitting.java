package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * One fitting line of a cost report. CountWin is per window and Amount is the quantity. Cost is
 * stored, not computed here.
 */
public class RdlcCostFitting extends BaseDto {
    public String Style; //配件类型
    public String CodeName;//五金配件名
    public String CustomName;

    public String Unit;//单位
    public float CountWin;//每樘个数
    public double Amount;//数量
    public double Price;//配件单价
    public double Cost;//总金额
}
