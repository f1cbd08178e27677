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

import cache.AppCache;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.y_2;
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

import config.AppConfig;
import config.ServerConfig;
import config.UserSession;

import app.connector.ImageExporter;
import app.connector.WindowFrameConverter;

import mcrj.view.SeriesWindowView;

import app.format.MiscUtils;

import app.frame.DoorShape;
import app.frame.FrameHoleStyle;
import app.frame.FrameShape;
import frame.GlassShape;
import app.frame.OpeningArrow;
import app.frame.SashLayout;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.ResponseCallback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import zb.l_2;

/**
 * Presenter for the window drawing screen. It holds the current selections (factory, series, frame
 * color, glass color and type) and turns the canvas into a Window and, optionally, a Mould for
 * saving.
 */
public class WindowEditPresenter extends BasePresenter<SeriesWindowView> {

    public Series series;
    public FrameColor frameColor;
    public User.GlassColor glassColor;
    public GlassType glassType;
    public String name, remark;
    public int count = 1;
    public Window window;
    public String orderId;
    public List<FactoryQ> factories;
    public FactoryQ factory;

    public WindowEditPresenter(SeriesWindowView view) {
        super(view);
    }

    public void setSeries(String id) {
        List<Series> list = l_2.b0(factory)
                .t(f -> f.Serieses == null || f.Serieses.size() == 0 ? l_2.L() : l_2.U(f.Serieses))
                .M(s -> TextUtils.isEmpty(id) || s.Id.equals(id)).N0().c();
        // A match inside the current factory wins. Otherwise the other factories are searched, and
        // the matching one becomes the current factory.
        if (list.size() != 0) {
            series = list.get(0);
        } else {
            // The fallback argument is evaluated every time this branch runs, so factory must be
            // non-null and hold at least one series, even when another factory matches.
            series = l_2.U(factories)
                    .M(f -> f.Serieses != null && f.Serieses.size() != 0)
                    .M(f -> l_2.U(f.Serieses).b(s -> s.Id.equals(id)).c())
                    .k0(f -> {
                        // This swaps the current factory while the series is being resolved, so
                        // after this call factory is the one that owns the chosen series.
                        setFactory(f.Id);
                        return l_2.U(f.Serieses).M(s -> s.Id.equals(id)).c();
                    }).d(factory.Serieses.get(0));
        }
        y_2.a().j("3Ef6o0A2", series.Id);
        view.showSeries(series);
    }

    public void setFactory(String id) {
        // factories.get(0) is evaluated on every call, so an empty factories list throws here.
        // loadWindow returns before this call when no factory is left.
        factory = l_2.U(factories).M(f -> !TextUtils.isEmpty(id) && f.Id.equals(id)).d(factories.get(0));
        y_2.a().j("3Ef6o0A1", id);
    }

    public void setFrameColor(String id) {
        // frameColor stays null until a list exists. The two save methods treat null as "still
        // loading" and return early.
        if (AppCache.frameColors.size() > 0) {
            frameColor = l_2.U(AppCache.frameColors).M(c -> !TextUtils.isEmpty(id) && c.Id.equals(id)).d(AppCache.frameColors.get(0));
            y_2.a().j("3Ef6o0A3", id);
        } else {
            // loadBaseInfo calls back into this method once its responses arrive.
            loadBaseInfo();
        }
    }

    public void setGlassColor(String id) {
        if (UserSession.getInstance().getGlassColors().size() > 0) {
            glassColor = l_2.U(UserSession.getInstance().getGlassColors()).M(c -> !TextUtils.isEmpty(id) && c.Id.equals(id)).d(UserSession.getInstance().getGlassColors().get(0));
            y_2.a().j("3Ef6o0A4", id);
        } else {
            // A blank placeholder keeps glassColor non-null, because fillGlassCodes and
            // buildWindow read its Code and Id without a check.
            glassColor = new User.GlassColor();
        }
        view.refreshGlassColor();
    }

