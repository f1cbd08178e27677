/*
 * Implements a straight bar that is placed across a door or window part on the drawing canvas. Its
 * geometry is a TwoPointShape inside a TingPathBuilder, and mode 1 lays the bar out vertically
 * while mode 2 lays it out horizontally. The state field drives touch handling: in state 1
 * (placement), ACTION_DOWN attaches the bar to the part under the finger and ACTION_MOVE slides
 * it; state 2 means placed, and state 3 means a selected bar is being dragged. ACTION_UP in state
 * 1 or 3 calls restorePoints, switches to state 2 and hands a geometry copy to sendCommand. The
 * text field stores the host part's uniqueId, and while it is set, drawContent and drawPreview
 * skip the body drawing.
 */
package ui.component;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;

import app.crop.TwoPointShape;
import app.finder.SashData;
import app.finder.SashQuery;
import app.frame.DoorShape;
import app.frame.FrameShape;
import app.frame.SashLayout;
import app.frame.TingPathBuilder;

import com.veldator.design.base.data.CommonData;

import java.util.List;

public class ComponentPillar extends BaseTool<TingPathBuilder> implements ChartElement, Editable, ShapeBar {

    public boolean horizontalFlag = false;
    public boolean verticalFlag = false;
    public boolean flagged = false;
    public ComponentBorder target = null;


    public String text = "";// 所属部件的 uniqueId，空表示未关联

    @Override
    public boolean isLeftCutoff() {
        return shape.getLeftCutoff();
    }

    @Override
    public boolean isInteractive() {
        return true;
    }


    @Override
    public ComponentPillar clone() {
        return (ComponentPillar) super.clone();
    }

    public ComponentBorder getTarget() {
        return target;
    }

    public ComponentPillar() {
        // zOrder 257 is one more than ComponentPlank's 256.
        zOrder = 257;
    }


    @Override
    public void drawPreview(Canvas canvas, float zoom, Matrix originMatrix, Object... par) {

        // Zoom is set on the builder before any path is built, so every path below uses this
        // preview's scale.
        shape.setZoom(zoom);
        // 将空间对象转换成路径
        ComponentBorder object = (ComponentBorder) par[0];
        // par[0] must be the ComponentBorder the bar sits in; unlike drawPreviewSplit, there is no
        // length or null fallback here.
        Path colPath = shape.buildTingPath(object);

        // Only the body path is moved by originMatrix; the center line and join path below are
        // drawn in their own coordinates.
        colPath.transform(originMatrix);

        // 无文字时才绘制
        if (!hasText()) {
            // 填充底色背景
            canvas.drawPath(colPath, shape.createFillPaint());
            // 绘制柱子轮廓
            canvas.drawPath(colPath, shape.createOutlinePaint());
            // 中线路径（不受变换影响）
            Path line = shape.buildCenterLine();
            // 绘制柱子中线
            canvas.drawPath(line, shape.createLinePaint());
            // The join path is built against the same frame object as the body and is stroked with
            // the border paint.
            canvas.drawPath(shape.buildTingJoinPath(object), shape.createBorderPaint());

        }


    }

    /**
     * 生成路径左右半边图形
     */
    public final Path mirrorHalf(Path originPath, int par) {
        // Keeps one half of originPath. REVERSE_DIFFERENCE leaves originPath minus the rectangle,
        // so the half under the rectangle is removed. For bounds 0..100 and par 1, the rectangle
        // spans 50..100 and the left half 0..50 remains; any other par covers 0..50 and the right
        // half remains.
        Path finalPath;// 正式绘图路径

        RectF placeholderBounds = shape.getPathBounds(originPath);

        // 创建额外矩形
        RectF extraBounds = new RectF(placeholderBounds);

        // 根据标志位，调整矩形的边界
        if (par == 1) {
            // 移动左侧边界
            extraBounds.left += (placeholderBounds.width() / 2f);
        } else {
            // 移动右侧边界
            extraBounds.right -= (placeholderBounds.width() / 2f);
        }

        // 创建正式路径
        finalPath = new Path();
        // 添加额外矩形
        finalPath.addRect(extraBounds, Path.Direction.CW);

        // 从原路径中减去额外矩形
        finalPath.op(originPath, Path.Op.REVERSE_DIFFERENCE);
        return finalPath;
    }

