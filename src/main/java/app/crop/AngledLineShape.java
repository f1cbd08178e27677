/*
 * Keeps a selection between two corner points, with one side snapped to a fixed thickness of
 * offset when the end corner is set; direction picks which side. Both selection and crop use the
 * plain rect between the two points. The shape is valid only with positive width and height.
 * Points are held by reference: setters store the caller's PointF, and applyRect writes into the
 * stored objects in place.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public class AngledLineShape extends CropShape {
    /**
     * Defaults to 2, so a new shape snaps its height unless setDirection is called first.
     */
    public int direction = 2;
    public PointF topLeft = new PointF();
    public PointF bottomRight = new PointF();
    /**
     * Final and set to 30 in the constructor, so every instance uses the same thickness.
     */
    public final int offset;

    public AngledLineShape() {
        this.offset = 30;
        this.locked = false;
    }

    public PointF getTopLeft() {
        return topLeft;
    }

    public int getDirection() {
        return direction;
    }

    public PointF getBottomRight() {
        return bottomRight;
    }

    public int getOffset() {
        return offset;
    }

    public void setTopLeft(PointF topLeft) {
        this.topLeft = topLeft;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    // direction 2 fixes the height, direction 1 the width, to the offset
    public void setBottomRight(PointF bottomRight) {
        // Reads topLeft, so call setTopLeft first. With topLeft (10,20), offset 30 and direction
        // 2, bottomRight.y becomes 50 whatever was passed. The passed PointF is itself changed,
        // and any other direction value snaps nothing.
        if (this.direction == 2) {
            bottomRight.y = topLeft.y + offset;
        } else if (this.direction == 1) {
            bottomRight.x = topLeft.x + offset;
        }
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
    public AngledLineShape clone() {
        AngledLineShape clone = (AngledLineShape) super.clone();
        // Both points are copied as they are, so the clone keeps the original's bounds.
        clone.setTopLeft(new PointF(topLeft.x, topLeft.y));
        // Assigned directly rather than through setBottomRight, so the offset snapping is not
        // applied again to the copied corner.
        clone.bottomRight = new PointF(bottomRight.x, bottomRight.y);
        return clone;
    }

    // The line runs from topLeft to bottomRight; direction 1 is vertical, 2 horizontal, and the
    // fixed side is offset thick.
    public PointF getStartPoint() { return topLeft; }
    public PointF getEndPoint() { return bottomRight; }
    public int getOrientation() { return direction; }
    public int getSavedDirection() { return direction; }
    public int getAngle() { return direction; }
    public void setAngle(int direction) { setDirection(direction); }
    public int getThickness() { return offset; }
}
