/*
 * Manages a sash layout that owns two lists of sash elements plus one active pillar, and turns a
 * glass area into an editable split. On a touch down while state is 1, a hit on a glass whose
 * border passes resolveWindowGap does several things: this component copies that glass's name,
 * transform, corners and edge flags, switches state to 2 and adds a central pillar that becomes
 * active. A later touch up posts a change notification. placeSash and placeSashAt file new
 * elements into either list, and onPrepare drops detached ones, sorts both lists by position and
 * fits them to reference elements. Drawing, hit testing and guides all depend on these lists and
 * on active.
 */
package ui.component;

import app.crop.BasicRectShape;
import app.crop.QuadShape;
import app.crop.TwoPointShape;
import app.finder.SashData;
import app.format.MiscUtils;
import app.frame.FrameShape;
import app.frame.SashLayout;
import app.frame.AngleMarker;
import app.frame.TingPathBuilder;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.blankj.utilcode.util.ConvertUtils;
import com.veldator.design.base.data.CommonData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;


public class DSashComponent
        extends BaseTool<SashLayout>
        implements SashInteractive {

    public DSashComponent() {
        // zOrder 255 is one above the 254 that SplicingComponent sets.
        zOrder = 255;
    }
    /**
     * Filled by placeSash and placeSashAt; onPrepare keeps only attached elements in ascending
     * position, and resetSashes empties both lists after removing each element.
     */
    public final List<ChartElement> rightSashes = new ArrayList<>();
    public final List<ChartElement> leftSashes = new ArrayList<>();

    private void onTouchReleased() {
        notifyStateChange(true);
    }

    /**
     * Created by the touch-down path and set in attachDragSash; createGuides and placeSashAt read
     * it without a null check, so it must be set before they run.
     */
    public ComponentPillar active;
    /**
     * Set on a touch down that starts an edit and cleared on the next touch up, right after
     * onTouchReleased is posted.
     */
    public boolean isDragging;
    public void resetSashes() {
        // remove runs on every element of both lists and on the active pillar while the references
        // still exist; only then are the lists cleared and active reset.
        Observable.fromIterable(rightSashes)
                .concatWith(Observable.fromIterable(leftSashes))
                .concatWith(active == null ? Observable.<ComponentPillar>empty() : Observable.just(active))
                .doOnNext(ChartElement::remove)
                .subscribe();
        rightSashes.clear();
        leftSashes.clear();
        active = null;
    }

    public List<ChartElement> sashesFor(boolean right) {
        return right ? rightSashes : leftSashes;
    }

    /**
     * Single sashes are those with getSashKind 1, and placeSashAt splits the height only at these.
     * The helpers declare throws Throwable so they can be called from RxJava 3 lambdas, whose
     * functional interfaces allow it.
     */
    public static boolean isSingleSash(ChartElement s) throws Throwable { return s.getSashKind() == 1; }
    /**
     * Emits the position twice so that, after buffer(2) in placeSashAt, each sash closes one range
     * and opens the next.
     */
    public static Observable<Float> rangeOf(ChartElement s) throws Throwable {
        return Observable.just(s.getPosition(), s.getPosition());
    }
    /**
     * r holds [min, max]; the range is open below and closed above, so a y equal to min belongs to
     * the range before it.
     */
    public static boolean isYInRange(PointF t, List r) throws Throwable {
        float min = (float) r.get(0);
        float y = t.y;
        float max = (float) r.get(1);
        return min < y && y <= max;
    }
    /**
     * Keeps the horizontal extent of base and takes top and bottom from the pair.
     */
    public static RectF buildRange(RectF base, List r) throws Throwable {
        return new RectF(base.left, (float) r.get(0), base.right, (float) r.get(1));
    }

    /**
     * hitTest uses this to cut each sash's outline out of the frame path.
     */
    public static void subtractFrom(Path path, ChartElement r) throws Throwable {
        path.op(r.getPath(), Path.Op.DIFFERENCE);
    }

    /**
     * Orders by ascending position; onPrepare sorts rightSashes with this comparator.
     */
    public static int compareByPosition(ChartElement r1, ChartElement r2) {
        return Float.compare(r1.getPosition(), r2.getPosition());
    }

    /**
     * Gives the same ascending order, used by onPrepare for leftSashes.
     */
    public static int compareByPositionAlt(ChartElement r1, ChartElement r2) {
        return Float.compare(r1.getPosition(), r2.getPosition());
    }

    /**
     * Returns shape.flagCode when isCasementBorder accepts the border, which covers a null border,
     * a null series, or a WindowClass of 平开窗 or 平开门. Any other border yields -1, which
     * onTouchEvent treats as a refusal and answers with cancelEdit.
     */
    public final int resolveWindowGap(ComponentBorder border) {
        int flagCode = -1;
        if (isCasementBorder(border)) return shape.flagCode;
        int wnd2 = ((FrameShape) border.getShape()).series.WindowClass;
        if (isCasementBorder(border) || (wnd2 == CommonData.WindowClass.平开窗.value || wnd2 == CommonData.WindowClass.平开门.value)) {
            flagCode = shape.flagCode;
        }
        return flagCode;
    }

    /**
     * Fits a sash from rightSashes to the element at index 1 of the list that onPrepare builds.
     * That element's selection rect gives the horizontal extent, the sash keeps its own top and
     * bottom, the left flag follows the frame and the right flag is off. Top or bottom flags are
     * set only where the sash edge equals the frame edge: frame top 0 with sash top 0 and getTop
     * true gives true, while sash top 50 gives false.
     */
    private void layoutLeftSash(List list, RectF localBounds, ChartElement sash) throws Throwable {
        BaseTool refSash = (BaseTool) list.get(1);
        RectF copy = refSash.getShape().getGeometry().getSelectionRect();
        copy.top = sash.getRect().top;
        copy.bottom = sash.getRect().bottom;
        boolean left = shape.getLeft();
        boolean top = shape.getTop() && localBounds.top == copy.top;
        boolean bottom = shape.getBottom() && localBounds.bottom == copy.bottom;
        sash.applyBounds(copy, left, top, false, bottom);
    }

    /**
     * Same fitting for a sash from leftSashes, measured against the element at index 2, with the
     * left flag off and the right flag taken from the frame.
     */
    private void layoutRightSash(List list, RectF localBounds, ChartElement sash) throws Throwable {
        BaseTool refSash = (BaseTool) list.get(2);
        RectF copy = refSash.getShape().getGeometry().getSelectionRect();
        copy.top = sash.getRect().top;
        copy.bottom = sash.getRect().bottom;
        boolean left = false;
        boolean top = shape.getTop() && localBounds.top == copy.top;
        boolean right = shape.getRight();
        boolean bottom = shape.getBottom() && localBounds.bottom == copy.bottom;
        sash.applyBounds(copy, left, top, right, bottom);
    }

    @Override public RectF getRect() {
        return shape.getGeometry().getSelectionRect();
    }
    @Override public Matrix getMatrix() {
        return shape.getTransformMatrix();
    }

    @Override
    public void drawContent(Canvas canvas) {
        // Nothing is drawn unless state is 2, the state onTouchEvent sets once an edit has
        // started.
        if (state != 2) return;
        // Child elements are rebuilt on every draw from the canvas components and both lists; each
        // inherits this component's state, canvas, selection and draw settings before it draws.
        List<BaseTool> sashes = getShape().createSashes(canvasView.getAllComponents(), getName(), rightSashes, leftSashes);
        sashes.forEach(it -> {
            it.state = 2;
            it.canvasView = canvasView;
            it.selected = selected;
            it.setDrawSettings(getDrawSettings());
            it.applyCanvasState();
            it.draw(canvas);
        });
        // With sashType 吊脚 a white rectangle from buildTopRect is painted after the children,
        // covering them in that area.
        if (shape.sashType == CommonData.MKType.吊脚.value) {
            Paint whiteFillPaint = shape.createWhitePaint();
            canvas.drawRect(shape.buildTopRect(), whiteFillPaint);
        }
        // The label depends on sashType; the 大门槛 and 小门槛 values come from the canvas slot's
        // series, and without a slot the label is empty.
        String labelText;
        if (shape.sashType == CommonData.MKType.吊脚.value) {
            labelText = "吊脚：" + shape.frameDepth;
        } else if (shape.sashType == CommonData.MKType.大门槛.value && getCanvasSlot() != null) {
            labelText = "大门槛：" + ((FrameShape) getCanvasSlot().shape).series.ParamMK1;
        } else if (shape.sashType == CommonData.MKType.小门槛.value && getCanvasSlot() != null) {
            labelText = "小门槛：" + ((FrameShape) getCanvasSlot().shape).series.ParamMK2;
        } else {
            labelText = "";
        }
        // The label is drawn twice: first a wide white stroke as a halo, then thin black text on
        // top. The widths are 3× and ½× of ConvertUtils.dp2px(1.0F), a ratio of 6:1. Swapping the order would
        // hide the black text.
        Paint textPaint = shape.createTextPaint();
        textPaint.setTextSize(shape.textSize5);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(ConvertUtils.dp2px(1.0F) * 3.0F);
        canvas.drawTextOnPath(labelText, shape.buildLabelPath(labelText), 0, 0, textPaint);
        textPaint.setColor(Color.BLACK);
        textPaint.setStrokeWidth(ConvertUtils.dp2px(1.0F) / 2.0F);
        canvas.drawTextOnPath(labelText, shape.buildLabelPath(labelText), 0, 0, textPaint);
    }

    /**
     * data[0] must be the element list given to createSashes, and data[1] the ComponentBorder used
     * for pillar previews and for the 大门槛 and 小门槛 labels.
     */
    @Override public void drawPreview(Canvas canvas,
                                      float factor,
                                      Matrix mat,
                                      Object... data) {
        // Changes shape.textSize in place by 30% of baseTextSize; the previous size is restored
        // after the preview.
        float savedTextSize5 = shape.textSize5;
        // For example textSize 20 and textSize5 14 give 20 here, so the preview label is larger
        // than the on-canvas one.
        shape.textSize5 += shape.textSize * 0.3F;
        List elements = (List) data[0];
        List<BaseTool> sashes = getShape().createSashes(elements, getName(), rightSashes, leftSashes);
        sashes.forEach(it -> {
            it.state = 2;
            it.canvasView = canvasView;
            it.selected = selected;
            it.setDrawSettings(getDrawSettings());
            // Pillars receive only data[1], while other elements get the full data array.
            if (it instanceof ComponentPillar) {
                ComponentPillar sash = (ComponentPillar) it;
                sash.drawPreview(canvas, factor, mat, data[1]);
            } else {
                it.drawPreview(canvas, factor, mat, data);
            }
        });
        if (shape.sashType == CommonData.MKType.吊脚.value) {
            Paint whiteFillPaint = shape.createWhitePaint();
            // The top rectangle is mapped through mat so it lines up with the transformed
            // children.
            canvas.drawRect(shape.transformRect(mat, shape.buildTopRect()), whiteFillPaint);
        }
        String labelText;
        if (shape.sashType == CommonData.MKType.吊脚.value) {
            labelText = "吊脚：" + shape.frameDepth;
        } else if (shape.sashType == CommonData.MKType.大门槛.value) {
            labelText = "大门槛：" + ((FrameShape) ((ComponentBorder) data[1]).getShape()).series.ParamMK1;
        } else if (shape.sashType == CommonData.MKType.小门槛.value) {
            labelText = "小门槛：" + ((FrameShape) ((ComponentBorder) data[1]).getShape()).series.ParamMK2;
        } else {
            labelText = "";
        }
        // The label path is transformed by mat once and reused for both paint passes.
        Path pathLabel = shape.buildLabelPath(labelText);
        pathLabel.transform(mat);
        Paint textPaint = shape.createTextPaint();
        textPaint.setTextSize(shape.textSize5);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(ConvertUtils.dp2px(1.0F) * 3.0F);
        canvas.drawTextOnPath(labelText, pathLabel, 0, 0, textPaint);
        textPaint.setColor(Color.BLACK);
        textPaint.setStrokeWidth(ConvertUtils.dp2px(1.0F) / 2.0F);
        canvas.drawTextOnPath(labelText, pathLabel, 0, 0, textPaint);
        // Writes back the saved size so later drawContent calls use the usual label size.
        shape.textSize5 = savedTextSize5;
    }

    /**
     * Only newRect.top is used. priority 1 makes createGuides start at extraHeight instead of
     * mid-height.
     */
    @Override public void setBounds(RectF newRect, boolean isSnapped) {
        shape.priority = 1;
        shape.extraHeight = newRect.top;
        refreshCanvas();
    }

    @Override
    public SashLayout createState() { return new SashLayout(); }
    /**
     * Makes pillar the active one, tags it with this component's uniqueId and registers it as the
     * shape's anchor. Its left and right flags are off, and top or bottom flags are set only where
     * its edge meets the frame's selection rect exactly.
     */
    public void attachDragSash(ComponentPillar pillar) {
        RectF copy = shape.getGeometry().getSelectionRect();
        active = pillar;
        pillar.setText(uniqueId);
        shape.setAnchorSash(pillar);
        pillar.applyBounds(pillar.getRect(), false,
                shape.getTop() && pillar.getRect().top == copy.top, false,
                shape.getBottom() && pillar.getRect().bottom == copy.bottom);
    }

    /**
     * Stores the four frame-edge flags that the layout methods combine with their edge-coincidence
     * tests.
     */
    public void setSashFlags(boolean left, boolean top, boolean right, boolean bottom) {
        shape.setLeft(left);
        shape.setTop(top);
        shape.setRight(right);
        shape.setBottom(bottom);
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public RectF getBounds() {
        return shape.getGeometry().getCropRect();
    }

    @Override
    public void onPrepare() {
        // Sort right sashes by position
        List<ChartElement> rightSorted =
                Observable.fromIterable(rightSashes)
                        .filter(ChartElement::isAttached)
                        .toSortedList((s1, s2) -> compareByPosition(s1, s2))
                        .blockingGet();
        // The lists are final, so they are cleared and refilled in place, and sashesFor keeps
        // returning the same list objects.
        rightSashes.clear();
        rightSashes.addAll(rightSorted);

        List<ChartElement> leftSorted =
                Observable.fromIterable(leftSashes)
                        .filter(ChartElement::isAttached)
                        .toSortedList((s1, s2) -> compareByPositionAlt(s1, s2))
                        .blockingGet();
        leftSashes.clear();
        leftSashes.addAll(leftSorted);

        // Fitting only runs after an edit has started and while a canvas exists; fewer than three
        // built elements would leave index 1 or 2 missing, so it stops there.
        if (state == 2 && canvasView != null) {
            List<BaseTool> sashes =
                    getShape().createSashes(
                            canvasView.getAllComponents(),
                            getName()
                    );
            if (sashes.size() < 3) return;
            RectF mRect = shape.getGeometry().getSelectionRect();
            DSashComponent self = this;
            Observable.fromIterable(rightSashes)
                    .doOnNext(sash -> self.layoutLeftSash(sashes, mRect, sash))
                    .subscribe();
            Observable.fromIterable(leftSashes)
                    .doOnNext(sash -> self.layoutRightSash(sashes, mRect, sash))
                    .subscribe();
        }
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only state 1 reacts to a touch down, and a hit on anything but a ComponentGlass
            // cancels the edit.
            if (state == 1) {
                BaseTool sashRef = canvasView.findComponentAt(new PointF(event.getX(), event.getY()));
                if (!(sashRef instanceof ComponentGlass)) {
                    cancelEdit();
                } else {
                    ComponentBorder slot = canvasView.findBorderOf(sashRef);
                    // With no border found the handler returns early and skips invalidateView.
                    if (slot == null) return;
                    int flagCode = resolveWindowGap(slot);
                    if (flagCode != -1) {
                        QuadShape qt = ((AngleMarker) sashRef.getShape()).getGeometry();
                        BasicRectShape mShape = shape.getGeometry();
                        // The clone holds the geometry as it was before any change, and
                        // sendCommand receives it at the end.
                        BasicRectShape action = mShape.clone();
                        setName(sashRef.getName());
                        // The glass's name, transform, corners and edge flags are copied so this
                        // component covers the same area.
                        transform2(((AngleMarker) sashRef.shape).getTransformMatrix());
                        mShape.setTopLeft(qt.getTopLeft());
                        mShape.setBottomRight(qt.getBottomRight());
                        setSashFlags(((AngleMarker) sashRef.shape).getLeft(),
                                ((AngleMarker) sashRef.shape).getTop(),
                                ((AngleMarker) sashRef.shape).getRight(),
                                ((AngleMarker) sashRef.shape).getBottom());
                        state = 2;
                        isDragging = true;

                        // extraHeight starts at the vertical middle, so top 100 and bottom 300
                        // give 200, passed through MiscUtils.roundFloat with 1.
                        RectF bounds = mShape.getSelectionRect();
                        float midY = (bounds.top + bounds.bottom) / 2;
                        shape.extraHeight = MiscUtils.roundFloat(midY, 1);

                        // Kind 1 makes the new pillar a single sash. It is added to the canvas and
                        // cannot be removed, takes this component's name, origin, zoom, transform
                        // and top and bottom flags, and parentUuid links it to this shape.
                        ComponentPillar sash = new ComponentPillar(1);
                        canvasView.addComponent(sash, true);
                        sash.setName(name);
                        sash.removable = false;
                        sash.state = 2;
                        ((TingPathBuilder) sash.getShape()).fullType = 0x04;
                        sash.getShape().setOrigin(getOrigin());
                        sash.getShape().setZoom(getScale());
                        ((TingPathBuilder) sash.getShape()).parentUuid = shape.uuid;
                        sash.transform2(shape.getTransformMatrix());
                        sash.setEdgeFlags(shape.getTop(), shape.getBottom());
                        TwoPointShape tps = ((TingPathBuilder) sash.getShape()).getGeometry();

                        // The pillar runs vertically through the horizontal center of the bounds
                        // from top to bottom, and restorePoints is called only after both display
                        // points are set.
                        tps.setDisplayStart(new PointF(bounds.centerX(), bounds.top));
                        tps.setDisplayEnd(new PointF(bounds.centerX(), bounds.bottom));
                        tps.restorePoints();
                        attachDragSash(sash);

                        sash.setText(uniqueId);
                        sendCommand(action);
                    } else {
                        cancelEdit();
                        return;
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The notification is posted to the canvas view so it runs after this event is
            // handled, and only for a touch that started an edit.
            if (isDragging)  {
                canvasView.post(this::onTouchReleased);
                isDragging = false;
            }
        }
        // Every other action, including moves and a cancel, still triggers a redraw.
        invalidateView();
    }

    /**
     * Adds sash to the list for the given side. The left flag can be set only for the right list
     * and the right flag only for the left list, and top or bottom only where the sash edge equals
     * the frame edge.
     */
    public void placeSash(ChartElement sash, boolean isRight) {
        RectF localBounds = shape.getGeometry().getSelectionRect();
        if (isRight) {
            rightSashes.add(sash);
            localBounds.right = localBounds.centerX();
        } else {
            leftSashes.add(sash);
            localBounds.left = localBounds.centerX();
        }
        boolean left = isRight && shape.getLeft();
        boolean top = shape.getTop() && sash.getRect().top == localBounds.top;
        boolean right = !isRight && shape.getRight();
        boolean bottom = shape.getBottom() && sash.getRect().bottom == localBounds.bottom;
        sash.applyBounds(sash.getRect(), left, top, right, bottom);
    }

    public final boolean isCasementBorder(ComponentBorder border) {
        // A null border or a border without a series counts as casement, so resolveWindowGap then
        // returns the flag code.
        if (border == null) return true;
        if (((FrameShape) border.getShape()).series == null) return true;
        int wnd2 = ((FrameShape) border.getShape()).series.WindowClass;
        return wnd2 == CommonData.WindowClass.平开窗.value || wnd2 == CommonData.WindowClass.平开门.value;
    }

    /**
     * Delegates unchanged to placeSashAt.
     */
    public void placeSashOnLeft(ChartElement sash, PointF startPoint) { placeSashAt(sash, startPoint); }

    public void placeSashAt(ChartElement sash, PointF startPoint) {
        // A start point at or left of the active pillar's center sends the sash to rightSashes and
        // cuts the bounds to the half left of their center; otherwise the sash goes to leftSashes
        // with the right half.
        boolean isRight = active.getRect().centerX() >= startPoint.x;
        RectF localBounds = shape.getGeometry().getSelectionRect();

        List<ChartElement> targetList;
        if (isRight) {
            targetList = rightSashes;
            rightSashes.add(sash);
            localBounds.right = localBounds.centerX();
        } else {
            targetList = leftSashes;
            leftSashes.add(sash);
            localBounds.left = localBounds.centerX();
        }

        // Only kind-2 sashes are fitted, and a zero x or y in the start point skips fitting.
        if (sash.getSashKind() == 2 && startPoint.x != 0 && startPoint.y != 0) {
            // Vertical gap between neighbouring single sashes that contains the start point
            RectF matchingRange =
                    Observable.fromIterable(targetList)
                            .filter(s -> isSingleSash(s))
                            .flatMap(s -> rangeOf(s))
                            .startWithItem(localBounds.top)
                            .concatWith(Observable.just(localBounds.bottom))
                            .buffer(2)
                            .filter(r -> isYInRange(startPoint, r))
                            .map(r -> buildRange(localBounds, r))
                            .blockingFirst(new RectF());

            // An empty RectF with right 0 marks no match. For example, a half from top 0 to bottom
            // 300 with single sashes at 100 and 200 gives the pairs [0,100], [100,200] and
            // [200,300]; a start y of 150 selects [100,200], so neither the top nor the bottom
            // flag is set.
            if (matchingRange.right != 0) {
                boolean top = matchingRange.top == localBounds.top;
                boolean bottom = matchingRange.bottom == localBounds.bottom;
                sash.applyBounds(matchingRange, false, top, false, bottom);
            }
        }
    }

    @Override
    public String toString() {
        RectF tRect = shape.getGeometry().getSelectionRect();
        return "ComponentDSash:" + "(" + tRect.left + ", " + tRect.top + ", " + tRect.right + ", " + tRect.bottom + ")";
    }

    @Override
    public boolean hitTest(PointF point) {
        // The hit area is the frame path minus every sash in both lists and the active pillar, so
        // a touch on a sash does not hit this component.
        Path path = getShape().buildFramePath();
        Observable.fromIterable(rightSashes)
                .concatWith(Observable.fromIterable(leftSashes))
                .concatWith(active == null ? Observable.<ComponentPillar>empty() : Observable.just(active))
                .doOnNext(r -> subtractFrom(path, r))
                .subscribe();
        return visible && hitPath(point, path);
    }

    @Override
    public List<SashData> createGuides() {
        List<SashData> list = new ArrayList<>();
        // layoutMode 2 (no handle on either leaf) with the 平开门 flag gets no guide.
        if (shape.layoutMode == 2 && shape.flagCode == CommonData.WindowClass.平开门.value) {
            return list;
        }

        // The single guide runs down the active pillar's center x to the bottom of the rect, so
        // active must be set before this is called.
        SashData dl = new SashData(this, 0, 6);
        float x = active.getRect().centerX();
        // With priority 0 the guide starts at mid-height: top 0 and height 200 give y 100.
        float y = shape.priority == 0 ? (getRect().height() / 2) + getRect().top : shape.extraHeight;
        dl.startPoint = new PointF(x, y);
        float x1 = active.getRect().centerX();
        float y1 = getRect().bottom;
        dl.endPoint = new PointF(x1, y1);
        dl.openStyle = 1;
        list.add(dl);

        return list;
    }
}
