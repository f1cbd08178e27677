/*
 * Models a window or door sash drawn inside a frame component (ComponentBorder). Its state is a
 * DoorShape, and it owns an ordered list of ChartElement sub-items: kind 1 items act as horizontal
 * dividers and kind 2 items are drawn inside the bands between them. While state is 1, a tap on a
 * ComponentGlass copies that glass's name, matrix, geometry and edge flags into the sash. It then
 * runs SashBuilder.setupSash against the matching border, sets state to 2 and sends a command
 * carrying the earlier shape. onPrepare must run before drawing, because it drops inactive
 * sub-items, sorts them by position and clamps sashGap, and the band pairing, handle placement and
 * slat lines all rely on those results. drawContent (state 2 only) and drawPreview both go through
 * drawWindow, which picks a renderer by leafCount and then draws the frameCount label on top.
 */
package ui.component;

import app.finder.ChartRenderer;
import app.finder.SashBuilder;
import app.finder.SashData;
import app.finder.SashQuery;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.blankj.utilcode.util.ConvertUtils;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.ProfileClassU;
import com.veldator.design.base.dto.Series;

import java.util.ArrayList;
import java.util.List;

import app.model.ScalableBitmap;
import constants.ProfileCodes;
import app.frame.AngleMarker;
import app.frame.DoorShape;
import app.frame.FrameShape;
import app.crop.DiagonalRectShape;
import app.crop.QuadShape;

import io.reactivex.rxjava3.core.Observable;

public class ComponentSash extends BaseTool<DoorShape> implements SashInteractive {

    public float defaultSize = 50f;
    /**
     * Live, ordered list of sub-items: getItems returns this same object, and onPrepare refills it
     * in place. Kind 1 entries split the glass area into horizontal bands; kind 2 entries are
     * drawn inside those bands.
     */
    public final List<ChartElement> subComponents = new ArrayList<>();

    /**
     * Set only when a tap in state 1 picks a ComponentGlass, and cleared on the next ACTION_UP,
     * which also posts releaseDrag.
     */
    public boolean dragging;

