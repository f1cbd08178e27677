/*
 * Draws a fixed overlay for a SashPlanView: a left marker, inner and outer text labels, then the
 * openings, hinged, wall, door, door-hole, sliding-door and fixed paths, each with its own Paint
 * from the shape. drawPreview sets the zoom, runs onPrepare (layoutSashes then updateLayout) and
 * maps every path through the view matrix before drawing. drawContent draws the same sequence in
 * the shape's own coordinates without preparing first. The tool never takes touches: isInteractive
 * and hitTest both return false and it is built non-selectable and non-resizable.
 */
package ui.component;

import app.frame.SashPlanView;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

public class ComponentCircle extends BaseTool<SashPlanView> {

    public ComponentCircle() {
        super();
        this.state = 2;
        resizable = false;
        selectable = false;
        zOrder = 255;
    }

    @Override
    public SashPlanView createState() {
        return new SashPlanView();
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public void drawPreview(Canvas canvas, float worldScale, Matrix viewMatrix, Object... matrixes) {
        // The zoom is set before onPrepare and before any path below is built, so everything drawn
        // in this call is built after the scale change.
        shape.setZoom(worldScale);
        onPrepare();
        Path p1 = shape.buildLeftMarker();
        // Path.transform with a single argument rewrites this path in place into view coordinates.
        p1.transform(viewMatrix);
        canvas.drawPath(p1, shape.getBounds());

        // 绘制内外侧文字
        Paint label = shape.createTextPaint();

        // The label paint takes its size from textSize2 on the SashPlanView, so the shape is cast
        // to reach that field and the label builders.
        label.setTextSize(((SashPlanView) shape).textSize2);
        // When isDoorViewOut is true the outside label path carries "内" and the inside path "外";
        // otherwise the two characters swap places. transformPath maps the label paths into view
        // space.
        canvas.drawTextOnPath(shape.isDoorViewOut() ? "内" : "外", ((SashPlanView) shape).transformPath(viewMatrix, ((SashPlanView) shape).buildOutsideLabel()), 0, 0, label);
        canvas.drawTextOnPath(shape.isDoorViewOut() ? "外" : "内", ((SashPlanView) shape).transformPath(viewMatrix, ((SashPlanView) shape).getInsideLabelPath()), 0, 0, label);
        Path p3 = shape.buildOpeningsPath();
        p3.transform(viewMatrix);
        canvas.drawPath(p3, shape.getOutlinePaint());

        Path p4 = shape.getHingedPath();
        p4.transform(viewMatrix);
        canvas.drawPath(p4, shape.getOutlinePaint());

        Path xxxx5 = shape.getWallPath();
        xxxx5.transform(viewMatrix);
        // The wall outline is the only path drawn with the dash paint.
        canvas.drawPath(xxxx5, shape.createDashPaint());

        Path p2 = shape.buildDoorPath();
        p2.transform(viewMatrix);
        canvas.drawPath(p2, shape.getMinSize());
        // 先填充再描边
        Path p1A3 = shape.getDoorHolePath();
        p1A3.transform(viewMatrix);
        canvas.drawPath(p1A3, shape.createFillPaint());
        // The door hole and the sliding doors below share the Paint from getSelectionRect for
        // their outlines.
        canvas.drawPath(p1A3, shape.getSelectionRect());

        Path slidingDoors = shape.buildSlidingDoors();
        slidingDoors.transform(viewMatrix);
        canvas.drawPath(slidingDoors, shape.getSelectionRect());
        Path p6 = shape.getFixedPath();
        p6.transform(viewMatrix);

        // The fixed path is drawn last, so it sits on top of everything drawn before it.
        canvas.drawPath(p6, shape.createStrokePaint(3));
    }

    @Override
    public boolean hitTest(PointF worldPt) {
        // Returning false means no point ever hits this overlay.
        return false;
    }

    @Override
    public void drawContent(Canvas canvas) {
        // Same drawing order as drawPreview, but without the view matrix and without onPrepare.
        canvas.drawPath(shape.buildLeftMarker(), shape.getBounds());
        // 绘制内外侧文字
        Paint label = shape.createTextPaint();

        label.setTextSize(((SashPlanView) shape).textSize2);
        canvas.drawTextOnPath(shape.isDoorViewOut() ? "内" : "外", ((SashPlanView) shape).buildOutsideLabel(), 0, 0, label);
        canvas.drawTextOnPath(shape.isDoorViewOut() ? "外" : "内", ((SashPlanView) shape).getInsideLabelPath(), 0, 0, label);
        canvas.drawPath(shape.buildOpeningsPath(), shape.getOutlinePaint());

        canvas.drawPath(shape.getHingedPath(), shape.getOutlinePaint());

        canvas.drawPath(shape.getWallPath(), shape.createDashPaint());

        canvas.drawPath(shape.buildDoorPath(), shape.getMinSize());
        // 先填充再描边
        Path p1A3 = shape.getDoorHolePath();
        canvas.drawPath(p1A3, shape.createFillPaint());
        canvas.drawPath(p1A3, shape.getSelectionRect());

        Path slidingDoors = shape.buildSlidingDoors();
        canvas.drawPath(slidingDoors, shape.getSelectionRect());

        Path p6 = shape.getFixedPath();
        canvas.drawPath(p6, shape.createStrokePaint(3));
    }

    @Override
    public void onPrepare() {
        // Sash layout runs before updateLayout, the same order drawPreview relies on before
        // building any path.
        shape.layoutSashes();
        shape.updateLayout();
    }
}
