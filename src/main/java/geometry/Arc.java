/*
 * Models a circle arc by a center and a signed radius, built either directly or from two chord
 * endpoints plus the y of the arc's vertex. computeAngles turns two endpoints into a start angle
 * and a sweep in degrees, and buildPath feeds them to an Android Path inside a bounds rect taken
 * from the absolute radius. intersectLine solves the circle against a LineSegment's line equation.
 */
package geometry;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.connector.GeometryUtil;

public class Arc implements Cloneable {
    public PointF center;
    public float radius;
    /**
     * Chord endpoints as passed in, not copied; stays null when the chord constructor gets start.y
     * equal to chordY, and getSweepAngles then returns {0, 0}.
     */
    public PointF[] points;
    public float chordY;
    /**
     * True when center.y is smaller than start.y.
     */
    public boolean upward;

    public Arc(PointF c, float r) {
        center = new PointF(c.x, c.y);
        radius = r;
    }

    // 过 start、end 两点且顶点纵坐标为 chordY 的圆弧
    public Arc(PointF start, PointF end, float chordY) {
        // Starts from a zero circle, so a chord with start.y equal to chordY leaves center (0,0),
        // radius 0 and points null.
        this(new PointF(0f, 0f), 0f);
        if (start.y != chordY) {
            float w2 = (end.x - start.x) / 2;
            // r = (w2² + h²) / (2h) with h = start.y - chordY, and end.y is never read, so the
            // chord is taken as horizontal at start.y. Example: start (0,10), end (8,10), chordY
            // 12 gives h -2, r = 20 / -4 = -5, center (4,7) and upward true.
            float r = (float)(Math.pow(w2, 2) + Math.pow(start.y - chordY, 2));
            r /= start.y - chordY;
            r /= 2;
            float l = r + chordY;
            this.radius = r;
            this.center = new PointF((end.x + start.x) / 2, l);
            this.upward = l < start.y;
            this.points = new PointF[]{start, end};
            this.chordY = chordY;
        }
    }

    @Override
    public Arc clone() {
        try {
            Arc arc = (Arc) super.clone();
            // super.clone shares every reference, so center gets a fresh PointF to let the copy
            // move alone, while points stays shared.
            arc.center = new PointF(this.center.x, this.center.y);
            return arc;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(); // 不可能发生
        }
    }

    public PointF[] intersectLine(LineSegment l) {
        PointF[] d = new PointF[2];
        if (l.isNotVertical()) {
            if (l.slope() != 0) {
                // Substituting y = kx + m into the circle equation gives a·x² + b·x + c = 0;
                // center (0,0), radius 5 and line y = x give a 2, b 0, c -25, roots ±3.536.
                double a = Math.pow(l.slope(), 2) + 1;
                double yIntercept = l.yIntercept();
                double b = 2 * (yIntercept * l.slope() - l.slope() * center.y - center.x);
                double c = Math.pow(center.x, 2) + Math.pow(yIntercept - center.y, 2) - Math.pow(radius, 2);

                double p = Math.pow(b, 2) - 4 * a * c;
                // A negative discriminant means the line misses the circle, and both results are
                // then (0,0).
                if (p < 0) {
                    d[0] = new PointF(0, 0);
                    d[1] = new PointF(0, 0);
                } else {
                    double x = (-b + Math.sqrt(p)) / (2 * a);
                    double y = x * l.slope() + yIntercept;
                    d[0] = new PointF((float) x, (float) y);
                    x = (-b - Math.sqrt(p)) / (2 * a);
                    y = x * l.slope() + yIntercept;
                    d[1] = new PointF((float) x, (float) y);
                }
            } else {
                // Horizontal line: x = cx ± sqrt(r² − (m − cy)²), with the smaller x first.
                float r = (float) Math.sqrt(radius * radius - Math.pow(l.yIntercept() - center.y, 2));
                d[0] = new PointF(center.x - r, (float) l.yIntercept());
                d[1] = new PointF(center.x + r, (float) l.yIntercept());
            }
        } else {
            // Vertical line: solves for y at the line's x, with the larger y in d[0].
            float r = (float) Math.sqrt(radius * radius - Math.pow(l.getStart().x - center.x, 2));
            d[0] = new PointF(l.getStart().x, center.y + r);
            d[1] = new PointF(l.getStart().x, center.y - r);
        }
        return d;
    }

    public Path buildPath(PointF startPoint, PointF endPoint) {
        Path mPathArc = new Path();
        float[] sweepAngles = computeAngles(startPoint, endPoint);
        // getBounds rather than getOvalRect, so a negative radius still gives a rect with left
        // below right.
        mPathArc.addArc(getBounds(), sweepAngles[0], sweepAngles[1]);
        return mPathArc;
    }

    public RectF getBounds() {
        float r = Math.abs(radius);
        return new RectF(center.x - r, center.y - r, center.x + r, center.y + r);
    }

    public RectF getOvalRect() {
        // Plist stores this rect's left and top beside the signed radius, so it keeps the signed form.
        return new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
    }

    public float[] getAngles(PointF startPoint, PointF endPoint) {
        return computeAngles(startPoint, endPoint);
    }

    public PointF[] intersect(LineSegment l) {
        return intersectLine(l);
    }

    public PointF getCenter() {
        return center;
    }

    public float getRadius() {
        return radius;
    }

    public PointF[] getPoints() {
        return points;
    }

    /** 获取扫描角 */
    public float[] getSweepAngles() {
        if (points == null) return new float[]{0, 0};
        return computeAngles(points[0], points[1]);
    }

    /** 计算扫描角 */
    public float[] computeAngles(PointF startPoint, PointF endPoint) {
        float startAngle = (float) Math.toDegrees(GeometryUtil.angleOf(startPoint, center));
        if (startAngle < 0) {
            startAngle += 360F;
        }
        float stopAngle = (float) Math.toDegrees(GeometryUtil.angleOf(endPoint, center));
        if (stopAngle < 0) {
            stopAngle += 360F;
        }
        float sweepAngle = stopAngle - startAngle;
        // Keeps the sweep non-negative: start 350 and stop 10 give -340, then 20.
        if (sweepAngle < 0) {
            sweepAngle += 360F;
        }
        return new float[]{startAngle,sweepAngle};
    }

    /** 计算扫描角(反向) */
    public float[] computeReversedAngles(PointF startPoint, PointF endPoint){
        float startAngle = (float) Math.toDegrees(GeometryUtil.angleOf(startPoint, center));
        if (startAngle < 0) {
            startAngle += 360F;
        }
        float stopAngle = (float) Math.toDegrees(GeometryUtil.angleOf(endPoint, center));
        if (stopAngle < 0) {
            stopAngle += 360F;
        }
        float sweepAngle = stopAngle - startAngle;
        if (sweepAngle < 0) {
            sweepAngle += 360F;
        }
        // Starts at the end point and sweeps back by the same amount, tracing the same arc the
        // other way; start 10 and stop 100 give {100, -90}.
        return new float[]{stopAngle,-sweepAngle};
    }

    public PointF getTopPoint(){
        // With the signed radius from the chord constructor this lands on the vertex at chordY for
        // either sign; the example above gives 7 - (-5) = 12.
        return new PointF(center.x, center.y - radius);
    }

    public boolean isUpward() {
        return upward;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