    @Override
    public TingPathBuilder createState() {
        return new TingPathBuilder();
    }

    public boolean isHorizontalFlag() {
        return horizontalFlag;
    }

    public boolean isVerticalFlag() {
        return verticalFlag;
    }

    public boolean hasText() {
        // TextUtils.isEmpty treats both null and "" as no text, so either value counts as not
        // linked to a part.
        return !TextUtils.isEmpty(text);
    }

    /**
     * Decides whether a bar may go on the component under the touch point. A null component gives
     * false. For glass, the result is false only when the bar is horizontal (mode 2) and the point
     * is above the glass's anchor. For a sash, the result is false for a vertical bar, or when the
     * class read from leafCount or flagCode is neither 推拉门 nor 平开门. Any other component type
     * passes.
     */
    public final boolean isDoorOrWindow(BaseTool<?> componentSelected, PointF mouse) {
        if (componentSelected == null) {// null
            return false;
        } else if (componentSelected instanceof ComponentGlass) {
            if (shape.getGeometry().getMode() == 2
                    && (((ComponentGlass) componentSelected).isAboveAnchor(mouse))) {
                return false;
            }
        } else if (componentSelected instanceof ComponentSash || componentSelected instanceof DSashComponent) {
            if (shape.getGeometry().getMode() == 1) {
                return false;
            }
            int windowClass;
            if (componentSelected instanceof ComponentSash) {
                windowClass = (((DoorShape) ((ComponentSash) componentSelected).getShape()).leafCount);
            } else {
                windowClass = (((SashLayout) ((DSashComponent) componentSelected).getShape()).flagCode);
            }
            if (windowClass != CommonData.WindowClass.推拉门.value && windowClass != CommonData.WindowClass.平开门.value) {
                return false;
            }
        }

        return true;
    }


    public boolean isFlagged() {
        return flagged;
    }

    @Override
    public RectF getSelectionRect() {
        // The selection rectangle is the geometry's own rect, not the built path's bounds.
        return this.shape.getGeometry().getRect();
    }

    @Override
    public Matrix getMatrix() {
        return this.shape.getMatrix();
    }

    public void setTarget(ComponentBorder target) {
        this.target = target;
    }

    public void setVerticalFlag(boolean verticalFlag) {
        this.verticalFlag = verticalFlag;
    }

    public void setHorizontalFlag(boolean horizontalFlag) {
        this.horizontalFlag = horizontalFlag;
    }

    /**
     * Maps leftCut to the builder's left cutoff and rightCut to its right cutoff, whatever the
     * bar's mode.
     */
    public void setEdgeFlags(boolean leftCut, boolean rightCut) {
        this.shape.setLeftCutoff(leftCut);
        this.shape.setRightCutoff(rightCut);
    }

    @Override
    public RectF getBounds() {
        return this.shape.getGeometry().getCropRect();
    }

