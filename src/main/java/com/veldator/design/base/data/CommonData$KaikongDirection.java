package com.veldator.design.base.data;

/**
 * The code in value identifies the direction; 左上 is 0 and 右上 is 1.
 */
public enum CommonData$KaikongDirection {
        左上(0), 右上(1), 左下(2), 右下(2);
        public int value;

        CommonData$KaikongDirection(int v) {
            value = v;
        }
    }
