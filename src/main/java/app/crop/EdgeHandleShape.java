/*
 * Describes a rectangular band anchored at start that spans to end along one axis and is size
 * thick on the other; inside chooses which side of start it lies on. getSelectionRect builds that
 * band, and getPath and getCropRect both reuse it. applyMatrix maps start and end but leaves size
 * untouched.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class EdgeHandleShape extends CropShape {
    // 1: band to the left/right of start, 2: band above/below start
    private static final int HORIZONTAL = 1;
    private static final int VERTICAL = 2;

    public PointF start = new PointF();
    public PointF end = new PointF();
    public boolean inside = false;
    public float initialSize;
    public float size;
    public float halfSize;
    public int direction;

    public EdgeHandleShape() {
        // Starting size is 40 dp converted to pixels by the utility library; on a screen with
        // density 2 that is 80 px, giving halfSize 40.
        float initial = com.blankj.utilcode.util.ConvertUtils.dp2px(40.0F);
        this.initialSize = initial;
        this.size = initial;
        this.halfSize = initial / 2;
        this.direction = VERTICAL;
        this.locked = false;
    }

    public float getHalfSize() {
        return halfSize;
    }

    public int getDirection() {
        return direction;
    }

    public PointF getStart() {
        return start;
    }

    public PointF getEnd() {
        return end;
    }

    public boolean isInside() {
        return inside;
    }

    public void setSize(float size) {
        this.size = size;
        // halfSize is kept in step only here and in the constructor; writing the public size field
        // directly leaves it stale.
        this.halfSize = size / 2;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setInside(boolean inside) {
        this.inside = inside;
    }

    @Override
    public RectF getSelectionRect() {
        RectF rectF = new RectF();
        // With a null point, or a direction other than 1 or 2, the result stays an empty rect at
        // the origin. Only end.x is used for the vertical band and only end.y for the horizontal
        // one.
        if (start != null && end != null) {
            if (direction == VERTICAL) {
                if (inside) {
                    rectF = new RectF(start.x, start.y, end.x, start.y + size);
                } else {
                    rectF = new RectF(start.x, start.y - size, end.x, start.y);
                }
            } else if (direction == HORIZONTAL) {
                if (inside) {
                    rectF = new RectF(start.x, start.y, start.x + size, end.y);
                } else {
                    rectF = new RectF(start.x - size, start.y, start.x, end.y);
                }
            }
        }
        return rectF;
    }

    public Path getPath() {
        RectF rectF = getSelectionRect();
        Path path = new Path();
        path.addRect(rectF, Path.Direction.CW);
        return path;
    }

    public void setStart(PointF point) {
        this.start = point;
    }

    public void setEnd(PointF point) {
        this.end = point;
    }

    @Override
    public RectF getCropRect() {
        return getSelectionRect();
    }

    @Override
    public boolean isValid() {
        return true;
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
        start = mapPoint(matrix, start);
        end = mapPoint(matrix, end);
    }
}
