package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * 客户子用户表
 */
public class CustomerSub extends BaseDto {

    //客户
    public String CustomerId;
    //父用户
    public String ParentUserId;
    //子用户
    public String SubUserId;
}
