/*
 * Drives the window drawing editor. loadWindow fetches the window and its reference data, then
 * restores factory, series, colours and glass type from ids kept in shared preferences, and shows
 * them through the view. The selections live in public fields that the setters update and save.
 * The save paths read those fields when they clone the canvas components, shift the clones so
 * their bounds start at (500, 500), and convert them into a Window and, optionally, a Mould.
 * saveCanvas sends only the window and reports through onSuccess; saveMouldAndWindow also exports
 * and uploads a merged image and sends window and mould together, and both stop while frameColor
 * is still null.
 */
package app.blanking;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import api.service.FileUploadApi;
import api.service.GlassFrameApi;
import api.service.MouldApi;
import api.service.WindowApi;

import app.base.ui.BasePresenter;

import app.cache.AppCache;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.veldator.design.base.dto.FactoryQ;
import com.veldator.design.base.dto.FrameColor;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.Series;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.Frame;
import com.veldator.design.dto.FrameSquareTube;
import com.veldator.design.dto.FrameWall;
import com.veldator.design.dto.Mould;
import com.veldator.design.dto.Window;
import com.veldator.design.dto.WindowForAdd;
import com.veldator.design.ui.canvas.CanvasView;

import ui.component.BaseTool;
import ui.component.ComponentBorder;
import ui.component.ComponentEqualsPillar;
import ui.component.ComponentGlass;
import ui.component.ComponentSash;
import ui.component.ComponentSize;
import ui.component.DSashComponent;
import ui.component.RectTool;

import app.config.AppConfig;
import app.config2.ServerConfig;
import app.session.UserSession;

import app.connector.ImageExporter;
import app.connector.WindowFrameConverter;

import mcrj.view.SeriesWindowView;

import app.format.MiscUtils;

import app.frame.AngleMarker;
import app.frame.DoorShape;
import app.frame.FrameHoleStyle;
import app.frame.FrameShape;
import app.frame.OpeningArrow;
import app.frame.SashLayout;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import z7.ListCallback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.rxjava3.core.Observable;

/**
 * BasePresenter supplies view and dataManager, and the presenter itself is the callback for single
 * requests, which land in onSuccess.
 */
public class WindowEditPresenter extends BasePresenter<SeriesWindowView> {

    /**
     * Current selections, set by the setters and read by buildWindow, buildMould and the
     * code-filling methods when the canvas is saved.
     */
    public Series series;
    public FrameColor frameColor;
    public User.GlassColor glassColor;
    public GlassType glassType;
    public String name, remark;
    /**
     * Copied into Window.Count on every build.
     */
    public int count = 1;
    /**
     * Window being edited, or null when a new one is drawn; taken from the first response in
     * loadWindow.
     */
    public Window window;
    public String orderId;
    /**
     * Holds only factories with at least one series, because loadWindow filters out the others.
     */
    public List<FactoryQ> factories;
    /**
     * Current factory; setSeries searches it before the others.
     */
    public FactoryQ factory;

    public WindowEditPresenter(SeriesWindowView view) {
        super(view);
    }

    public void setSeries(String id) {
        // Searches the current factory first. An empty id passes the filter for every series, so
        // the factory's first series is chosen.
        List<Series> list = Observable.just(factory)
                .concatMap(f -> f.Serieses == null || f.Serieses.size() == 0 ? Observable.empty() : Observable.fromIterable(f.Serieses))
                .filter(s -> TextUtils.isEmpty(id) || s.Id.equals(id)).toList().blockingGet();
        if (list.size() != 0) {
            series = list.get(0);
        } else {
            // When the current factory lacks the id, the first factory that holds it becomes
            // current through setFactory, and its matching series is taken. With no match
            // anywhere, the current factory's first series is used, so factory must have at least
            // one series.
            series = Observable.fromIterable(factories)
                    .filter(f -> f.Serieses != null && f.Serieses.size() != 0)
                    .filter(f -> Observable.fromIterable(f.Serieses).any(s -> s.Id.equals(id)).blockingGet())
                    .map(f -> {
                        setFactory(f.Id);
                        return Observable.fromIterable(f.Serieses).filter(s -> s.Id.equals(id)).blockingFirst();
                    }).blockingFirst(factory.Serieses.get(0));
        }
        // Saves the resolved series id, which loadWindow reads back next time.
        SPUtils.getInstance().put("3Ef6o0A2", series.Id);
        view.showSeriesDetail(series);
    }

