package ui.component;

import app.frame.ShapeFrame;

/**
 * Tools with a closed outline ring: frames, walls, transoms and splicings.
 */
public interface ShapeRing extends ShapeFrame {
}
