/*
 * Cutting-page display settings: a decimal mode, many flags that start true, a drawing mode, and
 * two helpers that turn FloatType and SingleGlass into derived numbers.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class CuttingPageSet extends BaseDto {

    public String UserId;

    /**
     * 小数位数
     */
    public int FloatType;

    /**
     * 是否只出一位
     */
    public boolean PlanForm;

    /**
     * 是否隐藏H9毛玻璃
     */
    public boolean HiddenH9Glass;

    /**
     * 是否显示五金
     */
    public boolean ShowFitting;

    public boolean CheckBox1 = true;
    public boolean CheckBox2 = true;
    public boolean ShowOrderRemark = true;
    public boolean CheckBox4 = true;
    public boolean CheckBox5 = true;
    public boolean CheckBox6 = true;
    public boolean CheckBox3 = true;
    public boolean chkOrderTime = true;

    /**
     * 绘制高级网
     */
    public int ShowHDNet;

    /**
     * 单块显示
     */
    public int ShowSingleCustomer;

    public boolean CheckBox7 = true;
    public boolean CheckBox8 = true;
    public boolean CheckBox9 = true;
    public boolean CheckBox10 = true;
    public boolean CheckBox11 = true;

    /**
     * 绘制方式
     */
    public int SingleGlass = 1;

    public boolean CheckBox12 = true;

    /**
     * Maps FloatType to a digit setting: 1 gives -1, 2 gives 0, and any other value, including the
     * default 0, gives 1.
     */
    public int getDigit() {
        if (FloatType == 1) {
            return -1;
        } else if (FloatType == 2) {
            return 0;
        }
        return 1;
    }

    /**
     * 获取绘制遍数
     *
     * @return 几遍
     */
    public int getGlassTimes() {
        // A SingleGlass of 0 counts as one pass, and other values pass through unchanged, so the
        // default 1 gives 1 and 3 gives 3.
        return SingleGlass == 0 ? 1 : SingleGlass;
    }
}
