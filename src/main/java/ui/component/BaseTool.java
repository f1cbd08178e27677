/*
 * Base class for canvas drawing tools: each tool owns one shape of type T and moves through the
 * states drawing (1), placed (2) and handle editing (3). handleTouch is the touch entry point: on
 * a press it refreshes the shape's snap points, for placed tools it runs long-press and tap
 * selection, and otherwise it maps the event through the inverse shape matrix and passes it to the
 * subclass's onTouchEvent. Subclasses report edits through the command listener with a clone of
 * the shape taken before the change is applied, and applyCanvasState copies zoom, origin and draw
 * settings from the attached CanvasView into the shape before onPrepare.
 */
package ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import app.connector.PointCollector;
import app.crop.CropShape;
import app.frame.BaseShape;

import com.veldator.design.base.dto.User;
import com.veldator.design.ui.canvas.CanvasView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.rxjava3.core.Observable;

public abstract class BaseTool<T extends BaseShape> implements Cloneable {

    public interface StateListener {
        void onStateChanged(BaseTool c, boolean selected);
    }

    public interface SelectListener {
        void onSelected(BaseTool<?> c);
    }

    public interface CommandListener {
        void onCommand(BaseTool component, CropShape command);
    }

    public interface FinishListener {
        void onFinished(BaseTool c);
    }

    public User.SystemSet drawSettings;
    public CanvasView canvasView;
    // 1 while the shape is being drawn, 2 once it is placed, 3 while its handles are dragged
    public int state = 1;
    public T shape;
    public String name = "";
    public String description = "";
    /**
     * A fresh random id per instance; clone keeps the same id, and setUniqueId can replace it.
     */
    public String uniqueId = UUID.randomUUID().toString();
    public boolean selected = false;
    public boolean selectable = true;
    public boolean visible = true;
    public int zOrder = 0;
    public boolean resizable = true;
    public boolean removable = true;
    public SelectListener selectListener;
    public CommandListener commandListener;
    public FinishListener finishListener;
    public StateListener stateListener;
    /**
     * Time of the last press on a placed tool; a release within 500 ms of it counts as a tap.
     */
    public long lastDownTime = 0;
    /**
     * Set once the long press fires; while set, moves are ignored and the next release is consumed
     * and clears it.
     */
    public boolean longPressed = false;
    /**
     * Time of the last tap that led to select(); another tap within 300 ms of it is ignored.
     */
    public long lastTapTime = 0;
    /**
     * Press position in view coordinates; moving more than 20 px from it on either axis cancels
     * the pending long press.
     */
    public float downX, downY;
    /**
     * Long-press callback posted on the canvas with a 1000 ms delay; large moves, release,
     * cancelEdit and cancelPress remove it.
     */
    public Runnable longPressTask;

    public abstract void drawContent(Canvas canvas);

    public abstract boolean hitTest(PointF point);

    public abstract boolean isInteractive();

    public abstract T createState();

    public abstract void drawPreview(Canvas canvas, float scale, Matrix matrix, Object... extras);

    public abstract void onPrepare();

