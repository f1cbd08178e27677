package com.veldator.design.base.data;

/**
 * value holds the code; None is 0 and Vertical is 3.
 */
public enum CommonData$SafeLanType {
        None(0),
        Horizontal_K(1),
        Horizontal(2),
        Vertical(3);

        public int value;

        CommonData$SafeLanType(int v) {
            value = v;
        }
    }
