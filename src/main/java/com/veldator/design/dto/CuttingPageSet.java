/*
 * Holds cutting-page display flags, nearly all true by default, plus numeric options that two
 * helper methods translate.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class CuttingPageSet extends BaseDto {

    public boolean CheckBox1 = true;
    public boolean CheckBox2 = true;
    public boolean ShowOrderRemark = true;
    public boolean CheckBox4 = true;
    public boolean CheckBox5 = true;
    public boolean CheckBox6 = true;

    public boolean CheckBox3 = true;
    public boolean chkOrderTime = true;
    public boolean CheckBox7 = true;
    public boolean CheckBox8 = true;
    public boolean CheckBox9 = true;
    public boolean CheckBox10 = true;
    public boolean CheckBox11 = true;
    public boolean CheckBox12 = true;

    public String UserId;
    public int FloatType;
    public int ShowHDNet;
    public boolean HiddenH9Glass;

    public boolean PlanForm;
    public boolean ShowFitting;
    public int ShowSingleCustomer;
    public int SingleGlass = 1; //单台切割时默认下料数量为1

    /**
     * Treats 0 as 1, so 0 yields 1 and 3 yields 3; negative values pass through unchanged.
     */
    public int getGlassTimes() {
        return SingleGlass == 0 ? 1:SingleGlass;
    }

    /**
     * Maps FloatType 1 to -1 and 2 to 0; any other value, including the default 0, gives 1.
     */
    public int getDigit() {

        if (FloatType == 1) {
            return -1;
        } else if (FloatType == 2) {
            return 0;
        }
        return 1;
    }

}
