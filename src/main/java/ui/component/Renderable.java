/*
 * Exposes a tool's validity, outer bounds, id and name alongside its ShapeFrame members.
 */
package ui.component;

import android.graphics.RectF;

import app.frame.ShapeFrame;

/**
 * A tool with an outline that snapping and splicing measure (ComponentBorder, RectTool, PathTool,
 * SplicingComponent). isValid and getBounds come from BaseTool unless a tool overrides them.
 */
public interface Renderable extends ShapeFrame {
    boolean isValid();

    RectF getBounds();

    String getId();

    String getName();
}
