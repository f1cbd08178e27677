/*
 * Static plane-geometry helpers for the drawing engine: angles, trigonometric offsets, line
 * intersections, rectangle contact tests and path clipping. Most public methods are aliases, so
 * callers using different names all reach a few formulas: verticalOffset, oppositeSide,
 * intersectLines and getEdgeSide. Nothing is shared or cached, and arguments are left unchanged.
 */
package app.connector;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import geometry.LineSegment;

/**
 * Plane geometry shared by the drawing engine. Angles are in radians. Side codes follow
 * {@link LineSegment#getEdgeCode}: 1 left, 2 top, 3 right, 4 bottom, 0 none.
 */
public final class GeometryUtil {
    /** Tolerance for edges that are meant to coincide. */
    private static final float EPS = 0.1f;

    private GeometryUtil() {
    }

    /** Direction of {@code p} seen from {@code center}, -PI to PI, y pointing down as on screen. */
    public static double angleOf(PointF p, PointF center) {
        // atan2 covers all four quadrants. A point straight below the centre gives PI/2, because
        // screen y grows downward.
        return Math.atan2(p.y - center.y, p.x - center.x);
    }

    /** Slope angle of the line, -PI/2 to PI/2 (a vertical line gives +-PI/2). */
    public static float angleOf(LineSegment line) {
        return computeAngle(line.getStart(), line.getEnd());
    }

    /** Slope angle of the line through a and b, -PI/2 to PI/2. */
    public static float computeAngle(PointF a, PointF b) {
        // atan folds both directions into one half-plane, so a to b and b to a give the same
        // angle. When the two points coincide, the quotient is 0/0 and the result is NaN.
        return (float) Math.atan((b.y - a.y) / (b.x - a.x));
    }

    /**
     * Slope angle of the line through a and b regardless of its direction, 0 to PI/2. The calls
     * spelled {@code distance(PointF, PointF)} in app.frame.FrameShape mean this angle: their
     * results feed gapOffset, slopeOffset and angleOffset.
     */
    public static float angleBetween(PointF a, PointF b) {
        return Math.abs(computeAngle(a, b));
    }

    /** Vertical thickness of a band of perpendicular width {@code width} sloped at {@code angle}. */
    public static float verticalOffset(double angle, float width) {
        // Example: width 10 at angle PI/3 gives 10 / 0.5 = 20. At angle 0 the offset equals the
        // width, and it grows without bound as the angle nears PI/2.
        return (float) (width / Math.cos(angle));
    }

    /**
     * gapOffset, translationFor and offsetForAngle are all verticalOffset under other names.
     */
    public static float gapOffset(double angle, float width) {
        return verticalOffset(angle, width);
    }

    public static float translationFor(double angle, float width) {
        return verticalOffset(angle, width);
    }

    public static float offsetForAngle(double angle, float width) {
        return verticalOffset(angle, width);
    }

    /** Rise of a line sloped at {@code angle} over the horizontal run {@code run}. */
    public static float oppositeSide(double angle, float run) {
        // Example: run 10 at angle PI/4 gives a rise of 10. A negative angle gives a negative
        // rise. horizontalOffset, slopeOffset, legLength, computeOffset and computeArcOffset only
        // forward here.
        return (float) (run * Math.tan(angle));
    }

    public static float horizontalOffset(double angle, float run) {
        return oppositeSide(angle, run);
    }

    public static float slopeOffset(double angle, float run) {
        return oppositeSide(angle, run);
    }

    public static float legLength(double angle, float run) {
        return oppositeSide(angle, run);
    }

    public static float computeOffset(double angle, float run) {
        return oppositeSide(angle, run);
    }

    public static float computeArcOffset(double angle, float run) {
        return oppositeSide(angle, run);
    }

    /** Rise over {@code run} for a line whose angle to the vertical is {@code complement}. */
    public static float chordOffset(double complement, float run) {
        // Dividing by the tangent of the angle to the vertical equals multiplying by the tangent
        // of the angle to the horizontal. Complement PI/3 with run 30 gives about 17.3.
        return (float) (run / Math.tan(complement));
    }

    /**
     * Intercept shift that moves a line a perpendicular {@code distance}, the line's angle to the
     * vertical being {@code complement}.
     */
    public static float angleOffset(double complement, float distance) {
        // Example: distance 5 with complement PI/6 gives 5 / 0.5 = 10. Complement PI/2, a
        // horizontal line, gives the distance itself.
        return (float) (distance / Math.sin(complement));
    }

    /** Crossing of the two lines taken as infinite, or null when they are parallel. */
    public static PointF intersectLines(LineSegment a, LineSegment b) {
        // LineSegment.intersect does the work. intersectPoint, intersect and intersection only
        // forward to this method.
        return a.intersect(b);
    }

