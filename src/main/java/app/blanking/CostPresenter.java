/*
 * Builds a cost-accounting report for a set of windows and hands it to a PDF exporter.
 * showWindowLayout stores the windows and order, requests cost data and order settings together,
 * and on success derives the PDF file name, adds it to the view's list and calls buildReport.
 * updateWindowBounds stores the five rate and cost inputs and rebuilds. buildReport returns early
 * while costData is null, so those inputs may arrive before or after the data loads. Each build
 * prices profiles, glass and fittings per unit of total window area, adds the fixed costs, and
 * posts the export, which reports back through the view.
 */
package app.blanking;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.dto.ProfileClassU;
import com.veldator.design.base.dto.RequestParam;
import com.veldator.design.base.dto.Series;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.CostData;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.OrderSet;
import com.veldator.design.dto.RdlcCostFitting;
import com.veldator.design.dto.RdlcCostGlass;
import com.veldator.design.dto.Window;
import com.veldator.design.dto.pdf.PdfAccountingBean;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import api.service.CostDataApi;
import api.service.OrderApi;

import app.base.ui.BasePresenter;
import app.format.MiscUtils;
import app.pdf.PdfExporter;

import z7.ListCallback;

import app.config.AppConfig;
import app.session.UserSession;

import mcrj.view.StringListView;
import mcrj.view.WindowsLayoutView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.List;
import java.util.Locale;

public class CostPresenter extends BasePresenter<StringListView> implements WindowsLayoutView {

    /**
     * Set in onResponses as "成本核算单_" plus the contact, the order-derived parts and ".pdf";
     * buildReport prefixes it with AppConfig.pdfDir.
     */
    public String fileName;
    /**
     * Null until the first successful load; buildReport treats null as "not ready yet".
     */
    public CostData costData;
    public List<Window> windows;
    public Order order;

    /**
     * Percentages applied as loss factors: a value of 20 divides profile lengths or glass areas by
     * 0.8.
     */
    public float profileRatio = 0;
    public float glassRatio = 0;
    public float workCost1m = 0;

    /**
     * Added as-is to costTotal, which is then counted into the per-square-metre total alongside
     * workCost1m.
     */
    public float transCostPrice = 0;
    public float otherCostPrice = 0;

    public CostPresenter(StringListView view) {
        super(view);
    }


    /**
     * Grosses the glass area up by glassRatio, scales it by 1e6 and rounds it, then prices it.
     * Example: Area 2,000,000 and glassRatio 20 give 2,000,000 / 0.8 / 1e6 = 2.5; Price 100 gives
     * totalPrice "250.00"; a totalWidth of 10 gives cost "25.00".
     */
    private PdfAccountingBean.GlassInfo createGlassInfo(double totalWidth, RdlcCostGlass costGlass) {
        PdfAccountingBean.GlassInfo glassData = new PdfAccountingBean.GlassInfo();
        glassData.name = costGlass.ColorStyle;

        // 总玻璃面积
        var area = MiscUtils.roundToFloat(costGlass.Area / (1 - glassRatio / 100) / 1e6, 2);
        glassData.area = MiscUtils.formatFloat(area, 2);

        // 玻璃单价
        glassData.unitPrice = MiscUtils.formatFloat(costGlass.Price, 1);

        // 玻璃总价格
        glassData.totalPrice = MiscUtils.formatFloat(costGlass.Price * area, 2);

        // 每平米玻璃成本
        var cost = MiscUtils.parseFloat(glassData.totalPrice) / totalWidth;
        // Cost is taken from the already formatted total, so its two-decimal rounding carries into
        // the per-area figure.
        glassData.cost = MiscUtils.formatFloat(cost, 2);

        return glassData;
    }

    /**
     * Takes the Disposable only to fit doOnSubscribe as a method reference; the argument is
     * ignored.
     */
    private void showLoading(Disposable d) {
        view.showLoading("加载中...", false);
    }

    /**
     * A false result shows the failure message; an exception from the exporter instead reaches the
     * subscribe error handler.
     */
    private void onPdfGenerated(String fileName, Boolean result) {
        if (result) {
            view.removeItem(fileName);
        } else {
            view.showMessage("生成pdf失败！");
        }
    }

    private void dismissLoading() {
        view.dismissLoading();
    }