    public void setFactory(String id) {
        // factories.get(0) is evaluated before the search runs, so factories must not be empty. An
        // empty or unknown id falls back to that first factory.
        factory = Observable.fromIterable(factories).filter(f -> !TextUtils.isEmpty(id) && f.Id.equals(id)).blockingFirst(factories.get(0));
        // Saves the requested id as given, even when the fallback factory was chosen.
        SPUtils.getInstance().put("3Ef6o0A1", id);
    }

    public void setFrameColor(String id) {
        if (AppCache.frameColors.size() > 0) {
            // An empty or unknown id selects the first cached colour.
            frameColor = Observable.fromIterable(AppCache.frameColors).filter(c -> !TextUtils.isEmpty(id) && c.Id.equals(id)).blockingFirst(AppCache.frameColors.get(0));
            SPUtils.getInstance().put("3Ef6o0A3", id);
        } else {
            // loadBaseInfo calls back into this method once its responses bring colours.
            loadBaseInfo();
        }
    }

    public void setGlassColor(String id) {
        // The list comes from the user session, so no request is needed here.
        if (UserSession.getInstance().getGlassColors().size() > 0) {
            glassColor = Observable.fromIterable(UserSession.getInstance().getGlassColors()).filter(c -> !TextUtils.isEmpty(id) && c.Id.equals(id)).blockingFirst(UserSession.getInstance().getGlassColors().get(0));
            SPUtils.getInstance().put("3Ef6o0A4", id);
        } else {
            // An empty GlassColor keeps glassColor non-null for the later reads of Code and Id.
            glassColor = new User.GlassColor();
        }
        view.clearWindows();
    }

    public void setGlassType(String id) {
        if (AppCache.glassTypes.size() > 0) {
            // An empty or unknown id selects the first cached glass type. With an empty cache,
            // glassType keeps its previous value.
            glassType = Observable.fromIterable(AppCache.glassTypes).filter(g -> !TextUtils.isEmpty(id) && g.Id.equals(id)).blockingFirst(AppCache.glassTypes.get(0));
            SPUtils.getInstance().put("3Ef6o0A5", id);
        }
        view.hideWindows();
    }

    public final void loadBaseInfo() {
        // Glass types are requested first and frame colours second, and onResponses reads the
        // results by these positions.
        List list = Observable.just(
                dataManager.getApi(GlassFrameApi.class).fetchGlassType(),
                dataManager.getApi(GlassFrameApi.class).fetchFrameColor()
        ).toList().blockingGet();
        dataManager.requestAll(list, "loadBasicInfo", new ListCallback() {

            @Override
            public void showLoading(String message) {

            }

            @Override
            public void hideLoading(String actionTag) {

            }

            @Override
            public void onResponses(String actionTag, List<IResponse> results) {
                // Counts as success only when every response has Result 1. One failed response
                // leaves both caches unchanged.
                Boolean isSuccess = Observable.fromIterable(results)
                        .map(r -> r.Result)
                        .map(r -> r == 1)
                        .reduce(true, (o1, o2) -> o1 && o2)
                        .blockingGet();
                if (isSuccess) {
                    AppCache.glassTypes = (List<GlassType>) results.get(0).ListValues;
                    AppCache.frameColors = (List<FrameColor>) results.get(1).ListValues;
                }
                // This runs on failure too. setFrameColor is only called once frameColors holds
                // entries, so an empty list does not start this load again.
                if (AppCache.frameColors.size() > 0) {
                    setFrameColor(SPUtils.getInstance().getString("3Ef6o0A3"));
                }
                // Runs even after a failure, so the saved glass type is applied to whatever the
                // cache already holds.
                setGlassType(SPUtils.getInstance().getString("3Ef6o0A5"));
            }

            @Override
            public void logError(String actionTag, String message) {

            }
        });
    }

