/*
 * Reports for each end of the bar, left and right, whether it is cut off.
 */
package ui.component;

import app.frame.ShapeFrame;

/**
 * Bar-shaped tools (mullions) whose ends may be cut off at the frame.
 */
public interface ShapeBar extends ShapeFrame {
    boolean isLeftCutoff();

    boolean isRightCutoff();
}
