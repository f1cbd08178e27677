/*
 * Dimension label tool over a DimensionAnnotation: it draws a dimension line, a label line, tick
 * marks and the size text, and lets the user retype the size. select opens a SizeEditDialog seeded
 * with sizeText and a LayoutHelper constraint computed from all canvas components. A confirmed
 * value that passes isValidValue goes to applySize, which picks a branch by the annotation's
 * lineStyle2 and moves the target's parent frame, linked frame or opening corners. Most branches
 * hand the old and new rectangles to LayoutHelper.dispatchLayout or dispatchCommand so
 * neighbouring parts follow. onPrepare must run before drawing so sizeText holds a value.
 */
package ui.component;

import app.connector.LayoutHelper;
import app.crop.EdgeHandleShape;
import app.crop.RotatableCropShape;
import app.dialog.SizeEditDialog;
import app.finder.SashData;
import app.format.MiscUtils;
import app.frame.DimensionAnnotation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;

import java.util.List;

public class ComponentSize extends BaseTool<DimensionAnnotation> {
    /**
     * Sash whose parentFrame, or linkedFrame for one branch, applySize resizes; most branches read
     * its frames.
     */
    public SashData target;
    /**
     * Stays 0 until setPosition is called; only values 1 to 4 change the annotation's direction
     * and side.
     */
    public int position = 0;
    /**
     * When false, selecting the label never opens the size editor.
     */
    public boolean visible2 = true;
    /**
     * The number shown and the current size; applySize computes delta as the typed value minus
     * this. It starts as "0" so the first onPrepare replaces it with the segment length.
     */
    public String sizeText;

