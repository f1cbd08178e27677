package com.veldator.design.base.data;

import zb.l_2;

public enum CommonData$LockStyle {
        无类型(0), 单锁槽(1), 嵌入式锁槽(2);
        public int value;

        CommonData$LockStyle(int v) {
            value = v;
        }

        /**
         * Compares against value, not ordinal(); 无类型 is passed to d.
         */
        public static CommonData$LockStyle search(int value) {
            return l_2.T(values()).M(s -> s.value == value).d(无类型);
        }
    }
