/*
 * Plain field holder: a profile name and Id, two float parameters, a count, a print flag and a
 * description.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class BaotaoSet extends BaseDto {

    public String ProfileName, Id;
    public float Param, ParamYT;
    public int Count;
    public boolean IsPrint;
    public String CalDiscribe;

}