    public void setGlassType(String id) {
        // With an empty list, glassType keeps its previous value, which may be null. buildWindow
        // and buildMould read glassType.Id.
        if (AppCache.glassTypes.size() > 0) {
            glassType = l_2.U(AppCache.glassTypes).M(g -> !TextUtils.isEmpty(id) && g.Id.equals(id)).d(AppCache.glassTypes.get(0));
            y_2.a().j("3Ef6o0A5", id);
        }
        view.refreshGlassType();
    }

    public final void loadBaseInfo() {
        List list = l_2.c0(
                dataManager.getApi(GlassFrameApi.class).getGlassTypes(),
                dataManager.getApi(GlassFrameApi.class).getFrameColors()
        ).N0().c();
        dataManager.requestAll(list, "loadBasicInfo", new ResponseCallback() {

            @Override
            public void onStart(String message) {

            }

            @Override
            public void onFinish(String actionTag) {

            }

            @Override
            public void onResponses(String actionTag, List<IResponse> results) {
                // The cache is replaced only when every response has Result 1.
                Boolean isSuccess = l_2.U(results)
                        .k0(r -> r.Result)
                        .k0(r -> r == 1)
                        .t0(true, (o1, o2) -> o1 && o2)
                        .c();
                if (isSuccess) {
                    // The indexes follow the request order: glass types first, then frame colors.
                    AppCache.glassTypes = (List<GlassType>) results.get(0).ListValues;
                    AppCache.frameColors = (List<FrameColor>) results.get(1).ListValues;
                }
                // This runs on failure too. If frameColors is still empty, setFrameColor starts
                // this load again.
                setFrameColor(y_2.a().e("3Ef6o0A3"));
                setGlassType(y_2.a().e("3Ef6o0A5"));
            }

            @Override
            public void onError(String actionTag, String message) {

            }
        });
    }

    public void loadWindow(String id, String orderId) {
        this.orderId = orderId;
        // Glass color comes from the session, so it is set before the requests and not in the
        // callback.
        setGlassColor(y_2.a().e("3Ef6o0A4"));
        String seriesId = y_2.a().e("3Ef6o0A2");
        List list = l_2.c0(
                dataManager.getApi(WindowApi.class).getWindowForAdd("1", id == null ? "" : id),
                dataManager.getApi(WindowApi.class).getWindowNumber(orderId == null ? "" : orderId, "")
        ).N0().c();
        dataManager.requestAll(list, "loadData", new ResponseCallback() {

            @Override
            public void onStart(String s) {
                view.showLoading("加载中", false);
            }

            @Override
            public void onFinish(String actionTag) {
                view.hideLoading();
            }

            @Override
            public void onResponses(String actionTag, List<IResponse> results) {
                if (results.size() != 0 && results.get(0).Result == 1) {
                    WindowForAdd windowForAdd = (WindowForAdd) results.get(0).ItemValues;
                    window = windowForAdd.window;
                    factories = l_2.U(windowForAdd.factoryQs).M(f -> f.Serieses != null && f.Serieses.size() > 0).N0().c();
                    // Only factories that have at least one series are kept. With none left the
                    // screen cannot draw, so setup stops at the dialog.
                    if (factories.size() == 0) {
                        view.showMessageDialog("请先前往‘型材设置’添加厂家和系列，再进行画图！", true);
                        return;
                    }
                    view.showFactories(factories);
                    AppCache.frameColors = windowForAdd.frameColors;
                    AppCache.glassTypes = windowForAdd.glassTypes;
                    // Order matters: setFactory must run before setSeries, because setSeries reads
                    // factory.Serieses.
                    setFrameColor(y_2.a().e("3Ef6o0A3"));
                    setGlassType(y_2.a().e("3Ef6o0A5"));
                    setFactory(y_2.a().e("3Ef6o0A1"));
                    if (window == null) {
                        // results.get(1) assumes both responses came back. A failed number lookup
                        // falls back to "001号".
                        name = results.get(1).Result == 1 ? results.get(1).SingleValues + "号" : "001号";
                        view.showWindowName(name);
                        setSeries(seriesId);
                    } else {
                        // When editing, the series comes from the first frame, so a loaded window
                        // must have at least one Frame.
                        setSeries(window.Frames.get(0).SeriesId);
                        view.showWindow(window);
                    }
                } else {
                    view.showToast("初始化基础信息失败，请重新进入");
                    view.finish();
                }
            }

            @Override
            public void onError(String actionTag, String message) {
                view.hideLoading();
                view.showToast("初始化基础信息失败，请重新进入");
                view.finish();
            }
        });
    }

