/*
 * Holds the sample page settings: int checkbox flags, four right-side slots and six bottom slots
 * seeded from CommonData enum values, label texts, a date flag, images per page and areaDigit.
 * getDigitScale derives a decimal scale from areaDigit, and restore resets the fields to a fixed
 * preset.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.data.CommonData;

public class SamplePageSet extends BaseDto {

    public String UserId;
    public int SortBy; //无作用

    public boolean NoDefault; //0,1无作用
    public boolean PlanForm;

    public int checkBox1;
    public int checkBox2;
    public int checkBox3;
    public int checkBox4;   //0,1
    public int Right1 = CommonData.SampleRight.客户名称.value;
    public int Right2 = CommonData.SampleRight.客户电话.value;
    public int Right3 = CommonData.SampleRight.门窗总面积.value;
    public int Right4 = CommonData.SampleRight.订单金额.value;
    public String Remark;

    public String CustomerName;
    public String textBox1;
    public String textBox2;


    public int checkTang;
    public int comboBox5= CommonData.SampleBottom.厂家系列.value;
    public int comboBox6=CommonData.SampleBottom.玻璃花色规格.value;
    public int comboBox7=CommonData.SampleBottom.型材颜色.value;
    public int comboBox8=CommonData.SampleBottom.配件.value;
    public int comboBox9=CommonData.SampleBottom.门窗面积.value;
    public int comboBox10=CommonData.SampleBottom.备注.value;



    public int checkDate;//0,1
    public int imgNumPage;//每页图片张数1,2,3

    public String Img64;
    public int areaDigit;

    /**
     * An unset areaDigit of 0 gives 3. Otherwise the scale is areaDigit minus 1, so the restore
     * value 3 gives 2 and 1 gives 0.
     */
    public int getDigitScale() {
        return areaDigit == 0 ? 3 : areaDigit - 1;
    }

    /**
     * Beyond the initial field values, it also sets NoDefault to true, fills in preset label
     * texts, and sets imgNumPage to 1 and areaDigit to 3. UserId, SortBy and Img64 keep their
     * values.
     */
    public void restore() {
        NoDefault = true;
        PlanForm = false;
        checkBox1 = 0;
        checkBox2 = 0;
        checkBox3 = 0;
        checkBox4 = 0;
        Right1 = CommonData.SampleRight.客户名称.value;
        Right2 = CommonData.SampleRight.客户电话.value;
        Right3 = CommonData.SampleRight.门窗总面积.value;
        Right4 = CommonData.SampleRight.订单金额.value;
        Remark = "备注：";
        CustomerName = "客户签字";
        textBox1 = "设计师：";
        textBox2 = "审批：";
        checkTang = 0;
        comboBox5= CommonData.SampleBottom.厂家系列.value;
        comboBox6=CommonData.SampleBottom.玻璃花色规格.value;
        comboBox7=CommonData.SampleBottom.型材颜色.value;
        comboBox8=CommonData.SampleBottom.配件.value;
        comboBox9=CommonData.SampleBottom.门窗面积.value;
        comboBox10=CommonData.SampleBottom.备注.value;
        checkDate = 0;
        imgNumPage = 1;//每页图片张数1,2,3
        areaDigit = 3;
    }
}
