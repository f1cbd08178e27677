package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * One terms item: a title, its content and an integer version number.
 */
public class TermService extends BaseDto {
  public String Title ;
  //获取或设置 条项标题
  public String Content ;
  //获取或设置 条款内容
  public int Version ;
  //获取或设置版本号
}
