/*
 * One dictionary entry: type, parent id, integer value, level, code and name.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class DataDictionary extends BaseDto {

    public String Type;
    public String Pid;
    public int Value;
    public int Level;
    public String Code;
    public String Name;

}
