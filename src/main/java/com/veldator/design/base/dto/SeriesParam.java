/*
 * Holds one series parameter: a key, a group level, a display name, a value and a cutting value,
 * with showValue true by default. No no-argument constructor is declared. The four-argument
 * constructor leaves CuttingValue at 0 and ValueDisc null, and the five-argument one also sets
 * CuttingValue.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class SeriesParam extends BaseDto {

    public String Key;
    /**
     * 分组等级
     1=基本
     2=门梃（扇）
     3=上中下横
     4=公制
     5=特殊
     */
    public int Level;

    /**
     * 显示在前台的名称中文
     */
    public String Name;

    /**
     * 参数值
     */
    public float Value;

    public String ValueDisc;
    public float CuttingValue;
    public boolean showValue=true;

    public SeriesParam(String key, int level, String name, float value) {
        this.Name = name;
        this.Level = level;
        this.Key = key;
        this.Value = value;
    }

    public SeriesParam(String key, int level, String name,float value, float cValue) {
        this.Name = name;
        this.Level = level;
        this.Key = key;
        this.Value = value;
        this.CuttingValue = cValue;
    }

}
