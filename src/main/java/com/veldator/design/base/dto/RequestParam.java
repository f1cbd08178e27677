/*
 * Carries one string in Param1, which must be given to the only constructor.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * 自定义的接口请求参数
 */
public class RequestParam extends BaseDto{

    public String Param1;

    public RequestParam(String param1){
        this.Param1 = param1;
    }
}
