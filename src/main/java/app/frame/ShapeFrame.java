/*
 * Contract for an editable tool that has a rectangle, a transform and dimension handles.
 * Implementers supply getId, getRect, getBounds, getMatrix and setBounds. Every other method
 * defaults to one of these, so callers may use any synonym and get the same answer unless a tool
 * overrides it.
 */
package app.frame;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import app.finder.SashData;

/**
 * A tool that carries dimension handles (SashData). getRect is its selection rectangle and
 * setBounds moves it (record true hands the previous geometry to the command listener). The other
 * names are the synonyms callers use.
 *
 * Handles: call createHandles(). A tool overrides one of createHandles, getHandles or createGuides;
 * the defaults lead from the first to the last, which gives none.
 */
public interface ShapeFrame {
    String getId();

    RectF getRect();

    RectF getBounds();

    Matrix getMatrix();

    void setBounds(RectF rect, boolean record);

    /**
     * applyBounds and updateBounds only forward to setBounds. Overriding setBounds therefore
     * covers all three, while overriding one alias alone makes it disagree with the others.
     */
    default void applyBounds(RectF rect, boolean record) {
        setBounds(rect, record);
    }

    default void updateBounds(RectF rect, boolean record) {
        setBounds(rect, record);
    }

    default RectF getBorderRect() {
        return getRect();
    }

    default RectF getFrameRect() {
        return getRect();
    }

    default RectF getFrameBounds() {
        return getRect();
    }

    default RectF getSelectionRect() {
        return getRect();
    }

    /**
     * The chain ends at createGuides. A tool that overrides getHandles is also reached through
     * createHandles. A tool that overrides only createHandles still gets an empty list from
     * getHandles.
     */
    default List<SashData> createHandles() {
        return getHandles();
    }

    default List<SashData> getHandles() {
        return createGuides();
    }

    /**
     * Returns a fresh empty list on each call, so callers may add to it without affecting later
     * calls.
     */
    default List<SashData> createGuides() {
        return new ArrayList<>();
    }
}
