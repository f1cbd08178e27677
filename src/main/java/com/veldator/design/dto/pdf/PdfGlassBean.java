/*
 * Holds the data for a glass list PDF: the glass count, one row per glass with number, count,
 * size, type, money, position and info, and the order header fields. The constructor empties the
 * header strings but leaves glassCount and glassInfo null.
 */
package com.veldator.design.dto.pdf;

import java.util.List;

public class PdfGlassBean extends PdfBean {
    public String glassCount;
    public List<GlassInfo> glassInfo;

    public static class GlassInfo {
        public String number;
        public String count;
        public String area;
        public String width;
        public String height;
        public String type;
        public String money;
        public String position;
        public String info;
    }

    /**********************详细信息表格*************************/
    public String orderName;
    public String orderDate;
    public String totalArea;
    public String unitPrice;
    public String totalPrice;
    public String remark;

    public PdfGlassBean() {
        orderName = "";
        orderDate = "";
        unitPrice = "";
        totalArea = "";
        totalPrice = "";
        remark = "";
    }


}
