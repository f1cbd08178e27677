/*
 * Most members are defaults in chains that end in a fixed answer. A tool that overrides nothing is
 * therefore not a corner part: its direction is 0 and its reference y is 0, applyMatrix does
 * nothing, and it allows no rotation, resizing, selection or flipping.
 */
package ui.component;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A tool that takes part in the corner (25 degree) layout of effect drawings (ComponentBorder,
 * RectTool, SplicingComponent). isAngled tells a corner part and getRotation its direction (2 and
 * 3 rise, 1 and 4 fall); getTopY is the reference y; setScale stores the vertical offset the layout
 * found; setShapeMatrix (BaseTool) sets the view matrix, which may be null. applyMatrix moves the
 * geometry itself.
 *
 * Several members have synonyms; call the first of each group, a tool overrides one of them.
 */
public interface Clickable {
    RectF getBounds();

    String getName();

    Matrix getMatrix();

    void setScale(float offset);

    void setShapeMatrix(Matrix matrix);

    /**
     * isCorner leads to isAngled, then hasValidState, then false; overriding a later link changes
     * every earlier one.
     */
    default boolean isAngled() {
        return hasValidState();
    }

    default boolean isCorner() {
        return isAngled();
    }

    default boolean hasValidState() {
        return false;
    }

    /**
     * getCornerDirection and getSide call getRotation, which falls through getFlags to
     * getFlipMode. A tool that overrides getFlipMode to return 3 gets 3 from all five, while one
     * that overrides getFlags leaves getFlipMode at 0.
     */
    default int getRotation() {
        return getFlags();
    }

    default int getCornerDirection() {
        return getRotation();
    }

    default int getSide() {
        return getRotation();
    }

    default int getFlags() {
        return getFlipMode();
    }

    default int getFlipMode() {
        return 0;
    }

    /**
     * getBaseY leads to getTopY, then getOffsetY, then 0f.
     */
    default float getTopY() {
        return getOffsetY();
    }

    default float getBaseY() {
        return getTopY();
    }

    default float getOffsetY() {
        return 0f;
    }

    /**
     * applyMatrix reaches applyTransform through transformShape; without an override, the geometry
     * stays where it is.
     */
    default void applyMatrix(Matrix matrix) {
        transformShape(matrix);
    }

    default void transformShape(Matrix matrix) {
        applyTransform(matrix);
    }

    default void applyTransform(Matrix matrix) {
    }

    default boolean canRotate() {
        return false;
    }

    default boolean canResize() {
        return false;
    }

    default boolean canBeSelected() {
        return false;
    }

    default boolean canFlipHorizontal() {
        return false;
    }

    default boolean canFlipVertical() {
        return false;
    }
}
