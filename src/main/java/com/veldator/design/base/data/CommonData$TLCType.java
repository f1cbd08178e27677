package com.veldator.design.base.data;

import zb.l_2;

public enum CommonData$TLCType {//插色边封
        普通中柱(0), 左插板边封(1), 右插板边封(2), 双边封(3),
        固上滑(4), 固下滑(5), 上滑盖板(6), 下滑盖板(7), 上下滑(8);
        public int value;

        CommonData$TLCType(int v) {
            value = v;
        }

        /**
         * Matches value codes 0 to 8; 普通中柱 is passed to d.
         */
        public static CommonData$TLCType search(int value) {
            return l_2.T(values()).M(s -> s.value == value).d(普通中柱);
        }
    }
