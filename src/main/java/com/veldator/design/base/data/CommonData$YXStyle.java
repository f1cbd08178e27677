package com.veldator.design.base.data;

import zb.l_2;

public enum CommonData$YXStyle {
        无类型(0), 小压线(1), 方压线(2), 斜压线(3), 圆弧压线(4);
        public int value;

        CommonData$YXStyle(int v) {
            value = v;
        }

        /**
         * Compares value; 无类型, code 0, is passed to d.
         */
        public static CommonData$YXStyle search(int value) {
            return l_2.T(values()).M(s -> s.value == value).d(无类型);
        }
    }
