/*
 * Three steps that callers use together on a list of canvas tools. buildAllLayouts turns frame
 * handles into size annotations. computeConstraints tells which edge a typed size may move and how
 * far. dispatchLayout moves the affected tools once the frame has its new size. Neighbours are
 * found only by comparing the bounding rects that the tools report.
 */
package app.connector;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import app.crop.CropShape;
import app.finder.SashData;
import app.frame.BaseShape;
import app.frame.ShapeFrame;

import ui.component.BaseTool;
import ui.component.ComponentSize;

/**
 * Size annotations (dimension lines) of the drawing: building them for all tools, the limits a
 * typed size must respect, and moving the neighbours after a frame was resized through one.
 */
public final class LayoutHelper {
    /** Smallest size a part may be given, as CropShape.minSize. */
    private static final float MIN_SIZE = 100f;

    private LayoutHelper() {
    }

    /** Closed range of allowed sizes. */
    public static final class Range {
        public final float min;
        public final float max;

        public Range(float min, float max) {
            this.min = min;
            this.max = max;
        }

        public boolean contains(float value) {
            return value >= min && value <= max;
        }
    }

    /**
     * How a typed size may be applied. side 1 keeps the left/top edge and moves the right/bottom
     * one; side 2 keeps the right/bottom edge and moves the left/top one. locked means only that
     * side is possible because the other edge touches a neighbour. backwardRange holds the sizes
     * allowed for side 1, forwardRange those for side 2.
     */
    public static final class Constraint {
        public boolean locked;
        public int side = 1;
        public Range backwardRange;
        public Range forwardRange;
    }

    /**
     * The size annotations of every tool that has handles (ShapeFrame.createHandles), enabled and
     * valid ones only, drawn at the given zoom.
     */
    public static List<ComponentSize> buildAllLayouts(List<BaseTool> tools, float scale) {
        List<ComponentSize> sizes = new ArrayList<>();
        for (BaseTool tool : tools) {
            if (!(tool instanceof ShapeFrame)) continue;
            for (SashData handle : ((ShapeFrame) tool).createHandles()) {
                if (!handle.enabled || !handle.isValid()) continue;
                ComponentSize size = handle.buildModel();
                ((BaseShape) size.getShape()).setZoom(scale);
                sizes.add(size);
            }
        }
        return sizes;
    }

    /**
     * Limits for the size shown by {@code size}: its part (target.parentFrame) may grow up to the
     * nearest other tool on the moving side, and not shrink below 100.
     */
    public static Constraint computeConstraints(List<BaseTool> all, ComponentSize size) {
        ShapeFrame frame = size.target.parentFrame;
        RectF r = frame.getBorderRect();
        // Direction 2 measures the width along x; any other direction measures the height along y.
        boolean horizontal = size.getShape().getShape().getDirection() == 2;
        float current = horizontal ? r.width() : r.height();
        float after = Float.MAX_VALUE;
        float before = Float.MAX_VALUE;
        for (BaseTool tool : all) {
            // The frame itself, existing annotations and tools sharing the frame's name are never
            // treated as obstacles.
            if (tool == frame || tool instanceof ComponentSize || tool.getName().equals(((BaseTool) frame).getName())) continue;
            RectF o = tool.getRect();
            // Tools outside the frame's band across the measured axis can never be reached by the
            // moving edge.
            if (horizontal ? (o.bottom <= r.top || o.top >= r.bottom) : (o.right <= r.left || o.left >= r.right)) continue;
            float lo = horizontal ? o.left : o.top;
            float hi = horizontal ? o.right : o.bottom;
            // after is the smallest gap to a tool beyond the right or bottom edge, and before is
            // the smallest gap to a tool beyond the left or top edge. A tool straddling an edge
            // counts for neither.
            if (lo >= (horizontal ? r.right : r.bottom)) after = Math.min(after, lo - (horizontal ? r.right : r.bottom));
            if (hi <= (horizontal ? r.left : r.top)) before = Math.min(before, (horizontal ? r.left : r.top) - hi);
        }
        Constraint c = new Constraint();
        // Example: a frame 800 wide with the nearest tool 50 to its right allows sizes 100 to 850
        // when the left edge stays. With no tool on a side, the maximum is unbounded.
        c.backwardRange = new Range(MIN_SIZE, after == Float.MAX_VALUE ? Float.MAX_VALUE : current + after);
        c.forwardRange = new Range(MIN_SIZE, before == Float.MAX_VALUE ? Float.MAX_VALUE : current + before);
        // Only an exact gap of 0 blocks a side, so a neighbour 0.01 away leaves that side free.
        boolean afterBlocked = after == 0f;
        boolean beforeBlocked = before == 0f;
        // Exactly one blocked side locks the edit to the other side. With both sides or neither
        // blocked, locked stays false and side stays 1.
        c.locked = afterBlocked != beforeBlocked;
        c.side = afterBlocked && !beforeBlocked ? 2 : 1;
        return c;
    }

    /**
     * After {@code frame} went from {@code before} to {@code after}: the tools sharing its name
     * follow the frame through WindowSashLayout.updateSashes, and every other tool lying wholly
     * beyond a moved edge (and overlapping the frame across it) moves with that edge, so joined
     * parts stay joined.
     */
    public static void dispatchLayout(List<BaseTool> all, SashData target, ShapeFrame frame, RectF before, RectF after) {
        BaseTool changed = (BaseTool) frame;
        // A clone of the frame's shape set to the old rect lets updateSashes compare the old and
        // new geometry without altering the frame.
        CropShape old = changed.getShape().getShape().clone();
        old.applyRect(before);
        WindowSashLayout.updateSashes(all, changed, old);
        for (BaseTool tool : new ArrayList<>(all)) {
            if (tool == changed || tool instanceof ComponentSize || tool.getName().equals(changed.getName())) continue;
            RectF o = tool.getRect();
            // These tests use the old rect, so whether a tool lies beyond an edge depends on where
            // the frame was before the change.
            boolean rows = o.bottom > before.top && o.top < before.bottom;
            boolean cols = o.right > before.left && o.left < before.right;
            float dx = 0, dy = 0;
            // A tool beyond the right edge cannot be beyond a vertical side, so at most one of dx
            // and dy is set. Example: the right edge moving from 800 to 900 shifts a tool that
            // starts at 800 by 100.
            if (rows && o.left >= before.right) dx = after.right - before.right;
            else if (rows && o.right <= before.left) dx = after.left - before.left;
            if (cols && o.top >= before.bottom) dy = after.bottom - before.bottom;
            else if (cols && o.bottom <= before.top) dy = after.top - before.top;
            if (dx != 0 || dy != 0) {
                Matrix m = new Matrix();
                m.postTranslate(dx, dy);
                tool.getShape().getShape().applyMatrix(m);
            }
        }
    }
}
