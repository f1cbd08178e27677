package com.veldator.design.base.data;

/**
 * Use value, not ordinal(): RightAll has ordinal 8 but value 11.
 */
public enum CommonData$Direction {
        Nan(0),
        //靠近窗框
        Top(1),
        Right(2),
        Bottom(3),
        Left(4),
        //没有靠近窗框
        Bar(5),
        //全贴落地
        BottomAll(6),
        @Deprecated
        LeftAll(7),
        RightAll(11),
        //任意蓝色玻璃
        AnyBlue(8),
        AnyH(9),
        AnyS(10);
        public int value;

        CommonData$Direction(int v) {
            value = v;
        }
    }
