package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class OrderSet extends BaseDto {
    public String UserId;//用户id

    public String FileName;//当前单据或外观图文件名

    public int NumGenType;//0=不启用 1=按日期编号 2=按年份编号
    public int NumIncreaseType;  // 0=自增 1=日自增 2=月自增
    /**
     * With 5 the serial is padded to 00001.
     */
    public int NumTailLen;  // 序号长度，如5，则系统产生00001格式

    /**
     * Several statuses kept in one space-separated string.
     */
    public String StatusList;  //"待处理 待核价"

    public String ShowStatusList;  //"待处理 待核价"
}
