/*
 * Loads an order's cutting data from the server, turns it into per-window drawings and cut lists,
 * and exports them as a paginated PDF. The load starts from showCuttingWindows or showCuttingInfo,
 * which call loadBlankingData; its reply arrives in onSuccess, which runs applyData and then
 * clearCuttingPage. applyData parses the JSON lists into cuttingData and prepares each window's
 * profiles, components and picture. loadWindows then produces any pictures still missing and calls
 * back into buildBlankingPdf, which reads the shared cuttingData and order fields and hands the
 * assembled bean to generatePdf. showCuttingPageSet separately saves the page settings that steer
 * both the pictures and the PDF content.
 */
package app.blanking;

import android.os.Handler;
import android.text.TextUtils;

import app.connector.ConnectorRouter;
import app.connector.ImageExporter;
import app.connector.LayoutHelper;
import app.connector.WindowFrameConverter;
import app.connector.WindowSashLayout;

import app.base.ui.BasePresenter;

import app.format.MiscUtils;

import app.frame.FrameShape;

import app.pdf.PdfExporter;

import api.service.CustomerApi;
import api.service.CuttingSampleApi;
import api.service.OrderApi;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.RequestParam;
import com.veldator.design.base.dto.Series;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.Customer;
import com.veldator.design.dto.CuttingDefaultData0;
import com.veldator.design.dto.CuttingPageSet;
import com.veldator.design.dto.Frame;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.RdlcCostFitting;
import com.veldator.design.dto.Window;
import com.veldator.design.dto.WindowAmont;
import com.veldator.design.dto.WindowFitting;
import com.veldator.design.dto.WindowProfileClass;
import com.veldator.design.dto.pdf.PdfBlankingVBean;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import mcrj.view.CuttingPageView;
import mcrj.view.ProgressView;

import ui.component.BaseTool;
import ui.component.ComponentBorder;
import ui.component.ComponentGlass;

import app.config.AppConfig;
import app.session.UserSession;

import z7.ApiCallback;
import z7.ListCallback;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter for a ProgressView and also implements the CuttingPageView callbacks
 * itself, so the page-set, window and info events arrive here directly.
 */
public class BlankingPresenter extends BasePresenter<ProgressView> implements CuttingPageView {

    /**
     * Holds the parsed server reply once applyData accepts it. Nearly every method reads it, so
     * applyData must run before any of them.
     */
    public CuttingDefaultData0 cuttingData;
    /**
     * Set by showCuttingWindows or showCuttingInfo. buildBlankingPdf reads its number, title,
     * date, amount and attached customer.
     */
    public Order order;


    public BlankingPresenter(ProgressView view) {
        super(view);
    }

    /**
     * Creates a default CuttingPageSet the first time it is asked for and stores it on
     * cuttingData, so later callers get that same object rather than null.
     */
    @Override
    public CuttingPageSet getCuttingPageSet() {
        if (cuttingData.cuttingPageSet == null) {
            cuttingData.cuttingPageSet = new CuttingPageSet();
        }
        return cuttingData.cuttingPageSet;
    }

    /**
     * Stores the edited settings on cuttingData first, so the pictures and the PDF pick them up,
     * and then saves them on the server.
     */
    @Override
    public void showCuttingPageSet(CuttingPageSet cuttingPageSet) {
        cuttingData.cuttingPageSet = cuttingPageSet;

        Observable call;
        // Because the field was just set, this branch depends on the Id. A set that already has a
        // real Id is updated, while one still holding the empty UUID gets a new UUID and is
        // created.
        if (getCuttingPageSet() != null && !cuttingPageSet.Id.equals(cuttingPageSet.getEmptyUuid())) {
            call = http.create(CuttingSampleApi.class).updateCuttingPageSet(JSON.toJSONString(cuttingPageSet));
        } else {
            cuttingPageSet.Id = cuttingPageSet.getNewUuid();
            call = http.create(CuttingSampleApi.class).createCuttingPageSet(JSON.toJSONString(cuttingPageSet));
        }

        http.request(call, "saveSettings", new ApiCallback<Void>() {
            @Override
            public void onResponse(String tag, IResponse<Void> response) {
                // The view's loading flag takes the result of the check that the server answered
                // with Result 1. An error clears it.
                view.setLoading(response.Result == 1);
            }

            @Override
            public void logError(String tag, String error) {
                view.setLoading(false);
            }

            // BlankingPresenter.super is needed because a plain super inside this anonymous class
            // would refer to the callback's own parent, not to BasePresenter.
            @Override
            public void showLoading(String tag) {
                BlankingPresenter.super.showLoading(tag);
            }

            @Override
            public void hideLoading(String tag) {
                BlankingPresenter.super.hideLoading(tag);
            }
        });
    }

    @Override
    public void showCuttingWindows(List<Window> windows, Order order) {
        this.order = order;
        // Joins the window ids with commas, so ids a, b and c become "a,b,c". For an empty list,
        // reduce yields an empty Maybe and blockingGet returns null.
        String windowIds = Observable.fromIterable(windows).map(window -> window.Id).reduce((e1, e2) -> e1 + "," + e2).blockingGet();
        loadBlankingData(order.Id, windowIds);
    }

    @Override
    public void showCuttingInfo(String windowIds, String customerId, String orderId) {
        // The customer request comes first and the order request second, and onResponses depends
        // on that order when it reads the replies by index.
        List reqList = ListFactory2.listOf(
                http.create(CustomerApi.class).fetchCustomerById(customerId),
                http.create(OrderApi.class).fetchOrder(orderId)
        );

        http.requestAll(reqList, "loadEffectDrawing2", new ListCallback() {
            @Override
            public void onResponses(String tag, List<IResponse> dataList) {
                // If any reply lacks Result 1, the method stops with a toast and leaves order and
                // cuttingData unchanged.
                if ((Boolean) Observable.fromIterable(dataList).any(i -> i.Result != 1).blockingGet()) {
                    view.showToast("数据加载失败。");

                    return;
                }

                // Index 1 holds the order and index 0 the customer. The customer is attached to
                // the order so that buildBlankingPdf can read the contact, address and phone.
                order = (Order) dataList.get(1).ItemValues;
                order.customer = (Customer) dataList.get(0).ItemValues;

                loadBlankingData(order.Id, windowIds);
            }

            @Override
            public void logError(String tag, String error) {
                BlankingPresenter.super.logError(tag, error);
            }

            @Override
            public void showLoading(String tag) {
                BlankingPresenter.super.showLoading(tag);
            }

            @Override
            public void hideLoading(String tag) {
                BlankingPresenter.super.hideLoading(tag);
            }
        });
    }

