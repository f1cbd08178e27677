/*
 * Draws a single straight bar inside a frame from the start and end points of its TwoPointShape.
 * It builds the filled body, join marks where the bar meets frame handles, a centre line with
 * dashes, and the shape's own outline. Mode 2 lays the bar along x between the points and mode 1
 * along y; every builder first maps the points through getZoomOutMatrix and finally applies
 * getMatrix when one is set. How each end is treated depends on the cutoff flags, fullType, the
 * frame's hole type and series, and the bitmask from computeJoinFlags. getParamWidth picks a
 * series parameter for the bar's width from frameType, tlcType, fullType and middleBar.
 */
package app.frame;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.connector.GeometryUtil;

import app.crop.RotatableCropShape;
import app.crop.TwoPointShape;

import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.Series;

import geometry.Arc;
import geometry.LineSegment;

import ui.component.ComponentBorder;

import io.reactivex.rxjava3.core.Observable;

public class TingPathBuilder extends BaseShape<TwoPointShape> {

    /**
     * Per-end state. The setters below keep the open and cutoff flags of an end exclusive, but
     * writes straight to these public fields skip that rule.
     */
    public boolean leftOpen;
    public boolean rightOpen;
    public boolean leftCutoff;
    public boolean rightCutoff;

    public String frameLabel;

    public int frameType;

    public int tlcType;

    public String extraLabel;

    public int extraFlagH;

    public int extraFlagI;

    public int extraFlagJ;

    public boolean chuizhiFlag;

    public String extraText;

    public String titleText;

    /**
     * A value of 1 adds the 50-long dashes and the centre line. It also makes getParamWidth return
     * Param02A, unless fullType is 假中柱.
     */
    public int middleBar;

    public String emptyText = "";

    public float strokeScale;

    public int styleIndex = 1;

    /**
     * 通长类型
     */
    public int fullType;

    public int firstFlag;
    public String parentUuid;
    public String glassName;
    public boolean isStandalone() { return fullType == CommonData.TingFullType.全通长.value; }
    public android.graphics.Paint createLinePaint() { return createLongDashPaint(); }

    /**
     * Dash i runs from 75i+50 to 75i+100 past the given x at the given y, so i = 2 covers
     * 200–250 from it: dashes 50 long with 25 gaps.
     */
    public static void addHorizontalTick(Path path, PointF bounds, Integer i) throws Throwable {
        path.moveTo(bounds.x + (float) (75 * i + 50), bounds.y);
        path.lineTo(bounds.x + (float) (75 * i + 50 + 50), bounds.y);
    }

    /**
     * Vertical counterpart of addHorizontalTick: dash i covers 75i+50 to 75i+100 past the given y.
     */
    public static void addVerticalTick(Path path, PointF bounds, Integer i) throws Throwable {
        path.moveTo(bounds.x, bounds.y + (float) (75 * i + 50));
        path.lineTo(bounds.x, bounds.y + (float) (75 * i + 50 + 50));
    }

    public boolean getLeftCutoff() {
        return leftCutoff;
    }

    public boolean getLeftOpen() {
        return leftOpen;
    }

    public boolean getRightCutoff() {
        return rightCutoff;
    }

    public boolean getRightOpen() {
        return rightOpen;
    }

    @Override
    public TwoPointShape createShape() {
        return new TwoPointShape();
    }

    /**
     * Setting either flag of an end to true clears its partner. Setting it to false leaves the
     * partner alone, so both flags can end up false.
     */
    public void setLeftCutoff(boolean leftCutoff) {
        this.leftCutoff = leftCutoff;
        if (leftCutoff) {
            this.leftOpen = false;
        }
    }

    public void setLeftOpen(boolean leftOpen) {
        this.leftOpen = leftOpen;
        if (leftOpen) {
            this.leftCutoff = false;
        }
    }

    public void setRightCutoff(boolean rightCutoff) {
        this.rightCutoff = rightCutoff;
        if (rightCutoff) {
            this.rightOpen = false;
        }
    }

    public void setRightOpen(boolean rightOpen) {
        this.rightOpen = rightOpen;
        if (rightOpen) {
            this.rightCutoff = false;
        }
    }

