/*
 * Places an angle reading as a text label next to an AngledLineShape. The shape's selection
 * rectangle is scaled back by the zoom about origin and then mapped through the optional matrix.
 * The label box goes left of it for direction 2 and above it otherwise. buildLabelText supplies
 * the string whose measured width sizes that box, and createLabelLinePath turns the box into a
 * baseline path for drawing the text. setZoom keeps labelSize in step with the zoom, and
 * getShapeBounds widens the bounds to leave room for the label.
 */
package app.frame;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import app.crop.AngledLineShape;
import app.format.MiscUtils;

import com.blankj.utilcode.util.ConvertUtils;

public class AngleLabelShape extends BaseShape<AngledLineShape> {
    public String titleText;
    public String hintText;
    /**
     * Modes 1 and 2 add a degree prefix to the text and a label rotation; any other value leaves
     * both out.
     */
    public int angleMode = 1;
    /**
     * Zero means the mode's default, 90 for mode 1 and 135 for mode 2, in both the text and the
     * rotation.
     */
    public int angleDegrees;
    public float angleValue = -1.0F;
    public float labelSize = ConvertUtils.sp2px(13.0F);

    public float getAngle() { return angleValue; }

    @Override
    public AngledLineShape createShape() {
        return new AngledLineShape();
    }

    @Override
    public void setZoom(float newZoom) {
        super.setZoom(newZoom);
        // Example: with textSize 40, zoom 4 gives 20 + 10 = 30, and zoom 1 gives 60.
        labelSize = textSize / 2.0F + textSize / newZoom;
    }

    public Path createAnglePath() {
        RectF rect = transformRect(getZoomOutMatrix(), super.shape.getSelectionRect());
        Path path = new Path();
        path.addRect(rect, Path.Direction.CW);
        if (getMatrix() != null) {
            path.transform(getMatrix());
        }

        return path;
    }

    public RectF getLabelRect(String text) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(labelSize);
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        RectF shapeRect = transformRect(getZoomOutMatrix(), shape.getSelectionRect());
        RectF result = new RectF();
        // Direction 2 places the label to the left of the shape, otherwise above it.
        if (shape.getDirection() == 2) {
            // The box is 1.5 times the text width, centred on the shape, and labelSize thick,
            // three labelSizes out from the shape. Example for the upper case: text 40 wide,
            // labelSize 20, centre x 100 and top 200 give left 70, right 130, top 140, bottom 160.
            result.top = shapeRect.centerY() - (float) textBounds.width() / 2.0F * 1.5F;
            result.bottom = shapeRect.centerY() + (float) textBounds.width() / 2.0F * 1.5F;
            result.left = shapeRect.left - labelSize * 3.0F;
            result.right = result.left + labelSize;
        } else {
            result.left = shapeRect.centerX() - (float) textBounds.width() / 2.0F * 1.5F;
            result.right = shapeRect.centerX() + (float) textBounds.width() / 2.0F * 1.5F;
            result.top = shapeRect.top - labelSize * 3.0F;
            result.bottom = result.top + labelSize;
        }

        if (getMatrix() != null) {
            result = transformRect(getMatrix(), result);
        }

        return result;
    }

    public float getLabelRotation() {
        float rotation = 0.0F;
        if (angleMode == 1 || angleMode == 2) {
            rotation = (float) angleDegrees;
            if (angleDegrees == 0) {
                rotation = angleMode == 1 ? 90.0F : 135.0F;
            }
        }

        return rotation;
    }

    public Path createLabelLinePath() {
        RectF labelRect = getLabelRect(buildLabelText());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        Path path = new Path();
        int linePos;
        if (shape.getDirection() == 2) {
            // The line is offset from the box centre by -(top + bottom)/2 of the shared paint's
            // font metrics. For direction 2 that offset is applied to x and the line runs bottom
            // to top.
            linePos = (int) ((float) ((int) (labelRect.centerX() - metrics.top / 2.0F - metrics.bottom / 2.0F)));
            path.moveTo((float) linePos, labelRect.bottom);
            path.lineTo((float) linePos, labelRect.top);
        } else {
            linePos = (int) (labelRect.centerY() - metrics.top / 2.0F - metrics.bottom / 2.0F);
            path.moveTo(labelRect.left, (float) linePos);
            path.lineTo(labelRect.right, (float) linePos);
        }

        return path;
    }

    public String buildLabelText() {
        String prefix = "";
        if (angleMode == 1 || angleMode == 2) {
            String degrees;
            if (angleDegrees == 0) {
                if (angleMode == 1) {
                    degrees = "90";
                } else {
                    degrees = "135";
                }
            } else {
                degrees = "" + angleDegrees;
            }

            prefix = degrees + "°转角,";
        }

        return prefix + MiscUtils.formatFloatScale(angleValue, 1);
    }

    @Override
    public RectF getShapeBounds(float newZoom) {
        // The super call runs setZoom first. When there is no matrix, the RectF edited here is the
        // one getCropRect returned.
        RectF bounds = super.getShapeBounds(newZoom);
        if (shape.getDirection() == 2) {
            bounds.left -= 160.0F * newZoom;
        } else {
            bounds.top -= 160.0F * newZoom;
        }

        return bounds;
    }

    public AngledLineShape getLine() {
        return getShape();
    }
}

