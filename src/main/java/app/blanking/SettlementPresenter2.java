/*
 * Builds a settlement PDF for one order from its window rows, fittings and the user's page
 * settings. load stores the order and both lists in fields, then fetches the settings. onSuccess
 * creates default settings when none exist and reloads, or keeps the settings and calls
 * buildSettlementPdf. saveSettings sends new settings and, once they are stored, reloads the same
 * way, so load must have run first to fill the fields it reuses. buildSettlementPdf assembles a
 * header line, rows per window and fitting, and a totals footer, then posts generatePdfAsync,
 * which exports on an io thread.
 */
package app.blanking;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.Fitting;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.OrderPricePageSet;
import com.veldator.design.dto.WindowAmont;
import com.veldator.design.dto.pdf.PdfSettlementBean;

import io.reactivex.rxjava3.disposables.Disposable;

import api.service.FittingApi;

import app.base.ui.BasePresenter;

import app.format.MiscUtils;

import app.pdf.PdfExporter;

import app.config.AppConfig;
import app.session.UserSession;

import mcrj.view.DeleteView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class SettlementPresenter2 extends BasePresenter<DeleteView> {
    public Order order;
    public List<WindowAmont> windowList;
    public List<Fitting> fittingList;
    /**
     * Null until a load or save supplies it. buildSettlementPdf reads it without a check, so it
     * runs only after the "loadSettlement" reply has set it.
     */
    public OrderPricePageSet pageSet;

    public SettlementPresenter2(DeleteView view) {
        super(view);
    }

    /**
     * The arguments are kept in fields because the "addSettings" and "updateSettings" replies call
     * load again with them.
     */
    public void load(Order order, List<WindowAmont> windowAmontList, List<Fitting> fittingList) {
        this.order = order;
        windowList = windowAmontList;
        this.fittingList = fittingList;
        Observable stream = dataManager.api(FittingApi.class)
                .fetchOrderPricePageSet();
        dataManager.request(stream, "loadSettlement", this);
    }

    /**
     * pageSet takes the new settings before the server replies; on success, load fetches them
     * again and replaces it.
     */
    public void saveSettings(OrderPricePageSet set) {
        pageSet = set;
        Observable stream = dataManager.api(FittingApi.class)
                .updateOrderPricePageSet(JSON.toJSONString(set));
        dataManager.request(stream, "updateSettings", this);
    }

    public void buildSettlementPdf() {
        PdfSettlementBean bean = new PdfSettlementBean();
        // The stored size is scaled by 10 × 17 / 6 and truncated to int. A BodyWidth of 21 gives
        // 210, then 3570, then 595.
        bean.pageWidth = (int) (pageSet.BodyWidth * 10f * 17f / 6f);
        bean.pageHeight = (int) (pageSet.BodyHeight * 10f * 17f / 6f);
        bean.logo = pageSet.ShowLogo ? UserSession.getCompany().LogoImg64 : "";
        // An empty or "default" Title builds the title from the company name plus a fixed
        // settlement suffix. Any other Title is used as typed.
        if (pageSet.Title.isEmpty() || pageSet.Title.equals("default")) {
            if (UserSession.getCompany() != null) {
                bean.title = UserSession.getCompany().getName();
            }
            bean.title += "—结算单";
        } else {
            bean.title = pageSet.Title;
        }
        bean.barCode = TextUtils.isEmpty(pageSet.Img) ? "" : pageSet.Img;
        bean.remark = pageSet.Remark;
        // The remark prints only when getPageSize() is 0 and ShowRemark is set.
        bean.showRemark = pageSet.getPageSize() == 0 && pageSet.ShowRemark;

        // Each enabled item is appended with four trailing spaces. With only ShowOrderNum and
        // ShowToday set, the line is the order number label and value, four spaces, then the date
        // label and today's date.
        StringBuilder sb = new StringBuilder();
        if (pageSet.ShowOrderNum) {
            sb.append("单号：").append(order.Number).append("    ");
        }
        if (pageSet.ShowOrderTitle) {
            sb.append("项目地址：").append(order.Title).append("    ");
        }
        if (pageSet.ShowCustomerName) {
            sb.append("客户：").append(order.customer.getContact()).append("    ");
        }
        if (pageSet.ShowCustomerTel) {
            sb.append("客户电话：").append(order.customer.getPhoneNumber()).append("    ");
        }
        if (pageSet.ShowOrderTime) {
            // substring(0, 10) needs Time to be at least ten characters long and keeps its first
            // ten, such as the date part of a "yyyy-MM-dd HH:mm:ss" string.
            sb.append("订单时间：").append(order.Time.substring(0, 10)).append("    ");
        }
        if (pageSet.ShowToday) {
            sb.append("当前日期：").append(TimeUtils.getNowString(
                    new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        }
        bean.topInfo = sb.toString();
        // flatMap is used because one window can yield up to three rows: its own row, a window
        // part and a door part. With no scheduler, the chain and blockingGet run on this thread.
        bean.windowInfo = Observable.fromIterable(windowList)
                .flatMap(SettlementPresenter2::buildWindowInfo)
                .toList().blockingGet();

        bean.fittingInfo = Observable.fromIterable(fittingList)
                .map(SettlementPresenter2::buildFittingInfo)
                .toList().blockingGet();

        // Collects windows priced by weight with WeightType 1.0. When any exist, only the first
        // one feeds the weight, amount and unpaid totals below.
        List<WindowAmont> filtered = Observable.fromIterable(windowList)
                .filter(SettlementPresenter2::isWeightedItem)
                .toList().blockingGet();

        sb = new StringBuilder();
        // Sums Type0Area from 0.0, so an empty list gives 0. Areas of 1.5 and 2.25 give 3.75
        // before two-decimal formatting.
        if (pageSet.ShowArea) {
            String area = Observable.fromIterable(windowList)
                    .map(SettlementPresenter2::windowArea)
                    .reduce(0.0, SettlementPresenter2::sumArea)
                    .map(SettlementPresenter2::formatNumber)
                    .blockingGet();
            sb.append("总面积：").append(area).append("㎡    ");
        }
        if (pageSet.ShowWeight) {
            // With a weighted item, the total is that single item's RealWeight, not a sum.
            // Otherwise all RealWeight values are added, so 10 kg and 20 kg give 30.
            double totalWeight = filtered.size() > 0
                    ? filtered.get(0).RealWeight
                    : Observable.fromIterable(windowList)
                    .map(SettlementPresenter2::windowWeight)
                    .reduce(0.0, SettlementPresenter2::sumWeight)
                    .blockingGet();
            sb.append("总重：").append(MiscUtils.formatDoubleScale(totalWeight, 2)).append("kg    ");
        }
        // The conditional binds looser than +, so the fitting sum is added only in the else
        // branch. A weighted item with Type0Price 12 and RealWeight 30 gives 360. Window amounts
        // of 500 and 300 plus one fitting of 2 × 25 give 850.
        if (pageSet.ShowAmount) {
            // fittings are only added when no item is priced by total weight
            double totalAmount = filtered.size() > 0
                    ? filtered.get(0).Type0Price * filtered.get(0).RealWeight
                    : Observable.fromIterable(windowList)
                    .map(SettlementPresenter2::windowTotal)
                    .reduce(0.0, SettlementPresenter2::sumTotal)
                    .blockingGet()
                    + Observable.fromIterable(fittingList)
                    .map(SettlementPresenter2::fittingAmount)
                    .reduce(0.0, SettlementPresenter2::sumFittingAmount)
                    .blockingGet();
            sb.append("总金额：")
                    .append(MiscUtils.formatDoubleScale(totalAmount, 2))
                    .append("元    ");
        }
        if (pageSet.ShowFrontMoney) {
            sb.append("已付定金：").append(MiscUtils.formatDoubleScale(order.FrontMoney, 2))
                    .append("元    ");
        }
        // Unpaid repeats the total-amount rule on its own, so it still works when ShowAmount is
        // off. A total of 850 with FrontMoney 100 prints 750.
        if (pageSet.ShowNonPay) {
            double amountToPay;
            if (filtered.size() > 0) {
                amountToPay = filtered.get(0).Type0Price * filtered.get(0).RealWeight;
            } else {
                double windowAmountSum = Observable.fromIterable(windowList)
                        .map(SettlementPresenter2::windowAmount)
                        .reduce(0.0, SettlementPresenter2::sumWindowAmount)
                        .blockingGet();
                amountToPay = Observable.fromIterable(fittingList)
                        .map(SettlementPresenter2::fittingValue)
                        .reduce(0.0, SettlementPresenter2::sumFittingValue)
                        .blockingGet() + windowAmountSum;
            }
            sb.append("未付款：")
                    .append(MiscUtils.formatDoubleScale(amountToPay - order.FrontMoney, 2))
                    .append("元    ");
        }
        bean.bottomInfo = sb.toString();
        // The file name embeds the order title, and the PDF is placed in AppConfig.pdfDir.
        String path = AppConfig.pdfDir + "结算单_" + order.Title + ".pdf";
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one. The post runs generation on a later turn of that loop.
        new Handler().post(() -> generatePdfAsync(path, bean));
    }

    /**
     * Builds one fitting row. Count 3 at Price 2.5 gives a unit price of 2.5 and a total of 7.5,
     * both with two-decimal formatting.
     */
    public static PdfSettlementBean.FittingInfo buildFittingInfo(Fitting f) throws Throwable {
        PdfSettlementBean.FittingInfo o = new PdfSettlementBean.FittingInfo();
        o.name = f.Name;
        o.amount = "" + f.Count;
        o.unit = f.Unit;
        o.unitPrice = MiscUtils.formatDoubleScale(f.Price, 2);
        o.totalPrice = MiscUtils.formatDoubleScale(f.Price * f.Count, 2);
        return o;
    }

    /**
     * Computes the same product as fittingValue; one feeds the total amount and the other the
     * unpaid sum.
     */
    public static Double fittingAmount(Fitting f) throws Throwable {
        return f.Count * f.Price;
    }

    public static Double fittingValue(Fitting fitting) throws Throwable {
        return fitting.Count * fitting.Price;
    }

    /**
     * Each reducer below adds two Doubles and is used with a 0.0 seed, so an empty list sums to
     * 0.0.
     */
    public static Double sumFittingValue(Double a, Double b) throws Throwable {
        return a + b;
    }

    public static Double windowWeight(WindowAmont w) throws Throwable {
        return w.RealWeight;
    }

    public static Double sumWeight(Double a, Double b) throws Throwable {
        return a + b;
    }

    public static Double windowTotal(WindowAmont w) throws Throwable {
        return w.Amount;
    }

    public static Double sumTotal(Double a, Double b) throws Throwable {
        return a + b;
    }

    public static Double windowArea(WindowAmont w) throws Throwable {
        return w.Type0Area;
    }

    public static Double sumArea(Double a, Double b) throws Throwable {
        return a + b;
    }

    public static String formatNumber(Double d) throws Throwable {
        return MiscUtils.formatDoubleScale(d, 2);
    }

    /**
     * WeightType is compared to 1.0 exactly. PriceType 3 items with any other WeightType are not
     * counted as weighted here.
     */
    public static boolean isWeightedItem(WindowAmont w) throws Throwable {
        return w.PriceType == 3 && w.WeightType == 1.0;
    }

    public static Double windowAmount(WindowAmont w) throws Throwable {
        return w.Amount;
    }

    public static Double sumWindowAmount(Double a, Double b) throws Throwable {
        return a + b;
    }

    public static Double sumFittingAmount(Double a, Double b) throws Throwable {
        return a + b;
    }

    /**
     * Loading is shown on subscribe. Export runs on Schedulers.io() and the result is
     * handled on the main thread. doFinally dismisses loading on both success and error.
     */
    private void generatePdfAsync(String path, PdfSettlementBean bean) {
        // map ignores the emitted string and uses the captured path. A false export result reaches
        // onPdfGenerated, and a thrown exception reaches the error handler; both paths end in
        // doFinally.
        Observable.just(path)
                .doOnSubscribe(this::showLoading)
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(str -> generatePdf(path, bean, str))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> onPdfGenerated(path, result))
                .doFinally(this::dismissLoading)
                .subscribe(result -> { }, error -> view.showMessage("生成pdf失败！"));
    }

    public static Boolean generatePdf(String path, PdfSettlementBean bean, String str) throws Throwable {
        return PdfExporter.exportSettlementPdf(path, bean);
    }

    /**
     * The Disposable parameter is unused; it lets the method serve as doOnSubscribe's consumer.
     */
    private void showLoading(Disposable disposable) throws Throwable {
        view.showProgress("加载中...", false);
    }

    private void dismissLoading() throws Throwable {
        view.hideProgress();
    }

    /**
     * On success, the file path is passed to view.showDeleted.
     */
    private void onPdfGenerated(String path, Boolean result) throws Throwable {
        if (result) {
            view.showDeleted(path);
        } else {
            view.showMessage("生成pdf失败！");
        }
    }

    /**
     * Picks the row layout by PriceType. 0 bills area Type0Area in ㎡. 2 bills count Type1Area per
     * piece. 3 bills weight in kg. Any other value bills Type3Area1 in ㎡ and may add window-part
     * and door-part rows after the main one.
     */
    public static ObservableSource<PdfSettlementBean.WindowInfo> buildWindowInfo(WindowAmont w2) throws Throwable {
        PdfSettlementBean.WindowInfo o = new PdfSettlementBean.WindowInfo();
        o.number = w2.WindowName;
        o.width = MiscUtils.formatDoubleScale(w2.WindowWidth, 0);
        o.height = MiscUtils.formatDoubleScale(w2.WindowHeight, 0);
        // count always shows Type1Area, whatever the price type.
        o.count = "" + w2.Type1Area;
        o.frameColor = w2.WindowColor;
        o.series = w2.SeriesFullName;
        o.remark = w2.WinRemark;
        o.glassInfo = w2.GlassColor;
        o.unitPrice = MiscUtils.formatDoubleScale(w2.Type0Price, 2);
        if (w2.PriceType == 0) {
            o.amount = MiscUtils.formatDoubleScale(w2.Type0Area, 2);
            o.unit = "㎡";
            o.totalPrice = MiscUtils.formatDoubleScale(w2.Amount, 2);
            return Observable.just(o);
        }
        if (w2.PriceType == 2) {
            o.amount = MiscUtils.formatFloatScale(w2.Type1Area, 2);
            o.unit = "樘";
            o.totalPrice = MiscUtils.formatDoubleScale(w2.Amount, 2);
            return Observable.just(o);
        }
        if (w2.PriceType == 3) {
            o.unit = "kg";
            // Only WeightType 0 prints an amount and total here. Any other weight type prints "-"
            // in both columns, and WeightType 1.0 items are totalled in the footer instead.
            if (w2.WeightType == 0) {
                o.amount = MiscUtils.formatFloatScale(w2.Type1Area, 2);
                o.totalPrice = MiscUtils.formatDoubleScale(w2.Amount, 2);
            } else {
                o.amount = "-";
                o.totalPrice = "-";
            }
            return Observable.just(o);
        }
        o.amount = MiscUtils.formatDoubleScale(w2.Type3Area1, 2);
        o.unit = "㎡";
        // The total multiplies both values after each is rounded to two places. An area of 3.5 at
        // a price of 100 gives 350.
        o.totalPrice = MiscUtils.formatFloat(MiscUtils.roundToFloat(w2.Type3Area1, 2)
                * MiscUtils.roundToFloat(w2.Type0Price, 2));
        Observable<PdfSettlementBean.WindowInfo> stream = Observable.just(o);
        // extra rows for the sash (window) part and the door part
        if (w2.SashCount > 0) {
            // The window-part row appears only when SashCount exceeds DoorCount. With Type3SType
            // 1, SashCount 3 and DoorCount 1, it bills 2 units at Type3Price3; Type3SType 0 bills
            // SashArea minus DoorArea in ㎡.
            if (w2.SashCount - w2.DoorCount > 0) {
                PdfSettlementBean.WindowInfo w3 = new PdfSettlementBean.WindowInfo();
                w3.number = w2.WindowName + "(窗)";
                w3.width = MiscUtils.formatDoubleScale(w2.WindowWidth, 0);
                w3.height = MiscUtils.formatDoubleScale(w2.WindowHeight, 0);
                w3.count = "" + w2.Type1Area;
                w3.frameColor = w2.WindowColor;
                w3.series = w2.SeriesFullName;
                w3.glassInfo = w2.GlassColor;
                w3.unitPrice = MiscUtils.formatDoubleScale(w2.Type3Price3, 2);
                w3.amount = MiscUtils.formatDoubleScale(w2.Type3SType == 0
                        ? w2.SashArea - w2.DoorArea : w2.SashCount - w2.DoorCount, 2);
                w3.unit = w2.Type3SType == 0 ? "㎡" : "个";
                // This total is built by string concatenation of the float product, not by
                // formatDoubleScale, so its decimals are not fixed at two.
                w3.totalPrice = "" + MiscUtils.roundToFloat(w2.Type3SType == 0
                        ? w2.SashArea - w2.DoorArea : w2.SashCount - w2.DoorCount, 2)
                        * MiscUtils.roundToFloat(w2.Type3Price3, 2);
                stream = stream.concatWith(Observable.just(w3));
            }
            // Nested under SashCount > 0, so no door row appears when SashCount is 0. Type3DType
            // picks DoorArea in ㎡ or DoorCount as units; for example, 2 doors at 300 give 600.
            if (w2.DoorCount > 0) {
                PdfSettlementBean.WindowInfo w4 = new PdfSettlementBean.WindowInfo();
                w4.number = w2.WindowName + "(门)";
                w4.width = MiscUtils.formatDoubleScale(w2.WindowWidth, 0);
                w4.height = MiscUtils.formatDoubleScale(w2.WindowHeight, 0);
                w4.count = "" + w2.Type1Area;
                w4.frameColor = w2.WindowColor;
                w4.series = w2.SeriesFullName;
                w4.glassInfo = w2.GlassColor;
                w4.unitPrice = MiscUtils.formatDoubleScale(w2.Type3Price4, 2);
                w4.amount = MiscUtils.formatDoubleScale(w2.Type3DType == 0
                        ? w2.DoorArea : w2.DoorCount, 2);
                w4.unit = w2.Type3DType == 0 ? "㎡" : "个";
                w4.totalPrice = "" + MiscUtils.roundToFloat(w2.Type3DType == 0
                        ? w2.DoorArea : w2.DoorCount, 2) * MiscUtils.roundToFloat(w2.Type3Price4, 2);
                // concatWith keeps the rows in the order main row, window part, door part.
                stream = stream.concatWith(Observable.just(w4));
            }
        }
        return stream;
    }

    @Override
    public void onSuccess(String type, IResponse data) {
        // A null ItemValues means no settings exist yet, so a default set tied to the user Id is
        // created. The "addSettings" reply then reloads, finds the settings and builds the PDF.
        if ("loadSettlement".equals(type)) {
            if (data.ItemValues == null) {
                pageSet = new OrderPricePageSet();
                pageSet.UserId = UserSession.getUser().Id;
                Observable stream = dataManager.api(FittingApi.class)
                        .createOrderPricePageSet(JSON.toJSONString(pageSet));
                dataManager.request(stream, "addSettings", this);
            } else {
                pageSet = (OrderPricePageSet) data.ItemValues;
                buildSettlementPdf();
            }
        } else if ("addSettings".equals(type)) {
            load(order, windowList, fittingList);
        } else if ("updateSettings".equals(type)) {
            view.showMessage("设置成功");
            // A saved change rebuilds the PDF by reloading with the stored order and lists.
            load(order, windowList, fittingList);
        }
    }
}
