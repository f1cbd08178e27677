/*
 * Base for frame parts that each own one CropShape made by createShape and map it through zoom and
 * an optional matrix. getZoomOutMatrix and getZoomInMatrix scale about origin by zoom, the matrix
 * is applied after that, and the transform helpers treat a null matrix as no change. setZoom
 * derives the gap (scale) and stroke width from the zoom, and the static compact flag picks the
 * base gap for every instance. Several paint methods set up and return the single shared paint
 * field, so each call alters what earlier callers hold; the others build a new Paint.
 */
package app.frame;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.crop.CropShape;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.UUID;

public abstract class BaseShape<T extends CropShape> implements Cloneable {
    /**
     * Made in the constructor by createShape and replaced with its own clone in clone().
     */
    public T shape;
    /**
     * Static, so it changes getGap for all shapes; scale only picks it up at construction or the
     * next setZoom.
     */
    public static boolean compact = false;
    public String title;
    public String subtitle;
    public int lineStyle;
    public int fillColor;
    public int strokeColor;
    public int accentColor;
    public final float baseGap;
    public final float altGap;
    public final float wideGap;
    public final float textSize;
    /**
     * Side inset used by subclasses; equals getGap() after construction until setZoom recomputes
     * it.
     */
    public float scale;
    public float strokeWidth;
    /**
     * getZoomOutMatrix divides by this, so it must not be zero.
     */
    public float zoom;
    public PointF origin;
    public Matrix matrix;
    public float rotation;
    public boolean left;
    public boolean right;
    public boolean top;
    public boolean bottom;
    public Paint paint;
    /**
     * Random per instance, but clone copies the field, so a clone carries the original's id.
     */
    public String uuid;
    /** Id of the Frame / tube record the shape was imported from (window converter). */
    public String sourceId;


    public boolean getBottom() {
        return bottom;
    }

    public boolean getLeft() {
        return left;
    }

    public boolean getRight() {
        return right;
    }

    public boolean getTop() {
        return top;
    }

    public Matrix getZoomOutMatrix() {
        Matrix matrix = new Matrix();
        // Maps p to origin + (p - origin) / zoom: with zoom 3 and origin (0,0), (30, 60) becomes
        // (10, 20).
        matrix.postScale(1.0f / zoom, 1.0f / zoom, origin.x, origin.y);
        return matrix;
    }

    public Matrix getZoomInMatrix() {
        Matrix matrix = new Matrix();
        matrix.postScale(zoom, zoom, origin.x, origin.y);
        return matrix;
    }

