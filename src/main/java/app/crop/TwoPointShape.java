/*
 * Models a locked two-point line shape that keeps committed start and end points apart from
 * pending display copies. saveState copies the committed points into the display ones. applyRect
 * edits the display copies and commits them only when they are ordered, while applyMatrix maps the
 * committed points and always commits. createPath draws the display copies, so it shows a pending
 * edit before it is committed.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class TwoPointShape extends CropShape {
    public int mode = 2;

    public PointF startPoint = new PointF();
    public PointF endPoint = new PointF();

    // Working copies, committed to start/end by restorePoints()
    public PointF displayStart = new PointF();
    public PointF displayEnd = new PointF();

    public TwoPointShape() {
        // Locked, so isModified returns false.
        locked = true;
    }

    @Override
    public RectF getSelectionRect() {
        return new RectF(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
    }

    @Override
    public RectF getCropRect() {
        return getSelectionRect();
    }

    @Override
    public boolean isValid() {
        // Non-strict, so a zero-height horizontal line from (0,10) to (100,10) is valid, unlike
        // the rect shapes.
        return startPoint.x <= endPoint.x && startPoint.y <= endPoint.y;
    }

    @Override
    public void saveState() {
        displayStart = new PointF(startPoint.x, startPoint.y);
        displayEnd = new PointF(endPoint.x, endPoint.y);
    }

    @Override
    public void applyRect(RectF rectF) {
        displayStart.x = rectF.left;
        displayStart.y = rectF.top;
        displayEnd.x = rectF.right;
        displayEnd.y = rectF.bottom;
        // Example: applyRect(50,0,10,20) leaves displayStart.x 50 above displayEnd.x 10, so
        // startPoint and endPoint keep their old values while the display copies hold the
        // unordered edit.
        if (isOrdered()) restorePoints();
    }

    @Override
    public void applyMatrix(Matrix matrix) {
        displayStart = mapPoint(matrix, startPoint);
        displayEnd = mapPoint(matrix, endPoint);
        // Commits without checking isOrdered; a matrix that mirrors x can leave startPoint.x above
        // endPoint.x, and isValid then returns false.
        restorePoints();
    }

    @Override
    public TwoPointShape clone() {
        TwoPointShape clone = (TwoPointShape) super.clone();
        clone.startPoint = new PointF(startPoint.x, startPoint.y);
        clone.endPoint = new PointF(endPoint.x, endPoint.y);
        clone.displayStart = new PointF(displayStart.x, displayStart.y);
        clone.displayEnd = new PointF(displayEnd.x, displayEnd.y);
        return clone;
    }

    /**
     * Commits by copying, so later in-place writes to the display points do not move the committed
     * ones.
     */
    public void restorePoints() {
        startPoint = new PointF(displayStart.x, displayStart.y);
        endPoint = new PointF(displayEnd.x, displayEnd.y);
    }

    public Path createPath() {
        Path path = new Path();
        path.moveTo(displayStart.x, displayStart.y);
        path.lineTo(displayEnd.x, displayEnd.y);
        return path;
    }

    public PointF getDisplayStart() {
        return displayStart;
    }

    public PointF getDisplayEnd() {
        return displayEnd;
    }

    public int getMode() {
        return mode;
    }

    public PointF getStartPoint() {
        return startPoint;
    }

    public PointF getEndPoint() {
        return endPoint;
    }

    public boolean isOrdered() {
        return (displayStart.x <= displayEnd.x) && (displayStart.y <= displayEnd.y);
    }

    public void setDisplayStart(PointF displayStart) {
        this.displayStart = displayStart;
    }

    public void setDisplayEnd(PointF displayEnd) {
        this.displayEnd = displayEnd;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEndPoint(PointF endPoint) {
        this.endPoint = endPoint;
    }

    public void setStartPoint(PointF startPoint) {
        this.startPoint = startPoint;
        // Copies the coordinates rather than sharing the object, so displayStart stays a separate
        // point; setEndPoint leaves displayEnd untouched.
        this.displayStart.x = startPoint.x;
        this.displayStart.y = startPoint.y;
    }

    // Rectangle-style names used by DoorShape and SashLayout (added by C2): the start point is the
    // top-left end, the end point the bottom-right end, and the mode (1 vertical, 2 horizontal)
    // the direction.
    public PointF getTopLeft() { return getStartPoint(); }
    public PointF getBottomRight() { return getEndPoint(); }
    public void setTopLeft(PointF p) { setStartPoint(p); }
    /**
     * Unlike setTopLeft, this does not update the display copy.
     */
    public void setBottomRight(PointF p) { setEndPoint(p); }
    public int getDirection() { return getMode(); }
}
