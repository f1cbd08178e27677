/*
 * Rectangle tool with an arrow head that supports creation by drag and, once placed and selected,
 * editing of its sides and a rotation mode. States run 1 (drawing) to 2 (placed) on a valid
 * release, 2 to 3 when a selected tool is pressed, and 3 to 2 on a valid release. The shape's
 * offset tracks the top-left y after each placement or edit and is exposed through getOffsetY.
 * After creation, ConnectorUtils.trySnap may produce a SplicingComponent that is added to the
 * canvas, and outline points give other tools corners to snap to.
 */
package ui.component;

import app.connector.ConnectorUtils;
import app.connector.GeometryUtil;
import app.connector.WindowSashLayout;
import app.crop.RotatableRectShape;
import app.finder.SashData;
import app.frame.OpeningArrow;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class RectTool extends BaseTool<OpeningArrow> implements CropShapeBase, Renderable, Scalable, Clickable, ShapeRing {

    /**
     * Handle grabbed on the last press in state 2, as returned by hitHandle; 0 means none, and
     * moves then change nothing.
     */
    public int handleIndex = 0;

    public RectTool() {
        zOrder = 254;
        // The shape uuid is the tool's id; the name stays empty until the tool is saved, when it
        // takes the name of the frame it stands beside.
        shape.uuid = uniqueId;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public OpeningArrow createState() {
        return new OpeningArrow();
    }

    @Override
    public void drawPreview(Canvas canvas, float scale, Matrix matrix, Object... extras) {
        shape.setZoom(scale);
        Path p = shape.buildFullRect();
        p.transform(matrix);
        canvas.drawPath(p, shape.createFillPaint());
        canvas.drawPath(p, shape.createBorderPaint());
    }

    @Override
    public void applyBounds(RectF r, boolean dispatch) {
        RotatableRectShape newState = shape.getShape();
        RotatableRectShape oldState = newState.clone();
        newState.setTopLeft(new PointF(r.left, r.top));
        newState.setBottomRight(new PointF(r.right, r.bottom));
        newState.apply();
        if (dispatch) {
            postCommand(oldState);
        }
    }

    /**
     * Asks ConnectorUtils for a joining component built from the canvas components and this tool,
     * and adds it with flag true when one is returned.
     */
    public final void removeCurrentComponent() {
        SplicingComponent p = ConnectorUtils.trySnap(canvasView.getAllComponents(), this);
        if (p != null) {
            canvasView.addComponentWithFlag(p, true);
        }
    }

    // 10: arrow head, 1-4: the bars, 0: nothing hit
    public final int hitHandle(PointF point) {
        // Paths are tested in this order, so where they overlap the arrow head wins, then right,
        // left, top, bottom.
        if (hitPath(point, shape.buildArrowHead()))
            return 10;
        if (hitPath(point, shape.buildRightBar()))
            return 1;
        if (hitPath(point, shape.buildLeftBar()))
            return 3;
        if (hitPath(point, shape.buildTopBar()))
            return 2;
        if (hitPath(point, shape.buildBottomBar()))
            return 4;
        return 0;
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (state == 1) {
            // While drawing, only the accent outline is drawn, and only once the rect is valid.
            if (!shape.getShape().isValidRect())
                return;
            Path drawPath = shape.buildTransformedPath();
            canvas.drawPath(drawPath, shape.createAccentPaint());
        } else if (state == 2) {
            Path p = shape.buildFullRect();
            canvas.drawPath(p, shape.createFillPaint());
            // The arrow is shown only while selected, in the second fill paint.
            if (selected) {
                canvas.drawPath(p, shape.createStrokeColorPaint());
                p = shape.buildArrowPath();
                canvas.drawPath(p, shape.createFillPaint2());
            } else {
                canvas.drawPath(p, shape.createBorderPaint());
            }
        } else if (state == 3) {
            // Editing paints the placed look and then the accent outline when valid.
            Path p = shape.buildFullRect();
            canvas.drawPath(p, shape.createFillPaint());
            if (selected) {
                canvas.drawPath(p, shape.createStrokeColorPaint());
                p = shape.buildArrowPath();
                canvas.drawPath(p, shape.createFillPaint2());
            } else {
                canvas.drawPath(p, shape.createBorderPaint());
            }
            if (!shape.getShape().isValidRect())
                return;
            Path drawPath = shape.buildTransformedPath();
            canvas.drawPath(drawPath, shape.createAccentPaint());
        }
    }

    @Override
    public void setBounds(RectF r, boolean dispatch) {
        applyBounds(r, dispatch);
    }

    @Override
    public boolean hitTest(PointF p) {
        return visible && hitPath(p, shape.buildFullRect());
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (state == 1) {
                    // Drawing may start on empty canvas, a ComponentSize or a PathTool; a press on
                    // any other component cancels creation.
                    BaseTool c = canvasView.findComponentAt(new PointF(event.getX(), event.getY()));
                    if (!(c instanceof ComponentSize ||
                            c instanceof PathTool) && c != null) {
                        cancelEdit();
                        return;
                    }
                    if (shape
                            .getOrigin().x == 0f) {
                        shape
                                .setOrigin(getOrigin());
                    }
                    PointF np2 = mapToShape(new PointF(event.getX(), event.getY()));
                    shape.getShape().setOriginalTopLeft(new PointF(
                            (int) np2.x,
                            (int) np2.y
                    ));
                    // The offset starts at the top-left y and is refreshed after each apply.
                    shape.offset = shape.getShape().getOriginalTopLeft().y;
                } else if (state == 2 && selected) {
                    // The point from handleTouch is mapped through the shape matrix before
                    // hit-testing the handle paths.
                    PointF start = new PointF(event.getX(), event.getY());
                    start = shape.transformPoint(shape.getMatrix(), start);
                    handleIndex = hitHandle(start);
                    // State 3 is entered even when no handle is hit.
                    state = 3;
                    // The shape's bounds are replaced by the canvas's anchor bounds for this
                    // handle; the move step then ignores points outside the shape's bounds.
                    RectF ar = canvasView.getAnchorBounds(this, handleIndex);
                    shape.getShape().setBounds(ar);
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (state == 1) {
                    PointF np = new PointF(event.getX(), event.getY());
                    np = shape.transformPoint(shape.getZoomInMatrix(), np);
                    np.x = (int) np.x;
                    np.y = (int) np.y;
                    RectF rect1 = new RectF(
                            shape.getShape().getOriginalTopLeft().x,
                            shape.getShape().getOriginalTopLeft().y,
                            np.x,
                            np.y);
                    // The bottom-right corner only follows the finger while WindowSashLayout
                    // reports the rect outside the frames; otherwise it keeps its last accepted
                    // spot.
                    if (WindowSashLayout.isOutsideFrames(canvasView.getAllComponents(), rect1)) {
                        PointF finalNp = np;
                        finalNp = snapPoint(finalNp);
                        this.shape.getShape().setBottomRight(finalNp);
                    }
                } else if (state == 3) {
                    PointF np = new PointF(event.getX(), event.getY());
                    np = shape.transformPoint(shape.getZoomInMatrix(), np);
                    if (isInsideBounds(np)) {
                        PointF finalNp = np;
                        finalNp = snapPoint(finalNp);
                        // Handle 1 writes the top-left x, 3 the bottom-right x, 2 the top-left y
                        // and 4 the bottom-right y, each truncated to an int.
                        if (handleIndex == 1) {
                            shape.getShape().getTopLeft().x = (int) finalNp.x;
                        } else if (handleIndex == 3) {
                            shape.getShape().getBottomRight().x = (int) finalNp.x;
                        } else if (handleIndex == 2) {
                            shape.getShape().getTopLeft().y = (int) finalNp.y;
                        } else if (handleIndex == 4) {
                            shape.getShape().getBottomRight().y = (int) finalNp.y;
                        } else if (handleIndex == 10) {
                            // The arrow head marks a pending rotation and picks a mode by the
                            // finger's y against the selection rect's centre: with centre 300, y
                            // 450 gives mode 4, y 150 gives mode 2, y 250 gives mode 0.
                            shape
                                    .getShape().setPendingRotated(true);
                            if (finalNp.y > shape.getShape().
                                    getSelectionRect().centerY() + 100) {
                                shape.getShape().setPendingMode(4);
                            } else if (finalNp.y < shape.getShape().getSelectionRect().centerY() - 100) {
                                shape.getShape().setPendingMode(2);
                            } else {
                                shape.getShape().setPendingMode(0);
                            }
                        }
                    }
                }
            }
            break;
            case MotionEvent.ACTION_UP:
                if (state == 1) {
                    // A valid release applies the corners, records the offset, tries snapping a
                    // joining component, switches to placed and sends the pre-apply clone; an
                    // invalid one removes the tool.
                    if (shape.getShape().isValidRect()) {
                        RotatableRectShape oldRect = shape.getShape().clone();
                        shape.getShape().apply();
                        shape.offset = shape.getShape().getOriginalTopLeft().y;
                        removeCurrentComponent();
                        state = 2;
                        sendCommand(oldRect);
                    } else {
                        cancelEdit();
                    }
                } else if (state == 3) {
                    // An invalid rect after editing only saves the shape state.
                    if (shape.getShape().isValidRect()) {
                        state = 2;
                        RotatableRectShape ss = shape.getShape().clone();
                        shape.getShape().apply();
                        shape.offset = shape.getShape().
                                getOriginalTopLeft().y;
                        sendCommand(ss);
                    } else {
                        shape.getShape().saveState();
                    }
                }
                break;
        }
        invalidateView();
    }

    @Override
    public RectF getRect() {
        return shape.getShape().getSelectionRect();
    }

    @Override
    public RectF getBounds() {
        return shape.getShape().getCropRect();
    }

    @Override
    public Matrix getMatrix() {
        return shape.getMatrix();
    }

    @Override
    public void transformShape(Matrix matrix) {
        shape.getShape().applyMatrix(matrix);
    }

    @Override
    public float getOffsetY() {
        return this.shape.offset;
    }

    @Override
    public List<SashData> getHandles() {
        RectF rect = getRect();
        SashData s1 = new SashData(this, 1);
        s1.startPoint = new PointF(rect.left, rect.top);
        s1.endPoint = new PointF(rect.left, rect.bottom);

        SashData s2 = new SashData(this, 2);
        s2.startPoint = new PointF(rect.left, rect.top);
        s2.endPoint = new PointF(rect.right, rect.top);
        return HandleFactory.of(s1, s2);
    }

    @Override
    public int getFlags() {
        return this.shape.getShape().getMode();
    }

    @Override
    public boolean canBeSelected() {
        return true;
    }

    @Override
    public List<PointF> getOutlinePoints() {
        List<PointF> list = new ArrayList<>();
        RotatableRectShape shape1 = this.shape.getShape();
        // A rotated shape yields four points: the original top-left, the selection rect's
        // bottom-left and top-right, and the original bottom-right, with the last two shifted in y
        // by an arc offset for 25 degrees over the rect width.
        if (shape1.isRotated()) {
            PointF L = shape1.getOriginalTopLeft();
            PointF J = new PointF(shape1.getSelectionRect().left, shape1.getSelectionRect().bottom);
            PointF K = new PointF(shape1.getSelectionRect().right, shape1.getSelectionRect().top);
            PointF I = new PointF(shape1.getOriginalBottomRight().x, shape1.getOriginalBottomRight().y);
            float d = GeometryUtil.computeArcOffset(Math.toRadians(25), shape1.getSelectionRect().width() * 1.0f);
            // Pending modes 2 and 3 shift those two points the other way.
            if (shape1.getPendingMode() == 2 || shape1.getPendingMode() == 3) {
                d = -d;
            }
            K.y += d;
            I.y += d;
            list.addAll(PointPairFactory.of(L, J, K, I));
        } else {
            // Unrotated shapes give just the original top-left and bottom-right.
            PointF L = shape1.getOriginalTopLeft();
            PointF I = shape1.getOriginalBottomRight();
            list.addAll(ObjectPair.pairOf(L, I));
        }
        return list;
    }

    @Override
    public boolean hasValidState() {
        RotatableRectShape shape1 = this.shape.getShape();
        if (shape1.isRotated()) {
            return getFlags() != 0;
        }
        return false;
    }

    @Override
    public void setOffsetY(float offset) {
        this.shape.offset = offset;
    }

    @Override
    public void setScale(float scale) {
        this.shape.rotation = scale;
    }

    @Override
    public boolean isFixedSize() {
        return false;
    }

    @Override
    public boolean isClosed() {
        return false;
    }
}
