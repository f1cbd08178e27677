/*
 * Holds one profile-usage row: profile name, used and leftover length in metres, piece count,
 * calculation text and a print flag.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class BaotaoSet extends BaseDto {

    /** 型材名称 */
    public String ProfileName;

    /** 用量(m) */
    public float Param;

    /** 余条长(m) */
    public float ParamYT;

    /** 条数 */
    public int Count;

    /** 计算描述 */
    public String CalDiscribe;

    /** 是否打印 */
    public boolean IsPrint;
}