    @Override
    public float getTop() {
        return this.shape.getGeometry().getRect().top;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /** False for a frame edge line on a side the frame's hole type leaves open. */
    public boolean sealed = true;

    public void setSealed(boolean sealed) {
        this.sealed = sealed;
    }

    // 点是否在柱子内部
    @Override
    public boolean hitTest(PointF point) {
        if (visible) {
            // The path is rebuilt against the canvas slot on every call; an invisible bar never
            // reports a hit.
            Path pillarPath = shape.buildTingPath(getCanvasSlot());
            return hitPath(point, pillarPath);
        }
        return false;
    }

    @Override
    public boolean isValid() {
        // A bar still being placed (state 1) reports invalid; placed (2) and dragging (3) bars
        // report valid.
        return state != 1;
    }

    @Override
    public boolean hasText2() {
        return hasText();
    }


    @Override
    public void setBounds(RectF rect, boolean z) {
        TwoPointShape twoPointShape = shape.getGeometry();
        // The clone is taken before any change, so when z is true the posted command carries the
        // geometry as it was before this call.
        final TwoPointShape twoPointShape2 = (TwoPointShape) twoPointShape.clone();
        // Only the axis the bar spans is copied: a horizontal bar (mode 2) takes rect.top and
        // rect.bottom as the y of its ends, and any other mode takes rect.left and rect.right as
        // the x of its ends.
        if (this.shape.getGeometry().getMode() == 2) {
            twoPointShape.getDisplayStart().y = rect.top;
            twoPointShape.getDisplayEnd().y = rect.bottom;
        } else {
            twoPointShape.getDisplayStart().x = rect.left;
            twoPointShape.getDisplayEnd().x = rect.right;
        }

        twoPointShape.restorePoints();
        if (z) {
            postCommand(twoPointShape2);
        }
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public Path getPath() {
        return shape.buildTingPath(getCanvasSlot());
    }

    @Override
    public void remove() {
        // Cancels any edit first, then drops the link to the host part.
        this.cancelEdit();
        text = "";
    }

    @Override
    public List<PointF> getAnchorPoints() {
        TwoPointShape twoPointShape = shape.getGeometry();
        // Exactly one anchor is returned, and only one coordinate carries meaning. A horizontal
        // bar gives (0, top); otherwise the anchor is (left, 0).
        if (twoPointShape.getMode() == 2) {
            return ListWrapperTwo.wrapInList(new PointF(0, twoPointShape.getRect().top));
        } else {
            return ListWrapperThree.wrapInList(new PointF(twoPointShape.getRect().left, 0));
        }
    }

    @Override
    public void drawPreviewSplit(Canvas canvas, float zoom, Matrix originMatrix, Object... par) {
        this.shape.setZoom(zoom);
        ComponentBorder object;

        // par[0] is optional here: a missing or null first argument falls back to the canvas slot.
        if (par.length > 0) {
            Object o = par[0];
            if (o != null) {
                object = (ComponentBorder) o;
            } else {
                object = this.getCanvasSlot();
            }
        } else {
            object = this.getCanvasSlot();
        }
        // 将空间对象转换成路径
        Path colPath = shape.buildTingPath(object);
        // 撤销自身矩阵后再应用预览矩阵
        colPath = shape.transformPath(shape.invertMatrix(shape.getMatrix()), colPath);
        // The bar's own matrix is inverted out first, so that originMatrix alone places the path
        // on the preview canvas.
        colPath = shape.transformPath(originMatrix, colPath);

        // par[1] picks a half through mirrorHalf: null or 0 draws the whole bar, 1 keeps the left
        // half, and any other integer keeps the right half. Its toString must parse as an int, or
        // Integer.parseInt throws NumberFormatException.
        if (par.length > 1) {
            Object o = par[1];
            if (o != null) {

                if (Integer.parseInt(o.toString()) != 0) {
                    colPath = mirrorHalf(colPath, Integer.parseInt(par[1].toString()));
                }

            }

        }


        // 填充底色背景
        canvas.drawPath(colPath, shape.createFillPaint());
        // 绘制柱子轮廓
        canvas.drawPath(colPath, this.shape.createOutlinePaint());

        // The center line goes through the same undo-then-apply matrix steps as the body, but
        // mirrorHalf does not halve it.
        Path line = this.shape.buildCenterLine();
        line = shape.transformPath(shape.invertMatrix(shape.getMatrix()), line);
        // 绘制柱子中线
        canvas.drawPath(shape.transformPath(originMatrix, line), shape.createLinePaint());

    }


    @Override
    public void drawContent(Canvas canvas) {
        // During placement only the frame outline is drawn, with the accent paint, and nothing at
        // all appears until the geometry reports isOrdered.
        if (state == 1) {
            if (!shape.getGeometry().isOrdered()) {
                return;
            }
            Path path = shape.buildFrameOutline();
            // 绘制路径
            canvas.drawPath(path, shape.createAccentPaint());
        } else if (state == 2) {
            // In the placed state the body is drawn only when the bar is unlinked, but the
            // selection stroke is drawn whenever the bar is selected, text or not.
            ComponentBorder component = getCanvasSlot();
            Path colPath = shape.buildTingPath(component);
            // 无文字时才绘制
            if (!hasText()) {
                // 填充底色背景
                canvas.drawPath(colPath, shape.createFillPaint());
                // 绘制柱子轮廓
                canvas.drawPath(colPath, shape.createOutlinePaint());
                // 中线路径（不受变换影响）
                Path line = shape.buildCenterLine();
                // 绘制柱子中线
                canvas.drawPath(line, shape.createLinePaint());
                canvas.drawPath(shape.buildTingJoinPath(component), shape.createBorderPaint());

            }
            if (selected) {
                // 绘制选中状态
                canvas.drawPath(colPath, shape.createStrokeColorPaint());
            }
        } else if (state == 3) {
            // While dragging, the body (when unlinked) is drawn first and the ordered frame
            // outline is painted over it.
            if (!hasText()) {
                ComponentBorder component = getCanvasSlot();
                Path colPath = shape.buildTingPath(component);
                // 填充底色背景
                canvas.drawPath(colPath, shape.createFillPaint());
                // 绘制柱子轮廓
                canvas.drawPath(colPath, shape.createOutlinePaint());
                // 中线路径（不受变换影响）
                Path line = shape.buildCenterLine();
                // 绘制柱子中线
                canvas.drawPath(line, shape.createLinePaint());
                canvas.drawPath(shape.buildTingJoinPath(component), shape.createBorderPaint());

            }
            if (shape.getGeometry().isOrdered()) {
                canvas.drawPath(shape.buildFrameOutline(), shape.createAccentPaint());
            }
        }
    }

    @Override
    public String toString() {
        RectF bounds = this.shape.getGeometry().getRect();

        // Mode 1 prints x with a y range, mode 2 prints y with an x range, and any other mode
        // prints an empty placeholder.
        if (this.shape.getGeometry().getMode() == 1) {// 竖着的
            return "ComponentPillar(竖):(x = " + bounds.left + "; y = " + bounds.top + "~" + bounds.bottom + ")";

        } else if (this.shape.getGeometry().getMode() == 2) {// 横着的
            return "ComponentPillar(横):(y = " + bounds.top + "; x = " + bounds.left + "~" + bounds.right + ")";
        }
        return "ComponentPillar(斜Deprecated):" + "()";
    }

    @Override
    public boolean isRightCutoff() {
        return shape.getRightCutoff();
    }

    @Override
    public void onPrepare() {
        // Runs only when a canvas slot exists and its handle is selected. computeJoinFlags returns
        // bit flags, and 0 leaves firstFlag unchanged. The bits are tested from 8 down, so the
        // highest set bit wins: pos 6 (4|2) takes the 4 branch. Vertical bars take the 竖 values
        // and horizontal bars the 横 values.
        ComponentBorder canvasSlot = getCanvasSlot();
        if (canvasSlot != null) {
            if (canvasSlot.getShape().getGeometry().isHandleSelected()) {
                int pos = shape.computeJoinFlags(canvasSlot);
                if (pos == 0) {
                    return;
                }
                TwoPointShape twoPointShape = this.shape.getGeometry();

                // 按连接标志位设置梃的缺角类型
                if ((pos & 8) == 8) {
                    ((TingPathBuilder) this.shape).firstFlag = (twoPointShape.getMode() == 1 ? CommonData.TingQueJiaoType.下左竖 : CommonData.TingQueJiaoType.下右横).value;
                } else if ((pos & 4) == 4) {
                    ((TingPathBuilder) this.shape).firstFlag = (twoPointShape.getMode() == 1 ? CommonData.TingQueJiaoType.下右竖 : CommonData.TingQueJiaoType.上右横).value;
                } else if ((pos & 2) == 2) {
                    ((TingPathBuilder) this.shape).firstFlag = (twoPointShape.getMode() == 1 ? CommonData.TingQueJiaoType.上左竖 : CommonData.TingQueJiaoType.下左横).value;
                } else if ((pos & 1) == 1) {
                    ((TingPathBuilder) this.shape).firstFlag = (twoPointShape.getMode() == 1 ? CommonData.TingQueJiaoType.上右竖 : CommonData.TingQueJiaoType.上左横).value;
                }
            }
        }
    }

    @Override
    public int getKind() {
        // Kind 1 tells pillars apart from planks, which return 2.
        return 1;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The state stays 1 after this down event, so the following ACTION_MOVE events
                // keep sliding the bar until ACTION_UP settles it.
                if (state == 1) {// 放置中
                    PointF pointF = new PointF(event.getX(), event.getY());
                    BaseTool componentSelected = this.canvasView.findComponentAt(pointF);
                    if (!isDoorOrWindow(componentSelected, pointF)) {// 不可添加柱子
                        this.cancelEdit();// 取消操作

                    } else {
                        ((TingPathBuilder) this.shape).titleText = componentSelected.getName();

                        ComponentPillar finalPillar = this;
                        // Finds the ComponentBorder whose uuid equals the host name just stored in
                        // titleText. Its series WindowClass then sets frameType for 平开窗, or
                        // tlcType and chuizhiFlag for 推拉窗.
                        FrameShape frame = (FrameShape) SashQuery.findFirstPart(this.canvasView.getAllComponents(), ComponentBorder.class, object -> object.uuid.equals(((TingPathBuilder) finalPillar.shape).titleText));

                        int windowClass = frame.series.WindowClass;
                        if (windowClass == CommonData.WindowClass.平开窗.value) {
                            ((TingPathBuilder) this.shape).frameType = CommonData.TingFrameType.中柱.value;
                        }
                        if (windowClass == CommonData.WindowClass.推拉窗.value) {// 如果是推拉窗，设置普通中柱
                            this.shape.tlcType = CommonData.TLCType.普通中柱.value;
                            this.shape.chuizhiFlag = false;

                        }

                        TwoPointShape twoPointShape = this.shape.getGeometry();

                        // The host's bounds, requested for the vertical or horizontal case by mode
                        // == 1, become the bar's rectangle before the touch point fixes its
                        // position across it.
                        RectF polygonShape = componentSelected.getShapeBounds(this.shape.getGeometry().getMode() == 1);
                        twoPointShape.applyRect(polygonShape);
                        this.setName(componentSelected.getName());
                        // When the host carries a matrix, the bar adopts it, and the touch point
                        // is mapped back through its inverse so it matches the bar's untransformed
                        // coordinates.
                        if (componentSelected.getShape().getMatrix() != null) {
                            this.transform2(componentSelected.getShape().getMatrix());

                            // 点也需要撤销该矩阵
                            pointF = shape.transformPoint(shape.invertMatrix(this.shape.getMatrix()), pointF);
                        }

                        // 整数坐标点
                        pointF = snapPoint(shape.transformPoint(this.shape.getZoomInMatrix(), pointF));

                        // A horizontal bar spans the host's left to right at the touch y and takes
                        // the host's left and right flags as cutoffs. A vertical bar spans top to
                        // bottom at the touch x and maps the host's top and bottom flags onto the
                        // left and right cutoffs. The int casts truncate, so 12.7 becomes 12.
                        if (twoPointShape.getMode() == 2) {
                            twoPointShape.setDisplayStart(new PointF(polygonShape.left, (int) pointF.y));
                            twoPointShape.setDisplayEnd(new PointF(polygonShape.right, (int) pointF.y));
                            this.shape.setLeftCutoff(componentSelected.getShape().getLeft());
                            this.shape.setRightCutoff(componentSelected.getShape().getRight());
                        } else if (twoPointShape.getMode() == 1) {
                            twoPointShape.setDisplayStart(new PointF((int) pointF.x, polygonShape.top));
                            twoPointShape.setDisplayEnd(new PointF((int) pointF.x, polygonShape.bottom));
                            this.shape.setLeftCutoff(componentSelected.getShape().getTop());
                            this.shape.setRightCutoff(componentSelected.getShape().getBottom());
                        }

                        // The host receives the bar at the snapped point, and the host's uniqueId
                        // goes into text, which from then on keeps the body from being drawn.
                        if (componentSelected instanceof ComponentSash) {
                            ((ComponentSash) componentSelected).addSash(this, pointF);
                            // 给目标标记

                            this.setText(componentSelected.uniqueId);
                        } else if (componentSelected instanceof DSashComponent) {
                            ((DSashComponent) componentSelected).placeSashOnLeft(this, pointF);
                            // 给目标标记

                            this.setText(componentSelected.uniqueId);
                        }

                    }
                } else if (state == 2) {
                    // Touching a selected, placed bar starts dragging (state 3) and resets the
                    // geometry to canvasView's drag rectangle.
                    if (this.selected) {
                        this.state = 3;// 拖动状态
                        // 初始化矩形
                        RectF rect = canvasView.getDragRect(this);

                        this.shape.getGeometry().applyRect(rect);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:

                // The screen point is mapped through the zoom-in matrix, and the bar moves only
                // while that point is inside its bounds. Only the coordinate across the bar
                // changes: y for horizontal, x for vertical.
                if (state == 1 || state == 3) {// 刷新柱子的位置

                    TwoPointShape twoPointShape = this.shape.getGeometry();

                    PointF antPoint = new PointF(event.getX(), event.getY());

                    antPoint = this.shape.transformPoint(this.shape.getZoomInMatrix(), antPoint);

                    if (isInsideBounds(antPoint)) {
                        // 整数坐标点
                        PointF pointF = snapPoint(antPoint);
                        if (twoPointShape.getMode() == 2) {
                            twoPointShape.getDisplayStart().y = ((int) pointF.y);
                            twoPointShape.getDisplayEnd().y = ((int) pointF.y);
                        } else if (twoPointShape.getMode() == 1) {
                            twoPointShape.getDisplayStart().x = ((int) pointF.x);
                            twoPointShape.getDisplayEnd().x = ((int) pointF.x);
                        }
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
                if (state == 1 || state == 3) {// 放置完成
                    // The copy is taken before restorePoints runs. A newly added bar also gets a
                    // redraw posted to run after this event; the bar then becomes placed, and the
                    // copy goes to sendCommand.
                    TwoPointShape shapeCopy = (TwoPointShape) this.shape.getGeometry().clone();

                    this.shape.getGeometry().restorePoints();
                    if (state == 1) {// 添加
                        this.canvasView.post(() -> {
                            this.redrawLater();
                        });
                    }
                    this.state = 2;

                    this.sendCommand(shapeCopy);
                }
                break;

        }
        // The view is invalidated after every action, including ones that changed nothing.
        invalidateView();
    }

    @Override
    public void applyBounds(RectF bounds, boolean left, boolean right, boolean top, boolean bottom) {
        TwoPointShape twoPointShape = this.shape.getGeometry();

        shape.setLeftCutoff(left);
        shape.setRightCutoff(top);

        twoPointShape.getDisplayStart().x = bounds.left;
        twoPointShape.getDisplayEnd().x = bounds.right;

        if (state == 2) {
            twoPointShape.restorePoints();
        }

    }

    private void redrawLater() {
        // Reached only through canvasView.post, so notifyStateChange runs after the current touch
        // event finishes.
        notifyStateChange(true);
    }

    @Override
    public List<SashData> getHandles() {
        PointF startPoint;
        // Exactly one handle is returned, with code 3 for a horizontal bar and 4 otherwise. It
        // starts at a new PointF copied from the end point, so moving the handle point does not
        // move the geometry.
        SashData orderEntity = new SashData(this, this.shape.getGeometry().getMode() == 2 ? 3 : 4, 3);
        startPoint = new PointF(shape.getGeometry().getEndPoint().x, shape.getGeometry().getEndPoint().y);
        orderEntity.startPoint = startPoint;
        return ListWrapperOne.wrapInList(orderEntity);
    }

    public ComponentPillar(int mode) {
        // Chains to the default constructor so zOrder is set before the mode is applied.
        this();
        shape.getGeometry().setMode(mode);
    }
}
