package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class MouldSash extends BaseDto {
 
	/**
	 * Mirrors FrameSash, but the parent id is MFrameId and there is no BarH field, so a copy
	 * between the two has no BarH to carry.
	 */
	public String MFrameId;
	public String Name;
	public float X,Y,Width,Height; 
	public float NeikouW,NeikouH;
	public int BarDefault;//是否默认
	public float BarY; //撑梃位置
	public int OpenStyle; //开启方式
	public int SashCount; //窗扇个数
	public int WNumTop,WNumLeft;  
	public float Diaojiao; //是否刁角
	public String Color; //pvc颜色
	public int SafeLan; //是否安全栏
	public int NetLocation; //网1位置   1：+x  2：-x  3：+y  4:-y
	public int NetSashType;  //网梃类型  1：网梃  2：纱梃
	public int WhichDouble; //第几个开启窗扇带网
	public boolean HasGauze;
	public int HasMK;//0:无麻框;1:四边麻框;2:三边麻框;3:原框
	public String GlassTypeId; 
	public int WindowClass; //0:非标窗  >0:标准窗
	public int GouCount;//窗扇钩数
	public int LeftSashLct;//左侧窗扇的位置，从右到左
	public int SSDirection;//子窗扇方向，1：表示-1，2：表示右，3：表示左
	
}
