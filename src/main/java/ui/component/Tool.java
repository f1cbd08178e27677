/*
 * Adds to a slot whether touches reach it and whether it is symmetric.
 */
package ui.component;

/**
 * Frame tools (ComponentBorder), which are the slots other tools sit in.
 */
public interface Tool extends CanvasSlot {
    boolean isTouchable();

    boolean isSymmetric();
}
