/*
 * The list components is the single model of the canvas. Drawing sorts a copy of it by zOrder, and
 * touch sorts a copy with splicings on top. Tools join only through attach, which wires their
 * command, select, finish and state listeners to this view. A finished edit arrives in onCommand,
 * which pushes an undo Command and calls rebuildComponents. That rebuild discards the glass panes
 * and size labels and regenerates them through ConnectorRouter and LayoutHelper from the placed
 * tools. Undo and redo move Commands between two stacks, and each revert returns its own inverse.
 * The armed tool is given up before any undo, redo or save.
 */
package com.veldator.design.ui.canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldator.design.base.dto.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.connector.ConnectorRouter;
import app.connector.LayoutHelper;
import app.crop.CropShape;
import app.frame.BaseShape;
import ui.component.BaseTool;
import ui.component.ChartElement;
import ui.component.ComponentBorder;
import ui.component.ComponentGlass;
import ui.component.ComponentPillar;
import ui.component.ComponentSize;
import ui.component.PathTool;
import ui.component.RectTool;
import ui.component.SplicingComponent;

/**
 * The drawing canvas of DrawWindowActivity. It holds every tool of the window (frames, mullions,
 * sashes, bars, walls, splicings) together with the glass panes and size labels it generates from
 * them, and draws them in zOrder.
 *
 * Coordinates: tools work in "view" coordinates, in which their shapes draw themselves through the
 * zoom-out matrix (1 / scale about the origin point). The canvas adds only its pan offset, so a
 * touch is moved back by the offset before it reaches a tool.
 *
 * Touch: a tool added with addComponent is armed (state 1) and receives every gesture until it is
 * placed or cancelled. Otherwise a press goes to the selected tool when it hits it, else to the
 * topmost tool under the finger; a press on empty canvas pans it, and two fingers zoom it. A tap on
 * empty canvas clears the selection.
 *
 * Undo: tools report each finished edit with the geometry from before it (CommandListener). The
 * first report of a newly added tool counts as its creation, which undo removes again. Deleting and
 * clearing are recorded too.
 */
public class CanvasView extends View {

    /**
     * Fired at the end of every gesture (up or cancel), whether it panned, tapped or went to a
     * tool.
     */
    public interface OnCanvasTouchedListener {
        void onCanvasTouched();
    }

    /**
     * Fired by notifyChanged after a rebuild, after addComponents and after clearAll.
     */
    public interface OnComponentChangedListener {
        void onComponentChanged();
    }

    /**
     * Receives whatever a tool sends through its finish listener, forwarded unchanged.
     */
    public interface OnComponentLongClickListener {
        void onComponentLongClick(BaseTool component);
    }

    /**
     * Receives the tool that has just become selected, after the previously selected tool was
     * deselected.
     */
    public interface OnComponentSelectedListener {
        void onComponentSelected(BaseTool<?> component);
    }

    public interface OnComponentAddedListener {
        /**
         * placed is true once the tool has been put on the canvas, false when it was given up.
         */
        void onComponentAdded(BaseTool component, boolean placed);
    }

    /**
     * One undoable step: either a geometry change of tool (before holds the other geometry) or a
     * set of tools that was added (added true) or removed (added false).
     */
    private static final class Command {
        final BaseTool tool;
        CropShape before;
        final List<BaseTool> tools;
        final boolean added;

        Command(BaseTool tool, CropShape before) {
            this.tool = tool;
            this.before = before;
            // A null tools list marks a geometry command, and revert tests it to choose its
            // branch.
            this.tools = null;
            this.added = false;
        }

        Command(List<BaseTool> tools, boolean added) {
            // A set command carries no single tool. revert never reads tool or before for a set
            // command.
            this.tool = null;
            this.tools = tools;
            this.added = added;
        }
    }

    /**
     * Sorts by ascending zOrder, so later items draw over earlier ones. Collections.sort is
     * stable, so tools with equal zOrder keep their list order, which bringToFront relies on.
     */
    private static final Comparator<BaseTool> Z_ORDER = (a, b) -> Integer.compare(a.getZOrder(), b.getZOrder());
    /**
     * As Z_ORDER, but splicings on top: a splicing is a thin strip between two frames, under the
     * frames (same zOrder, lifted by bringToFront) and the size labels beside them.
     */
    private static final Comparator<BaseTool> TOUCH_ORDER = Comparator.<BaseTool, Boolean>comparing(tool -> tool instanceof SplicingComponent).thenComparing(Z_ORDER);

