/*
 * Builds a sample effect-picture PDF for a set of windows. Loading starts at showSampleWindows or
 * at showSampleInfo, which first fetches the customer and order, and both end in loadDrawing. The
 * "loadEffectDrawing" response is unpacked into sampleData, frames and series are attached to each
 * window, and default effect pictures are rendered. If every window got a picture, clearSamplePage
 * renders any pictures still missing for the chosen mode on an IO thread. generateSamplePdf then
 * packs windows into weighted pages, and exportPdfFile writes the file off the main thread. order,
 * remark and sampleData are shared state read by these steps, so loading must finish before PDF
 * generation.
 */
package app.blanking;

import android.text.TextUtils;

import app.base.ui.BasePresenter;
import app.cache.AppCache;
import z7.ApiCallback;
import z7.ListCallback;
import app.config.AppConfig;
import app.session.UserSession;
import app.connector.ImageExporter;
import app.connector.LayoutHelper;
import app.connector.WindowFrameConverter;
import app.connector.WindowSashLayout;
import app.frame.FrameShape;
import app.fragment.EffectRightFragment;
import app.pdf.PdfExporter;
import app.format.MiscUtils;
import mcrj.view.SamplePageView;
import mcrj.view.StatusView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.RequestParam;
import com.veldator.design.base.dto.Series;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.Customer;
import com.veldator.design.dto.Frame;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.SampleDefaultData;
import com.veldator.design.dto.SamplePageSet;
import com.veldator.design.dto.Window;
import com.veldator.design.dto.pdf.PdfEffectBean;

