/*
 * Models a crop rectangle by two corner points used as both selection and crop rect; with no
 * constructor, the shape stays unlocked. saveState keeps nothing, so applyRect writes into the
 * current corner objects while applyMatrix replaces them with mapped copies. clone gives the copy
 * fresh corners; bounds and points remain shared via CropShape's shallow clone.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public class SimpleRectShape extends CropShape {
    public PointF topLeft = new PointF();
    public PointF bottomRight = new PointF();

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
        // Requires positive width and height, so (0,0)-(0,40) is invalid.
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
        topLeft = mapPoint(matrix, topLeft);
        bottomRight = mapPoint(matrix, bottomRight);
    }

    @Override
    public SimpleRectShape clone() {
        SimpleRectShape clone = (SimpleRectShape) super.clone();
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
        // Stores the given object itself, so later changes made to it by the caller move the
        // corner.
        this.topLeft = topLeft;
    }

    public void setBottomRight(PointF bottomRight) {
        this.bottomRight = bottomRight;
    }
}
