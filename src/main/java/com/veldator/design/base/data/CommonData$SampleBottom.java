package com.veldator.design.base.data;

import zb.l_2;

/**
 * Titles repeat: 厂家系列 and 系列名称 both give "系列". A title cannot identify an entry.
 */
public enum CommonData$SampleBottom {

        留空(0, "留空", ""),
        厂家系列(1, "厂家系列", "系列"),
        厂家名称(2, "厂家名称", "厂家"),
        系列名称(3, "系列名称", "系列"),
        型材颜色(4, "型材颜色", "颜色"),
        玻璃花色规格(5, "玻璃花色规格", "玻璃"),
        玻璃花色(6, "玻璃花色", "玻璃"),
        玻璃规格(7, "玻璃规格", "玻璃"),
        备注(8,"备注","备注"),
        门窗面积(9, "门窗面积", "面积"),
        配件(10,"配件","配件");

        public int value;
        public String name;
        public String title;

        CommonData$SampleBottom(int v,String name,String title){
            value = v;
            this.name = name;
            this.title = title;
        }

        public static CommonData$SampleBottom search(int value) {
            return l_2.T(values()).M(s -> s.value == value).d(留空);
        }
        /**
         * Matches the name text, which here equals each constant's identifier.
         */
        public static CommonData$SampleBottom search(String value) {
            return l_2.T(values()).M(s -> s.name.equals(value)).d(留空);
        }
    }
