/*
 * Turns the sashes of each frame into glass panes. routeAll groups the snapshot's tools under the
 * border with the same name and hands each group to routeGroup. It then drops panes that overlap
 * any equals-pillar, sash, DSash or plank, numbers the rest G1, G2, ... and copies user data from
 * the old panes with matching numbers. routeGroup pairs each vertical sash with a horizontal sash
 * it meets and finds the nearest sash to the left and above to close a cell. When the frame is
 * rotated it clips the cell to the outline from buildPath, and buildConnector then turns the cell
 * into a pane in model and screen coordinates. clampToBounds, called from routeGroup, replaces
 * entries of the group list in place, so every sash lookup after that step sees the stretched
 * copies.
 */
package app.connector;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.crop.QuadShape;
import app.crop.RotatableCropShape;
import app.crop.TwoPointShape;
import app.frame.AngleMarker;
import app.frame.BaseShape;
import app.frame.FrameShape;
import app.frame.TingPathBuilder;
import geometry.Arc;
import geometry.LineSegment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import ui.component.BaseTool;
import ui.component.ComponentBorder;
import ui.component.ComponentEqualsPillar;
import ui.component.ComponentGlass;
import ui.component.ComponentPillar;
import ui.component.ComponentPlank;
import ui.component.ComponentSash;
import ui.component.DSashComponent;

import io.reactivex.rxjava3.core.Observable;

public class ConnectorRouter {

    // Regenerates the glass panes of every frame, numbers them G1, G2, ... and carries over
    // the user data of the existing pane with the same number.
    public static synchronized List<BaseTool> routeAll(List<BaseTool> snapshot, List<ComponentGlass> frames) {
        // Each border starts a group keyed by its name, and the map keeps the order of the
        // borders' bottom-right x, so frames are routed left to right. A second border with a name
        // already present replaces the first border's group but keeps its place in the order.
        LinkedHashMap<String, List<BaseTool>> byName = Observable.fromIterable(snapshot)
                .ofType(ComponentBorder.class)
                .sorted((a, b) -> Float.compare(a.getShape().getShape().getBottomRight().x, b.getShape().getShape().getBottomRight().x))
                .map(border -> {
                    List<BaseTool> group = new ArrayList<>();
                    group.add(border);
                    return group;
                })
                .reduce(new LinkedHashMap<String, List<BaseTool>>(), (acc, group) -> {
                    acc.put(group.get(0).getName(), group);
                    return acc;
                })
                .blockingGet();

        // Every non-border tool is appended to the group whose border has the same name; tools
        // with no matching border are dropped. scan emits its seed first, so lastElement still
        // yields the map when the snapshot holds only borders.
        List<ComponentGlass> generated = Observable.fromIterable(snapshot)
                .filter(t -> !(t instanceof ComponentBorder))
                .scan(byName, (acc, t) -> {
                    String key = t.getName();
                    if (acc.containsKey(key)) {
                        acc.get(key).add(t);
                    }
                    return acc;
                })
                .lastElement()
                .toObservable()
                .concatMap(map -> Observable.fromIterable(map.keySet())
                        .map(key -> routeGroup(Objects.requireNonNull(map.get(key)), key)))
                .concatMap(Observable::fromIterable)
                .filter(g -> !overlapsAny(g, snapshot))
                .sorted((a, b) -> Boolean.compare(a.getShape().isShrinkBounds(), b.getShape().isShrinkBounds()))
                .toList()
                .blockingGet();

        // Numbers follow the order of generated, where panes without shrink bounds sort before
        // those with it, so panes that buildConnector marks for a special top sash get the highest
        // numbers.
        List<ComponentGlass> numbered = Observable.range(0, generated.size())
                .map(i -> {
                    ComponentGlass g = generated.get(i);
                    g.setLabel("G" + (i + 1));
                    return g;
                })
                .toList()
                .blockingGet();

        // Existing panes in order of their number, paired one by one with the new panes.
        Observable<ComponentGlass> previous = Observable.fromIterable(frames)
                .filter(g -> g.getLabel().contains("G"))
                .sorted((a, b) -> Integer.compare(Integer.parseInt(a.getLabel().substring(1)), Integer.parseInt(b.getLabel().substring(1))));
        // The old panes are sorted by parsing everything after the first character as an integer,
        // so every label containing G must be G followed by a number, and G10 sorts after G9. zip
        // stops at the shorter side: with three new panes and old panes G2 and G10, new G1 takes
        // G2's data, new G2 takes G10's, and new G3 keeps its defaults.
        Observable.zip(Observable.fromIterable(numbered), previous, (current, old) -> new ComponentGlass[]{current, old})
                .doAfterNext(pair -> copyUserData(pair[1], pair[0]))
                .subscribe();

        // Only the newly numbered panes are returned; the old panes in frames are not part of the
        // result.
        return Observable.fromIterable(numbered)
                .map(g -> (BaseTool) g)
                .toList()
                .blockingGet();
    }

