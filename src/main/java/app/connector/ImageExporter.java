/*
 * Renders a list of layout parts to a JPEG file and returns its path, or an empty string on
 * failure. The export entry points derive a scale from the content width and hand off to
 * renderAndSave. renderAndSave sets the zoom, aligns clickable parts via ItemAligner, rebuilds
 * size annotations and replaces connector markers with parts routed by ConnectorRouter. It then
 * optionally groups everything, sorts by z-order, draws onto a white bitmap and trims white
 * margins with cropBorder. The tools list passed in is changed in place by these steps.
 */
package app.connector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.blankj.utilcode.util.ConvertUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ui.component.BaseTool;
import ui.component.ComponentBorder;
import ui.component.ComponentCircle;
import ui.component.ComponentEqualsPillar;
import ui.component.ComponentGlass;
import ui.component.ComponentPillar;
import ui.component.ComponentPlank;
import ui.component.ComponentSash;
import ui.component.ComponentSize;
import ui.component.DSashComponent;
import ui.component.PathTool;
import ui.component.SplicingComponent;

import app.session.UserSession;

import app.frame.BaseShape;
import app.frame.DimensionAnnotation;

import app.crop.EdgeHandleShape;

import io.reactivex.rxjava3.core.Observable;

/**
 * 导出排版图像
 **/
public class ImageExporter {

    public static String exportDefault(List<BaseTool> tools, String path, String customer, String job) {
        // imageScale 计算——取内容宽度的千分之一作为缩放系数
        RectF rectF = computeBoundsWithPadding(tools, 0F);
        float width = rectF.width();
        // A scale of one thousandth of the content width aims at an output about 1000 pixels wide
        // before margins. Content 5000 units wide gives imageScale 5, and renderAndSave then
        // divides the bounds plus padding by 5 to size the bitmap.
        float imageScale = width / 1000;
        return ImageExporter.exportScaled(tools, path, imageScale, customer, job, false);
    }

    public static String exportWithFlag(List<BaseTool> tools, String path, String customer, String job, boolean flag) {
        // imageScale 计算——取内容宽度的千分之一作为缩放系数
        RectF rectF = computeBoundsWithPadding(tools, 0F);
        float width = rectF.width();
        // Same scale rule as exportDefault; the only difference is that flag is passed on and
        // turns on group mode in renderAndSave.
        float imageScale = width / 1000;
        return ImageExporter.exportScaled(tools, path, imageScale, customer, job, flag);
    }

    public static String exportMerged(List<BaseTool> tools, String path) {
        // Drops connector markers, size annotations and group circles, and resets each kept part's
        // origin to (0, 0). doAfterNext sits after the filters, so only kept parts are reset.
        List<BaseTool> segments =
                Observable.fromIterable(tools)
                        .filter(item -> (!(item instanceof ComponentGlass)))
                        .filter(item -> (!(item instanceof ComponentSize)))
                        .filter(item -> (!(item instanceof ComponentCircle)))
                        .doAfterNext(item -> ((BaseShape) item.getShape()).setOrigin(new PointF()))
                        .toList()
                        .blockingGet();
        // imageScale 计算——取内容宽度的千分之一作为缩放系数
        RectF rectF = computeBoundsWithPadding(segments, 0F);
        float width = rectF.width();
        // The scale comes from the kept parts alone, before the routed connectors are added below,
        // so routed parts do not widen it.
        float imageScale = width / 1000;
        List<ComponentGlass> markers = Observable.fromIterable(tools).ofType(ComponentGlass.class).toList().blockingGet();
        // Routing sees the full original list plus a copy of the markers. Its results join the
        // segment list, and that list is what gets drawn.
        segments.addAll(ConnectorRouter.routeAll(tools, new ArrayList<>(markers)));
        return ImageExporter.exportScaled(segments, path, imageScale, "", "", false);
    }

    /**
     * premultiAlpha is fixed to false, and flag becomes groupMode.
     */
    public static String exportScaled(List<BaseTool> tools, String path, float imageScale, String customer, String job, boolean flag) {
        return renderAndSave(tools, path, imageScale, customer, job, flag, false);
    }

