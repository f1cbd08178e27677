/*
 * Holds the data for a blanking PDF: order and customer header strings, font size, flags for
 * showing fittings and glass, and pages of window blanking entries. Pages are filled by weight.
 * PageInfo sums its entries' weights with an RxJava reduce, and canAddToPage accepts a new entry
 * only while the total stays at most 4 and the first two entries are not weighted 1 then 2.
 * groupItemInfo flattens an entry's item lists and cuts them into chunks sized by page position
 * and column layout.
 */
package com.veldator.design.dto.pdf;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class PdfBlankingVBean extends PdfBean {

    /**********************详细信息表格*************************/
    public String orderNo;
    public String orderName;
    public String orderRemark;
    public String customerName;
    public String address;
    public String phone;
    public String orderDate;
    public String totalArea;
    public String count;
    public String weight;
    public String glassArea;
    public String glassCount;
    public String totalPrice;
    public String customerInfo;
    public int fontSize;
    public boolean showFitting;//是否显示配件
    public boolean showGlass;//是否显示玻璃

    public List<PageInfo> page;

    public static class PageInfo {
        public List<BlankingInfo> blankingInfo;

        public PageInfo(List<BlankingInfo> blankingInfo) {
            this.blankingInfo = blankingInfo;
        }

        private int getWeightNumber() {
            // Blocks on a reduce that starts from 0, so an empty page gives 0.
            return Observable.fromIterable(blankingInfo).reduce(0, (integer, blankingInfo1) -> integer + blankingInfo1.weight).blockingGet();
        }

        /**
         * Example: entries weighing 2 and 1 total 3, and adding weight 1 reaches 4, which passes.
         * Entries weighing 1 and 2 also total 3, but the second test refuses them.
         */
        public boolean canAddToPage(int weight) {
            if (getWeightNumber() + weight > 4) {
                return false;
            }

            // The size check keeps get(1) in range for a page with a single entry.
            if (blankingInfo.size() > 1 && blankingInfo.get(0).weight == 1 && blankingInfo.get(1).weight == 2) {
                return false;
            }
            return true;
        }
    }

    public static class BlankingInfo {
        public String windowNo;
        public String count;
        public String img;
        public int weight;

        public List<List<BlankingItem>> itemInfo;

        // splits the flattened items into chunks sized by the page layout
        public List<List<BlankingItem>> groupItemInfo(boolean isDoubleColumn, boolean isLastInPage, int blankingListSize) {
            // Example: with blankingListSize 2, an entry last on its page gets chunks of 19 - 2 =
            // 17, a double-column entry (12 - 2) * 2 = 20, and any other entry 12 - 2 = 10.
            int maxItemCount;
            if (isLastInPage) {
                maxItemCount = 19 - blankingListSize;
            } else {
                if (isDoubleColumn) {
                    maxItemCount = 12 - blankingListSize;
                    maxItemCount = maxItemCount * 2;//换成双栏排版 没有单个配件了 所以可最多放24个

                } else {
                    maxItemCount = 12 - blankingListSize;
                }
            }

            // Items from all inner lists are joined in order before chunking, so only the last
            // chunk can be shorter. The computed size must stay above 0, because RxJava's buffer
            // rejects a count of 0 or less.
            return Observable.fromIterable(itemInfo).flatMapIterable(integers -> integers).buffer(maxItemCount).toList().blockingGet();
        }

        public List<BlankingItem> fittingInfo;
        public String otherInfo;

        public BlankingInfo() {
            // Each entry starts with weight 1, a quarter of the page limit of 4 used by
            // canAddToPage.
            weight = 1;
            otherInfo = "";
        }
    }

    public static class BlankingItem {
        public String title;
        public String name;
        public String blanking;
        public String info;

        public BlankingItem() {
            title = "";
            name = "";
            blanking = "";
            info = "";
        }
    }

    /**
     * fontSize defaults to 12 and both show flags to false, while page and customerInfo-related
     * lists stay null until assigned.
     */
    public PdfBlankingVBean() {

        orderNo = "";
        orderName = "";
        orderRemark = "";
        customerName = "";
        address = "";
        phone = "";
        orderDate = "";
        totalArea = "";
        count = "";
        weight = "";
        glassArea = "";
        glassCount = "";
        totalPrice = "";
        showFitting = false;
        showGlass = false;
        customerInfo = "";
        fontSize = 12;
    }


}