    /**
     * Called from routeAll with the old pane as source. Only these five fields are assigned, so
     * geometry and the G label stay as routeGroup built them.
     */
    public static void copyUserData(ComponentGlass source, ComponentGlass target) {
        AngleMarker to = target.getShape();
        AngleMarker from = source.getShape();
        // Glass colour (defaultText, fontName), glass type (defaultEndText) and edited labels.
        to.defaultText = from.defaultText;
        to.fontName = from.fontName;
        to.defaultEndText = from.defaultEndText;
        to.title = from.title;
        to.subtitle = from.subtitle;
    }

    // Builds the glass panes enclosed by the sashes of one frame.
    @SuppressWarnings("unchecked")
    public static synchronized List<ComponentGlass> routeGroup(List<BaseTool> sashes, String name) {
        // sashes.get(0) is the border routeAll put first in each group. The result of
        // WindowSashLayout.findFrameBelow must be a ComponentBorder, or the cast throws.
        ComponentBorder border = (ComponentBorder) WindowSashLayout.findFrameBelow(sashes, sashes.get(0));
        RotatableCropShape frame = border.getShape().getShape();
        Path frameRegion = buildPath(border);

        // Open-ended pillars are stretched first and swapped into sashes, so the line lists and
        // neighbor searches below work on the stretched copies.
        Observable.fromIterable(sashes)
                .ofType(ComponentPillar.class)
                .filter(s -> s.getShape().getLeftOpen() || s.getShape().getRightOpen())
                .doAfterNext(s -> clampToBounds(frame, sashes, s))
                .subscribe();

        // Sashes that have text are left out of both lists, so they never bound a pane.
        List<ComponentPillar> horizontals = Observable.fromIterable(WindowSashLayout.getHorizontalLines(sashes, false))
                .filter(s -> !s.hasText())
                .toList()
                .blockingGet();
        List<ComponentPillar> verticals = Observable.fromIterable(WindowSashLayout.getVerticalLines(sashes, false))
                .filter(s -> !s.hasText())
                .toList()
                .blockingGet();

        // Every vertical is tried against every horizontal. An aligned pair is taken as the right
        // and bottom edges of a cell, and the nearest vertical to its left and horizontal above it
        // complete the quad as left, top, right, bottom. A pair without both neighbors yields no
        // pane.
        List<ComponentGlass> generated = Observable.fromIterable(verticals)
                .concatMap(left -> Observable.fromIterable(horizontals)
                        .map(top -> new ComponentPillar[]{left, top}))
                .filter(ConnectorRouter::areAligned)
                .filter(pair -> !pair[0].hasText() && !pair[1].hasText())
                .flatMap(pair -> {
                    ComponentPillar left = findLeftNeighbor(sashes, pair);
                    ComponentPillar top = findTopNeighbor(sashes, pair);
                    if (left == null || top == null) {
                        return Observable.empty();
                    }
                    return Observable.just(new ComponentPillar[]{left, top, pair[0], pair[1]});
                })
                .filter(quad -> {
                    // On a rotated frame the quad's outer rectangle, from the left sash's left
                    // edge to the bottom sash's bottom edge, is tested against the frame outline
                    // with GeometryUtil.pathContains. Unrotated frames keep every quad.
                    if (!frame.isRotated()) return true;
                    RectF boundary = new RectF(
                            quad[0].getShape().getShape().getSelectionRect().left,
                            quad[1].getShape().getShape().getSelectionRect().top,
                            quad[2].getShape().getShape().getSelectionRect().right,
                            quad[3].getShape().getShape().getSelectionRect().bottom);
                    Path p = new Path();
                    p.addRect(boundary, Path.Direction.CW);
                    return GeometryUtil.pathContains(p, frameRegion);
                })
                .map(quad -> {
                    // On a rotated frame the cell is cut to the frame outline. Each side that
                    // moved is replaced in the quad by a clone placed on the clipped edge, with
                    // its horizontal flag cleared so buildConnector insets that side by half a
                    // scale step.
                    if (!frame.isRotated()) return quad;
                    ComponentPillar left = quad[0], top = quad[1], right = quad[2], bottom = quad[3];
                    RectF r = new RectF(
                            left.getShape().getShape().getStartPoint().x, top.getShape().getShape().getStartPoint().y,
                            right.getShape().getShape().getStartPoint().x, bottom.getShape().getShape().getStartPoint().y);
                    RectF clipped = GeometryUtil.toBounds(GeometryUtil.intersectPathRect(frameRegion, r));
                    // Example: with r = (0,0,100,100) and clipped = (0,20,100,100), only top is
                    // cloned, and it is moved to y = 20 spanning x 0 to 100.
                    if (!clipped.equals(r)) {
                        if (clipped.left != r.left) {
                            left = left.clone();
                            left.getShape().getShape().setStartPoint(new PointF(clipped.left, clipped.top));
                            left.getShape().getShape().setEndPoint(new PointF(clipped.left, clipped.bottom));
                            left.setHorizontalFlag(false);
                        }
                        if (clipped.right != r.right) {
                            right = right.clone();
                            right.getShape().getShape().setStartPoint(new PointF(clipped.right, clipped.top));
                            right.getShape().getShape().setEndPoint(new PointF(clipped.right, clipped.bottom));
                            right.setHorizontalFlag(false);
                        }
                        if (clipped.top != r.top) {
                            top = top.clone();
                            top.getShape().getShape().setStartPoint(new PointF(clipped.left, clipped.top));
                            top.getShape().getShape().setEndPoint(new PointF(clipped.right, clipped.top));
                            top.setHorizontalFlag(false);
                        }
                        if (clipped.bottom != r.bottom) {
                            bottom = bottom.clone();
                            bottom.getShape().getShape().setStartPoint(new PointF(clipped.left, clipped.bottom));
                            bottom.getShape().getShape().setEndPoint(new PointF(clipped.right, clipped.bottom));
                            bottom.setHorizontalFlag(false);
                        }
                    }
                    return new ComponentPillar[]{left, top, right, bottom};
                })
                .map(quad -> buildConnector(sashes, frame, name, border, quad))
                .toMultimap(g -> getSideIndex(frame, g))
                .toObservable()
                .flatMap(map -> Observable.range(0, 4)
                        .flatMap(idx -> {
                            // Panes are regrouped by getSideIndex and emitted for index 0, 1, 2
                            // and 3 in turn, keeping their creation order within each index. On an
                            // unrotated frame every pane falls under 0.
                            Collection<ComponentGlass> group = map.get(idx);
                            if (group == null) return Observable.empty();
                            return Observable.fromIterable(group);
                        }))
                .toList()
                .blockingGet();

        return generated;
    }

