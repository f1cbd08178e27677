/*
 * Builds the paths for a dimension annotation on an EdgeHandleShape: a measure line split around
 * its label, extension lines at both ends, slash ticks and a baseline for the label text. Each
 * builder branches on the shape's direction, where 2 lays the measure along x and 1 along y, and
 * shifts the start and end edges by startOffset and endOffset. measureText gives the label box
 * that buildLabelPath leaves as a gap. Every path ends in zoomed-out coordinates, then takes the
 * optional extra transform.
 */
package app.frame;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import app.crop.EdgeHandleShape;
import com.blankj.utilcode.util.ConvertUtils;

public class DimensionAnnotation extends BaseShape<EdgeHandleShape> {
    /**
     * Shifts in zoomed-out units, added to the start edge (left or top) and the end edge (right or
     * bottom); builders that work on the raw selection rect multiply them by zoom first.
     */
    public float startOffset = 0.0f;
    public float endOffset = 0.0f;
    public float textSize3 = ConvertUtils.sp2px(13.0f);
    public int anchorIndex;
    public int lineStyle2 = 1;
    public boolean ticksVisible = true;
    
    @Override
    public void setZoom(float zoom) {
        super.setZoom(zoom);
        // The label shrinks as zoom grows but stays above half of textSize: with textSize 40, zoom
        // 1 gives 60, zoom 2 gives 40 and zoom 4 gives 30.
        textSize3 = textSize / 2.0f + textSize / zoom;
        // The handle grows with the square root of zoom, so zoom 4 doubles initialSize rather than
        // quadrupling it.
        shape.setSize(shape.initialSize * (float) Math.sqrt((double) zoom));
    }

    public Path buildLabelPath(String text) {
        // measureText works in zoomed-out coordinates; the zoom-in matrix maps its box into the
        // selection rect's space before the gap is cut, and the whole path is zoomed out again at
        // the end.
        RectF textRect = transformRect(getZoomInMatrix(), measureText(text, null));
        Path path = new Path();
        RectF rect = shape.getSelectionRect();
        if (shape.getDirection() == 2) {
            rect.left += startOffset * zoom;
            rect.right += endOffset * zoom;

            // Two segments on the centre line, from the start edge to the label's near side and
            // from its far side to the end edge, leaving the text gap.
            path.moveTo(rect.left, rect.centerY());
            path.lineTo(textRect.left, rect.centerY());
            path.moveTo(textRect.right, rect.centerY());
            path.lineTo(rect.right, rect.centerY());
        }
        else if (shape.getDirection() == 1) {
            rect.top += startOffset * zoom;
            rect.bottom += endOffset * zoom;
            path.moveTo(rect.centerX(), rect.top);
            path.lineTo(rect.centerX(), textRect.top);
            path.moveTo(rect.centerX(), textRect.bottom);
            path.lineTo(rect.centerX(), rect.bottom);
        }
        path.transform(getZoomOutMatrix());
        if (getTransform() != null) {
            path.transform(getTransform());
        }

        return path;
    }

    public Path buildDimensionLine() {
        Path path = new Path();
        RectF rect0 = shape.getSelectionRect();
        // The rect is zoomed out first here, so the offsets are added unscaled and the path needs
        // no zoom-out afterwards.
        RectF rect = transformRect(getZoomOutMatrix(), rect0);
        if (shape.getDirection() == 2) {
            rect.left += startOffset;
            rect.right += endOffset;
            path.moveTo(rect.left, rect.top);
            path.lineTo(rect.left, rect.bottom);
            path.moveTo(rect.right, rect.top);
            path.lineTo(rect.right, rect.bottom);
        }
        else  if (shape.getDirection() == 1) {
            rect.top += startOffset;
            rect.bottom += endOffset;
            path.moveTo(rect.left, rect.top);
            path.lineTo(rect.right, rect.top);
            path.moveTo(rect.left, rect.bottom);
            path.lineTo(rect.right, rect.bottom);
        }

        if (getTransform() != null) {
            path.transform(getTransform());
        }

        return path;
    }