    public void saveCanvas(Mould oldMould, Window oldWindow, String bitmap, CanvasView canvasView) {
        // fillComponentIdentity reads frameColor.Id, so saving waits until base info has loaded.
        if (frameColor == null) {
            view.showToast("基础信息加载中，请稍候。");
            return;
        }
        // Any edit still in progress is committed first, so it is part of the saved components.
        canvasView.finishCurrentEdit();
        List<BaseTool> list = canvasView.getAllComponents();
        if (l_2.U(list).o0(ComponentBorder.class).w().c().intValue() == 0) {
            view.showToast("保存画布至少需要一个外框。");
            return;
        }
        // Codes are written onto the canvas components before buildWindow, so the window is built
        // with them.
        fillComponentCodes(list);
        if (oldWindow == null) {
            postNewWindow(buildWindow(oldMould, null, bitmap, canvasView));
        } else {
            postUpdateWindow(buildWindow(oldMould, oldWindow, bitmap, canvasView));
        }
    }

    public final void postNewWindow(Window window) {
        l_2 stream = dataManager.getApi(WindowApi.class).addWindow(JSON.toJSONString(window));
        dataManager.request(stream, "saveWindow", this);
    }

    public void saveMouldAndWindow(Mould oldMould, Window oldWindow, String bitmapCustom, CanvasView canvasView) {
        if (frameColor == null) {
            view.showToast("基础信息加载中，请稍候。");
            return;
        }
        canvasView.finishCurrentEdit();
        List<BaseTool> components = canvasView.getAllComponents();
        if (l_2.U(components).o0(ComponentBorder.class).w().c().intValue() == 0) {
            view.showToast("保存画布至少需要一个外框。");
            return;
        }
        fillComponentCodes(components);
        Window window = buildWindow(oldMould, oldWindow, bitmapCustom, canvasView);
        l_2 windowSource;
        if (oldWindow == null) {
            windowSource = dataManager.getApi(WindowApi.class).addWindow(JSON.toJSONString(window));
        } else {
            windowSource = dataManager.getApi(WindowApi.class).updateWindow(JSON.toJSONString(window));
        }
        Mould mould = buildMould(oldMould, canvasView);
        // mould.bm64 holds the file path returned by ImageExporter.exportMerged, not image data.
        File file = new File(mould.bm64);
        // Keeps the extension and replaces the base name with a random UUID, so "cache.jpg"
        // becomes "<uuid>.jpg". A name without "." makes lastIndexOf return -1, and substring then
        // throws.
        String imgName = file.getName().replace(file.getName().substring(0, file.getName().lastIndexOf(".")), UUID.randomUUID().toString());
        String imgPath = "Img/" + UserSession.getInstance().getSimplePhone() + "/Mould/";
        // This stored path is the upload folder under "Upload/" plus the new file name, so it must
        // stay in step with the arguments passed to uploadImage.
        mould.ImgPath = "Upload/" + imgPath + imgName;
        // The path is cleared so it is not sent in the mould JSON.
        mould.bm64 = "";
        uploadImage(imgPath, file.getPath(), imgName);
        List list = l_2.c0(
                windowSource,
                oldMould == null ? dataManager.getApi(MouldApi.class).addMould(JSON.toJSONString(mould)) : dataManager.getApi(MouldApi.class).updateMould(JSON.toJSONString(mould))
        ).N0().c();
        dataManager.requestAll(list, "saveWindowAndMould", new ResponseCallback() {

            @Override
            public void onStart(String message) {
                view.showProgress("加载中...");
            }

            @Override
            public void onFinish(String actionTag) {
                view.hideLoading();
            }

            @Override
            public void onResponses(String actionTag, List<IResponse> results) {
                // Saving counts as successful only if both the window and the mould responses have
                // Result 1.
                if (l_2.U(results).M(r -> r.Result != 1).w().c().intValue() == 0) {
                    view.showToast("保存成功！");
                    view.finish();
                } else {
                    view.showToast("保存失败，请重新尝试");
                }
            }

            @Override
            public void onError(String actionTag, String message) {

            }
        });
    }

