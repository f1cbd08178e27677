/*
 * Gives the layout rules a frame's shape, name and selection rectangle without handing over the
 * tool itself.
 */
package ui.component;

import android.graphics.RectF;

import app.frame.FrameShape;

/**
 * The frame a tool sits in, as the sash layout rules see it. ComponentBorder is the one
 * implementation; BaseTool.getCanvasSlot() returns it.
 */
public interface CanvasSlot {
    FrameShape getShape();

    String getName();

    /** The frame's selection rectangle. */
    RectF getRect();
}