    public Path buildTextPath(String text, Paint textPaint) {
        RectF rect = measureText(text, textPaint);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        Path path = new Path();

        if (shape.getDirection() == 2) {
            // Subtracting half of top plus bottom centres the glyphs on the box: with top -30 and
            // bottom 8 the baseline lies 11 below the centre.
            int centerY = (int) (rect.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2);
            path.moveTo(rect.left, centerY);
            path.lineTo(rect.right, centerY);
        } else if (shape.getDirection() == 1) {
            // Direction 1 applies the same correction to the x centre, and the path runs bottom to
            // top so text drawn on it reads upwards.
            int centerY = (int) (rect.centerX() - fontMetrics.top / 2 - fontMetrics.bottom / 2);
            path.moveTo(centerY, rect.bottom);
            path.lineTo(centerY, rect.top);
        }

        if (getTransform() != null) {
            path.transform(getTransform());
        }

        return path;
    }

    public RectF measureText(String text, Paint textPaint) {
        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setTextSize(textSize3);
        }

        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        RectF rect = transformRect(getZoomOutMatrix(), shape.getSelectionRect());
        if (shape.getDirection() == 2) {
            rect.left += startOffset;
            rect.right += endOffset;
        } else {
            rect.top += startOffset;
            rect.bottom += endOffset;
        }

        RectF textRect = new RectF();
        if (shape.getDirection() == 2) {
            // The box is 1.5 times the text width, centred on the measure: a 100-wide label gets
            // 150, so 25 of padding per side; direction 1 swaps width and height.
            textRect.left = rect.centerX() - (bounds.width() / 2.0f) * 1.5f;
            textRect.top = rect.centerY() - bounds.height() / 2.0f;
            textRect.right = rect.centerX() + (bounds.width() / 2.0f) * 1.5f;
            textRect.bottom = rect.centerY() + bounds.height() / 2.0f;

        } else if (shape.getDirection() == 1) {
            textRect.left = rect.centerX() - (bounds.height() / 2.0f);
            textRect.top = rect.centerY() - (bounds.width() / 2.0f) * 1.5f;
            textRect.right = rect.centerX() + (bounds.height() / 2.0f);
            textRect.bottom = rect.centerY() + (bounds.width() / 2.0f) * 1.5f;
        }

        return textRect;
    }

    public Path buildTickMarks() {
        Path path = new Path();
        if (!ticksVisible) {
            return path;
        }

        RectF rect0 = shape.getSelectionRect();
        float halfSize = shape.getHalfSize();
        if (shape.getDirection() == 2) {
            rect0.left += startOffset * zoom;
            rect0.right += endOffset * zoom;
            // Each tick is a 45-degree slash through an end point, reaching n along each axis:
            // with halfSize 20 it runs from (x+10, y-10) to (x-10, y+10).
            float n = halfSize / 2.0f;
            path.moveTo(rect0.left + n, rect0.centerY() - n);
            path.lineTo(rect0.left - n, rect0.centerY() + n);
            path.moveTo(rect0.right + n, rect0.centerY() - n);
            path.lineTo(rect0.right - n, rect0.centerY() + n);
        }
        else  if (shape.getDirection() == 1) {
            rect0.top += startOffset * zoom;
            rect0.bottom += endOffset * zoom;
            float n = halfSize / 2.0f;
            path.moveTo(rect0.centerX() + n, rect0.top - n);
            path.lineTo(rect0.centerX() - n, rect0.top + n);
            path.moveTo(rect0.centerX() + n, rect0.bottom - n);
            path.lineTo(rect0.centerX() - n, rect0.bottom + n);
        }
        path.transform(getZoomOutMatrix());
        if (getTransform() != null) {
            path.transform(getTransform());
        }

        return path;
    }

    @Override
    public EdgeHandleShape createShape() {
        return new EdgeHandleShape();
    }

    @Override
    public Paint createTextPaint() {
        // Reconfigures and returns the shared paint field instead of a new Paint; the size is read
        // from textSize3 at call time, so it follows the last setZoom.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize3);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }
}