    /**
     * 主渲染流水线
     * @param tools        要导出的所有零件
     * @param path         输出文件路径
     * @param imageScale   像素到导出坐标的缩放系数
     * @param customer     客户名
     * @param job          单号
     * @param groupMode    是否启用分组模式（配合 createGroup 把零件放入一个组元件）
     * @param premultiAlpha 未使用
     * @return 输出文件路径，失败返回空串
     */
    public static String renderAndSave(List<BaseTool> tools, String path, float imageScale, String customer, String job, boolean groupMode, boolean premultiAlpha){
        // 0. 所有零件设置缩放系数
        Observable.fromIterable(tools)
                .doAfterNext((BaseTool toolBorder) -> {
                    ((BaseShape) toolBorder.getShape()).setZoom(imageScale);
                })
                .ofType(ComponentBorder.class)
                .subscribe();
        // 1. 放置元件
        ItemAligner.alignAll(tools);

        // 2. 重新生成尺寸元件
        List<BaseTool> sizes =  Observable.fromIterable(tools).ofType(ComponentSize.class).cast(BaseTool.class).toList().blockingGet();
        // Size annotations are rebuilt only when at least one exists. LayoutHelper receives the
        // list without them, and its result must not be null or requireNonNull throws.
        if (sizes.size() > 0){
            tools.removeAll(sizes);
            tools.addAll(Objects.requireNonNull(
                    LayoutHelper.buildAllLayouts(tools, imageScale)
            ));
        }

        // 3. 处理连接器
        List<ComponentGlass> connectors = Observable.fromIterable(tools).ofType(ComponentGlass.class).toList().blockingGet();
        // Markers are removed first, so routeAll gets the list without them plus a separate copy
        // of the markers; the routed parts then go back into tools.
        tools.removeAll(connectors);
        tools.addAll(ConnectorRouter.routeAll(tools, new ArrayList<>(connectors)));
        List<ComponentCircle> collages = Observable.fromIterable(tools).ofType(ComponentCircle.class).toList().blockingGet();
        // Existing group circles are dropped. When groupMode is on, createGroup adds one new
        // circle, and computeClippedBounds later adds that circle's height to the bottom of the
        // bounds.
        tools.removeAll(collages);

        // 4. 将元件合并成组
        if (groupMode){
            // createGroup stores this same list as the circle's items. It returns an empty list
            // when tools is empty, so addAll then adds nothing.
            tools.addAll(Objects.requireNonNull(
                    GroupItemFactory.createGroup(tools, imageScale)
            ));
        }
        // 5. 初始化绘制设置并按层级排序
        List<BaseTool> finalTools =  Observable.fromIterable(tools)
                .doAfterNext((BaseTool item) -> {
                    // 取消选中并应用第一个系统设置
                    item.setSelected(false);
                    // Only the first system draw setting is applied; with none configured, each
                    // part keeps its current settings.
                    if (UserSession.getInstance().getSystemSets().size() > 0) {
                        item.setDrawSettings(UserSession.getInstance().getSystemSets().get(0));
                    }
                })
                .toSortedList((o1, o2) ->
                        Integer.compare(o1.getZOrder(), o2.getZOrder())
                )
                .blockingGet();

        // No extra padding is passed. The bounds come back shifted so left and top are at least 0,
        // and grown by each group circle's height.
        RectF boundsVisible = computeClippedBounds(finalTools, imageScale, 0F);

        // A negative origin aborts with an empty path before any bitmap is allocated.
        if (boundsVisible.left < 0 || boundsVisible.top < 0) {
            return "";
        }
        // Layouts are refused only when both sides exceed 15000; one large side alone still
        // renders.
        if (boundsVisible.width() > 15000 && boundsVisible.height() > 15000) {
            return "";
        }
        // 计算留白
        float[] contentPadding = computePadding(finalTools);
        // padW and padH are each 0 or 160 units, added to the right and bottom before dividing by
        // imageScale.
        float padW = contentPadding[0];
        float padH = contentPadding[1];
        // Pixel size is content units divided by imageScale, truncated to int. Bounds of 3000 by
        // 2000 with padding 160 and 0 at scale 3 give 1053 by 666 pixels.
        Bitmap bitmap = Bitmap.createBitmap(
                (int) ((boundsVisible.width() + padW) / imageScale),
                (int) ((boundsVisible.height() + padH) / imageScale),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        // The white fill matters because JPEG keeps no alpha and cropBorder later trims exactly
        // this colour.
        canvas.drawColor(Color.WHITE);
        Matrix tempMatrix = new Matrix();
        // The three steps compose to one map: a point x becomes x + (padW - boundsVisible.left) /
        // imageScale, and likewise in y, because the outer scale and its inverse cancel around the
        // translation. With left 200, padW 160 and scale 2, a point moves 20 units left.
        tempMatrix.postScale(imageScale, imageScale);
        tempMatrix.postTranslate(-boundsVisible.left + padW + 0 / imageScale, -boundsVisible.top + padH + 0 / imageScale);
        tempMatrix.postScale(1 / imageScale, 1 / imageScale);
        // Drawing follows the ascending z-order from the sort above, so higher z-order parts paint
        // over lower ones. Every part gets customer and job as title and subtitle, then its type
        // picks a drawPreview overload.
        for (BaseTool item : finalTools) {
            ((BaseShape) item.getShape()).setTitle(customer);
            ((BaseShape) item.getShape()).setSubtitle(job);
            // This branch is tested before ComponentPillar and receives the whole list plus
            // customer and job.
            if (item instanceof ComponentEqualsPillar) {
                item.drawPreview(canvas, imageScale, tempMatrix, finalTools, customer, job);
            } else if (item instanceof ComponentPillar) {
                // findFirstById looks up the border whose name matches this part; when none
                // matches, the part is drawn with null.
                item.drawPreview(canvas, imageScale, tempMatrix, ImageExporter.findFirstById(finalTools, item.getName()));
            } else if (item instanceof ComponentSash) {
                // When isValid returns a matrix, it is concatenated with the export matrix and
                // stored on the shape. drawPreview then gets an identity matrix, since the
                // combined transform now lives on the shape. Otherwise the export matrix is passed
                // directly.
                Matrix borderMatrix = item.getShape().isValid();
                if (borderMatrix != null) {
                    Matrix m = new Matrix();
                    m.set(borderMatrix);
                    m.postConcat(tempMatrix);
                    ((BaseShape) item.getShape()).setMatrix(m);
                    item.drawPreview(canvas, imageScale, new Matrix(), finalTools, ImageExporter.findFirstById(finalTools, item.getName()), customer, job);
                } else {
                    item.drawPreview(canvas, imageScale, tempMatrix, finalTools, ImageExporter.findFirstById(finalTools, item.getName()), customer, job);
                }
            } else if (item instanceof DSashComponent) {
                // Same matrix handling as the ComponentSash branch.
                Matrix borderMatrix = item.getShape().isValid();
                if (borderMatrix != null) {
                    Matrix m = new Matrix();
                    m.set(borderMatrix);
                    m.postConcat(tempMatrix);
                    ((BaseShape) item.getShape()).setMatrix(m);
                    item.drawPreview(canvas, imageScale, new Matrix(), finalTools, ImageExporter.findFirstById(finalTools, item.getName()), customer, job);
                } else {
                    item.drawPreview(canvas, imageScale, tempMatrix, finalTools, ImageExporter.findFirstById(finalTools, item.getName()), customer, job);
                }
            } else if (item instanceof ComponentGlass) {
                item.drawPreview(canvas, imageScale, tempMatrix, customer, job);
            } else if(item instanceof ComponentCircle){
                item.drawPreview(canvas, imageScale, tempMatrix, finalTools);
            } else if(item instanceof ComponentPlank){
                item.drawPreview(canvas, imageScale, tempMatrix, ImageExporter.findFirstById(finalTools, item.getName()));
            } else {
                item.drawPreview(canvas, imageScale, tempMatrix, finalTools);
            }
        }
        canvas.save();
        canvas.restore();
        // 通过判断像素，实现裁剪空白
        bitmap = cropBorder(bitmap, android.graphics.Color.WHITE);
        // 保存图片
        File file = new File(path);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Writes JPEG at quality 80. Any exception while opening or writing returns an empty
            // string instead of the path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        bitmap.recycle();
        return path;
    }

    // ================================================================ 辅助方法

    public static ComponentBorder findFirstById(List<BaseTool> list, String id) {
        // Returns the first ComponentBorder in list order whose name equals id, or null when none
        // does. Parts that are not borders never match.
        List<ComponentBorder> l = Observable.fromIterable(list).ofType(ComponentBorder.class).filter(toolBorder -> toolBorder.getName().equals(id)).toList().blockingGet();
        if (l.size() > 0) {
            return l.get(0);
        } else {
            return null;
        }
    }

    /**
     * Folds every border's selection rectangle into one union. scan emits its seed first, so an
     * empty list yields an all-zero RectF rather than nothing.
     */
    public static RectF unionTextBounds(List<BaseTool> list) {
        return Observable.fromIterable(list)
                .ofType(ComponentBorder.class)
                .map(toolBorder -> toolBorder.getShape().getShape())
                .map((s) -> {
                    RectF rect = s.getSelectionRect();
                    if (s.isEdgeMode()) {
                        // In edge mode the rectangle's top moves to the shape's bottom Y, and in
                        // mode 2 to its top offset, before it joins the union.
                        rect.top = s.getBottomY();
                    } else if (s.getMode() == 2) {
                        rect.top = s.getTopOffset();
                    }
                    return rect;
                })
                .scan(new RectF(), (out, rect) -> {
                    // A union edge equal to 0 counts as unset and is overwritten by the next
                    // rectangle, so the seed's zeros do not pin the union to the origin. Rects
                    // (10,10,50,50) then (20,5,40,80) give (10,5,50,80).
                    if (out.left == 0 || rect.left < out.left) {
                        out.left = rect.left;
                    }
                    if (out.top == 0 || rect.top < out.top) {
                        out.top = rect.top;
                    }
                    if (out.right == 0 || rect.right > out.right) {
                        out.right = rect.right;
                    }
                    if (out.bottom == 0 || rect.bottom > out.bottom) {
                        out.bottom = rect.bottom;
                    }
                    return out;
                })
                .lastElement()
                .blockingGet();
    }

    /**
     * 渲染内容的最小外接矩形
     */
    public static RectF unionVisibleBounds(List<BaseTool> list) {
        // Unions the crop rectangles of drawn parts only. Connector markers, size annotations,
        // group circles and path tools are left out, and the same zero-as-unset rule applies.
        return Observable.fromIterable(list)
                .filter(item -> (!(item instanceof ComponentGlass)))
                .filter(item -> (!(item instanceof ComponentSize)))
                .filter(item -> (!(item instanceof ComponentCircle)))
                .filter(item -> true)
                .filter(item -> (!(item instanceof PathTool)))
                .map(item -> item.getShape().getShape().getCropRect())
                .scan(new RectF(), (out, rect) -> {
                    if (out.left == 0 || rect.left < out.left) {
                        out.left = rect.left;
                    }
                    if (out.top == 0 || rect.top < out.top) {
                        out.top = rect.top;
                    }
                    if (out.right == 0 || rect.right > out.right) {
                        out.right = rect.right;
                    }
                    if (out.bottom == 0 || rect.bottom > out.bottom) {
                        out.bottom = rect.bottom;
                    }
                    return out;
                })
                .lastElement()
                .blockingGet();
    }

    /**
     * 所有元件裁剪区域的最小外接矩形
     */
    public static RectF unionRawBounds(List<BaseTool> list) {
        // Same union over every part's crop rectangle, with no type filtered out.
        return Observable.fromIterable(list)
                .map(item -> item.getShape().getShape().getCropRect())
                .scan(new RectF(), (out, rect) -> {
                    if (out.left == 0 || rect.left < out.left) {
                        out.left = rect.left;
                    }
                    if (out.top == 0 || rect.top < out.top) {
                        out.top = rect.top;
                    }
                    if (out.right == 0 || rect.right > out.right) {
                        out.right = rect.right;
                    }
                    if (out.bottom == 0 || rect.bottom > out.bottom) {
                        out.bottom = rect.bottom;
                    }
                    return out;
                })
                .lastElement()
                .blockingGet();
    }

    /**
     * 根据边框与拼接元件的方向计算右侧、底部留白（各 160）
     */
    public static float[] computePadding(List<BaseTool> list) {
        // hasLayout is true when any border is in mode 2 or any splicing part has saved direction
        // 1; it adds 160 units of bottom margin.
        boolean hasLayout = Observable.fromIterable(list)
                .filter(item -> (item instanceof ComponentBorder) || (item instanceof SplicingComponent))
                .any(item -> {
                    if (item instanceof ComponentBorder) {
                        return ((ComponentBorder) item).getShape().getShape().getMode() == 2;
                    } else {
                        return ((SplicingComponent) item).getShape().getShape().getSavedDirection() == 1;
                    }
                })
                .blockingGet();

        // hasImage is true when any splicing part has saved direction 2; it adds 160 units of
        // right margin.
        boolean hasImage = Observable.fromIterable(list)
                .ofType(SplicingComponent.class)
                .any((SplicingComponent item) -> item.getShape().getShape().getSavedDirection() == 2)
                .blockingGet();

        float padW = hasImage ? 160F : 0;
        float padH = !hasLayout ? 0 : 160F;
        return new float[]{padW, padH};
    }

    /**
     * 计算元件显示区域的外接矩形，并为组元件追加底部高度
     */
    public static RectF computeClippedBounds(List<BaseTool> list, float imageScale, float contentPadding) {
        // Group circles are skipped here and only add height afterwards. clearCanvasState runs on
        // every other part as scan pulls it.
        RectF boundsVisible = Observable.fromIterable(list)
                .filter(item -> (!(item instanceof ComponentCircle)))
                .doOnNext(item -> item.clearCanvasState())
                .map(item -> ((BaseShape) item.getShape()))
                .scan(new RectF(), (out, shape) -> {
                    // Unlike the other unions, bounds come from getShapeBounds at the export scale
                    // rather than from crop rectangles.
                    RectF rect = shape.getShapeBounds(imageScale);
                    if (out.left == 0 || rect.left < out.left) {
                        out.left = rect.left;
                    }
                    if (out.top == 0 || rect.top < out.top) {
                        out.top = rect.top;
                    }
                    // Right uses >=, so an equal right edge gets the ConvertUtils.dp2px(10F) margin again.
                    // Bottom uses >. DimensionAnnotation shapes never get the margin.
                    if (out.right == 0 || rect.right >= out.right) {
                        out.right = rect.right;
                        if (!(shape instanceof DimensionAnnotation)) {
                            out.right += ConvertUtils.dp2px(10F);
                        }
                    }
                    if (out.bottom == 0 || rect.bottom > out.bottom) {
                        out.bottom = rect.bottom;
                        if (!(shape instanceof DimensionAnnotation)) {
                            out.bottom += ConvertUtils.dp2px(10F);
                        }
                    }
                    return out;
                })
                .lastElement()
                .map((rect) -> {
                    // contentPadding grows all four sides equally; renderAndSave passes 0.
                    rect.left -= contentPadding;
                    rect.top -= contentPadding;
                    rect.right += contentPadding;
                    rect.bottom += contentPadding;
                    return rect;
                })
                .blockingGet();
        // A non-positive origin is moved to 0 with the width kept: left -30 and right 500 become
        // left 0 and right 530.
        if (boundsVisible.left <= 0) {
            boundsVisible.right = boundsVisible.right - boundsVisible.left;
            boundsVisible.left = 0;
        }
        if (boundsVisible.top <= 0) {
            boundsVisible.bottom = boundsVisible.bottom - boundsVisible.top;
            boundsVisible.top = 0;
        }
        // Each group circle's height at the export scale is added to the bottom of boundsVisible,
        // which is changed in place inside the lambda.
        Observable.fromIterable(list)
                .ofType(ComponentCircle.class)
                .doAfterNext((ComponentCircle item) -> {
                    RectF rect = item.getShape().getShapeBounds(imageScale);
                    boundsVisible.bottom += rect.height();
                })
                .subscribe();
        return boundsVisible;
    }

    /**
     * 所有元件裁剪区域的外接矩形（含留白）
     */
    public static RectF computeBoundsWithPadding(List<BaseTool> list, float contentPadding) {
        // Same union as computeClippedBounds, but over crop rectangles, with no origin shift and
        // no circle handling; EdgeHandleShape edges get no dp margin. The export entry points use
        // only its width.
        RectF boundsEx = Observable.fromIterable(list)
                .map(item -> item.getShape().getShape())
                .scan(new RectF(), (out, shape) -> {
                    RectF rect = shape.getCropRect();
                    if (out.left == 0 || rect.left < out.left) {
                        out.left = rect.left;
                    }
                    if (out.top == 0 || rect.top < out.top) {
                        out.top = rect.top;
                    }
                    if (out.right == 0 || rect.right >= out.right) {
                        out.right = rect.right;
                        if (!(shape instanceof EdgeHandleShape)) {
                            out.right += ConvertUtils.dp2px(10F);
                        }
                    }
                    if (out.bottom == 0 || rect.bottom > out.bottom) {
                        out.bottom = rect.bottom;
                        if (!(shape instanceof EdgeHandleShape)) {
                            out.bottom += ConvertUtils.dp2px(10F);
                        }
                    }
                    return out;
                })
                .lastElement()
                .map((rect) -> {
                    rect.left -= contentPadding;
                    rect.top -= contentPadding;
                    rect.right += contentPadding;
                    rect.bottom += contentPadding;
                    return rect;
                })
                .blockingGet();
        return boundsEx;
    }

    /**
     * 垂直扫描 X，定位列
     * 水平扫描 Y，定位行
     * 裁剪输出图片中的空白像素
     */
    public static Bitmap cropBorder(Bitmap bitmap, int borderColor) throws OutOfMemoryError {
        // Holds two full copies of the pixels: a flat array and a 2D array indexed [x][y]. Large
        // bitmaps can therefore throw OutOfMemoryError.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        int[][] piexlsCor = new int[bitmap.getWidth()][bitmap.getHeight()];
        boolean isBreak = false;

        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
        // 转成2维坐标系存储
        for (int i = 0, j = 0, k = 0; i < pixels.length; i++, k++) {
            // Walks the flat row-major array, wrapping x back to 0 and advancing y at each row
            // end.
            if (k >= bitmap.getWidth()) {
                k = 0;
                j++;
                if (j >= bitmap.getHeight()) {
                    break;
                }
            }
            piexlsCor[k][j] = pixels[i];
        }
        int top = 0, buttom = 0, left = 0, right = 0;

        // Scans rows top-down for the first row with any pixel that differs from borderColor; that
        // row index becomes top.
        for (int i = 0; i < piexlsCor[0].length; i++) {
            if (isBreak) {
                break;
            }
            for (int j = 0; j < piexlsCor.length; j++) {
                if (piexlsCor[j][i] != borderColor) {
                    top = i;
                    isBreak = true;
                    break;
                }
            }
        }

        isBreak = false;
        // Scans rows bottom-up. buttom is the height minus the index of the last non-border row,
        // e.g. height 100 with that row at 89 gives 11.
        for (int i = piexlsCor[0].length - 1; i >= 0; i--) {

            if (isBreak) {
                break;
            }
            for (int j = 0; j < piexlsCor.length; j++) {
                if (piexlsCor[j][i] != borderColor) {
                    buttom = bitmap.getHeight() - i;
                    isBreak = true;
                    break;
                }
            }
        }

        isBreak = false;
        // The left and right scans repeat this over columns; right is the width minus the last
        // non-border column index.
        for (int i = 0; i < piexlsCor.length; i++) {

            if (isBreak) {
                break;
            }
            for (int j = 0; j < piexlsCor[0].length; j++) {
                if (piexlsCor[i][j] != borderColor) {
                    left = i;
                    isBreak = true;
                    break;
                }
            }
        }

        isBreak = false;
        for (int i = piexlsCor.length - 1; i >= 0; i--) {

            if (isBreak) {
                break;
            }
            for (int j = 0; j < piexlsCor[0].length; j++) {
                if (piexlsCor[i][j] != borderColor) {
                    right = bitmap.getWidth() - i;
                    isBreak = true;
                    break;
                }
            }
        }

        // The crop is height minus buttom minus top, and width minus right minus left. An
        // all-white bitmap leaves every offset at 0, so the crop spans the whole image.
        bitmap = Bitmap.createBitmap(bitmap, left, top, bitmap.getWidth() - right - left,bitmap.getHeight() - buttom - top);
        return bitmap;
    }
}