    public void loadWindow(String id, String orderId) {
        this.orderId = orderId;
        // Glass colour comes from the session and is set before the requests start.
        setGlassColor(SPUtils.getInstance().getString("3Ef6o0A4"));
        // Read before setFactory and setSeries run in the callback, so it is the series saved by
        // the previous session.
        String seriesId = SPUtils.getInstance().getString("3Ef6o0A2");
        // A null id or orderId is sent as an empty string. onResponses relies on the window data
        // being at index 0 and the order-name lookup at index 1.
        List list = Observable.just(
                dataManager.getApi(WindowApi.class).fetchWindowForAdd("1", id == null ? "" : id),
                dataManager.getApi(WindowApi.class).fetchWindowByOrderName(orderId == null ? "" : orderId, "")
        ).toList().blockingGet();
        dataManager.requestAll(list, "loadData", new ListCallback() {

            @Override
            public void showLoading(String s) {
                view.showLoading("加载中", false);
            }

            @Override
            public void hideLoading(String actionTag) {
                view.hideLoading();
            }

            @Override
            public void onResponses(String actionTag, List<IResponse> results) {
                // Only the first response decides success. The second one is used just for the
                // default name.
                if (results.size() != 0 && results.get(0).Result == 1) {
                    WindowForAdd windowForAdd = (WindowForAdd) results.get(0).ItemValues;
                    window = windowForAdd.window;
                    factories = Observable.fromIterable(windowForAdd.factoryQs).filter(f -> f.Serieses != null && f.Serieses.size() > 0).toList().blockingGet();
                    // Returning here leaves colour, type, factory and series unset. Both save
                    // paths then stop at their frameColor null check.
                    if (factories.size() == 0) {
                        view.showMessageDialog("请先前往‘型材设置’添加厂家和系列，再进行画图！", true);
                        return;
                    }
                    view.showFactories(factories);
                    // The caches are replaced with this response's lists, which may differ from
                    // any earlier loadBaseInfo result.
                    AppCache.frameColors = windowForAdd.frameColors;
                    AppCache.glassTypes = windowForAdd.glassTypes;
                    // setFactory must run before setSeries, because setSeries searches factory
                    // first and falls back to its first series.
                    setFrameColor(SPUtils.getInstance().getString("3Ef6o0A3"));
                    setGlassType(SPUtils.getInstance().getString("3Ef6o0A5"));
                    setFactory(SPUtils.getInstance().getString("3Ef6o0A1"));
                    if (window == null) {
                        // A new window is named from the order lookup's SingleValues plus a
                        // suffix. If that lookup failed, a fixed default name is used.
                        name = results.get(1).Result == 1 ? results.get(1).SingleValues + "号" : "001号";
                        view.showWindowName(name);
                        setSeries(seriesId);
                    } else {
                        // An edited window takes its series from the first frame, so it needs at
                        // least one frame.
                        setSeries(window.Frames.get(0).SeriesId);
                        view.showWindow(window);
                    }
                } else {
                    view.showToast("初始化基础信息失败，请重新进入");
                    view.finish();
                }
            }

            @Override
            public void logError(String actionTag, String message) {
                // A transport failure closes the screen just like a failed response does.
                view.hideLoading();
                view.showToast("初始化基础信息失败，请重新进入");
                view.finish();
            }
        });
    }

    public void saveCanvas(Mould oldMould, Window oldWindow, String bitmap, CanvasView canvasView) {
        // frameColor stays null until the load has finished, so it shows whether the base info has
        // arrived.
        if (frameColor == null) {
            view.showToast("基础信息加载中，请稍候。");
            return;
        }
        // Ends any pending edit so that it is part of the component list.
        canvasView.finishCurrentEdit();
        List<BaseTool> list = canvasView.getAllComponents();
        // Saving needs at least one ComponentBorder on the canvas.
        if (Observable.fromIterable(list).ofType(ComponentBorder.class).count().blockingGet().intValue() == 0) {
            view.showToast("保存画布至少需要一个外框。");
            return;
        }
        // Codes are written onto the listed components before buildWindow clones them.
        fillComponentCodes(list);
        // A null oldWindow creates a window and any other value updates it. Both requests report
        // back to onSuccess under their own tags.
        if (oldWindow == null) {
            postNewWindow(buildWindow(oldMould, null, bitmap, canvasView));
        } else {
            postUpdateWindow(buildWindow(oldMould, oldWindow, bitmap, canvasView));
        }
    }

    public final void postNewWindow(Window window) {
        // The window is sent as fastjson JSON, and the tag must match a case in onSuccess.
        Observable stream = dataManager.getApi(WindowApi.class).createWindow(JSON.toJSONString(window));
        dataManager.request(stream, "saveWindow", this);
    }

