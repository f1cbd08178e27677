/*
 * Holds a selection as two corner points whose rect serves as both selection and crop rect, valid
 * only with positive width and height. applyRect does nothing, so the corners change only through
 * the setters or applyMatrix. clone gives the copy its own PointF objects.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public class TwoPointShape2 extends CropShape {
    public PointF topLeft = new PointF();
    public PointF bottomRight = new PointF();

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
    public boolean isValid() {
        // Corners in reverse order, or equal on either axis, fail the check; getSelectionRect
        // returns them unsorted.
        return topLeft.x < bottomRight.x && topLeft.y < bottomRight.y;
    }

    @Override
    public void saveState() {
    }

    @Override
    @Deprecated
    public void applyRect(RectF rectF) {
    }

    @Override
    public void applyMatrix(Matrix matrix) {
        topLeft = mapPoint(matrix, topLeft);
        bottomRight = mapPoint(matrix, bottomRight);
    }

    @Override
    public TwoPointShape2 clone() {
        TwoPointShape2 clone = (TwoPointShape2) super.clone();
        clone.setTopLeft(new PointF(topLeft.x, topLeft.y));
        clone.setBottomRight(new PointF(bottomRight.x, bottomRight.y));
        return clone;
    }
}