    // Stretches an open-ended sash to the frame edge and puts the stretched copy in its place.
    private static void clampToBounds(RotatableCropShape frame, List<BaseTool> sashes, ComponentPillar endpoint) {
        // The copy is edited and then stored at endpoint's index in sashes. For a mode 1 line the
        // open ends move in y, the start to the frame top and the end to the bottom; for other
        // modes they move in x, the start to the left edge and the end to the right.
        BaseTool clone = endpoint.clone();
        TwoPointShape line = ((TingPathBuilder) clone.getShape()).getShape();
        if (endpoint.getShape().getLeftOpen()) {
            if (line.getMode() == 1) line.getStartPoint().y = frame.getSelectionRect().top;
            else line.getStartPoint().x = frame.getSelectionRect().left;
        }
        if (endpoint.getShape().getRightOpen()) {
            if (line.getMode() == 1) line.getEndPoint().y = frame.getSelectionRect().bottom;
            else line.getEndPoint().x = frame.getSelectionRect().right;
        }
        // endpoint must still be in sashes; otherwise indexOf returns -1 and set throws.
        sashes.set(sashes.indexOf(endpoint), clone);
    }

    // Outline of the frame, with its inside corners cut out.
    public static Path buildPath(ComponentBorder frame) {
        // The outline runs clockwise on screen (y down) from the top-left corner through
        // top-right, bottom-right and bottom-left, and close() joins it back. Each inside flag
        // replaces one corner with a step through its handle: top cuts top-left, left cuts
        // top-right, right cuts bottom-right and bottom cuts bottom-left. Example: bounds
        // (0,0,100,100) with the top flag and handle (20,30) start at (0,30), go to (20,30) and
        // then (20,0), leaving the 20 by 30 corner out.
        RotatableCropShape frameShape = frame.getShape().getShape();
        RectF bounds = frameShape.getSelectionRect();
        Path path = new Path();
        if (frameShape.isTopInside()) {
            path.moveTo(bounds.left, frameShape.getHandleTop().y);
            path.lineTo(frameShape.getHandleTop().x, frameShape.getHandleTop().y);
            path.lineTo(frameShape.getHandleTop().x, bounds.top);
        } else {
            path.moveTo(bounds.left, bounds.top);
        }
        if (frameShape.isLeftInside()) {
            path.lineTo(frameShape.getHandleLeft().x, bounds.top);
            path.lineTo(frameShape.getHandleLeft().x, frameShape.getHandleLeft().y);
            path.lineTo(bounds.right, frameShape.getHandleLeft().y);
        } else {
            path.lineTo(bounds.right, bounds.top);
        }
        if (frameShape.isRightInside()) {
            path.lineTo(bounds.right, frameShape.getHandleRight().y);
            path.lineTo(frameShape.getHandleRight().x, frameShape.getHandleRight().y);
            path.lineTo(frameShape.getHandleRight().x, bounds.bottom);
        } else {
            path.lineTo(bounds.right, bounds.bottom);
        }
        if (frameShape.isBottomInside()) {
            path.lineTo(frameShape.getHandleBottom().x, bounds.bottom);
            path.lineTo(frameShape.getHandleBottom().x, frameShape.getHandleBottom().y);
            path.lineTo(bounds.left, frameShape.getHandleBottom().y);
        } else {
            path.lineTo(bounds.left, bounds.bottom);
        }
        path.close();
        return path;
    }

