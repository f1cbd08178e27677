package com.veldator.design.base.data;

/**
 * The code in value, from 0 to 4, identifies a corner direction, and 正常 is 0.
 */
public enum CommonData$CornerDirection {
        正常(0), 左外(1), 右外(2), 左内(3), 右内(4);
        public int value;

        CommonData$CornerDirection(int v) {
            value = v;
        }
    }
