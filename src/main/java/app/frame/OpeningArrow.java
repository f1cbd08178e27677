/*
 * Produces the paths for a marker on a RotatableRectShape: a small square at the right edge's
 * midpoint, strips of width scale along each edge, the full rectangle, and the shape outline
 * skewed by its pending mode. The strips and square start from the original corners mapped through
 * the zoom-out matrix and then take the optional extra transform, while buildTransformedPath
 * applies buildOrientationMatrix in its place.
 */
package app.frame;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.crop.RotatableRectShape;

public class OpeningArrow extends BaseShape<RotatableRectShape>
{
    public float offset;
    public final int accentColor2 = Color.parseColor("#FFA500");
    public final float markerScale = 1.5F;

    public Path buildArrowPath()
    {
        Path path = new Path();
        path.addPath(buildArrowHead());
        return path;
    }

    public Path buildArrowHead()
    {
        PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getOriginalTopLeft());
        PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getOriginalBottomRight());
        Path path = new Path();
        // A square of side scale times 1.5 with its right side on the right edge; starting scale/2
        // above the midpoint, with scale 20 it spans from 10 above to 20 below the middle.
        path.moveTo(bottomRight.x, (bottomRight.y + topLeft.y) / 2 - scale / 2);
        path.rLineTo(0, scale*markerScale);
        path.rLineTo(-scale*markerScale, 0);
        path.rLineTo(0, -scale*markerScale);
        path.close();
        if (getTransform() != null)
        {
            path.transform(getTransform());
        }
        return path;
    }

    public Path buildBottomBar()
    {
        PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getOriginalTopLeft());
        PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getOriginalBottomRight());

        Path path = new Path();
        // A strip scale high lying along the bottom edge.
        path.addRect(topLeft.x, bottomRight.y - scale, bottomRight.x, bottomRight.y, Path.Direction.CW);

        if (getTransform() != null)
        {
            path.transform(getTransform());
        }

        return path;
    }

    // Skews by 25 degrees around the corner picked by the pending mode, then shifts vertically
    public final Matrix buildOrientationMatrix()
    {
        Matrix matrix = new Matrix();
        if (shape.isPendingRotated())
        {
            PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getOriginalTopLeft());
            PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getOriginalBottomRight());
            if (shape.getPendingMode() == 4)
            {
                matrix.preScale(1, 1, topLeft.x, topLeft.y);
                // postSkew takes a factor, so ky is toRadians(25), about 0.436: each point moves
                // vertically by 0.436 times its x distance from the pivot.
                matrix.postSkew(0, (float)Math.toRadians(25), topLeft.x, topLeft.y);
            }
            else if (shape.getPendingMode() == 2)
            {
                matrix.preScale(1, 1, topLeft.x, topLeft.y);
                matrix.postSkew(0, -(float)Math.toRadians(25), topLeft.x, topLeft.y);
            }
            else if (shape.getPendingMode() == 3)
            {
                matrix.preScale(1, 1, bottomRight.x, bottomRight.y);
                matrix.postSkew(0, (float)Math.toRadians(25), bottomRight.x, bottomRight.y);
            }
            else if (shape.getPendingMode() == 1)
            {
                matrix.preScale(1, 1, bottomRight.x, bottomRight.y);
                matrix.postSkew(0, -(float)Math.toRadians(25), bottomRight.x, bottomRight.y);
            }
        }
        // The rotation value is applied as a vertical translation after any skew.
        if (rotation != 0)
        {
            matrix.postTranslate(0, rotation);
        }
        return matrix;
    }

    public Path buildTransformedPath()
    {
        Path path = shape.getPath();
        path.transform(getZoomOutMatrix());
        // Uses the orientation matrix instead of the optional transform the other builders apply.
        path.transform(buildOrientationMatrix());
        return path;
    }

    public Paint createFillPaint2()
    {
        // Reconfigures the shared paint field and returns that same instance.
        paint.setColor(accentColor2);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    public Path buildRightBar()
    {
        PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getOriginalTopLeft());
        PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getOriginalBottomRight());

        Path path = new Path();
        // A strip scale wide along the left edge, starting at topLeft.x.
        path.addRect(topLeft.x, topLeft.y, topLeft.x + scale, bottomRight.y, Path.Direction.CW);

        if (getTransform() != null)
        {
            path.transform(getTransform());
        }

        return path;
    }

    public Path buildFullRect()
    {
        RectF rect = transformRect(getZoomOutMatrix(), shape.getSelectionRect());
        Path path = new Path();
        path.addRect(rect, Path.Direction.CW);

        if (getTransform() != null)
        {
            path.transform(getTransform());
        }

        return path;
    }

    public Path buildLeftBar()
    {
        PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getOriginalTopLeft());
        PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getOriginalBottomRight());

        Path path = new Path();
        // A strip scale wide along the right edge, ending at bottomRight.x.
        path.addRect(bottomRight.x - scale, topLeft.y, bottomRight.x, bottomRight.y, Path.Direction.CW);

        if (getTransform() != null)
        {
            path.transform(getTransform());
        }

        return path;
    }

    @Override
    public RotatableRectShape createShape()
    {
        return new RotatableRectShape();
    }

    public Path buildTopBar()
    {
        PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getOriginalTopLeft());
        PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getOriginalBottomRight());

        Path path = new Path();
        // A strip scale high along the top edge.
        path.addRect(topLeft.x, topLeft.y, bottomRight.x, topLeft.y + scale, Path.Direction.CW);

        if (getTransform() != null)
        {
            path.transform(getTransform());
        }

        return path;
    }
}
