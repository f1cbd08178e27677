package com.veldator.design.base.data;

public enum CommonData$SplicingType {//拼条类型
        拼条(0), 转角90(1), 转角135(2);
        public int value;

        CommonData$SplicingType(int v) {
            value = v;
        }
    }
