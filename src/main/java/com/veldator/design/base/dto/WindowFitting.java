package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

//配件
public class WindowFitting extends BaseDto {
    /**
     * CountWin is a float per window, while Count is an int total.
     */
    public String WindowId;//  外键
    public String CustomName;//外键 五金表格
    public String CodeName;//五金配件所属型材名称
    public String Unit;//单位
    public float CountWin;//每樘个数
    public int Count;//数量
    public String FittingAUserId;
}
