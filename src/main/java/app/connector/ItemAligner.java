/*
 * Positions clickable parts one after another, chaining each to a neighbour it touches and giving
 * it a skew and vertical shift. alignAll clears the clickables and sorts them by left edge.
 * pickNearest takes the next part touching the one placed before. placeAfter builds its matrix and
 * copies it to same-named non-clickable tools and nearby path tools. Placement order matters,
 * because each part's shift is read through the matrix already set on the part before it.
 */
package app.connector;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import app.frame.BaseShape;

import ui.component.BaseTool;
import ui.component.PathTool;
import ui.component.SplicingComponent;

import ui.component.Clickable;

import io.reactivex.rxjava3.core.Observable;

/**
 * 零件放置对齐：按顺序确定可点击元件的位置，并设置斜切与平移变换矩阵。
 */
public class ItemAligner {

    /**
     * 按左边界排序所有 Clickable 元件，依次找出相接的元件并设置其变换矩阵。
     * @param tools 所有参与排版的元件
     */
    public static void alignAll(List<BaseTool> tools) {
        // 收集可点击元件，清除其矩阵并按左边界排序
        List<Clickable> clickables = Observable.fromIterable(tools)
                .ofType(Clickable.class)
                .doAfterNext((Clickable item) -> ((BaseTool) item).transform2(null))
                .toSortedList((o1, o2) -> Float.compare(o1.getBounds().left, o2.getBounds().left))
                .blockingGet();
        Clickable[] pair;
        Clickable previous = null;
        // The loop ends once the list is empty; pair[1] is null only then, because pickNearest
        // otherwise falls back to the first remaining element. The first pass leaves its element
        // in the list, and later passes remove one element each.
        while (clickables.size() > 0) {
            // 找出与 previous 相接的下一个元件
            pair = ItemAligner.pickNearest(clickables, previous);
            if (pair[1] == null) {
                break;
            }
            ItemAligner.placeAfter(tools, pair[0], pair[1]);
            previous = pair[1];
        }
    }

    /**
     * 从 clickables 中取出与 previous 相接的下一个元件。
     * @param clickables 待处理的元件
     * @param previous   上一个处理的元件
     * @return [previous, 下一个元件]；previous 为空或没有相接元件时第一项为 null，列表为空时两项均为 null
     */
    public static Clickable[] pickNearest(List<Clickable> clickables, Clickable previous) {
        Clickable[] onePart = new Clickable[2];
        if (clickables.size() == 0) {
            return onePart;
        }
        // previous 为空时取第一个（不移除）
        if (previous == null) {
            onePart[1] = clickables.get(0);
        } else {
            // 筛选与 previous 相接的元件
            List<Clickable> listFit = Observable.fromIterable(clickables).filter((c) -> isTouchingEdge(previous, c)).toList().blockingGet();
            // When nothing touches previous, the leftmost remaining element is taken and
            // onePart[0] stays null. placeAfter then gives it no shift from a neighbour.
            if (listFit.size() == 0) {
                // 没有相接元件，取第一个
                onePart[1] = clickables.get(0);
            } else {
                onePart[0] = previous;
                onePart[1] = listFit.get(0);
            }
            if (onePart[1] != null) {
                clickables.remove(onePart[1]);
            }
        }
        return onePart;
    }

    /**
     * 判断两个元件的位置关系是否为 3。
     * @param one 起点
     * @param that 终点
     * @return true 表示相接
     */
    public static boolean isTouchingEdge(Clickable one, Clickable that) {
        int relation = GeometryUtil.relationOf(one.getBounds(), that.getBounds());
        return relation == 3;
    }

    /**
     * 为 that 计算斜切与平移矩阵，并同步到同名的非可点击元件和位置相关的路径元件。
     * @param tools   所有元件
     * @param one     上一个元件，可为 null
     * @param that    当前放置的元件
     */
    public static void placeAfter(List<BaseTool> tools, Clickable one, Clickable that) {
        if (tools.size() == 0) {
            return;
        }
        // The first tool's shape only supplies the zoom-out matrix and the transform helpers; the
        // bounds are converted with it.
        BaseShape baseShape = ((BaseShape) (tools.get(0).getShape()));
        Matrix matrix = null;
        //当前块的bounds
        RectF bounds = baseShape.transformRect(baseShape.getZoomOutMatrix(), that.getBounds());
        if(that.isAngled()){
            matrix = new Matrix();
            // Rotation 2 skews vertically by -Math.toRadians(25), about -0.436, around the
            // top-left corner, so a point 100 units to its right moves up about 43.6. Rotation 4
            // skews the other way, and any other rotation leaves the new matrix as identity.
            if(that.getRotation() == 2){
                matrix.postSkew(0, -(float) Math.toRadians(25), bounds.left, bounds.top);
            } else if (that.getRotation() == 4){
                matrix.postSkew(0, (float) Math.toRadians(25), bounds.left, bounds.top);
            }
        }
        float pointTime = 0F;
        if (one != null && one.getMatrix() != null) {
            if (matrix == null) {
                matrix = new Matrix();
            }
            // The top-left corner is mapped through the previous part's matrix, and its vertical
            // displacement becomes this part's shift; setScale receives the same value. If that
            // matrix moves (200, 50) to a point with y 80, the shift is 30.
            PointF point = baseShape.transformPoint(one.getMatrix(), new PointF(bounds.left, bounds.top));
            pointTime = point.y - bounds.top;
            matrix.postTranslate(0, pointTime);
        }
        that.applyMatrix(matrix == null ? new Matrix() : matrix);
        that.setScale(pointTime);
        // Splicing parts get only their own matrix. For other parts, same-named non-clickable
        // tools and path tools whose selection rectangle has relation 2, 3 or 4 to this part
        // receive the same matrix. That matrix is null when neither skew nor shift applied.
        if(!(that instanceof SplicingComponent)){
            Matrix finalMatrix = matrix;
            Observable.fromIterable(tools)
                    .filter((BaseTool item) -> (item.getName().equals(that.getName())))
                    .filter((BaseTool item) -> !(item instanceof Clickable))
                    .doAfterNext((BaseTool item) -> ((BaseShape) item.getShape()).setMatrix(finalMatrix))
                    .subscribe();
            Observable.fromIterable(tools)
                    .ofType(PathTool.class)
                    // 筛选与当前元件位置关系为 2、3、4 的路径元件
                    .filter((PathTool item) -> {
                        RectF rectF = item.getShape().getShape().getSelectionRect();
                        int relation = GeometryUtil.relationOf(that.getBounds(), rectF);
                        return relation == 2 || relation == 4 || relation == 3;
                    })
                    .doAfterNext((PathTool item) -> {
                        ((BaseShape) item.getShape()).setMatrix(finalMatrix);
                    })
                    .subscribe();
        }
    }
}
