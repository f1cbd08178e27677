/*
 * Models a crop rectangle by two corner points that serve as both selection and crop rect;
 * saveState keeps nothing, so applyRect and applyMatrix change the live corners directly. clone
 * gives the copy fresh corner points, while bounds and points stay shared through CropShape's
 * shallow clone.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public class FixedRectShape extends CropShape {
    public PointF topLeft = new PointF();
    public PointF bottomRight = new PointF();

    public FixedRectShape() {
        // Leaves the shape unlocked, so isModified reports true.
        locked = false;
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
        return topLeft.x < bottomRight.x && topLeft.y < bottomRight.y;
    }

    @Override
    public void saveState() {

    }

    @Override
    public void applyRect(RectF rectF) {
        // Writes into the existing corner objects, so references taken earlier from getTopLeft or
        // getBottomRight see the new values; applyMatrix instead swaps in new objects.
        topLeft.x = rectF.left;
        topLeft.y = rectF.top;
        bottomRight.x = rectF.right;
        bottomRight.y = rectF.bottom;
    }

    @Override
    public void applyMatrix(Matrix matrix) {
        topLeft = mapPoint(matrix, topLeft);
        bottomRight = mapPoint(matrix, bottomRight);
    }

    @Override
    public FixedRectShape clone() {
        FixedRectShape clone = (FixedRectShape) super.clone();
        clone.setTopLeft(new PointF(topLeft.x, topLeft.y));
        clone.setBottomRight(new PointF(bottomRight.x, bottomRight.y));
        return clone;
    }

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


}