    public void saveMouldAndWindow(Mould oldMould, Window oldWindow, String bitmapCustom, CanvasView canvasView) {
        if (frameColor == null) {
            view.showToast("基础信息加载中，请稍候。");
            return;
        }
        canvasView.finishCurrentEdit();
        List<BaseTool> components = canvasView.getAllComponents();
        if (Observable.fromIterable(components).ofType(ComponentBorder.class).count().blockingGet().intValue() == 0) {
            view.showToast("保存画布至少需要一个外框。");
            return;
        }
        fillComponentCodes(components);
        // The window is built from oldMould, so when the mould is new the window's MouldId is
        // empty.
        Window window = buildWindow(oldMould, oldWindow, bitmapCustom, canvasView);
        Observable windowSource;
        if (oldWindow == null) {
            windowSource = dataManager.getApi(WindowApi.class).createWindow(JSON.toJSONString(window));
        } else {
            windowSource = dataManager.getApi(WindowApi.class).updateWindow(JSON.toJSONString(window));
        }
        // buildMould exports the merged image and returns its file path in bm64.
        Mould mould = buildMould(oldMould, canvasView);
        File file = new File(mould.bm64);
        // Keeps the extension but swaps the base name for a random UUID, so cache.jpg becomes a
        // UUID followed by .jpg. The exported name needs a dot, or substring throws.
        String imgName = file.getName().replace(file.getName().substring(0, file.getName().lastIndexOf(".")), UUID.randomUUID().toString());
        String imgPath = "Img/" + UserSession.getInstance().getSimplePhone() + "/Mould/";
        // The stored path puts the upload prefix before the folder and the file name, and it
        // points to where the image is uploaded.
        mould.ImgPath = "Upload/" + imgPath + imgName;
        // Cleared so the local file path is not sent in the mould JSON.
        mould.bm64 = "";
        // The upload is started on its own. The save requests do not wait for it and do not check
        // its result.
        uploadImage(imgPath, file.getPath(), imgName);
        // The window request comes first and the mould request second. A null oldMould creates the
        // mould and any other value updates it.
        List list = Observable.just(
                windowSource,
                oldMould == null ? dataManager.getApi(MouldApi.class).createMould(JSON.toJSONString(mould)) : dataManager.getApi(MouldApi.class).updateMould(JSON.toJSONString(mould))
        ).toList().blockingGet();
        dataManager.requestAll(list, "saveWindowAndMould", new ListCallback() {

            @Override
            public void showLoading(String message) {
                view.showProgress("加载中...");
            }

            @Override
            public void hideLoading(String actionTag) {
                view.hideLoading();
            }

            @Override
            public void onResponses(String actionTag, List<IResponse> results) {
                // The screen closes only when every response has Result 1. Otherwise the user
                // stays on the screen and can try again.
                if (Observable.fromIterable(results).filter(r -> r.Result != 1).count().blockingGet().intValue() == 0) {
                    view.showToast("保存成功！");
                    view.finish();
                } else {
                    view.showToast("保存失败，请重新尝试");
                }
            }

            // Errors that reach logError show no message here.
            @Override
            public void logError(String actionTag, String message) {

            }
        });
    }

    public void applyComponentCodes(List<BaseTool> components) {
        // fromIterable without a scheduler runs synchronously, so every component has its glass
        // labels before this returns.
        Observable.fromIterable(components).doAfterNext(this::fillGlassCodes).subscribe();
    }

    public final void fillComponentCodes(List<BaseTool> components) {
        // Same synchronous pass as applyComponentCodes, but it fills in series, colour and glass
        // identity.
        Observable.fromIterable(components).doAfterNext(this::fillComponentIdentity).subscribe();
    }

    /**
     * Needs glassColor and glassType to be non-null. For each of the four types, the colour Code
     * and glass type Id are written only when the first label is empty. If that label is already
     * set, both labels are kept.
     */
    private void fillGlassCodes(BaseTool component) {
        if (component instanceof ComponentGlass) {
            AngleMarker shape = ((ComponentGlass) component).getShape();
            if (TextUtils.isEmpty(shape.defaultText)) {
                // The colour code goes into both defaultText and fontName.
                shape.defaultText = shape.fontName = glassColor.Code;
                shape.defaultEndText = glassType.Id;
            }
        } else if (component instanceof ComponentSash) {
            DoorShape shape = ((ComponentSash) component).getShape();
            if (TextUtils.isEmpty(shape.defaultTitle)) {
                shape.defaultTitle = glassColor.Code;
                shape.defaultSubtitle = glassType.Id;
            }
        } else if (component instanceof DSashComponent) {
            SashLayout shape = ((DSashComponent) component).getShape();
            if (TextUtils.isEmpty(shape.label)) {
                shape.label = glassColor.Code;
                shape.secondaryLabel = glassType.Id;
            }
        } else if (component instanceof ComponentEqualsPillar) {
            FrameHoleStyle shape = ((ComponentEqualsPillar) component).getShape();
            if (TextUtils.isEmpty(shape.frameCode)) {
                shape.frameCode = glassColor.Code;
                shape.frameName = glassType.Id;
            }
        }
    }

