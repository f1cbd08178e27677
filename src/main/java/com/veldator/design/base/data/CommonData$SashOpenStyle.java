package com.veldator.design.base.data;

import res.DefaultResValues;

import zb.l_2;

/**
 * value equals declaration order, 0 to 17, and each style has its own DefaultResValues resource id
 * in resId.
 */
public enum CommonData$SashOpenStyle {
        左内开扇(0, DefaultResValues.leftInwardSash),
        右内开扇(1, DefaultResValues.rightInwardSash),
        左内开下悬(2, DefaultResValues.leftInwardBottomHung),
        右内开下悬(3, DefaultResValues.rightInwardBottomHung),
        左内开上悬(4, DefaultResValues.leftInwardTopHung),
        右内开上悬(5, DefaultResValues.rightInwardTopHung),
        内上悬(6, DefaultResValues.inwardTopHung),
        内下悬(7, DefaultResValues.inwardBottomHung),
        左外开扇(8, DefaultResValues.leftOutwardSash),
        右外开扇(9, DefaultResValues.rightOutwardSash),
        左外开下悬(10, DefaultResValues.leftOutwardBottomHung),
        右外开下悬(11, DefaultResValues.rightOutwardBottomHung),
        左外开上悬(12, DefaultResValues.leftOutwardTopHung),
        右外开上悬(13, DefaultResValues.rightOutwardTopHung),
        外上悬(14, DefaultResValues.outwardTopHung),
        外下悬(15, DefaultResValues.outwardBottomHung),
        对开内开(16, DefaultResValues.doubleInward),
        对开外开(17, DefaultResValues.doubleOutward);

        public int value;
        public int resId;

        CommonData$SashOpenStyle(int v, int r) {
            value = v;
            resId = r;
        }

        /**
         * Compares value, so a code outside 0 to 17 matches no constant; 左内开扇 is passed to d.
         */
        public static CommonData$SashOpenStyle search(int value) {
            return l_2.T(values()).M(s -> s.value == value).d(左内开扇);
        }
    }