    /**
     * The export runs on the Schedulers.io() scheduler and the result is handled on the main
     * thread. On success the path is removed from the list. doFinally hides the loader on success
     * and on error alike.
     */
    private void generatePdfAsync(String fileName, PdfAccountingBean pdfData) {
        // The emitted value only starts the chain; map ignores it and uses the method parameters
        // directly.
        Observable.just(fileName)
                .doOnSubscribe(this::showLoading) // 显示加载
                .observeOn(Schedulers.io())
                .map(it -> PdfExporter.exportAccountingPdf(fileName, pdfData))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(it -> onPdfGenerated(fileName, it))
                .doFinally(this::dismissLoading)
                .subscribe(it -> { }, error -> view.showMessage("生成pdf失败！"));
    }

    /**
     * Called with the windows to cost; stores them and the order first, because buildReport reads
     * both.
     */
    @Override
    public void showWindowLayout(List<Window> windows, Order order) {
        this.windows = windows;
        this.order = order;

        // Joins window Ids with commas, e.g. Ids 7, 9 and 12 give "7,9,12". An empty windows list
        // leaves reduce empty, and blockingGet then returns null.
        var requestParam = new RequestParam(Observable.fromIterable(windows)
                .map(it -> it.Id)
                .reduce((it1, it2) -> it1 + "," + it2)
                .blockingGet());

        // Collects the two request sources in a fixed order; onResponses reads index 0 as cost
        // data and index 1 as order settings.
        var res = Observable.just(
                dataManager.api(CostDataApi.class).createCostData(JSON.toJSONString(requestParam)),
                dataManager.api(OrderApi.class).fetchOrderSet()
        ).toList().blockingGet();

        var callback = new ListCallback() {
            @Override
            public void onResponses(String tag, List<IResponse> responses) {
                // 判断是否出错，出错终止页面
                var isError = Observable.fromIterable(responses)
                        .any(it -> it.Result != 1)
                        .blockingGet();
                // Any response whose Result is not 1 counts as failure; the screen closes before
                // costData is set, so no report is built.
                if (isError) {
                    view.showMessage("初始化基础信息失败，请重新进入");
                    view.finish();
                    return;
                }

                // 保存成本核算信息
                costData = (CostData) responses.get(0).ItemValues;

                // 根据订单设置文件名
                fileName = "成本核算单_" + order.customer.getContact() + "_";
                // With no settings object the name uses Number followed by Title.
                Object tempItem = responses.get(1).ItemValues;
                if (tempItem == null) {
                    fileName += (order.Number + order.Title);
                } else {
                    var orderSet = (OrderSet) tempItem;
                    // A null or empty FileName adds nothing, leaving the name as the prefix,
                    // contact and ".pdf".
                    if (!TextUtils.isEmpty(orderSet.FileName)) {
                        // FileName is a comma-separated list of two-character tokens. Tokens of
                        // any other length, or with a second character of '0', are skipped.
                        fileName += Observable.fromArray(orderSet.FileName.split(","))
                                .map(String::toCharArray)
                                .filter(it -> it.length == 2)
                                .filter(it -> it[1] != '0')
                                .map(it -> it[0])
                                .reduce("", (str, item) -> {
                                    // The first character is compared as a digit: '1' appends
                                    // Number, '2' appends Title, '3' appends Detail, and any other
                                    // character appends nothing.
                                    str += item == '1' ? order.Number : (item == '2' ? order.Title : item == '3' ? order.Detail : "");
                                    // Example: "10,21,32" skips "10", then appends Title for "21"
                                    // and Detail for "32".
                                    return str;
                                })
                                .blockingGet();

                    }
                }
                fileName += ".pdf";

                // The entry stays listed until generatePdfAsync reports a successful export and
                // removes it.
                view.addItem(fileName);

                // First build; any ratios already set through updateWindowBounds are used.
                buildReport();
            }

            // A request error also closes the screen, since the report cannot be built without
            // cost data.
            @Override
            public void logError(String tag, String errorMsg) {
                view.dismissLoading();
                view.showMessage("初始化基础信息失败，请重新进入");
                view.finish();
            }

            @Override
            public void showLoading(String tag) {
                view.showLoading("加载中", false);
            }

            @Override
            public void hideLoading(String tag) {
                view.dismissLoading();
            }
        };

        dataManager.executeAll(res, "loadAccountingData", callback);
    }