    public BaseTool() {
        // createState is called from this constructor, so a subclass's override runs before that
        // subclass's own field initialisers and constructor body.
        shape = createState();
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setUniqueId(String id) {
        this.uniqueId = id;
    }

    public void setCommandListener(CommandListener commandListener) {
        this.commandListener = commandListener;
    }

    public Context getContext() {
        if (canvasView != null)
            return canvasView.getContext();
        else
            return null;
    }

    /**
     * Falls back to the shape's zoom when detached; applyCanvasState treats -1 as no scale.
     */
    public float getScale() {
        return canvasView == null ? shape.getZoom() : canvasView.getScale();
    }

    public void setCanvasView(CanvasView canvasView) {
        this.canvasView = canvasView;
    }

    public User.SystemSet getDrawSettings() {
        return drawSettings;
    }

    /**
     * Null when detached, which applyCanvasState uses to keep the shape's current origin.
     */
    public PointF getOrigin() {
        if (canvasView != null)
            return canvasView.getOriginPoint();
        return null;
    }

    public void setDrawSettings(User.SystemSet drawSettings) {
        this.drawSettings = drawSettings;
    }

    public boolean isAttached() {
        return canvasView != null;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    /**
     * Requires an attached canvas, as canvasView is used without a null check.
     */
    public void refreshCanvas() {
        canvasView.rebuildComponents();
    }

    public void dispatchCommand(BaseTool component, CropShape r) {
        if (commandListener != null) {
            commandListener.onCommand(component, r);
        }
    }

    /**
     * The flag does not change the result: it is the selection rect in both cases.
     */
    public RectF getShapeBounds(boolean includeFlagStroke) {
        return shape.getShape().getSelectionRect();
    }

    public void invalidateView() {
        if (canvasView != null) {
            canvasView.invalidate();
        }
    }

    /**
     * Notifies the listener at once with this tool as source; postCommand queues the same call on
     * the canvas instead.
     */
    public void sendCommand(CropShape command) {
        if (commandListener != null)
            commandListener.onCommand(this, command);
    }

    /**
     * Queued on the canvas's message queue, so the listener runs after the calling method returns;
     * nothing happens when detached.
     */
    public void postCommand(CropShape shape) {
        if (canvasView != null) {
            canvasView.post(() -> {
                notifyCommand(shape);
            });
        }
    }

    public void notifyCanvas() {
        if (canvasView != null) {
            canvasView.bringToFront(this);
        }
    }

    private void notifyCommand(CropShape command) {
        if (commandListener != null) {
            commandListener.onCommand(this, command);
        }
    }

    /**
     * Does nothing for unselectable or already selected tools, so the listener fires once per
     * selection. Clearing selection goes through setSelected, which neither redraws nor notifies.
     */
    public void select() {
        if (!selectable || selected)
            return;
        selected = true;
        notifyCanvas();
        invalidateView();
        if (selectListener != null)
            selectListener.onSelected(this);
    }

    /**
     * The flag is passed straight to the listener; cancelEdit sends false when a tool is dropped
     * while still drawing.
     */
    public void notifyStateChange(boolean drawing) {
        if (stateListener != null) {
            stateListener.onStateChanged(this, drawing);
        }
    }

    public String toDebugString() {
        return this.getClass().getSimpleName() + " " + shape.getShape().getSelectionRect().toString();
    }

    public T getShape() {
        return shape;
    }

    /**
     * Tests the shape's bounds, not its selection rect, with isInRect's 0.1 margin; RectTool uses
     * it to limit handle drags.
     */
    public boolean isInsideBounds(PointF point) {
        return isInRect(point, shape.getShape().getBounds());
    }

    public void setShapeMatrix(Matrix m) {
        shape.setMatrix(m);
    }

    public void setMatrix(Matrix m) {
        setShapeMatrix(m);
    }

    // Geometry shared by the capability interfaces; tools override where they differ.
    public Matrix getMatrix() { return shape.getMatrix(); }
    public RectF getBounds() { return shape.getShape().getCropRect(); }
    public RectF getRect() { return shape.getShape().getSelectionRect(); }
    public boolean isValid() { return shape.getShape().isValid(); }
    // Snap points for other tools: corners (tools override getControlPoints or getOutlinePoints)
    // and lines given as points whose 0 coordinate carries no meaning.
    public List<PointF> getControlPoints() { return getOutlinePoints(); }
    public List<PointF> getOutlinePoints() { return new ArrayList<>(); }
    public List<PointF> getAnchorPoints() { return new ArrayList<>(); }
    // Synonyms used by callers.
    public void transform2(Matrix m) { setShapeMatrix(m); }
    public void refresh() { invalidateView(); }
    public void cancelCreate() { cancelEdit(); }
    public void recordChange(CropShape previous) { sendCommand(previous); }
    /**
     * Casts the slot to BaseTool, so a slot that is not a BaseTool throws ClassCastException.
     */
    public void dispatchCommand(CanvasSlot slot, CropShape r) { dispatchCommand((BaseTool) slot, r); }

    /**
     * RectF.contains counts the right and bottom edges as outside and rejects empty rects;
     * widening by 0.1 on each side lets edge points and zero-width rects match, e.g. (10,5) is
     * inside (0,0,10,10) here.
     */
    public boolean isInRect(PointF p, RectF r) {
        RectF rect1 = new RectF(r);
        rect1.left -= 0.1f;
        rect1.top -= 0.1f;
        rect1.right += 0.1f;
        rect1.bottom += 0.1f;
        return rect1.contains(p.x, p.y);
    }

    /**
     * Both the clip rect built from the path bounds and the tested point are truncated to int, so
     * the hit is decided on whole pixels.
     */
    public boolean hitPath(PointF p, Path path) {
        RectF rect = new RectF();
        path.computeBounds(rect, true);
        Region region = new Region();
        region.setPath(path, new Region((int) rect.left,
                (int) rect.top,
                (int) rect.right,
                (int) rect.bottom));
        return region.contains((int) p.x, (int) p.y);
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return uniqueId;
    }

    public void setName(String name) {
        // The name also becomes the shape's uuid, replacing the id RectTool puts there.
        this.name = name;
        this.getShape().uuid = name;
    }

    // Snaps each coordinate to the first collected point lying within the snap distance on that axis
    public PointF snapPoint(PointF point) {
        float x = point.x;
        float y = point.y;

        // Filled by handleTouch on each press; with an empty list the point comes back unchanged.
        List<PointF> list = getShape().getShape().getPoints();
        if (list.size() > 0) {
            // The shape's minimum size serves as the snap distance.
            int d = shape.getShape().getMinSize();
            // Example with d = 10 and points (100,50),(200,80): (95,82) snaps to x 100 since
            // 90<95<110, and to y 80 since 50 is not within 10 of 82 but 80 is. Bounds are strict,
            // list order decides between several matches, and blockingFirst returns the original
            // coordinate when nothing matches.
            float snappedX = Observable.fromIterable(list).map(BaseTool::getPointX).filter(s -> isNearX(x, d, s)).blockingFirst(x);
            float snappedY = Observable.fromIterable(list).map(BaseTool::getPointY).filter(s -> isNearY(y, d, s)).blockingFirst(y);
            return new PointF(snappedX, snappedY);
        } else {
            return point;
        }
    }

    /**
     * Static so they can serve in the Rx map and filter steps; the throws clauses match RxJava's
     * functional interfaces.
     */
    public static Float getPointX(PointF p) throws Throwable {
        return p.x;
    }

    public static boolean isNearX(float x, int d, Float s) throws Throwable {
        return x > s - d && x < s + d;
    }

    public static Float getPointY(PointF p) throws Throwable {
        return p.y;
    }

    public static boolean isNearY(float y, int d, Float s) throws Throwable {
        return y > s - d && y < s + d;
    }

    /**
     * Maps a view point into shape coordinates with the zoom-in matrix and then snaps it; the
     * tools use it for the first corner on a press.
     */
    public PointF mapToShape(PointF point) {
        Matrix m = shape.getZoomInMatrix();
        PointF np = shape.transformPoint(m, point);
        return snapPoint(np);
    }

    public int getZOrder() {
        return zOrder;
    }

    public boolean isRemovable() {
        return removable;
    }

    /**
     * Null when detached; otherwise the canvas's lookup for this tool.
     */
    public ComponentBorder getCanvasSlot() {
        if (canvasView == null)
            return null;
        return canvasView.findJointOf(this);
    }

    public void onTouchEvent(MotionEvent event) {
    }

    /**
     * Runs from the canvas queue 1000 ms after a press on a selected placed tool: saves the shape
     * state, forces state 2, redraws and reports the finish.
     */
    public final void onLongPress() {
        longPressed = true;
        shape.getShape().saveState();
        state = 2;
        invalidateView();
        onFinish();
    }

    /**
     * For drawing off the canvas (image export): the shape's origin goes back to (0,0) while the
     * zoom set by the caller stays, then onPrepare runs as in applyCanvasState.
     */
    public final void clearCanvasState() {
        shape.setOrigin(new PointF());
        onPrepare();
    }

    /**
     * getScale returns the canvas scale when attached, so the shape takes that zoom; when detached
     * it writes back the shape's own zoom. Origin and draw settings are copied only when
     * available, then onPrepare runs on the updated shape.
     */
    public final void applyCanvasState() {
        if (getScale() != -1)
            shape.setZoom(getScale());
        if (getOrigin() != null) {
            shape.setOrigin(getOrigin());
        }
        if (canvasView != null) {
            drawSettings = canvasView.getDrawSettings();
        }
        onPrepare();
    }

    public final void onFinish() {
        if (finishListener != null) {
            finishListener.onFinished(this);
        }
    }

    /**
     * Returns early when detached, so canvasView is set for everything below and in onTouchEvent.
     */
    public final void handleTouch(MotionEvent event) {
        if (!isAttached())
            return;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The snap list is rebuilt from the canvas components on every press, so snapPoint
                // sees positions as they are now.
                List<PointF> list = PointCollector.collectPoints(canvasView.getAllComponents(),this);
                shape.getShape().setPoints(list);
                if (state == 2) {
                    downX = event.getX();
                    downY = event.getY();
                    lastDownTime = System.currentTimeMillis();
                    if (this.selected) {
                        longPressTask = () -> onLongPress();
                        // The long press is armed only when the tool is already selected, so a
                        // first tap selects and a later hold triggers onLongPress.
                        canvasView.postDelayed(longPressTask, 1000);
                    }
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // After a long press fires, the rest of the gesture is not forwarded to
                // onTouchEvent.
                if (longPressed) return;
                if (this.selected) {
                    if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
                        if (longPressTask != null) {
                            canvasView.removeCallbacks(longPressTask);
                        }
                    }
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (canvasView != null) {
                    if (longPressTask != null) {
                        canvasView.removeCallbacks(longPressTask);
                    }
                }
                // A release ending a long press is consumed and resets the flag for the next
                // gesture.
                if (longPressed) {
                    longPressed = false;
                    return;
                }
                // A tap is a release within 500 ms of the press on a placed tool that hits the
                // shape; hitTest gets view coordinates here, before any matrix mapping.
                if (state == 2 && System.currentTimeMillis() - lastDownTime < 500
                        && hitTest(new PointF(event.getX(), event.getY()))) {
                    // Taps closer than 300 ms to the last accepted one are ignored, but still
                    // consumed by the return below.
                    if (System.currentTimeMillis() - lastTapTime > 300) {
                        lastTapTime = System.currentTimeMillis();
                        select();
                    }
                    return;
                }
            }
            break;
        }
        // Other events are mapped from view to shape space through the inverse shape matrix,
        // keeping action, times and meta state; a null matrix forwards the event unchanged.
        Matrix imx = shape.getMatrix();
        if (imx != null) {
            PointF shapePoint = shape.transformPoint(shape.invertMatrix(imx), new PointF(event.getX(), event.getY()));
            MotionEvent newEvent = MotionEvent.obtain(
                    event.getDownTime(),
                    event.getEventTime(),
                    event.getAction(),
                    shapePoint.x,
                    shapePoint.y,
                    event.getMetaState()
            );
            onTouchEvent(newEvent);
        } else {
            onTouchEvent(event);
        }
    }

    /**
     * Removes the tool from the canvas when attached; a tool still drawing also tells the state
     * listener that drawing ended.
     */
    public void cancelEdit() {
        if (canvasView != null) {
            if (longPressTask != null) {
                canvasView.removeCallbacks(longPressTask);
            }
            canvasView.removeComponent(this);
        }
        if (state == 1) {
            notifyStateChange(false);
        }
    }

    /**
     * Saves the shape state and drops a pending long press without changing selection or state.
     */
    public void cancelPress() {
        shape.getShape().saveState();
        if (canvasView != null) {
            if (longPressTask != null) {
                canvasView.removeCallbacks(longPressTask);
            }
        }
    }

    /**
     * Hidden tools skip drawContent entirely.
     */
    public void draw(Canvas canvas) {
        if (!visible)
            return;
        drawContent(canvas);
    }

    /**
     * Shallow copy with its own shape clone; command and finish listeners and the canvas are
     * cleared, while the select and state listeners, id and other fields are copied as they are.
     */
    @Override
    public BaseTool clone() {
        try {
            BaseTool clone = (BaseTool) super.clone();
            clone.shape = this.shape.clone();
            clone.commandListener = null;
            clone.finishListener = null;
            clone.canvasView = null;
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