    public ComponentSash() {
        zOrder = 255;
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public DoorShape createState() {
        // The many ((DoorShape) shape) casts below assume the state is the DoorShape made here.
        return new DoorShape();
    }

    /**
     * Appends with no filtering or de-duplication; onPrepare later removes inactive items and
     * restores position order.
     */
    public void addItems(List<ChartElement> items) {
        subComponents.addAll(items);
    }

    /**
     * May return null; drawContent checks for that before reading series parameters from it.
     */
    public ComponentBorder getParentComponent() { return getCanvasSlot(); }

    public List<ChartElement> getItems() {
        return subComponents;
    }

    /**
     * For a kind 2 element placed at a point whose x and y are both nonzero, clamps the element to
     * the band between kind 1 dividers that contains point.y. The element is appended in every
     * case.
     */
    public void addSash(ChartElement draw, PointF point) {
        if (draw.getKind() == 2 && point.x != 0 && point.y != 0) {
            RectF sashFrame = shape.getShape().getSelectionRect();
            // Bands are built in list order, so they run top to bottom only after onPrepare has
            // sorted the list. With selection top 0, bottom 300 and kind 1 positions 100 and 200,
            // heightRange emits each position twice, giving 0,100,100,200,200,300, which buffer(2)
            // pairs into [0,100], [100,200] and [200,300]. A point at y 150 selects [100,200],
            // giving RectF(left, 100, right, 200).
            RectF newSash = Observable.fromIterable(subComponents)
                    .filter(a -> isPanelKind(a))
                    .flatMap(a -> heightRange(a))
                    .startWithItem(sashFrame.top)
                    .concatWith(Observable.just(sashFrame.bottom))
                    .buffer(2)
                    .filter(a -> isPointInRange(point, a))
                    .map(a -> rectWithBounds(sashFrame, a))
                    .blockingFirst(new RectF());
            // An empty RectF is the blockingFirst default when no band contains point.y, so right
            // == 0 means the element keeps its bounds.
            if (newSash.right != 0f) {
                // The third and fifth flags are true only when the band starts at the frame's top
                // or ends at its bottom; the second and fourth are always false here.
                draw.setBoundsFlags(newSash, false, newSash.top == sashFrame.top,
                        false, newSash.bottom == sashFrame.bottom);
            }
        }
        subComponents.add(draw);
    }

    /**
     * onTouchEvent passes this as the predicate to SashQuery.findFirstPart; it matches the border
     * whose uuid equals the topLabel just taken from the picked glass.
     */
    private boolean matchesSelected(FrameShape frame) throws Throwable {
        return frame.uuid.equals(((DoorShape) shape).topLabel);
    }

    /**
     * Runs through canvasView.post from ACTION_UP, so notifyStateChange fires after the current
     * touch event has finished.
     */
    private void releaseDrag() {
        notifyStateChange(true);
    }

    /**
     * Writes the four edge flags onto the state; onTouchEvent uses it to copy the picked glass's
     * flags.
     */
    public void setFlags(boolean isLeft, boolean isTop, boolean isRight, boolean isBottom) {
        shape.setLeft(isLeft);
        shape.setTop(isTop);
        shape.setRight(isRight);
        shape.setBottom(isBottom);
    }

    @Override
    public RectF getBounds() {
        // Returns the crop rect, while getFrameRect returns the selection rect; handle placement
        // and hit bands use the selection rect.
        return shape.getShape().getCropRect();
    }

    @Override
    public RectF getFrameRect() {
        return shape.getShape().getSelectionRect();
    }

    @Override
    public Matrix getMatrix() {
        // The matrix comes from shape.isValid(), which the draw code checks for null before
        // applying it to paths.
        return shape.isValid();
    }

    @Override
    public boolean hitTest(PointF point) {
        // The hit area is the frame path with every sub-item's path subtracted, of any kind, so a
        // point on a divider or an inner item is not a hit on the sash.
        Path framePath = getShape().getFramePath();
        Observable.fromIterable(subComponents)
                .doOnNext(e -> subtractFromPath(framePath, e))
                .blockingSubscribe();
        return visible && hitPath(point, framePath);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP change state; every other action just falls through to
        // invalidateView.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Picking happens only in state 1; an ACTION_DOWN in any other state only invalidates
            // the view.
            if (state == 1) {
                BaseTool picked = canvasView.findComponentAt(new PointF(event.getX(), event.getY()));
                // A tap off a glass pane while picking (state 1) leaves editing.
                if (!(picked instanceof ComponentGlass)) {
                    cancelEdit();
                } else {
                    // under is the border that holds the picked glass; its series decides whether
                    // leafCount has to change.
                    ComponentBorder under = canvasView.getComponentOf(picked);
                    // If under uses another window class family, leafCount is replaced. For
                    // example, leafCount 平开窗 placed in a border whose series is 推拉门 becomes 推拉门
                    // through resolveWindowClass.
                    if (!isSameWindowClass(under)) {
                        ((DoorShape) shape).leafCount = resolveWindowClass(under);
                    }
                    // The glass's quad corners are saved here because setupSash below takes its
                    // top-left and bottom-right as the new sash extent.
                    QuadShape quad = ((AngleMarker) picked.getShape()).getShape();
                    setName(picked.getName());
                    transform2(((AngleMarker) picked.shape).isValid());
                    ((DoorShape) shape).topLabel = picked.getName();
                    // matchesSelected reads topLabel, so topLabel must be assigned before
                    // findFirstPart runs; self captures this for the lambda.
                    ComponentSash self = this;
                    FrameShape outer = SashQuery.findFirstPart(canvasView.getAllComponents(), ComponentBorder.class, a -> self.matchesSelected(a));
                    // When no border's uuid matches, setupSash is skipped, but the flags, state
                    // and command below still apply.
                    if (outer != null) {
                        SashBuilder.setupSash(canvasView.getAllComponents(), shape, quad.getTopLeft(), quad.getBottomRight(), getShape().defaultTitle, getShape().defaultSubtitle, outer, -1, ((DoorShape) shape).leafCount);
                    }
                    // The clone is taken after setupSash and before setFlags, and it is the value
                    // handed to sendCommand once state is 2.
                    DiagonalRectShape oldRect = shape.getShape().clone();
                    setFlags(((AngleMarker) picked.shape).getLeft(), ((AngleMarker) picked.shape).getTop(),
                            ((AngleMarker) picked.shape).getRight(), ((AngleMarker) picked.shape).getBottom());
                    // State 2 is the only state in which drawContent draws anything.
                    state = 2;
                    dragging = true;
                    sendCommand(oldRect);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only an ACTION_UP that ends a successful pick notifies listeners; dragging is
            // cleared at once, so a second ACTION_UP posts nothing.
            if (dragging) {
                ComponentSash self = this;
                canvasView.post(() -> self.releaseDrag());
                dragging = false;
            }
        }
        // Redraws after every event, including actions that were ignored.
        invalidateView();
    }

    @Override
    public void onPrepare() {
        // Keeps only active sub-items, sorted by ascending getPosition(); addSash and
        // createChildren pair divider positions in this order.
        List<ChartElement> active = Observable.fromIterable(subComponents)
                .filter(a -> a.isActive())
                .sorted((a, b) -> compareByHeight(a, b))
                .toList().blockingGet();
        // Clearing and refilling the same list keeps references obtained through getItems valid.
        subComponents.clear();
        subComponents.addAll(active);
        // When pivotCount is 0 or sashGap is 0, sashGap defaults to the vertical middle. For
        // example, topLeft.y 0 and selection height 1000 give 500.
        if (((DoorShape) shape).pivotCount == 0 || ((DoorShape) shape).sashGap == 0) {
            ((DoorShape) shape).sashGap = ((DoorShape) shape).getShape().getTopLeft().y + shape.getShape().getSelectionRect().height() / 2;
        }
        // sashGap is then clamped to [selection top + 100, selection bottom - 100]. The lower
        // clamp runs first, so when the selection is shorter than 200 the upper clamp wins: top 0,
        // bottom 150 goes 75, then 100, then 50.
        if (((DoorShape) shape).sashGap < (((DoorShape) shape).getShape().getSelectionRect().top + 100)) {
            ((DoorShape) shape).sashGap = ((DoorShape) shape).getShape().getSelectionRect().top + 100;
        }
        if (((DoorShape) shape).sashGap > (((DoorShape) shape).getShape().getSelectionRect().bottom - 100)) {
            ((DoorShape) shape).sashGap = ((DoorShape) shape).getShape().getSelectionRect().bottom - 100;
        }
    }

    @Override
    public String toString() {
        RectF rect = shape.getShape().getSelectionRect();
        return "ComponentSash:(" + rect.left + ", " + rect.top + ", " + rect.right + ", " + rect.bottom + ")";
    }

    /**
     * Only nextRect.top is used, as the new sashGap, and align is ignored. Setting pivotCount to 1
     * stops onPrepare from resetting sashGap to the middle, unless sashGap is 0, and makes
     * createHandles use sashGap.
     */
    @Override
    public void setBounds(RectF nextRect, boolean align) {
        ((DoorShape) shape).pivotCount = 1;
        ((DoorShape) shape).sashGap = nextRect.top;
        refreshCanvas();
    }

    @Override
    public void drawPreview(Canvas canvas, float scale, Matrix matrix, Object... other) {
        // Expects other[0] to be the List<BaseTool> of components and other[1] the owning
        // ComponentBorder. Unlike drawContent, the border is not null-checked, and the sash rect
        // and text path are mapped through matrix.
        shape.setZoom(scale);
        drawWindow(canvas, (ComponentBorder) other[1], (List<BaseTool>) other[0], matrix);
        // A non-empty labelText suppresses the white overlay and the frameCount caption, but the
        // window itself has already been drawn.
        if (!TextUtils.isEmpty(((DoorShape) shape).labelText)) {
            return;
        }
        if (((DoorShape) shape).frameCount == CommonData.MKType.吊脚.value) {
            canvas.drawRect(((DoorShape) shape).transformRect(matrix, ((DoorShape) shape).getSashRect()), shape.getWhitePaint());
        }
        // message stays empty for frameCount values other than the three handled, and the empty
        // string is still drawn.
        String message = "";
        if (((DoorShape) shape).frameCount == CommonData.MKType.吊脚.value) {
            message += "吊脚：";
            message += ((DoorShape) shape).handleGap;
        } else if (((DoorShape) shape).frameCount == CommonData.MKType.大门槛.value) {
            message += "大门槛：";
            message += ((FrameShape) ((ComponentBorder) other[1]).getShape()).series.ParamMK1;
        } else if (((DoorShape) shape).frameCount == CommonData.MKType.小门槛.value) {
            message += "小门槛：";
            message += ((FrameShape) ((ComponentBorder) other[1]).getShape()).series.ParamMK2;
        }
        // The text path is built in shape coordinates and then mapped into preview coordinates
        // with the same matrix passed to drawWindow.
        Path path = shape.createTextPath(message);
        path.transform(matrix);
        Paint paint = shape.createTextPaint();
        paint.setTextSize(((DoorShape) shape).labelSize);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The white text is drawn first with a stroke three times ConvertUtils.dp2px(1f) wide, then black text
        // with half that width on top, which leaves a white outline. Swapping the order hides the
        // black text.
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(ConvertUtils.dp2px(1f) * 3f);
        canvas.drawTextOnPath(message, path, 0, 0, paint);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(ConvertUtils.dp2px(1f) / 2f);
        canvas.drawTextOnPath(message, path, 0, 0, paint);
    }

    @Override
    public void drawContent(Canvas canvas) {
        // Outside state 2, which only a successful pick in onTouchEvent sets, nothing is drawn.
        if (state != 2) {
            return;
        }
        // A null matrix makes drawWindow and its helpers work in the shape's own coordinates.
        drawWindow(canvas, canvasView.getComponentOf(this), canvasView.getAllComponents(), null);
        if (!TextUtils.isEmpty(((DoorShape) shape).labelText)) {
            return;
        }
        if (((DoorShape) shape).frameCount == CommonData.MKType.吊脚.value) {
            canvas.drawRect(((DoorShape) shape).getSashRect(), shape.getWhitePaint());
        }
        String message = "";
        if (((DoorShape) shape).frameCount == CommonData.MKType.吊脚.value) {
            message += "吊脚：";
            message += ((DoorShape) shape).handleGap;
        } else if (((DoorShape) shape).frameCount == CommonData.MKType.大门槛.value && getParentComponent() != null) {
            message += "大门槛：";
            message += ((FrameShape) getParentComponent().shape).series.ParamMK1;
        } else if (((DoorShape) shape).frameCount == CommonData.MKType.小门槛.value && getParentComponent() != null) {
            message += "小门槛：";
            message += ((FrameShape) getParentComponent().shape).series.ParamMK2;
        }
        Paint paint = shape.createTextPaint();
        paint.setTextSize(((DoorShape) shape).labelSize);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(ConvertUtils.dp2px(1f) * 3f);
        // createTextPath is called once per pass, so each draw gets a fresh path for the same
        // message.
        canvas.drawTextOnPath(message, shape.createTextPath(message), 0, 0, paint);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(ConvertUtils.dp2px(1f) / 2f);
        canvas.drawTextOnPath(message, shape.createTextPath(message), 0, 0, paint);
    }

    @Override
    public List<SashData> createHandles() {
        List<SashData> items = new ArrayList<>();
        // openDirection 2 gets no handles at all.
        if (((DoorShape) shape).openDirection == 2) {
            return items;
        }
        // The side is taken from the open style's enum text. A style containing 左 puts the handle
        // 60 in from the right edge with openStyle 3; one containing 右 puts it 60 in from the left
        // edge with openStyle 1. A style containing neither gets no handle.
        if (((DoorShape) shape).leafCount == CommonData.WindowClass.平开窗.value || ((DoorShape) shape).leafCount == CommonData.WindowClass.平开门.value) {
            CommonData.SashOpenStyle openStyle = CommonData.SashOpenStyle.search(((DoorShape) shape).blankFlag);
            if (openStyle.toString().contains("左")) {
                SashData left = new SashData(this, 0, 6);
                float x = getFrameRect().right - 60;
                // The handle starts at the frame's vertical middle until pivotCount is set, and at
                // sashGap afterwards. For example, a frame with left 0, right 600, top 0 and
                // bottom 1000 and a 左 style gives a start of (540, 500) and an end of (540, 1000).
                float y = ((DoorShape) shape).pivotCount == 0 ? getFrameRect().height() / 2 + getFrameRect().top
                        : ((DoorShape) shape).sashGap;
                left.startPoint = new PointF(x, y);
                left.endPoint = new PointF(getFrameRect().right - 60, getFrameRect().bottom);
                left.openStyle = 3;
                items.add(left);
            } else if (openStyle.toString().contains("右")) {
                SashData right = new SashData(this, 0, 6);
                float x = getFrameRect().left + 60;
                float y = ((DoorShape) shape).pivotCount == 0 ? getFrameRect().height() / 2 + getFrameRect().top
                        : ((DoorShape) shape).sashGap;
                right.startPoint = new PointF(x, y);
                float fhy = getFrameRect().left + 60;
                float hyy = getFrameRect().bottom;
                right.endPoint = new PointF(fhy, hyy);
                right.openStyle = 1;
                items.add(right);
            }
        } else if (((DoorShape) shape).leafCount == CommonData.WindowClass.推拉窗.value || ((DoorShape) shape).leafCount == CommonData.WindowClass.推拉门.value) {
            // Sliding classes always get one handle on the left edge, running from the middle (or
            // sashGap) down to the bottom, with openStyle 1.
            SashData slide = new SashData(this, 0, 6);
            float mx = getFrameRect().left;
            float my = ((DoorShape) shape).pivotCount == 0 ? getFrameRect().height() / 2 + getFrameRect().top : ((DoorShape) shape).sashGap;
            slide.startPoint = new PointF(mx, my);
            slide.endPoint = new PointF(getFrameRect().left, getFrameRect().bottom);
            slide.openStyle = 1;
            items.add(slide);
        }
        return items;
    }

    /**
     * Builds one glass pane for a row from createChildren, copying zoom, matrix, titles and
     * default texts from this sash.
     */
    private ComponentGlass createChild(List<RectF> items, RectF item) {
        ComponentGlass glass = new ComponentGlass();
        glass.setBounds(item);
        glass.shape.setZoom(getScale());
        // A single row keeps bottomLabel unchanged; several rows get a 1-based suffix from their
        // list index, for example B_1, B_2 and B_3 for three rows.
        String uuid = items.size() == 1 ? ((DoorShape) shape).bottomLabel : ((DoorShape) shape).bottomLabel + "_" + (items.indexOf(item) + 1);
        glass.setLabel(uuid);
        glass.shape.defaultEndText = ((DoorShape) shape).defaultSubtitle;
        // fontName and defaultText both receive defaultTitle.
        glass.shape.defaultText = glass.shape.fontName = ((DoorShape) shape).defaultTitle;
        glass.shape.setMatrix(((DoorShape) shape).isValid());
        glass.shape.setTitle(shape.getTitle());
        glass.shape.setSubtitle(shape.getSubtitle());
        return glass;
    }

    /**
     * Returns true when under is null, has no series, uses exactly leafCount, or when both classes
     * fall in the same pair (平开窗/平开门 or 推拉窗/推拉门). For example, 平开门 against leafCount 平开窗 is true,
     * while 推拉窗 against 纱窗 is false.
     */
    public final boolean isSameWindowClass(ComponentBorder under) {
        if (under == null) {
            return true;
        }
        if (((FrameShape) under.getShape()).series == null) {
            return true;
        }
        int windowClass = ((FrameShape) under.getShape()).series.WindowClass;
        if (windowClass == ((DoorShape) shape).leafCount) {
            return true;
        }
        // Casement and sliding classes each count as one family.
        int casementWindow = CommonData.WindowClass.平开窗.value;
        if (windowClass != casementWindow && windowClass != CommonData.WindowClass.平开门.value
                || ((DoorShape) shape).leafCount != casementWindow && ((DoorShape) shape).leafCount != CommonData.WindowClass.平开门.value) {
            int slidingWindow = CommonData.WindowClass.推拉窗.value;
            if (windowClass != slidingWindow && windowClass != CommonData.WindowClass.推拉门.value
                    || ((DoorShape) shape).leafCount != slidingWindow && ((DoorShape) shape).leafCount != CommonData.WindowClass.推拉门.value) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps leafCount when isSameWindowClass accepts under; that check returns true for a null
     * under, so under and its series are non-null past the first return.
     */
    public final int resolveWindowClass(ComponentBorder under) {
        if (isSameWindowClass(under)) {
            return ((DoorShape) shape).leafCount;
        }
        int windowClass = ((FrameShape) under.getShape()).series.WindowClass;
        int kindIndex = CommonData.WindowClass.平开窗.value;
        // Inside a casement border, a 纱窗 or 推拉窗 leaf becomes 平开窗 and any other leaf becomes 平开门.
        // For any other border class the border's own class is used.
        if (windowClass == kindIndex || windowClass == CommonData.WindowClass.平开门.value) {
            if (((DoorShape) shape).leafCount == CommonData.WindowClass.纱窗.value || ((DoorShape) shape).leafCount == CommonData.WindowClass.推拉窗.value) {
                return kindIndex;
            }
            kindIndex = CommonData.WindowClass.平开门.value;
            return kindIndex;
        } else {
            return windowClass;
        }
    }

    /**
     * Dispatches on leafCount: the sliding pair goes to ChartRenderer, and the casement pair, 单开门
     * and 纱窗 go to drawSashContent. under.getShape() is read first, so under must not be null.
     */
    public final void drawWindow(Canvas canvas, ComponentBorder under, List<BaseTool> subs, Matrix matrix) {
        int winType = getShape().leafCount;
        ScalableBitmap scl = new ScalableBitmap();
        FrameShape frame = under.getShape();
        if (winType == CommonData.WindowClass.推拉窗.value || winType == CommonData.WindowClass.推拉门.value) {
            // holes holds x, y, width and height, which are turned into a rect for the renderer.
            float[] holes = getShape().computeFrameBounds(frame, matrix);
            float offset = frame.getScale();
            ChartRenderer.drawChart(canvas, under, this, new RectF(holes[0], holes[1], holes[0] + holes[2], holes[1] + holes[3]), offset, frame.series.IsChuizhiShan, selected, getDrawSettings(), shape.isValid(), matrix);
        } else if (winType == CommonData.WindowClass.平开窗.value || winType == CommonData.WindowClass.平开门.value) {
            Series serial = frame.series;
            // Only the first profile whose Code equals ProfileCodes.PROFILE_CODE is considered.
            // Its IsPrint flag decides whether Param34 to Param36, divided by the scale, replace
            // the ScalableBitmap defaults.
            List<ProfileClassU> profiles = Observable.fromIterable(serial.ProfileClassUs)
                    .filter(u -> matchesProfileCode(u))
                    .toList()
                    .blockingGet();
            ProfileClassU cur = profiles.size() > 0 ? profiles.get(0) : null;
            if (cur != null && cur.IsPrint) {
                scl.width = serial.Param34 / getScale();
                scl.height = serial.Param35 / getScale();
                scl.rotation = serial.Param36 / getScale();
            }
            drawSashContent(subs, under, scl, selected, canvas, matrix);
        } else if (winType == CommonData.WindowClass.单开门.value) {
            // 单开门 and 纱窗 use an unmodified ScalableBitmap.
            drawSashContent(subs, under, scl, selected, canvas, matrix);
        } else if (winType == CommonData.WindowClass.纱窗.value) {
            drawSashContent(subs, under, scl, selected, canvas, matrix);
        }
        // For 吊脚, the sash rect is painted with the white paint after the window content. It is
        // mapped through matrix when one is given, then through the shape's own matrix when that
        // is non-null.
        if (((DoorShape) shape).frameCount == CommonData.MKType.吊脚.value) {
            RectF sash = ((DoorShape) shape).getSashRect();
            RectF dst = matrix == null ? sash : shape.transformRect(matrix, sash);
            Path clip = new Path();
            clip.addRect(dst, Path.Direction.CW);
            if (shape.isValid() != null) {
                clip.transform(shape.isValid());
            }
            canvas.drawPath(clip, shape.getWhitePaint());
        }
    }

    /**
     * Lays out one sash opening in order: separators for the 两推/三推 lock types, glass children or
     * arrows, the partial glass bar, slats, then kind 1 and kind 2 items. It then draws the frame
     * strips, and finally hinges and handles unless the lock type is 两推 or 三推. holes is x, y,
     * width, height; the holex/holey/holew/holeh box is widened by the ScalableBitmap offsets,
     * half on each side.
     */
    public void drawSashContent(List<BaseTool> subs, ComponentBorder under, ScalableBitmap scl, boolean selected, Canvas canvas, Matrix matrix) {
        FrameShape frame = under.getShape();
        float[] holes = getShape().computeHoleBounds(subs, frame, matrix);
        RectF hole = new RectF(holes[0], holes[1], holes[0] + holes[2], holes[1] + holes[3]);
        float holex = holes[0] - scl.offsetX / 2;
        float holey = holes[1] - scl.offsetY / 2;
        float holew = holes[2] + scl.offsetX;
        float holeh = holes[3] + scl.offsetY;
        float fs = getShape().getScale();
        float fsd2 = fs / 2f;
        // For 两推, the top half of the hole gets a separator, and the working box moves to the
        // lower half. For example, holey 0 and holeh 1000 become holey 500 and holeh 500.
        if (getShape().lockType == CommonData.NetSashType.两推.value) {
            drawSeparatorBar(holes[0], holes[1], holes[0], holes[1], fsd2, holes[0], holes[1], holes[2], holes[3] / 2, canvas);
            holeh = holeh / 2;
            holey += holeh;
        } else if (getShape().lockType == CommonData.NetSashType.三推.value) {
            float subHeight = holes[3] / 3 - fsd2;
            float subX = holes[0];
            float subY = holes[1];
            drawSeparatorBar(subX, subY, subX, subY, fsd2, holes[0], holes[1], holes[2], subHeight, canvas);
            drawSeparatorBar(holes[0], holes[1] + holes[3] * 2 / 3 + fsd2, holes[0], holes[1] + holes[3] * 2 / 3 + fsd2, fsd2, holes[0], holes[1] + holes[3] * 2 / 3 + fsd2, holes[2], subHeight, canvas);
            holey += holeh / 3 - fsd2;
            holeh = holeh / 3 + fs;
        }
        // The content rect is the working box inset by a full fs on every side.
        RectF holeContent = new RectF(holex + fs, holey + fs, holex + holew - fs, holey + holeh - fs);
        // Only lock type 无 splits the hole into glass children; 两推 and 三推 draw a direction arrow
        // at the box centre instead.
        if (getShape().lockType == CommonData.NetSashType.无.value) {
            Observable.fromIterable(createChildren(holeContent, matrix))
                    .doOnNext(a -> drawChild(canvas, a))
                    .blockingSubscribe();
        } else if (getShape().lockType == CommonData.NetSashType.两推.value) {
            // The shaft runs arrowLen above and below the centre, with an arrowhead of two
            // arrowOffset strokes at the top only; 三推 below adds a second head at the bottom.
            float arrowLen = scl.getScale() * 5;
            float arrowOffset = scl.getScale() * 2;
            float splitx = holex + holew / 2;
            float splity = holey + holeh / 2;
            float y1 = splity - arrowLen;
            Paint paint = getShape().createStrokePaint(3);
            Path path = new Path();
            path.moveTo(splitx, y1);
            path.lineTo(splitx, splity + arrowLen);
            path.moveTo(splitx, y1);
            path.lineTo(splitx - arrowOffset, y1 + arrowOffset);
            path.moveTo(splitx, y1);
            path.lineTo(splitx + arrowOffset, y1 + arrowOffset);
            if (shape.isValid() != null) {
                path.transform(shape.isValid());
            }
            canvas.drawPath(path, paint);
        } else if (getShape().lockType == CommonData.NetSashType.三推.value) {
            float arrowLen = scl.getScale() * 5;
            float arrowOffset = scl.getScale() * 2;
            float splitx = holex + holew / 2;
            float splity = holey + holeh / 2;
            float y1 = splity - arrowLen;
            float y2 = splity + arrowLen;
            Paint paint = getShape().createStrokePaint(3);
            Path path = new Path();
            path.moveTo(splitx, y1);
            path.lineTo(splitx, y2);
            path.moveTo(splitx, y1);
            path.lineTo(splitx - arrowOffset, y1 + arrowOffset);
            path.moveTo(splitx, y1);
            path.lineTo(splitx + arrowOffset, y1 + arrowOffset);
            path.moveTo(splitx - arrowOffset, y2 - arrowOffset);
            path.lineTo(splitx, y2);
            path.moveTo(splitx + arrowOffset, y2 - arrowOffset);
            path.lineTo(splitx, y2);
            if (shape.isValid() != null) {
                path.transform(shape.isValid());
            }
            canvas.drawPath(path, paint);
        }
        float glassX = holeContent.left;
        float glassY = holeContent.top;
        float glassWidth = holeContent.width();
        float glassHeight = holeContent.height();
        // Unless ShowWholeNet is set or the leaf is 纱窗, the separator over the glass covers only
        // the top third of the content height.
        if ((getDrawSettings() == null || !getDrawSettings().ShowWholeNet) && getShape().leafCount != CommonData.WindowClass.纱窗.value) {
            glassHeight /= 3;
        }
        // Lock type 无 insets the glass bar by another half fs on each side, matching the sx/sy
        // shift below.
        if (getShape().lockType == CommonData.NetSashType.无.value) {
            glassX += fsd2;
            glassY += fsd2;
            glassWidth -= fsd2 * 2;
            glassHeight -= fsd2 * 2;
        }
        if (getShape().hasSash) {
            float sx;
            float sy;
            sx = holeContent.left;
            sy = holeContent.top;
            if (getShape().lockType == CommonData.NetSashType.无.value) {
                sx += fsd2;
                sy += fsd2;
            }
            drawSeparatorBar(glassX, glassY, sx, sy, fsd2, holeContent.left, holeContent.top, glassWidth, glassHeight, canvas);
        }
        {
            DoorShape objThis = getShape();
            // Slat lines are drawn only when typeCode is positive and equals Horizontal_K.
            if (objThis.typeCode > 0) {
                if (objThis.typeCode == CommonData.SafeLanType.Horizontal_K.value) {
                    drawSlatLines(objThis, glassX, glassWidth, holeContent, scl, canvas, matrix);
                }
            }
        }
        // Kind 1 items are drawn before kind 2 items, both with the call's matrix combined with
        // the shape matrix, and the frame strips are drawn over them.
        drawItemsWithMatrix(canvas, shape.concatMatrix(matrix, shape.isValid()), under);
        drawItemsTwo(canvas, shape.concatMatrix(matrix, shape.isValid()), under);
        // The frame strips use the offset-widened working box, not the inset content rect.
        drawGlassPanes(holex, holey, holew, holeh, fs, canvas, frame.series, selected);
        // Hinge marks and handles apply only to sashes without 两推/三推 locking. Inner-opening styles
        // pass outer false, which gives dashed lines; outer-opening styles give solid ones.
        if (getShape().lockType != CommonData.NetSashType.两推.value && getShape().lockType != CommonData.NetSashType.三推.value) {
            float beamX = holeContent.left + fsd2;
            float beamY = holeContent.top + fsd2;
            float beamWidth = holeContent.width() - fsd2 * 2;
            float beamHeight = holeContent.height() - fsd2 * 2;
            int style = getShape().blankFlag;
            if (style == CommonData.SashOpenStyle.左内开扇.value) {
                drawLeftHinge(beamX, beamY, beamWidth, beamHeight, canvas, false);
            } else if (style == CommonData.SashOpenStyle.右内开扇.value) {
                drawRightHinge(beamX, beamY, beamWidth, beamHeight, canvas, false);
            } else if (style == CommonData.SashOpenStyle.左内开下悬.value) {
                drawLeftHinge(beamX, beamY, beamWidth, beamHeight, canvas, false);
                drawLowerHinge(beamX, beamY, beamWidth, beamHeight, canvas, false);
            } else if (style == CommonData.SashOpenStyle.右内开下悬.value) {
                drawRightHinge(beamX, beamY, beamWidth, beamHeight, canvas, false);
                drawLowerHinge(beamX, beamY, beamWidth, beamHeight, canvas, false);
            } else if (style == CommonData.SashOpenStyle.左内开上悬.value) {
                drawLeftHinge(beamX, beamY, beamWidth, beamHeight, canvas, false);
                drawTopHinge(beamX, beamY, beamWidth, beamHeight, canvas, false);
            } else if (style == CommonData.SashOpenStyle.右内开上悬.value) {
                drawRightHinge(beamX, beamY, beamWidth, beamHeight, canvas, false);
                drawTopHinge(beamX, beamY, beamWidth, beamHeight, canvas, false);
            } else if (style == CommonData.SashOpenStyle.内上悬.value) {
                drawTopHinge(beamX, beamY, beamWidth, beamHeight, canvas, false);
            } else if (style == CommonData.SashOpenStyle.内下悬.value) {
                drawLowerHinge(beamX, beamY, beamWidth, beamHeight, canvas, false);
            } else if (style == CommonData.SashOpenStyle.左外开扇.value) {
                drawLeftHinge(beamX, beamY, beamWidth, beamHeight, canvas, true);
            } else if (style == CommonData.SashOpenStyle.右外开扇.value) {
                drawRightHinge(beamX, beamY, beamWidth, beamHeight, canvas, true);
            } else if (style == CommonData.SashOpenStyle.左外开下悬.value) {
                drawLeftHinge(beamX, beamY, beamWidth, beamHeight, canvas, true);
                drawLowerHinge(beamX, beamY, beamWidth, beamHeight, canvas, true);
            } else if (style == CommonData.SashOpenStyle.右外开下悬.value) {
                drawRightHinge(beamX, beamY, beamWidth, beamHeight, canvas, true);
                drawLowerHinge(beamX, beamY, beamWidth, beamHeight, canvas, true);
            } else if (style == CommonData.SashOpenStyle.左外开上悬.value) {
                drawLeftHinge(beamX, beamY, beamWidth, beamHeight, canvas, true);
                drawTopHinge(beamX, beamY, beamWidth, beamHeight, canvas, true);
            } else if (style == CommonData.SashOpenStyle.右外开上悬.value) {
                drawRightHinge(beamX, beamY, beamWidth, beamHeight, canvas, true);
                drawTopHinge(beamX, beamY, beamWidth, beamHeight, canvas, true);
            } else if (style == CommonData.SashOpenStyle.外上悬.value) {
                drawTopHinge(beamX, beamY, beamWidth, beamHeight, canvas, true);
            } else if (style == CommonData.SashOpenStyle.外下悬.value) {
                drawLowerHinge(beamX, beamY, beamWidth, beamHeight, canvas, true);
            }
            // Handles are placed against the raw hole rect, without the ScalableBitmap offsets or
            // the fs inset.
            drawHandles(hole, canvas, matrix);
        }
    }

    /**
     * Builds the zigzag separator from the X and Y zigzag paths. Each valid kind 1 item's rect,
     * widened vertically, is cut out of it, and a closing line is added under the area unless the
     * leaf is 纱窗. The path is built in shape coordinates and mapped by the shape matrix last.
     */
    public final void drawSeparatorBar(float x1, float y1, float x2, float y2, float fsd2, float hx, float hy, float hw, float hh, Canvas canvas) {
        Paint paint = getShape().createSelectionPaint();
        Path path = new Path();
        path.addPath(getShape().buildZigzagPathX(x1, y1, fsd2, hx, hw, hh));
        path.addPath(getShape().buildZigzagPathY(x2, y2, fsd2, hy, hw, hh));
        ComponentSash self = this;
        // The cutouts leave gaps in the separator where dividers cross it; expandedRectPath grows
        // each divider by one marker scale above and below.
        Observable.fromIterable(subComponents)
                .filter(a -> isOpeningKind(a))
                .filter(a -> a.isValid())
                .map(a -> self.expandedRectPath(a))
                .doOnNext(a -> subtractPath(path, a))
                .blockingSubscribe();
        if (getShape().leafCount != CommonData.WindowClass.纱窗.value) {
            // The closing line sits fsd2 below the area and is shifted right by fsd2 at both ends.
            path.moveTo(hx + fsd2, hy + hh + fsd2);
            path.lineTo(hx + hw + fsd2, hy + hh + fsd2);
        }
        if (shape.isValid() != null) {
            path.transform(shape.isValid());
        }
        canvas.drawPath(path, paint);
    }

    /**
     * 单开门 always gets the side handle. Casement classes get a top or bottom handle for styles
     * containing 上 or 下, and a side handle for 左 or 右. A 平开门 with openDirection 2 gets the double
     * handle instead of the side handle.
     */
    public void drawHandles(RectF sash, Canvas canvas, Matrix matrix) {
        if (getShape().leafCount == CommonData.WindowClass.单开门.value) {
            drawLeftHandle(sash, canvas, matrix);
        } else if (getShape().leafCount == CommonData.WindowClass.平开窗.value || getShape().leafCount == CommonData.WindowClass.平开门.value) {
            if (CommonData.SashOpenStyle.search(getShape().blankFlag).name().contains("上")
                    || CommonData.SashOpenStyle.search(getShape().blankFlag).name().contains("下")) {
                drawTopBottomHandle(sash, canvas, matrix);
            }
            if (CommonData.SashOpenStyle.search(getShape().blankFlag).name().contains("左")
                    || CommonData.SashOpenStyle.search(getShape().blankFlag).name().contains("右")) {
                if (getShape().openDirection == 2 && getShape().leafCount == CommonData.WindowClass.平开门.value) {
                    drawDoubleHandle(sash, canvas, matrix);
                } else {
                    drawLeftHandle(sash, canvas, matrix);
                }
            }
        }
    }

    /**
     * Draws horizontal slats spaced fs = 100 / scale apart, centred on the sashGap line mapped
     * through the zoom-out matrix and then matrix. The centre line runs from the glass edge to a
     * short vertical tick placed near the sash's hinge-opposite side.
     */
    public void drawSlatLines(DoorShape wnd, float glass_x, float glass_w, RectF hole, ScalableBitmap scl, Canvas canvas, Matrix matrix) {
        float hx = getShape().transformPoint(matrix, getShape().transformPoint(
                getShape().getZoomOutMatrix(), new PointF(0, wnd.sashGap))).y;
        float fs = 100 / getScale();
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#B8860B"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(fs / 4);
        Path path = new Path();
        int openIndex = wnd.blankFlag;
        {
            // Left-opening styles put the tick 4 scale units left of the mapped bottom-right x,
            // and the centre line runs from the glass left edge to it. Every other style puts the
            // tick right of the mapped top-left x, and the line runs to the glass right edge.
            if (openIndex == CommonData.SashOpenStyle.左内开扇.value
                    || openIndex == CommonData.SashOpenStyle.左外开扇.value
                    || openIndex == CommonData.SashOpenStyle.左内开下悬.value
                    || openIndex == CommonData.SashOpenStyle.左外开下悬.value
                    || openIndex == CommonData.SashOpenStyle.左内开上悬.value
                    || openIndex == CommonData.SashOpenStyle.左外开上悬.value) {
                float lx = getShape().transformPoint(matrix, getShape().transformPoint(
                        getShape().getZoomOutMatrix(), wnd.getShape().getBottomRight())).x - 4 * shape.getScale();
                path.moveTo(lx, hx - fs);
                path.lineTo(lx, hx + fs);
                path.moveTo(glass_x + 1, hx);
                path.lineTo(lx, hx);
            } else {
                float lx = getShape().transformPoint(matrix, getShape().transformPoint(
                        getShape().getZoomOutMatrix(), wnd.getShape().getTopLeft())).x + 4 * shape.getScale();
                path.moveTo(lx, hx - fs);
                path.lineTo(lx, hx + fs);
                // With bitmap type 普通, slats stop 1 unit short of the glass right edge; otherwise
                // they reach it.
                if (scl.bitmapType == CommonData.BitmapType.普通) {
                    path.moveTo(lx, hx);
                    path.lineTo(glass_x + glass_w - 1, hx);
                } else {
                    path.moveTo(lx, hx);
                    path.lineTo(glass_x + glass_w, hx);
                }
            }
        }
        {
            float hy = hx - fs;
            // Slats are added above the centre while more than fs/3 remains to the hole top. For
            // example, hole top 0, centre 500 and fs 100 give slats at 400, 300, 200 and 100.
            while (hy - hole.top > fs / 3) {
                if (scl.bitmapType == CommonData.BitmapType.普通) {
                    path.moveTo(glass_x + 1, hy);
                    path.lineTo(glass_x + glass_w - 1, hy);
                } else {
                    path.moveTo(glass_x + 1, hy);
                    path.lineTo(glass_x + glass_w, hy);
                }
                hy -= fs;
            }
        }
        {
            float hy = hx + fs;
            // The same rule applies below: with hole bottom 1000, slats at 600, 700, 800 and 900;
            // 1000 fails because 0 is not more than fs/3.
            while (hole.top + hole.height() - hy > fs / 3) {
                if (scl.bitmapType == CommonData.BitmapType.普通) {
                    path.moveTo(glass_x + 1, hy);
                    path.lineTo(glass_x + glass_w - 1, hy);
                } else {
                    path.moveTo(glass_x + 1, hy);
                    path.lineTo(glass_x + glass_w, hy);
                }
                hy += fs;
            }
        }
        if (shape.isValid() != null) {
            path.transform(shape.isValid());
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Calls remove() on every sub-item before clearing, so the items are removed from wherever
     * remove() detaches them as well as from this list.
     */
    public void clearItems() {
        Observable.fromIterable(subComponents).doOnNext(a -> a.remove()).blockingSubscribe();
        subComponents.clear();
    }

    /**
     * Draws only kind 2 items, in list order.
     */
    public final void drawItemsTwo(Canvas canvas, Matrix matrix, ComponentBorder under) {
        ComponentSash self = this;
        Observable.fromIterable(getItems())
                .filter(a -> isKindTwo(a))
                .doOnNext(a -> self.drawSashItem(canvas, matrix, under, a))
                .blockingSubscribe();
    }

    /**
     * Draws only kind 1 items, in list order; drawSashContent calls this before drawItemsTwo.
     */
    public final void drawItemsWithMatrix(Canvas canvas, Matrix matrix, ComponentBorder under) {
        ComponentSash self = this;
        Observable.fromIterable(getItems())
                .filter(a -> isFrameKind(a))
                .doOnNext(a -> self.drawFrameItem(canvas, matrix, under, a))
                .blockingSubscribe();
    }

    private void drawSashItem(Canvas canvas, Matrix matrix, ComponentBorder under, ChartElement item) throws Throwable {
        item.draw(canvas, shape.getZoom(), matrix, under);
    }

    private void drawFrameItem(Canvas canvas, Matrix matrix, ComponentBorder under, ChartElement item) throws Throwable {
        item.draw(canvas, shape.getZoom(), matrix, under);
    }

    /**
     * Fills four border strips of thickness space around the box, outlines the box with a paint
     * that depends on selected, and outlines the inner rect. It then joins the corners: with
     * IsChuizhiShan, short vertical ticks at the top and bottom ends of the side strips; otherwise
     * diagonal lines from each outer corner to the matching inner corner.
     */
    public void drawGlassPanes(float left, float top, float width, float height, float space, Canvas canvas, Series serie, boolean selected) {
        Paint fillPaint2 = getShape().createFillPaint();
        Paint seleccionPaintSoft = getShape().createSelectionPaint();
        RectF glassLT2, glassLB2, glassLL2, glassRR2;
        glassLT2 = new RectF(left, top, left + width, top + space);
        glassLB2 = new RectF(left, top + height - space, left + width, top + height);
        glassLL2 = new RectF(left, top, left + space, top + height);
        glassRR2 = new RectF(left + width - space, top, left + width, top + height);
        RectF[] glasses = new RectF[]{glassLT2, glassLB2, glassLL2, glassRR2};
        for (RectF r : glasses) {
            Path innerPth = new Path();
            innerPth.addRect(r, Path.Direction.CW);
            if (shape.isValid() != null) {
                innerPth.transform(shape.isValid());
            }
            canvas.drawPath(innerPth, fillPaint2);
        }
        RectF glassT2 = new RectF(left, top, left + width, top + height);
        Path glassPth = new Path();
        glassPth.addRect(glassT2, Path.Direction.CW);
        if (shape.isValid() != null) {
            glassPth.transform(shape.isValid());
        }
        if (!selected) {
            canvas.drawPath(glassPth, seleccionPaintSoft);
        } else {
            Paint paint = getShape().createStrokeColorPaint();
            canvas.drawPath(glassPth, paint);
        }
        RectF innerRect = new RectF(left + space, top + space, left + width - space, top + height - space);
        Path innerPth = new Path();
        innerPth.addRect(innerRect, Path.Direction.CW);
        if (shape.isValid() != null) {
            innerPth.transform(shape.isValid());
        }
        canvas.drawPath(innerPth, seleccionPaintSoft);
        if (serie.IsChuizhiShan) {
            innerPth = new Path();
            innerPth.moveTo(left + space, top);
            innerPth.lineTo(left + space, top + space);
            innerPth.moveTo(left + width - space, top);
            innerPth.lineTo(left + width - space, top + space);
            innerPth.moveTo(left + width - space, top + height);
            innerPth.lineTo(left + width - space, top + height - space);
            innerPth.moveTo(left + space, top + height);
            innerPth.lineTo(left + space, top + height - space);
            if (shape.isValid() != null) {
                innerPth.transform(shape.isValid());
            }
            canvas.drawPath(innerPth, seleccionPaintSoft);
        } else {
            innerPth = new Path();
            innerPth.moveTo(left, top);
            innerPth.lineTo(left + space, top + space);
            innerPth.moveTo(left + width, top);
            innerPth.lineTo(left + width - space, top + space);
            innerPth.moveTo(left + width, top + height);
            innerPth.lineTo(left + width - space, top + height - space);
            innerPth.moveTo(left, top + height);
            innerPth.lineTo(left + space, top + height - space);
            if (shape.isValid() != null) {
                innerPth.transform(shape.isValid());
            }
            canvas.drawPath(innerPth, seleccionPaintSoft);
        }
    }

    /**
     * All four hinge marks draw a V across the rect given as x, y, width hx and height hy; outer
     * false dashes them 25 on, 25 off. Here the apex is the left edge at mid-height, from the two
     * right corners.
     */
    public void drawLeftHinge(float x, float y, float hx, float hy, Canvas canvas, boolean outer) {
        Paint paint = getShape().createStrokePaint(2);
        if (!outer) {
            paint.setPathEffect(new DashPathEffect(new float[]{25, 25}, 1));
        }
        Path path = new Path();
        path.moveTo(hx + x, y);
        path.lineTo(x, hy / 2 + y);
        path.lineTo(hx + x, y + hy);
        if (shape.isValid() != null) {
            path.transform(shape.isValid());
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Apex on the right edge at mid-height, drawn from the two left corners.
     */
    public void drawRightHinge(float x, float y, float hx, float hy, Canvas canvas, boolean outer) {
        Paint paint = getShape().createStrokePaint(2);
        if (!outer) {
            paint.setPathEffect(new DashPathEffect(new float[]{25, 25}, 1));
        }
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(hx + x, hy / 2 + y);
        path.lineTo(x, y + hy);
        if (shape.isValid() != null) {
            path.transform(shape.isValid());
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Apex at the top centre, drawn from the two bottom corners.
     */
    public final void drawTopHinge(float x, float y, float hx, float hy, Canvas canvas, boolean outer) {
        Paint paint = getShape().createStrokePaint(2);
        if (!outer) {
            paint.setPathEffect(new DashPathEffect(new float[]{25, 25}, 1));
        }
        Path path = new Path();
        path.moveTo(x, hy + y);
        path.lineTo(hx / 2 + x, y);
        path.lineTo(x + hx, hy + y);
        if (shape.isValid() != null) {
            path.transform(shape.isValid());
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Apex at the bottom centre, drawn from the two top corners.
     */
    public final void drawLowerHinge(float x, float y, float hx, float hy, Canvas canvas, boolean outer) {
        Paint paint = getShape().createStrokePaint(2);
        if (!outer) {
            paint.setPathEffect(new DashPathEffect(new float[]{25, 25}, 1));
        }
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(hx / 2 + x, hy + y);
        path.lineTo(x + hx, y);
        if (shape.isValid() != null) {
            path.transform(shape.isValid());
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Draws a side handle, a knob plus a lever, at sashGap height, mapped through the zoom-out
     * matrix and then matrix. It draws nothing for styles whose name has neither 左 nor 右, or when
     * openDirection is -1. 右 styles place it half a scale inside the left edge; all others place
     * it inside the right edge.
     */
    public final void drawLeftHandle(RectF frame, Canvas canvas, Matrix matrix) {
        if (!CommonData.SashOpenStyle.search(getShape().blankFlag).name().contains("左")
                && !CommonData.SashOpenStyle.search(getShape().blankFlag).name().contains("右")) {
            return;
        }
        // openDirection -1 draws no side handle.
        if (getShape().openDirection == -1) {
            return;
        }
        float hy = shape.transformPoint(matrix, shape.transformPoint(getShape().getZoomOutMatrix(),
                new PointF(0, getShape().sashGap))).y;
        float hx = 0;
        if (CommonData.SashOpenStyle.search(getShape().blankFlag).name().contains("右")) {
            hx = frame.left + shape.getScale() / 2;
        } else {
            hx = frame.right - shape.getScale() / 2;
        }
        // The knob is 2/3 of a scale wide and 2 scales tall, centred on the handle point; with
        // scale 30 that is 20 by 60.
        RectF sash = new RectF(hx - shape.getScale() / 3, hy - shape.getScale(), hx + shape.getScale() / 3, hy + shape.getScale());
        Path path = shape.buildRectPath(sash, getMatrix());
        canvas.drawPath(path, shape.createSashPaint());
        canvas.drawPath(path, shape.createSelectionPaint());
        // Door classes (name containing 门) get a horizontal lever 1.5 scales long pointing into
        // the sash, a third of a scale thick. Window classes get a vertical lever hanging 2 scales
        // down from the knob centre.
        if (CommonData.WindowClass.search(getShape().leafCount).name().contains("门")) {
            if (CommonData.SashOpenStyle.search(getShape().blankFlag).name().contains("右")) {
                sash = new RectF(hx, sash.centerY() - shape.getScale() / 6, hx + 1.5f * shape.getScale(), sash.centerY() + shape.getScale() / 6);
            } else {
                sash = new RectF(hx - 1.5f * shape.getScale(), sash.centerY() - shape.getScale() / 6, hx, sash.centerY() + shape.getScale() / 6);
            }
        } else {
            sash = new RectF(hx - shape.getScale() / 6, sash.centerY(), hx + shape.getScale() / 6, sash.centerY() + 2f * shape.getScale());
        }
        path = shape.buildRectPath(sash, getMatrix());
        canvas.drawPath(path, shape.createSashPaint());
        canvas.drawPath(path, shape.createSelectionPaint());
    }

    /**
     * Draws only when openDirection is 2. For 右 styles it works from the left edge: four ticks 1.5
     * scales long at 4 and 5 scales from the top and from the bottom, plus a bar 2.5 to 3.2 scales
     * in that spans from 3 scales below the top to 3 scales above the bottom. Other styles mirror
     * this on the right edge.
     */
    public final void drawDoubleHandle(RectF frame, Canvas canvas, Matrix matrix) {
        if (getShape().openDirection != 2) {
            return;
        }
        Path path = new Path();
        if (CommonData.SashOpenStyle.search(getShape().blankFlag).name().contains("右")) {
            path.moveTo(frame.left + shape.getScale(), frame.bottom - shape.getScale() * 4);
            path.rLineTo(shape.getScale() * 1.5f, 0);
            path.moveTo(frame.left + shape.getScale(), frame.bottom - shape.getScale() * 5);
            path.rLineTo(shape.getScale() * 1.5f, 0);
            path.moveTo(frame.left + shape.getScale(), frame.top + shape.getScale() * 4);
            path.rLineTo(shape.getScale() * 1.5f, 0);
            path.moveTo(frame.left + shape.getScale(), frame.top + shape.getScale() * 5);
            path.rLineTo(shape.getScale() * 1.5f, 0);
            canvas.drawPath(shape.transformPath(getMatrix(), path), shape.createSelectionPaint());
            RectF bar = new RectF(frame.left + shape.getScale() * 2.5f, frame.top + shape.getScale() * 3,
                    frame.left + shape.getScale() * 3.2f, frame.bottom - shape.getScale() * 3);
            Path barPath = shape.buildRectPath(bar, getMatrix());
            canvas.drawPath(barPath, shape.createSashPaint());
            canvas.drawPath(barPath, shape.createSelectionPaint());
        } else {
            path.moveTo(frame.right - shape.getScale(), frame.bottom - shape.getScale() * 4);
            path.rLineTo(-shape.getScale() * 1.5f, 0);
            path.moveTo(frame.right - shape.getScale(), frame.bottom - shape.getScale() * 5);
            path.rLineTo(-shape.getScale() * 1.5f, 0);
            path.moveTo(frame.right - shape.getScale(), frame.top + shape.getScale() * 4);
            path.rLineTo(-shape.getScale() * 1.5f, 0);
            path.moveTo(frame.right - shape.getScale(), frame.top + shape.getScale() * 5);
            path.rLineTo(-shape.getScale() * 1.5f, 0);
            canvas.drawPath(shape.transformPath(getMatrix(), path), shape.createSelectionPaint());
            RectF bar = new RectF(frame.right - shape.getScale() * 3.2f, frame.top + shape.getScale() * 3,
                    frame.right - shape.getScale() * 2.5f, frame.bottom - shape.getScale() * 3);
            Path barPath = shape.buildRectPath(bar, getMatrix());
            canvas.drawPath(barPath, shape.createSashPaint());
            canvas.drawPath(barPath, shape.createSelectionPaint());
        }
    }

    /**
     * A style containing 上 puts the bar half a scale above the bottom edge; one containing 下 puts
     * it half a scale below the top edge. The bar is 3 scales wide and 0.4 scales tall, centred
     * horizontally.
     */
    public final void drawTopBottomHandle(RectF frame, Canvas canvas, Matrix matrix) {
        if (!CommonData.SashOpenStyle.search(getShape().blankFlag).name().contains("上")
                && !CommonData.SashOpenStyle.search(getShape().blankFlag).name().contains("下")) {
            return;
        }
        float hy = 0;
        float hx = frame.centerX();
        if (CommonData.SashOpenStyle.search(getShape().blankFlag).name().contains("上")) {
            hy = frame.bottom - shape.getScale() / 2;
        } else {
            hy = frame.top + shape.getScale() / 2;
        }
        RectF sash = new RectF(hx - 1.5f * shape.getScale(), hy - shape.getScale() / 5,
                hx + 1.5f * shape.getScale(), hy + shape.getScale() / 5);
        Path path = shape.buildRectPath(sash, getMatrix());
        canvas.drawPath(path, shape.createSashPaint());
        canvas.drawPath(path, shape.createSelectionPaint());
    }

    /**
     * Splits the hole into one glass row per band between valid kind 1 dividers. Each divider's y
     * is mapped to canvas space and widened to ±scale/2. For example, hole 0 to 600, one divider
     * at 300 and scale 20 give 0, 290, 310, 600, so the rows are [0,290] and [310,600]. The
     * emitted count is always even, so every buffer(2) chunk is a full pair.
     */
    public final List<ComponentGlass> createChildren(RectF hole, Matrix matrix) {
        ComponentSash self = this;
        List<RectF> cols = Observable.fromIterable(subComponents)
                .filter(a -> isSashKind(a))
                .filter(a -> a.isValid())
                .map(a -> a.getPosition())
                .map(a -> self.mapYCoordinate(matrix, a))
                .flatMap(a -> self.handleRange(a))
                .startWithItem(hole.top)
                .concatWith(Observable.just(hole.bottom))
                .buffer(2)
                .map(a -> rectWithRange(hole, a))
                .toList()
                .blockingGet();
        return Observable.fromIterable(cols)
                .map(a -> self.createChild(cols, a))
                .toList()
                .blockingGet();
    }

    /**
     * Kind 2 marks the items drawn in drawItemsTwo and clamped to a band by addSash.
     */
    public static boolean isKindTwo(ChartElement a) throws Throwable {
        return a.getKind() == 2;
    }

    /**
     * Kind 1 marks a divider; isOpeningKind, isPanelKind and isFrameKind apply the same test.
     */
    public static boolean isSashKind(ChartElement a) throws Throwable {
        return a.getKind() == 1;
    }

    public static boolean isOpeningKind(ChartElement a) throws Throwable {
        return a.getKind() == 1;
    }

    /**
     * Maps a divider's y through the zoom-out matrix and then matrix; the x of 0 is only a
     * placeholder and is discarded.
     */
    private Float mapYCoordinate(Matrix matrix, Float a) throws Throwable {
        PointF pt = getShape().transformPoint(getShape().getZoomOutMatrix(), new PointF(0, a));
        return getShape().transformPoint(matrix, pt).y;
    }

    /**
     * Emits the divider's top and bottom edges, half a scale either side of its y, so the
     * divider's own thickness is left out of the neighbouring rows.
     */
    private Observable<Float> handleRange(Float a) throws Throwable {
        return Observable.just(a - getShape().getScale() / 2f,
                a + getShape().getScale() / 2f);
    }

    /**
     * Replaces the contents of the path from a.getPath() with its bounding rect, stretched by one
     * AngleMarker scale at the current zoom above and below.
     */
    private Path expandedRectPath(ChartElement a) throws Throwable {
        Path path = a.getPath();
        RectF rect = getShape().getPathBounds(path);
        AngleMarker marker = new AngleMarker();
        marker.setZoom(getScale());
        rect.top -= marker.getScale();
        rect.bottom += marker.getScale();
        path.reset();
        path.addRect(rect, Path.Direction.CW);
        return path;
    }

    public static boolean isPanelKind(ChartElement a) throws Throwable {
        return a.getKind() == 1;
    }

    /**
     * drawWindow uses the first profile accepted here to decide whether the print parameters
     * apply.
     */
    public static boolean matchesProfileCode(ProfileClassU a1) throws Throwable {
        return a1.Code.equals(ProfileCodes.PROFILE_CODE);
    }

    public static boolean isFrameKind(ChartElement a) throws Throwable {
        return a.getKind() == 1;
    }

    /**
     * Emitting the position twice lets each divider both close one band and open the next once
     * addSash pairs the values.
     */
    public static Observable<Float> heightRange(ChartElement a) throws Throwable {
        return Observable.just(a.getPosition(), a.getPosition());
    }

    /**
     * The band's top is exclusive and its bottom inclusive, so a point exactly on a divider
     * belongs to the band above it.
     */
    public static boolean isPointInRange(PointF point, List<Float> a) throws Throwable {
        return a.get(0) < point.y && point.y <= a.get(1);
    }

    /**
     * Keeps the rect's left and right and takes the top and bottom from the pair.
     */
    public static RectF rectWithBounds(RectF rect, List<Float> a) throws Throwable {
        return new RectF(rect.left, a.get(0), rect.right, a.get(1));
    }

    public static RectF rectWithRange(RectF rect, List<Float> a) throws Throwable {
        return new RectF(rect.left, a.get(0), rect.right, a.get(1));
    }

    /**
     * Modifies path in place, removing the element's path from it.
     */
    public static void subtractFromPath(Path path, ChartElement a) throws Throwable {
        path.op(a.getPath(), Path.Op.DIFFERENCE);
    }

    public static void subtractPath(Path path, Path a2) throws Throwable {
        path.op(a2, Path.Op.DIFFERENCE);
    }

    /**
     * Ascending by getPosition(), so onPrepare orders the list top to bottom when positions are y
     * values.
     */
    public static int compareByHeight(ChartElement a, ChartElement b) {
        return Float.compare(a.getPosition(), b.getPosition());
    }

    public static void drawChild(Canvas canvas, ComponentGlass a1) throws Throwable {
        a1.drawContent(canvas);
    }
}
