package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

/**
 * Extra per-series rules. Many options are int codes where 1 means on, not booleans.
 */
public class SeriesOther extends BaseDto {
    public String SeriesId;

    public float MinArea;//小于该面积部分固定0.5
    public int SBFWhole;  //上边封是否是整榀？

    public boolean IsChuizhiShan;//是否垂直上坡
    public boolean IsChuizhi;//是线量边量坡线还是垂直坡线
    public int IsChuizhiPXH;//是线量边量逐个选坡线还是垂直坡线，1=逐个选坡线
    public int IsChuizhiTing;//垂直坡线时是水平边量还是45度角边量，1=按垂直边量

    public int KaikouConer;//开口拐角留空=1
    public boolean KaikouXiKou;//是否按窄口成型
    public int BFtoCorner;//拐角可用边封
    public int QueWYx;//腰头在有1个样子拐角用什么腰芯

    /**
     * The codes per the comment are 1, 2, 4, 8, 16 and 32, one per position set.
     */
    public int WNumNW; //16=上，32=下；  1=上-中，2=上-下，4=中-下；8=上-中-下
    public boolean WNumWW;  //内外算排水槽，无轨道扇

    /**
     * These explicit 0 defaults are the same as Java's own default for int.
     */
    public int BFreplaceGDK=0;//边封代替固定口=1
    public int CheckGXH;//拐角可以用哪个等级的拐心=1
    /**
     * Values are 0, 1, 48 or 24, not a plain on/off flag.
     */
    public int CornerCBStatus;//拐角出榫状态 0=都不要 1=都要     48=45度角出榫不要  24:45度角出榫修入要
    public int FFrameOnly;//无梃框
    public int FCBStatus;//腰头出榫状态 0=都不要 1=都要
    public int CheckUseSBF=0;//腰芯空间能用上边封
    public int YTNotYX =0;//腰头和腰芯不套上

    public int CheckBFYX;//边封裁剪后够长才套腰芯=1

    public int MinAreaSash;//小于该面积部分固定0.5        （RightSash）


    public boolean RateThickness;//胶条外观按比率（与厚度）改变大小
    public boolean DoorViewOut;//门类百叶窗的窗扇外观独立点动

}