import api.service.CustomerApi;
import api.service.CuttingSampleApi;
import api.service.OrderApi;
import api.service.WindowApi;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ui.component.ComponentSize;
import ui.component.ComponentBorder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class SamplePdfPresenter extends BasePresenter<StatusView> implements SamplePageView {
    /**
     * Set by showSampleWindows or by the customer and order fetch in showSampleInfo.
     * generateSamplePdf and buildCustomerInfo read its fields and its customer.
     */
    public Order order;
    /**
     * Set and read through showSampleName and getSampleName, and copied into the PDF's remark.
     */
    public String remark;

    public SamplePdfPresenter(StatusView view) {
        super(view);
    }

    /**
     * This reducer is seeded with "" when collecting failures, so the output starts with a comma:
     * failing windows W1 and W2 give ",W1,W2".
     */
    public static String toWindownName(String windowNames, Window item) throws Throwable {
        return windowNames + "," + item.Name;
    }

    public static boolean isNoEffectPic(Window item) throws Throwable {
        return TextUtils.isEmpty(item.effectPicturePath);
    }

    /**
     * True when the picture for the chosen mode is missing. That is the sketch path when
     * useDinCheck is set and the plain effect path otherwise; such windows are re-rendered by
     * generateEffectPictures.
     */
    public static boolean isShowBefore(boolean useDinCheck, Window item) throws Throwable {
        if (useDinCheck && TextUtils.isEmpty(item.effectPictureWithSketchPath)) {
            return true;
        } else if (!useDinCheck && TextUtils.isEmpty(item.effectPicturePath)) {
            return true;
        } else
            return false;
    }

    private void showShowBefore(Disposable disposable) throws Throwable {
        view.showProgress("加载中...");
    }

    /**
     * Runs on the IO scheduler. It reuses the components built during loading when they are
     * present, and otherwise rebuilds them from the window with sash rules applied. If
     * buildAllLayouts returns null it shows a toast and returns with the path unset. The sketch
     * picture goes to "<Id>_sketch.jpg" and the plain one to "<Id>.jpg" under AppConfig.fileDir.
     */
    private void exportEffectPicture(boolean useDinCheck, Window item) throws Throwable {
        List ret;
        if (item.components == null) {
            ret = WindowFrameConverter.importWindow(item);
            WindowSashLayout.applyAllRules(ret);
            List<ComponentSize> layouts = LayoutHelper.buildAllLayouts(ret, 2f);
            if (layouts == null) {
                view.showToast("加载失败，请重试！");
                return;
            }
            ret.addAll(layouts);
        } else {
            ret = item.components;
        }

        String path = ImageExporter.exportWithFlag(ret, useDinCheck ? AppConfig.fileDir + item.Id + "_sketch.jpg" : AppConfig.fileDir + item.Id + ".jpg", item.GlassColor, item.GlassTypeId, useDinCheck);

        if (useDinCheck) {
            item.effectPictureWithSketchPath = path;
        } else {
            item.effectPicturePath = path;
        }
    }

    public static boolean isMatchForFrame(Window window, Frame frame) throws Throwable {
        return frame.WindowId.equals(window.Id);
    }

    //把属于该门窗的框从总列表中移到门窗上
    private void assignFrames(Window window) throws Throwable {
        // Frames match when frame.WindowId equals window.Id. Removing the matches from listFrame
        // shrinks the pool searched for each following window.
        List<Frame> frames = window.Frames = Observable.fromIterable(sampleData.listFrame).filter(frame -> isMatchForFrame(window, frame)).toList().blockingGet();
        sampleData.listFrame.removeAll(frames);
    }

    /**
     * Resolves the FrameShape's seriesId against sampleData.listSeries. A missing series leaves
     * the shape's series unset and only shows a toast.
     */
    private void assignSeries(ComponentBorder component) throws Throwable {
        Series series = findSeries(((FrameShape) component.getShape()).seriesId);
        if (series != null) {
            ((FrameShape) component.getShape()).series = series;
        } else {
            view.showToast("加载失败，请重试！");
        }
    }

    private void buildComponents(Window window) throws Throwable {
        List components = WindowFrameConverter.importWindow(window);
        // The subscription is blocking, so every border has its series before the sash rules and
        // layouts run.
        Observable.fromIterable(components).ofType(ComponentBorder.class).doAfterNext(component -> assignSeries((ComponentBorder) component)).blockingSubscribe();
        WindowSashLayout.applyAllRules(components);
        components.addAll(LayoutHelper.buildAllLayouts(components, 2f));
        window.components = components;
        // Renders only the plain, non-sketch picture. onSuccess afterwards lists every window
        // whose effectPicturePath is still empty.
        window.effectPicturePath = ImageExporter.exportDefault(components, AppConfig.fileDir + window.Id + ".jpg", window.GlassColor, window.GlassTypeId);
    }

    /**
     * Completion step of generateEffectPictures, running on the main thread. It passes "" to the
     * callback, which clearSamplePage uses to start generateSamplePdf.
     */
    private void finishes(BasePresenter.TextCallback callback) throws Throwable {
        view.hideProgress();
        if (callback != null) {
            callback.accept("");
        }
    }

    public static Double sum_z(Double s1, Double s2) throws Throwable {
        return s1 + s2;
    }

    /**
     * Must run after the pictures for the chosen mode exist, because each window's img is the
     * sketch path when PlanForm is set and the plain path otherwise.
     */
    public final void generateSamplePdf() {

        SamplePageSet samplePageSet = getSamplePageSet();

        List<PdfEffectBean.WindowInfo> windowInfos = Observable.fromIterable(sampleData.listWindow).map(win -> {
            PdfEffectBean.WindowInfo windowInfo = new PdfEffectBean.WindowInfo();
            windowInfo.windowNo = win.Name;
            // A checkTang value of 0 shows the count with its unit suffix; any other value leaves
            // it blank.
            windowInfo.count = samplePageSet.checkTang == 0 ? win.Count + "樘" : "";
            windowInfo.img = samplePageSet.PlanForm ? win.effectPictureWithSketchPath : win.effectPicturePath;

            windowInfo.otherInfo = new ArrayList<>();

            // Each window gets six bottom lines in the fixed order comboBox5, 7, 9, 6, 8, 10. An
            // unset selection adds a "" entry rather than being skipped.
            windowInfo.otherInfo.add(buildBottomText(win, samplePageSet.comboBox5, samplePageSet.getDigitScale()));
            windowInfo.otherInfo.add(buildBottomText(win, samplePageSet.comboBox7, samplePageSet.getDigitScale()));
            windowInfo.otherInfo.add(buildBottomText(win, samplePageSet.comboBox9, samplePageSet.getDigitScale()));
            windowInfo.otherInfo.add(buildBottomText(win, samplePageSet.comboBox6, samplePageSet.getDigitScale()));
            windowInfo.otherInfo.add(buildBottomText(win, samplePageSet.comboBox8, samplePageSet.getDigitScale()));
            windowInfo.otherInfo.add(buildBottomText(win, samplePageSet.comboBox10, samplePageSet.getDigitScale()));

            //设置效果图权重
            if (samplePageSet.imgNumPage == 0 || win.Width * 1000 > 4000) windowInfo.weight = 4;
            else if (samplePageSet.PlanForm || win.Height * 1000 > 4000) windowInfo.weight = 2;
            else windowInfo.weight = 1;

            return windowInfo;
        }).toList().blockingGet();

        // Packs windows greedily in input order. A window goes on the last page if PageInfo.canAdd
        // accepts its weight and otherwise starts a new page. Earlier pages are never revisited,
        // so the order of listWindow decides the layout.
        List<PdfEffectBean.PageInfo> pageInfos = Observable.fromIterable(windowInfos)
                .reduce(new ArrayList<PdfEffectBean.PageInfo>(), (pis, item) -> {
                    if (pis.size() == 0) {
                        pis.add(new PdfEffectBean.PageInfo(new ArrayList<>()));
                    }
                    PdfEffectBean.PageInfo pageInfo = pis.get(pis.size() - 1);
                    if (!pageInfo.canAdd(item.weight)) {
                        pageInfo = new PdfEffectBean.PageInfo(new ArrayList<>());
                        pis.add(pageInfo);
                    }
                    pageInfo.windowInfo.add(item);
                    return pis;
                }).blockingGet();

        // Four header rows are built from Right1 to Right4; an unset selection yields an empty
        // title and info.
        List<PdfEffectBean.CustomerInfo> customerInfos = Observable.just(buildCustomerInfo(samplePageSet.Right1, samplePageSet.getDigitScale()), buildCustomerInfo(samplePageSet.Right2, samplePageSet.getDigitScale()), buildCustomerInfo(samplePageSet.Right3, samplePageSet.getDigitScale()), buildCustomerInfo(samplePageSet.Right4, samplePageSet.getDigitScale())).toList().blockingGet();

        PdfEffectBean beanPdf = new PdfEffectBean();
        beanPdf.customerInfo = customerInfos;
        beanPdf.page = pageInfos;

        // A checkBox value of 0 includes its line: checkBox1 the user name, checkBox2 the phone,
        // checkBox3 the company address. The logo is taken from the company.
        if (UserSession.getUser() != null) {
            beanPdf.logo = UserSession.getCompany().LogoImg64;
            beanPdf.info = "";
            if (samplePageSet.checkBox1 == 0)
                beanPdf.info += UserSession.getUser().Name + "\n";
            if (samplePageSet.checkBox2 == 0)
                beanPdf.info += "电话：" + UserSession.getUser().PhoneNumber + "\n";
            if (samplePageSet.checkBox3 == 0)
                beanPdf.info += UserSession.getCompany().Address;
        }

        beanPdf.remark = this.remark;
        // The name is wrapped as a single item, so the reduce runs once and yields the name plus
        // "\n". For example, "ABC" becomes "ABC\n". A null CustomerName throws.
        char[][] charCustomerName = new char[1][];
        charCustomerName[0] = samplePageSet.CustomerName.toCharArray();

        //姓名后追加换行
        beanPdf.customerSignTitle = Observable.fromArray(charCustomerName).reduce(new StringBuilder(), (sb, item) -> {
            sb.append(item);
            sb.append("\n");
            return sb;
        }).map(sb -> sb.toString()).blockingGet();

        beanPdf.designerTitle = samplePageSet.textBox1;
        beanPdf.approvalTitle = samplePageSet.textBox2;
        // checkDate uses 0 to show the date, like the checkBox flags above, while checkBox4 uses 1
        // to attach the remark image.
        beanPdf.showDate = samplePageSet.checkDate == 0;

        if (samplePageSet.checkBox4 == 1) {
            beanPdf.remarkImage = EffectRightFragment.remarkImagePath;
        }


        // order and order.customer must already be set by showSampleWindows or showSampleInfo.
        String effectName = "效果图_" + order.customer.getContact();
        // The file is named after the customer contact under AppConfig.fileDir, so repeated
        // exports for the same contact target the same path.
        String pdfPath = AppConfig.fileDir + effectName + ".pdf";
        exportPdfFile(pdfPath, beanPdf);

    }

    private void dismissProgress() throws Throwable {
        view.hideProgress();
    }

    public static String sum_size(int digitCount, Double aDouble) throws Throwable {
        // Formats the summed area to digitCount decimals and appends the area unit.
        return MiscUtils.formatFloatScale(aDouble.floatValue(), digitCount) + "㎡";
    }

    public static Integer sumCount(Window window) throws Throwable {
        return window.Count;
    }

    public static Integer sum_count(Integer number1, Integer number2) throws Throwable {
        return number1 + number2;
    }

    public static Integer sumSash(Window window) throws Throwable {
        // The cast applies only to SashCount before the multiplication: SashCount 3 and Count 2
        // give 6.
        return (int) window.SashCount * window.Count;
    }

    public static Integer sum_sash(Integer number1, Integer number2) throws Throwable {
        return number1 + number2;
    }

    public static Double sumSize(Window window) throws Throwable {
        // Gives the area of one window entry counting every unit: Area 1.5 with Count 2 gives 3.0.
        return window.Area * window.Count;
    }

    /**
     * Maps a right-hand header selection to a title and a value taken from order, its customer or
     * the window totals. A selection with value 0 returns empty strings. The order fields need
     * order and order.customer to be set.
     */
    public final PdfEffectBean.CustomerInfo buildCustomerInfo(int right, int digitCount) {
        CommonData.SampleRight _right = CommonData.SampleRight.search(right);
        PdfEffectBean.CustomerInfo customerInfo = new PdfEffectBean.CustomerInfo("", "");
        if (_right.value == 0) return customerInfo;
        customerInfo.title = _right.title;
        if (_right == CommonData.SampleRight.客户名称)
            customerInfo.info = order.customer.getContact();
        else if (_right == CommonData.SampleRight.客户电话)
            customerInfo.info = order.customer.getPhoneNumber();
        else if (_right == CommonData.SampleRight.客户地址)
            customerInfo.info = order.customer.getAddress();
        else if (_right == CommonData.SampleRight.订单编号)
            customerInfo.info = order.Number;
        else if (_right == CommonData.SampleRight.订单名称)
            customerInfo.info = order.Title;
        else if (_right == CommonData.SampleRight.订单说明)
            customerInfo.info = order.Detail;
        else if (_right == CommonData.SampleRight.订单时间) {
            // Keeps only the first ten characters of AddDate; a shorter string throws.
            customerInfo.info = order.AddDate.substring(0, 10);
        } else if (_right == CommonData.SampleRight.订单金额)
            customerInfo.info = MiscUtils.formatDoubleScale(order.Amount, 2);
        else if (_right == CommonData.SampleRight.订单定金)
            customerInfo.info = MiscUtils.formatDoubleScale(order.FrontMoney, 2);
        else if (_right == CommonData.SampleRight.门窗总面积) {
            // scan starts at 0.0 and lastElement takes the final running total, so an empty window
            // list still prints 0. Example: entries 1.5 × 2 and 2.0 × 1 sum to 5.0.
            customerInfo.info = Observable.fromIterable(sampleData.listWindow).map(SamplePdfPresenter::sumSize)
                    .scan(0.0, SamplePdfPresenter::sum_z)
                    .lastElement().toObservable()
                    .map(ret -> sum_size(digitCount, ret))
                    .blockingLast();
        } else if (_right == CommonData.SampleRight.门窗总樘数) {
            // Sums Count across all windows with an unseeded reduce and appends the unit suffix.
            customerInfo.info = String.valueOf(
                    Observable.fromIterable(sampleData.listWindow).map(SamplePdfPresenter::sumCount)
                            .reduce(SamplePdfPresenter::sum_count)
                            .blockingGet()) + "樘";
        } else if (_right == CommonData.SampleRight.窗扇总数) {
            // Sums SashCount × Count across all windows and appends its unit suffix.
            customerInfo.info = String.valueOf(
                    Observable.fromIterable(sampleData.listWindow).map(SamplePdfPresenter::sumSash)
                            .reduce(SamplePdfPresenter::sum_sash)
                            .blockingGet()) + "扇";
        }
        return customerInfo;
    }

    /**
     * Builds one bottom line for a window from a SampleBottom selection. Value 0 yields "", value
     * 1 omits the title prefix, and any other value starts with the title and a colon. Options not
     * matched below produce only that prefix.
     */
    public final String buildBottomText(Window window, int bottom, int digitCount) {
        CommonData.SampleBottom _bottom = CommonData.SampleBottom.search(bottom);
        String bottomInfo = "";
        if (_bottom.value == 0)
            return bottomInfo;
        if (_bottom.value != 1)
            bottomInfo += _bottom.title + "：";

        if (_bottom == CommonData.SampleBottom.厂家系列)
            bottomInfo += window.FactoryName + "-" + window.SeriesFullName;
        else if (_bottom == CommonData.SampleBottom.厂家名称)
            bottomInfo += window.FactoryName;
        else if (_bottom == CommonData.SampleBottom.系列名称) {
            bottomInfo += window.SeriesFullName;
        } else if (_bottom == CommonData.SampleBottom.型材颜色)
            bottomInfo += window.Frames.get(0).MFrameColor.ColorName;
        else if (_bottom == CommonData.SampleBottom.玻璃花色规格)
            bottomInfo += AppCache.getGlassColorName(window.GlassColor) + " " + window.GlassTypeName;
        else if (_bottom == CommonData.SampleBottom.玻璃花色) {
            bottomInfo += AppCache.getGlassColorName(window.GlassColor);
        } else if (_bottom == CommonData.SampleBottom.玻璃规格)
            bottomInfo += window.GlassTypeName;
        else if (_bottom == CommonData.SampleBottom.备注)
            bottomInfo += (TextUtils.isEmpty(window.Remark) ? "" : window.Remark);
        else if (_bottom == CommonData.SampleBottom.门窗面积)
            bottomInfo += MiscUtils.formatFloatScale((float) window.Area * window.Count, digitCount) + "㎡";

        return bottomInfo;
    }

    /**
     * Filled by the "loadEffectDrawing" response. It holds the windows, frames, series, glass
     * types and page settings read by the picture, lookup and PDF steps.
     */
    public SampleDefaultData sampleData;

    @Override
    public SamplePageSet getSamplePageSet() {
        // Creates a default page set when none is stored. Unless NoDefault is set, restore() runs
        // on the set at each call.
        if (sampleData.samplePageSet == null) {
            sampleData.samplePageSet = new SamplePageSet();
        }
        if (!sampleData.samplePageSet.NoDefault)
            sampleData.samplePageSet.restore();
        return sampleData.samplePageSet;
    }

    @Override
    public void clearSamplePage() {
        // Despite its name, this starts the whole output chain: missing pictures are rendered
        // first and the PDF is generated from the callback.
        generateEffectPictures(s -> generateSamplePdf());
    }

    //为缺少效果图的门窗生成效果图
    public final void generateEffectPictures(BasePresenter.TextCallback callback) {
        Observable<Window> win = Observable.fromIterable(sampleData.listWindow);
        // Read once when the chain is set up. samplePageSet must already exist, which onSuccess
        // ensures before it calls this.
        boolean useCheck = sampleData.samplePageSet.PlanForm;
        // Filtering runs on the calling thread, exporting on IO and completion on the main thread.
        // An exception from an export ends the chain, hides the progress and shows a toast instead
        // of generating the PDF.
        win.filter(window -> isShowBefore(useCheck, window))
                .doOnSubscribe(disposable -> showShowBefore(disposable))
                .observeOn(Schedulers.io())
                .doOnNext(window -> exportEffectPicture(useCheck, window))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete(() -> finishes(callback))
                .subscribe(window -> {
                }, throwable -> {
                    dismissProgress();
                    view.showToast("加载失败，请重试！");
                });
    }

    public static boolean isMatchSeries(String seriesId, Series series) throws Throwable {
        return series.Id.equals(seriesId);
    }

    /**
     * Returns the first series whose Id equals id. It returns null when the list is absent or
     * nothing matches, because blockingGet on an empty Maybe yields null.
     */
    public final Series findSeries(String id) {
        if (sampleData.listSeries == null) return null;
        Observable<Series> series = Observable.fromIterable(sampleData.listSeries);
        return series.filter(item -> isMatchSeries(id, item)).firstElement().blockingGet();
    }

    public static String toWinId(Window item) throws Throwable {
        return item.Id;
    }

    public static String toWinList(String a, String b) throws Throwable {
        return a + "," + b;
    }

    @Override
    public void showSampleWindows(List<Window> windows, Order order) {
        this.order = order;
        // Window ids are joined with commas; an empty list sends "".
        loadDrawing(Observable.fromIterable(windows).map(SamplePdfPresenter::toWinId)
                .reduce(SamplePdfPresenter::toWinList)
                .blockingGet(""));
    }

    public final void loadDrawing(String windowIds) {
        RequestParam param = new RequestParam(windowIds);

        // The response reaches onSuccess under "loadEffectDrawing", which starts all later
        // processing.
        Observable stream = dataManager.getService(WindowApi.class).createSampleWindow(1, JSON.toJSONString(param));

        dataManager.execute(stream, "loadEffectDrawing", this);
    }

    @Override
    public void showSampleName(String remark) {
        this.remark = remark;
    }

    @Override
    public String getSampleName() {
        return remark;
    }

    //先加载客户和订单，再加载效果图数据
    @Override
    public void showSampleInfo(String windowIds, String customerId, String orderId) {
        // Responses are read by position, so this list order fixes index 0 as the customer and
        // index 1 as the order.
        List requests = List.of(dataManager.getService(CustomerApi.class).fetchCustomerById(customerId), dataManager.getService(OrderApi.class).fetchOrder(orderId));

        dataManager.executeAll(requests, "loadEffectDrawing2", new ListCallback() {
            @Override
            public void onResponses(String actionId, List<IResponse> responses) {
                // A response whose Result is not 1 aborts before order is replaced.
                if (Observable.fromIterable(responses).any(response -> response.Result != 1).blockingGet()) {
                    view.showToast("数据加载失败。");
                    return;
                }
                // order.customer is set before loadDrawing so that later PDF text can read the
                // customer's contact.
                order = (Order) responses.get(1).ItemValues;
                order.customer = (Customer) responses.get(0).ItemValues;
                loadDrawing(windowIds);
            }

            @Override
            public void logError(String actionId, String error) {
                SamplePdfPresenter.super.logError(actionId, error);
            }

            @Override
            public void hideLoading(String actionId) {
                SamplePdfPresenter.super.hideLoading(actionId);
            }

            @Override
            public void showLoading(String actionId) {
                SamplePdfPresenter.super.showLoading(actionId);
            }
        });
    }

    @Override
    public void onSuccess(String actionId, IResponse result) {
        if ("loadEffectDrawing".equals(actionId)) {
            sampleData = (SampleDefaultData) result.ItemValues;
            List<String> dataList = sampleData.dataList;
            // dataList must hold at least five JSON strings in this order: windows, frames,
            // series, glass types and page set. Index 4 may be null, in which case a default page
            // set is used.
            if (dataList != null && dataList.size() >= 5) {
                Gson gson = new Gson();
                sampleData.listWindow = gson.fromJson(sampleData.dataList.get(0), new com.google.gson.reflect.TypeToken<List<Window>>() {
                }.getType());
                sampleData.listFrame = gson.fromJson(sampleData.dataList.get(1), new com.google.gson.reflect.TypeToken<List<Frame>>() {
                }.getType());
                sampleData.listSeries = gson.fromJson(sampleData.dataList.get(2), new com.google.gson.reflect.TypeToken<List<Series>>() {
                }.getType());
                sampleData.glassTypes = gson.fromJson(sampleData.dataList.get(3), new com.google.gson.reflect.TypeToken<List<GlassType>>() {
                }.getType());
                if (sampleData.dataList.get(4) != null) {
                    sampleData.samplePageSet = gson.fromJson(sampleData.dataList.get(4), new com.google.gson.reflect.TypeToken<SamplePageSet>() {
                    }.getType());
                } else {
                    sampleData.samplePageSet = new SamplePageSet();
                }
                // Cleared once parsed, so only the typed lists stay on sampleData.
                sampleData.dataList = null;
                if (sampleData.listWindow == null) {
                    view.showToast("加载失败，请重试！");
                    return;
                }
                // This runs synchronously, so all frames are attached before components are built
                // below. buildBottomText later depends on those frames.
                Observable.fromIterable(sampleData.listWindow).doAfterNext(window -> assignFrames(window)).subscribe();
                // Builds components and the default picture for every window first, then collects
                // the names of windows still without a picture. Generation continues only when
                // that list is empty.
                String failedNames = Observable.fromIterable(Observable.fromIterable(sampleData.listWindow).doAfterNext(window -> buildComponents(window)).toList().blockingGet())
                        .filter(SamplePdfPresenter::isNoEffectPic)
                        .reduce("", SamplePdfPresenter::toWindownName)
                        .blockingGet();
                if (TextUtils.isEmpty(failedNames)) {
                    clearSamplePage();
                } else {
                    view.showToast(failedNames + " 生成效果图失败，请检查门窗是否错误。");
                }
            } else {
                view.showToast("效果图信息读取失败，请重试！");
            }
        }
    }

    @Override
    public void showSamplePageSet(SamplePageSet samplePageSet) {
        // Stored before saving, so the next PDF uses these settings whatever the save result.
        sampleData.samplePageSet = samplePageSet;
        Observable stream;

        // A set that carries a real Id is updated, and one still holding the empty UUID gets a
        // fresh Id and is created. Calling getSamplePageSet here also runs restore() on the stored
        // set unless NoDefault is set.
        if (getSamplePageSet() != null && !samplePageSet.Id.equals(samplePageSet.getEmptyUuid())) {
            stream = dataManager.getService(CuttingSampleApi.class).updateSamplePageSet(
                    JSON.toJSONString(samplePageSet));
        } else {
            samplePageSet.Id = samplePageSet.getNewUuid();

            stream = dataManager.getService(CuttingSampleApi.class).createSamplePageSet(
                    JSON.toJSONString(samplePageSet));
        }

        dataManager.execute(stream, "saveSettings", new ApiCallback<Void>() {
            @Override
            public void onResponse(String actionId, IResponse<Void> response) {
                // The status indicator is shown only when the save returns Result 1; logged errors
                // hide it.
                view.setStatusVisible(response.Result == 1);
            }

            @Override
            public void logError(String actionId, String error) {
                view.setStatusVisible(false);
            }

            @Override
            public void hideLoading(String actionId) {
                SamplePdfPresenter.super.hideLoading(actionId);
            }

            @Override
            public void showLoading(String actionId) {
                SamplePdfPresenter.super.showLoading(actionId);
            }
        });
    }

    public final void exportPdfFile(String pdfPath, PdfEffectBean beanPdf) {
        // Progress appears on subscribe, the export runs on IO and the result is shown on the main
        // thread. doFinally hides the progress after both success and error.
        Observable.just(pdfPath)
                .doOnSubscribe(disposable -> view.showProgress("加载中..."))
                .observeOn(Schedulers.io())
                .map(fileName -> exportPdf(beanPdf, fileName))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doAfterNext(result -> showPdfResult(pdfPath, result))
                .doFinally(() -> dismissProgress()).subscribe(result -> { }, error -> view.showToast("生成pdf失败！"));
    }

    private void showPdfResult(String pdfPath, Boolean result) throws Throwable {
        // Passes the exporter's Boolean result to the view together with the file path.
        view.showStatus(result, pdfPath);
    }

    public static Boolean exportPdf(PdfEffectBean pdfBean, String fileName) throws Throwable {
        return PdfExporter.exportEffectPdf(fileName, pdfBean);
    }
}
