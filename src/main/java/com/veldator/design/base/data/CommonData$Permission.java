package com.veldator.design.base.data;

import zb.l_2;

/**
 * Codes are sparse (0-9, 201-205, 220-221 and 601), so never index by ordinal().
 */
public enum CommonData$Permission {

        效果图(0, "效果图"),
        下料图(1, "下料图"),
        玻璃单(2, "玻璃单"),
        优化下料(3, "优化下料"),
        订单结算(4, "订单结算"),
        成本核算(5, "成本核算"),
        单独输出(6, "单独输出"),
        财务统计(7, "财务统计"),
        配件统计(8, "配件统计"),
        组装单(9, "组装单"),

        编辑系列(201, "允许编辑系列及参数"),
        编辑型材颜色(202, "允许编辑型材颜色、玻璃花色、玻璃规格"),
        删除(203, "允许删除订单"),

        系列只读(204, "系列只读"),
        花色只读(205, "花色只读"),
        允许查看全部客户(220, "允许查看全部客户"),
        实景效果图(221, "实景效果图"),
        商城(601, "商城");

        public int value;
        public String name;

        CommonData$Permission(int v, String n) {
            value = v;
            name = n;
        }

        public static CommonData$Permission search(int value) {
            return l_2.T(values()).M(s -> s.value == value).d(效果图);
        }

        /**
         * Matches the name text field, not name(). 编辑系列 matches "允许编辑系列及参数", not "编辑系列".
         */
        public static CommonData$Permission search(String value) {
            return l_2.T(values()).M(s -> s.name.equals(value)).d(效果图);
        }
    }