    /**
     * True when the pane's rectangle overlaps the rectangle of any equals-pillar, sash, DSash or
     * plank in tools, as judged by GeometryUtil.overlaps. Other tool types are ignored, and an
     * empty list gives false.
     */
    public static boolean overlapsAny(ComponentGlass element, List<BaseTool> tools) {
        RectF candidate = element.getShape().getShape().getSelectionRect();
        return Observable.fromIterable(tools)
                .filter(t -> t instanceof ComponentEqualsPillar || t instanceof ComponentSash || t instanceof DSashComponent || t instanceof ComponentPlank)
                .map(t -> t.getShape().getShape().getSelectionRect())
                .any(rect -> GeometryUtil.overlaps(candidate, rect))
                .blockingGet();
    }

    /**
     * Builds one pane from a quad of left, top, right and bottom sashes. The model rectangle takes
     * x from the left and right sashes' start points and y from the top and bottom ones. The
     * screen bounds use the same values, run through the first tool's zoom-out matrix and inset by
     * its scale.
     */
    private static ComponentGlass buildConnector(List<BaseTool> tools, RotatableCropShape frame, String nameKey, ComponentBorder frameEntry, ComponentPillar[] quad) {
        ComponentPillar left = quad[0], top = quad[1], right = quad[2], bottom = quad[3];

        ComponentGlass connector = new ComponentGlass();
        QuadShape gs = connector.getShape().getShape();
        gs.setTopLeft(new PointF(left.getShape().getShape().getStartPoint().x, top.getShape().getShape().getStartPoint().y));
        gs.setBottomRight(new PointF(right.getShape().getShape().getStartPoint().x, bottom.getShape().getShape().getStartPoint().y));

        tools.get(0).applyCanvasState();
        BaseShape bs = tools.get(0).getShape();
        Matrix zMatrix = bs.getZoomOutMatrix();
        AngleMarker ms = connector.getShape();

        // Each corner notch from buildPath that lies inside this pane is stored twice: as its
        // model point and as its screen point moved half a scale step toward the pane's inside.
        // Top marks the top-left corner, left the top-right, bottom the bottom-left and right the
        // bottom-right, matching buildPath.
        if (frame.isTopInside() && GeometryUtil.containsPoint(gs.getSelectionRect(), frame.getHandleTop())) {
            ms.labelX = frame.getHandleTop().x;
            ms.labelY = frame.getHandleTop().y;
            PointF pt = bs.transformPoint(zMatrix, frame.getHandleTop());
            ms.topLeftX = pt.x + bs.getScale() / 2.0f;
            ms.topLeftY = pt.y + bs.getScale() / 2.0f;
        }
        if (frame.isLeftInside() && GeometryUtil.containsPoint(gs.getSelectionRect(), frame.getHandleLeft())) {
            ms.labelWidth = frame.getHandleLeft().x;
            ms.labelHeight = frame.getHandleLeft().y;
            PointF pt = bs.transformPoint(zMatrix, frame.getHandleLeft());
            ms.topRightX = pt.x - bs.getScale() / 2.0f;
            ms.topRightY = pt.y + bs.getScale() / 2.0f;
        }
        if (frame.isBottomInside() && GeometryUtil.containsPoint(gs.getSelectionRect(), frame.getHandleBottom())) {
            ms.labelPadX = frame.getHandleBottom().x;
            ms.labelPadY = frame.getHandleBottom().y;
            PointF pt = bs.transformPoint(zMatrix, frame.getHandleBottom());
            ms.bottomLeftX = pt.x + bs.getScale() / 2.0f;
            ms.bottomLeftY = pt.y - bs.getScale() / 2.0f;
        }
        if (frame.isRightInside() && GeometryUtil.containsPoint(gs.getSelectionRect(), frame.getHandleRight())) {
            ms.arcX = frame.getHandleRight().x;
            ms.arcY = frame.getHandleRight().y;
            PointF pt = bs.transformPoint(zMatrix, frame.getHandleRight());
            ms.bottomRightX = pt.x - bs.getScale() / 2.0f;
            ms.bottomRightY = pt.y - bs.getScale() / 2.0f;
        }

        // Each sash coordinate is converted on its own, with 0 on the other axis, and only the x
        // or y of the result is kept.
        float leftPx = bs.transformPoint(zMatrix, new PointF(left.getShape().getShape().getStartPoint().x, 0)).x;
        float topPx = bs.transformPoint(zMatrix, new PointF(0, top.getShape().getShape().getStartPoint().y)).y;
        float rightPx = bs.transformPoint(zMatrix, new PointF(right.getShape().getShape().getStartPoint().x, 0)).x;
        float bottomPx = bs.transformPoint(zMatrix, new PointF(0, bottom.getShape().getShape().getStartPoint().y)).y;
        // Each edge is inset from the sash's screen position. The inset is a full scale step when
        // the sash's horizontal flag is set and half a step when it is cleared, as on the clones
        // made by routeGroup. For left and right there is no inset when a flagged sash is not
        // visible. Example: scale 10 and leftPx 100 give 110, 105 or 100.
        RectF bounds = new RectF();
        if (left.isHorizontalFlag()) {
            if (left.isVisible()) bounds.left = leftPx + bs.getScale();
            else bounds.left = leftPx;
        } else {
            bounds.left = leftPx + bs.getScale() / 2.0f;
        }
        if (top.isHorizontalFlag()) bounds.top = topPx + bs.getScale();
        else bounds.top = topPx + bs.getScale() / 2.0f;
        if (right.isHorizontalFlag()) {
            if (right.isVisible()) bounds.right = rightPx - bs.getScale();
            else bounds.right = rightPx;
        } else {
            bounds.right = rightPx - bs.getScale() / 2.0f;
        }
        if (bottom.isHorizontalFlag()) bounds.bottom = bottomPx - bs.getScale();
        else bounds.bottom = bottomPx - bs.getScale() / 2.0f;

        // The pane takes the frame's name, which routeAll used as the group key.
        connector.setName(nameKey);
        connector.setBounds(bounds);
        connector.setFlags(left.isHorizontalFlag(), top.isHorizontalFlag(), right.isHorizontalFlag(), bottom.isHorizontalFlag());

        // A slanted or arched top sash gives the pane a matching top edge.
        if (top.isHorizontalFlag()) {
            RotatableCropShape line = top.getTarget().getShape().getShape();
            // Modes 3 and 4 differ only in the slant of src: mode 3 runs from the bottom-left of
            // the sash's box up to its top-right, and mode 4 runs from the top-left down to the
            // bottom-right.
            if (line.getMode() == 3) {
                LineSegment src = new LineSegment(new PointF(line.getSelectionRect().left, line.getBottomY()),
                        new PointF(line.getSelectionRect().right, line.getSelectionRect().top));
                LineSegment cross = new LineSegment(gs.getTopLeft(), new PointF(gs.getSelectionRect().left, gs.getSelectionRect().bottom));
                LineSegment cross2 = new LineSegment(new PointF(gs.getSelectionRect().right, gs.getSelectionRect().top), gs.getBottomRight());
                // p1 and p2 are where the slant meets the pane's left and right edges in model
                // space. Together with the pane's bottom-right and bottom-left corners they form
                // the four-point outline, with x values in startText and y values in endText,
                // comma separated in that order.
                PointF p1 = GeometryUtil.intersectPoint(src, cross);
                PointF p2 = GeometryUtil.intersectPoint(src, cross2);
                ms.startText = p1.x + "," + p2.x + "," + gs.getSelectionRect().right + "," + gs.getSelectionRect().left;
                ms.endText = p1.y + "," + p2.y + "," + gs.getSelectionRect().bottom + "," + gs.getSelectionRect().bottom;
                // For screen space the slant is moved by the zoom-out matrix plus a vertical
                // offset derived from its angle and the scale. It is then cut by the left and
                // right sash lines moved to the inset bounds, giving the two top points.
                float offsetY = GeometryUtil.offsetForAngle(GeometryUtil.computeAngle(src.getStart(), src.getEnd()), bs.getScale());
                Matrix m = new Matrix(zMatrix);
                m.postTranslate(0, offsetY);
                src.transform(m);
                LineSegment lLeft = new LineSegment(left.getShape().getShape());
                LineSegment lRight = new LineSegment(right.getShape().getShape());
                lLeft.setX(bounds.left);
                lRight.setX(bounds.right);
                ms.setPoints(new PointF[]{GeometryUtil.intersectPoint(src, lLeft), GeometryUtil.intersectPoint(src, lRight)});
                ms.mode = 4;
            } else if (line.getMode() == 4) {
                LineSegment src = new LineSegment(line.getTopLeft(), new PointF(line.getSelectionRect().right, line.getBottomY()));
                LineSegment cross = new LineSegment(gs.getTopLeft(), new PointF(gs.getSelectionRect().left, gs.getSelectionRect().bottom));
                LineSegment cross2 = new LineSegment(new PointF(gs.getSelectionRect().right, gs.getSelectionRect().top), gs.getBottomRight());
                PointF p1 = GeometryUtil.intersectPoint(src, cross);
                PointF p2 = GeometryUtil.intersectPoint(src, cross2);
                ms.startText = p1.x + "," + p2.x + "," + gs.getSelectionRect().right + "," + gs.getSelectionRect().left;
                ms.endText = p1.y + "," + p2.y + "," + gs.getSelectionRect().bottom + "," + gs.getSelectionRect().bottom;
                float offsetY = GeometryUtil.offsetForAngle(GeometryUtil.computeAngle(src.getStart(), src.getEnd()), bs.getScale());
                Matrix m = new Matrix(zMatrix);
                m.postTranslate(0, offsetY);
                src.transform(m);
                LineSegment lLeft = new LineSegment(left.getShape().getShape());
                LineSegment lRight = new LineSegment(right.getShape().getShape());
                lLeft.setX(bounds.left);
                lRight.setX(bounds.right);
                ms.setPoints(new PointF[]{GeometryUtil.intersectPoint(src, lLeft), GeometryUtil.intersectPoint(src, lRight)});
                ms.mode = 4;
            } else if (line.getMode() == 2) {
                // For an arched top, the arc runs across the top of the sash's box with its top
                // offset and is cut by lines at the pane's left and right model edges. On each
                // side the first intersection is taken only when that side's flag on the pane is
                // set and the arc's center lies above the pane's top; otherwise the second is
                // taken.
                Arc arc = new Arc(line.getTopLeft(), new PointF(line.getSelectionRect().right, line.getSelectionRect().top), line.getTopOffset());
                arc.setRadius(arc.getRadius());
                RectF gr = gs.getSelectionRect();
                LineSegment lh1 = new LineSegment(gr.left);
                LineSegment lh2 = new LineSegment(gr.right);
                PointF[] pts1 = arc.intersectLine(lh1);
                PointF[] pts2 = arc.intersectLine(lh2);

                PointF pt1;
                if (connector.getShape().getLeft() && arc.getCenter().y < gr.top) pt1 = pts1[0];
                else pt1 = pts1[1];
                PointF pt2;
                if (connector.getShape().getRight() && arc.getCenter().y < gr.top) pt2 = pts2[0];
                else pt2 = pts2[1];

                // The four outline points go into startText and endText as for slants, and
                // vertexText keeps the arc's center x and the top offset.
                ms.startText = pt1.x + "," + pt2.x + "," + gr.right + "," + gr.left;
                ms.endText = pt1.y + "," + pt2.y + "," + gr.bottom + "," + gr.bottom;
                ms.vertexText = arc.getCenter().x + "," + line.getTopOffset();
                ms.mode = 4;

                // The screen curve uses a copy of the sash shape transformed by the zoom-out
                // matrix, with its radius reduced by one scale step.
                RotatableCropShape shape = line.clone();
                shape.applyMatrix(zMatrix);
                Arc arc1 = new Arc(shape.getTopLeft(), new PointF(shape.getSelectionRect().right, shape.getSelectionRect().top), shape.getTopOffset());
                arc1.setRadius(arc1.getRadius() - bs.getScale());
                ms.setCurve(arc1);
                FrameShape fs = (FrameShape) top.getTarget().getShape();
                // A nonzero specialTingType sets shrink bounds and moves the model top-left y to
                // the top offset; routeAll numbers such panes after all others.
                if (fs.specialTingType != 0) {
                    ms.setShrinkBounds(true);
                    ms.getShape().getTopLeft().y = line.getTopOffset();
                }
            }
        }
        connector.getShape().setMatrix(frameEntry.getShape().isValid());
        return connector;
    }

