/*
 * Adds whether the shape's size is fixed and whether its outline is closed.
 */
package ui.component;

import app.frame.ShapeFrame;

/**
 * Tools drawn by dragging a rectangle (RectTool, PathTool).
 */
public interface CropShapeBase extends ShapeFrame {
    boolean isFixedSize();

    boolean isClosed();
}