    /**
     * Fills glass color Code and type only on glass-bearing components with no color yet, so
     * colors already chosen per component are kept.
     */
    public void applyComponentCodes(List<BaseTool> components) {
        l_2.U(components).D(this::fillGlassCodes).G0();
    }

    public final void fillComponentCodes(List<BaseTool> components) {
        l_2.U(components).D(this::fillComponentIdentity).G0();
    }

    private void fillGlassCodes(BaseTool component) {
        if (component instanceof ComponentGlass) {
            GlassShape shape = ((ComponentGlass) component).getShape();
            // The type is filled only together with a missing color. A component that already has
            // a color keeps its type as it is.
            if (TextUtils.isEmpty(shape.glassColor)) {
                shape.glassColor = shape.secondGlassColor = glassColor.Code;
                shape.glassTypeId = glassType.Id;
            }
        } else if (component instanceof ComponentSash) {
            DoorShape shape = ((ComponentSash) component).getShape();
            if (TextUtils.isEmpty(shape.glassColorCode)) {
                shape.glassColorCode = glassColor.Code;
                shape.glassTypeId = glassType.Id;
            }
        } else if (component instanceof DSashComponent) {
            SashLayout shape = ((DSashComponent) component).getShape();
            if (TextUtils.isEmpty(shape.glassColorCode)) {
                shape.glassColorCode = glassColor.Code;
                shape.glassTypeId = glassType.Id;
            }
        } else if (component instanceof ComponentEqualsPillar) {
            FrameHoleStyle shape = ((ComponentEqualsPillar) component).getShape();
            if (TextUtils.isEmpty(shape.glassColorCode)) {
                shape.glassColorCode = glassColor.Code;
                shape.glassTypeId = glassType.Id;
            }
        }
    }

    /**
     * Fills series, frame color and glass defaults before saving. Glass here gets glassColor.Id,
     * while fillGlassCodes writes glassColor.Code.
     */
    private void fillComponentIdentity(BaseTool component) {
        if (component instanceof ComponentBorder) {
            FrameShape shape = (FrameShape) component.getShape();
            if (TextUtils.isEmpty(shape.seriesId)) {
                // An existing seriesId is kept, but frameColorId is always overwritten with the
                // current selection.
                shape.seriesId = series.Id;
            }
            shape.frameColorId = frameColor.Id;
        } else if (component instanceof ComponentGlass) {
            ComponentGlass g = (ComponentGlass) component;
            if (TextUtils.isEmpty(g.getShape().glassColor)) {
                g.getShape().glassColor = g.getShape().secondGlassColor = glassColor.Id;
            }
            if (TextUtils.isEmpty(g.getShape().glassTypeId)) {
                g.getShape().glassTypeId = glassType.Id;
            }
        }
    }

    public final void postUpdateWindow(Window window) {
        l_2 stream = dataManager.getApi(WindowApi.class).updateWindow(JSON.toJSONString(window));
        dataManager.request(stream, "updateWindow", this);
    }

    public final void uploadImage(String folder, String path, String imgPath) {
        // The part is always sent as image/jpeg, under an empty form field name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("", imgPath, RequestBody.create(new File(path), MediaType.parse("image/jpeg")));
        dataManager.execute(dataManager.withBaseUrl(ServerConfig.uploadHost).create(FileUploadApi.class).upload(folder, folder, part));
    }