    /**
     * Uses the current series, frameColor, glassColor and glassType, so the load must have set
     * them.
     */
    private void fillComponentIdentity(BaseTool component) {
        if (component instanceof ComponentBorder) {
            FrameShape shape = (FrameShape) component.getShape();
            if (TextUtils.isEmpty(shape.seriesId)) {
                // An existing seriesId is kept, but colorId is always overwritten with the
                // current selection.
                shape.seriesId = series.Id;
            }
            shape.colorId = frameColor.Id;
        } else if (component instanceof ComponentGlass) {
            ComponentGlass g = (ComponentGlass) component;
            if (TextUtils.isEmpty(g.getShape().defaultText)) {
                // Glass gets the colour's Id here, while fillGlassCodes writes the colour's Code
                // into the same fields.
                g.getShape().defaultText = g.getShape().fontName = glassColor.Id;
            }
            // Checked on its own, so a glass that already has a colour label can still get a glass
            // type.
            if (TextUtils.isEmpty(g.getShape().defaultEndText)) {
                g.getShape().defaultEndText = glassType.Id;
            }
        }
    }

    public final void postUpdateWindow(Window window) {
        // The window comes from buildWindow with oldWindow reused, so it keeps its existing Id.
        Observable stream = dataManager.getApi(WindowApi.class).updateWindow(JSON.toJSONString(window));
        dataManager.request(stream, "updateWindow", this);
    }

    public final void uploadImage(String folder, String path, String imgPath) {
        // The form field name is empty, the file name is imgPath, and the file is sent as JPEG.
        MultipartBody.Part part = MultipartBody.Part.createFormData("", imgPath, RequestBody.create(new File(path), MediaType.parse("image/jpeg")));
        // Uses a separate API instance bound to the upload host and runs it through execute,
        // without a callback.
        dataManager.execute(dataManager.withBaseUrl(ServerConfig.uploadHost).create(FileUploadApi.class).uploadFile(folder, folder, part));
    }

    @Override
    public void onSuccess(String actionTag, IResponse response) {
        // Tags other than these two are ignored. Both cases close the screen.
        switch (actionTag) {
            case "saveWindow":
                view.showToast("保存成功！");
                view.finish();
                break;
            case "updateWindow":
                view.showToast("修改成功！");
                view.finish();
                break;
        }
    }

