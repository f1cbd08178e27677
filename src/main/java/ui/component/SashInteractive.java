package ui.component;

import app.frame.ShapeFrame;

/**
 * Sash tools (ComponentSash, DSashComponent) that take bars and show opening handles.
 */
public interface SashInteractive extends ShapeFrame {
}