    // Synonyms used by the sash layout rules: an end is cut off at a frame edge, or cut at a notch
    // line (open).
    public boolean isFlagged() { return leftCutoff; }
    public boolean isRightCutoff() { return rightCutoff; }
    public boolean isLeftCornerCutoff() { return leftOpen; }
    public boolean isRightCornerCutoff() { return rightOpen; }
    /**
     * These go through setLeftOpen and setRightOpen, so opening a corner also clears that end's
     * cutoff flag.
     */
    public void setLeftCornerCutoff(boolean open) { setLeftOpen(open); }
    public void setRightCornerCutoff(boolean open) { setRightOpen(open); }

    /**
     * Draws only when fb is non-null, its FrameShape has a series, and at least one end sits on a
     * frame handle. Bits 1 and 2 of the mask mark the start end, and bits 4 and 8 the end point.
     */
    public Path buildTingJoinPath(ComponentBorder fb) {
        Path p = new Path();
        // computeJoinFlags returns 0 for a null fb, so calling it before the null check below
        // cannot fail on null.
        int cutMask = computeJoinFlags(fb);
        if (fb == null) {
            return p;
        }
        if (((FrameShape) fb.getShape()).series == null) {
            return p;
        }
        if (cutMask == 0) {
            return p;
        }
        Matrix inverse = getZoomOutMatrix();
        PointF left = transformPoint(inverse, shape.getStartPoint());
        PointF right = transformPoint(inverse, shape.getEndPoint());
        // A full-length bar on a series with IsChuizhi set and IsChuizhiTing equal to 1 gets one
        // straight line along y at the start, and only in mode 1. The line sits half a scale left
        // of the point for bit 1, or else half a scale right for bit 2. It starts strokeWidth/2
        // past the point and runs scale - strokeWidth, so scale 20 and stroke 2 cover y from 1 to
        // 19 past the start.
        if (fullType == CommonData.TingFullType.全通长.value || fullType == CommonData.TingFullType.左或上通长.value) {
            if (((FrameShape) fb.getShape()).series.IsChuizhi && ((FrameShape) fb.getShape()).series.IsChuizhiTing == 1) {
                if (getShape().getMode() == 1) {
                    if (((cutMask & 1) == 1)) {
                        p.moveTo(left.x - scale / 2f, left.y + strokeWidth / 2f);
                        p.rLineTo(0, scale - strokeWidth);
                    } else if (((cutMask & 2) == 2)) {
                        p.moveTo(left.x + scale / 2f, left.y + strokeWidth / 2f);
                        p.rLineTo(0, scale - strokeWidth);
                    }
                }
            }
        }
        // Mirror case for the end point: the line starts strokeWidth/2 before the point and runs
        // back toward the start, checking bit 4 before bit 8.
        if (fullType == CommonData.TingFullType.全通长.value || fullType == CommonData.TingFullType.右或下通长.value) {
            if (((FrameShape) fb.getShape()).series.IsChuizhi && ((FrameShape) fb.getShape()).series.IsChuizhiTing == 1) {
                if (getShape().getMode() == 1) {
                    if (((cutMask & 4) == 4)) {
                        p.moveTo(right.x - scale / 2f, right.y - strokeWidth / 2f);
                        p.rLineTo(0, -scale + strokeWidth);
                    } else if (((cutMask & 8) == 8)) {
                        p.moveTo(right.x + scale / 2f, right.y - strokeWidth / 2f);
                        p.rLineTo(0, -scale + strokeWidth);
                    }
                }
            }
        }
        // A 普通中柱 draws a mark for every set bit, not just one per end. Without IsChuizhi, each
        // mark is a 45° diagonal across the bar's width within one scale of the end. In mode 1
        // with scale 20 and stroke 2, bit 1 runs from (x+9, y+1) to (x-9, y+19) relative to the
        // start point.
        if (fullType == CommonData.TingFullType.普通中柱.value) {
            if (!((FrameShape) fb.getShape()).series.IsChuizhi) {
                if (getShape().getMode() == 1) {
                    if ((cutMask & 1) == 1) {
                        p.moveTo(left.x + scale / 2f - strokeWidth / 2f, left.y + strokeWidth / 2f);
                        p.rLineTo(-scale + strokeWidth, scale - strokeWidth);
                    }
                    if ((cutMask & 2) == 2) {
                        p.moveTo(left.x - scale / 2f + strokeWidth / 2f, left.y + strokeWidth / 2f);
                        p.rLineTo((scale - strokeWidth), scale - strokeWidth);
                    }
                    if ((cutMask & 4) == 4) {
                        p.moveTo(right.x + scale / 2f - strokeWidth / 2f, right.y - strokeWidth / 2f);
                        p.rLineTo(-scale + strokeWidth, -scale + strokeWidth);
                    }
                    if ((cutMask & 8) == 8) {
                        p.moveTo(right.x - scale / 2f + strokeWidth / 2f, right.y - strokeWidth / 2f);
                        p.rLineTo(scale - strokeWidth, -scale + strokeWidth);
                    }
                } else {
                    // Horizontal counterpart: each diagonal starts strokeWidth/2 in from the end
                    // and crosses the bar's height, with bits 1 and 2 at the start and bits 4 and
                    // 8 at the end.
                    if ((cutMask & 1) == 1) {
                        p.moveTo(left.x + strokeWidth / 2f, left.y - scale / 2f + strokeWidth / 2f);
                        p.rLineTo(scale - strokeWidth, scale - strokeWidth);
                    }
                    if ((cutMask & 2) == 2) {
                        p.moveTo(left.x + strokeWidth / 2f, left.y + scale / 2f - strokeWidth / 2f);
                        p.rLineTo((scale - strokeWidth), -scale + strokeWidth);
                    }
                    if ((cutMask & 4) == 4) {
                        p.moveTo(right.x - strokeWidth / 2f, right.y - scale / 2f + strokeWidth / 2f);
                        p.rLineTo(-scale + strokeWidth, scale - strokeWidth);
                    }
                    if ((cutMask & 8) == 8) {
                        p.moveTo(right.x - strokeWidth / 2f, right.y + scale / 2f - strokeWidth / 2f);
                        p.rLineTo(-scale + strokeWidth, -scale + strokeWidth);
                    }
                }
            } else {
                // With IsChuizhi set, mode 1 gets the same straight lines as the full-length case,
                // but for every set bit. Mode 2 draws nothing in this case.
                if (getShape().getMode() == 1) {
                    if ((cutMask & 1) == 1) {
                        p.moveTo(left.x - scale / 2f, left.y + strokeWidth / 2f);
                        p.rLineTo(0, scale - strokeWidth);
                    }
                    if ((cutMask & 2) == 2) {
                        p.moveTo(left.x + scale / 2f, left.y + strokeWidth / 2f);
                        p.rLineTo(0, scale - strokeWidth);
                    }
                    if ((cutMask & 4) == 4) {
                        p.moveTo(right.x - scale / 2f, right.y - strokeWidth / 2f);
                        p.rLineTo(0, -scale + strokeWidth);
                    }
                    if ((cutMask & 8) == 8) {
                        p.moveTo(right.x + scale / 2f, right.y - strokeWidth / 2f);
                        p.rLineTo(0, -scale + strokeWidth);
                    }
                }
            }
        }
        if (getMatrix() != null) {
            p.transform(getMatrix());
        }
        return p;
    }