    /**
     * Sends the window ids, wrapped in a RequestParam and serialised to JSON, for the given order.
     * The reply is routed to this presenter's onSuccess under the tag "loadBlankingData".
     */
    public void loadBlankingData(String orderId, String windowIds) {
        Observable call = http.create(CuttingSampleApi.class)
                .createCuttingWindow(1, orderId, JSON.toJSONString(new RequestParam(windowIds)));
        http.request(call, "loadBlankingData", this);
    }

    /**
     * Fills in the pictures that are still missing and then, through onBlankingReady, builds the
     * PDF.
     */
    @Override
    public void clearCuttingPage() {
        loadWindows(this::onBlankingReady);
    }

    /**
     * Only the "loadBlankingData" reply is handled here. It is parsed first, so clearCuttingPage
     * works on the new data.
     */
    @Override
    public void onSuccess(String s, IResponse response) {
        if ("loadBlankingData".equals(s)) {
            applyData((CuttingDefaultData0) response.ItemValues);
            clearCuttingPage();
        }
    }

    /**
     * When dataList is null or empty, the method shows a toast, closes the view and keeps the
     * previous cuttingData. Otherwise it stores the reply, parses each list, and then prepares
     * every window.
     */
    public final void applyData(CuttingDefaultData0 cuttingData) {
        if (cuttingData.dataList == null || cuttingData.dataList.size() == 0) {
            view.showToast("数据加载失败，请重新打开界面。");
            view.finish();

            return;
        }
        // Must be assigned before the loop, because loadWindowData reads the lists through this
        // field.
        this.cuttingData = cuttingData;

        for (String s : cuttingData.dataList) {
            assignDataItem(cuttingData, s);
        }

        // This runs synchronously with no scheduler, so every window has its frames, profiles,
        // components and default picture before applyData returns.
        Observable.fromIterable(this.cuttingData.listWindow)
                .doOnNext(this::loadWindowData).subscribe();
    }

    // The position of each JSON string in dataList tells which list it holds.
    private void assignDataItem(CuttingDefaultData0 cuttingData, String item) {
        // indexOf returns the first equal string, so two identical JSON entries both land in the
        // earlier slot. Position 6 is skipped here because buildBlankingPdf reads it as the
        // designer list, and positions above 8 are ignored.
        if (cuttingData.dataList.indexOf(item) == 0) {
            cuttingData.listWindow = parseList(item, Window.class);
        } else if (cuttingData.dataList.indexOf(item) == 1) {
            cuttingData.listFrame = parseList(item, Frame.class);
        } else if (cuttingData.dataList.indexOf(item) == 2) {
            cuttingData.listSeries = parseList(item, Series.class);
        } else if (cuttingData.dataList.indexOf(item) == 3) {
            cuttingData.listWindowProfile = parseList(item, WindowProfileClass.class);
        } else if (cuttingData.dataList.indexOf(item) == 4) {
            cuttingData.listWindowAmont = parseList(item, WindowAmont.class);
        } else if (cuttingData.dataList.indexOf(item) == 5) {
            // A null entry leaves cuttingPageSet unset, so getCuttingPageSet later supplies a
            // default.
            if (item != null) {
                cuttingData.cuttingPageSet = parseObject(item, CuttingPageSet.class);
            }
        } else if (cuttingData.dataList.indexOf(item) == 7) {
            cuttingData.listRdlcCostFitting = parseList(item, RdlcCostFitting.class);
        } else if (cuttingData.dataList.indexOf(item) == 8) {
            cuttingData.listWindowFitting = parseList(item, WindowFitting.class);
        }
    }

    /**
     * Gson reads a raw List as a list of LinkedTreeMap, so each map is turned back into a JSON
     * object and deserialised as c. An empty JSON array gives an empty list.
     */
    public final <T extends BaseDto> List<T> parseList(String s, Class<T> c) {
        Gson gson = new Gson();
        return Observable.fromIterable((List<?>) gson.fromJson(s, List.class))
                .map(map -> gson.toJsonTree((LinkedTreeMap) map).getAsJsonObject())
                .map(element -> gson.fromJson(element.toString(), c))
                .toList()
                .blockingGet();
    }

    public final <T extends BaseDto> T parseObject(String s, Class<T> c) {
        return new Gson().fromJson(s, c);
    }

