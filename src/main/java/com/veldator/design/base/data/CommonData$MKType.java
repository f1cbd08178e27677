package com.veldator.design.base.data;

import zb.l_2;

public enum CommonData$MKType {
        外框(0), 小门槛(1), 大门槛(2), 吊脚(3);
        public int value;

        CommonData$MKType(int v) {
            value = v;
        }

        public static CommonData$MKType search(int value) {
            return l_2.T(values()).M(s -> s.value == value).d(外框);
        }
        /**
         * Matches the identifier from name(), such as "吊脚". A null argument never equals it.
         */
        public static CommonData$MKType searchName(String value) {
            return l_2.T(values()).M(s -> s.name().equals(value)).d(外框);
        }
    }