    /**
     * Uses the shape's own path, so unlike the other builders it ignores fullType, the end flags
     * and the frame.
     */
    public Path buildFrameOutline() {
        Path path = shape.createPath();
        path.transform(getZoomOutMatrix());
        if (getMatrix() != null) {
            path.transform(getMatrix());
        }
        return path;
    }

    /**
     * Sizes the bar's rectangle first, then draws its outline in one of three ways: plain, with
     * cut ends, or (in mode 1 with leftCutoff) with a top edge that follows a sloped or arched
     * frame top. When middleBar is 1, dashes are added to the same path.
     */
    public Path buildTingPath(ComponentBorder fb) {
        // With no frame the hole type is 两头开口, which lets a cut-off end on either side run flush
        // to its point.
        CommonData.FrameHoleType frameHoleType = fb == null ? CommonData.FrameHoleType.两头开口
                : CommonData.FrameHoleType.search(((FrameShape) fb.getShape()).holeType);
        Matrix inverse = getZoomOutMatrix();
        PointF left = transformPoint(inverse, shape.getStartPoint());
        PointF right = transformPoint(inverse, shape.getEndPoint());
        Path path = new Path();
        if (shape.getMode() == 2) {
            RectF rect = new RectF();
            // The bar is scale thick around the start point's y, or only 2/5 of scale for 假中柱.
            if (fullType == CommonData.TingFullType.假中柱.value) {
                rect.top = left.y - scale / 5f;
                rect.bottom = left.y + scale / 5f;
            } else {
                rect.top = left.y - scale / 2f;
                rect.bottom = left.y + scale / 2f;
            }
            // A cut-off end runs flush to its point when the hole type is open on that side or the
            // bar is full length on that side; otherwise it stops a whole scale short. An end that
            // is not cut off stops half a scale short. With left.x 0 and scale 20 this gives 0, 20
            // or 10.
            if (getLeftCutoff()) {
                if (frameHoleType == CommonData.FrameHoleType.左开口 || frameHoleType == CommonData.FrameHoleType.两头开口) {
                    rect.left = left.x;
                } else if (fullType == CommonData.TingFullType.全通长.value || fullType == CommonData.TingFullType.左或上通长.value) {
                    rect.left = left.x;
                } else {
                    rect.left = left.x + scale;
                }
            } else {
                rect.left = left.x + scale / 2f;
            }
            if (getRightCutoff()) {
                if (frameHoleType == CommonData.FrameHoleType.右开口 || frameHoleType == CommonData.FrameHoleType.两头开口) {
                    rect.right = right.x;
                } else if (fullType == CommonData.TingFullType.全通长.value || fullType == CommonData.TingFullType.右或下通长.value) {
                    rect.right = right.x;
                } else {
                    rect.right = right.x - scale;
                }
            } else {
                rect.right = right.x - scale / 2f;
            }
            // If no end sits on a handle, the plain rectangle is kept. Otherwise the outline is
            // traced from the bottom-left corner so that each end can be cut.
            int cutMask = computeJoinFlags(fb);
            if (cutMask == 0) {
                path.addRect(rect, Path.Direction.CW);
            } else {
                // 全通长 and 左或上通长 are not 假中柱, so the rectangle here is exactly scale tall. That
                // makes rLineTo(±scale, -scale) run from the bottom edge to the top edge as a 45°
                // cut, slanted according to bit 1 or bit 2.
                if ((fullType == CommonData.TingFullType.全通长.value || fullType == CommonData.TingFullType.左或上通长.value) && fb != null && ((FrameShape) fb.getShape()).series != null && ((FrameShape) fb.getShape()).series.IsChuizhiTing == 1) {
                    if ((cutMask & 1) == 1) {
                        path.moveTo(rect.left + scale, rect.bottom);
                        path.rLineTo(-scale, -scale);
                    } else if ((cutMask & 2) == 2) {
                        path.moveTo(rect.left, rect.bottom);
                        path.rLineTo(scale, -scale);
                    } else {
                        path.moveTo(rect.left, rect.bottom);
                        path.rLineTo(0, -scale);
                    }
                } else {
                    path.moveTo(rect.left, rect.bottom);
                    path.rLineTo(0, -rect.height());
                }
                // The end side walks from the top edge back down, slanting for bit 4 or bit 8;
                // other bars get a straight end.
                if ((fullType == CommonData.TingFullType.全通长.value || fullType == CommonData.TingFullType.右或下通长.value) && fb != null && ((FrameShape) fb.getShape()).series != null && ((FrameShape) fb.getShape()).series.IsChuizhiTing == 1) {
                    if ((cutMask & 4) == 4) {
                        path.lineTo(rect.right, rect.top);
                        path.rLineTo(-scale, scale);
                    } else if ((cutMask & 8) == 8) {
                        path.lineTo(rect.right - scale, rect.top);
                        path.rLineTo(scale, scale);
                    } else {
                        path.lineTo(rect.right, rect.top);
                        path.rLineTo(0, scale);
                    }
                } else {
                    path.lineTo(rect.right, rect.top);
                    path.rLineTo(0, rect.height());
                }
                // close returns to the moveTo point at the start end, which draws the bottom edge.
                path.close();
            }
            // The dash count is the truncated (length - 50) / 75, so every dash ends at least 25
            // before the end point. A 400-long bar gets 4 dashes, the last ending at 325. The
            // dashes lie on the start point's y.
            if (middleBar == 1) {
                Path tickPath = new Path();
                // blockingSubscribe drains the range on the calling thread, so tickPath is
                // complete before it is added.
                Observable.range(0, (int) (right.x - left.x - 50) / 75)
                        .doAfterNext(i -> addHorizontalTick(tickPath, left, i))
                        .blockingSubscribe();
                path.addPath(tickPath);
            }
        } else if (shape.getMode() == 1) {
            RectF rect = new RectF();
            if (fullType == CommonData.TingFullType.假中柱.value) {
                rect.left = left.x - scale / 5f;
                rect.right = left.x + scale / 5f;
            } else {
                rect.left = left.x - scale / 2f;
                rect.right = left.x + scale / 2f;
            }
            // Same rule as mode 2, but on y, and the frame's hole type is not checked; only
            // fullType decides whether a cut-off end runs flush.
            if (getLeftCutoff()) {
                if (fullType == CommonData.TingFullType.全通长.value || fullType == CommonData.TingFullType.左或上通长.value) {
                    rect.top = left.y;
                } else {
                    rect.top = left.y + scale;
                }
            } else {
                rect.top = left.y + scale / 2f;
            }
            if (getRightCutoff()) {
                if (fullType == CommonData.TingFullType.全通长.value || fullType == CommonData.TingFullType.右或下通长.value) {
                    rect.bottom = right.y;
                } else {
                    rect.bottom = right.y - scale;
                }
            } else {
                rect.bottom = right.y - scale / 2f;
            }
            // A left-cut-off bar gets its top edge along the frame's sloped top when the frame's
            // crop shape is in edge mode with a non-zero bottomY. In frame mode 3 the slope runs
            // from (left, bottomY) to (right, top); in other modes it runs from (left, top) to
            // (right, bottomY).
            if (fb != null && fb.getShape().getShape().isEdgeMode()
                    && fb.getShape().getShape().getBottomY() != 0
                    && leftCutoff) {
                PointF s1, s2;
                RotatableCropShape fcs = fb.getShape().getShape();
                if (fcs.getMode() == 3) {
                    s1 = new PointF(fcs.getSelectionRect().left, fcs.getBottomY());
                    s2 = new PointF(fcs.getSelectionRect().right, fcs.getSelectionRect().top);
                } else {
                    s1 = new PointF(fcs.getSelectionRect().left, fcs.getSelectionRect().top);
                    s2 = new PointF(fcs.getSelectionRect().right, fcs.getBottomY());
                }
                LineSegment line = new LineSegment(s1, s2);
                // The slope's angle, passed through GeometryUtil.translationFor with getScale(),
                // becomes a y shift applied after the zoom-out matrix. This moves the line before
                // it is cut against the bar.
                float angle = GeometryUtil.angleOf(line);
                angle = GeometryUtil.translationFor(angle, getScale());
                Matrix m = new Matrix(getZoomOutMatrix());
                m.postTranslate(0, angle);
                line.transform(m);
                LineSegment left2 = new LineSegment(new PointF(rect.left, rect.top), new PointF(rect.left, rect.bottom));
                LineSegment  right2 = new LineSegment(new PointF(rect.right, rect.top), new PointF(rect.right, rect.bottom));
                // The shifted line is intersected with the bar's two long sides. The path follows
                // the line between those points, then closes along the two bottom corners.
                PointF leftTemp = GeometryUtil.intersect(line, left2);
                PointF rightTemp = GeometryUtil.intersect(line, right2);
                path.moveTo(leftTemp.x, leftTemp.y);
                path.lineTo(rightTemp.x, rightTemp.y);
                path.lineTo(rect.right, rect.bottom);
                path.lineTo(rect.left, rect.bottom);
                path.close();
            } else if (fb != null && fb.getShape().getShape().getMode() == 2 && fb.getShape().getShape().getTopOffset() != 0 && leftCutoff) {
                RotatableCropShape temp = fb.getShape().getShape().clone();
                temp.applyMatrix(fb.getShape().getZoomOutMatrix());
                Arc arc = new Arc(temp.getTopLeft(), new PointF(temp.getBottomRight().x, temp.getTopLeft().y), temp.getTopOffset());
                arc.setRadius(arc.getRadius() - scale);
                LineSegment left2 = new LineSegment(new PointF(rect.left, rect.top), new PointF(rect.left, rect.bottom));
                LineSegment right2 = new LineSegment(new PointF(rect.right, rect.top), new PointF(rect.right, rect.bottom));
                PointF[] l1 = arc.intersectLine(left2);
                PointF[] l2 = arc.intersectLine(right2);
                // Index 1 of each intersection pair is used as the point on the bar's side. The
                // path goes down one side, across the bottom and up the other side; arcTo then
                // follows the arc back using the angles from computeReversedAngles, with
                // forceMoveTo false so the contour continues.
                PointF l11 = l1[1];
                PointF l22 = l2[1];
                float[] info = arc.computeReversedAngles(l11, l22);
                path.moveTo(l11.x, l11.y);
                path.lineTo(rect.left, rect.bottom);
                path.lineTo(rect.right, rect.bottom);
                path.lineTo(l22.x, l22.y);
                path.arcTo(arc.getBounds(), info[0], info[1], false);
            } else {
                // Otherwise the mask is handled as in mode 2, but rotated: the start end is the
                // top edge and the end point is the bottom edge.
                int cutMask = computeJoinFlags(fb);
                if (cutMask == 0) {
                    path.addRect(rect, Path.Direction.CW);
                } else {
                    // The rectangle is scale wide here. Bit 1 cuts from (left, top + scale) up to
                    // the top-right corner, and bit 2 cuts from the top-left corner down to
                    // (right, top + scale).
                    if ((fullType == CommonData.TingFullType.全通长.value || fullType == CommonData.TingFullType.左或上通长.value) && fb != null && ((FrameShape) fb.getShape()).series != null && ((FrameShape) fb.getShape()).series.IsChuizhiTing == 1) {
                        if ((cutMask & 1) == 1) {
                            path.moveTo(rect.left, rect.top + scale);
                            path.rLineTo(scale, -scale);
                        } else if ((cutMask & 2) == 2) {
                            path.moveTo(rect.left, rect.top);
                            path.rLineTo(scale, scale);
                        } else {
                            path.moveTo(rect.left, rect.top);
                            path.rLineTo(scale, 0);
                        }
                    } else {
                        path.moveTo(rect.left, rect.top);
                        path.rLineTo(rect.width(), 0);
                    }
                    // At the bottom, bit 4 slants from the bottom-right corner up to (left, bottom
                    // - scale), and bit 8 from (right, bottom - scale) down to the bottom-left
                    // corner; close then draws the left side.
                    if ((fullType == CommonData.TingFullType.全通长.value || fullType == CommonData.TingFullType.右或下通长.value) && fb != null && ((FrameShape) fb.getShape()).series != null && ((FrameShape) fb.getShape()).series.IsChuizhiTing == 1) {
                        if ((cutMask & 4) == 4) {
                            path.lineTo(rect.right, rect.bottom);
                            path.rLineTo(-scale, -scale);
                        } else if ((cutMask & 8) == 8) {
                            path.lineTo(rect.right, rect.bottom - scale);
                            path.rLineTo(-scale, scale);
                        } else {
                            path.lineTo(rect.right, rect.bottom);
                            path.rLineTo(-scale, 0);
                        }
                    } else {
                        path.lineTo(rect.right, rect.bottom);
                        path.rLineTo(-rect.width(), 0);
                    }
                    path.close();
                }
            }
            // Uses the same dash count as mode 2, measured on y along the start point's x. The
            // dashes are added for sloped and arched tops too.
            if (middleBar == 1) {
                Path p = new Path();
                Observable.range(0, (int) (right.y - left.y - 50) / 75)
                        .doAfterNext(i -> addVerticalTick(p, left, i))
                        .blockingSubscribe();
                path.addPath(p);
            }
        }
        if (getMatrix() != null) {
            path.transform(getMatrix());
        }
        return path;
    }

