/*
 * Builds fresh lists of snap candidates by walking every tool except the dragged one. The list is
 * rebuilt on each call and may hold the same position more than once when tools share corners.
 */
package app.connector;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import ui.component.BaseTool;

/**
 * Snap points a dragged tool is pulled to, gathered from the other tools on the canvas.
 */
public final class PointCollector {
    // ComponentBorder's small side handles (the notch handles).
    private static final int TOP_SIDE_SMALL = 5;
    private static final int BOTTOM_SIDE_SMALL = 6;
    private static final int LEFT_SIDE_SMALL = 7;
    private static final int RIGHT_SIDE_SMALL = 8;

    private PointCollector() {
    }

    /** Corner and anchor points of every tool except self. */
    public static List<PointF> collectPoints(List<BaseTool> all, BaseTool self) {
        List<PointF> points = new ArrayList<>();
        for (BaseTool<?> tool : all) {
            if (tool == self) continue;
            // Corner points come before anchors for each tool.
            points.addAll(tool.getControlPoints());
            points.addAll(tool.getAnchorPoints());
        }
        return points;
    }

    /**
     * Anchor points of the other tools that can guide the given small side handle: the ones
     * carrying a y for the top and bottom handles, the ones carrying an x for the left and right
     * handles (an anchor's 0 coordinate carries no meaning).
     */
    public static List<PointF> collectSnapPoints(List<BaseTool> all, BaseTool self, int handle) {
        List<PointF> points = new ArrayList<>();
        for (BaseTool<?> tool : all) {
            if (tool == self) continue;
            for (PointF p : tool.getAnchorPoints()) {
                // A handle outside 5 to 8 adds nothing, so the result is empty. An anchor at (0,
                // 40) guides a top or bottom handle but not a left or right one.
                if ((handle == TOP_SIDE_SMALL || handle == BOTTOM_SIDE_SMALL) && p.y != 0) points.add(p);
                if ((handle == LEFT_SIDE_SMALL || handle == RIGHT_SIDE_SMALL) && p.x != 0) points.add(p);
            }
        }
        return points;
    }
}