    /**
     * Parameters map in order onto the five fields and match the order getWindowCoordinates
     * returns; every call rebuilds and re-exports once costData is loaded.
     */
    @Override
    public void updateWindowBounds(float consumptionRate, float lossRate, float laborCost, float logisticsCost, float additionalCost) {
        profileRatio = consumptionRate;
        glassRatio = lossRate;
        workCost1m = laborCost;
        transCostPrice = logisticsCost;
        otherCostPrice = additionalCost;

        buildReport();
    }

    /**
     * Index 0 to 4: profileRatio, glassRatio, workCost1m, transCostPrice, otherCostPrice.
     */
    @Override
    public float[] getWindowCoordinates() {
        return new float[] {profileRatio, glassRatio, workCost1m, transCostPrice, otherCostPrice};
    }

    /**
     * Writes Amount and Cost back into the passed fittingCost before building the row. Example:
     * CountWin 4, Price 12.5 and totalArea 10 give totalPrice "50.00" and cost "5.00".
     */
    public static PdfAccountingBean.FittingInfo createFittingInfo(double totalArea, RdlcCostFitting fittingCost) {
        fittingCost.Amount = fittingCost.CountWin * fittingCost.Price;
        fittingCost.Cost = fittingCost.Amount / totalArea;

        // 创建每一项配件
        PdfAccountingBean.FittingInfo fitting = new PdfAccountingBean.FittingInfo();
        fitting.name = fittingCost.CustomName;
        fitting.remark = fittingCost.Style;
        fitting.unit = fittingCost.Unit;
        fitting.count = MiscUtils.formatCount(fittingCost.CountWin);
        fitting.unitPrice = MiscUtils.formatFloat(fittingCost.Price, 1);

        // 总价
        var totalPrice = fittingCost.Price * fittingCost.CountWin;
        fitting.totalPrice = MiscUtils.formatFloat(totalPrice, 2);

        // 成本
        double cost = MiscUtils.parseFloat(fitting.totalPrice) / totalArea;
        fitting.cost = MiscUtils.formatFloat(cost, 2);


        return fitting;
    }

    /**
     * Keeps only the profile units of this series; createBlankingInfo may emit nothing for a unit,
     * so the group can hold just the appended total row.
     */
    private PdfAccountingBean.BlankingGroup createBlankingGroup(double totalWidth, Series profileSeries) {
        var groupList = Observable.fromIterable(costData.profileUs)
                .filter(it -> it.SeriesId.equals(profileSeries.Id))
                // 型材信息
                .flatMap(it -> createBlankingInfo(totalWidth, it))
                .toList()
                .blockingGet();

        // 添加合计信息
        var t = new PdfAccountingBean.BlankingInfo();
        t.name = "合计";
        // Totals are summed from the parsed display strings, so they add the rounded row values.
        t.totalWeight = MiscUtils.roundToFloatStr(Observable.fromIterable(groupList)
                .map(it -> MiscUtils.parseFloat(it.totalWeight))
                .reduce(0f, (it1, it2) -> it1 + it2)
                .blockingGet(), 1);
        t.totalPrice = MiscUtils.roundToFloatStr(Observable.fromIterable(groupList)
                .map(it -> MiscUtils.parseFloat(it.totalPrice))
                .reduce(0f, (it1, it2) -> it1 + it2)
                .blockingGet(), 2);
        t.cost = MiscUtils.roundToFloatStr(Observable.fromIterable(groupList)
                .map(it -> MiscUtils.parseFloat(it.cost))
                .reduce(0f, (it1, it2) -> it1 + it2)
                .blockingGet(), 2);
        groupList.add(t);

        // 创建Blanking型材分组
        // 核算：型材
        var g = new PdfAccountingBean.BlankingGroup();
        g.blankingInfo = groupList;
        g.groupName = "型材列表(" + profileSeries.Name + ")";
        return g;
    }