    public final Window buildWindow(Mould mould, Window oldWindow, String bitmapCustom, CanvasView canvasView) {
        // Ends the edit again, so buildWindow can also be called directly and still include the
        // pending edit.
        canvasView.finishCurrentEdit();
        List<BaseTool> components = canvasView.getAllComponents();
        RectF bounds = WindowFrameConverter.computeBounds(components);
        // Move the drawing so its top-left corner sits at (500, 500)
        Matrix matrix = new Matrix();
        // With bounds left 120 and top 80, the translation is (380, 420), which moves the corner
        // to (500, 500).
        matrix.postTranslate(-(bounds.left) + 500, -(bounds.top) + 500);
        // distinct drops repeated entries. The shift is applied to the clones, not to the listed
        // components, and doAfterNext still changes the clone the list already holds.
        List<BaseTool> cloneComponents = Observable.fromIterable(components)
                .distinct()
                .map(c -> c.clone()).doAfterNext(c -> transformComponent(matrix, c))
                .toList().blockingGet();
        // Reusing oldWindow keeps its Id and any field not overwritten below.
        Window window = oldWindow == null ? new Window() : oldWindow;
        // Frames are built from the shifted clones and the current series.
        List<Object>[] itemsGroups = WindowFrameConverter.exportWindow(cloneComponents, series);
        RectF rectF = ImageExporter.unionTextBounds(cloneComponents);
        window.MouldId = mould == null ? "" : mould.Id;
        window.Type = 1;
        window.OrderId = orderId;
        window.Name = name;
        window.Count = count;
        window.Remark = remark;
        // Stores the canvas scale as a string.
        window.ImgScale = canvasView.getScale() + "";
        window.GlassCnt = Observable.fromIterable(cloneComponents).ofType(ComponentGlass.class).count().blockingGet().intValue();
        window.GlassColor = glassColor.Id;
        window.GlassTypeId = glassType.Id;
        window.BitmapCustom = bitmapCustom == null ? "" : bitmapCustom;
        // Counts only ComponentSash. DSashComponent instances are not included.
        window.SashCount = Observable.fromIterable(cloneComponents).ofType(ComponentSash.class).count().blockingGet().intValue();
        List<ComponentSize> sizeComponents = Collections.emptyList();
        // Size comes from the union of the clones' text bounds, divided by 1000, so a height of
        // 1500 is stored as 1.5.
        double w = rectF.width();
        window.Width = (sizeComponents.size() > 0 ? MiscUtils.parseDouble(sizeComponents.get(0).getSizeText()) : w) / 1000.0;
        window.Height = rectF.height() / 1000.0;
        // The casts depend on exportWindow returning frames, walls and square tubes at indexes
        // 0, 1 and 2.
        window.Frames = (List<Frame>) (List<?>) itemsGroups[0];
        window.FrameWalls = (List<FrameWall>) (List<?>) itemsGroups[1];
        window.FrameSquareTubes = (List<FrameSquareTube>) (List<?>) itemsGroups[2];
        window.Bitmap64 = "";
        window.Bitmap64H = "";
        window.Bitmap64DYT = "";
        // Flattens all three groups so that every exported item gets the window's Id.
        Observable.fromArray(itemsGroups).flatMap(Observable::fromIterable).doAfterNext(o -> bindWindowId(window, o)).subscribe();
        return window;
    }

    /**
     * Copies window.Id, which for a new Window is whatever its constructor leaves. Frames also
     * receive the current series' UpdateDate, and objects of any other type are ignored.
     */
    private void bindWindowId(Window window, Object o) {
        if (o instanceof Frame) {
            ((Frame) o).WindowId = window.Id;
            ((Frame) o).SeriesUpdateDate = series.UpdateDate;
        } else if (o instanceof FrameWall) {
            ((FrameWall) o).WindowId = window.Id;
        } else if (o instanceof FrameSquareTube) {
            ((FrameSquareTube) o).WindowId = window.Id;
        }
    }

    /**
     * A point with x equal to 0 counts as unset and is returned unchanged, so (0, 35) stays (0,
     * 35).
     */
    private static PointF transformPointIfSet(ComponentGlass g, Matrix matrix, PointF point) {
        if (point.x == 0) {
            return point;
        }
        return g.getShape().transformPoint(matrix, point);
    }

