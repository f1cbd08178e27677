/*
 * Holds the text of a cost accounting PDF: header fields, order count and area, grouped blanking
 * rows, glass and fitting rows, labour, transport, other and total costs, and total prices. Every
 * value is a String, so numbers arrive already formatted. The constructor sets the title to a
 * fixed heading, the other strings to empty and each list to a new ArrayList, so none of them
 * starts null.
 */
package com.veldator.design.dto.pdf;

import java.util.ArrayList;
import java.util.List;

public class PdfAccountingBean extends PdfBean {
    public String title;
    public String customerName;
    public String orderInfo;
    public String date;

    public String count;
    public String area;

    public List<BlankingGroup> blankingGroups;
    public List<GlassInfo> glassInfo;
    public List<FittingInfo> fittingInfo;

    public String costWorker;
    public String costTransport;
    public String costOther;
    public String costTotal;

    public String totalPricePerSM;//每平米总价
    public String totalPrice;


    /**
     * A named group of blanking rows that starts with an empty name and an empty list.
     */
    public static class BlankingGroup {
        public String groupName;
        public List<BlankingInfo> blankingInfo;

        public BlankingGroup() {
            groupName = "";
            blankingInfo = new ArrayList<>();
        }
    }

    /**
     * One profile row inside a BlankingGroup, with its length, weights, prices and cost as display
     * strings.
     */
    public static class BlankingInfo {
        public String name;
        public String code;
        public String length;
        public String unitWeight;
        public String totalWeight;
        public String unitPrice;
        public String totalPrice;
        public String cost;

        public BlankingInfo() {
            name = "";
            code = "";
            length = "";
            unitWeight = "";
            unitPrice = "";
            totalPrice = "";
            cost = "";
        }
    }

    /**
     * One glass row with area, prices and cost as display strings, all starting empty.
     */
    public static class GlassInfo {
        public String name;
        public String area;
        public String unitPrice;
        public String totalPrice;
        public String cost;

        public GlassInfo() {
            name = "";
            area = "";
            unitPrice = "";
            totalPrice = "";
            cost = "";
        }
    }

    /**
     * One fitting row with remark, unit, count, prices and cost as display strings, all starting
     * empty.
     */
    public static class FittingInfo {
        public String name;
        public String remark;
        public String unit;
        public String count;
        public String unitPrice;
        public String totalPrice;
        public String cost;

        public FittingInfo() {
            name = "";
            remark = "";
            unit = "";
            count = "";
            unitPrice = "";
            totalPrice = "";
            cost = "";
        }
    }

    /**
     * The implicit super call runs PdfBean's constructor first, so designer is also empty.
     */
    public PdfAccountingBean() {
        title = "成本核算单";
        customerName = "";
        orderInfo = "";
        date = "";

        count = "";
        area = "";

        blankingGroups = new ArrayList<>();
        glassInfo = new ArrayList<>();
        fittingInfo = new ArrayList<>();

        costWorker = "";
        costTransport = "";
        costOther = "";
        costTotal = "";

        totalPricePerSM = "";
        totalPrice = "";
    }


}
