/*
 * Holds print layout numbers: the X and Y shrink of the outer border, the X and Y spacing between
 * items, and a factory key string.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class PrintData extends BaseDto {
    public int OuterX;   //边外框缩小量。外边框左坐标+外边框缩小量X=内边框左坐标
    public int OuterY;
    public int itemX;   //每行项目间距。
    public int itemY;
    /**
     * 当前不用保存，工厂ID，根据用户当前ID加，例如 GOOD3202 即选择3号工厂，3202即用户ID，也就是说同一个用户在同一个工厂里只有一组配置，也能与用户对应
     */
    public String factorySer;

    /**
     * 设置项，3:自动分割配合3、4,  4：同一个产品不打印在一页   12:每个房间打印在一页 14:每个房间打印在一页+同一个产品不打印在一页
     */
    public String P;
}