    public ComponentSize() {
        super();
        this.sizeText = "0";
        this.state = 2;
        this.resizable = false;
        this.zOrder = 272;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void select() {
        // The editor opens only if the label is already selected and visible2 is set; super.select
        // runs in every case.
        if (selected && visible2) {
            // 弹出尺寸编辑框
            Context context = this.getContext();
            if (context == null) {
                return;
            }
            float x = Float.parseFloat(getSizeText());
            List<BaseTool> allComponents = canvasView.getAllComponents();
            LayoutHelper.Constraint constraint = LayoutHelper.computeConstraints(allComponents, this);
            String label = "";
            // 方向标签：上/左 或 下/右
            if (constraint.locked) {
                if (constraint.side == 1) {
                    label = (target.getDirection() == 1 ? "上" : "左");
                } else {
                    label = (target.getDirection() == 1 ? "下" : "右");
                }
            }
            new SizeEditDialog(context).setSize(x).setOrientation(label).setOnResultListener((confirmed, values) -> {
                // A cancelled dialog changes nothing; a confirmed value that falls outside the
                // constraint range only shows a toast.
                if (!confirmed) {
                    return;
                }
                float resultNumber = Float.parseFloat(values[0]);
                String unit = values[1];
                if (!isValidValue(unit, resultNumber, constraint)) {
                    ToastUtils.showShort("输入的数字无效！");
                    return;
                }

                applySize(resultNumber, unit, constraint);
            }).show2();
        }
        super.select();
    }

    /**
     * Picks the range that the typed number must lie in. An empty unit uses the constraint side:
     * side 1 checks backwardRange and any other side checks forwardRange.
     */
    public final boolean isValidValue(String unit, float resultNumber, LayoutHelper.Constraint constraint) {
        if (unit.equals("")) {
            if (constraint.side == 1) {
                return constraint.backwardRange.contains(resultNumber);
            } else {
                return constraint.forwardRange.contains(resultNumber);
            }
        }
        // The empty check above has to come first, because "上左".contains("") is true and would
        // send every empty unit to backwardRange. Here "上" or "左" checks backwardRange; "下", "右"
        // or any other text checks forwardRange.
        if ("上左".contains(unit)) {
            return constraint.backwardRange.contains(resultNumber);
        } else {
            return constraint.forwardRange.contains(resultNumber);
        }
    }

    public final void applySize(float resultNumber, String unit, LayoutHelper.Constraint constraint) {
        // Example for this branch: sizeText "1200" and a typed 1250 give delta 50. On side 1 with
        // direction 2 the right edge moves from 1200 to 1250; on side 2 the left edge moves out by
        // 50 instead. With any other side the rectangle is passed back unchanged.
        if (this.shape.lineStyle2 == 2) {
            // 墙体：只改边框，不联动其他构件
            RectF newSlotRect = new RectF(target.parentFrame.getBorderRect());
            float delta = resultNumber - MiscUtils.parseFloat(sizeText);
            if (constraint.side == 1) {
                if (this.shape.getShape().getDirection() == 2) {
                    newSlotRect.right += delta;
                } else {
                    newSlotRect.bottom += delta;
                }
            } else if (constraint.side == 2) {
                if (this.shape.getShape().getDirection() == 2) {
                    newSlotRect.left -= delta;
                } else {
                    newSlotRect.top -= delta;
                }
            }
            target.parentFrame.updateBounds(newSlotRect, true);
        } else if (this.shape.lineStyle2 == 6) {
            RectF bak = new RectF(target.parentFrame.getBorderRect());
            RectF newSlotRect = new RectF(target.parentFrame.getBorderRect());
            float delta = resultNumber - MiscUtils.parseFloat(sizeText);
            // This branch ignores the side: the new top is the annotation's start y minus delta,
            // and bak keeps the old rectangle for dispatchLayout.
            newSlotRect.top = this.shape.getShape().getStart().y - delta;
            // Taken first: a sash's updateBounds rebuilds the canvas, which detaches this label.
            List<BaseTool> allComponents = canvasView.getAllComponents();
            target.parentFrame.updateBounds(newSlotRect, true);
            LayoutHelper.dispatchLayout(allComponents, target, target.parentFrame, bak, newSlotRect);
        } else if (this.shape.lineStyle2 == 1) {
            // Moves the edges the same way as the lineStyle2 2 branch, then passes the old and new
            // rectangles to dispatchLayout so other components follow.
            RectF bak = new RectF(target.parentFrame.getBorderRect());
            RectF newSlotRect = new RectF(target.parentFrame.getBorderRect());
            float delta = resultNumber - MiscUtils.parseFloat(sizeText);
            if (constraint.side == 1) {
                if (this.shape.getShape().getDirection() == 2) {
                    newSlotRect.right += delta;
                } else {
                    newSlotRect.bottom += delta;
                }
            } else if (constraint.side == 2) {
                if (this.shape.getShape().getDirection() == 2) {
                    newSlotRect.left -= delta;
                } else {
                    newSlotRect.top -= delta;
                }
            }
            target.parentFrame.updateBounds(newSlotRect, true);
            List<BaseTool> allComponents = canvasView.getAllComponents();
            LayoutHelper.dispatchLayout(allComponents, target, target.parentFrame, bak, newSlotRect);
        } else if (this.shape.lineStyle2 == 7) {
            // 洞口：移动对应角点
            CanvasSlot parentSlot = (CanvasSlot) target.parentFrame;
            RotatableCropShape docOutFrame = parentSlot.getShape().getShape();
            RotatableCropShape docOutFrameBackup = docOutFrame.clone();
            float delta = resultNumber - MiscUtils.parseFloat(sizeText);
            // Each anchorIndex from 0 to 3 moves one corner. Direction 1 moves it in y and any
            // other direction in x. Top corners add delta in y and bottom corners subtract it;
            // left corners add delta in x and right corners subtract it. Any other anchorIndex
            // moves nothing.
            if (this.shape.anchorIndex == 0) {
                if (this.shape.getShape().getDirection() == 1) {
                    docOutFrame.getCornerTopLeft().y += delta;
                } else {
                    docOutFrame.getCornerTopLeft().x += delta;
                }
            } else if (this.shape.anchorIndex == 1) {
                if (this.shape.getShape().getDirection() == 1) {
                    docOutFrame.getCornerTopRight().y += delta;
                } else {
                    docOutFrame.getCornerTopRight().x -= delta;
                }
            } else if (this.shape.anchorIndex == 2) {
                if (this.shape.getShape().getDirection() == 1) {
                    docOutFrame.getCornerBottomLeft().y -= delta;
                } else {
                    docOutFrame.getCornerBottomLeft().x += delta;
                }
            } else if (this.shape.anchorIndex == 3) {
                if (this.shape.getShape().getDirection() == 1) {
                    docOutFrame.getCornerBottomRight().y -= delta;
                } else {
                    docOutFrame.getCornerBottomRight().x -= delta;
                }
            }

            // wasOutOfBounds answers true for a valid saved rect: then restoreState applies the edited
            // corners and the clone from before the edit is passed on. Otherwise saveState copies
            // the unedited live corners back over the edit.
            if (docOutFrame.wasOutOfBounds()) {
                docOutFrame.restoreState();
                dispatchCommand(parentSlot, docOutFrameBackup);
            } else {
                docOutFrame.saveState();
            }
        } else if (this.shape.lineStyle2 == 8) {
            RectF bak = new RectF(target.parentFrame.getBorderRect());
            CanvasSlot parentSlot = (CanvasSlot) target.parentFrame;
            float delta = resultNumber - MiscUtils.parseFloat(sizeText);
            RotatableCropShape docOutFrame = parentSlot.getShape().getShape();
            RotatableCropShape docOutFrameBackup = docOutFrame.clone();
            // 当前尺寸正是边框顶边到该线的距离时，只移动该线
            if (parentSlot.getRect().top - docOutFrame.getTopY() == Float.parseFloat(sizeText)) {
                docOutFrame.setSavedTopY(docOutFrame.getTopY() - delta);
                docOutFrame.restoreState();
                dispatchCommand(parentSlot, docOutFrameBackup);
            } else {
                RectF newSlotRect = new RectF(target.parentFrame.getBorderRect());
                if (this.shape.getShape().getDirection() == 2) {
                    newSlotRect.right += delta;
                } else {
                    newSlotRect.bottom += delta;
                }
                target.parentFrame.updateBounds(newSlotRect, true);
                List<BaseTool> allComponents = canvasView.getAllComponents();
                LayoutHelper.dispatchLayout(allComponents, target, target.parentFrame, bak, newSlotRect);
            }
        } else if (this.shape.lineStyle2 == 9) {
            CanvasSlot parentSlot = (CanvasSlot) target.parentFrame;
            float delta = resultNumber - MiscUtils.parseFloat(sizeText);
            RotatableCropShape docOutFrame = parentSlot.getShape().getShape();
            RotatableCropShape docOutFrameBackup = docOutFrame.clone();

            // This branch uses neither the side nor the unit: the saved bottom becomes bottomY
            // minus delta, and it is applied through restoreState before the command receives the
            // clone taken before the edit.
            docOutFrame.setSavedBottomY(docOutFrame.getBottomY() - delta);

            docOutFrame.restoreState();
            dispatchCommand(parentSlot, docOutFrameBackup);
        } else if (this.shape.lineStyle2 == 3) {
            // A ShapeRing linked frame collapses the parent rectangle onto one line. Example:
            // right 500 and delta 20 on side 1 with direction 2 set both left and right to 520;
            // side 2 puts both at left minus delta.
            if (this.target.linkedFrame instanceof ShapeRing) {
                RectF bak = new RectF(target.parentFrame.getBorderRect());
                RectF newSlotRect = new RectF(target.parentFrame.getBorderRect());
                float delta = resultNumber - MiscUtils.parseFloat(sizeText);
                if (constraint.side == 1) {
                    if (this.shape.getShape().getDirection() == 2) {
                        newSlotRect.left = newSlotRect.right = newSlotRect.right + delta;
                    } else {
                        newSlotRect.top = newSlotRect.bottom = newSlotRect.bottom + delta;
                    }
                } else if (constraint.side == 2) {
                    if (this.shape.getShape().getDirection() == 2) {
                        newSlotRect.right = newSlotRect.left = newSlotRect.left - delta;
                    } else {
                        newSlotRect.bottom = newSlotRect.top = newSlotRect.top - delta;
                    }
                }
                target.parentFrame.updateBounds(newSlotRect, true);
                List<BaseTool> allComponents = canvasView.getAllComponents();
                LayoutHelper.dispatchLayout(allComponents, target, target.parentFrame, bak, newSlotRect);
            } else if (this.target.linkedFrame instanceof ShapeBar) {
                float delta = resultNumber - MiscUtils.parseFloat(sizeText);
                // An empty unit also takes this branch, because "左上".contains("") is true. This
                // branch moves the linked frame; "右" or "下" moves the parent frame at left or top
                // minus delta.
                if ("左上".contains(unit)) {
                    RectF bak = new RectF(target.linkedFrame.getBorderRect());
                    RectF newSlotRect = new RectF(target.linkedFrame.getBorderRect());
                    if (this.shape.getShape().getDirection() == 2) {
                        newSlotRect.left = newSlotRect.right = newSlotRect.right + delta;
                    } else {
                        newSlotRect.top = newSlotRect.bottom = newSlotRect.bottom + delta;
                    }
                    target.linkedFrame.updateBounds(newSlotRect, true);
                    List<BaseTool> allComponents = canvasView.getAllComponents();
                    LayoutHelper.dispatchLayout(allComponents, target, target.linkedFrame, bak, newSlotRect);
                } else if ("右下".contains(unit)) {
                    RectF bak = new RectF(target.parentFrame.getBorderRect());
                    RectF newSlotRect = new RectF(target.parentFrame.getBorderRect());
                    if (this.shape.getShape().getDirection() == 2) {
                        newSlotRect.right = newSlotRect.left = newSlotRect.left - delta;
                    } else {
                        newSlotRect.bottom = newSlotRect.top = newSlotRect.top - delta;
                    }
                    target.parentFrame.updateBounds(newSlotRect, true);
                    List<BaseTool> allComponents = canvasView.getAllComponents();
                    LayoutHelper.dispatchLayout(allComponents, target, target.parentFrame, bak, newSlotRect);
                }
            }
        }
    }

    public int getPosition() {
        return position;
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    public SashData getTarget() {
        return target;
    }

    public String getSizeText() {
        return sizeText;
    }

    @Override
    public DimensionAnnotation createState() {
        return new DimensionAnnotation();
    }

    public void setVisible2(boolean visible2) {
        this.visible2 = visible2;
    }

    /**
     * Positions 1 and 3 set direction 1 and positions 2 and 4 set direction 2. Positions 1 and 2
     * put the annotation outside, 3 and 4 inside. Any other value is stored but leaves the shape
     * as it was.
     */
    public void setPosition(int position) {
        this.position = position;
        EdgeHandleShape me;
        me = shape.getShape();
        if (position == 1) {
            me.setDirection(1);
            me.setInside(false);
        } else if (position == 3) {
            me.setDirection(1);
            me.setInside(true);
        } else if (position == 2) {
            me.setDirection(2);
            me.setInside(false);
        } else if (position == 4) {
            me.setDirection(2);
            me.setInside(true);
        }
    }

    public void setTarget(SashData target) {
        this.target = target;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }

    @Override
    public void drawPreview(Canvas canvas, float worldScale, Matrix viewMatrix, Object... matrixes) {
        shape.setZoom(worldScale);
        onPrepare();
        Paint bounds = shape.getSelectionRect();
        // Selected labels take the shape's stroke colour and others black. The same Paint draws
        // the dimension line, the label line and, at double the shape's stroke width, the tick
        // marks.
        bounds.setColor(selected ? shape.getStrokeColor() : Color.BLACK);
        Path dimLine = shape.buildDimensionLine();
        dimLine.transform(viewMatrix);
        canvas.drawPath(dimLine, bounds);
        Path labelLine = shape.buildLabelPath(sizeText);
        labelLine.transform(viewMatrix);
        canvas.drawPath(labelLine, bounds);
        bounds.setStrokeWidth(shape.getStrokeWidth() * 2.0f);
        Path bottomLines = shape.buildTickMarks();
        bottomLines.transform(viewMatrix);
        canvas.drawPath(bottomLines, bounds);
        Paint keyText = shape.createTextPaint();
        keyText.setStyle(Paint.Style.FILL_AND_STROKE);
        // 文字先画白色描边，再画主色
        Path c = shape.buildTextPath(sizeText, keyText);
        c.transform(viewMatrix);
        keyText.setColor(Color.WHITE);
        // The white stroke is drawn first as a halo at six times the width of the final stroke (3
        // against 1/2 of ConvertUtils.dp2px(1.0f)). Drawing them the other way round would hide the text.
        keyText.setStrokeWidth(ConvertUtils.dp2px(1.0f) * 3.0f);
        canvas.drawTextOnPath(sizeText, c, 0, 0, keyText);
        keyText.setColor(selected ? shape.getStrokeColor() : Color.BLACK);
        keyText.setStrokeWidth(ConvertUtils.dp2px(1.0f) / 2.0f);
        canvas.drawTextOnPath(sizeText, c, 0, 0, keyText);
    }

    @Override
    public boolean hitTest(PointF worldPt) {
        // The path is scaled by the zoom-out matrix, then by the matrix from isValid when that is
        // non-null. The result only counts while the size is selectable.
        Path shapePath = this.shape.getShape().getPath();
        shapePath.transform(this.shape.getZoomOutMatrix());
        if (shape.isValid() != null) {
            shapePath.transform(shape.isValid());
        }
        // selectable is checked after hitPath, so the path is transformed even when the result is
        // false.
        return selectable && hitPath(worldPt, shapePath);
    }


    @Override
    public void drawContent(Canvas canvas) {
        // Unlike drawPreview, this path checks state and does not call onPrepare.
        if (state != 2) return;
        Paint bounds = shape.getSelectionRect();
        bounds.setColor(selected ? shape.getStrokeColor() : Color.BLACK);
        canvas.drawPath(shape.buildDimensionLine(), bounds);
        canvas.drawPath(shape.buildLabelPath(sizeText), bounds);
        bounds.setStrokeWidth(shape.getStrokeWidth() * 2.0f);
        canvas.drawPath(shape.buildTickMarks(), bounds);
        Paint keyText = shape.createTextPaint();
        keyText.setStyle(Paint.Style.FILL_AND_STROKE);
        // 文字先画白色描边，再画主色
        keyText.setColor(Color.WHITE);
        keyText.setStrokeWidth(ConvertUtils.dp2px(1.0f) * 3.0f);
        // This path draws the size text in the shape's own coordinates and builds the text path
        // again for each pass, with keyText at that pass's stroke width.
        canvas.drawTextOnPath(sizeText, shape.buildTextPath(sizeText, keyText), 0, 0, keyText);
        keyText.setColor(selected ? shape.getStrokeColor() : Color.BLACK);
        keyText.setStrokeWidth(ConvertUtils.dp2px(1.0f) / 2.0f);
        canvas.drawTextOnPath(sizeText, shape.buildTextPath(sizeText, keyText), 0, 0, keyText);
    }

    @Override
    public String toString() {
        // Despite their names, end holds the segment start and edge holds its end.
        PointF end = this.shape.getShape().getStart();
        PointF edge = this.shape.getShape().getEnd();

        String id = "";
        if (this.shape.lineStyle2 == 2) {
            id = "wall";
        } else if (this.shape.lineStyle2 == 7) {
            id = "hollow";
        }

        // Direction 1 prints the shared x and the y span, direction 2 prints the shared y and the
        // x span, and any other direction gives a fixed string. The id is empty for every
        // lineStyle2 except 2 and 7.
        if (this.shape.getShape().getDirection() == 1) {
            return "ComponentSize(" + id + " = " + sizeText + "):" +
                    "(x = " + end.x + "; y = " + end.y + "~" + edge.y + ")";
        } else if (this.shape.getShape().getDirection() == 2) {
            return "ComponentSize(" + id + " = " + sizeText + "):" +
                    "(y = " + end.y + "; x = " + end.x + "~" + edge.x + ")";
        }
        return "ComponentSize(斜Deprecated):()";
    }

    @Override
    public void onPrepare() {
        // 尺寸为空或为 0 时按线段长度生成
        if (TextUtils.isEmpty(sizeText) || MiscUtils.parseFloat(sizeText) == 0) {
            PointF end = this.shape.getShape().getStart();
            PointF edge = this.shape.getShape().getEnd();
            // For an axis-aligned segment one difference is zero, so max gives its length.
            // Example: start (10, 20) and end (10, 320) give 300 in y and 0 in x, so the distance
            // is 300. A segment whose end lies before its start gives zero or less.
            float distance = Math.max(edge.y - end.y, edge.x - end.x);
            sizeText = MiscUtils.formatFloatScale(distance, 1);
        }
        // stripZeros runs on every call, including when sizeText was set by the user or by
        // setSizeText.
        sizeText = MiscUtils.stripZeros(sizeText);
    }
}