    public static PointF intersectPoint(LineSegment a, LineSegment b) {
        return intersectLines(a, b);
    }

    public static PointF intersect(LineSegment a, LineSegment b) {
        return intersectLines(a, b);
    }

    public static PointF intersection(LineSegment a, LineSegment b) {
        return intersectLines(a, b);
    }

    /** True when p lies in r, edges included. */
    public static boolean containsPoint(RectF r, PointF p) {
        return p != null && p.x >= r.left && p.x <= r.right && p.y >= r.top && p.y <= r.bottom;
    }

    /** True when the two rects share area (touching edges do not count). */
    public static boolean rectsIntersect(RectF a, RectF b) {
        return RectF.intersects(a, b);
    }

    public static boolean rectsOverlap(RectF a, RectF b) {
        return rectsIntersect(a, b);
    }

    public static boolean overlaps(RectF a, RectF b) {
        return rectsIntersect(a, b);
    }

    /** True when the rects share area or touch within the tolerance. */
    public static boolean isTouching(RectF a, RectF b) {
        // Each side is widened by EPS, so rects 0.05 apart still count as touching while rects 0.2
        // apart do not.
        return a.left <= b.right + EPS && b.left <= a.right + EPS && a.top <= b.bottom + EPS && b.top <= a.bottom + EPS;
    }

    /** New rect covering both. */
    public static RectF union(RectF a, RectF b) {
        RectF r = new RectF(a);
        r.union(b);
        return r;
    }

    /**
     * The side of {@code a} that {@code b} lies against: b's opposite edge on that side of a
     * (within 0.1), and the two spans overlapping along that side. 0 when they do not touch.
     */
    public static int getEdgeSide(RectF a, RectF b) {
        // The spans use strict comparisons, so rects that meet only at a corner share no span and
        // give 0.
        boolean vSpan = b.top < a.bottom && b.bottom > a.top;
        boolean hSpan = b.left < a.right && b.right > a.left;
        // The sides are tried in the order 1 to 4 and the first match wins. Example: b lying left
        // of a, with b.right at 99.95 and a.left at 100, gives 1.
        if (vSpan && Math.abs(b.right - a.left) < EPS) return 1;
        if (hSpan && Math.abs(b.bottom - a.top) < EPS) return 2;
        if (vSpan && Math.abs(b.left - a.right) < EPS) return 3;
        if (hSpan && Math.abs(b.top - a.bottom) < EPS) return 4;
        return 0;
    }

    /**
     * getEdgeCode, relationOf and getRelation forward to getEdgeSide unchanged.
     */
    public static int getEdgeCode(RectF a, RectF b) {
        return getEdgeSide(a, b);
    }

    public static int relationOf(RectF a, RectF b) {
        return getEdgeSide(a, b);
    }

    public static int getRelation(RectF a, RectF b) {
        return getEdgeSide(a, b);
    }

    /**
     * {side of target facing self, gap between the facing edges}. Self must lie wholly beyond
     * one edge of target; when it lies beyond two (diagonally), the wider gap decides. Overlapping
     * rects, and an empty target, give {0, Float.MAX_VALUE}.
     */
    public static float[] sideDistances(RectF target, RectF self) {
        float[] best = {0, Float.MAX_VALUE};
        if (target.isEmpty()) return best;
        // Starting below zero lets a gap of exactly 0, meaning touching rects, be chosen.
        float widest = -1;
        float[][] gaps = {{1, target.left - self.right}, {2, target.top - self.bottom},
                {3, self.left - target.right}, {4, self.top - target.bottom}};
        for (float[] g : gaps) {
            // A negative gap means self is not beyond that edge, and strict > keeps the earlier
            // side on a tie. Example: target (0,0,100,100) and self (150,20,200,80) give gaps
            // -200, -80, 50 and -80, so the result is {3, 50}.
            if (g[1] >= 0 && g[1] > widest) {
                widest = g[1];
                best = g;
            }
        }
        return new float[]{best[0], best[1]};
    }

    /** True when the two closed paths share area. */
    public static boolean pathContains(Path a, Path b) {
        Path common = new Path();
        // op returns false when the operation fails, and that case is treated like no shared area.
        return common.op(a, b, Path.Op.INTERSECT) && !common.isEmpty();
    }

    /** The part of the path inside the rect. */
    public static Path intersectPathRect(Path path, RectF rect) {
        Path box = new Path();
        box.addRect(rect, Path.Direction.CW);
        Path common = new Path();
        common.op(path, box, Path.Op.INTERSECT);
        return common;
    }

    /** Bounds of the path's control points. */
    public static RectF toBounds(Path path) {
        RectF r = new RectF();
        path.computeBounds(r, true);
        return r;
    }
}
