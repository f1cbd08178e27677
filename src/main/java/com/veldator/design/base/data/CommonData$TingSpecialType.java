package com.veldator.design.base.data;

import res.DefaultResValues;

import zb.l_2;

/**
 * Each shape has a distinct resId. Lookup goes by value, and 上弧无梃 is passed to d.
 */
public enum CommonData$TingSpecialType {//异形梃类型
        上弧无梃(0, DefaultResValues.arcTopNoMullion), 上弧一梃(1, DefaultResValues.arcTopOneMullion),
        三岔梃(2, DefaultResValues.threeWayMullion), 双弧三岔1(3, DefaultResValues.doubleArcThreeWay1),
        双弧三岔2(4, DefaultResValues.doubleArcThreeWay2), 外弧窗(5, DefaultResValues.outerArcWindow),
        内弧窗(6, DefaultResValues.innerArcWindow);
        public int value;
        public int resId;

        CommonData$TingSpecialType(int v, int r) {
            value = v;
            resId = r;
        }

        public static CommonData$TingSpecialType search(int value) {
            return l_2.T(values()).M(s -> s.value == value).d(上弧无梃);
        }
    }
