package com.veldator.design.base.data;

/**
 * value holds the stored code, from 无 at 0 to 三推 at 3.
 */
public enum CommonData$NetSashType {
        无(0), 单扇(1), 两推(2), 三推(3);
        public int value;

        CommonData$NetSashType(int v) {
            value = v;
        }
    }
