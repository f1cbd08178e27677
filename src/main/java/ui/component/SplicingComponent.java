/*
 * Draws an angle marker between the two borders named by primaryBorder and secondaryBorder: it
 * fills the angle path, outlines it and writes a label along a line path. It cannot be resized,
 * rotated, flipped or moved through setBounds, hit tests use the angle path, and it offers no
 * guides. onPrepare requires both names and settles a negative angleValue before drawing, and
 * drawPreview renders the same figure through a matrix.
 */
package ui.component;

import app.finder.SashData;
import app.frame.AngleLabelShape;
import app.frame.FrameShape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Collections;
import java.util.List;

public class SplicingComponent
        extends BaseTool<AngleLabelShape>
        implements Renderable,
        Clickable,
        ShapeRing {

    /**
     * Starts in state 2, so drawContent draws without a separate start step; zOrder 254 is just
     * below the 255 of DSashComponent.
     */
    public SplicingComponent() {
        zOrder = 254;
        state = 2;
    }

    /**
     * angleValue becomes the geometry's angle, and startPos and endPos are the border names that
     * onPrepare requires.
     */
    public SplicingComponent(int angleValue, String startPos, String endPos) {
        this();
        shape.getGeometry().setAngle(angleValue);
        primaryBorder = startPos;
        secondaryBorder = endPos;
    }

    public String primaryBorder;
    public String secondaryBorder;

    public String getPrimaryBorder() {
        return primaryBorder;
    }

    public String getSecondaryBorder() {
        return secondaryBorder;
    }

    public void setPrimaryBorder(String primaryBorder) {
        this.primaryBorder = primaryBorder;
    }

    public void setSecondaryBorder(String secondaryBorder) {
        this.secondaryBorder = secondaryBorder;
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override public boolean canRotate() {
        return false;
    }
    /**
     * Empty, so bounds changes from the canvas have no effect.
     */
    @Override public void setBounds(RectF newRect, boolean isSnapped) {
    }

    @Override
    public RectF getRect() {
        return shape.getGeometry().getSelectionRect();
    }

    @Override public float getTopY() {
        return 0.0F;
    }

    @Override
    public boolean canResize() {
        return false;
    }

    @Override
    public Matrix getMatrix() {
        return shape.getTransformMatrix();
    }
    @Override public boolean canFlipHorizontal() {
        return false;
    }
    @Override public boolean canFlipVertical() {
        return false;
    }

    @Override public SplicingComponent clone() {
        SplicingComponent dup = (SplicingComponent) super.clone();
        return dup;
    }
    @Override public void setScale(float scaleFactor) {
        shape.scale = scaleFactor;
    }
    @Override
    public void applyTransform(Matrix mat) {
        shape.getGeometry().applyMatrix(mat);
    }

    @Override public int getFlipMode() {
        return 0;
    }
    @Override
    public boolean hitTest(PointF point) {
        // Only the angle path counts for hits, and only while visible.
        return visible && hitPath(point, shape.createAnglePath());
    }

    @Override public AngleLabelShape createState() {
        return new AngleLabelShape();
    }

    @Override
    public RectF getBounds() {
        return shape.getGeometry().getCropRect();
    }

    @Override
    public List<SashData> createGuides() {
        return Collections.emptyList();
    }

    @Override
    public void onPrepare() {
        // Preparing without both border names fails here with a RuntimeException.
        if (secondaryBorder == null || primaryBorder == null)
            throw new RuntimeException("You must set primaryBorder & secondaryBorder before ComponentSplicing drawing in canvas");
        BaseTool mainBorder = getCanvasSlot();
        // A negative angleValue counts as unset. It takes the slot series' Param40 when a slot
        // exists and the geometry angle otherwise, so -1 with Param40 90 becomes 90; a
        // non-negative value is kept.
        if (getShape().angleValue < 0) {
            getShape().angleValue = (mainBorder != null) ? ((FrameShape) mainBorder.getShape()).series.Param40 : getShape().getGeometry().getAngle();
        }
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (state != 2) return;
        Path angle = shape.createAnglePath();
        Paint paint = shape.createFillPaint();
        canvas.drawPath(angle, paint);
        // When selected, the stroke-colour paint replaces the normal outline.
        if (selected) {
            Paint sp = shape.createStrokeColorPaint();
            canvas.drawPath(angle, sp);
        } else {
            Paint borderPaint = shape.createOutlinePaint();
            canvas.drawPath(angle, borderPaint);
        }
        Paint tp = shape.createTextPaint();
        tp.setTextSize(shape.labelSize);
        canvas.drawTextOnPath(shape.buildLabelText(), shape.createLabelLinePath(), 0, 0, tp);
    }

    @Override public void drawPreview(Canvas canvas, float factor, Matrix mat, Object... data) {
        // setZoom(factor) stays on the shape after the preview, and the preview always draws the
        // plain outline whatever the selection.
        shape.setZoom(factor);
        Path path = shape.createAnglePath();
        path.transform(mat);
        Paint imp = shape.createFillPaint();
        canvas.drawPath(path, imp);
        Paint sp = shape.createOutlinePaint();
        canvas.drawPath(path, sp);

        Paint stpMain = shape.createTextPaint();
        Path labelPath = shape.createLabelLinePath();
        labelPath.transform(mat);
        stpMain.setTextSize(shape.labelSize);
        canvas.drawTextOnPath(shape.buildLabelText(), labelPath, 0, 0, stpMain);
    }
}
