package com.veldator.design.base.data;

/**
 * 非缺角梃 is code 0, and the eight corner codes run from 1 to 8.
 */
public enum CommonData$TingQueJiaoType {//缺角类型
        非缺角梃(0), 上左竖(1), 上左横(2), 上右竖(3), 上右横(4),
        下右竖(5), 下右横(6), 下左竖(7), 下左横(8);
        public int value;

        CommonData$TingQueJiaoType(int v) {
            value = v;
        }
    }
