package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * Per-series calculation options, keyed by SeriesId. The int fields select the numbered modes
 * listed beside them. Java zero-initialises fields, so every int starts at 0 and every boolean at
 * false when nothing is stored.
 */
public class SeriesOther extends BaseDto {
public String SeriesId;
public int IsChuizhiPXH; //垂直平开框  //0:默认，1：扇边 2:框边
public boolean IsChuizhi; //(原垂直)非平开类窗扇 //兼容旧版
public boolean IsChuizhiShan;//兼容旧版
public int IsChuizhiTing;
//是否用标收窗扇替代固定块计算（除平开类、中平开类、90度付框框边）
public int BFreplaceGDK;
public int CheckGXH; //是否使用固定块计算固窗厂系列首先：对平开类窗扇及中平开类窗扇有特殊处理（+1mm）
public float MinArea ; //单维护板块最小面积 /1000
public int MinAreaSash; //固窗固定块=框-此值
public int BFtoCorner; //框边90度付框处理 1:只处理一次  2：兼容版本  3:按扇数处理
public int CornerCBStatus ;// 90度付框处理 1:按角预留深度，具体由钢材决定 2:按单面预留深度，具体由钢材决定（1.0，1.0）  30：按标段长/4，不足0.5取0.5，大于0.5取1
public int FCBStatus ;
public int SBFWhole; //标收船窗计算方式 0:分开  1:整樘（继续保留）
public boolean KaikouXiKou; // 一玻开扇兼容横中开窗型 影响竖搞横宽时窗型扇宽
public int QueWYx; //防止无玻璃板块影响上下固定板块
public int KaikouConer ;//一玻开门是否强制始齿角   这是 框厂兼容配置项，也可以自行订 新配置项
public int FFrameOnly; //无扇窗  框厂系列码 特殊
public int CheckUseSBF; //防中梃分割用框 或固定板用不同板标
public boolean RateThickness; //由材质决定

public int CheckBFYX; //是否合计框长等于标准长*比例 1：判断加标准长一半  2小于0舍去取整  3 四舍五入

public int WNumNW; //：按合计宽度分段;1:按最小值分段
public boolean WNumWW; //：按合计宽度;0:取最小，1:取实际
public boolean DoorViewOut; //是否计算框长后，再按可视宽度最大与可视厚度最大拆分
public int YTNotYX; // 移门-与竖梃位置是否影响玻璃板大小 1:判断影响特征字母  0：视为一样

}
