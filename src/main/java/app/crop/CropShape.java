package app.crop;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for crop selections. super.clone() copies fields shallowly, so each subclass
 * overrides clone to copy its own points.
 */
public abstract class CropShape implements Cloneable {
    public final int minSize = 100;
    public boolean locked = false;
    public RectF bounds = new RectF();
    public List<PointF> points = new ArrayList<>();

    @Override
    public CropShape clone() {
        try {
            // Shallow copy: bounds and points stay shared with the original.
            return (CropShape) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    public abstract RectF getSelectionRect();

    public abstract RectF getCropRect();

    public abstract boolean isValid();

    public abstract void saveState();

    public abstract void applyMatrix(Matrix matrix);


    public abstract void applyRect(RectF rectF);

    public List<PointF> getPoints() {
        return points;
    }

    public int getMinSize() {
        return minSize;
    }

    public RectF getBounds() {
        return bounds;
    }

    public void setPoints(List<PointF> pointF) {
        points = pointF;

    }

    public void setBounds(RectF rectF) {
        bounds = rectF;

    }

    /**
     * Maps a single point through the matrix into a new PointF and leaves p unchanged.
     */
    public PointF mapPoint(Matrix matrix, PointF p) {
        float[] values = new float[2];
        matrix.mapPoints(values, new float[]{p.x, p.y});
        return new PointF(values[0], values[1]);
    }

    /** Same as getSelectionRect. */
    public RectF getRect() {
        return getSelectionRect();
    }

    /** Same as getCropRect: the rect including arcs, slants and corner offsets. */
    public RectF getOuterBounds() {
        return getCropRect();
    }

    /** The rect before the current edit; subclasses that keep a saved state override this. */
    public RectF getInitialRect() {
        return getSelectionRect();
    }

    /** True for shapes the user may reshape, i.e. not locked. */
    public boolean isModified() {
        return !locked;
    }

    public void transform(Matrix matrix) {
        applyMatrix(matrix);
    }
}
