/*
 * Builds the Android Path geometry for one editable frame on top of a RotatableCropShape: its
 * outer outline, the bars along each side and their hole strips, small square handle notches,
 * mullion bars from inside handles, and special arc-top and fork joints. Almost every path method
 * first maps the shape's corners through getZoomOutMatrix(). Each method then draws bars that are
 * scale units wide and, where it applies one, transforms the result last by the matrix from
 * isValid() when that is not null. The shape's current mode, its inside flags, series.IsChuizhi
 * and the side mark types pick which outline each method draws. The result is a square end when
 * series.IsChuizhi is true and a corner cut by scale on both axes when it is false. isSpaceValid()
 * judges the saved geometry from the previous mode, and getFillPaint() changes the shared paint
 * that getTextPath() also reads.
 */
package app.frame;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.blankj.utilcode.util.ConvertUtils;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.FactoryQ;
import com.veldator.design.base.dto.Series;

import java.util.List;

import ui.component.ComponentPillar;
import app.format.MiscUtils;
import geometry.Arc;
import geometry.LineSegment;
import app.crop.RotatableCropShape;
import app.crop.TwoPointShape;
import app.connector.GeometryUtil;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Holds the frame's stored attributes next to the drawing code; shape, scale, paint, textSize and
 * rotation come from BaseShape, and scale serves here as the bar width in zoomed-out units.
 */
public class FrameShape extends BaseShape<RotatableCropShape> {

    public FactoryQ factory;
    /**
     * Starts as a fresh Series, so the many series.IsChuizhi reads below find an object unless a
     * caller assigns null.
     */
    public Series series = new Series();
    /** Id of the series; the window/mould converters read and write it, the drawing screen matches series by it. */
    public String seriesId;
    // Further Frame / MouldFrame values the window and mould converters carry through unchanged.
    public String imgPath, colorId, mouldId;
    public int borderTop, borderRight, borderBottom, borderLeft, borderCnt, baotaoDouble;
    public float wallThickness;
    /** 0: top edge on the same-name frame's top, 1: bottom edge on its bottom, 2: other. */
    public int verticalAlign;
    /**
     * The four side types and shapeType all default to 2 when a frame is created.
     */
    public int leftSideType = 2;
    public int shapeType = 2;
    public int rightSideType = 2;
    public int bottomSideType = 2;
    public String topLabel;
    public String leftLabel;
    public String rightLabel;
    public String bottomLabel;
    public int bottomTingIndex;
    /**
     * Stored as an int and turned into a CommonData.FrameHoleType through search() each time
     * getAllHolePaths() runs, so changing it takes effect on the next draw.
     */
    public int holeType;

    // 左边框类型
    public int leftMkType;
    // 右边框类型
    public int rightMkType;
    public int tingPosition;
    /**
     * Both getForkPath and getArcTopPath declare a local arcHeight taken from the shape's top
     * offset, which hides this field inside those methods.
     */
    public float arcHeight;
    public float arcOffset;
    /**
     * Starts at 13sp converted to pixels and is overwritten by every setZoom call; getTextBounds
     * measures the label with a Paint set to this size.
     */
    public float textSize4 = ConvertUtils.sp2px(13.0F);
    /**
     * Final, so the constructor is the only place it is set.
     */
    public final float tingWidthRatio;
    /**
     * Compared with CommonData.TingSpecialType values in getSpecialTingPath; the default 0 gives a
     * path only if some type's value is 0.
     */
    public int specialTingType = 0;

    /**
     * Parsed once per instance from the hex string and applied by getFillPaint.
     */
    public final int highlightColor = Color.parseColor("#FFA500");

    /**
     * The constructor is where the final tingWidthRatio gets its value of 1.5.
     */
    public FrameShape() {
        tingWidthRatio = 1.5f;
    }

    /**
     * 判断当前尺寸及状态是否有效
     */
    public boolean isSpaceValid() {
        //首先判断对象的宽度和高度是否有效
        boolean isValid = (shape.getSavedBottomRight().x - shape.getSavedTopLeft().x) > scale * 2
                && (shape.getSavedBottomRight().y - shape.getSavedTopLeft().y) > scale * 2;

        // By this point isValid holds only the size test: saved width and height must both exceed
        // 2 * scale, so with scale 20 a 40-unit side fails and a 41-unit side passes. Previous
        // modes 3 and 4 also require the saved bottom y to be at or above the saved top-left y in
        // screen coordinates.
        if (shape.getPrevMode() == 3 || shape.getPrevMode() == 4) {
            isValid = isValid && shape.getSavedBottomY() <= shape.getSavedTopLeft().y;
        }
        // Previous mode 2 applies the same at-or-above rule to the saved top y instead of the
        // saved bottom y.
        if (shape.getPrevMode() == 2) {
            isValid = isValid && shape.getSavedTopY() <= shape.getSavedTopLeft().y;
        }
        // Previous mode 5 rejects the frame when the corner areas of any two inside corners
        // overlap.
        if (shape.getPrevMode() == 5) {
            // Emits one rectangle per corner that is inside, spanning from the saved outer corner
            // to the corner point pushed 2 * scale further inward, so zero to four rectangles come
            // out in a fixed order.
            Observable<RectF> observable = Observable.create((ObservableEmitter<RectF> emitter) -> {
                if (shape.isTopLeftInside()) {
                    emitter.onNext(new RectF(shape.getSavedTopLeft().x, shape.getSavedTopLeft().y, shape.getCornerTopLeft().x + 2 * scale, shape.getCornerTopLeft().y + 2 * scale));
                }
                if (shape.isBottomRightInside()) {
                    emitter.onNext(new RectF(shape.getCornerBottomRight().x - 2 * scale, shape.getCornerBottomRight().y - 2 * scale, shape.getSavedBottomRight().x, shape.getSavedBottomRight().y));
                }
                if (shape.isBottomLeftInside()) {
                    emitter.onNext(new RectF(shape.getSavedTopLeft().x, shape.getCornerBottomLeft().y - 2 * scale, shape.getCornerBottomLeft().x + 2 * scale, shape.getSavedBottomRight().y));
                }
                if (shape.isTopRightInside()) {
                    emitter.onNext(new RectF(shape.getCornerTopRight().x - 2 * scale, shape.getSavedTopLeft().y, shape.getSavedBottomRight().x, shape.getCornerTopRight().y + 2 * scale));
                }
                emitter.onComplete();
            });
            // Collects the emitted rectangles synchronously; with fewer than two of them the pair
            // check below finds nothing and reports no overlap.
            List<RectF> list = observable.toList().blockingGet();
            // Pairs each rectangle only with those at a later list index, so every unordered pair
            // is tested once and no rectangle is tested against itself.
            boolean intersects = Observable.fromIterable(list)
                    // 生成所有“有顺序”的无重复二元组
                    .flatMap(r1 ->
                            Observable.fromIterable(list)
                                    .filter(r2 -> list.indexOf(r2) > list.indexOf(r1)) // 保证顺序
                                    .map(r2 -> List.of(r1, r2))
                    )
                    .map(pair -> GeometryUtil.rectsIntersect(pair.get(0), pair.get(1)))
                    .any(b -> b)
                    .blockingGet();
            // Any overlapping pair makes the frame invalid.
            isValid = isValid && !intersects;
        }

        // Even when every geometric test passes, the result is true only if wasOutOfBounds() also
        // returns true.
        return shape.wasOutOfBounds() && isValid;
    }

    /**
     * Delegates to isSpaceValid, so both names give the same answer.
     */
    public boolean isShapeValid() { return isSpaceValid(); }

    /**
     * Besides the base zoom handling, rescales the label font so it shrinks more slowly than the
     * drawing does.
     */
    @Override
    public void setZoom(float zoom) {
        super.setZoom(zoom);
        // textSize4 = textSize / 2 + textSize / zoom; with textSize 40 this gives 40 at zoom 2 and
        // 30 at zoom 4, and it never drops below textSize / 2 for positive zoom.
        textSize4 = textSize / 2 + textSize / zoom;
    }