    /**
     * Orders panes on rotated frames only. A pane whose shape reports getRight gets 3; one whose
     * right edge exactly equals the x of the left or right handle gets 1 or 2; any other pane gets
     * 0. Unrotated frames always give 0.
     */
    private static Integer getSideIndex(RotatableCropShape frame, ComponentGlass conn) {
        if (!frame.isRotated()) return 0;
        RectF bounds = conn.getShape().getShape().getSelectionRect();
        if (conn.getShape().getRight()) return 3;
        if (bounds.right == frame.getHandleLeft().x) return 1;
        if (bounds.right == frame.getHandleRight().x) return 2;
        return 0;
    }

    private static boolean areAligned(ComponentPillar[] quad) {
        TwoPointShape lv = quad[0].getShape().getShape();
        TwoPointShape ht = quad[1].getShape().getShape();
        // When neither sash is open, one must end on the other. Either the vertical's end lies
        // within 0.1 of the horizontal's end y and inside its x span, or the two ends share x
        // within 0.1 and the horizontal's end y lies inside the vertical's y span. Example:
        // vertical (50,0)-(50,100) and horizontal (0,100)-(80,100) pass the first test.
        if (!quad[0].getShape().getLeftOpen() && !quad[0].getShape().getRightOpen()
                && !quad[1].getShape().getLeftOpen() && !quad[1].getShape().getRightOpen()) {
            return Math.abs(lv.getEndPoint().y - ht.getEndPoint().y) < 0.1
                    && lv.getEndPoint().x >= ht.getStartPoint().x
                    && lv.getEndPoint().x <= ht.getEndPoint().x
                    || Math.abs(lv.getEndPoint().x - ht.getEndPoint().x) < 0.1
                    && ht.getEndPoint().y >= lv.getStartPoint().y
                    && ht.getEndPoint().y <= lv.getEndPoint().y;
        }
        // If either sash is open, crossing the other within a 0.1 margin is enough.
        return new LineSegment(lv).intersectsSegmentWithMargin(new LineSegment(ht), 0.1f);
    }