    @Override
    public void onSuccess(String actionTag, IResponse response) {
        // Only the two single-request save tags finish the screen. Any other tag is ignored here.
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
        // Commits any pending edit so the window matches what the canvas shows.
        canvasView.finishCurrentEdit();
        List<BaseTool> components = canvasView.getAllComponents();
        RectF bounds = WindowFrameConverter.computeBoundingRect(components);
        // Move the drawing so its top-left corner sits at (500, 500)
        Matrix matrix = new Matrix();
        // Example: bounds left 120 and top 80 give a translation of (380, 420).
        matrix.postTranslate(-(bounds.left) + 500, -(bounds.top) + 500);
        List<BaseTool> cloneComponents = l_2.U(components)
                .B(BaseTool::isIncluded)
                .k0(c -> c.clone()).D(c -> transformComponent(matrix, c))
                .N0().c();
        // An existing window is updated in place, which keeps its Id and any fields not set below.
        Window window = oldWindow == null ? new Window() : oldWindow;
        List<Object>[] itemsGroups = WindowFrameConverter.splitItemsGroups(cloneComponents, series);
        RectF rectF = ImageExporter.unionTextBounds(cloneComponents);
        window.MouldId = mould == null ? "" : mould.Id;
        window.Type = 1;
        window.OrderId = orderId;
        window.Name = name;
        window.Count = count;
        window.Remark = remark;
        window.ImgScale = canvasView.getScale() + "";
        window.GlassCnt = l_2.U(cloneComponents).o0(ComponentGlass.class).w().c().intValue();
        window.GlassColor = glassColor.Id;
        window.GlassTypeId = glassType.Id;
        window.BitmapCustom = bitmapCustom == null ? "" : bitmapCustom;
        window.SashCount = l_2.U(cloneComponents).o0(ComponentSash.class).w().c().intValue();
        List<ComponentSize> sizeComponents = Collections.emptyList();
        double w = rectF.width();
        // Sizes are divided by 1000, so a text-bounds width of 1500 gives Width 1.5.
        window.Width = (sizeComponents.size() > 0 ? MiscUtils.parseDouble(sizeComponents.get(0).getSizeText()) : w) / 1000.0;
        window.Height = rectF.height() / 1000.0;
        // The casts depend on splitItemsGroups returning frames, walls and square tubes at indexes
        // 0, 1 and 2.
        window.Frames = (List<Frame>) (List<?>) itemsGroups[0];
        window.FrameWalls = (List<FrameWall>) (List<?>) itemsGroups[1];
        window.FrameSquareTubes = (List<FrameSquareTube>) (List<?>) itemsGroups[2];
        window.Bitmap64 = "";
        window.Bitmap64H = "";
        window.Bitmap64DYT = "";
        window.BitmapCustom = "";
        // Every frame, wall and square tube gets this window's Id. Frames also get the series
        // UpdateDate.
        l_2.T(itemsGroups).O(l_2::U).D(o -> bindWindowId(window, o)).G0();
        return window;
    }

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

    private static PointF transformPointIfSet(ComponentGlass g, Matrix matrix, PointF point) {
        // A corner with x exactly 0 is treated as unset and left untouched, so a real corner at x
        // = 0 is not moved either.
        if (point.x == 0) {
            return point;
        }
        return g.getShape().transformPoint(matrix, point);
    }