    private static void transformComponent(Matrix matrix, BaseTool component) {
        // Transforms the underlying geometry of every component type.
        component.getShape().getShape().transform(matrix);
        // Each of these types keeps one extra scalar that the geometry does not hold. It is passed
        // as the y of the point (0, v) through the shape's transformPoint, and only the y is kept.
        // A RectTool's shape is cast to OpeningArrow.
        if (component instanceof ComponentBorder) {
            ((FrameShape) component.getShape()).arcOffset = ((FrameShape) component.getShape()).transformPoint(matrix, new PointF(0, ((FrameShape) component.getShape()).arcOffset)).y;
        } else if (component instanceof RectTool) {
            ((OpeningArrow) component.getShape()).offset = ((OpeningArrow) component.getShape()).transformPoint(matrix, new PointF(0, ((OpeningArrow) component.getShape()).offset)).y;
        } else if (component instanceof ComponentSash) {
            ((DoorShape) component.getShape()).sashGap = ((DoorShape) component.getShape()).transformPoint(matrix, new PointF(0, ((DoorShape) component.getShape()).sashGap)).y;
        } else if (component instanceof DSashComponent) {
            ((SashLayout) component.getShape()).extraHeight = ((SashLayout) component.getShape()).transformPoint(matrix, new PointF(0, ((SashLayout) component.getShape()).extraHeight)).y;
        } else if (component instanceof ComponentGlass) {
            ComponentGlass g = (ComponentGlass) component;
            // xList and yList are parallel comma lists, and the nth x pairs with the nth y. A
            // non-numeric entry makes Float.parseFloat throw.
            if (!TextUtils.isEmpty(g.getShape().startText) && !TextUtils.isEmpty(g.getShape().endText)) {
                // zip stops at the shorter list, so extra entries are dropped. Points (1, 2) and
                // (3, 4) come back as the strings 1.0,3.0 and 2.0,4.0.
                String[] pointX = g.getShape().startText.split(",");
                String[] pointY = g.getShape().endText.split(",");
                String[] allPoints = Observable.zip(Observable.fromArray(pointX), Observable.fromArray(pointY), (x, y) -> parseCoordPoint(x, y))
                        .map(item -> transformPoint(g, matrix, item))
                        .reduce(new String[]{"", ""}, (result, item) -> appendPoint(result, item)).blockingGet();
                g.getShape().startText = allPoints[0];
                g.getShape().endText = allPoints[1];
            }
            // vertexText holds one x,y pair, which is parsed, transformed and written back in the
            // same form.
            if (g.getShape().vertexText != null) {
                g.getShape().vertexText = Observable.just(g.getShape().vertexText)
                        .map(p -> parsePoint(p))
                        .map(p -> transformPoint(g, matrix, p))
                        .map(p -> formatPoint(p)).blockingFirst();
            }
            // The eight corner floats are paired into four points, transformed, and flattened back
            // in the order top left, top right, bottom left, bottom right.
            List<Float> floats = Observable.just(g).map(e -> e.getShape())
                    .flatMap(shape -> glassCornerStream(shape)).buffer(2)
                    .map(floatList -> pointFromList(floatList))
                    .map(p -> transformPointIfSet(g, matrix, p))
                    .flatMap(p -> pointStream(p))
                    .toList().blockingGet();
            // Eight floats always come back, because the four corner points each produce two
            // values.
            g.getShape().topLeftX = floats.get(0);
            g.getShape().topLeftY = floats.get(1);
            g.getShape().topRightX = floats.get(2);
            g.getShape().topRightY = floats.get(3);
            g.getShape().bottomLeftX = floats.get(4);
            g.getShape().bottomLeftY = floats.get(5);
            g.getShape().bottomRightX = floats.get(6);
            g.getShape().bottomRightY = floats.get(7);
        }
    }

    // Glass without coordinates is exported with zeros instead of being skipped
    private static void transformComponentForMould(Matrix matrix, BaseTool component) {
        // Unlike transformComponent, this has no RectTool branch and does not move the glass
        // vertex or corners.
        component.getShape().getShape().transform(matrix);
        if (component instanceof ComponentBorder) {
            ((FrameShape) component.getShape()).arcOffset = ((FrameShape) component.getShape()).transformPoint(matrix, new PointF(0, ((FrameShape) component.getShape()).arcOffset)).y;
        } else if (component instanceof ComponentSash) {
            ((DoorShape) component.getShape()).sashGap = ((DoorShape) component.getShape()).transformPoint(matrix, new PointF(0, ((DoorShape) component.getShape()).sashGap)).y;
        } else if (component instanceof DSashComponent) {
            ((SashLayout) component.getShape()).extraHeight = ((SashLayout) component.getShape()).transformPoint(matrix, new PointF(0, ((SashLayout) component.getShape()).extraHeight)).y;
        } else if (component instanceof ComponentGlass) {
            ComponentGlass g = (ComponentGlass) component;
            // When only one list is empty, the other list is zipped against four zeros, so at most
            // four of its points are kept.
            String pointX = TextUtils.isEmpty(g.getShape().startText) ? "0,0,0,0" : g.getShape().startText;
            String pointY = !TextUtils.isEmpty(g.getShape().endText) ? g.getShape().endText : "0,0,0,0";
            String[] allPoints = Observable.zip(Observable.fromArray(pointX.split(",")), Observable.fromArray(pointY.split(",")), (x, y) -> parseCoordPoint(x, y))
                    .map(item -> transformPoint(g, matrix, item))
                    .reduce(new String[]{"", ""}, (result, item) -> appendPoint(result, item)).blockingGet();
            g.getShape().startText = allPoints[0];
            g.getShape().endText = allPoints[1];
        }
    }

