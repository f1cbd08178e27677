/*
 * Holds a four-point crop shape whose rect, validity, applyRect and applyMatrix use only topLeft
 * and bottomRight; cornerThree and cornerFour are changed only by their setters and deep-copied by
 * clone. saveState keeps nothing, so edits change the live points directly. bounds and points stay
 * shared with clones through CropShape's shallow clone.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public class QuadShape extends CropShape {
    public PointF topLeft = new PointF();
    public PointF bottomRight = new PointF();
    public PointF cornerThree = new PointF();
    public PointF cornerFour = new PointF();

    public QuadShape() {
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
        // Strict inequalities: width and height must both be positive, whatever the other two
        // corners hold.
        return topLeft.x < bottomRight.x && topLeft.y < bottomRight.y;
    }

    @Override
    public void saveState() {

    }

    @Override
    @Deprecated
    public void applyRect(RectF rectF) {
        topLeft.x = rectF.left;
        topLeft.y = rectF.top;
        bottomRight.x = rectF.right;
        bottomRight.y = rectF.bottom;
    }

    @Override
    public void applyMatrix(Matrix matrix) {
        // Only the two rect corners are mapped; a translation by (5,5) moves topLeft and
        // bottomRight but leaves cornerThree and cornerFour where they were.
        topLeft = mapPoint(matrix, topLeft);
        bottomRight = mapPoint(matrix, bottomRight);
    }

    @Override
    public QuadShape clone() {
        QuadShape clone = (QuadShape) super.clone();
        clone.setTopLeft(new PointF(topLeft.x, topLeft.y));
        clone.setBottomRight(new PointF(bottomRight.x, bottomRight.y));
        clone.setCornerThree(new PointF(cornerThree.x, cornerThree.y));
        clone.setCornerFour(new PointF(cornerFour.x, cornerFour.y));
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


    public void setCornerThree(PointF cornerThree) {
        this.cornerThree = cornerThree;
    }

    public void setCornerFour(PointF cornerFour) {
        this.cornerFour = cornerFour;
    }
}
