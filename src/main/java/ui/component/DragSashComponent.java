/*
 * Adds nothing but its type; the mode goes straight to ComponentPillar's constructor.
 */
package ui.component;

/**
 * A mullion that a frame builds for its special mullion type (上弧一梃, 三岔梃) instead of one the
 * user places: the bar from the arc down to the sash, and the two fork branches.
 */
public class DragSashComponent extends ComponentPillar {
    public DragSashComponent(int mode) {
        super(mode);
    }
}
