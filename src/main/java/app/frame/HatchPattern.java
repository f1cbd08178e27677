/*
 * Draws a brick-like hatch inside a QuadRectShape's selection rect, plus the shape's outline and a
 * solid filled rectangle, each ending in zoomed-out coordinates with the optional extra transform.
 * setZoom derives the row height and joint spacing that buildHatchPath uses, so it must run before
 * hatching.
 */
package app.frame;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.crop.QuadRectShape;

public class HatchPattern extends BaseShape<QuadRectShape>
{
    public final float primarySpacing = 80;
    public final float secondarySpacing = 40;
    public final int fillColor2 = Color.parseColor("#E9967A");
    public final int strokeColor2 = Color.parseColor("#808080");
    public float hatchSpacing = 0;
    public float hatchStep = 0;
    public HatchPattern()
    {
        super();
    }

    @Override
    public void setZoom(float zoom)
    {
        super.setZoom(zoom);

        // Spacing and row height shrink with zoom toward 40 and 20: zoom 1 gives 120 and 60, zoom
        // 2 gives 80 and 40.
        hatchSpacing = primarySpacing / zoom + secondarySpacing;
        hatchStep = secondarySpacing / zoom + 20;
    }

    public Path buildFramePath()
    {
        Path path = shape.getPath();
        path.transform(getZoomOutMatrix());

        if (getTransform() != null)
        {
            path.transform(getTransform());
        }

        return path;
    }

    public Paint createStrokePaint()
    {
        // Replaces the shared paint field with a new Paint on each call.
        paint = new Paint();
        paint.setColor(strokeColor2);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    // Brick-like pattern: horizontal rows, with vertical joints offset by half a step on odd rows
    public Path buildHatchPath()
    {
        RectF rect = transformRect(getZoomOutMatrix(), shape.getSelectionRect());
        Path path = new Path();

        // Rows start at the top edge, each hatchStep tall; the last one is clipped to the bottom,
        // and only rows that fit whole get a bottom line.
        RectF hatchRect = new RectF(rect.left, rect.top, rect.right, rect.top + hatchStep);
        int count = 0;
        while (hatchRect.top < rect.bottom)
        {
            if (hatchRect.bottom > rect.bottom)
            {
                hatchRect.bottom = rect.bottom;
            }
            else
            {
                path.moveTo(hatchRect.left, hatchRect.bottom);
                path.lineTo(hatchRect.right, hatchRect.bottom);
            }

            float step = hatchSpacing;
            // Odd rows put their first joint at half the spacing to stagger them: with spacing 80,
            // even rows have joints at 80, 160, ... and odd rows at 40, 120, ... from the left.
            if (count % 2 != 0)
            {
                step /= 2;
            }

            float x = hatchRect.left;
            while ((x += step) < hatchRect.right)
            {
                path.moveTo(x, hatchRect.top);
                path.lineTo(x, hatchRect.bottom);
                step = hatchSpacing;
            }

            hatchRect.top = hatchRect.bottom;
            hatchRect.bottom += hatchStep;
            count += 1;
        }
        if (getTransform() != null)
        {
            path.transform(getTransform());
        }

        return path;
    }

    public Path buildSolidPath()
    {
        Path path = new Path();
        path.addRect(shape.getSelectionRect(), Path.Direction.CW);
        path.transform(getZoomOutMatrix());

        if (getTransform() != null)
        {
            path.transform(getTransform());
        }

        return path;
    }

    @Override
    public QuadRectShape createShape()
    {
        return new QuadRectShape();
    }

    @Override
    public Paint createFillPaint()
    {
        paint = new Paint();
        paint.setColor(fillColor2);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }
}
