package com.veldator.design.base.data;

/**
 * Each constant carries an explicit code in value; here the codes match declaration order, 0 to 3.
 */
public enum CommonData$BitmapType {
        普通(0), 缩略(1), 横版下料(2), 横版九图(3);
        public int value;

        CommonData$BitmapType(int v) {
            value = v;
        }
    }
