package com.veldator.design.dto.pdf;

import java.util.List;

/**
 * Data for the settlement PDF. pageWidth and pageHeight default to 0 and showRemark to false. logo
 * and both lists stay null until assigned.
 */
public class PdfSettlementBean extends PdfBean {

    public String title;
    public String barCode;
    public String topInfo;
    public String bottomInfo;//门窗汇总 配件汇总 布局所有字符串一行 用\n换行
    public int pageWidth;//分页打印 每页宽总宽度
    public int pageHeight;//分页打印 每页高总高度

    public List<WindowInfo> windowInfo;
    public List<FittingInfo> fittingInfo;

    public static class FittingInfo {
        public String name;// 配件名称
        public String unit;// 配件单位
        public String amount;//数量
        public String unitPrice;//单价
        public String totalPrice;//总价
    }

    public static class WindowInfo {
        public String number;//序号
        public String amount;//量
        public String unitPrice;//单价
        public String unit;//单位
        public String totalPrice;// 总价
        public String series;// 厂家系列
        public String width;// 宽
        public String height;// 高
        public String glassInfo;// 玻璃说明
        public String frameColor;// 型材颜色
        public String count;// 窗数
        public String remark;//备注

        /**
         * Empty constructor, so every field starts null.
         */
        public WindowInfo() {
        }
    }

    //门窗明细表格表额外数据
    public String logo; //logo图片
    public boolean showRemark;//是否打印备注|备注可以输入多行内容，每行末尾有个换行符{\n}，
    public String remark;

    /**********************详细信息表格*************************/
    public PdfSettlementBean() {
        title = "";
        barCode = "";
        topInfo = "";
        bottomInfo = "";
        remark = "";

    }


}
