/*
 * Draws a glass pane on the canvas. It shows the outline fill, the inner hole path, a cross mark,
 * a text label, and optional type and colour captions resolved through AppCache from the shape's
 * end and start text. Angle labels laid along two paths are also drawn when the shape has points.
 * The component starts placed (state 2) and non-interactive, and ComponentEqualsPillar creates and
 * relabels instances of it. When a curve is present, getShapeBounds and isAboveAnchor use the
 * arc's first point.
 */
package ui.component;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.blankj.utilcode.util.ConvertUtils;

import geometry.Arc;

import app.cache.AppCache;

import app.frame.AngleMarker;

public class ComponentGlass extends BaseTool<AngleMarker> {
  /**
   * ComponentEqualsPillar overwrites this default with a computed "G" number.
   */
  public String label = "G1";

  public ComponentGlass() {
    state = 2;
    resizable = false;
    zOrder = 1;
  }

  @Override
  public AngleMarker createState() {
    return new AngleMarker();
  }

  public String getTopLabel() {
    return AppCache.getGlassTypeName(shape.defaultEndText);
  }

  public String getBottomLabel() {
    return AppCache.getGlassColorName(shape.defaultText);
  }

  @Override
  public boolean isInteractive() {
    return false;
  }

  @Override
  @SuppressLint("DrawAllocation")
  public void drawPreview(Canvas canvas, float scale, Matrix matrix, Object... args) {
    shape.setZoom(scale);
    Path formPath = shape.createOutlinePath();
    // The preview transforms every path and text point with the matrix itself, whereas
    // drawContent draws in shape coordinates.
    formPath.transform(matrix);
    canvas.drawPath(formPath, shape.getFillPaint());
    Path holePath = shape.createPath();
    holePath.transform(matrix);
    canvas.drawPath(holePath, shape.createFillPaint());
    canvas.drawPath(holePath, shape.getStrokePaint());
    Path centerPath = shape.createCrossMark(label);
    centerPath.transform(matrix);
    canvas.drawPath(centerPath, shape.getStrokePaint());
    // 绘制名称及上下的标注
    Paint paint = shape.getTextPaint();
    paint.setTextSize(paint.getTextSize());
    Point p1Point = shape.getTransformedLabelPoint(matrix);
    canvas.drawText(label, p1Point.x, p1Point.y, paint);
    // Captions sit one label height plus 6 dp from the label baseline. For example, a label 20 px
    // tall at density 2 gives 20 + 12 = 32 px. They are drawn at 70% of the shape text size.
    if (shape.hasStartText() || shape.hasEndText()) {
      Rect rect = new Rect();
      paint.getTextBounds(label, 0, label.length(), rect);
      int textBlanks = rect.height() + ConvertUtils.dp2px(6);
      paint.setTextSize(shape.getTextSize() * 0.7f);
      if (shape.hasEndText()) {
        // getTopLabel text goes at the larger y, which is downward on a y-down canvas, and
        // getBottomLabel text at the smaller y.
        canvas.drawText(getTopLabel(), p1Point.x, p1Point.y + textBlanks, paint);
      }
      if (shape.hasStartText()) {
        canvas.drawText(getBottomLabel(), p1Point.x, p1Point.y - textBlanks, paint);
      }
    }
    if (shape.hasPoints()) {
      Paint pointPaint = shape.createSizedTextPaint(shape.getTextSize() * 0.7f);
      String[] arr = shape.getAngleLabels();
      Path[] labelPaths = shape.createLabelPaths();
      // Both label paths are mapped, so this expects createLabelPaths to return at least two
      // paths.
      labelPaths[0].transform(matrix);
      labelPaths[1].transform(matrix);
      canvas.drawTextOnPath(arr[0], labelPaths[0], 0, 0, pointPaint);
      canvas.drawTextOnPath(arr[1], labelPaths[1], 0, 0, pointPaint);
    }
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  // Synonyms used by callers.
  public String getX() { return label; }
  public void setX(String label) { this.label = label; }

  @Override
  public void drawContent(Canvas canvas) {
    Path formPath = shape.createOutlinePath();
    canvas.drawPath(formPath, shape.getFillPaint());
    Path holePath = shape.createPath();
    canvas.drawPath(holePath, shape.createFillPaint());
    canvas.drawPath(holePath, shape.getStrokePaint());
    if (selected) {
      // Selection adds a coloured stroke over the outline; the hole stroke underneath stays as it
      // was.
      canvas.drawPath(shape.createOutlinePath(), shape.createStrokeColorPaint());
    }
    Path centerPath = shape.createCrossMark(label);
    canvas.drawPath(centerPath, shape.getStrokePaint());
    // 绘制名称及上下的标注
    Paint paint = shape.getTextPaint();
    Point p1Point = shape.getLabelPoint();
    canvas.drawText(label, p1Point.x, p1Point.y, paint);
    if (shape.hasStartText() || shape.hasEndText()) {
      Rect rect = new Rect();
      paint.getTextBounds(label, 0, label.length(), rect);
      // In this code path, the top caption is offset by only the label height, while the bottom
      // caption uses the full gap of label height plus 4 dp.
      int textBlanks = rect.height() + ConvertUtils.dp2px(4);
      paint.setTextSize(shape.getTextSize() * 0.7f);
      if (shape.hasEndText()) {
        canvas.drawText(getTopLabel(), p1Point.x, p1Point.y + rect.height(), paint);
      }
      if (shape.hasStartText()) {
        canvas.drawText(getBottomLabel(), p1Point.x, p1Point.y - textBlanks, paint);
      }
    }
    if (shape.hasPoints()) {
      Paint pointPaint = shape.createSizedTextPaint(shape.getTextSize() * 0.7f);
      String[] arr = shape.getAngleLabels();
      Path[] labelPaths = shape.createLabelPaths();
      canvas.drawTextOnPath(arr[0], labelPaths[0], 0, 0, pointPaint);
      canvas.drawTextOnPath(arr[1], labelPaths[1], 0, 0, pointPaint);
    }
  }

  @Override
  public boolean hitTest(PointF xy) {
    return visible && hitPath(xy, shape.createOutlinePath());
  }

  @Override
  public void onPrepare() {
  }

  @Override
  public RectF getShapeBounds(boolean initial) {
    RectF r = shape.getShape().getSelectionRect();
    Arc arc = shape.getCurve();
    // For a curved pane, the top is raised or lowered to the arc's first point unless the initial
    // bounds are requested.
    if (arc != null && !initial) {
      r.top = arc.getPoints()[0].y;
    }
    return r;
  }

  public boolean isAboveAnchor(PointF rel) {
    Arc arc = shape.getCurve();
    // Returns false when there is no curve. Otherwise it is true when the arc's first point has a
    // greater y than rel.
    return arc != null && arc.getPoints()[0].y > rel.y;
  }

  public void setFlags(boolean left, boolean top, boolean right, boolean bottom) {
    shape.setLeft(left);
    shape.setTop(top);
    shape.setRight(right);
    shape.setBottom(bottom);
  }

  public void setBounds(RectF rect) {
    // Sets the shape's second bounds, which toString reports as innerHole, rather than the
    // selection rectangle.
    shape.setBounds2(rect);
  }

  @Override
  public String toString() {
    RectF r = shape.getShape().getSelectionRect();
    RectF hole = shape.getBounds2();
    return "ComponentGlass(" + label + ")" +
        ":(" + r.left + ", " + r.top + ", " + r.right + ", " + r.bottom + ")\n" +
        "innerHole:(" + hole.left + ", " + hole.top + ", " + hole.right + ", " + hole.bottom + ")";
  }
}
