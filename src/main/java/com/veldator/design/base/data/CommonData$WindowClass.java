package com.veldator.design.base.data;

import zb.l_2;

public enum CommonData$WindowClass {//门窗分类
        通用(0), 平开窗(1), 单开门(2), 平开门(3), 推拉窗(4), 推拉门(5),纱窗(6);
        public int value;

        CommonData$WindowClass(int v) {
            value = v;
        }

        public static CommonData$WindowClass search(int value) {
            return l_2.T(values()).M(s -> s.value == value).d(通用);
        }
        /**
         * Matches the identifier from name(), such as "推拉门", not the numeric code.
         */
        public static CommonData$WindowClass searchName(String value) {
            return l_2.T(values()).M(s -> s.name().equals(value)).d(通用);
        }
    }
