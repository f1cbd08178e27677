package com.veldator.design.base.data;

/**
 * 虚拟中柱 and 虚拟外框 carry codes 3 and 4, which are distinct from 中柱 and 外框.
 */
public enum CommonData$TingFrameType {//梃框类型
        中柱(0), 外框(1), 异形梃(2),
        虚拟中柱(3), 虚拟外框(4),门中横(5);
        public int value;

        CommonData$TingFrameType(int v) {
            value = v;
        }
    }
