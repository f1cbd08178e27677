package com.veldator.design.base.data;

import res.DefaultResValues;

import zb.l_2;

/**
 * resId is not unique: 单扇留空 and 两扇 share slidingTwoSashes, and 三扇勾多 and 三扇光多 share
 * slidingThreeSashes. Map back by value only.
 */
public enum CommonData$TLCOpenType {//插色总扇类型
        单扇(0, DefaultResValues.slidingSingleSash), 单扇留空(1, DefaultResValues.slidingTwoSashes),
        两扇(2, DefaultResValues.slidingTwoSashes), 三扇勾多(3, DefaultResValues.slidingThreeSashes),
        三扇光多(4, DefaultResValues.slidingThreeSashes), 三扇中宽(5, DefaultResValues.slidingThreeSashesWideMiddle),
        四扇(6, DefaultResValues.slidingFourSashes), 五扇(7, DefaultResValues.slidingFiveSashes),
        六扇(8, DefaultResValues.slidingSixSashes), 三联动(9, DefaultResValues.slidingThreeLinked),
        四联动(10, DefaultResValues.slidingFourLinked), 五联动(11, DefaultResValues.slidingFiveLinked),
        六联动(12, DefaultResValues.slidingSixLinked), 六对碰(13, DefaultResValues.slidingSixMeeting);
        public int value;
        public int resId;

        CommonData$TLCOpenType(int v, int r) {
            value = v;
            resId = r;
        }

        public static CommonData$TLCOpenType search(int value) {
            return l_2.T(values()).M(s -> s.value == value).d(单扇);
        }
    }
