/*
 * Implements a plank component that covers a whole door or window part on the canvas, with its
 * rectangle and edge flags held in a PlankShape. Unlike ComponentPillar, it has no move phase. A
 * single ACTION_DOWN in state 1 either cancels, or copies the host's rectangle and edge flags,
 * switches straight to state 2, registers with the host and sends the previous geometry through
 * sendCommand. The next ACTION_UP then posts a redraw. drawContent paints only in state 2, and the
 * text field, holding the host's uniqueId, suppresses the body while set.
 */
package ui.component;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;

import app.crop.SimpleRectShape;
import app.frame.DoorShape;
import app.frame.PlankShape;
import app.frame.SashLayout;

import com.veldator.design.base.data.CommonData;

public class ComponentPlank extends BaseTool<PlankShape> implements ChartElement {


    /**
     * Set only by a successful placement touch and cleared by the next ACTION_UP; it limits the
     * posted redraw to that one release.
     */
    public boolean dragging;// 拖动状态标志

    public String text = "";// 所属部件的 uniqueId，空表示未关联


    {
        // The instance initializer runs before any constructor body; 256 is one below
        // ComponentPillar's 257.
        zOrder = 256;
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    /**
     * 生成路径左右半边图形
     */
    public final Path mirrorHalf(Path originPath, int par) {
        // Same halving as ComponentPillar.mirrorHalf. For bounds 0..100, par 1 subtracts 50..100
        // and keeps the left half; any other value keeps the right half.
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
    public PlankShape createState() {
        return new PlankShape();
    }

    public boolean hasText() {
        // Both null and "" count as no linked part.
        return !TextUtils.isEmpty(text);
    }

    @Override
    public void drawPreview(Canvas canvas, float zoom, Matrix originMatrix, Object... par) {
        // 获取路径
        this.shape.setZoom(zoom);
        // par[0] must be the ComponentBorder holding the plank; this method has no fallback for a
        // missing argument.
        ComponentBorder object = (ComponentBorder) par[0];
        Path bandPath = shape.buildPlankPath(object);
        bandPath.transform(originMatrix);
        // 无文字时才绘制
        if (!hasText()) {
            // 填充颜色
            canvas.drawPath(bandPath, this.shape.createFillPaint());
            // 绘制轮廓
            canvas.drawPath(bandPath, this.shape.createOutlinePaint());
            // The base path is built in its own coordinates and moved by originMatrix separately
            // from the body path.
            canvas.drawPath(shape.transformPath(originMatrix, shape.buildBasePath()), this.shape.createOutlinePaint());
        }

        // The selection stroke is drawn even when the body was skipped for a linked plank.
        if(selected) {// 绘制选中
            canvas.drawPath(bandPath, this.shape.createStrokeColorPaint());
        }
    }

    /**
     * Follows the same rules as ComponentPillar.isDoorOrWindow without the mode checks. Glass is
     * refused whenever the point is above its anchor, and a sash is refused only when its class is
     * neither 推拉门 nor 平开门.
     */
    public final boolean isPlacementAllowed(BaseTool<?> componentSelected, PointF point) {
        if (componentSelected == null) {
            return false;
        } else if (componentSelected instanceof ComponentGlass) {
            if (((ComponentGlass) componentSelected).isAboveAnchor(point)) {
                return false;
            }
        } else if (componentSelected instanceof ComponentSash || componentSelected instanceof DSashComponent) {
            int windowClass;
            if (componentSelected instanceof ComponentSash) {
                windowClass = ((DoorShape) ((ComponentSash) componentSelected).getShape()).leafCount;
            } else {
                windowClass = ((SashLayout) ((DSashComponent) componentSelected).getShape()).flagCode;
            }
            if (windowClass != CommonData.WindowClass.推拉门.value && windowClass != CommonData.WindowClass.平开门.value) {
                return false;
            }
        }

        return true;
    }

    @Override
    public RectF getSelectionRect() {
        return this.shape.getGeometry().getRect();
    }

    @Override
    public float getTop() {
        return this.shape.getGeometry().getRect().top;

    }

    @Override
    public boolean hitTest(PointF point) {
        if (visible) {
            // Hit testing uses buildPlankOutline, not the slot-based plank path that drawing uses.
            Path bandPath = getShape().buildPlankOutline();
            return hitPath(point, bandPath);
        }
        return false;
    }

    @Override
    public boolean isValid() {
        // A plank always reports valid, since it never waits in a placement state after its first
        // touch.
        return true;
    }

    @Override
    public boolean hasText2() {
        return hasText();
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
        return shape.buildPlankOutline();
    }

    @Override
    public void remove() {
        this.cancelEdit();
        text = "";
    }

    @Override
    public void drawPreviewSplit(Canvas canvas, float zoom, Matrix originMatrix, Object... par) {

        this.shape.setZoom(zoom);
        ComponentBorder object;

        // A missing or null par[0] falls back to the canvas slot.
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
        Path colPath = shape.buildPlankPath(object);
        // 撤销自身矩阵后再应用预览矩阵
        colPath = shape.transformPath(shape.invertMatrix(shape.getMatrix()), colPath);
        // The plank's own matrix is inverted out, so originMatrix alone places the preview path.
        colPath = shape.transformPath(originMatrix, colPath);

        // A par[1] of null or 0 draws the whole plank; any other value must parse as an int and
        // selects a half through mirrorHalf. Text that does not parse throws
        // NumberFormatException.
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
        // 绘制轮廓
        canvas.drawPath(colPath, this.shape.createOutlinePaint());

        // The base path undergoes the same matrix steps as the body before it is clipped to the
        // possibly halved plank.
        Path line = shape.buildBasePath();
        line = shape.transformPath(shape.invertMatrix(shape.getMatrix()), line);


        Path line2 = shape.transformPath(originMatrix, line);
        // The base line is cut to the (halved) plank by a clip: mirrorHalf's Path.op keeps areas
        // only, and would drop the open lines.
        canvas.save();
        canvas.clipPath(colPath);
        // 绘制轮廓
        canvas.drawPath(line2, this.shape.createOutlinePaint());
        canvas.restore();
    }

    @Override
    public void drawContent(Canvas canvas) {
        // Only a placed plank (state 2) draws anything; the other states draw nothing.
        if (state == 2) {
            ComponentBorder component = getCanvasSlot();
            Path colPath = shape.buildPlankPath(component);
            // 无文字时才绘制
            if (!hasText()) {
                // 填充底色背景
                canvas.drawPath(colPath, shape.createFillPaint());
                // 绘制轮廓
                canvas.drawPath(colPath, shape.createOutlinePaint());
                canvas.drawPath(shape.buildBasePath(), shape.createOutlinePaint());

            }
            if (selected) {
                // 绘制选中状态
                canvas.drawPath(colPath, shape.createStrokeColorPaint());
            }

        }
    }

    @Override
    public String toString() {
        RectF bounds = this.shape.getGeometry().getRect();
        return "ComponentPlank:(" + bounds.left + ", " + bounds.top + ", " + bounds.right + ", " + bounds.bottom + ")";
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public int getKind() {
        // Kind 2 separates planks from pillars, which return 1.
        return 2;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Placement happens in one step: an allowed touch copies the host's geometry, and any
            // other touch cancels the edit.
            if (state == 1) {
                PointF downPoint = new PointF(event.getX(), event.getY());
                BaseTool componentSelected = canvasView.findComponentAt(downPoint);

                if (!isPlacementAllowed(componentSelected, downPoint)) {
                    cancelEdit();
                } else {
                    setName(componentSelected.getName());
                    if (componentSelected.getShape().getMatrix() != null) {
                        this.transform2(componentSelected.getShape().getMatrix());

                        // 点也需要撤销该矩阵
                        downPoint = shape.transformPoint(shape.invertMatrix(this.shape.getMatrix()), downPoint);
                    }
                    // The point is mapped through the zoom-in matrix but, unlike ComponentPillar,
                    // is not snapped to whole numbers before it is handed to the host.
                    PointF point = shape.transformPoint(this.shape.getZoomInMatrix(), downPoint);

                    RectF polygonShape = componentSelected.getShape().getGeometry().getRect();

                    SimpleRectShape rectShape = this.shape.getGeometry();
                    // The clone is taken before the rectangle is overwritten, so sendCommand
                    // receives the geometry the plank had before placement.
                    SimpleRectShape poolRect = (SimpleRectShape) this.shape.getGeometry().clone();
                    rectShape.setTopLeft(new PointF(polygonShape.left, polygonShape.top));
                    rectShape.setBottomRight(new PointF(polygonShape.right, polygonShape.bottom));
                    // The host's four edge flags are copied one-to-one, so the plank's edges match
                    // the part it covers.
                    this.shape.setLeft(componentSelected.shape.getLeft());
                    this.shape.setRight(componentSelected.shape.getRight());
                    this.shape.setTop(componentSelected.shape.getTop());
                    this.shape.setBottom(componentSelected.shape.getBottom());

                    // The plank goes straight to placed; ACTION_MOVE is ignored and ACTION_UP only
                    // posts the redraw.
                    state = 2;
                    dragging = true;// 记录拖动标记


                    if (componentSelected instanceof ComponentSash) {
                        ((ComponentSash) componentSelected).addSash(this, point);
                        // 给目标标记
                        this.setText(componentSelected.uniqueId);
                    } else if (componentSelected instanceof DSashComponent) {
                        ((DSashComponent) componentSelected).placeSashOnLeft(this, point);
                        // 给目标标记
                        this.setText(componentSelected.uniqueId);
                    }

                    this.sendCommand(poolRect);


                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (dragging) {// 结束拖动
                this.canvasView.post(() -> {
                    this.redrawLater();
                });
                dragging = false;
            }
        }
        invalidateView();
    }

    private void redrawLater() {
        notifyStateChange(true);
    }

    @Override
    public void applyBounds(RectF bounds, boolean left, boolean top, boolean right, boolean bottom) {
        // Each flag goes to the setter of the same name, following this signature's left, top,
        // right, bottom order. Unlike ComponentPillar, the rectangle is applied in every state.
        SimpleRectShape rectShape = this.shape.getGeometry();
        this.shape.setTop(top);
        this.shape.setLeft(left);
        this.shape.setRight(right);
        this.shape.setBottom(bottom);
        rectShape.applyRect(bounds);
    }

}
