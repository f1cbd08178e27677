/*
 * Implementations supply the abstract members, and every default only forwards to one of them, so
 * each synonym always agrees with its source. Drawing, setting the bounds and removal all come
 * down to drawPreviewSplit, applyBounds and remove.
 */
package ui.component;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * A bar placed inside a sash (ComponentPillar kind 1, ComponentPlank kind 2). getTop is the bar's
 * top y; getText holds the uniqueId of the sash it belongs to. isAttached (BaseTool) is false once
 * the bar has been removed from the canvas. The defaults are the synonyms callers use.
 */
public interface ChartElement {
    int getKind();

    float getTop();

    boolean isValid();

    boolean isAttached();

    String getId();

    String getName();

    void setName(String name);

    RectF getRect();

    RectF getBounds();

    Path getPath();

    boolean hasText();

    String getText();

    void setText(String text);

    void remove();

    void setShapeMatrix(Matrix matrix);

    /**
     * Sets the rectangle and which sides touch the sash's own edges.
     */
    void applyBounds(RectF bounds, boolean left, boolean top, boolean right, boolean bottom);

    /**
     * extras[0] is the ComponentBorder (null for the canvas slot), extras[1] an optional half
     * selector (0 whole, 1 or 2 one half).
     */
    void drawPreviewSplit(Canvas canvas, float zoom, Matrix matrix, Object... extras);

    /**
     * draw and drawElement pass the extras on unchanged, so the rules for extras[0] and extras[1]
     * apply to them too.
     */
    default void draw(Canvas canvas, float zoom, Matrix matrix, Object... extras) {
        drawPreviewSplit(canvas, zoom, matrix, extras);
    }

    default void drawElement(Canvas canvas, float zoom, Matrix matrix, Object... extras) {
        drawPreviewSplit(canvas, zoom, matrix, extras);
    }

    /**
     * Takes the same four flags as applyBounds: each flag tells whether that side of the bounds
     * lies on the sash edge.
     */
    default void setBoundsFlags(RectF bounds, boolean left, boolean top, boolean right, boolean bottom) {
        applyBounds(bounds, left, top, right, bottom);
    }

    /**
     * Both return the top y: a bar whose getTop is 120 reports 120 as its position and as its
     * value.
     */
    default float getPosition() {
        return getTop();
    }

    default float getValue() {
        return getTop();
    }

    /**
     * getSashKind and getType both return getKind unchanged.
     */
    default int getSashKind() {
        return getKind();
    }

    default int getType() {
        return getKind();
    }

    /**
     * Becomes false after removal, exactly as isAttached does.
     */
    default boolean isActive() {
        return isAttached();
    }

    default boolean hasText2() {
        return hasText();
    }

    /**
     * Returns getRect, not getBounds.
     */
    default RectF getSelectionRect() {
        return getRect();
    }
}