    private static void transformComponent(Matrix matrix, BaseTool component) {
        component.getShape().getOutline().transform(matrix);
        if (component instanceof ComponentBorder) {
            ((FrameShape) component.getShape()).anchorY = ((FrameShape) component.getShape()).transformPoint(matrix, new PointF(0, ((FrameShape) component.getShape()).anchorY)).y;
        } else if (component instanceof RectTool) {
            ((OpeningArrow) component.getShape()).anchorY = ((OpeningArrow) component.getShape()).transformPoint(matrix, new PointF(0, ((OpeningArrow) component.getShape()).anchorY)).y;
        } else if (component instanceof ComponentSash) {
            ((DoorShape) component.getShape()).anchorY = ((DoorShape) component.getShape()).transformPoint(matrix, new PointF(0, ((DoorShape) component.getShape()).anchorY)).y;
        } else if (component instanceof DSashComponent) {
            ((SashLayout) component.getShape()).anchorY = ((SashLayout) component.getShape()).transformPoint(matrix, new PointF(0, ((SashLayout) component.getShape()).anchorY)).y;
        } else if (component instanceof ComponentGlass) {
            ComponentGlass g = (ComponentGlass) component;
            // xCoords and yCoords are parallel comma lists, and the nth x pairs with the nth y. A
            // non-numeric entry makes Float.parseFloat throw.
            if (!TextUtils.isEmpty(g.getShape().xCoords) && !TextUtils.isEmpty(g.getShape().yCoords)) {
                String[] pointX = g.getShape().xCoords.split(",");
                String[] pointY = g.getShape().yCoords.split(",");
                String[] allPoints = l_2.U0(l_2.T(pointX), l_2.T(pointY), (x, y) -> parseCoordPoint(x, y))
                        .k0(item -> transformPoint(g, matrix, item))
                        .t0(new String[]{"", ""}, (result, item) -> appendPoint(result, item)).c();
                g.getShape().xCoords = allPoints[0];
                g.getShape().yCoords = allPoints[1];
            }
            if (g.getShape().anchorPoint != null) {
                g.getShape().anchorPoint = l_2.b0(g.getShape().anchorPoint)
                        .k0(p -> parsePoint(p))
                        .k0(p -> transformPoint(g, matrix, p))
                        .k0(p -> formatPoint(p)).c();
            }
            // The eight corner floats are paired into four points, transformed, and flattened back
            // in the order x1, y1 … x4, y4.
            List<Float> floats = l_2.b0(g).k0(e -> e.getShape())
                    .O(shape -> glassCornerStream(shape)).h(2)
                    .k0(floatList -> pointFromList(floatList))
                    .k0(p -> transformPointIfSet(g, matrix, p))
                    .O(p -> pointStream(p))
                    .N0().c();
            // Exactly eight values are expected here, one for each corner coordinate.
            g.getShape().x1 = floats.get(0);
            g.getShape().y1 = floats.get(1);
            g.getShape().x2 = floats.get(2);
            g.getShape().y2 = floats.get(3);
            g.getShape().x3 = floats.get(4);
            g.getShape().y3 = floats.get(5);
            g.getShape().x4 = floats.get(6);
            g.getShape().y4 = floats.get(7);
        }
    }

    // Glass without coordinates is exported with zeros instead of being skipped
    private static void transformComponentForMould(Matrix matrix, BaseTool component) {
        component.getShape().getOutline().transform(matrix);
        if (component instanceof ComponentBorder) {
            ((FrameShape) component.getShape()).anchorY = ((FrameShape) component.getShape()).transformPoint(matrix, new PointF(0, ((FrameShape) component.getShape()).anchorY)).y;
        } else if (component instanceof ComponentSash) {
            ((DoorShape) component.getShape()).anchorY = ((DoorShape) component.getShape()).transformPoint(matrix, new PointF(0, ((DoorShape) component.getShape()).anchorY)).y;
        } else if (component instanceof DSashComponent) {
            ((SashLayout) component.getShape()).anchorY = ((SashLayout) component.getShape()).transformPoint(matrix, new PointF(0, ((SashLayout) component.getShape()).anchorY)).y;
        } else if (component instanceof ComponentGlass) {
            ComponentGlass g = (ComponentGlass) component;
            // The placeholder zeros go through the same matrix as real points, so they come out
            // shifted by the translation.
            String pointX = TextUtils.isEmpty(g.getShape().xCoords) ? "0,0,0,0" : g.getShape().xCoords;
            String pointY = !TextUtils.isEmpty(g.getShape().yCoords) ? g.getShape().yCoords : "0,0,0,0";
            String[] allPoints = l_2.U0(l_2.T(pointX.split(",")), l_2.T(pointY.split(",")), (x, y) -> parseCoordPoint(x, y))
                    .k0(item -> transformPoint(g, matrix, item))
                    .t0(new String[]{"", ""}, (result, item) -> appendPoint(result, item)).c();
            g.getShape().xCoords = allPoints[0];
            g.getShape().yCoords = allPoints[1];
        }
    }