    public void setBottom(boolean bottom) {
        this.bottom = bottom;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setOrigin(PointF origin) {
        this.origin = origin;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    // Gap and stroke width shrink with the square root of the zoom, never below a quarter of the base value.
    public void setZoom(float zoom) {
        this.zoom = zoom;
        // Example: at zoom 4 the gap is g/4 + (3g/8)·1.7 ≈ 0.89g; at zoom 1 it is about 1.53g.
        scale = (getGap() / 4) + (3 * getGap() / 4 / (float) Math.sqrt(zoom)) * 1.7f;
        strokeWidth = ConvertUtils.dp2px(1.0F) / 4.0F + ConvertUtils.dp2px(1.0F) * 3.0F / 4.0F / (float) Math.sqrt(zoom) * 1.7F;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public Path buildRectPath(RectF rect, Matrix transform) {
        Path path = new Path();
        path.addRect(rect, Path.Direction.CCW);
        // The transform edits the new path in place.
        return transformPath(transform, path);
    }

    public Matrix combineMatrix(Matrix first, Matrix second) {
        Matrix result = new Matrix();
        // The result applies first and then second; a null argument acts as identity and neither
        // input is changed.
        if (first != null) {
            result.set(first);
        }
        if (second != null) {
            result.postConcat(second);
        }
        return result;
    }

    public Path transformPath(Matrix transform, Path path) {
        if (transform != null) {
            // Edits the given path in place and returns that same object.
            path.transform(transform);
        }
        return path;
    }

    public PointF transformPoint(Matrix transform, PointF point) {
        if (transform == null) {
            // With no transform the caller's PointF comes back as is; otherwise a new PointF.
            return point;
        }
        float[] mapped = new float[2];
        transform.mapPoints(mapped, new float[]{point.x, point.y});
        return new PointF(mapped[0], mapped[1]);
    }

    public RectF transformRect(Matrix transform, RectF rect) {
        if (transform == null) {
            // A null transform returns the same RectF, so callers that edit the result edit their
            // input.
            return rect;
        }
        RectF mapped = new RectF();
        transform.mapRect(mapped, rect);
        return mapped;
    }

    public BaseShape() {
        baseGap = ConvertUtils.dp2px(6.0F);
        altGap = ConvertUtils.dp2px(7.0F);
        wideGap = ConvertUtils.dp2px(10.0F);
        textSize = ConvertUtils.sp2px(16.0F);
        lineStyle = 2;
        accentColor = Color.parseColor("#008000");

        strokeWidth = ConvertUtils.dp2px(1.0F);
        scale = getGap();
        fillColor = Color.rgb(192, 192, 192);
        strokeColor = Color.RED;
        zoom = 3.0f;
        origin = new PointF();
        matrix = null;
        rotation = 0.0f;
        paint = new Paint();
        paint.setAntiAlias(true);
        uuid = UUID.randomUUID().toString();
        // This runs inside the BaseShape constructor, before subclass field initializers and
        // constructor bodies, so createShape implementations must not depend on subclass fields.
        shape = createShape();
    }

    @Override
    public BaseShape clone() {
        try {
            // Object.clone copies fields shallowly, so the copy shares origin, matrix, paint and
            // uuid with the original; only shape is cloned.
            BaseShape<T> copy = (BaseShape<T>) super.clone();
            copy.shape = (T) this.shape.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    public Paint createOutlinePaint() {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // This second call overrides the first, so the outline width is 1.
        paint.setStrokeWidth(1);
        return paint;
    }

    public Paint createStrokePaint(int width) {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ConvertUtils.dp2px(width));
        return paint;
    }

    public abstract T createShape();

    public RectF getShapeBounds(float newZoom) {
        // Calls setZoom as a side effect, updating scale, strokeWidth and any subclass sizes.
        this.setZoom(newZoom);
        RectF rectF = getShape().getCropRect();
        if (getMatrix() != null) {
            // Only matrix is applied here, not the zoom-out scaling.
            rectF = transformRect(matrix, rectF);
        }
        return rectF;
    }

    public Paint createShortDashPaint() {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Dashes 10 on and 3 off; createLongDashPaint uses 20 on and 5 off.
        paint.setPathEffect(new DashPathEffect(new float[]{10.0f, 3.0f}, 1.0f));

        return paint;
    }

    public Paint createLongDashPaint() {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setPathEffect(new DashPathEffect(new float[]{20.0f, 5.0f}, 1.0f));
        return paint;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public float getGap() {
        return compact ? altGap : baseGap;
    }

    public Paint createBorderPaint() {
        Paint paint = new Paint();
        paint.setColor(fillColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        return paint;
    }

    public Paint createFillPaint() {
        Paint fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);
        return fillPaint;
    }


    public float getScale() {
        return scale;
    }

    public Matrix invertMatrix(Matrix source) {
        Matrix inverted = new Matrix();
        if (source != null) {
            // A null source yields the identity matrix.
            source.invert(inverted);
        }
        return inverted;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public PointF getOrigin() {
        return origin;
    }

    public RectF getPathBounds(Path path) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return bounds;
    }

    public float getZoom() {
        return zoom;
    }

    public T getShape() {
        return shape;
    }

    // Synonyms used by callers.
    public T getGeometry() { return shape; }
    public Matrix isValid() { return matrix; }
    public Matrix getTransform() { return matrix; }
    public Matrix getTransformMatrix() { return matrix; }
    public Matrix concatMatrix(Matrix first, Matrix second) { return combineMatrix(first, second); }
    public Matrix getCombinedMatrix(Matrix first, Matrix second) { return combineMatrix(first, second); }
    public Paint getBorderPaint() { return createBorderPaint(); }
    public Paint getSelectionRect() { return createOutlinePaint(); }
    public Paint createSelectionPaint() { return createOutlinePaint(); }
    public Paint getStrokePaint() { return createOutlinePaint(); }
    public Paint getWhitePaint() { return createWhitePaint(); }
    public PointF mapPoint(Matrix transform, PointF point) { return transformPoint(transform, point); }
    /**
     * Returns the zoom-in scaling, the reverse of getZoomOutMatrix, not an inverse of matrix.
     */
    public Matrix getInverseMatrix() { return getZoomInMatrix(); }
    // The window's glass type and colour, which CanvasView keeps as subtitle and title.
    public void setGlassTypeId(String id) { setSubtitle(id); }
    public void setGlassColorId(String id) { setTitle(id); }

    public Paint createAccentPaint() {
        // Mutates the shared paint, so colour, width and style stay set for its next user.
        paint.setColor(accentColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /** Line style (1, 2, ...), a multiple of the gap; new edge lines copy it from their frame. */
    public int getLineWidth() {
        return lineStyle;
    }

    public void setLineWidth(int lineWidth) {
        lineStyle = lineWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public Paint createStrokeColorPaint() {
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        return this.paint;
    }

    public Paint createTextPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    public Paint createSizedTextPaint(float size) {
        // Sets fill, black and centre alignment on the shared paint, then the size.
        createTextPaint();
        paint.setTextSize(size);
        return paint;
    }

    public Paint createWhitePaint() {
        // Replaces the shared paint field with a new Paint without antialiasing; shared-paint
        // methods called later start from this white paint.
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        return paint;
    }
}