    public final Mould buildMould(Mould oldMould, CanvasView canvasView) {
        canvasView.finishCurrentEdit();
        List<BaseTool> components = canvasView.getAllComponents();
        // Bounds come from ImageExporter with zero padding, not from WindowFrameConverter as in
        // buildWindow.
        RectF bounds = ImageExporter.computeBoundsWithPadding(components, 0.0F);
        Matrix matrix = new Matrix();
        matrix.postTranslate(-(bounds.left) + 500, -(bounds.top) + 500);
        // No distinct step here, so a repeated entry is cloned and exported twice.
        List<BaseTool> cloneComponents = Observable.fromIterable(components)
                .map(c -> c.clone()).doAfterNext(c -> transformComponentForMould(matrix, c))
                .toList().blockingGet();
        Mould mould = oldMould == null ? new Mould() : oldMould;
        mould.Type = 1;
        mould.Name = name;
        // A class already set on oldMould is kept; only 0 is replaced by 2.
        mould.Class = mould.Class == 0 ? 2 : mould.Class;
        mould.WindowClass = series.WindowClass;
        mould.SeriesId = series.Id;
        mould.ImgScale = canvasView.getScale() + "";
        mould.GlassCnt = Observable.fromIterable(cloneComponents).ofType(ComponentGlass.class).count().blockingGet().intValue();
        mould.GlassColor = glassColor.Id;
        mould.GlassTypeId = glassType.Id;
        mould.MouldFrames = WindowFrameConverter.exportMould(cloneComponents, mould);
        // The value is the merged image's file path, which saveMouldAndWindow opens as a File and
        // then clears.
        mould.bm64 = ImageExporter.exportMerged(cloneComponents, AppConfig.cacheDir + "cache.jpg");
        return mould;
    }

    /**
     * Returns null when factories is not loaded or no series matches. Otherwise it returns the
     * first match across all factories.
     */
    public Series findSeries(String seriesId) {
        if (factories == null) {
            return null;
        }
        List<Series> list = Observable.fromIterable(factories)
                .filter(factory -> factory.Serieses != null)
                .flatMap(factory -> Observable.fromIterable(factory.Serieses))
                .filter(series -> series.Id.equals(seriesId))
                .toList().blockingGet();
        return list.size() == 0 ? null : list.get(0);
    }

    /**
     * Changes the seed array in place and returns it. The first value goes in without a comma, and
     * each later value is added after one.
     */
    private static String[] appendPoint(String[] result, PointF item) {
        if (result[0].equals("")) {
            result[0] += item.x;
        } else {
            result[0] += "," + item.x;
        }
        if (result[1].equals("")) {
            result[1] += item.y;
        } else {
            result[1] += "," + item.y;
        }
        return result;
    }

    private static PointF parseCoordPoint(String x, String y) {
        // Float.parseFloat throws on text that is not numeric.
        return new PointF(Float.parseFloat(x), Float.parseFloat(y));
    }

    private static PointF parsePoint(String point) {
        // Needs at least two comma-separated parts, or indexing p[1] throws.
        String[] p = point.split(",");
        return new PointF(Float.parseFloat(p[0]), Float.parseFloat(p[1]));
    }

    private static String formatPoint(PointF point) {
        // Writes the x,y form that parsePoint reads, so vertexText keeps its format.
        return point.x + "," + point.y;
    }

    private static PointF transformPoint(ComponentGlass g, Matrix matrix, PointF item) {
        // Uses the glass shape's own transformPoint for every point, with no check for unset
        // values.
        return g.getShape().transformPoint(matrix, item);
    }

    private static io.reactivex.rxjava3.core.ObservableSource<Float> glassCornerStream(AngleMarker shape) {
        // This order must match the order in which transformComponent reads the values back into
        // the corners.
        return Observable.just(shape.topLeftX, shape.topLeftY, shape.topRightX, shape.topRightY, shape.bottomLeftX, shape.bottomLeftY, shape.bottomRightX, shape.bottomRightY);
    }

    private static PointF pointFromList(List<Float> floatList) {
        // buffer(2) over the eight corner floats yields exactly four lists of two.
        return new PointF(floatList.get(0), floatList.get(1));
    }

    private static io.reactivex.rxjava3.core.ObservableSource<Float> pointStream(PointF p) {
        // Emits x before y, which keeps the corner order that transformComponent expects.
        return Observable.just(p.x, p.y);
    }
}