    /**
     * Returns a single horizontal line across the label rectangle at its baseline, meant as a path
     * to run the arc label text along.
     */
    public Path getTextPath() {
        RectF textRect = getTextBounds(getArcLabel());

        // The metrics come from the shared paint field, while getTextBounds measured the text with
        // its own Paint at textSize4, so the two can use different sizes.
        Paint.FontMetrics fm = paint.getFontMetrics();
        // 计算文字基线
        float baseline = textRect.centerY() - fm.top / 2 - fm.bottom / 2;

        // fm.top is negative and fm.bottom positive, so subtracting their half-sum puts the
        // glyphs' vertical middle on the rectangle's centre; the baseline is then truncated to
        // whole pixels.
        Path textPath = new Path();
        textPath.moveTo(textRect.left, (int) baseline);
        textPath.lineTo(textRect.right, (int) baseline);
        return textPath;
    }

    // 弧长和半径文字
    public String getArcLabel() {
        // Only mode 2 has an arc label; every other mode returns the empty string and so gets an
        // empty text rectangle.
        String result = "";
        if (shape.getMode() != 2)
            return result;

        // The arc spans the shape's top edge from top-left to the top-right point and rises by the
        // top offset. It is built from unzoomed shape coordinates, so the numbers are in shape
        // units, not screen pixels.
        Arc arc1 = new Arc(shape.getTopLeft(), new PointF(shape.getBottomRight().x, shape.getTopLeft().y), shape.getTopOffset());
        // Arc length is radius times the second sweep angle converted to radians: radius 100 and
        // sweep 90 give about 157.1. Both numbers are formatted to one decimal place.
        result = "弧长：" + MiscUtils.formatDoubleScale(arc1.getRadius() * Math.toRadians(arc1.getSweepAngles()[1]), 1) + "  半径：" + MiscUtils.formatFloatScale(arc1.getRadius(), 1);

        return result;
    }