    /**
     * Returns an ObservableSource so flatMap can drop units with no matching window profiles. A
     * profile matches when its ProfileClassUId occurs anywhere in the lower-cased Ids text.
     */
    private ObservableSource<PdfAccountingBean.BlankingInfo> createBlankingInfo(double totalWidth, ProfileClassU profileUnit) {
        var profilesList = Observable.fromIterable(costData.winProfiles)
                .filter(it1 -> profileUnit.Ids.toLowerCase(Locale.getDefault()).contains(it1.ProfileClassUId))
                .toList()
                .blockingGet();

        if(profilesList.size() == 0) {
            return Observable.empty();
        }

        // Example: WidthL 1500, WinCount 2 and profileRatio 25 give 1500 / 0.75 * 2 = 4000; summed
        // over matching profiles and divided by 1000 this shows as length "4.0".
        float totalLength = Observable.fromIterable(profilesList)
                .map(it -> {
                    // 获得每种型材的长度
                    var currLen = it.WidthL / (1 - profileRatio / 100) * it.WinCount;
                    // 获得总长度
                    return (float) currLen;
                })
                .reduce(0f, (it1, it2) -> it1 + it2)
                .blockingGet();

        var info = new PdfAccountingBean.BlankingInfo();

        // 型材名称
        info.name = profileUnit.CostomName;
        info.code = profileUnit.CodeName;

        // 型材长度(m)
        info.length = MiscUtils.roundToFloatStr(totalLength / 1000, 1);

        // 每米重量(kg/m)
        info.unitWeight = MiscUtils.formatFloat(profileUnit.Weight, 2);

        // 型材总重量(kg)
        var totalWeight = MiscUtils.roundFloat(MiscUtils.parseFloat(info.unitWeight) * MiscUtils.parseFloat(info.length), 1);
        // Weight is unit weight times length, both read back from their rounded strings: 1.2 kg/m
        // over 4.0 gives 4.8.
        info.totalWeight = MiscUtils.formatFloat(totalWeight, 1);

        // 每kg价格(元/kg)
        info.unitPrice = MiscUtils.formatFloat(profileUnit.Price, 1);

        // 型材总价格（元）
        var totalPrice = MiscUtils.roundToFloat(totalWeight * profileUnit.Price, 1);
        // Continuing the example, Price 20 gives totalPrice "96.00", and a totalWidth of 10 gives
        // cost "9.60".
        info.totalPrice = MiscUtils.formatFloat(totalPrice, 2);

        // 每平米型材成本
        var cost = totalPrice / totalWidth;
        info.cost = MiscUtils.formatFloat(cost, 2);

        return Observable.just(info);
    }