    // Nearest vertical sash left of quad[0] that crosses the horizontal sash quad[1].
    public static ComponentPillar findLeftNeighbor(List<BaseTool> tools, ComponentPillar[] quad) {
        // Candidates are lines from WindowSashLayout.getVerticalLines with true that lie strictly
        // left of quad[0], have no text, cross quad[1] within 0.1 and do not start at quad[1]'s
        // start y. After sorting by x, the last is the closest. Example: verticals at x 0, 40 and
        // 80 with quad[0] at 80 return the one at 40. No candidate gives null, and routeGroup then
        // skips the pair.
        List<ComponentPillar> candidates = Observable.fromIterable(WindowSashLayout.getVerticalLines(tools, true))
                .filter(t -> quad[0].getShape().getShape().getStartPoint().x > t.getShape().getShape().getStartPoint().x)
                .filter(t -> !t.hasText())
                .filter(t -> new LineSegment(quad[1].getShape().getShape()).intersectsSegmentWithMargin(new LineSegment(t.getShape().getShape()), 0.1f))
                .filter(t -> t.getShape().getShape().getStartPoint().y != quad[1].getShape().getShape().getStartPoint().y)
                .toSortedList((a, b) -> Float.compare(a.getShape().getShape().getStartPoint().x, b.getShape().getShape().getStartPoint().x))
                .blockingGet();
        return candidates.size() == 0 ? null : candidates.get(candidates.size() - 1);
    }

    // Nearest horizontal sash above quad[1] that crosses the vertical sash quad[0].
    public static ComponentPillar findTopNeighbor(List<BaseTool> tools, ComponentPillar[] quad) {
        // Same search upward: horizontals strictly above quad[1], sorted by y so the last is the
        // closest. A flagged horizontal counts even when it does not cross quad[0], and candidates
        // starting at quad[0]'s start x are excluded.
        List<ComponentPillar> candidates = Observable.fromIterable(WindowSashLayout.getHorizontalLines(tools, true))
                .filter(t -> quad[1].getShape().getShape().getStartPoint().y > t.getShape().getShape().getStartPoint().y)
                .filter(t -> !t.hasText())
                .filter(t -> new LineSegment(quad[0].getShape().getShape()).intersectsSegmentWithMargin(new LineSegment(t.getShape().getShape()), 0.1f) || t.isFlagged())
                .filter(t -> t.getShape().getShape().getStartPoint().x != quad[0].getShape().getShape().getStartPoint().x)
                .toSortedList((a, b) -> Float.compare(a.getShape().getShape().getStartPoint().y, b.getShape().getShape().getStartPoint().y))
                .blockingGet();
        return candidates.size() == 0 ? null : candidates.get(candidates.size() - 1);
    }
}