    /**
     * Attaches this window's frames, fittings and merged profile list, then builds its drawing
     * components and exports the plain effect picture.
     */
    private void loadWindowData(Window window) {
        window.Frames = Observable.fromIterable(cuttingData.listFrame)
                .filter(f -> window.Id.equals(f.WindowId)).toList().blockingGet();
        // Fittings are optional in the reply. Without them, listFitting is left as it was, and
        // buildWindowInfo skips the fitting rows.
        if (cuttingData.listWindowFitting != null) {
            window.listFitting = Observable.fromIterable(cuttingData.listWindowFitting)
                    .filter(f -> window.Id.equals(f.WindowId)).toList().blockingGet();
        }

        // The profiles are sorted by OrderBy and grouped in a LinkedHashMap, so the groups keep
        // the order in which their keys first appear. Each group is then merged and the groups are
        // flattened back into one list. The seeded scan emits the same map after every item, and
        // lastElement keeps the finished map, which is also the empty seed when there are no
        // profiles.
        window.listWindowProfile = Observable.fromIterable(cuttingData.listWindowProfile)
                .filter(i -> window.Id.equals(i.WindowId))
                .sorted((o1, o2) -> Integer.compare(o1.OrderBy, o2.OrderBy)).scan(new LinkedHashMap<String, List<WindowProfileClass>>(), (m, e) -> {
                    String key = e.CostomName;
                    // With Separate set, each Section forms a group of its own under the same
                    // name.
                    if (e.Separate) {
                        key += e.Section;
                    }

                    // A corner piece with a nonzero P is keyed by its formatted angle followed by
                    // "度转角". The profile's CostomName is renamed to match, which keeps different
                    // angles apart here and is the name the PDF later shows.
                    if (key.contains("转角") && e.P != 0) {
                        key = MiscUtils.formatDoubleScale(e.P, 1) + "度转角";
                        e.CostomName = key;
                    }

                    List<WindowProfileClass> list;
                    if(m.containsKey(key)) {
                        list = m.get(key);
                    }else {
                        list = new ArrayList<>();
                        m.put(key, list);
                    }

                    list.add(e);

                    return m;
                }).lastElement().toObservable()
                .concatMap(m -> Observable.fromIterable(m.values()))
                .map(list -> mergeDuplicates(list))
                .flatMap(list -> Observable.fromIterable(list)).toList().blockingGet();

        // doAfterNext sits before ofType, so every component, glass included, gets zoom 2. Only
        // borders have their series looked up, and an empty Series stands in when no match is
        // found.
        List<BaseTool> components = WindowFrameConverter.importWindow(window);
        Observable.fromIterable(components).doAfterNext(b -> b.getShape().setZoom(2)).ofType(ComponentBorder.class)
                .doOnNext(b -> {
                    Series series = findSeries(((FrameShape)b.getShape()).seriesId);
                    ((FrameShape)b.getShape()).series = series != null ? series : new Series();
                }).blockingSubscribe();

        // Glass components are taken out so that applyAllRules sees only the rest. routeAll
        // receives them on their own, and its result is appended.
        List<ComponentGlass> glasses = Observable.fromIterable(components).ofType(ComponentGlass.class).toList().blockingGet();
        components.removeAll(glasses);
        WindowSashLayout.applyAllRules(components);
        components.addAll(ConnectorRouter.routeAll(components, new ArrayList<>(glasses)));
        components.addAll(LayoutHelper.buildAllLayouts(components, 2f));
        window.components = components;
        // This always exports the non-sketch picture to fileDir plus the window id plus ".jpg".
        // Once this path is set, loadWindows skips the window in non-PlanForm mode.
        window.effectPicturePath = ImageExporter.exportDefault(components, AppConfig.fileDir + window.Id + ".jpg", window.GlassColor, window.GlassTypeId);
    }

    // Profiles with the same tip, color and sizes are merged into one entry and their counts summed.
    private List<WindowProfileClass> mergeDuplicates(List<WindowProfileClass> list) {
        // Keeps the first profile for each key built from Tip, Color and the three sizes rounded
        // to one decimal. The isSame helpers use the same rounding.
        List<WindowProfileClass> newList = Observable.fromIterable(list)
                .distinct(p -> p.Tip + p.Color + MiscUtils.formatDoubleScale(p.WidthL, 1)
                        + MiscUtils.formatDoubleScale(p.HeightL, 1) + MiscUtils.formatDoubleScale(p.HeightS, 1))
                .toList().blockingGet();
        // removeAll takes the kept profiles out of the caller's group list, so the duplicates that
        // remain add their Count onto their kept match. For example, three matching profiles with
        // Counts 2, 1 and 3 become one profile with Count 6.
        if (list.size() != newList.size()) {
            list.removeAll(newList);
            Observable.fromIterable(list).doOnNext(b -> mergeCount(newList, b)).subscribe();
        }

        return newList;
    }

    /**
     * A match is expected to exist, because the profile was dropped by distinct on these same
     * fields. blockingFirst has no default to fall back on.
     */
    private void mergeCount(List<WindowProfileClass> newList, WindowProfileClass profile) {
        WindowProfileClass defaultValue = Observable.fromIterable(newList)
                .filter(e -> isSameTip(profile, e)).filter(e2 -> isSameColor(profile, e2))
                .filter(e3 -> isSameWidthL(profile, e3)).filter(e4 -> isSameHeightL(profile, e4))
                .filter(e5 -> isSameHeightS(profile, e5)).blockingFirst();

        // Changes the kept profile object itself, which is the same object held in
        // cuttingData.listWindowProfile.
        defaultValue.Count += profile.Count;
    }

