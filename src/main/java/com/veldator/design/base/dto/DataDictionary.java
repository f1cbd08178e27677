package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * 字典表
 */
public class DataDictionary extends BaseDto {

    /**
     * 字典表类型
     */
    public String Type;

    /**
     * 层级
     */
    public int Level;

    /**
     * 代码
     */
    public String Code;

    /**
     * 名称
     */
    public String Name;

    /**
     * 值
     */
    public int Value;

    /**
     * 父级标志Id
     */
    public String Pid;
}