    /**
     * Holds placed tools, the armed tool and generated tools alike; isGenerated tells the rebuilt
     * ones apart.
     */
    public final List<BaseTool> components = new ArrayList<>();
    /**
     * Both stacks pop from the end. The inverse of a popped command goes onto the other stack.
     */
    private final List<Command> undoStack = new ArrayList<>();
    private final List<Command> redoStack = new ArrayList<>();
    /**
     * Tools added by addComponent whose creation has not been reported yet.
     */
    private final List<BaseTool> pendingCreations = new ArrayList<>();

    /**
     * Starts at 3 shape units per pixel. Pinching keeps it between 0.2 and 20, but setScale itself
     * accepts any positive value.
     */
    public float scale = 3.0f;
    public final PointF originPoint = new PointF();
    /**
     * The pan offset is in screen pixels. It is added in onDraw and subtracted from touches, so
     * tool geometry never depends on it.
     */
    public float offsetX = 0f;
    public float offsetY = 0f;
    public User.SystemSet drawSettings;
    public String glassType;
    public String glassColor;

    /**
     * The armed tool (state 1), or null.
     */
    public BaseTool current;
    /**
     * The tool that last reported selection. It is cleared by a tap on empty canvas, by removal of
     * the tool, or when a rebuild leaves it out of the list.
     */
    public BaseTool selected;
    /**
     * The tool that takes the rest of the running gesture, or null while panning.
     */
    private BaseTool touchTarget;
    private boolean panning;
    /**
     * Becomes true once the finger leaves the touch slop or a pinch happens. A pan that never
     * moved counts as a tap.
     */
    private boolean moved;
    /**
     * These are raw screen coordinates, not offset by the pan.
     */
    private float lastX, lastY, downX, downY;
    private final int touchSlop;
    private final ScaleGestureDetector scaleDetector;

    public OnCanvasTouchedListener canvasTouchedListener;
    public OnComponentChangedListener componentChangedListener;
    public OnComponentLongClickListener componentLongClickListener;
    public OnComponentSelectedListener componentSelectedListener;
    public OnComponentAddedListener componentAddedListener;

    public CanvasView(Context context) {
        this(context, null);
    }

