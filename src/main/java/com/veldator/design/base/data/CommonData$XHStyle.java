package com.veldator.design.base.data;

import zb.l_2;

public enum CommonData$XHStyle {
        无类型(0), 平下滑(1), 高下滑(2), 自粘下滑(3);
        public int value;

        CommonData$XHStyle(int v) {
            value = v;
        }

        /**
         * Compares value; 无类型, code 0, is passed to d.
         */
        public static CommonData$XHStyle search(int value) {
            return l_2.T(values()).M(s -> s.value == value).d(无类型);
        }
    }
