/*
 * Represents a segment by two copied endpoints and offers both infinite-line math (slope,
 * intercept, line intersection) and bounded-segment tests (straddle tests, overlap, edge codes
 * against a rect). Extra constructors build two points on a line given by slope and intercept, an
 * angle through a point, or a constant x. slope and yIntercept throw for vertical segments, so
 * callers check isNotVertical first, as Arc.intersectLine does. transform and setX change the
 * endpoints in place.
 */
package geometry;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import app.crop.TwoPointShape;

public class LineSegment {
    public PointF start;
    public PointF end;

    /**
     * Goes through the copying constructor, so later changes to the shape's points don't reach
     * this segment.
     */
    public LineSegment(TwoPointShape line) {
        this(line.getStartPoint(), line.getEndPoint());
    }

    public LineSegment(PointF start, PointF end) {
        this.start = new PointF(start.x, start.y);
        this.end = new PointF(end.x, end.y);
    }

    public LineSegment() {
        this(new PointF(), new PointF());
    }

    // y = slope * x + intercept
    public LineSegment(float slope, float intercept) {
        // Takes the points at x = 0 and x = 1; slope 2 and intercept 3 give (0,3) and (1,5).
        this(new PointF(0, intercept), new PointF(1, slope + intercept));
    }

    // angle in degrees, through dot
    public LineSegment(double degrees, PointF dot) {
        // The angle's tangent is the slope, and the intercept is dot.y minus slope times dot.x.
        this((float) Math.tan(Math.toRadians(degrees)), dot.y - (float) Math.tan(Math.toRadians(degrees)) * dot.x);
    }

    // x = constant
    public LineSegment(float x) {
        this(new PointF(x, 0), new PointF(x, 1));
    }

    // 获取两条线段相交的交点
    public PointF intersect(LineSegment l) {
        PointF p3 = l.getStart();
        PointF p4 = l.getEnd();
        // Equal cross products mean parallel or collinear lines, both vertical included, which
        // return null; past this check at most one line is vertical, so no branch below divides by
        // zero.
        if ((p4.y - p3.y) * (end.x - start.x) == (end.y - start.y) * (p4.x - p3.x)) { // 裕量未处理 1 * 10^-4
            return null;
        }
        PointF crossPoint = new PointF();
        // Intersects the infinite lines, not the bounded segments; (0,0)-(2,2) against (0,2)-(2,0)
        // gives k1 1, b1 0, k2 -1, b2 2, so x = 2 / 2 = 1 and y = 1.
        if (p4.x - p3.x == 0) {
            float k1 = (end.y - start.y) / (end.x - start.x);
            float b1 = start.y - k1 * start.x;
            crossPoint.x = p3.x;
            crossPoint.y = k1 * crossPoint.x + b1;
        } else if (end.x - start.x == 0) {
            float k2 = (p4.y - p3.y) / (p4.x - p3.x);
            float b2 = p3.y - k2 * p3.x;
            crossPoint.x = start.x;
            crossPoint.y = k2 * crossPoint.x + b2;
        } else {
            float k2 = (p4.y - p3.y) / (p4.x - p3.x);
            float b2 = p3.y - k2 * p3.x;
            float k1 = (end.y - start.y) / (end.x - start.x);
            float b1 = start.y - k1 * start.x;
            crossPoint.x = (b2 - b1) / (k1 - k2);
            crossPoint.y = k2 * crossPoint.x + b2;
        }
        return crossPoint;
    }

    /**
     * 计算直线方程
     * */
    // y = kx + b -> b = y - kx （y-intercept）
    public double yIntercept() {
        return start.y - slope() * start.x;
    }

    // k = (y1 - y2)/(x1 - x2)
    public double slope() {
        if (start.x == end.x) {
            throw new RuntimeException("This LineSegment doesn't have a gradient");
        }
        // Float division, widened to double on return.
        return (start.y - end.y) / (start.x - end.x);
    }

    public PointF getStart() {
        return start;
    }

    public PointF getEnd() {
        return end;
    }

    public boolean isNotVertical() {
        return start.x != end.x;
    }

    // 得到 line 贴着矩形的哪条边
    public int getEdgeCode(RectF box) {
        float a = start.x, b = start.y, c = end.x, d = end.y, err = 0.1f;
        // A vertical segment counts only if end.y > box.top and start.y < box.bottom; then an x
        // within 0.1 of left gives 1 and of right gives 3, so x 0.05 against left 0 gives 1.
        if (a == c && d > box.top && b < box.bottom) {
            if (Math.abs(a - box.left) < err) return 1;
            if (Math.abs(a - box.right) < err) return 3;
            // return 0 (线贴着坐标来画).
            return 0;
        }
        // Horizontal case: within 0.1 of top gives 2, of bottom gives 4; slanted segments fall
        // through to 0.
        if (b == d && c > box.left && a < box.right) {
            if (Math.abs(b - box.top) < err) return 2;
            if (Math.abs(b - box.bottom) < err) return 4;
            return 0;
        }
        return 0;
    }