    /**
     * Called after loading and after each input change; relies on windows and order having been
     * set by showWindowLayout before costData.
     */
    public void buildReport() {
        // 配置还没有初始化时，稍后再刷新数据
        if (costData == null) {
            // Returning here is harmless because onResponses calls buildReport again once the data
            // is stored.
            return;
        }

        // 总面积
        var totalArea = MiscUtils.roundToFloat(Observable.fromIterable(windows)
                .map(it -> it.AllArea)
                .reduce(0.0, (it1, it2) -> it1 + it2)
                .blockingGet(), 2);

        // 总窗数
        var totalWinCount = Observable.fromIterable(windows)
                .map(it -> it.Count)
                .reduce(0, (it1, it2) -> it1 + it2)
                .blockingGet();

        // 合计
        var accountingInfo = new PdfAccountingBean();

        // 客户姓名
        accountingInfo.customerName = order.customer.getContact();

        // 合同名称
        accountingInfo.orderInfo = order.Number + order.Title;

        // 时间
        var str = order.AddDate.replace("T", " ");
        // Keeps the first 16 characters, which for ISO-8601 text is the date plus hours and
        // minutes; shorter text makes substring throw.
        accountingInfo.date = str.substring(0, 16);


        // 总窗数
        accountingInfo.count = totalWinCount + "";

        // 一共多少平方
        accountingInfo.area = MiscUtils.formatFloat(totalArea, 2);

        accountingInfo.designer = UserSession.getUser().getName();


        // One profile group per series, each divided by the same rounded total area.
        List<PdfAccountingBean.BlankingGroup> blankingGroupsList = Observable.fromIterable(costData.seriesList)
                .map(profileSeries -> createBlankingGroup(totalArea, profileSeries))
                .toList()
                .blockingGet();


        accountingInfo.blankingGroups = blankingGroupsList;

        // 玻璃信息
        if (costData.rdlcCostGlasses != null) {
            // A null glass list leaves glassInfo unset, and the per-square-metre sum then skips
            // glass.
            var glassInfo = Observable.fromIterable(costData.rdlcCostGlasses)
                    .map(it -> createGlassInfo(totalArea, it))
                    .toList()
                    .blockingGet();
            accountingInfo.glassInfo = glassInfo;

            // 玻璃合计
            var t = new PdfAccountingBean.GlassInfo();
            t.name = "合计";
            t.area = MiscUtils.roundToFloatStr(Observable.fromIterable(glassInfo)
                    .map(it -> MiscUtils.parseFloat(it.area))
                    .reduce(0f, (it1, it2) -> it1 + it2)
                    .blockingGet(), 2);
            t.totalPrice = MiscUtils.roundToFloatStr(Observable.fromIterable(glassInfo)
                    .map(it -> MiscUtils.parseFloat(it.totalPrice))
                    .reduce(0f, (it1, it2) -> it1 + it2)
                    .blockingGet(), 2);
            t.cost = MiscUtils.roundToFloatStr(Observable.fromIterable(glassInfo)
                    .map(it -> MiscUtils.parseFloat(it.cost))
                    .reduce(0f, (it1, it2) -> it1 + it2)
                    .blockingGet(), 2);

            // The total row is added to the list already assigned to the report, so it is included
            // in the export.
            glassInfo.add(t);
        }

        // 配件信息
        if (costData.rdlcCostFittings != null) {
            var fittingInfo = Observable.fromIterable(costData.rdlcCostFittings)
                    .map(it -> createFittingInfo(totalArea, it))
                    .toList()
                    .blockingGet();
            accountingInfo.fittingInfo = fittingInfo;


            // 配件合计
            var t = new PdfAccountingBean.FittingInfo();
            t.name = "合计";
            t.totalPrice = MiscUtils.roundToFloatStr(Observable.fromIterable(fittingInfo)
                    .map(it -> MiscUtils.parseFloat(it.totalPrice))
                    .reduce(0f, (it1, it2) -> it1 + it2)
                    .blockingGet(), 2);
            t.cost = MiscUtils.roundToFloatStr(Observable.fromIterable(fittingInfo)
                    .map(it -> MiscUtils.parseFloat(it.cost))
                    .reduce(0f, (it1, it2) -> it1 + it2)
                    .blockingGet(), 2);
            fittingInfo.add(t);
        }


        // 工人费用
        accountingInfo.costWorker = MiscUtils.roundToFloatStr(workCost1m, 2);

        // 运费
        accountingInfo.costTransport = MiscUtils.roundToFloatStr(transCostPrice, 2);

        // 其他
        accountingInfo.costOther = MiscUtils.roundToFloatStr(otherCostPrice, 2);

        // 成本总计
        accountingInfo.costTotal = MiscUtils.roundToFloatStr(otherCostPrice + transCostPrice + workCost1m, 2);

        // 每平米合计费用
        var totalPricePerSM = Observable.fromIterable(accountingInfo.blankingGroups)
                .flatMap(it -> Observable.fromIterable(it.blankingInfo))
                .filter(it -> it.name.equals("合计"))
                .map(it -> it.cost)
                .concatWith(accountingInfo.fittingInfo == null ? Observable.<String>empty() : Observable.fromIterable(accountingInfo.fittingInfo)
                        .filter(it -> it.name.equals("合计"))
                        .map(it -> it.cost))
                .concatWith(accountingInfo.glassInfo == null ? Observable.<String>empty() : Observable.fromIterable(accountingInfo.glassInfo)
                        .filter(it -> it.name.equals("合计"))
                        .map(it -> it.cost))
                .startWithItem(accountingInfo.costTotal)
                .map(MiscUtils::parseDouble)
                .reduce(0.0, (it1, it2) -> it1 + it2)
                .blockingGet();
        // Sums costTotal with the cost of every "合计" row from profiles, fittings and glass.
        // Example: costTotal 30, profiles 9.6, fittings 5 and glass 25 give "69.60".
        accountingInfo.totalPricePerSM = MiscUtils.formatFloat(totalPricePerSM, 2);

        // 合计费用
        var totalPrice = totalPricePerSM * totalArea;
        // Scales the per-area figure back up: 69.6 over an area of 10 gives "696.00".
        accountingInfo.totalPrice = MiscUtils.formatFloat(totalPrice, 2);

        // 生成pdf
        String path = AppConfig.pdfDir + fileName;
        // new Handler() binds to the calling thread's Looper; post defers the export to a later
        // message, so buildReport returns before loading is shown.
        new Handler().post(() -> {
            generatePdfAsync(path, accountingInfo);
        });
    }

}
