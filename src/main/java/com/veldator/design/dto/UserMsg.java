/*
 * Holds one message record from a sender UserId to a receiver SendUserId, with its type, content,
 * submenu titles, send status, time, status and phone.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class UserMsg extends BaseDto {
    public String UserId;// 发消息的ID
    public int Type;
    public String Remark;// 发消息的内容，这里指主页，公司，专业
    public String SubBtns;// 下级菜单标题用||隔开，如朋友圈：一级||二级
    public int SendStatus;
    public String SendUserId;// 接消息的ID
    public String SendTime;// 发消息的时间段
    public int Status;// 状态0禁用
    public String Phone;// 电话号码
}