    public CanvasView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanvasView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A larger span means zooming in, which is a smaller scale (shape units per pixel).
                float factor = detector.getScaleFactor();
                if (factor > 0) {
                    // Example: spreading the fingers by 1.5 at scale 3 gives 3 / 1.5 = 2. A result
                    // of 0.1 is raised to 0.2, and 30 is capped at 20. A factor of zero or less is
                    // skipped because it would divide by zero or flip the sign.
                    setScale(Math.max(0.2f, Math.min(20f, scale / factor)));
                }
                // Returning true consumes the step, so the next factor is measured from the
                // current span.
                return true;
            }
        });
        setBackgroundColor(Color.WHITE);
    }

    // ---------------------------------------------------------------- listeners

    public void setOnCanvasTouchedListener(OnCanvasTouchedListener listener) {
        this.canvasTouchedListener = listener;
    }

    public void setOnComponentChangedListener(OnComponentChangedListener listener) {
        this.componentChangedListener = listener;
    }

    public void setOnComponentLongClickListener(OnComponentLongClickListener listener) {
        this.componentLongClickListener = listener;
    }

    public void setOnComponentSelectedListener(OnComponentSelectedListener listener) {
        this.componentSelectedListener = listener;
    }

    public void setOnComponentAddedListener(OnComponentAddedListener listener) {
        this.componentAddedListener = listener;
    }

    // ---------------------------------------------------------------- state

    public float getScale() {
        return scale;
    }

    /**
     * Shape units per screen pixel; every tool takes it over at once.
     */
    public void setScale(float scale) {
        // Zero or a negative value is ignored, since the zoom-out matrix is 1 / scale.
        if (scale <= 0) {
            return;
        }
        this.scale = scale;
        applyCanvasStateToAll();
        invalidate();
    }

    public PointF getOriginPoint() {
        return originPoint;
    }

    /**
     * Copies p into the one origin object that all shapes share.
     */
    public void setOriginPoint(PointF p) {
        originPoint.set(p.x, p.y);
        // Every tool re-reads the origin, so moving it shifts all shapes at once.
        applyCanvasStateToAll();
        invalidate();
    }

    /**
     * The horizontal pan offset. Importers place a drawing relative to it.
     */
    public float getCanvasTranslate() {
        return offsetX;
    }

    public void setCanvasOffset(float x, float y) {
        offsetX = x;
        // This only redraws: shapes do not depend on the pan, so no rebuild is needed.
        offsetY = y;
        invalidate();
    }

    public User.SystemSet getDrawSettings() {
        return drawSettings;
    }

    public void setDrawSettings(User.SystemSet drawSettings) {
        this.drawSettings = drawSettings;
        // Tools attached later get the same object in attach, so the whole canvas shares one
        // settings object.
        for (BaseTool tool : components) {
            tool.setDrawSettings(drawSettings);
        }
        invalidate();
    }

    /**
     * The window's glass type: it becomes the subtitle of every shape, which tools compare with
     * their own type to decide whether to label it.
     */
    public void setGlassType(String glassType) {
        // Here null is pushed onto every shape, but attach copies only non-null values onto tools
        // added later. The same holds for setGlassColor.
        this.glassType = glassType;
        for (BaseTool tool : components) {
            tool.getShape().setSubtitle(glassType);
        }
        invalidate();
    }

    /**
     * The window's glass colour, kept as the title of every shape.
     */
    public void setGlassColor(String glassColor) {
        this.glassColor = glassColor;
        for (BaseTool tool : components) {
            tool.getShape().setTitle(glassColor);
        }
        invalidate();
    }

    public List<BaseTool> getAllComponents() {
        return components;
    }

    public BaseTool getSelectedCompenont() {
        return selected;
    }

    public boolean canUndo() {
        return undoStack.size() > 0;
    }

    public boolean canRedo() {
        return redoStack.size() > 0;
    }

    // ---------------------------------------------------------------- adding and removing

    /**
     * Arms tool: it becomes the tool that is drawn or placed by the next gesture. An armed tool
     * that was not placed yet is given up first.
     */
    public void addComponent(BaseTool tool) {
        // Only a tool still armed (state 1) is cancelled. Re-arming the same tool skips the
        // cancel.
        if (current != null && current != tool && current.getState() == 1) {
            current.cancelEdit();
        }
        // Adding always deselects every tool.
        clearSelection();
        attach(tool);
        components.add(tool);
        // Marked pending so that its first onCommand is recorded as a creation rather than as a
        // geometry change.
        pendingCreations.add(tool);
        current = tool;
        invalidate();
    }

    /**
     * Adds a tool that another tool created while being placed (a splicing, the middle pillar of a
     * double sash). placed true keeps the armed tool armed; false arms tool like addComponent.
     */
    public void addComponent(BaseTool tool, boolean placed) {
        if (!placed) {
            addComponent(tool);
            return;
        }
        // Duplicates are ignored.
        if (components.contains(tool)) {
            return;
        }
        // The tool is neither marked pending nor made current. Its own creation is therefore no
        // undo step; only its later edits that carry a before geometry are recorded.
        attach(tool);
        components.add(tool);
        invalidate();
    }

    public void addComponentWithFlag(BaseTool tool, boolean placed) {
        addComponent(tool, placed);
    }

    /**
     * Adds tools that are already placed, such as an imported window.
     */
    public void addComponents(List<? extends BaseTool> tools) {
        for (BaseTool tool : tools) {
            // Tools already present are skipped. No undo command is pushed, so an import cannot be
            // undone.
            if (!components.contains(tool)) {
                attach(tool);
                components.add(tool);
            }
        }
        // This notifies without rebuilding. Panes and labels for the new tools appear at the next
        // rebuild.
        notifyChanged();
        invalidate();
    }

    /**
     * Detaches tool. It keeps its listeners, so undo and redo can put it back.
     */
    public void removeComponent(BaseTool tool) {
        // Removal pushes no undo step. Callers that want one wrap the removed tools in a Command
        // themselves.
        components.remove(tool);
        pendingCreations.remove(tool);
        tool.setSelected(false);
        tool.setCanvasView(null);
        // Dropping these references stops a removed tool from getting further gestures. If it was
        // the touch target, the rest of that gesture neither pans nor reaches a tool.
        if (tool == current) {
            current = null;
        }
        if (tool == selected) {
            selected = null;
        }
        if (tool == touchTarget) {
            touchTarget = null;
        }
        invalidate();
    }

    /**
     * Empties the canvas and forgets the undo history, for a new series or mould.
     */
    public void clearAll() {
        // The loop iterates a copy because removeComponent changes components.
        for (BaseTool tool : new ArrayList<>(components)) {
            removeComponent(tool);
        }
        undoStack.clear();
        redoStack.clear();
        pendingCreations.clear();
        // Unlike clearComponents, nothing is rebuilt, since no tool is left to route.
        notifyChanged();
        invalidate();
    }

    /**
     * Empties the canvas as one undoable step.
     */
    public void clearComponents() {
        List<BaseTool> removed = new ArrayList<>();
        for (BaseTool tool : new ArrayList<>(components)) {
            // An armed tool is cancelled and left out of the undo set. Generated tools are left
            // out too, because the rebuild recreates them. Undoing the clear therefore restores
            // only placed tools.
            if (tool.getState() == 1) {
                tool.cancelEdit();
            } else if (!isGenerated(tool)) {
                removed.add(tool);
            }
        }
        for (BaseTool tool : new ArrayList<>(components)) {
            removeComponent(tool);
        }
        // Clearing an already empty canvas records no step.
        if (removed.size() > 0) {
            pushUndo(new Command(removed, false));
        }
        // With nothing placed, the rebuild skips routing and labels but still notifies listeners.
        rebuildComponents();
    }

    /**
     * Deletes the selected tool if it may be removed, together with what belongs to it: the bars of
     * a sash, and the contents and splicings of a frame.
     */
    public void deleteSelected() {
        BaseTool tool = selected;
        // isRemovable is the tool's own veto; when it refuses, nothing is removed or recorded.
        if (tool == null || !tool.isRemovable()) {
            return;
        }
        List<BaseTool> removed = new ArrayList<>();
        removed.add(tool);
        for (BaseTool other : components) {
            // Generated tools are skipped because the rebuild recreates them.
            if (other == tool || isGenerated(other)) {
                continue;
            }
            // A ChartElement whose text equals the tool's id belongs to the tool. This test
            // applies whatever kind of tool is being deleted.
            if (other instanceof ChartElement && tool.getId().equals(((ChartElement) other).getText())) {
                removed.add(other);
            } else if (tool instanceof ComponentBorder) {
                if (other instanceof SplicingComponent) {
                    SplicingComponent splicing = (SplicingComponent) other;
                    if (tool.getId().equals(splicing.getPrimaryBorder()) || tool.getId().equals(splicing.getSecondaryBorder())) {
                        removed.add(other);
                    }
                } else if (tool.getName().equals(other.getName())) {
                    removed.add(other);
                }
            }
        }
        // Tools are removed only after the scan, so components is not changed while it is being
        // iterated.
        for (BaseTool other : removed) {
            removeComponent(other);
        }
        // All removed tools form one Command, so a single undo restores the frame together with
        // its contents.
        pushUndo(new Command(removed, false));
        rebuildComponents();
    }

    /**
     * Gives up the armed tool, so a save sees only placed tools.
     */
    public void finishCurrentEdit() {
        if (current != null && current.getState() == 1) {
            current.cancelEdit();
        }
        current = null;
    }

    public void undo() {
        if (undoStack.isEmpty()) {
            return;
        }
        // The armed tool is cancelled first, so history is never reverted under a half-drawn tool.
        finishCurrentEdit();
        Command command = undoStack.remove(undoStack.size() - 1);
        // The inverse returned by revert becomes the redo step. redo does the mirror, so the two
        // alternate on the same pair of commands.
        redoStack.add(revert(command));
        rebuildComponents();
    }

    public void redo() {
        if (redoStack.isEmpty()) {
            return;
        }
        finishCurrentEdit();
        Command command = redoStack.remove(redoStack.size() - 1);
        undoStack.add(revert(command));
        rebuildComponents();
    }

    /**
     * Applies the opposite of command and returns the command that undoes that again.
     */
    private Command revert(Command command) {
        if (command.tools != null) {
            if (command.added) {
                for (BaseTool tool : command.tools) {
                    // removeComponent keeps the tools' listeners, so a later redo can re-attach
                    // them.
                    removeComponent(tool);
                }
            } else {
                for (BaseTool tool : command.tools) {
                    // Tools are put back through attach without pushing undo, and any tool already
                    // present is skipped.
                    if (!components.contains(tool)) {
                        attach(tool);
                        components.add(tool);
                    }
                }
            }
            // Example: undoing a deletion (added false) re-adds the tools and returns a command
            // with added true, which redo uses to remove them again.
            return new Command(command.tools, !command.added);
        }
        BaseShape shape = command.tool.getShape();
        // Example: undoing a drag puts the old geometry back into the shape. The returned command
        // holds a clone of the dragged geometry, so redo swaps them back. The before object itself
        // goes into the shape uncopied.
        CropShape now = shape.shape.clone();
        shape.shape = command.before;
        return new Command(command.tool, now);
    }

    private void pushUndo(Command command) {
        undoStack.add(command);
        // A new step discards the redo history.
        redoStack.clear();
    }

    // ---------------------------------------------------------------- layout

    /**
     * Re-applies scale, origin and settings to every tool, routes the glass panes anew (keeping the
     * data of the current ones) and builds the size labels.
     */
    public void rebuildComponents() {
        // The current panes are passed on as previous, so the new panes keep their data.
        List<ComponentGlass> glasses = new ArrayList<>();
        for (BaseTool tool : components) {
            if (tool instanceof ComponentGlass) {
                glasses.add((ComponentGlass) tool);
            }
        }
        rebuildComponentsFrom(glasses);
    }

    /**
     * As rebuildComponents, but the new panes take their data from previous (for example the
     * panes of a loaded window).
     */
    public void rebuildComponentsFrom(List<ComponentGlass> previous) {
        BaseTool keepSelected = selected;
        for (BaseTool tool : new ArrayList<>(components)) {
            // Generated tools are removed and detached before routing, so panes and labels from
            // the last rebuild are never routed again.
            if (isGenerated(tool)) {
                components.remove(tool);
                tool.setCanvasView(null);
            }
        }
        // Canvas state is applied before routing, so routing works with the current scale and
        // origin.
        applyCanvasStateToAll();
        List<BaseTool> placed = new ArrayList<>();
        for (BaseTool tool : components) {
            // The armed tool is left out, so a half-drawn tool gets neither panes nor size labels.
            if (tool.getState() != 1) {
                placed.add(tool);
            }
        }
        List<BaseTool> generated = new ArrayList<>();
        if (placed.size() > 0) {
            generated.addAll(ConnectorRouter.routeAll(placed, previous));
        }
        for (BaseTool tool : generated) {
            attach(tool);
            components.add(tool);
        }
        List<BaseTool> all = new ArrayList<>(components);
        // LayoutHelper sees every tool, including the new panes, together with the scale. With
        // nothing placed, no labels are built.
        List<ComponentSize> sizes = placed.size() > 0 ? LayoutHelper.buildAllLayouts(all, scale) : null;
        if (sizes != null) {
            for (ComponentSize size : sizes) {
                attach(size);
                components.add(size);
            }
        }
        // A selected tool that is no longer in the list after the rebuild stops being the
        // selection.
        if (keepSelected != null && !components.contains(keepSelected)) {
            selected = null;
        }
        notifyChanged();
        invalidate();
    }

    /**
     * Re-applies the canvas state and rebuilds the generated tools.
     */
    public void refreshLayout() {
        applyCanvasStateToAll();
        rebuildComponents();
    }

    /**
     * The leftmost edge of all tools on screen, before the pan offset.
     */
    public float getLeftComponentEdge() {
        RectF bounds = screenBounds();
        return bounds == null ? 0f : bounds.left;
    }

    public float getTopComponentEdge() {
        RectF bounds = screenBounds();
        return bounds == null ? 0f : bounds.top;
    }

    private RectF screenBounds() {
        RectF union = null;
        for (BaseTool tool : components) {
            // Size labels, the armed tool and invalid tools do not count. With nothing left, both
            // edges read 0.
            if (tool instanceof ComponentSize || tool.getState() == 1 || !tool.isValid()) {
                continue;
            }
            BaseShape shape = tool.getShape();
            // Each tool's bounds go through its zoom-out matrix into view coordinates, which the
            // pan offset has not touched.
            RectF r = shape.transformRect(shape.getZoomOutMatrix(), tool.getBounds());
            if (union == null) {
                union = new RectF(r);
            } else {
                union.union(r);
            }
        }
        return union;
    }

    // ---------------------------------------------------------------- queries used by tools

    /**
     * The topmost visible tool under point (view coordinates), not counting the armed tool.
     */
    public BaseTool findComponentAt(PointF point) {
        List<BaseTool> sorted = new ArrayList<>(components);
        // The sort is ascending and the scan runs from the end, so the first hit is topmost: a
        // splicing before anything else, then higher zOrder, then later in the list.
        Collections.sort(sorted, TOUCH_ORDER);
        for (int i = sorted.size() - 1; i >= 0; i--) {
            BaseTool tool = sorted.get(i);
            // The armed tool is skipped only while it is still in state 1.
            if (tool == current && tool.getState() == 1) {
                continue;
            }
            if (tool.isVisible() && tool.hitTest(point)) {
                return tool;
            }
        }
        return null;
    }

    /**
     * The glass pane under point, or null.
     */
    public ComponentGlass findLabelAt(PointF point) {
        // Unlike findComponentAt, list order decides and visibility is not checked.
        for (BaseTool tool : components) {
            if (tool instanceof ComponentGlass && tool.hitTest(point)) {
                return (ComponentGlass) tool;
            }
        }
        return null;
    }

    public ComponentGlass findLabelByName(String label) {
        for (BaseTool tool : components) {
            // Returns the first pane whose label matches exactly.
            if (tool instanceof ComponentGlass && ((ComponentGlass) tool).getLabel().equals(label)) {
                return (ComponentGlass) tool;
            }
        }
        return null;
    }

    /**
     * The frame that tool belongs to: the frame itself, the frame whose id the tool carries as its
     * name, or else the frame whose rectangle holds the centre of the tool.
     */
    public ComponentBorder findJointOf(BaseTool tool) {
        if (tool == null) {
            return null;
        }
        if (tool instanceof ComponentBorder) {
            return (ComponentBorder) tool;
        }
        for (BaseTool other : components) {
            if (other instanceof ComponentBorder && other.getName().equals(tool.getName())) {
                return (ComponentBorder) other;
            }
        }
        // The geometric fallback needs a valid rectangle.
        if (!tool.isValid()) {
            return null;
        }
        RectF rect = tool.getRect();
        for (BaseTool other : components) {
            // When frames overlap, the first one in list order that contains the centre wins.
            if (other instanceof ComponentBorder && other.getRect().contains(rect.centerX(), rect.centerY())) {
                return (ComponentBorder) other;
            }
        }
        return null;
    }

    public ComponentBorder getComponentOf(BaseTool tool) {
        return findJointOf(tool);
    }

    public ComponentBorder findBorderOf(BaseTool tool) {
        return findJointOf(tool);
    }

    /**
     * Where a handle of a frame may be dragged (shape coordinates): up to the nearest frame, wall or
     * transom on that side.
     */
    public RectF getDragLimit(BaseTool tool, int handle) {
        RectF self = tool.getRect();
        // The limit starts practically unbounded. A quarter of Float.MAX_VALUE keeps sums such as
        // right - left finite.
        RectF limit = new RectF(-Float.MAX_VALUE / 4, -Float.MAX_VALUE / 4, Float.MAX_VALUE / 4, Float.MAX_VALUE / 4);
        for (BaseTool other : components) {
            // Only placed, valid frames, rect tools and path tools can stop a handle. All four
            // sides are limited in one pass.
            if (other == tool || !(other instanceof ComponentBorder || other instanceof RectTool || other instanceof PathTool)
                    || other.getState() == 1 || !other.isValid()) {
                continue;
            }
            RectF r = other.getRect();
            // Only a tool sharing a band with self can block it. Example: self spans top 0 to
            // bottom 100, and a wall from 50 to 200 lies wholly to its left, so limit.left becomes
            // the wall's right edge.
            boolean overlapsVertically = r.top < self.bottom && r.bottom > self.top;
            boolean overlapsHorizontally = r.left < self.right && r.right > self.left;
            if (overlapsVertically) {
                // A tool that overlaps self on the horizontal axis sets no left or right limit.
                if (r.right <= self.left) {
                    limit.left = Math.max(limit.left, r.right);
                } else if (r.left >= self.right) {
                    limit.right = Math.min(limit.right, r.left);
                }
            }
            if (overlapsHorizontally) {
                if (r.bottom <= self.top) {
                    limit.top = Math.max(limit.top, r.bottom);
                } else if (r.top >= self.bottom) {
                    limit.bottom = Math.min(limit.bottom, r.top);
                }
            }
        }
        return limit;
    }

    public RectF getAnchorBounds(BaseTool tool, int handle) {
        return getDragLimit(tool, handle);
    }

    /**
     * Prepares a mullion for dragging: its shape bounds become the band it may move in (between the
     * nearest parallel mullions of its frame, or the frame's edges), and its own current rectangle
     * is returned, so re-applying it leaves the mullion where it is.
     */
    public RectF getDragRect(ComponentPillar pillar) {
        RectF own = pillar.getShape().getShape().getSelectionRect();
        ComponentBorder border = findJointOf(pillar);
        // Without a frame, the band starts as the mullion's own rectangle, which leaves it no room
        // to move.
        RectF range = border != null ? new RectF(border.getRect()) : new RectF(own);
        // Mode 1 narrows the band on the left and right; any other mode narrows it on the top and
        // bottom.
        boolean vertical = pillar.getShape().getShape().getMode() == 1;
        for (BaseTool other : components) {
            // Only placed mullions with the same name and the same mode count as neighbours.
            if (other == pillar || !(other instanceof ComponentPillar) || other.getState() == 1
                    || !other.getName().equals(pillar.getName())) {
                continue;
            }
            ComponentPillar p = (ComponentPillar) other;
            if (p.getShape().getShape().getMode() != pillar.getShape().getShape().getMode()) {
                continue;
            }
            RectF r = p.getShape().getShape().getSelectionRect();
            if (vertical) {
                // A neighbour counts only if it overlaps on the other axis. Example: a neighbour
                // to the left spanning 100 to 110 raises range.left to 110. A neighbour starting
                // exactly at own.left limits neither side.
                if (r.top < own.bottom && r.bottom > own.top) {
                    if (r.left < own.left) {
                        range.left = Math.max(range.left, r.right);
                    } else if (r.left > own.left) {
                        range.right = Math.min(range.right, r.left);
                    }
                }
            } else if (r.left < own.right && r.right > own.left) {
                if (r.top < own.top) {
                    range.top = Math.max(range.top, r.bottom);
                } else if (r.top > own.top) {
                    range.bottom = Math.min(range.bottom, r.top);
                }
            }
        }
        // This writes the band onto the shape, so the call changes state as well as returning own.
        pillar.getShape().getShape().setBounds(range);
        return own;
    }

    /**
     * Draws tool above the others of the same zOrder.
     */
    public void bringToFront(BaseTool tool) {
        // A tool not in the list is not added. Being last puts it on top among equal zOrders
        // because the sort is stable.
        if (components.remove(tool)) {
            components.add(tool);
        }
        invalidate();
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // save and restore keep the pan translation from reaching later drawing.
        canvas.save();
        canvas.translate(offsetX, offsetY);
        // A sorted copy is drawn each time; the order of components itself is unchanged.
        for (BaseTool tool : sortedByZOrder()) {
            tool.draw(canvas);
        }
        canvas.restore();
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A pinch starts only when nothing is armed and no tool holds the gesture. Panning stops,
        // and moved keeps the gesture from counting as a tap. The remaining single-finger moves
        // after a pinch neither pan nor reach a tool.
        if (event.getPointerCount() > 1 && current == null && (touchTarget == null || panning)) {
            scaleDetector.onTouchEvent(event);
            panning = false;
            moved = true;
            return true;
        }
        // A shifted copy gives tools view coordinates, while the original keeps screen coordinates
        // for panning and slop. Example: with offsetX 50, a touch at x 120 reaches the tool as 70.
        MotionEvent local = MotionEvent.obtain(event);
        local.offsetLocation(-offsetX, -offsetY);
        try {
            handleTouch(event, local);
        } finally {
            // The copy is recycled even when a tool throws.
            local.recycle();
        }
        return true;
    }

    private void handleTouch(MotionEvent event, MotionEvent local) {
        PointF point = new PointF(local.getX(), local.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                panning = false;
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                // Hit testing is skipped while a tool is armed, since the armed tool takes the
                // press anyway.
                BaseTool top = current != null ? null : findComponentAt(point);
                if (current != null) {
                    touchTarget = current;
                } else if (selected != null && selected.isVisible() && selected.hitTest(point) && !(top instanceof ComponentSize)) {
                    // The selected tool keeps a touch that falls on tools above it, but for a size
                    // label on it (such as a sash's handle height).
                    touchTarget = selected;
                } else {
                    touchTarget = top;
                }
                // No target means the press fell on empty canvas, so the gesture pans.
                if (touchTarget == null) {
                    panning = true;
                } else {
                    dispatch(touchTarget, local);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The slop is measured from the down point, not from the last move.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (panning) {
                    // The pan adds the raw screen delta since the last event.
                    offsetX += event.getX() - lastX;
                    offsetY += event.getY() - lastY;
                    invalidate();
                } else if (touchTarget != null) {
                    dispatch(touchTarget, local);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (panning) {
                    // A pan that never left the slop is a tap on empty canvas and clears the
                    // selection.
                    if (!moved) {
                        clearSelection();
                    }
                } else if (touchTarget != null) {
                    dispatch(touchTarget, local);
                }
                // The gesture ends here, so the next press picks its target anew.
                touchTarget = null;
                panning = false;
                if (canvasTouchedListener != null) {
                    canvasTouchedListener.onCanvasTouched();
                }
                invalidate();
                break;
            default:
                break;
        }
    }

    private void dispatch(BaseTool tool, MotionEvent event) {
        tool.handleTouch(event);
        // Once the tool has left state 1 or the list, current is dropped, so later presses are
        // hit-tested normally again.
        if (current != null && (current.getState() != 1 || !components.contains(current))) {
            current = null;
        }
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Connects tool to this canvas: listeners, scale, origin, settings and window glass values.
     */
    private void attach(BaseTool tool) {
        tool.setCanvasView(this);
        tool.setDrawSettings(drawSettings);
        // Null glass values are not pushed, so the tool keeps its own title and subtitle.
        if (glassColor != null) {
            tool.getShape().setTitle(glassColor);
        }
        if (glassType != null) {
            tool.getShape().setSubtitle(glassType);
        }
        // The listeners are method references to this view, and removeComponent does not clear
        // them.
        tool.setCommandListener(this::onCommand);
        tool.setSelectListener(this::onSelected);
        tool.setFinishListener(this::onLongClick);
        tool.setStateListener(this::onStateChanged);
        // Canvas state is applied last, after the canvas and settings are set.
        tool.applyCanvasState();
    }

    private void onCommand(BaseTool tool, CropShape before) {
        // The first report of a pending tool always becomes an added Command, even when before is
        // set. A later report with a null before records nothing but still rebuilds.
        if (pendingCreations.remove(tool)) {
            List<BaseTool> created = new ArrayList<>();
            created.add(tool);
            pushUndo(new Command(created, true));
        } else if (before != null) {
            pushUndo(new Command(tool, before));
        }
        rebuildComponents();
    }

    private void onSelected(BaseTool<?> tool) {
        // Only the previously selected tool is deselected here.
        if (selected != null && selected != tool) {
            selected.setSelected(false);
        }
        selected = tool;
        if (componentSelectedListener != null) {
            componentSelectedListener.onComponentSelected(tool);
        }
        invalidate();
    }

    private void onLongClick(BaseTool tool) {
        if (componentLongClickListener != null) {
            componentLongClickListener.onComponentLongClick(tool);
        }
    }

    private void onStateChanged(BaseTool tool, boolean placed) {
        // A given-up tool leaves pendingCreations, so it never becomes an undo step. A placed tool
        // stays pending until its first onCommand.
        if (!placed) {
            pendingCreations.remove(tool);
        }
        if (componentAddedListener != null) {
            componentAddedListener.onComponentAdded(tool, placed);
        }
    }

    private void clearSelection() {
        // Every tool is deselected, not only selected, so no stale flag is left.
        for (BaseTool tool : components) {
            tool.setSelected(false);
        }
        selected = null;
        invalidate();
    }

    private void notifyChanged() {
        if (componentChangedListener != null) {
            componentChangedListener.onComponentChanged();
        }
    }

    private void applyCanvasStateToAll() {
        // Iterating a copy lets the list change during the pass.
        for (BaseTool tool : new ArrayList<>(components)) {
            tool.applyCanvasState();
        }
    }

    /**
     * Glass panes and size labels are rebuilt from the other tools on every rebuild.
     */
    private static boolean isGenerated(BaseTool tool) {
        return tool instanceof ComponentGlass || tool instanceof ComponentSize;
    }

    private List<BaseTool> sortedByZOrder() {
        // A copy is sorted, so components keeps its own order for bringToFront and hit testing.
        List<BaseTool> sorted = new ArrayList<>(components);
        Collections.sort(sorted, Z_ORDER);
        return sorted;
    }
}