    /**
     * Draws a 1.5 * scale square notch in the frame's bottom-left corner, for example 15 by 15
     * when scale is 10.
     */
    public Path getLeftNotchPath() {
        PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getTopLeft());
        PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getBottomRight());
        Path pathLeft = new Path();
        // Only modes 5 and 0 draw this notch; any other mode returns an empty path.
        if (shape.getMode() == 5 || shape.getMode() == 0) {
            pathLeft.moveTo(topLeft.x, bottomRight.y - 3f / 2 * scale);
            pathLeft.lineTo(topLeft.x + 3f / 2 * scale, bottomRight.y - 3f / 2 * scale);
            pathLeft.lineTo(topLeft.x + 3f / 2 * scale, bottomRight.y);
            pathLeft.lineTo(topLeft.x, bottomRight.y);
            pathLeft.close();
            // With a left inside handle in mode 5, the square is moved so its bottom-left corner
            // lands scale left of and scale below the bottom handle point.
            if (shape.getMode() == 5 && shape.isLeftInside()) {
                PointF handleBottomCustom = transformPoint(getZoomOutMatrix(), shape.getHandleBottom());
                Matrix matrixLeft = new Matrix();
                matrixLeft.postTranslate(handleBottomCustom.x - scale - topLeft.x, handleBottomCustom.y + scale - bottomRight.y);
                pathLeft.transform(matrixLeft);
            }
            // The optional isValid() matrix is applied after every other placement, the same last
            // step the other notch methods take.
            if (isValid() != null)
                pathLeft.transform(isValid());
        }
        return pathLeft;
    }

    /**
     * Draws a 1.5 * scale square notch hanging from the frame's top-left corner.
     */
    public Path getTopNotchPath() {
        PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getTopLeft());
        Path path = new Path();

        // Modes 3 and 0 always draw it; any other mode draws it only while a handle is selected.
        if (shape.getMode() == 3 || shape.getMode() == 0 || shape.isHandleSelected()) {
            path.moveTo(topLeft.x, topLeft.y);
            path.rLineTo(3f / 2 * scale, 0);
            path.rLineTo(0, 3f / 2 * scale);
            path.rLineTo(-3f / 2 * scale, 0);
            path.close();

            // In mode 3 the square moves straight down so its top sits at the zoomed bottomY,
            // keeping the notch on the sloped end of the edge.
            if (shape.getMode() == 3) {
                PointF transformPoint = transformPoint(getZoomOutMatrix(), new PointF(0, shape.getBottomY()));
                Matrix matrix = new Matrix();
                matrix.postTranslate(0, transformPoint.y - topLeft.y);
                path.transform(matrix);
            } else if (shape.getMode() == 5 && shape.isTopInside()) {
                // Reachable only when a handle is selected, since mode 5 fails the outer test
                // otherwise; the square's corner then sits scale up and left of the top handle
                // point.
                PointF handleTopCustom = transformPoint(getZoomOutMatrix(), shape.getHandleTop());
                Matrix matrix = new Matrix();
                matrix.postTranslate(handleTopCustom.x - scale - topLeft.x, handleTopCustom.y - scale - topLeft.y);
                path.transform(matrix);
            }
            if (isValid() != null)
                path.transform(isValid());
        }
        return path;
    }

    /**
     * Merges all six handle notches into one path in a fixed order; notches that do not apply to
     * the current mode add empty paths.
     */
    public Path getAllPaths() {
        Path handlePath = new Path();
        handlePath.addPath(getTopNotchPath());
        handlePath.addPath(getLeftNotchPath());
        handlePath.addPath(getBottomNotchPath());
        handlePath.addPath(getRightNotchPath());
        handlePath.addPath(getCenterNotchPath());
        handlePath.addPath(getMidLeftNotchPath());
        return handlePath;
    }

    /**
     * Draws a 1.5 * scale square in the frame's bottom-right corner, for modes 5 and 0 only.
     */
    public Path getRightNotchPath() {
        PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getBottomRight());
        Path pathRight = new Path();
        if (shape.getMode() == 5 || shape.getMode() == 0) {
            pathRight.moveTo(bottomRight.x - 3f / 2 * scale, bottomRight.y - 3f / 2 * scale);
            pathRight.lineTo(bottomRight.x, bottomRight.y - 3f / 2 * scale);
            pathRight.lineTo(bottomRight.x, bottomRight.y);
            pathRight.lineTo(bottomRight.x - 3f / 2 * scale, bottomRight.y);
            pathRight.close();
            // With a right inside handle in mode 5, the square's bottom-right corner moves to
            // scale right of and scale below the right handle point.
            if (shape.getMode() == 5 && shape.isRightInside()) {
                PointF handleRightCustom = transformPoint(getZoomOutMatrix(), shape.getHandleRight());
                Matrix matrixRight = new Matrix();
                matrixRight.postTranslate(handleRightCustom.x + scale - bottomRight.x, handleRightCustom.y + scale - bottomRight.y);
                pathRight.transform(matrixRight);
            }
            if (isValid() != null)
                pathRight.transform(isValid());
        }
        return pathRight;
    }

    /**
     * Draws a 1.5 * scale square whose top-right corner is the frame's top-right corner, despite
     * sitting on the top edge.
     */
    public Path getBottomNotchPath() {
        PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getTopLeft());
        PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getBottomRight());
        Path path = new Path();
        // Modes 4 and 0 always draw it; other modes only while a handle is selected, which is also
        // the only way the mode 5 branch below is reached.
        if (shape.getMode() == 4 || shape.getMode() == 0 || shape.isHandleSelected()) {
            path.moveTo(bottomRight.x - 3f / 2 * scale, topLeft.y);
            path.rLineTo(3f / 2 * scale, 0);
            path.rLineTo(0, 3f / 2 * scale);
            path.rLineTo(-3f / 2 * scale, 0);
            path.close();
            // Mode 4 moves the square straight down to the zoomed bottomY, which mirrors what mode
            // 3 does for the top-left notch.
            if (shape.getMode() == 4) {
                PointF transformPoint = transformPoint(getZoomOutMatrix(), new PointF(0, shape.getBottomY()));
                Matrix matrix = new Matrix();
                matrix.postTranslate(0, transformPoint.y - topLeft.y);
                path.transform(matrix);
            } else if (shape.getMode() == 5 && shape.isBottomInside()) {
                // For a bottom inside handle, the square's top-right corner goes scale right of
                // and scale above the left handle point.
                PointF handleLeftCustom = transformPoint(getZoomOutMatrix(), shape.getHandleLeft());
                Matrix matrix = new Matrix();
                matrix.postTranslate(handleLeftCustom.x + scale - bottomRight.x, handleLeftCustom.y - scale - topLeft.y);
                path.transform(matrix);
            }
            if (isValid() != null)
                path.transform(isValid());
        }
        return path;
    }

    /**
     * Draws a 1.5 * scale square against the inside of the right edge, for modes 6 and 0.
     */
    public Path getMidLeftNotchPath() {
        PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getTopLeft());
        PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getBottomRight());
        Path path = new Path();
        if (shape.getMode() == 6 || shape.getMode() == 0) {
            // The square spans from half a scale above the edge's vertical midpoint to one scale
            // below it: with a midpoint of 100 and scale 10 it covers y 95 to 110.
            path.moveTo(bottomRight.x, (bottomRight.y + topLeft.y) / 2 - scale / 2);
            path.rLineTo(0, 3f / 2 * scale);
            path.rLineTo(-3f / 2 * scale, 0);
            path.rLineTo(0, -3f / 2 * scale);
            path.close();
            if (isValid() != null)
                path.transform(isValid());
        }
        return path;
    }

    /**
     * Draws a 1.5 * scale square centred horizontally on the top edge, for modes 2 and 0.
     */
    public Path getCenterNotchPath() {
        PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getTopLeft());
        PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getBottomRight());
        // Maps only the y of the top offset, used as the arc apex height in mode 2.
        PointF topPoint = transformPoint(getZoomOutMatrix(), new PointF(0, shape.getTopOffset()));
        Path path = new Path();
        if (shape.getMode() == 2 || shape.getMode() == 0) {
            // In mode 2 with a non-zero offset the notch hangs from the arc apex; otherwise it
            // hangs from the straight top edge.
            if (shape.getMode() == 2 && shape.getTopOffset() != 0) {
                path.moveTo((bottomRight.x + topLeft.x) / 2 - 3f / 2 * scale / 2, topPoint.y);
            } else {
                path.moveTo((bottomRight.x + topLeft.x) / 2 - 3f / 2 * scale / 2, topLeft.y);
            }
            path.rLineTo(3f / 2 * scale, 0);
            path.rLineTo(0, 3f / 2 * scale);
            path.rLineTo(-3f / 2 * scale, 0);
            path.close();
            if (isValid() != null)
                path.transform(isValid());
        }
        return path;
    }

    /**
     * Builds the bottom bar strip, one scale high along the frame's bottom edge; which ends reach
     * the outer corners depends on the hole type, the series and the side mark types.
     */
    public Path getFrameHolePath(CommonData.FrameHoleType holeType) {
        PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getTopLeft());
        PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getBottomRight());
        Path path = new Path();
        // Plain frame without side inside handles: a four-point strip whose ends are pulled in by
        // scale on any side that is not open.
        if (!shape.isLeftInside() && !shape.isRightInside()) {
            // The bottom-left point stays on the outer corner only when the left mark type is 外框
            // and the frame is open at the left (左开口 or 两头开口) or the series is not IsChuizhi;
            // otherwise it moves in by scale.
            if ((holeType == CommonData.FrameHoleType.左开口 || holeType == CommonData.FrameHoleType.两头开口 || !series.IsChuizhi) && leftMkType == CommonData.MKType.外框.value) {
                path.moveTo(topLeft.x, bottomRight.y);
            } else {
                path.moveTo(topLeft.x + scale, bottomRight.y);
            }

            // The upper-left point sits on the outer edge only for 左开口 and 两头开口, so a closed left
            // side leaves room for the side bar.
            if (holeType == CommonData.FrameHoleType.左开口 || holeType == CommonData.FrameHoleType.两头开口) {
                path.lineTo(topLeft.x, bottomRight.y - scale);
            } else {
                path.lineTo(topLeft.x + scale, bottomRight.y - scale);
            }

            // The upper-right point follows the same rule for 右开口 and 两头开口.
            if (holeType == CommonData.FrameHoleType.右开口 || holeType == CommonData.FrameHoleType.两头开口) {
                path.lineTo(bottomRight.x, bottomRight.y - scale);
            } else {
                path.lineTo(bottomRight.x - scale, bottomRight.y - scale);
            }

            // Mirrors the bottom-left rule for the right end using rightMkType.
            if ((holeType == CommonData.FrameHoleType.右开口 || holeType == CommonData.FrameHoleType.两头开口 || !series.IsChuizhi) && rightMkType == CommonData.MKType.外框.value) {
                path.lineTo(bottomRight.x, bottomRight.y);
            } else {
                path.lineTo(bottomRight.x - scale, bottomRight.y);
            }
        } else {
            // With a side inside handle, the strip runs between the handle points instead of the
            // frame corners.
            PointF handleBottomCustom = transformPoint(getZoomOutMatrix(), shape.getHandleBottom());
            PointF handleRightCustom = transformPoint(getZoomOutMatrix(), shape.getHandleRight());

            if (shape.isRightInside()) {
                path.moveTo(handleRightCustom.x - scale / 2, bottomRight.y - scale);
            } else {
                path.moveTo(bottomRight.x - scale, bottomRight.y - scale);
            }

            // Non-IsChuizhi series offset the strip's end edge by scale sideways as well as down,
            // giving a diagonal end; IsChuizhi series drop it straight down.
            path.rLineTo(series.IsChuizhi ? 0 : scale, scale);
            if (shape.isLeftInside()) {
                path.lineTo(handleBottomCustom.x + (series.IsChuizhi ? scale : -scale) / 2, bottomRight.y);
            } else {
                path.lineTo(topLeft.x + (series.IsChuizhi ? scale : 0), bottomRight.y);
            }
            // Rises back up by scale, again diagonally unless the series is IsChuizhi.
            path.rLineTo(series.IsChuizhi ? 0 : scale, -scale);
        }
        // Closing joins the last point back to the first, finishing the top edge of the strip.
        path.close();
        if (isValid() != null)
            path.transform(isValid());
        return path;
    }

    /**
     * Builds the extra matrix getBasePath applies after zooming: a vertical skew about a corner
     * when the previous mode was 6, then a vertical shift by rotation.
     */
    public final Matrix getSkewMatrix() {
        Matrix skewMatrix = new Matrix();
        // 按保存的方向绕对应角点错切
        if (shape.getPrevMode() == 6) {
            PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getTopLeft());
            PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getBottomRight());

            if (shape.getSavedDirection() == 4) {
                // preScale(1, 1) leaves the matrix unchanged. postSkew takes a skew factor rather
                // than an angle, so the 25-degree value acts as a factor of about 0.436, and a
                // point 100 units right of the pivot moves about 43.6 units in y. Saved directions
                // 4 and 2 pivot on the top-left corner with opposite signs, 3 and 1 on the
                // bottom-right, and any other direction adds no skew.
                skewMatrix.preScale(1, 1, topLeft.x, topLeft.y);
                skewMatrix.postSkew(0, (float) Math.toRadians(25), topLeft.x, topLeft.y);
            } else if (shape.getSavedDirection() == 2) {
                skewMatrix.preScale(1, 1, topLeft.x, topLeft.y);
                skewMatrix.postSkew(0, -(float) Math.toRadians(25), topLeft.x, topLeft.y);
            } else if (shape.getSavedDirection() == 3) {
                skewMatrix.preScale(1, 1, bottomRight.x, bottomRight.y);
                skewMatrix.postSkew(0, (float) Math.toRadians(25), bottomRight.x, bottomRight.y);
            } else if (shape.getSavedDirection() == 1) {
                skewMatrix.preScale(1, 1, bottomRight.x, bottomRight.y);
                skewMatrix.postSkew(0, -(float) Math.toRadians(25), bottomRight.x, bottomRight.y);
            }
        }
        // Runs in every mode, so a non-zero rotation shifts the outline down by that many units
        // even without a skew.
        if (rotation != 0) {
            skewMatrix.postTranslate(0f, rotation);
        }
        return skewMatrix;
    }

    /**
     * Produces the outer outline: the shape's own path zoomed out, then skewed. It uses
     * getSkewMatrix rather than the isValid() matrix used by the bar and notch paths.
     */
    public Path getBasePath() {
        Path path = shape.createPath();
        path.transform(getZoomOutMatrix());
        path.transform(getSkewMatrix());
        return path;
    }

    /**
     * Mutates the shared paint in place, so any later user of paint, such as getTextPath's
     * metrics, sees the highlight colour and fill style until they are reset.
     */
    public Paint getFillPaint() {
        paint.setColor(highlightColor);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    /**
     * For each inside flag, draws two closed bar outlines one scale wide that join the matching
     * handle point to two of the frame's edges, with the diagonal ends used by non-IsChuizhi
     * series.
     */
    public Path getMullionPath() {
        PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getTopLeft());
        PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getBottomRight());
        Path path = new Path();

        // The top handle gets one bar up to the top edge and one left to the inside of the left
        // bar at topLeft.x + scale.
        if (shape.isTopInside()) {
            PointF handleTopCustom = transformPoint(getZoomOutMatrix(), shape.getHandleTop());
            path.moveTo(handleTopCustom.x - scale / 2, handleTopCustom.y - scale / 2);
            path.lineTo(handleTopCustom.x - scale / 2, topLeft.y);
            path.rLineTo(scale, series.IsChuizhi ? 0 : scale);

            path.lineTo(handleTopCustom.x + scale / 2, handleTopCustom.y + scale / 2);
            path.close();

            // Starting again from the handle's upper-left corner keeps the second bar a separate
            // closed contour, so the two bars meet at the handle without sharing an edge.
            path.moveTo(handleTopCustom.x - scale / 2, handleTopCustom.y - scale / 2);

            path.rLineTo(scale, scale);
            path.lineTo(topLeft.x + scale, handleTopCustom.y + scale / 2);
            path.rLineTo(series.IsChuizhi ? 0 : -scale, -scale);

            path.close();
        }
        // The right handle gets a bar down to the bottom edge and one right to the inside of the
        // right bar at bottomRight.x - scale.
        if (shape.isRightInside()) {
            PointF handleRightCustom = transformPoint(getZoomOutMatrix(), shape.getHandleRight());
            path.moveTo(handleRightCustom.x + scale / 2, handleRightCustom.y + scale / 2);

            path.lineTo(handleRightCustom.x + scale / 2, bottomRight.y);
            path.rLineTo(-scale, series.IsChuizhi ? 0 : -scale);

            path.lineTo(handleRightCustom.x - scale / 2, handleRightCustom.y - scale / 2);

            path.close();
            path.moveTo(handleRightCustom.x + scale / 2, handleRightCustom.y + scale / 2);

            path.rLineTo(-scale, -scale);
            path.lineTo(bottomRight.x - scale, handleRightCustom.y - scale / 2);
            path.rLineTo(series.IsChuizhi ? 0 : scale, scale);

            path.close();
        }

        // The bottom handle point feeds the left-inside case: one bar runs left to the left edge,
        // the other down to the bottom edge.
        if (shape.isLeftInside()) {
            PointF handleBottomCustom = transformPoint(getZoomOutMatrix(), shape.getHandleBottom());
            path.moveTo(handleBottomCustom.x - scale / 2, handleBottomCustom.y + scale / 2);

            path.lineTo(topLeft.x + (series.IsChuizhi ? scale : 0), handleBottomCustom.y + scale / 2);
            path.rLineTo(series.IsChuizhi ? 0 : scale, -scale);

            path.lineTo(handleBottomCustom.x + scale / 2, handleBottomCustom.y - scale / 2);

            path.close();
            path.moveTo(handleBottomCustom.x - scale / 2, handleBottomCustom.y + scale / 2);

            path.rLineTo(scale, -scale);
            path.lineTo(handleBottomCustom.x + scale / 2, bottomRight.y + (series.IsChuizhi ? 0 : -scale));
            path.rLineTo(-scale, series.IsChuizhi ? 0 : scale);

            path.close();
        }

        // The left handle point feeds the bottom-inside case: one bar runs right to the right
        // edge, the other up to the top edge.
        if (shape.isBottomInside()) {
            PointF handleLeftCustom = transformPoint(getZoomOutMatrix(), shape.getHandleLeft());
            path.moveTo(handleLeftCustom.x + scale / 2, handleLeftCustom.y - scale / 2);

            path.lineTo(bottomRight.x + (series.IsChuizhi ? -scale : 0), handleLeftCustom.y - scale / 2);
            path.rLineTo(series.IsChuizhi ? 0 : -scale, scale);

            path.lineTo(handleLeftCustom.x - scale / 2, handleLeftCustom.y + scale / 2);

            path.close();
            path.moveTo(handleLeftCustom.x + scale / 2, handleLeftCustom.y - scale / 2);

            path.rLineTo(-scale, scale);
            path.lineTo(handleLeftCustom.x - scale / 2, topLeft.y + (series.IsChuizhi ? 0 : scale));
            path.rLineTo(scale, series.IsChuizhi ? 0 : -scale);

            path.close();
        }
        // The optional isValid() matrix moves all mullion contours together as the last step.
        if (isValid() != null)
            path.transform(isValid());
        return path;
    }

    /**
     * Finds the two inner corners where a sloped top bar meets the inside faces of the left and
     * right bars, in zoomed-out coordinates. Outside modes 3 and 4 it returns two null entries, so
     * callers index it only in those modes.
     */
    public final PointF[] getArcEndpoints() {
        PointF[] topPoints = new PointF[2];
        // Mode 3 slopes from the left side at bottomY up to the right side at the rectangle top.
        if (shape.getMode() == 3) {
            LineSegment leftEdge = new LineSegment(new PointF(shape.getSelectionRect().left, shape.getBottomY()), new PointF(shape.getSelectionRect().right, shape.getSelectionRect().top));
            // The sloped line is zoomed out and then moved down by gapOffset, computed from its
            // angle and scale, so it becomes the inner face of a bar scale thick.
            float offset = GeometryUtil.gapOffset(GeometryUtil.angleBetween(leftEdge.getStart(), leftEdge.getEnd()), scale);
            Matrix translationDownMatrix = new Matrix(getZoomOutMatrix());
            translationDownMatrix.postTranslate(0, offset);
            leftEdge.transform(translationDownMatrix);
            // The left vertical is moved right by scale and the right vertical left by scale after
            // zooming, giving the inner faces of the side bars. The offset is applied after the
            // zoom, so it is in screen units.
            LineSegment leftLowerVertical = new LineSegment(shape.getTopLeft(), new PointF(shape.getSelectionRect().left, shape.getSelectionRect().bottom));
            Matrix translationRightMatrix = new Matrix(getZoomOutMatrix());
            translationRightMatrix.postTranslate(scale, 0);
            leftLowerVertical.transform(translationRightMatrix);

            LineSegment rightUpperVertical = new LineSegment(new PointF(shape.getSelectionRect().right, shape.getSelectionRect().top), shape.getBottomRight());
            Matrix translationLeftMatrix = new Matrix(getZoomOutMatrix());
            translationLeftMatrix.postTranslate(-scale, 0);
            rightUpperVertical.transform(translationLeftMatrix);
            // Element 0 is the left inner corner and element 1 the right, an order that the side,
            // right and top hole paths rely on.
            topPoints = new PointF[]{GeometryUtil.intersectLines(leftEdge, leftLowerVertical), GeometryUtil.intersectLines(leftEdge, rightUpperVertical)};
        }

        // Mode 4 repeats the construction with the slope running from the top-left corner down to
        // the right side at bottomY.
        if (shape.getMode() == 4) {
            LineSegment leftEdge = new LineSegment(shape.getTopLeft(), new PointF(shape.getSelectionRect().right, shape.getBottomY()));
            float offset = GeometryUtil.gapOffset(GeometryUtil.angleBetween(leftEdge.getStart(), leftEdge.getEnd()), scale);
            Matrix translationDownMatrix = new Matrix(getZoomOutMatrix());
            translationDownMatrix.postTranslate(0, offset);
            leftEdge.transform(translationDownMatrix);
            LineSegment leftLowerVertical = new LineSegment(shape.getTopLeft(), new PointF(shape.getSelectionRect().left, shape.getSelectionRect().bottom));
            Matrix translationRightMatrix = new Matrix(getZoomOutMatrix());
            translationRightMatrix.postTranslate(scale, 0);
            leftLowerVertical.transform(translationRightMatrix);

            LineSegment rightUpperVertical = new LineSegment(new PointF(shape.getSelectionRect().right, shape.getSelectionRect().top), shape.getBottomRight());
            Matrix translationLeftMatrix = new Matrix(getZoomOutMatrix());
            translationLeftMatrix.postTranslate(-scale, 0);
            rightUpperVertical.transform(translationLeftMatrix);
            topPoints = new PointF[]{GeometryUtil.intersectLines(leftEdge, leftLowerVertical), GeometryUtil.intersectLines(leftEdge, rightUpperVertical)};
        }
        return topPoints;
    }

    /**
     * Draws the fork joint where a vertical pillar meets the inner face of the top arc. It builds
     * the left half as one closed outline and adds its mirror image about the pillar centre.
     */
    public final Path getForkPath(ComponentPillar data) {
        // Works on clones of the pillar and frame shapes, so applying the zoom matrix here does
        // not move the originals.
        TwoPointShape pillar = data.getShape().getShape().clone();
        pillar.applyMatrix(getZoomOutMatrix());
        PointF pillarCenter = new PointF(pillar.getSelectionRect().centerX(), pillar.getSelectionRect().centerY());
        RotatableCropShape tingShape = shape.clone();
        tingShape.applyMatrix(getZoomOutMatrix());
        PointF arcTopLeft = tingShape.getTopLeft();
        PointF arcBottomRight = tingShape.getBottomRight();
        float arcHeight = tingShape.getTopOffset();
        PointF arcTopRight = new PointF(arcBottomRight.x, arcTopLeft.y);
        Arc arc = new Arc(arcTopLeft, arcTopRight, arcHeight);
        // Shrinking the radius by scale makes the arc the inner face of the arched top bar.
        arc.setRadius(arc.getRadius() - scale);

        // A quarter of the sweep sets where the slanted leg meets the arc: a 120-degree sweep
        // gives v = 30, so the LineSegment is built from angle 60 and the arc centre.
        float v = Math.abs(arc.getSweepAngles()[1]) / 4;
        LineSegment lineSegment = new LineSegment(90.0 - v, arc.getCenter());
        // Element 1 of the arc/line intersection is taken as the point where the slanted leg
        // leaves the arc.
        PointF intersect = arc.intersectLine(lineSegment)[1];
        // The offset comes from the chord's direction and half the bar width, scale / 2, so that
        // the two edges below sit scale apart.
        float angleOffset = GeometryUtil.angleOffset(Math.PI / 2 - GeometryUtil.angleBetween(intersect, pillarCenter), scale / 2);

        LineSegment rChord = new LineSegment(intersect, pillarCenter);
        // The two leg edges are the chord's line with its y-intercept raised and lowered by that
        // offset.
        LineSegment rTopLeftOutside = new LineSegment((float) rChord.slope(), (float) rChord.yIntercept() + angleOffset);
        LineSegment rBottomLeftInside = new LineSegment((float) rChord.slope(), (float) rChord.yIntercept() - angleOffset);
        // The leg ends at a horizontal line half a scale above the pillar centre and a vertical
        // line half a scale left of it, the left faces of a pillar scale wide.
        LineSegment top = new LineSegment(0, pillarCenter.y - scale / 2);
        LineSegment bottomOuter = new LineSegment(pillarCenter.x - scale / 2);
        PointF topLeftOut = GeometryUtil.intersectLines(rTopLeftOutside, top);
        PointF topLeftIn = GeometryUtil.intersectLines(bottomOuter, top);
        PointF bottomLeftOut = GeometryUtil.intersectLines(rBottomLeftInside, bottomOuter);
        PointF arcLeftBottom = arc.intersectLine(rBottomLeftInside)[1];
        PointF arcLeft = arc.intersectLine(rTopLeftOutside)[1];
        // Angles for closing the outline along the arc between the two edge hits, taken in
        // reversed direction.
        float[] angles = arc.computeReversedAngles(arcLeft, arcLeftBottom);
        Path combinedPillar = new Path();

        // 按顺序添加路径（无重复连线）
        combinedPillar.moveTo(arcLeft.x, arcLeft.y);
        combinedPillar.lineTo(topLeftOut.x, topLeftOut.y);
        combinedPillar.lineTo(topLeftIn.x, topLeftIn.y);
        combinedPillar.lineTo(bottomLeftOut.x, bottomLeftOut.y);
        combinedPillar.lineTo(arcLeftBottom.x, arcLeftBottom.y);
        // arcTo with forceMoveTo false joins the arc to the last point, so the half is one outline
        // running up the legs, across the pillar edge and back along the arc.
        combinedPillar.arcTo(arc.getBounds(), angles[0], angles[1], false);
        // 左半部分沿立柱中心水平翻转得到右半部分
        Matrix flipX = new Matrix();
        // Scaling x by -1 about the pillar centre mirrors the left half onto the right.
        flipX.postScale(-1, 1, pillarCenter.x, pillarCenter.y);
        Path combinedTing = new Path();
        combinedTing.addPath(combinedPillar);
        // The mirror goes in as a second contour, so the fork is two outlines rather than one
        // merged shape.
        combinedTing.addPath(combinedPillar, flipX);
        return combinedTing;
    }

    /**
     * Builds the left side bar from the top down to the bottom edge, following a sloped top, an
     * arched top or an inside handle when present. It returns an empty path when the left side is
     * open.
     */
    public Path getHoleSidePath(CommonData.FrameHoleType holeType) {
        PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getTopLeft());
        PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getBottomRight());
        Path pathLeft = new Path();
        // 左开口 and 两头开口 leave the left side without a bar.
        if (holeType == CommonData.FrameHoleType.左开口 || holeType == CommonData.FrameHoleType.两头开口) {
            return pathLeft;
        }
        // A sloped top edge (edge mode with a non-zero bottomY) sets where the bar's top ends.
        if (shape.isEdgeMode() && shape.getBottomY() != 0) {

            PointF topPoints = transformPoint(getZoomOutMatrix(), new PointF(0, shape.getBottomY()));
            double slopeDistance = GeometryUtil.angleBetween(topLeft, new PointF(bottomRight.x, topPoints.y));
            // IsChuizhi series end the bar square, dropped by slopeOffset along the inner face so
            // it follows the slope.
            if (series.IsChuizhi) {

                float slopeOffset = GeometryUtil.slopeOffset(slopeDistance, scale);

                if (shape.getMode() == 3) {
                    pathLeft.moveTo(topLeft.x, topPoints.y);
                    pathLeft.lineTo(topLeft.x + scale, topPoints.y + slopeOffset);
                } else {
                    pathLeft.moveTo(topLeft.x, topLeft.y);
                    pathLeft.lineTo(topLeft.x + scale, topLeft.y - slopeOffset);
                }

                pathLeft.lineTo(topLeft.x + scale, bottomRight.y);
            } else {
                // Non-IsChuizhi series run the inner top point to the left inner corner from
                // getArcEndpoints.
                PointF[] angles = getArcEndpoints();
                if (shape.getMode() == 3) {
                    pathLeft.moveTo(topLeft.x, topPoints.y);
                } else {
                    pathLeft.moveTo(topLeft.x, topLeft.y);
                }
                pathLeft.lineTo(angles[0].x, angles[0].y);
                // With the 外框 mark type the inner face stops scale above the bottom, leaving room
                // for the diagonal end of the bottom bar.
                if (leftMkType == CommonData.MKType.外框.value) {
                    pathLeft.lineTo(topLeft.x + scale, bottomRight.y - scale);
                } else {
                    pathLeft.lineTo(topLeft.x + scale, bottomRight.y);
                }
            }
            pathLeft.lineTo(topLeft.x, bottomRight.y);

        } else if (shape.getMode() == 2 && shape.getTopOffset() != 0) {
            // Arched top: the bar's inner top point is where the inner arc, radius minus scale,
            // crosses the line x = topLeft.x + scale.
            PointF topPoint = transformPoint(getZoomOutMatrix(), new PointF(0, shape.getTopOffset()));
            Arc arc = new Arc(topLeft, new PointF(bottomRight.x, topLeft.y), topPoint.y);
            Arc arcInside = new Arc(arc.getCenter(), arc.getRadius() - scale);
            LineSegment leftVerticalInside = new LineSegment(topLeft, new PointF(topLeft.x, bottomRight.y));
            leftVerticalInside.setX(topLeft.x + scale);
            PointF[] leftInsidePoints = arcInside.intersectLine(leftVerticalInside);
            // Of the two crossings, index 0 is taken when the arc centre lies above the top edge
            // and index 1 otherwise.
            PointF p1 = arcInside.getCenter().y < topLeft.y ? leftInsidePoints[0] : leftInsidePoints[1];

            pathLeft.moveTo(topLeft.x, topLeft.y);
            pathLeft.lineTo(p1.x, p1.y);
            if (series.IsChuizhi) {
                pathLeft.lineTo(topLeft.x + scale, bottomRight.y);
            } else if (leftMkType == CommonData.MKType.外框.value) {
                pathLeft.lineTo(topLeft.x + scale, bottomRight.y - scale);
            } else {
                pathLeft.lineTo(topLeft.x + scale, bottomRight.y);
            }
            pathLeft.lineTo(topLeft.x, bottomRight.y);

        } else if (shape.isTopInside() || shape.isLeftInside()) {

            // With a top or left inside handle, the bar runs from the top handle level, or the top
            // edge, down to the bottom handle level or the bottom edge.
            PointF handleTopCustom = transformPoint(getZoomOutMatrix(), shape.getHandleTop());
            PointF handleBottomCustom = transformPoint(getZoomOutMatrix(), shape.getHandleBottom());
            pathLeft.moveTo(topLeft.x, shape.isTopInside() ? handleTopCustom.y - scale / 2 : topLeft.y);
            pathLeft.rLineTo(scale, series.IsChuizhi ? 0 : scale);
            if (shape.isLeftInside()) {
                pathLeft.lineTo(topLeft.x + scale, handleBottomCustom.y + (series.IsChuizhi ? scale : -scale) / 2);
            } else {
                pathLeft.lineTo(topLeft.x + scale, bottomRight.y + (series.IsChuizhi ? 0 : -scale));
            }
            pathLeft.rLineTo(-scale, series.IsChuizhi ? 0 : scale);
            pathLeft.close();
        } else {
            // Plain rectangle frame: IsChuizhi gives a straight bar scale wide over the full
            // height, and other series cut both ends diagonally by scale.
            if (series.IsChuizhi) {
                pathLeft.moveTo(topLeft.x, topLeft.y);
                pathLeft.lineTo(topLeft.x + scale, topLeft.y);
                pathLeft.lineTo(topLeft.x + scale, bottomRight.y);
                pathLeft.lineTo(topLeft.x, bottomRight.y);
            } else {
                pathLeft.moveTo(topLeft.x, topLeft.y);
                pathLeft.lineTo(topLeft.x + scale, topLeft.y + scale);
                if (leftMkType == CommonData.MKType.外框.value) {
                    pathLeft.lineTo(topLeft.x + scale, bottomRight.y - scale);
                } else {
                    pathLeft.lineTo(topLeft.x + scale, bottomRight.y);
                }
                pathLeft.lineTo(topLeft.x, bottomRight.y);
            }
        }
        // Every branch except the early return closes its outline here and then gets the optional
        // isValid() transform.
        pathLeft.close();
        if (isValid() != null)
            pathLeft.transform(isValid());
        return pathLeft;
    }

    /**
     * Draws the single vertical top bar: a strip scale wide centred on the frame, running from the
     * inner arc down to half a scale above the pillar's top.
     */
    public final Path getArcTopPath(ComponentPillar data) {
        TwoPointShape pillar = data.getShape().getShape().clone();
        pillar.applyMatrix(getZoomOutMatrix());
        RotatableCropShape tingShape = shape.clone();
        tingShape.applyMatrix(getZoomOutMatrix());
        PointF arcTopLeft = tingShape.getTopLeft();
        PointF arcBottomRight = tingShape.getBottomRight();
        float arcHeight = tingShape.getTopOffset();
        Arc arc = new Arc(arcTopLeft, new PointF(arcBottomRight.x, arcTopLeft.y), arcHeight);

        // As in getForkPath, the reduced radius puts the arc on the inner face of the arched top
        // bar.
        arc.setRadius(arc.getRadius() - scale);

        // Only the left, right and bottom of this rectangle are used; the bottom is half a scale
        // above the pillar's top.
        RectF leftTemporaryRect = new RectF(tingShape.getSelectionRect().centerX() - scale / 2, arcHeight + scale, tingShape.getSelectionRect().centerX() + scale / 2, pillar.getSelectionRect().top - scale / 2);

        LineSegment leftVerticalLine = new LineSegment(leftTemporaryRect.left);
        LineSegment rightVerticalLine = new LineSegment(leftTemporaryRect.right);
        // Each side of the strip is crossed with the inner arc, and index 1 of each result is the
        // point used.
        PointF[] pointsLeft = arc.intersectLine(leftVerticalLine);
        PointF[] pointsRight = arc.intersectLine(rightVerticalLine);

        PointF leftEntry = pointsLeft[1];
        PointF rightExit = pointsRight[1];
        float[] rect = arc.computeReversedAngles(leftEntry, rightExit);

        Path path1 = new Path();
        path1.moveTo(leftEntry.x, leftEntry.y);
        path1.lineTo(leftTemporaryRect.left, leftTemporaryRect.bottom);
        path1.lineTo(leftTemporaryRect.right, leftTemporaryRect.bottom);
        path1.lineTo(rightExit.x, rightExit.y);
        // The closing arc runs from the right crossing back over to the left one, so the strip's
        // top follows the curve.
        path1.arcTo(arc.getBounds(), rect[0], rect[1], false);
        return path1;
    }

    /**
     * Merges the four hole strips (top, bottom, left, right) for the stored holeType, converting
     * the int once per call to each builder.
     */
    public Path getAllHolePaths() {
        Path handlePath = new Path();
        handlePath.addPath(getTopHolePath(CommonData.FrameHoleType.search(holeType)));
        handlePath.addPath(getFrameHolePath(CommonData.FrameHoleType.search(holeType)));
        handlePath.addPath(getHoleSidePath(CommonData.FrameHoleType.search(holeType)));
        handlePath.addPath(getRightHolePath(CommonData.FrameHoleType.search(holeType)));
        return handlePath;
    }

    /**
     * Mirrors getHoleSidePath for the right side bar; it returns an empty path for 右开口 and 两头开口.
     */
    public Path getRightHolePath(CommonData.FrameHoleType holeType) {
        PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getTopLeft());
        PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getBottomRight());
        Path pathRight = new Path();
        if (holeType == CommonData.FrameHoleType.右开口 || holeType == CommonData.FrameHoleType.两头开口) {
            return pathRight;
        }
        // The test uses modes 4 and 3 directly, while the left and top builders use isEdgeMode for
        // the same sloped-top case.
        if ((shape.getMode() == 4 || shape.getMode() == 3) && shape.getBottomY() != 0) {

            PointF topPoints = transformPoint(getZoomOutMatrix(), new PointF(0, shape.getBottomY()));
            double slopeDistance = GeometryUtil.angleBetween(topLeft, new PointF(bottomRight.x, topPoints.y));
            if (series.IsChuizhi) {

                float slopeOffset = GeometryUtil.slopeOffset(slopeDistance, scale);

                pathRight.moveTo(bottomRight.x - scale, bottomRight.y);
                if (shape.getMode() == 4) {
                    pathRight.lineTo(bottomRight.x - scale, topPoints.y + slopeOffset);
                    pathRight.lineTo(bottomRight.x, topPoints.y);
                } else {
                    pathRight.lineTo(bottomRight.x - scale, topLeft.y - slopeOffset);
                    pathRight.lineTo(bottomRight.x, topLeft.y);
                }
            } else {
                // Uses element 1 of getArcEndpoints, the right inner corner of the sloped bar.
                PointF[] angles = getArcEndpoints();
                if (rightMkType == CommonData.MKType.外框.value) {
                    pathRight.moveTo(bottomRight.x - scale, bottomRight.y - scale);
                } else {
                    pathRight.moveTo(bottomRight.x - scale, bottomRight.y);
                }
                pathRight.lineTo(angles[1].x, angles[1].y);

                if (shape.getMode() == 4) {
                    pathRight.lineTo(bottomRight.x, topPoints.y);
                } else {
                    pathRight.lineTo(bottomRight.x, topLeft.y);
                }
            }
            pathRight.lineTo(bottomRight.x, bottomRight.y);

        } else if (shape.getMode() == 2 && shape.getTopOffset() != 0) {
            // As on the left, the inner arc crossing at x = bottomRight.x - scale is picked by
            // whether the arc centre lies above the top edge.
            PointF topPoint = transformPoint(getZoomOutMatrix(), new PointF(0, shape.getTopOffset()));
            Arc arc = new Arc(topLeft, new PointF(bottomRight.x, topLeft.y), topPoint.y);
            Arc arcInside = new Arc(arc.getCenter(), arc.getRadius() - scale);
            LineSegment rightVerticalInside = new LineSegment(new PointF(bottomRight.x, topLeft.y), bottomRight);
            rightVerticalInside.setX(bottomRight.x - scale);
            PointF[] rightInsidePoints = arcInside.intersectLine(rightVerticalInside);
            PointF p2 = arcInside.getCenter().y < topLeft.y ? rightInsidePoints[0] : rightInsidePoints[1];

            if (series.IsChuizhi) {
                pathRight.moveTo(bottomRight.x - scale, bottomRight.y);
            } else {
                if (rightMkType == CommonData.MKType.外框.value) {
                    pathRight.moveTo(bottomRight.x - scale, bottomRight.y - scale);
                } else {
                    pathRight.moveTo(bottomRight.x - scale, bottomRight.y);
                }
            }
            pathRight.lineTo(p2.x, p2.y);
            pathRight.lineTo(bottomRight.x, topLeft.y);
            pathRight.lineTo(bottomRight.x, bottomRight.y);

        } else if (shape.isBottomInside() || shape.isRightInside()) {

            // With a bottom or right inside handle, the bar runs up from the right handle level,
            // or the bottom edge, to the left handle level or the top edge.
            PointF handleLeftCustom = transformPoint(getZoomOutMatrix(), shape.getHandleLeft());
            PointF handleRightCustom = transformPoint(getZoomOutMatrix(), shape.getHandleRight());
            pathRight.moveTo(bottomRight.x, shape.isRightInside() ? handleRightCustom.y + scale / 2 : bottomRight.y);
            pathRight.rLineTo(-scale, series.IsChuizhi ? 0 : -scale);
            if (shape.isBottomInside()) {
                pathRight.lineTo(bottomRight.x - scale, handleLeftCustom.y + (series.IsChuizhi ? -scale : scale) / 2);
            } else {
                pathRight.lineTo(bottomRight.x - scale, topLeft.y + (series.IsChuizhi ? 0 : scale));
            }
            pathRight.rLineTo(scale, series.IsChuizhi ? 0 : -scale);
            pathRight.close();

        } else {

            // Plain rectangle: IsChuizhi draws a straight bar over the full height; other series
            // cut the top diagonally and, with the 外框 mark type, the bottom too.
            if (series.IsChuizhi) {
                pathRight.moveTo(bottomRight.x - scale, bottomRight.y);
                pathRight.lineTo(bottomRight.x - scale, topLeft.y);
                pathRight.lineTo(bottomRight.x, topLeft.y);
                pathRight.lineTo(bottomRight.x, bottomRight.y);
            } else {
                if (rightMkType == CommonData.MKType.外框.value) {
                    pathRight.moveTo(bottomRight.x - scale, bottomRight.y - scale);
                } else {
                    pathRight.moveTo(bottomRight.x - scale, bottomRight.y);
                }
                pathRight.lineTo(bottomRight.x - scale, topLeft.y + scale);
                pathRight.lineTo(bottomRight.x, topLeft.y);
                pathRight.lineTo(bottomRight.x, bottomRight.y);
            }
        }

        // Closed and transformed by isValid() like the other hole strips.
        pathRight.close();
        if (isValid() != null)
            pathRight.transform(isValid());
        return pathRight;
    }

    /**
     * Places the arc label: its measured width widened by 1.5 and centred on the frame, one text
     * height tall, with its top three heights above the arc apex.
     */
    public RectF getTextBounds(String text) {
        // A fresh Paint measures the text, so the shared paint's size and style do not affect the
        // bounds.
        Paint paint = new Paint();
        paint.setTextSize(textSize4);
        // 获取文字的外接矩形
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        RectF pillarRect = transformRect(getZoomOutMatrix(), shape.getSelectionRect());
        PointF tingTopPoint = transformPoint(getZoomOutMatrix(), new PointF(0, shape.getTopOffset()));
        // 文字区域水平居中，位于弧顶上方
        RectF textRect = new RectF();
        // Text 100 wide centred on x 300 gives left 225 and right 375.
        textRect.left = pillarRect.centerX() - (bounds.width() / 2.0f) * 1.5f;
        textRect.right = pillarRect.centerX() + (bounds.width() / 2.0f) * 1.5f;
        // With an apex y of 50 and text 20 high, top is -10 and bottom 10, which can lie above the
        // visible area.
        textRect.top = tingTopPoint.y - bounds.height() * 3.0f;
        textRect.bottom = textRect.top + bounds.height();

        // The same optional matrix as the bar paths keeps the label on the transformed frame.
        if (isValid() != null)
            textRect = transformRect(isValid(), textRect);

        return textRect;
    }

    /**
     * Chooses the extra joint geometry from specialTingType; a value matching none of the three
     * types also yields an empty path.
     */
    public Path getSpecialTingPath(ComponentPillar pillar) {
        Path path1 = new Path();
        if (specialTingType == CommonData.TingSpecialType.上弧无梃.value) {
            return path1;
        }
        // 上弧一梃 draws only the vertical top bar, while 三岔梃 adds the fork legs under the same bar.
        if (specialTingType == CommonData.TingSpecialType.上弧一梃.value) {
            path1.addPath(getArcTopPath(pillar));
        } else if (specialTingType == CommonData.TingSpecialType.三岔梃.value) {
            path1.addPath(getForkPath(pillar));
            path1.addPath(getArcTopPath(pillar));
        }
        return path1;
    }

    /**
     * Builds the top bar strip, following a slope, an arc, an inside handle or the straight top
     * edge.
     */
    public Path getTopHolePath(CommonData.FrameHoleType holeType) {
        PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getTopLeft());
        PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getBottomRight());
        Path pathTop = new Path();
        // For a sloped top, IsChuizhi series draw a band one gapOffset thick between the inner
        // faces of the side bars, each end moved by slopeOffset.
        if (shape.isEdgeMode() && shape.getBottomY() != 0) {

            PointF topPoints = transformPoint(getZoomOutMatrix(), new PointF(0, shape.getBottomY()));
            if (series.IsChuizhi) {
                float slopeOffset = GeometryUtil.slopeOffset(GeometryUtil.angleBetween(topLeft, new PointF(bottomRight.x, topPoints.y)), scale);
                float lineOffset = GeometryUtil.gapOffset(GeometryUtil.angleBetween(topLeft, new PointF(bottomRight.x, topPoints.y)), scale);
                if (shape.getMode() == 3) {
                    pathTop.moveTo(topLeft.x + scale, topPoints.y + slopeOffset);
                    pathTop.lineTo(bottomRight.x - scale, topLeft.y - slopeOffset);
                    pathTop.lineTo(bottomRight.x - scale, topLeft.y - slopeOffset + lineOffset);

                    pathTop.lineTo(topLeft.x + scale, topPoints.y + slopeOffset + lineOffset);
                } else {
                    pathTop.moveTo(topLeft.x + scale, topLeft.y - slopeOffset);
                    pathTop.lineTo(bottomRight.x - scale, topPoints.y + slopeOffset);
                    pathTop.lineTo(bottomRight.x - scale, topPoints.y + slopeOffset + lineOffset);

                    pathTop.lineTo(topLeft.x + scale, topLeft.y - slopeOffset + lineOffset);
                }
            } else {
                // Other series span the full width along the outer slope and close through the two
                // inner corners from getArcEndpoints, right corner first.
                PointF[] angles = getArcEndpoints();
                if (shape.getMode() == 3) {
                    pathTop.moveTo(topLeft.x, topPoints.y);
                    pathTop.lineTo(bottomRight.x, topLeft.y);
                } else {
                    pathTop.moveTo(topLeft.x, topLeft.y);
                    pathTop.lineTo(bottomRight.x, topPoints.y);
                }
                pathTop.lineTo(angles[1].x, angles[1].y);
                pathTop.lineTo(angles[0].x, angles[0].y);
            }
        } else if (shape.getMode() == 2 && shape.getTopOffset() != 0) {
            // Arched top: the band follows the outer arc from top-left to top-right and returns
            // along the inner arc from p1 to p2.
            PointF topPoint = transformPoint(getZoomOutMatrix(), new PointF(0, shape.getTopOffset()));
            Arc arc = new Arc(topLeft, new PointF(bottomRight.x, topLeft.y), topPoint.y);
            Arc arcInside = new Arc(arc.getCenter(), arc.getRadius() - scale);
            LineSegment leftVerticalInside = new LineSegment(topLeft, new PointF(topLeft.x, bottomRight.y));
            leftVerticalInside.setX(topLeft.x + scale);
            LineSegment rightVerticalInside = new LineSegment(new PointF(bottomRight.x, topLeft.y), bottomRight);
            rightVerticalInside.setX(bottomRight.x - scale);
            PointF[] leftInsidePoints = arcInside.intersectLine(leftVerticalInside);
            PointF[] rightInsidePoints = arcInside.intersectLine(rightVerticalInside);
            PointF p1 = arcInside.getCenter().y < topLeft.y ? leftInsidePoints[0] : leftInsidePoints[1];
            PointF p2 = arcInside.getCenter().y < topLeft.y ? rightInsidePoints[0] : rightInsidePoints[1];
            // With an empty path and forceMoveTo false, arcTo starts the contour at the outer
            // arc's first point.
            float[] angles = arc.computeAngles(topLeft, new PointF(bottomRight.x, topLeft.y));
            pathTop.arcTo(arc.getBounds(), angles[0], angles[1], false);
            float[] pathsInside = arc.computeReversedAngles(p1, p2);
            pathTop.arcTo(arcInside.getBounds(), pathsInside[0], pathsInside[1], false);

        } else if (shape.isTopInside() || shape.isBottomInside()) {

            // With a top or bottom inside handle, the strip starts at the top handle's right side
            // or the left edge and ends at the left handle point or the right edge.
            PointF handleTopCustom = transformPoint(getZoomOutMatrix(), shape.getHandleTop());
            PointF handleLeftCustom = transformPoint(getZoomOutMatrix(), shape.getHandleLeft());
            pathTop.moveTo(shape.isTopInside() ? handleTopCustom.x + scale / 2 : topLeft.x, topLeft.y + scale);
            pathTop.rLineTo(series.IsChuizhi ? 0 : -scale, -scale);
            if (shape.isBottomInside()) {
                pathTop.lineTo(handleLeftCustom.x + (series.IsChuizhi ? -scale : scale) / 2, topLeft.y);
            } else {
                pathTop.lineTo(bottomRight.x + (series.IsChuizhi ? -scale : 0), topLeft.y);
            }
            pathTop.rLineTo(series.IsChuizhi ? 0 : -scale, scale);
            pathTop.close();
        } else {
            // Plain rectangle: the outer top corners reach the frame corners when that side is
            // open or the series is not IsChuizhi.
            if (holeType == CommonData.FrameHoleType.左开口 || holeType == CommonData.FrameHoleType.两头开口 || !series.IsChuizhi) {
                pathTop.moveTo(topLeft.x, topLeft.y);
            } else {
                pathTop.moveTo(topLeft.x + scale, topLeft.y);
            }
            if (holeType == CommonData.FrameHoleType.右开口 || holeType == CommonData.FrameHoleType.两头开口 || !series.IsChuizhi) {
                pathTop.lineTo(bottomRight.x, topLeft.y);
            } else {
                pathTop.lineTo(bottomRight.x - scale, topLeft.y);
            }
            // The lower corners reach the outer edge only on open sides; closed sides pull them in
            // by scale, which gives the diagonal ends on non-IsChuizhi series.
            if (holeType == CommonData.FrameHoleType.右开口 || holeType == CommonData.FrameHoleType.两头开口) {
                pathTop.lineTo(bottomRight.x, topLeft.y + scale);
            } else {
                pathTop.lineTo(bottomRight.x - scale, topLeft.y + scale);
            }
            if (holeType == CommonData.FrameHoleType.左开口 || holeType == CommonData.FrameHoleType.两头开口) {
                pathTop.lineTo(topLeft.x, topLeft.y + scale);
            } else {
                pathTop.lineTo(topLeft.x + scale, topLeft.y + scale);
            }
        }

        pathTop.close();
        if (isValid() != null)
            pathTop.transform(isValid());
        return pathTop;
    }

    /**
     * Supplies a new RotatableCropShape as the geometry type this class draws.
     */
    @Override
    public RotatableCropShape createShape() {
        return new RotatableCropShape();
    }

}
