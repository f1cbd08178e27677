/*
 * getBounds and getRect are both required, so size edits can read either rectangle.
 */
package ui.component;

import android.graphics.RectF;

import app.frame.ShapeFrame;

/**
 * A tool whose rectangle is set from outside (ComponentBorder, RectTool): splicing and size edits
 * move it through setBounds. alignToY stores the reference y (arc or offset y); a tool overrides
 * setTopY or setOffsetY.
 */
public interface Scalable extends ShapeFrame {
    boolean isValid();

    RectF getBounds();

    RectF getRect();

    String getId();

    String getName();

    /**
     * Passes on to setTopY and then to setOffsetY, whose default is empty, so a tool that
     * overrides neither drops the y.
     */
    default void alignToY(float y) {
        setTopY(y);
    }

    default void setTopY(float y) {
        setOffsetY(y);
    }

    default void setOffsetY(float y) {
    }
}