    /**
     * Sets a bit for each frame handle that the bar's start line coincides with, but only for
     * handles the frame reports as inside. The comparison is exact float equality in the unzoomed
     * shape coordinates.
     */
    public int computeJoinFlags(ComponentBorder fb) {
        if (fb == null) {
            return 0;
        }
        int cutMask = 0;
        RotatableCropShape fcs = fb.getShape().getShape();
        TwoPointShape cs = getShape();
        // Mode 1 compares the bar's x: the top handle gives 2, left 1, bottom 8 and right 4. Mode
        // 2 compares its y: top gives 1, bottom 2, left 4 and right 8. A vertical bar at the x of
        // both the top and bottom handles gives 10.
        if (cs.getMode() == 1) {
            if (fcs.isTopInside() && cs.getSelectionRect().left == fcs.getHandleTop().x) {
                cutMask = cutMask | 2;
            }
            if (fcs.isLeftInside() && cs.getSelectionRect().left == fcs.getHandleLeft().x) {
                cutMask = cutMask | 1;
            }
            if (fcs.isBottomInside() && cs.getSelectionRect().left == fcs.getHandleBottom().x) {
                cutMask = cutMask | 8;
            }
            if (fcs.isRightInside() && cs.getSelectionRect().left == fcs.getHandleRight().x) {
                cutMask = cutMask | 4;
            }
        } else {
            if (fcs.isTopInside() && cs.getSelectionRect().top == fcs.getHandleTop().y) {
                cutMask = cutMask | 1;
            }
            if (fcs.isBottomInside() && cs.getSelectionRect().top == fcs.getHandleBottom().y) {
                cutMask = cutMask | 2;
            }
            if (fcs.isLeftInside() && cs.getSelectionRect().top == fcs.getHandleLeft().y) {
                cutMask = cutMask | 4;
            }
            if (fcs.isRightInside() && cs.getSelectionRect().top == fcs.getHandleRight().y) {
                cutMask = cutMask | 8;
            }
        }
        return cutMask;
    }

