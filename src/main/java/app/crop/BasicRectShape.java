/*
 * Models an axis-aligned crop rectangle by its top-left and bottom-right points, which serve as
 * both the selection rect and the crop rect. saveState keeps nothing, so edits change these points
 * at once. clone gives the copy its own corner points, while bounds and points stay shared through
 * CropShape's shallow clone.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public class BasicRectShape extends CropShape {
    public PointF topLeft = new PointF();
    public PointF bottomRight = new PointF();

    public BasicRectShape() {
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
        // Strict: a zero-width or zero-height rect such as (10,10)-(10,50) is invalid.
        return topLeft.x < bottomRight.x && topLeft.y < bottomRight.y;
    }

    @Override
    public void saveState() {

    }

    @Override
    public void applyRect(RectF rectF) {
        topLeft.x = rectF.left;
        topLeft.y = rectF.top;
        bottomRight.x = rectF.right;
        bottomRight.y = rectF.bottom;
    }

    @Override
    public void applyMatrix(Matrix matrix) {
        // Replaces the corner objects rather than moving them; a 180° rotation about the origin
        // turns (0,0)-(10,20) into (0,0)-(-10,-20), which isValid rejects.
        topLeft = mapPoint(matrix, topLeft);
        bottomRight = mapPoint(matrix, bottomRight);
    }

    @Override
    public BasicRectShape clone() {
        BasicRectShape clone = (BasicRectShape) super.clone();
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

    public PointF getStartCorner() { return topLeft; }
    public PointF getEndCorner() { return bottomRight; }
}
