package com.veldator.design.base.data;

import zb.l_2;

/**
 * Titles repeat: 订单编号 and 订单名称 both give "订单". Look entries up by value or name.
 */
public enum CommonData$SampleRight {

        留空(0, "留空", ""),
        客户名称(1, "客户名称", "客户"),
        客户电话(2,"客户电话","电话"),
        客户地址(3,"客户地址","地址"),
        订单编号(4, "订单编号", "订单"),
        订单名称(5, "订单名称", "订单"),
        订单说明(6, "订单说明", "说明"),
        订单时间(7, "订单时间", "时间"),
        订单金额(8,"订单金额","金额"),
        订单定金(9,"订单定金","定金"),

        门窗总面积(10,"门窗总面积","面积"),
        门窗总樘数(11,"门窗总樘数","樘数"),
        窗扇总数(12,"窗扇总数","扇数");

        public int value;
        public String name;
        public String title;

        CommonData$SampleRight(int v,String name,String title){
            value = v;
            this.name = name;
            this.title = title;
        }

        public static CommonData$SampleRight search(int value) {
            return l_2.T(values()).M(s -> s.value == value).d(留空);
        }

        /**
         * Compares the name text; s.name.equals(null) is false, so a null argument never matches.
         */
        public static CommonData$SampleRight search(String value) {
            return l_2.T(values()).M(s -> s.name.equals(value)).d(留空);
        }
    }
