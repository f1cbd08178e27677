/*
 * Holds a selection as two corner points and reports the rect between them as both selection and
 * crop rect. applyRect writes the corners in place and applyMatrix replaces them with mapped
 * points. clone gives the copy its own PointF objects, so edits on one do not move the other.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public class DiagonalRectShape extends CropShape {
    public PointF topLeft = new PointF();
    public PointF bottomRight = new PointF();

    public PointF getTopLeft() {
        return topLeft;
    }

    public PointF getBottomRight() {
        return bottomRight;
    }

    public void setTopLeft(PointF topLeft) {
        this.topLeft = topLeft;
    }

    public void setBottomRight(PointF bottomRight) {
        this.bottomRight = bottomRight;
    }

    @Override
    public RectF getSelectionRect() {
        return new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
    }

    @Override
    public RectF getCropRect() {
        return getSelectionRect();
    }

    @Override
    public void applyMatrix(Matrix matrix) {
        topLeft = mapPoint(matrix, topLeft);
        bottomRight = mapPoint(matrix, bottomRight);
    }

    @Override
    public void applyRect(RectF rectF) {
        topLeft.x = rectF.left;
        topLeft.y = rectF.top;
        bottomRight.x = rectF.right;
        bottomRight.y = rectF.bottom;
    }

    @Override
    public boolean isValid() {
        // The comparison is strict, so a zero-width or zero-height rect is invalid, and so are
        // corners given in reverse order. getSelectionRect does not reorder them, so such a rect
        // can have left greater than right.
        return topLeft.x < bottomRight.x && topLeft.y < bottomRight.y;
    }

    @Override
    public void saveState() {
    }

    @Override
    public DiagonalRectShape clone() {
        DiagonalRectShape clone = (DiagonalRectShape) super.clone();
        clone.setTopLeft(new PointF(topLeft.x, topLeft.y));
        clone.setBottomRight(new PointF(bottomRight.x, bottomRight.y));
        return clone;
    }

    public PointF getStartCorner() { return topLeft; }
    public PointF getEndCorner() { return bottomRight; }
}
