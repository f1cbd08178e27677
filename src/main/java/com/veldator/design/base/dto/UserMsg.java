package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class UserMsg extends BaseDto {


    /**
     * 0 is a message, 1 a system message and 2 a new customer contact request.
     */
    public int Type;//消息类型 0消息1系统消息 2有新的客户请求联系

    public String UserId;
    public String Phone;//手机号
    public String Remark;//用户消息内容

    /**
     * 0 not called, 1 unanswered before, 2 reachable.
     */
    public int Status;//拨打电话状态：0未拨打1无法接听过2可以接听

    public String SubBtns; //下一步操作按钮 用个插件判断

    public String SendTime; //单据日期，如订单，排单，生产单等的(PlanTime)

    public String SendUserId; //消息发送人ID(管理人员id或点金锁id等)
}