    public int getAxisEdgeCode(RectF box) {
        float a = start.x, b = start.y, c = end.x, d = end.y, err = 0.1f;
        // Same codes as getEdgeCode, but without checking the segment's span against the box.
        if (a == c) {
            if (Math.abs(a - box.left) < err) return 1;
            if (Math.abs(a - box.right) < err) return 3;
            // return 0 (线贴着坐标来画).
            return 0;
        }
        if (b == d) {
            if (Math.abs(b - box.top) < err) return 2;
            if (Math.abs(b - box.bottom) < err) return 4;
            return 0;
        }
        return 0;
    }

    public LineSegment transform(Matrix matrix) {
        // Changes the endpoints in place and returns this for chaining; a null matrix leaves them
        // as they are.
        if (matrix == null) return this;
        float[] temp = new float[2];
        float[] inTemp = new float[]{start.x, start.y};
        matrix.mapPoints(temp, inTemp);
        start.x = temp[0];
        start.y = temp[1];
        // temp is reused as output after its values were already copied into start.
        inTemp = new float[]{end.x, end.y};
        matrix.mapPoints(temp, inTemp);
        end.x = temp[0];
        end.y = temp[1];
        return this;
    }

    /**
     * @param l 线段
     * @return 是否相交
     */
    public boolean intersectsSegment(LineSegment l) {
        // 为叙述方便，本线段的两个端点用p1、p2标记，l的两个端点用p3、p4标记
        float p1x = start.x, p1y = start.y, p2x = end.x, p2y = end.y;
        float p3x = l.start.x, p3y = l.start.y, p4x = l.end.x, p4y = l.end.y;

        // 快速排斥实验
        if ((Math.max(p1x, p2x) >= Math.min(p3x, p4x))
                &&
                (Math.min(p1x, p2x) <= Math.max(p3x, p4x))
                && (Math.max(p1y, p2y) >= Math.min(p3y, p4y))
                && (Math.min(p1y, p2y) <= Math.max(p3y, p4y))) {
            // 跨立实验
            if ((((p3x - p1x) * (p2y - p1y) - (p3y - p1y) * (p2x - p1x))
                    * ((p4x - p1x) * (p2y - p1y) - (p4y - p1y) * (p2x - p1x)) <= 0)
                    && (((p1x - p3x) * (p4y - p3y) - (p1y - p3y) * (p4x - p3x))
                    * ((p2x - p3x) * (p4y - p3y) - (p2y - p3y) * (p4x - p3x)) <= 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param l          线段
     * @param delta      margin
     * @return 是否发生碰撞
     */
    public boolean intersectsSegmentWithMargin(LineSegment l, float delta) {
        // 为叙述方便，本线段的两个端点用p1、p2标记，l的两个端点用p3、p4标记
        float p1x = start.x - delta, p1y = start.y - delta, p2x = end.x + delta, p2y = end.y + delta;
        float p3x = l.start.x - delta, p3y = l.start.y - delta, p4x = l.end.x + delta, p4y = l.end.y + delta;

        // 快速排斥实验
        if ((Math.max(p1x, p2x) >= Math.min(p3x, p4x))
                &&
                (Math.min(p1x, p2x) <= Math.max(p3x, p4x))
                && (Math.max(p1y, p2y) >= Math.min(p3y, p4y))
                && (Math.min(p1y, p2y) <= Math.max(p3y, p4y))) {
            // 跨立实验
            if ((((p3x - p1x) * (p2y - p1y) - (p3y - p1y) * (p2x - p1x))
                    * ((p4x - p1x) * (p2y - p1y) - (p4y - p1y) * (p2x - p1x)) <= 0)
                    && (((p1x - p3x) * (p4y - p3y) - (p1y - p3y) * (p4x - p3x))
                    * ((p2x - p3x) * (p4y - p3y) - (p2y - p3y) * (p4x - p3x)) <= 0)) {
                return true;
            }
        }
        return false;
    }

    public void setX(float x) {
        // Leaves the segment vertical at x.
        this.start.x = x;
        this.end.x = x;
    }

    /**
     * True when l lies on the same infinite line as this segment (within 0.1) and the two
     * segments overlap or touch.
     */
    public boolean overlaps(LineSegment l) {
        float dx = end.x - start.x, dy = end.y - start.y;
        float len = (float) Math.hypot(dx, dy);
        // Each cross product equals the distance of one of l's endpoints from this line times len,
        // so a horizontal segment of length 10 allows |c| up to 1. A zero-length segment makes
        // both products and len 0, which leaves the result to intersectsSegment.
        float c1 = dx * (l.start.y - start.y) - dy * (l.start.x - start.x);
        float c2 = dx * (l.end.y - start.y) - dy * (l.end.x - start.x);
        return Math.abs(c1) <= 0.1f * len && Math.abs(c2) <= 0.1f * len && intersectsSegment(l);
    }
}
