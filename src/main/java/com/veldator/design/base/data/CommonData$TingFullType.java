package com.veldator.design.base.data;

import zb.l_2;

public enum CommonData$TingFullType {
        普通中柱(0), 全通长(1), 左或上通长(2),
        右或下通长(3), 假中柱(4);
        public int value;

        CommonData$TingFullType(int v) {
            value = v;
        }

        /**
         * Compares value, not ordinal(); 普通中柱 is passed to d.
         */
        public static CommonData$TingFullType search(int value) {
            return l_2.T(values()).M(m -> m.value == value).d(普通中柱);
        }
    }
