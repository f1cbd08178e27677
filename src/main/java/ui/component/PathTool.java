/*
 * Hatched rectangle tool: dragging draws a rectangle from the press point to the finger, and
 * release keeps it when the shape reports a valid quad. Touch events arrive already mapped by
 * BaseTool.handleTouch; onTouchEvent stores the corners in the shape's QuadRectShape, and
 * drawContent paints it from HatchPattern's paths and paints according to state and selection.
 * Edits made by dragging or setBounds are reported through the command listener with a clone of
 * the shape taken before apply.
 */
package ui.component;

import app.crop.QuadRectShape;
import app.finder.SashData;
import app.frame.HatchPattern;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.List;

public class PathTool extends BaseTool<HatchPattern> implements CropShapeBase, Renderable, ShapeRing {
    public PathTool() {
        zOrder = 0;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void drawPreview(Canvas canvas, float scale, Matrix matrix, Object... extras) {
        // The zoom must be set before the paths are built so they use the preview scale; each path
        // is then moved by the matrix, and the border reuses the transformed solid path.
        shape.setZoom(scale);
        Path p = shape.buildSolidPath();
        p.transform(matrix);
        canvas.drawPath(p, shape.createFillPaint());
        Path hatch = shape.buildHatchPath();
        hatch.transform(matrix);
        canvas.drawPath(hatch, shape.createStrokePaint());
        canvas.drawPath(p, shape.createBorderPaint());
    }

    @Override
    public HatchPattern createState() {
        return new HatchPattern();
    }

    @Override
    public void drawContent(Canvas canvas) {
        // While drawing only the accent frame is shown, and nothing until the two corners form a
        // valid quad.
        if (state == 1) {
            if (!shape.getShape().isValidQuad())
                return;
            Path screenPath = shape.buildFramePath();
            canvas.drawPath(screenPath, shape.createAccentPaint());
        } else if (state == 2) {
            Path solidPath = shape.buildSolidPath();
            canvas.drawPath(solidPath, shape.createFillPaint());
            canvas.drawPath(shape.buildHatchPath(), shape.createStrokePaint());
            // Selection changes only the outline paint.
            if (selected) {
                canvas.drawPath(solidPath, shape.createStrokeColorPaint());
            } else {
                canvas.drawPath(solidPath, shape.createBorderPaint());
            }
        } else if (state == 3) {
            // Handle editing paints the placed look and, when the quad is valid, the accent frame
            // on top.
            Path solidPath = shape.buildSolidPath();
            canvas.drawPath(solidPath, shape.createFillPaint());
            canvas.drawPath(shape.buildHatchPath(), shape.createStrokePaint());
            if (selected) {
                canvas.drawPath(solidPath, shape.createStrokeColorPaint());
            } else {
                canvas.drawPath(solidPath, shape.createBorderPaint());
            }
            if (!shape.getShape().isValidQuad())
                return;
            Path screenPath = shape.buildFramePath();
            canvas.drawPath(screenPath, shape.createAccentPaint());
        }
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
    public boolean hitTest(PointF p) {
        // Hits the filled rectangle path, and never while hidden.
        Path solidPath = shape.buildSolidPath();
        return visible && hitPath(p, solidPath);
    }

    /**
     * Writes both corners and applies them, then posts the pre-change clone so the listener runs
     * after this call returns.
     */
    @Override
    public void setBounds(RectF r, boolean dispatch) {
        QuadRectShape newState = shape.getShape();
        QuadRectShape oldState = newState.clone();
        newState.setTopLeft(new PointF(r.left, r.top));
        newState.setBottomRight(new PointF(r.right, r.bottom));
        newState.apply();
        if (dispatch)
            postCommand(oldState);
    }

    @Override
    public List<SashData> getHandles() {
        // Handles for the left edge and the top edge of the selection rect; RectTool builds the
        // same pair without the third constructor argument.
        RectF rect = getRect();
        SashData s1 = new SashData(this, 1, 2);
        s1.startPoint = new PointF(rect.left, rect.top);
        s1.endPoint = new PointF(rect.left, rect.bottom);

        SashData s2 = new SashData(this, 2, 2);
        s2.startPoint = new PointF(rect.left, rect.top);
        s2.endPoint = new PointF(rect.right, rect.top);

        return HandleListOf.handleListOf(s1, s2);
    }

    @Override
    public boolean isFixedSize() {
        return false;
    }

    /**
     * Snap points for other tools: the selection rect's top-left and bottom-right corners.
     */
    @Override
    public List<PointF> getOutlinePoints() {
        RectF rectF  = shape.getShape().getSelectionRect();
        PointF p1 = new PointF(rectF.left, rectF.top);
        PointF p2 = new PointF(rectF.right, rectF.bottom);
        return CornerPair.cornerPairOf(p1, p2);
    }

    @Override
    public boolean isClosed() {
        return true;
    }
    @Override
    public void onPrepare() {

    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (state == 1) {
                    // A press on another component that is not a ComponentSize cancels creation
                    // and removes this tool; empty canvas or a ComponentSize lets drawing start.
                    BaseTool c = canvasView.findComponentAt(new PointF(event.getX(), event.getY()));
                    if (!(c instanceof ComponentSize) && c != null) {
                        cancelEdit();
                        return;
                    }
                    // An origin x of 0 counts as unset, so the canvas origin is copied in only on
                    // the first press.
                    if (shape.getOrigin().x == 0f) {
                        shape.setOrigin(getOrigin());
                    }
                    PointF np2 = mapToShape(new PointF(event.getX(), event.getY()));
                    // The start corner is mapped, snapped and then truncated to whole units.
                    shape.getShape().setOriginalTopLeft(new PointF((int)np2.x, (int)np2.y));
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (state == 1) {
                    // Here the point is truncated before snapping, so a snapped coordinate takes
                    // the snap point's exact value, e.g. 95.7 becomes 95 and then snaps to 100
                    // with d = 10.
                    PointF np = new PointF(event.getX(), event.getY());
                    np = shape.transformPoint(shape.getZoomInMatrix(), np);
                    np.x = (int)np.x;
                    np.y = (int)np.y;
                    np = snapPoint(np);
                    shape.getShape().setBottomRight(np);
                }
            }
            break;
            case MotionEvent.ACTION_UP:
                // Release keeps the tool only with a valid quad: it clones the unapplied state,
                // applies it, switches to placed and sends the clone; otherwise cancelEdit removes
                // the tool.
                if (state == 1) {
                    if (shape.getShape().isValidQuad()) {
                        QuadRectShape oldRect = shape.getShape().clone();
                        shape.getShape().apply();
                        state = 2;
                        sendCommand(oldRect);
                    } else {
                        cancelEdit();
                    }
                }
                break;
        }
        // Redraws after each event, including ones that change nothing.
        invalidateView();
    }
}