    public final Mould buildMould(Mould oldMould, CanvasView canvasView) {
        canvasView.finishCurrentEdit();
        List<BaseTool> components = canvasView.getAllComponents();
        // No padding is added, so the drawing's top-left corner lands exactly on (500, 500).
        RectF bounds = ImageExporter.computeBoundsWithPadding(components, 0.0F);
        Matrix matrix = new Matrix();
        matrix.postTranslate(-(bounds.left) + 500, -(bounds.top) + 500);
        List<BaseTool> cloneComponents = l_2.U(components)
                .k0(c -> c.clone()).D(c -> transformComponentForMould(matrix, c))
                .N0().c();
        Mould mould = oldMould == null ? new Mould() : oldMould;
        mould.Type = 1;
        mould.Name = name;
        // A mould with no Class yet gets 2. An existing non-zero Class is kept.
        mould.Class = mould.Class == 0 ? 2 : mould.Class;
        mould.WindowClass = series.WindowClass;
        mould.SeriesId = series.Id;
        mould.ImgScale = canvasView.getScale() + "";
        mould.GlassCnt = l_2.U(cloneComponents).o0(ComponentGlass.class).w().c().intValue();
        mould.GlassColor = glassColor.Id;
        mould.GlassTypeId = glassType.Id;
        mould.MouldFrames = WindowFrameConverter.buildMouldFrames(cloneComponents, mould);
        // The merged image is always written to the same cache file name. saveMouldAndWindow
        // renames it during upload.
        mould.bm64 = ImageExporter.exportMerged(cloneComponents, AppConfig.cacheDir + "cache.jpg");
        return mould;
    }

    public Series findSeries(String seriesId) {
        // Returns null before loadWindow has filled factories, and when no series matches.
        if (factories == null) {
            return null;
        }
        List<Series> list = l_2.U(factories)
                .M(factory -> factory.Serieses != null)
                .O(factory -> l_2.U(factory.Serieses))
                .M(series -> series.Id.equals(seriesId))
                .N0().c();
        return list.size() == 0 ? null : list.get(0);
    }

    /**
     * Appends one point to two parallel comma lists. Example: (1, 2) and then (3, 4) give
     * "1.0,3.0" and "2.0,4.0".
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
        return new PointF(Float.parseFloat(x), Float.parseFloat(y));
    }

    /**
     * Expects "x,y". Fewer than two parts throws ArrayIndexOutOfBoundsException.
     */
    private static PointF parsePoint(String point) {
        String[] p = point.split(",");
        return new PointF(Float.parseFloat(p[0]), Float.parseFloat(p[1]));
    }

    /**
     * The inverse of parsePoint: (510.0, 620.5) becomes "510.0,620.5".
     */
    private static String formatPoint(PointF point) {
        return point.x + "," + point.y;
    }

    private static PointF transformPoint(ComponentGlass g, Matrix matrix, PointF item) {
        return g.getShape().transformPoint(matrix, item);
    }

    private static zb.o<Float> glassCornerStream(GlassShape shape) {
        // This order must match the order in which transformComponent reads the values back into
        // x1 … y4.
        return l_2.g0(shape.x1, shape.y1, shape.x2, shape.y2, shape.x3, shape.y3, shape.x4, shape.y4);
    }

    private static PointF pointFromList(List<Float> floatList) {
        return new PointF(floatList.get(0), floatList.get(1));
    }

    private static zb.o<Float> pointStream(PointF p) {
        return l_2.c0(p.x, p.y);
    }
}
