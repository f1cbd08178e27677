/*
 * Keeps a committed rect in the original corners and a working copy in topLeft and bottomRight.
 * saveState copies the committed rect into the working one, edits arrive through applyRect or
 * applyMatrix, and apply copies the working rect back as committed. Selection, crop and isValid
 * read the committed corners, while getPath draws the working ones.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class QuadRectShape extends CropShape {
    public PointF originalTopLeft = new PointF();
    public PointF originalBottomRight = new PointF();
    public PointF topLeft = new PointF();
    public PointF bottomRight = new PointF();

    public QuadRectShape() {
        this.locked = false;
    }

    public void setTopLeft(PointF topLeft) {
        this.topLeft = topLeft;
    }

    public void setBottomRight(PointF bottomRight) {
        this.bottomRight = bottomRight;
    }

    public void setOriginalTopLeft(PointF originalTopLeft) {
        this.originalTopLeft = originalTopLeft;
        // topLeft now shares this object with originalTopLeft, so in-place writes by applyRect
        // change both until saveState or apply replaces them with copies.
        this.topLeft = originalTopLeft;
    }

    public void setOriginalBottomRight(PointF originalBottomRight) {
        this.originalBottomRight = originalBottomRight;
    }

    @Override
    public RectF getSelectionRect() {
        return new RectF(originalTopLeft.x, originalTopLeft.y, originalBottomRight.x, originalBottomRight.y);
    }

    @Override
    public RectF getCropRect() {
        return getSelectionRect();
    }

    @Override
    public boolean isValid() {
        return originalTopLeft.x < originalBottomRight.x && originalTopLeft.y < originalBottomRight.y;
    }

    @Override
    public void saveState() {
        topLeft = new PointF(originalTopLeft.x, originalTopLeft.y);
        bottomRight = new PointF(originalBottomRight.x, originalBottomRight.y);
    }

    @Override
    public void applyRect(RectF rectF) {
        topLeft.x = rectF.left;
        topLeft.y = rectF.top;
        bottomRight.x = rectF.right;
        bottomRight.y = rectF.bottom;
        // Commits only a working rect with positive width and height. With an invalid one the
        // committed rect keeps its earlier values, except where topLeft still shares its object
        // with the committed corner.
        if (isValid3()) {
            apply();
        }
    }

    @Override
    public void applyMatrix(Matrix matrix) {
        // Maps from the committed corners, not the working ones, and commits without a validity
        // check.
        topLeft = mapPoint(matrix, originalTopLeft);
        bottomRight = mapPoint(matrix, originalBottomRight);
        apply();
    }

    @Override
    public QuadRectShape clone() {
        QuadRectShape clone = (QuadRectShape) super.clone();
        clone.setOriginalTopLeft(new PointF(originalTopLeft.x, originalTopLeft.y));
        clone.setOriginalBottomRight(new PointF(originalBottomRight.x, originalBottomRight.y));
        // Must follow setOriginalTopLeft, which points topLeft at the committed corner; this call
        // gives the clone a separate working corner.
        clone.setTopLeft(new PointF(topLeft.x, topLeft.y));
        clone.setBottomRight(new PointF(bottomRight.x, bottomRight.y));
        return clone;
    }

    public void apply() {
        // New objects, so later in-place edits of the working corners do not reach the committed
        // ones.
        originalTopLeft = new PointF(topLeft.x, topLeft.y);
        originalBottomRight = new PointF(bottomRight.x, bottomRight.y);
    }

    public PointF getTopLeft() {
        return topLeft;
    }

    public Path getPath() {
        Path path = new Path();
        path.moveTo(topLeft.x, topLeft.y);
        path.lineTo(bottomRight.x, topLeft.y);
        path.lineTo(bottomRight.x, bottomRight.y);
        path.lineTo(topLeft.x, bottomRight.y);
        path.close();
        return path;
    }

    public PointF getBottomRight() {
        return bottomRight;
    }

    public PointF getOriginalTopLeft() {
        return originalTopLeft;
    }

    public PointF getOriginalBottomRight() {
        return originalBottomRight;
    }

    public boolean isValid3() {
        return topLeft.x < bottomRight.x && topLeft.y < bottomRight.y;
    }
    public boolean isValidQuad() { return isValid3(); } // name used by PathTool (added by C2)
}
