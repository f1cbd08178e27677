/*
 * Computes the drawn geometry of a panel from its SimpleRectShape. viewRect maps the stored
 * corners into view space, innerRect shrinks that rectangle by the frame allowance on each side,
 * and the public builders turn either rectangle into a Path with the shape's matrix applied. The
 * panel fill and its diagonal mark use the inset rectangle, while the outline keeps the full band
 * so hit tests cover the whole placed area.
 */
package app.frame;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.crop.SimpleRectShape;
import ui.component.ComponentBorder;

/**
 * Solid panel (板) that fills a band of a sash or frame cell. Like the other shapes, paths are
 * built in view coordinates: the rectangle is mapped through getZoomOutMatrix(), and getMatrix()
 * is applied last when set. Sides whose edge flag is set touch the frame and give up a whole frame
 * width (scale); the others sit on a mullion and give up half of it.
 */
public class PlankShape extends BaseShape<SimpleRectShape> {

    @Override
    public SimpleRectShape createShape() {
        return new SimpleRectShape();
    }

    /**
     * Maps only the top-left and bottom-right corners and rebuilds the rectangle from them, so the
     * result is always axis-aligned in view space.
     */
    private RectF viewRect() {
        PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getTopLeft());
        PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getBottomRight());
        return new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
    }

    /**
     * Example: a band from x 0 to 200 with scale 10, left flag set and right flag clear, gives
     * left 10 and right 195, a drawn width of 185. Each call returns a new RectF, so these edits
     * never touch the shape.
     */
    private RectF innerRect() {
        RectF r = viewRect();
        r.left += getLeft() ? scale : scale / 2f;
        r.top += getTop() ? scale : scale / 2f;
        r.right -= getRight() ? scale : scale / 2f;
        r.bottom -= getBottom() ? scale : scale / 2f;
        return r;
    }

    /**
     * The panel as drawn inside border. border may be null (no frame found); the edge flags alone
     * decide the insets.
     */
    public Path buildPlankPath(ComponentBorder border) {
        return buildRectPath(innerRect(), getMatrix());
    }

    /**
     * The panel mark: both diagonals of the drawn panel.
     */
    public Path buildBasePath() {
        // Both diagonals are drawn in untransformed view space and the whole path is transformed
        // once at the end, so the cross stays corner to corner under any matrix.
        RectF r = innerRect();
        Path path = new Path();
        path.moveTo(r.left, r.top);
        path.lineTo(r.right, r.bottom);
        path.moveTo(r.right, r.top);
        path.lineTo(r.left, r.bottom);
        return transformPath(getMatrix(), path);
    }

    /**
     * The whole band the panel was placed in, used for hit tests and cut-outs.
     */
    public Path buildPlankOutline() {
        return buildRectPath(viewRect(), getMatrix());
    }
}
