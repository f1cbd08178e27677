/*
 * Keeps committed corners in the original fields and working corners in topLeft and bottomRight.
 * apply commits the working corners together with the pending mode and rotated flag. saveState
 * copies the committed corners into fresh working points and resets pendingMode to mode, but
 * leaves pendingRotated as it was. When committed as rotated, the crop rect is taller than the
 * selection rect by an amount computed from its width.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.connector.GeometryUtil;

public class RotatableRectShape extends CropShape {
    public PointF originalTopLeft = new PointF();
    public PointF originalBottomRight = new PointF();
    public PointF topLeft = new PointF();
    public PointF bottomRight = new PointF();
    public int mode = 0;
    public int pendingMode = 0;
    public boolean rotated = false;
    public boolean pendingRotated = false;

    public RotatableRectShape() {
        this.locked = false;
    }

    public void setTopLeft(PointF topLeft) {
        this.topLeft = topLeft;
    }

    public void setPendingRotated(boolean pendingRotated) {
        this.pendingRotated = pendingRotated;
    }

    public void setBottomRight(PointF bottomRight) {
        this.bottomRight = bottomRight;
    }

    public void setOriginalTopLeft(PointF originalTopLeft) {
        this.originalTopLeft = originalTopLeft;
        // Shares the object with topLeft, so applyRect writes through to the committed corner
        // until saveState or apply copies them apart.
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
        RectF rectF = getSelectionRect();
        if (rotated) {
            // modes 2 and 3 grow the rect upwards, modes 1 and 4 downwards
            double angle = 25.0;
            // The extra height depends only on the rect's width and the fixed 25 degree angle.
            // getSelectionRect returns a fresh RectF, so growing it here leaves the stored corners
            // alone. Modes other than 1 to 4 add nothing, even when rotated.
            float halfChunkLength = GeometryUtil.oppositeSide(Math.toRadians(angle), rectF.width());
            if (mode == 2 || mode == 3) {
                rectF.top -= halfChunkLength;
            } else if (mode == 1 || mode == 4) {
                rectF.bottom += halfChunkLength;
            }
        }
        return rectF;
    }

    @Override
    public boolean isValid() {
        return originalTopLeft.x < originalBottomRight.x && originalTopLeft.y < originalBottomRight.y;
    }

    @Override
    public void saveState() {
        pendingMode = mode;
        topLeft = new PointF(originalTopLeft.x, originalTopLeft.y);
        bottomRight = new PointF(originalBottomRight.x, originalBottomRight.y);
    }

    @Override
    public void applyRect(RectF rectF) {
        topLeft.x = rectF.left;
        topLeft.y = rectF.top;
        bottomRight.x = rectF.right;
        bottomRight.y = rectF.bottom;
        // Mode and rotated flag are committed only together with a valid working rect; otherwise
        // the pending values wait for a later apply.
        if (isValid2()) {
            apply();
        }
    }

    @Override
    public void applyMatrix(Matrix matrix) {
        // Starts from the committed corners and commits unconditionally, so the pending mode and
        // rotation are taken on as well.
        topLeft = mapPoint(matrix, originalTopLeft);
        bottomRight = mapPoint(matrix, originalBottomRight);
        apply();
    }

    @Override
    public RotatableRectShape clone() {
        RotatableRectShape clone = (RotatableRectShape) super.clone();
        clone.setOriginalTopLeft(new PointF(originalTopLeft.x, originalTopLeft.y));
        clone.setOriginalBottomRight(new PointF(originalBottomRight.x, originalBottomRight.y));
        // Placed after setOriginalTopLeft so the clone's working corner is its own object rather
        // than the committed one.
        clone.setTopLeft(new PointF(topLeft.x, topLeft.y));
        clone.setBottomRight(new PointF(bottomRight.x, bottomRight.y));
        return clone;
    }

    public void apply() {
        originalTopLeft = new PointF(topLeft.x, topLeft.y);
        originalBottomRight = new PointF(bottomRight.x, bottomRight.y);
        mode = pendingMode;
        // Pending values are copied, not cleared, so a second apply keeps the same mode and
        // rotation.
        rotated = pendingRotated;
    }

    public int getPendingMode() {
        return pendingMode;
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

    public int getMode() {
        return mode;
    }

    public PointF getOriginalTopLeft() {
        return originalTopLeft;
    }

    public PointF getOriginalBottomRight() {
        return originalBottomRight;
    }

    public boolean isPendingRotated() {
        return pendingRotated;
    }

    public boolean isValid2() {
        return topLeft.x < bottomRight.x && topLeft.y < bottomRight.y;
    }

    public boolean isRotated() {
        return rotated;
    }

    public void setPendingMode(int pendingMode) {
        this.pendingMode = pendingMode;
    }
    public boolean isValidRect() { return isValid2(); } // name used by RectTool (added by C2)
}
