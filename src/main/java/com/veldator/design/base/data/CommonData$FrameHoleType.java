package com.veldator.design.base.data;

import zb.l_2;

public enum CommonData$FrameHoleType {
        四面封口(0), 左开口(1), 右开口(2), 两头开口(3);
        public int value;

        CommonData$FrameHoleType(int v) {
            value = v;
        }

        /**
         * Compares each constant's value code with the argument; 四面封口 is passed to d.
         */
        public static CommonData$FrameHoleType search(int value) {
            return l_2.T(values()).M(s -> s.value == value).d(四面封口);
        }
    }
