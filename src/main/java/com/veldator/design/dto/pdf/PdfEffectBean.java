/*
 * Holds the data for an effect-image PDF: logo, customer info as title and text pairs, signature,
 * designer and approval captions, remarks, and pages of window entries. PageInfo applies the same
 * weight rule as the blanking PDF. canAdd accepts a window only while the summed weights stay at
 * most 4, and not after a first pair weighted 1 then 2.
 */
package com.veldator.design.dto.pdf;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class PdfEffectBean extends PdfBean {
    public String logo;

    public static class CustomerInfo {
        public String title;
        public String info;

        public CustomerInfo(String title, String info) {
            this.title = title;
            this.info = info;
        }
    }

    public List<CustomerInfo> customerInfo;

    /**********************详细信息表格*************************/
    public String customerSignTitle;
    public String designerTitle;
    public String approvalTitle;
    public String remarkImage;
    public String info;
    public String remark;

    public List<PageInfo> page;
    public boolean showDate;

    public static class PageInfo {
        public List<WindowInfo> windowInfo;

        public PageInfo(List<WindowInfo> windowInfo) {
            this.windowInfo = windowInfo;
        }

        /**
         * An empty page sums to 0, since the reduce starts there.
         */
        private int getWeightNumber() {
            return Observable.fromIterable(windowInfo).reduce(0, (integer, windowInfo1) -> integer + windowInfo1.weight).blockingGet();
        }

        public boolean canAdd(int weight) {
            if (getWeightNumber() + weight > 4) {
                return false;
            }

            if (windowInfo.size() > 1 && windowInfo.get(0).weight == 1 && windowInfo.get(1).weight == 2) {
                return false;
            }

            return true;
        }
    }

    public static class WindowInfo {
        public String windowNo;
        public String count;
        public String img;
        public int weight;
        public List<String> otherInfo;

        /**
         * Starts at weight 1, so four unchanged windows fill a page.
         */
        public WindowInfo() {
            weight = 1;
        }
    }

    /**
     * The signature caption has a newline after each character, so it prints one character per
     * line. showDate starts true, while logo, info, remark and the lists stay null.
     */
    public PdfEffectBean() {
        customerSignTitle = "客\n户\n签\n字";
        designerTitle = "设计师：";
        approvalTitle = "审批";
        remarkImage = "";
        showDate = true;
    }


}