    /**
     * For middleBar 1, draws a line inset 50 from both points along the bar. Otherwise the path is
     * empty, but it still goes through getMatrix.
     */
    public Path buildCenterLine() {
        Matrix zoomOut = getZoomOutMatrix();
        PointF left = transformPoint(zoomOut, shape.getStartPoint());
        PointF right = transformPoint(zoomOut, shape.getEndPoint());
        Path path = new Path();
        if (shape.getMode() == 2) {
            if (middleBar == 1) {
                path.moveTo(left.x + 50, left.y);
                path.lineTo(right.x - 50, right.y);
            }
        } else if (shape.getMode() == 1) {
            if (middleBar == 1) {
                path.moveTo(left.x, left.y + 50);
                path.lineTo(right.x, right.y - 50);
            }
        }
        if (getMatrix() != null) {
            path.transform(getMatrix());
        }
        return path;
    }

    /**
     * Checks run in a fixed order: frameType 外框 wins over tlcType, tlcType over fullType, and 假中柱
     * over middleBar, so a 假中柱 bar with middleBar 1 still gets Param02. 双边封 adds Param63 twice:
     * Param61 10 and Param63 5 give 20.
     */
    public float getParamWidth(Series series) {
        if (frameType == CommonData.TingFrameType.外框.value) {
            return series.Param01;
        }
        if (tlcType == CommonData.TLCType.左插板边封.value || tlcType == CommonData.TLCType.右插板边封.value) {
            return series.Param62 + series.Param63;
        } else if (tlcType == CommonData.TLCType.双边封.value) {
            return series.Param61 + series.Param63 * 2f;
        } else {
            if (fullType == CommonData.TingFullType.假中柱.value) {
                return series.Param02;
            }
            if (middleBar == 1) {
                return series.Param02A;
            }
            return series.Param02;
        }
    }
}