    /**
     * Filtering and showing the loading message happen on the calling thread. Picture export runs
     * on the io scheduler, and completion is handled on the Android main thread. The method
     * returns before the pictures are done.
     */
    public final void loadWindows(TextCallback callback) {
        // Only windows that lack the picture for the current PlanForm mode are regenerated.
        // doOnComplete hides the loading view and calls back, also when no window needs work; an
        // error hides it and shows the failure instead.
        Observable.fromIterable(cuttingData.listWindow).filter(window -> needsEffectPicture(window))
                .doOnSubscribe(subscription -> showLoadingMessage(subscription))
                .observeOn(Schedulers.io()).doAfterNext(window -> generateEffectPicture(window))
                .observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> onFinish(callback)).subscribe(window -> { }, throwable -> {
                    // On failure the callback is never called, so no PDF is built.
                    view.hideLoading();
                    view.showToast("加载失败，请重试！");
                });
    }

    /**
     * PlanForm decides which picture must exist. In PlanForm mode a window needs a sketch path,
     * and otherwise it needs the plain path.
     */
    private boolean needsEffectPicture(Window window) {
        if (getCuttingPageSet().PlanForm && TextUtils.isEmpty(window.effectPictureWithSketchPath)) return true;
        if (!getCuttingPageSet().PlanForm && TextUtils.isEmpty(window.effectPicturePath)) return true;
        return false;
    }

    private void showLoadingMessage(Disposable subscription) {
        view.showLoading("加载中...");
    }

    /**
     * Runs on an io thread. It reuses the components from loadWindowData when they are present.
     * Otherwise it rebuilds them without the series lookup, glass separation, routing or zoom that
     * loadWindowData applies.
     */
    private void generateEffectPicture(Window window) {
        List<BaseTool> components = window.components;
        if (components == null) {
            components = WindowFrameConverter.importWindow(window);
            WindowSashLayout.applyAllRules(components);
            components.addAll(LayoutHelper.buildAllLayouts(components, 2f));
        }

        // PlanForm selects both the file name, with a "_sketch.jpg" suffix or a plain ".jpg", and
        // the flag passed to the exporter.
        String path = ImageExporter.exportWithFlag(components, getCuttingPageSet().PlanForm ? AppConfig.fileDir + window.Id + "_sketch.jpg" : AppConfig.fileDir + window.Id + ".jpg", window.GlassColor, window.GlassTypeId, getCuttingPageSet().PlanForm);

        if (getCuttingPageSet().PlanForm) {
            window.effectPictureWithSketchPath = path;
        } else {
            window.effectPicturePath = path;
        }
    }

    /**
     * Runs on the main thread from doOnComplete. The callback receives an empty string.
     */
    private void onFinish(TextCallback callback) {
        view.hideLoading();
        if (callback != null) callback.accept("");
    }

    /**
     * Returns null when listSeries is missing or no Id matches, because blockingGet on an empty
     * Maybe yields null.
     */
    public final Series findSeries(String id) {
        if (cuttingData.listSeries == null) return null;
        return Observable.fromIterable(cuttingData.listSeries).filter(series -> series.Id.equals(id)).firstElement().blockingGet();
    }

    /**
     * The text argument is ignored, and the PDF is built from the shared state.
     */
    private void onBlankingReady(String json) {
        buildBlankingPdf();
    }

    /**
     * Needs order, with its customer, and cuttingData to be set, and every window to have the
     * picture for the current mode. When loadWindows completes, it calls this on the main thread.
     */
    public void buildBlankingPdf() {
        CuttingPageSet set = getCuttingPageSet();

        PdfBlankingVBean bean = new PdfBlankingVBean();
        // Each header field is filled only when its checkbox is on, and is an empty string
        // otherwise.
        bean.orderNo = set.CheckBox1 ? order.Number : "";
        bean.orderName = set.CheckBox2 ? order.Title : "";
        bean.orderRemark = set.ShowOrderRemark ? order.Detail : "";
        bean.customerName = set.CheckBox4 ? order.customer.getContact() : "";
        bean.address = set.CheckBox5 ? order.customer.getAddress() : "";
        bean.phone = set.CheckBox6 ? order.customer.getPhoneNumber() : "";

        // The "T" is replaced on the order itself. A value shaped like YYYY-MM-DDThh:mm:ss becomes
        // YYYY-MM-DD hh:mm, 16 characters, when chkOrderTime is set, and YYYY-MM-DD, 10
        // characters, otherwise.
        if (set.CheckBox3) {
            order.AddDate = order.AddDate.replace("T", " ");
            // If time is wanted but the text is shorter than 16 characters, the date alone is
            // used. Text shorter than 10 characters leaves orderDate unset.
            if (set.chkOrderTime && order.AddDate.length() >= 19 - 3) {
                bean.orderDate = order.AddDate.substring(0, 19 - 3);
            } else if (order.AddDate.length() >= 19 - 9) {
                bean.orderDate = order.AddDate.substring(0, 19 - 9);
            }
        }

        bean.showFitting = set.ShowFitting;
        bean.showGlass = !set.HiddenH9Glass;

        // A ShowSingleCustomer value of 1 puts the contact and the order title on one line, and
        // any other value leaves the line empty.
        bean.customerInfo = set.ShowSingleCustomer == 1 ? order.customer.getContact() + " " + order.Title : "";

        // Reads a saved font size that defaults to 12, and resets values outside 10 to 13 to 12.
        int fontSize = SPUtils.getInstance().getInt("blankingFont", 12);
        bean.fontSize = fontSize < 10 || fontSize > 13 ? 12 : fontSize;

        // Sums Area times Count over the windows, starting from 0, so an empty list gives 0. For
        // example, areas 1.5 with Count 2 and 0.8 with Count 1 give 3.8 before formatting to three
        // decimals.
        bean.totalArea = set.CheckBox7 ? Observable.fromIterable(cuttingData.listWindow).map(i -> i.Area * i.Count)
                .scan(0d, (a1, a2) -> a1 + a2).lastElement().toObservable()
                .map(a -> MiscUtils.formatFloatScale(a.floatValue(), 3) + "㎡").blockingLast() : "";
        // The total number of window units, the sum of Count.
        bean.count = set.CheckBox8 ? (Observable.fromIterable(cuttingData.listWindow).map(w -> w.Count)
                .reduce(0, (c1, c2) -> c1 + c2).blockingGet() + "") : "";
        // The sum of computeWindowWeight over the windows, formatted to one decimal and followed
        // by "kg".
        bean.weight = set.CheckBox9 ? MiscUtils.formatDoubleScale(Observable.fromIterable(cuttingData.listWindow)
                .map(w -> computeWindowWeight(w)).reduce(0d, (w1, w2) -> w1 + w2).blockingGet(), 1) + "kg" : "";
        // For each window, adds up the Count of its glass rows and multiplies by the window Count;
        // the totals are summed and then multiplied by getGlassTimes. For example, glass Counts 2
        // and 1 in a window with Count 3 give 9.
        bean.glassCount = set.CheckBox11 ? Observable.fromIterable(cuttingData.listWindow).map(w ->
                Observable.fromIterable(w.listWindowProfile).filter(p -> p.CostomName.equals("玻璃")).reduce(0, (g1, g2) -> g1 + g2.Count).blockingGet() * w.Count)
                .reduce(0, (g1, g2) -> g1 + g2).blockingGet() * set.getGlassTimes() + "" : "";
        // WidthL and HeightL are in millimetres, and dividing by 1000 twice gives square metres.
        // For example, 1000 × 500 with Count 2 in a window with Count 1 gives 1.0. The total is then multiplied by
        // getGlassTimes.
        bean.glassArea = set.CheckBox10 ? MiscUtils.formatDoubleScale(Observable.fromIterable(cuttingData.listWindow).flatMap(w -> Observable.fromIterable(w.listWindowProfile)
                .filter(p -> p.CostomName.equals("玻璃")).map(p -> p.WidthL * p.HeightL * p.Count * w.Count / 1000 / 1000)).reduce(0d, (d1, a) -> d1 + a).blockingGet() * set.getGlassTimes(), 3) + "㎡" : "";
        // The order amount follows a yuan sign, with no formatting.
        bean.totalPrice = set.CheckBox12 ? "¥" + order.Amount : "";
        // Position 6 of dataList holds a users JSON array, and its first user becomes the
        // designer.
        if (cuttingData.dataList.size() > 6) {
            List<User> users = parseList(cuttingData.dataList.get(6), User.class);
            if (users.size() > 0) {
                bean.designer = users.get(0).getName();
            }
        }
        // The signed-in user's Name is used when there is no usable designer entry.
        if (TextUtils.isEmpty(bean.designer)) {
            bean.designer = UserSession.currentUser().Name;
        }

        // Ranges from -2 to 1 and shifts the row limits in assignPageWeight and the line width in
        // splitItems. A font of 13 gives 1.
        int fontOffset = bean.fontSize - 12;
        // Builds every window's block in listWindow order, weighs each one, and packs them in that
        // order onto pages, opening a new page only when the last one cannot take a block's
        // weight.
        bean.page = Observable.fromIterable(Observable.fromIterable(cuttingData.listWindow)
                .map(window -> buildWindowInfo(set, fontOffset, window))
                .toList()
                .blockingGet())
                .doOnNext(info -> assignPageWeight(set, fontOffset, info))
                .reduce(new ArrayList<PdfBlankingVBean.PageInfo>(), (list, i) -> addToPage(list, i))
                .blockingGet();

        // "/" in the title is replaced so the title cannot form a subdirectory in the path.
        String pdfPath = AppConfig.fileDir + "下料图_" + order.Title.replace("/", "_") + ".pdf";

        // The no-argument Handler uses the current thread's Looper, which is the main thread when
        // called from loadWindows, and runs generatePdf on a later turn of that queue.
        Handler handler = new Handler();
        handler.post(() -> generatePdf(pdfPath, bean));
    }

    /**
     * PlanForm chooses between the sketch picture and the plain picture. The count is followed by
     * "樘".
     */
    private PdfBlankingVBean.BlankingInfo buildWindowInfo(CuttingPageSet set, int fontOffset, Window window) {
        PdfBlankingVBean.BlankingInfo windowInfo = new PdfBlankingVBean.BlankingInfo();
        windowInfo.img = set.PlanForm ? window.effectPictureWithSketchPath : window.effectPicturePath;

        windowInfo.windowNo = window.Name;
        windowInfo.count = window.Count + "樘";
        windowInfo.otherInfo = describeWindowNotes(window);

        // Rows with Count 0 are dropped, and the rest are grouped by SeriesId. toMultimap uses a
        // HashMap by default, so the order of series groups follows hash iteration rather than
        // input order. Each group becomes a title row followed by its profile rows.
        windowInfo.itemInfo = Observable.fromIterable(window.listWindowProfile)
                .filter(i -> i.Count != 0).toMultimap(i -> i.SeriesId).toObservable()
                .flatMapIterable(Map::values)
                .map(ArrayList::new)
                .map(list -> buildFrameItems(window, set, fontOffset, list))
                .toList()
                .blockingGet();
        // Fittings are converted only when the window has a fitting list.
        if (window.listFitting != null) {
            windowInfo.fittingInfo = Observable.fromIterable(window.listFitting).map(BlankingPresenter::fittingToItem).toList().blockingGet();
        }

        return windowInfo;
    }

    // The weight tells how much of a page a window's block takes up.
    private void assignPageWeight(CuttingPageSet set, int fontOffset, PdfBlankingVBean.BlankingInfo i) {
        // Counts the rows over all series groups, including the title row that each group starts
        // with.
        int count = Observable.fromIterable(i.itemInfo).flatMapIterable(a -> a).count().blockingGet().intValue();
        // With fittings shown, a block weighs 2 when its rows stay within 19 minus fontOffset and
        // it has at most 24 fittings, and 4 otherwise.
        if (set.ShowFitting) {
            if (count <= 19 - fontOffset && i.fittingInfo.size() <= 24) {
                i.weight = 2;
            } else {
                i.weight = 4;
            }
        } else {
            // At font 12 the limits are 12 and 36 rows. For example, 10 rows give weight 1, 30
            // give 2 and 37 give 4. At font 13 the limits drop to 11 and 33.
            if (count <= 12 - fontOffset) {
                i.weight = 1;
            } else if (count <= (12 - fontOffset) * 3) {
                i.weight = 2;
            } else {
                i.weight = 4;
            }
        }
    }

    /**
     * Creates the first page lazily, then appends each block to the newest page.
     */
    private ArrayList<PdfBlankingVBean.PageInfo> addToPage(ArrayList<PdfBlankingVBean.PageInfo> list, PdfBlankingVBean.BlankingInfo i) {
        if (list.size() == 0) {
            list.add(new PdfBlankingVBean.PageInfo(new ArrayList<>()));
        }

        PdfBlankingVBean.PageInfo pageInfo = list.get(list.size() - 1);
        // The fresh page is not checked again, so a block heavier than an empty page can take
        // still gets a page to itself.
        if (!pageInfo.canAddToPage(i.weight)) {
            pageInfo = new PdfBlankingVBean.PageInfo(new ArrayList<>());
            list.add(pageInfo);
        }

        pageInfo.blankingInfo.add(i);

        return list;
    }

    /**
     * Appends each non-empty note with a " |" prefix, so Remark A with Comment B gives " |A |B".
     * The lock, YX and XH styles are added only when positive and show their enum names.
     */
    public final String describeWindowNotes(Window window) {
        String description = TextUtils.isEmpty(window.Remark) ? "" : " |" + window.Remark;
        description += TextUtils.isEmpty(window.NetStyle) ? "" : " |" + window.NetStyle;
        description += window.LockStyle <= 0 ? "" : " |" + CommonData.LockStyle.search(window.LockStyle).name();
        description += window.YXStyle <= 0 ? "" : " |" + CommonData.YXStyle.search(window.YXStyle).name();
        description += window.XHStyle <= 0 ? "" : " |" + CommonData.XHStyle.search(window.XHStyle).name();
        description += TextUtils.isEmpty(window.FittingAColor) ? "" : " |" + window.FittingAColor;
        description += TextUtils.isEmpty(window.FittingABrand) ? "" : " |" + window.FittingABrand;
        description += TextUtils.isEmpty(window.Comment) ? "" : " |" + window.Comment;

        return description;
    }

    // These fittings are counted in millimetres and shown in metres.
    private static PdfBlankingVBean.BlankingItem fittingToItem(WindowFitting fitting) {
        PdfBlankingVBean.BlankingItem blankingItem = new PdfBlankingVBean.BlankingItem();
        blankingItem.name = fitting.CustomName;
        // CountWin for these code names is divided by 1000 before formatting to two decimals, so
        // 2500 becomes 2.5. Other fittings are formatted unchanged.
        if (fitting.CodeName.equals("SJTS") || fitting.CodeName.equals("SJTK") ||
                fitting.CodeName.equals("SBJTW") || fitting.CodeName.equals("SBJTN") ||
                fitting.CodeName.equals("FKJT") || fitting.CodeName.equals("GBJT") || fitting.CodeName.equals("T_MT")) {
            blankingItem.blanking = MiscUtils.formatFloatScale(fitting.CountWin / 1000f, 2);
        } else {
            blankingItem.blanking = MiscUtils.formatFloatScale(fitting.CountWin, 2);
        }
        return blankingItem;
    }

    /**
     * Uses the series of the first profile for every profile in the window, and returns 0 when
     * that series is not found.
     */
    private Double computeWindowWeight(Window window) {
        List<Series> seriesList = Observable.fromIterable(cuttingData.listSeries).filter(series -> series.Id.equals(window.listWindowProfile.get(0).SeriesId)).toList().blockingGet();
        if (seriesList.size() == 0) return 0d;

        Series series = seriesList.get(0);

        // Each non-glass profile adds the series unit Weight for the same CostomName, or 0 if
        // none, times WidthL divided by 1000 times Count. For example, a unit weight of 1.2,
        // WidthL 1500 and Count 2 add 3.6, and a window Count of 2 doubles the total.
        return Observable.fromIterable(window.listWindowProfile).filter(e -> !e.CostomName.equals("玻璃"))
                .map(p -> Observable.fromIterable(series.ProfileClassUs)
                        .filter(i -> i.CostomName.equals(p.CostomName)).map(i -> i.Weight).blockingFirst(0d) * p.WidthL / 1000d * p.Count)
                .reduce(0d, (c1, c2) -> c1 + c2).blockingGet() * window.Count;
    }

    /**
     * Requires at least one frame with the group's SeriesId and a matching series, because both
     * lookups use blockingFirst without a default. Setting frame.Series is a side effect that the
     * title needs.
     */
    private List<PdfBlankingVBean.BlankingItem> buildFrameItems(Window window, CuttingPageSet set, int fontOffset, ArrayList<WindowProfileClass> items) {
        Frame frame = Observable.fromIterable(window.Frames).filter(i -> i.SeriesId.equals(items.get(0).SeriesId)).doOnNext(this::assignFrameSeries).blockingFirst();

        PdfBlankingVBean.BlankingItem temp = new PdfBlankingVBean.BlankingItem();
        // The header row for this series group joins the window name, factory name, series name
        // and frame colour.
        temp.title = window.Name + "-" + window.FactoryName + "_" + frame.Series.Name + "_" + frame.MFrameColor.ColorName;

        // Sorts by OrderBy, groups by name in order of first appearance, builds one item per
        // group, wraps each item into lines, and puts the header row first.
        return Observable.fromIterable(items).sorted(BlankingPresenter::compareOrderBy).scan(new LinkedHashMap<String, List<WindowProfileClass>>(), BlankingPresenter::groupByName).lastElement().toObservable()
                .concatMap(m -> Observable.fromIterable(m.values()))
                .map(p -> buildItem(set, window, p))
                .concatMap(i -> splitItems(fontOffset, i))
                .startWithItem(temp)
                .toList()
                .blockingGet();
    }

    private static int compareOrderBy(WindowProfileClass o1, WindowProfileClass o2) {
        return Integer.compare(o1.OrderBy, o2.OrderBy);
    }

    // Square tubes are keyed by their smaller side as well as by name.
    private static LinkedHashMap<String, List<WindowProfileClass>> groupByName(LinkedHashMap<String, List<WindowProfileClass>> m, WindowProfileClass e) {
        String key = e.CostomName;
        // For example, a tube with WidthL 40 and HeightL 20 is keyed by the formatted 20 followed
        // by the name, so tubes of different section stay apart.
        if (key.contains("方管")) {
            key = MiscUtils.formatDouble(Math.min(e.WidthL, e.HeightL)) + key;
        }
        if (e.Separate) {
            key += e.Section;
        }

        List<WindowProfileClass> list;
        if (m.containsKey(key)) {
            list = m.get(key);
        } else {
            list = new ArrayList<>();
            m.put(key, list);
        }

        list.add(e);

        return m;
    }

    /**
     * Fails if no series has the frame's SeriesId.
     */
    private void assignFrameSeries(Frame frame) {
        frame.Series = Observable.fromIterable(cuttingData.listSeries).filter(i -> frame.SeriesId.equals(i.Id)).blockingFirst();
    }

    /**
     * Shows progress on subscribe, exports on the io scheduler and reports on the main thread.
     * doFinally hides loading after both success and error.
     */
    private void generatePdf(String pdfPath, PdfBlankingVBean bean) {
        Observable.just(pdfPath).doOnSubscribe(subscription -> view.showProgress("加载中...", false))
                .observeOn(Schedulers.io()).map(pdf -> PdfExporter.exportBlankingPdf(pdfPath, bean))
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(result -> {
            if (result) {
                view.showMessage(pdfPath);
            } else {
                view.showToast("生成pdf失败！");
            }
        }).doFinally(() -> {
            view.hideLoading();
        }).subscribe(result -> { }, error -> view.showToast("生成pdf失败！"));
    }

    // Wraps the blanking text into lines that fit the font size; glass groups start a new line at each color.
    private static ObservableSource<PdfBlankingVBean.BlankingItem> splitItems(int fontOffset, PdfBlankingVBean.BlankingItem p) {
        List<StringBuffer> blankings;
        if (p.name.equals("玻璃")) {
            // Glass text holds one colour group per line from buildItem, so it is split at line
            // breaks and then at commas into pieces.
            blankings = Observable.fromArray(p.blanking.split("\n")).concatMap(s -> Observable.fromArray(s.split(","))).reduce(new ArrayList<StringBuffer>(), (l, s) -> {
                boolean glassMergeNext = true;

                if (l.size() == 0) {
                    l.add(new StringBuffer());
                }
                StringBuffer buffer = l.get(l.size() - 1);

                // A piece starts a new line after a "(" header, when it would reach the width
                // limit, or when it is itself a header and the line is not empty, so each colour
                // header stands alone. The limit is 240 divided by the font size in characters: 20
                // at size 12, 24 at 10 and 18 at 13.
                if (buffer.toString().contains("(") || buffer.length() + s.length() >= 240 / (fontOffset + 12) || (buffer.length() != 0 && s.contains("(")))
                    glassMergeNext = false;

                if (!glassMergeNext) {
                    buffer = new StringBuffer();
                    l.add(buffer);
                }

                if (buffer.length() != 0) buffer.append(" ");
                buffer.append(s);

                return l;
            }).blockingGet();

        } else {
            // Other profiles wrap only when the line would exceed the limit, and the joining space
            // is not counted. With a limit of 20, a 13-character line still takes a 5-character
            // piece, since 18 is not over 20.
            blankings = Observable.fromArray(p.blanking.split(",")).reduce(new ArrayList<StringBuffer>(), (l, s) -> {
                if (l.size() == 0) {
                    l.add(new StringBuffer());
                }
                StringBuffer buffer = l.get(l.size() - 1);
                if (buffer.length() + s.length() > 240 / (fontOffset + 12)) {
                    buffer = new StringBuffer();
                    l.add(buffer);
                }

                if (buffer.length() != 0) buffer.append(" ");
                buffer.append(s);

                return l;
            }).blockingGet();
        }

        List<StringBuffer> finalLines = blankings;
        return Observable.fromIterable(blankings).map(l -> {
            PdfBlankingVBean.BlankingItem item = new PdfBlankingVBean.BlankingItem();
            item.blanking = l.toString();

            // StringBuffer does not override equals, so indexOf finds the first line by identity.
            // Only that line carries the name, except for glass, where every line does.
            if (finalLines.indexOf(l) == 0 || p.name.equals("玻璃")) {
                item.name = p.name;
            }

            return item;
        });
    }

    /**
     * The first profile's CostomName chooses the format for the whole group.
     */
    private static PdfBlankingVBean.BlankingItem buildItem(CuttingPageSet set, Window window, List<WindowProfileClass> profiles) {
        WindowProfileClass profile = profiles.get(0);

        PdfBlankingVBean.BlankingItem item;
        switch (profile.CostomName) {
            case "玻璃":
                // Glass is sorted with sash pieces last, then grouped by Color in order of first
                // appearance. Each colour group becomes "(Color),size,size", and the groups are
                // joined with line breaks.
                return Observable.fromIterable(profiles).sorted(BlankingPresenter::compareTipThenSize)
                        .scan(new LinkedHashMap<String, List<WindowProfileClass>>(), (m, e) -> {
                            List<WindowProfileClass> list;
                            if (m.containsKey(e.Color)) {
                                list = m.get(e.Color);
                            } else {
                                list = new ArrayList<>();
                                m.put(e.Color, list);
                            }

                            list.add(e);

                            return m;
                        }).lastElement().toObservable()
                        .concatMap(m -> Observable.fromIterable(m.values())).map(list -> describeGroup(set, window, list))
                        .scan((blankingInfo, blankingInfo2) -> blankingInfo + "\n" + blankingInfo2).lastElement().toObservable()
                        .map(blank -> makeBlankingItem(profile, blank)).blockingFirst();
            // Mesh, louvre and door-panel pieces list width*height=count, sorted by their size
            // text.
            case "金刚网":
            case "百叶":
            case "门板":
                item = new PdfBlankingVBean.BlankingItem();
                item.name = profile.CostomName + (profile.Separate ? profile.Section : "");
                item.blanking = Observable.fromIterable(profiles)
                        .sorted(BlankingPresenter::compareSize)
                        .map(p -> describeCount(set, window, p))
                        .reduce((s1, s2) -> s1 + "," + s2)
                        .blockingGet();

                return item;
            // Square tube is named by its smaller side and lists its larger side, sorted by
            // numeric width.
            case "方管":
                item = new PdfBlankingVBean.BlankingItem();
                item.name = MiscUtils.formatDouble(Math.min(profile.WidthL, profile.HeightL)) + profile.CostomName;
                item.blanking = Observable.fromIterable(profiles).sorted(BlankingPresenter::compareWidth).map(e -> describeMax(set, window, e)).reduce((s1, s2) -> s1 + "," + s2).blockingGet();

                return item;
            // Other profiles list their larger dimension with a count, sorted by numeric width.
            default:
                item = new PdfBlankingVBean.BlankingItem();
                item.name = profile.CostomName + (profile.Separate ? profile.Section : "");
                item.blanking = Observable.fromIterable(profiles)
                        .sorted(BlankingPresenter::compareWidth)
                        .map(p -> describeMaxSize(set, window, p))
                        .reduce((s1, s2) -> s1 + "," + s2)
                        .blockingGet();
                break;
        }

        return item;
    }

    // Pieces whose tip mentions a sash ("扇") go after the others, then by size text.
    private static int compareTipThenSize(WindowProfileClass o1, WindowProfileClass o2) {
        boolean sash1 = o1.Tip != null && o1.Tip.contains("扇");
        boolean sash2 = o2.Tip != null && o2.Tip.contains("扇");
        if (sash1 && !sash2) {
            return 1;
        }
        if (!sash1 && sash2) {
            return -1;
        }
        // This compares text, not numbers, so "1000.0*500.0" sorts before "900.0*500.0" because
        // '1' precedes '9'.
        return (o1.WidthL + "*" + o1.HeightL).compareTo(o2.WidthL + "*" + o2.HeightL);
    }

    /**
     * The same text ordering as the second step of compareTipThenSize, with no sash rule.
     */
    private static int compareSize(WindowProfileClass o1, WindowProfileClass o2) {
        return (o1.WidthL + "*" + o1.HeightL).compareTo(o2.WidthL + "*" + o2.HeightL);
    }

    /**
     * Orders numerically by WidthL, unlike the text comparisons above.
     */
    private static int compareWidth(WindowProfileClass o1, WindowProfileClass o2) {
        return Double.compare(o1.WidthL, o2.WidthL);
    }

    /**
     * Puts the "(Color)" header before the sizes and joins everything with commas.
     */
    private static String describeGroup(CuttingPageSet set, Window window, List<WindowProfileClass> list) {
        return Observable.fromIterable(list)
                .map(p -> describeSize(set, window, p))
                .startWithItem("(" + list.get(0).Color + ")").reduce((s1, s2) -> s1 + "," + s2)
                .blockingGet();
    }

    /**
     * Appends the Section when Separate is set, matching the names of the other profile kinds.
     */
    private static PdfBlankingVBean.BlankingItem makeBlankingItem(WindowProfileClass profile, String blankingInfo) {
        PdfBlankingVBean.BlankingItem item = new PdfBlankingVBean.BlankingItem();
        item.name = profile.CostomName + (profile.Separate ? profile.Section : "");
        item.blanking = blankingInfo;

        return item;
    }

    /**
     * TextUtils.equals treats two nulls as equal.
     */
    private static boolean isSameTip(WindowProfileClass windowBlankingItem, WindowProfileClass windowBlankingItem2) {
        return TextUtils.equals(windowBlankingItem2.Tip, windowBlankingItem.Tip);
    }

    private static boolean isSameColor(WindowProfileClass windowBlankingItem, WindowProfileClass windowBlankingItem2) {
        return TextUtils.equals(windowBlankingItem2.Color, windowBlankingItem.Color);
    }

    private static boolean isSameWidthL(WindowProfileClass windowBlankingItem, WindowProfileClass windowBlankingItem2) {
        // Compares values rounded to one decimal, matching the key that mergeDuplicates uses.
        return MiscUtils.formatDoubleScale(windowBlankingItem2.WidthL, 1).equals(MiscUtils.formatDoubleScale(windowBlankingItem.WidthL, 1));
    }

    private static boolean isSameHeightL(WindowProfileClass windowBlankingItem, WindowProfileClass windowBlankingItem2) {
        return MiscUtils.formatDoubleScale(windowBlankingItem2.HeightL, 1).equals(MiscUtils.formatDoubleScale(windowBlankingItem.HeightL, 1));
    }

    private static boolean isSameHeightS(WindowProfileClass windowBlankingItem, WindowProfileClass windowBlankingItem2) {
        return MiscUtils.formatDoubleScale(windowBlankingItem2.HeightS, 1).equals(MiscUtils.formatDoubleScale(windowBlankingItem.HeightS, 1));
    }

    private static String describeSize(CuttingPageSet set, Window window, WindowProfileClass p) {
        String blanking;
        // A getDigit of -1 truncates through an int cast, so 1000.7 becomes 1000. Any other value
        // formats to that many decimals.
        blanking = (set.getDigit() == -1 ? MiscUtils.formatFloat((int) p.WidthL) : MiscUtils.formatDoubleScale(p.WidthL, set.getDigit())) + "*" + (set.getDigit() == -1 ? MiscUtils.formatFloat((int) p.HeightL) : MiscUtils.formatDoubleScale(p.HeightL, set.getDigit()));

        // A third size is added only when HeightS is nonzero.
        if (p.HeightS != 0) {
            blanking += "*" + (set.getDigit() == -1 ? MiscUtils.formatFloat((int) p.HeightS) : MiscUtils.formatDoubleScale(p.HeightS, set.getDigit()));
        }

        // Multiplies the piece count by the window Count and by getGlassTimes. Counts of 2 and 3
        // with a factor of 1 give "=6".
        return blanking + p.Tip + "=" + p.Count * window.Count * set.getGlassTimes();
    }

    /**
     * Shows the larger dimension with its count times the window Count. With a getDigit of -1,
     * 1500 by 60 with Count 2 and a window Count of 3 ends in "=6".
     */
    private static String describeMax(CuttingPageSet set, Window window, WindowProfileClass p) {
        double max = Math.max(p.WidthL, p.HeightL);
        return (set.getDigit() == -1 ? MiscUtils.formatFloat((int) max) : MiscUtils.formatDoubleScale(max, set.getDigit())) +
                "=" + p.Count * window.Count;
    }

    /**
     * Produces the same text as describeMax.
     */
    private static String describeMaxSize(CuttingPageSet set, Window window, WindowProfileClass p) {
        double max = Math.max(p.WidthL, p.HeightL);
        return (set.getDigit() == -1 ? MiscUtils.formatFloat((int) max) : MiscUtils.formatDoubleScale(max, set.getDigit())) +
                "=" + p.Count * window.Count;
    }

    /**
     * Shows width*height with the count times the window Count. Unlike describeSize, it has no
     * glass factor and no third size.
     */
    private static String describeCount(CuttingPageSet set, Window window, WindowProfileClass p) {
        return (set.getDigit() == -1 ? MiscUtils.formatFloat((int) p.WidthL) : MiscUtils.formatDoubleScale(p.WidthL, set.getDigit())) + "*" + (set.getDigit() == -1 ? MiscUtils.formatFloat((int) p.HeightL) : MiscUtils.formatDoubleScale(p.HeightL, set.getDigit())) +
                "=" + p.Count * window.Count;
    }
}
