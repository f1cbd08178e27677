/*
 * Lays out a frame split into holeCount openings: the inset outer rectangle, one rectangle per
 * opening, and the bars between openings. Each builder maps the shape's selection rectangle
 * through getZoomOutMatrix. The two path builders then apply getMatrix when one is set, while
 * listHoleRects returns its rectangles in the zoomed-out space. All insets are scale or scale/2,
 * with scale fixed at half of baseGap. The three-hole layoutMode 2 case gets a double-width middle
 * opening, and listHoleRects and buildHoleFillPath handle it the same way.
 */
package app.frame;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.veldator.design.base.data.CommonData;

import java.util.List;

import app.crop.FixedRectShape;
import io.reactivex.rxjava3.core.Observable;

public class FrameHoleStyle extends BaseShape<FixedRectShape> {
    /**
     * 窗格数
     */
    public int holeCount = 3;

    {
        // Runs after the BaseShape constructor, so baseGap already holds its value here.
        scale = baseGap / 2f;
    }

    /**
     * 布局方式
     */
    public int layoutMode;

    public String frameCode;

    public String frameName;

    public int defaultMode = 2;

    /**
     * An outer end is inset by a whole scale unless the hole type leaves that side open. A side
     * shared with a neighbouring hole is inset by scale/2.
     */
    private RectF computeHoleRect(RectF bounds, float step, CommonData.FrameHoleType holeType, Integer i) throws Throwable {
        float left = bounds.left + step * i;
        RectF r = new RectF();
        if (i == 0) {
            if (holeType != CommonData.FrameHoleType.左开口 && holeType != CommonData.FrameHoleType.两头开口) {
                r.left = left + scale;
            } else {
                r.left = left;
            }
        } else {
            r.left = left + scale / 2f;
            // Three holes in layoutMode 2 sit on quarter steps: hole 1 also gains a step on its
            // right, and hole 2 moves one step along. A width of 400 with scale 10 gives holes at
            // 10–95, 105–295 and 305–390.
            if (holeCount == 3 && layoutMode == 2 && i > 1) {
                r.left += step;
            }
        }

        if (i == holeCount - 1) {
            if (holeType != CommonData.FrameHoleType.右开口 && holeType != CommonData.FrameHoleType.两头开口) {
                r.right = left + step - scale;
            } else {
                r.right = left + step;
            }
        } else {
            r.right = left + step - scale / 2f;
        }
        if (holeCount == 3 && layoutMode == 2 && i > 0) {
            r.right += step;
        }

        r.top = bounds.top + scale;
        if (!getTop()) {
            r.top -= scale / 2f;
        }

        r.bottom = bounds.bottom - scale;
        if (!getBottom()) {
            r.bottom += scale / 2f;
        }
        return r;
    }

    public static Float holeOffset(RectF bounds, float step, Integer i) throws Throwable {
        return bounds.left + step * i;
    }

    /**
     * A bar scale wide, centred on px, with the holes' top and bottom insets, so it exactly fills
     * the gap between two neighbouring holes.
     */
    private Path buildHolePath(RectF bounds, Float px) throws Throwable {
        RectF holeRect = new RectF();
        holeRect.left = px - scale / 2f;
        holeRect.right = px + scale / 2f;
        holeRect.top = bounds.top + scale;
        if (!getTop()) {
            holeRect.top -= scale / 2f;
        }
        holeRect.bottom = bounds.bottom - scale;
        if (!getBottom()) {
            holeRect.bottom += scale / 2f;
        }
        Path p = new Path();
        p.addRect(holeRect, Path.Direction.CW);
        return p;
    }

    /**
     * Drops the bar at list position 1 in the three-hole layoutMode 2 case, which is the one
     * inside the double-width middle hole.
     */
    private boolean isVisiblePath(List holePaths, Path segment) throws Throwable {
        return !(holeCount == 3 && layoutMode == 2 && holePaths.indexOf(segment) == 1);
    }

    public static Path appendPath(Path acc, Path p) throws Throwable {
        acc.addPath(p);
        return acc;
    }

    private Path applyTransform(Path p) throws Throwable {
        if (getMatrix() != null) {
            p.transform(getMatrix());
        }
        return p;
    }

    @Override
    public FixedRectShape createShape() {
        return new FixedRectShape();
    }

    @Override
    public void setZoom(float zoom) {
        super.setZoom(zoom);
    }

    /**
     * The helpers declare Throwable so they can be called from RxJava 3 lambdas, whose
     * Function.apply declares it too.
     */
    public List<RectF> listHoleRects(CommonData.FrameHoleType holeType) {
        Matrix inverse = getZoomOutMatrix();
        RectF bounds = transformRect(inverse, shape.getSelectionRect());
        // Uses quarter steps for the three-hole layoutMode 2 case (a width of 400 gives 100), and
        // otherwise holeCount equal steps.
        float step = holeCount == 3 && layoutMode == 2 ? bounds.width() / 4f : bounds.width() / (float) holeCount;
        return Observable.range(0, holeCount)
                .map(i -> computeHoleRect(bounds, step, holeType, i))
                .toList().blockingGet();
    }

    public Path buildFramePath() {
        Matrix inverse = getZoomOutMatrix();
        RectF bounds = transformRect(inverse, shape.getSelectionRect());
        if (getLeft()) {
            bounds.left += scale;
        } else {
            bounds.left += scale / 2f;
        }
        if (getRight()) {
            bounds.right -= scale;
        } else {
            bounds.right -= scale / 2f;
        }
        if (getTop()) {
            bounds.top += scale;
        } else {
            bounds.top += scale / 2f;
        }
        if (getBottom()) {
            bounds.bottom -= scale;
        } else {
            bounds.bottom -= scale / 2f;
        }
        Path path = new Path();
        path.addRect(bounds, Path.Direction.CW);
        if (getMatrix() != null) {
            path.transform(getMatrix());
        }
        return path;
    }

    public Path buildHoleFillPath() {
        Matrix inverse = getZoomOutMatrix();
        RectF bounds = transformRect(inverse, shape.getSelectionRect());
        int divisions = holeCount - 1;
        if (holeCount == 3 && layoutMode == 2) {
            divisions = 3;
        }
        float step = bounds.width() / (float) (divisions + 1);
        List<Path> holePaths = Observable.range(1, divisions)
                .map(i -> holeOffset(bounds, step, i))
                .map(px -> buildHolePath(bounds, px))
                .toList().blockingGet();
        // scan emits its seed first, so lastElement is an empty Path when no bar remains. That
        // happens for holeCount 1, where range(1, 0) is empty.
        Path p = Observable.fromIterable(holePaths)
                .filter(segment -> isVisiblePath(holePaths, segment))
                .scan(new Path(), (acc, part) -> appendPath(acc, part))
                .lastElement()
                .toObservable()
                .map(transformed -> applyTransform(transformed))
                .blockingFirst();
        return p;
    }
}
