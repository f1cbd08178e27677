package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * Every field defaults to 0, false or null; no value is set here.
 */
public class FrameSash extends BaseDto {
 
	public String FrameId;
	public String Name;
	public float X,Y,Width,Height; 
	public float NeikouW,NeikouH; 
	public int BarDefault;//是否默认
	public int BarH; //撑梃高度
	public float BarY; //撑梃位置
	public int OpenStyle; //开启方式
	public int SashCount; //窗扇个数
	public float Diaojiao; //是否刁角
	public String Color; //pvc颜色
	public int SafeLan; //是否安全栏
	public int WhichDouble; //第几个开启窗扇带网 left/top
	public int NetLocation; //网位置  top/left/right
	/**
	 * HasGauze is the only boolean; the other yes/no fields, such as SafeLan and BarDefault, are
	 * ints.
	 */
	public boolean HasGauze;
	public int HasMK;//0:无麻框;1:四边麻框;2:三边麻框;3:原框
	public int WNumTop,WNumLeft;  
	public int NetSashType;  //网扇类型
	public String GlassTypeId;  //玻璃
	public int WindowClass; //smallwindow 提示的四边
	public int GouCount;//窗扇钩数
	public int LeftSashLct;//左侧窗扇的位置，从右到左
	public int SSDirection;//子窗扇方向，1：表示-1，2：表示右，3：表示左
	
}
