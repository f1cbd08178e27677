/*
 * Describes one window or door series as a flat set of public fields: many float dimension
 * parameters, integer and boolean switches, the profile classes and window IDs it covers, and the
 * factory that owns it. The only behavior is canChangeSeries, which compares this series'
 * WindowClass with a target class using values from CommonData.WindowClass. Every field is public
 * and mutable, so callers fill and read it directly.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.data.CommonData;

import java.util.List;

public class Series extends BaseDto {

    /**
     * Switch-like settings mix int fields such as BFreplaceGDK, SBFWhole and BFtoCorner with
     * boolean ones such as RateThickness; compare each by its declared type.
     */
    public int BFreplaceGDK;
    public String FullName;
    public float MinArea;
    public int SBFWhole;
    public int BFtoCorner;//是否使用型材角码
    public int IsChuizhiTing;
    public String SeriesTLId;
    public String Name;
    public int QueWYx;
    public boolean RateThickness;
    /**
     * Param01 to Param70 form a numbered run of float settings; each holds 0f until assigned, so
     * an unset value reads the same as a real zero.
     */
    public float Param01;
    public float Param02;
    public float Param03;
    public float Param04;
    public float Param05;
    public float Param06;
    public float Param07;
    public float Param08;
    public float Param09;
    public float Param10;
    public float Param11;
    public float Param12;
    public float Param13;
    public float Param14;
    public float Param15;
    public float Param16;
    public float Param17;
    public float Param18;
    public float Param19;
    public float Param20;
    public float Param21;
    public float Param22;
    public float Param23;
    public float Param24;
    public float Param25;
    public float Param26;
    public float Param27;
    public float Param28;
    public float Param29;
    public float Param30;
    public float Param31;
    public float Param32;
    public float Param33;
    public float Param34;
    public float Param35;
    public float Param36;
    public float Param37;
    public float Param38;
    public float Param39;
    public float Param40;
    public float Param41;
    public float Param42;
    public float Param43;
    public float Param44;
    public float Param45;
    public float Param46;
    public float Param47;
    public float Param48;
    public float Param49;
    public float Param50;
    public float Param51;
    public float Param52;
    public float Param53;
    public float Param54;
    public float Param55;
    public float Param56;
    public float Param57;
    public float Param58;
    public float Param59;
    public float Param60;
    public float Param61;
    public float Param62;
    public float Param63;
    public float Param64;
    public float Param65;
    public float Param66;
    public float Param67;
    public float Param68;
    public float Param69;
    public float Param70;
    /**
     * The lettered and suffixed variants below are separate fields: Param01D, for example, does
     * not change with Param01.
     */
    public float ParamA1;
    public float ParamA1B;
    public float ParamA2;
    public float ParamA2a;
    public float ParamA3;
    public float ParamA4;
    public float ParamA5;
    public float ParamA6;
    public float ParamA7;
    public float ParamPXHWH;
    public float ParamPXHNH;
    public float ParamGDH;
    public float ParamGDS;
    public float ParamPSHH;
    public float ParamPS;
    public float ParamSHCB;
    public float ParamXKT;
    public float ParamXKF;
    public float Param01D;
    public float Param02D;
    public float Param03PX;
    public float Param04D;
    public float Param07D;
    public float Param11B;
    public float Param12B;
    public float Param16B;
    public float ParamMK1;
    public float ParamMK2;
    public float ParamMKL;
    public float ParamConerSerH;
    public float ParamConerSerW;
    public float ParamSXFH;
    public float ParamSashTing;
    public boolean KaikouXiKou;
    public int KaikouConer;
    public float ParamGXHH;
    public float ParamGSHH;
    public boolean WNumWW;
    public float ParamSSW2;
    public float ParamSSW3;
    public float Param01DPS;
    public float Param02DPS;
    public float ParamDoorPlankW;
    public float ParamDoorPlankH;
    public float ParamDoorSashW;
    public float ParamDoorTingW;
    public float ParamDoorTingH;
    public int FCBStatus;
    public float ParamDuiKaiM;
    public float ParamDuiKaiC;
    public int FFrameOnly;
    public float Param16M;
    public float Param16MS;
    public float Param23T;
    public float Param24T;
    public float Param16C;
    public float Param05Q;
    public boolean DoorViewOut;
    public int IsChuizhiPXH;
    public float Param18Bw;
    public boolean IsChuizhi;
    public int YTNotYX;
    public boolean IsChuizhiShan;
    public float Param23SX;
    public float Param24SX;
    /**
     * Each ProfileClassU can point back to a Series through its MSeries field, so the two types
     * can reference each other in both directions.
     */
    public List<ProfileClassU> ProfileClassUs;
    /**
     * Null until assigned, like every object field here.
     */
    public List<String> WinIds;
    public int MinAreaSash;
    public float Param16WM;
    public float Param16WMS;
    public float Param17B;
    public float Param17BM;
    public float Param17BMS;
    public float Param18B;
    public float Param18BM;
    public float Param18BMS;
    public float Param18BMH;
    public float Param18BMHS;
    public float Param18C;
    public int CheckUseSBF;
    public int CheckBFYX;
    public int CheckGXH;
    public float Param69W;
    public float Param69N;
    public int WNumNW;
    public int CornerCBStatus;
    /**
     * canChangeSeries compares this value with CommonData.WindowClass values.
     */
    public int WindowClass;
    public float Param11W;
    public float Param16W;
    public float Param24H2;
    public float Param36w;
    public float Param24w;
    public float Param02A;
    public float Param69X;
    public float ParamSXH;
    public float Param14W;
    public float Param11BZ;
    public float Param13W;
    public float Param55w;
    public float Param07W;
    public float Param19w;
    public float Param24S;
    public float Param08W;
    public float Param12BZ;
    public float Param36Z;
    public float Param37Z;
    /**
     * The field shares its name with the nested type; inside this class a bare UFactory in an
     * expression resolves to the field, so reach the type as Series.UFactory there.
     */
    public UFactory UFactory;
    /**
     * UFid is held apart from the Fid inside the UFactory object, and nothing in this class keeps
     * the two in step.
     */
    public String UFid;
    public float Param30w;
    public float Param22W;
    public float Param15B;
    public float Param52w;
    public float Param58w;
    public float Param23H3;
    public float Param45w;
    public float Param64S;
    public float Param46w;
    public float Param24H3;
    public float Param65S;
    public float Param66S;
    public float Param07M;
    public float Param08M;
    public float Param10B;
    public float Param13M;
    public float Param14M;
    public float Param19M;
    public float Param20M;
    public float Param20W;
    public float Param25M;
    public float Param26D;
    public float Param26M;
    public float Param26U;
    public float Param27D;
    public float Param27U;
    public float Param38M;
    public float Param39M;
    /**
     * Param63F through Param68X close the list; like the rest, they are public floats with no
     * range checks.
     */
    public float Param63F;
    public float Param67X;
    public float Param68X;

    /**
     * Links a Factory and a User together with their IDs, Fid and Uid; each object and its ID are
     * set independently.
     */
    public static class UFactory extends BaseDto {
        public Factory MFactory;
        public String Fid;
        public User MUser;
        public String Uid;
    }

    /**
     * 系列是否可以进行切换
     */
    public boolean canChangeSeries(int winclass){
        //系列没有变化
        if(WindowClass == winclass){
            // An unchanged class always passes. Otherwise both the current and the target class
            // must be 推拉门 or 推拉窗, in either direction. For example, current 推拉窗 with target 推拉门
            // returns true. Current 推拉窗 with any other target class returns false, as does any
            // switch that starts from a class outside those two.
            return true;
        }
        //推拉门 推拉窗切换 可以进行切换
        return (WindowClass == CommonData.WindowClass.推拉门.value
                || WindowClass == CommonData.WindowClass.推拉窗.value)
                && (winclass == CommonData.WindowClass.推拉门.value
                || winclass == CommonData.WindowClass.推拉窗.value);
    }
}
