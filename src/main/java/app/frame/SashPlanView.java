/*
 * Builds the Android Path objects and paints for a plan view drawn under the components in items:
 * frame ends, pillars, bars, sashes, sliding panels, open lines and swing arcs. layoutSashes first
 * chains the Clickable components from left to right and stores one Matrix per component name in
 * matrices. Most build methods then lay each piece out around y 0 in the component's zoom-out
 * coordinates, move it by that component's matrix, then by getBaseMatrix and, when asked,
 * offsetMatrix. updateLayout measures the paths without the offset to set baseY, bounds2 and
 * offsetMatrix, so it must run after layoutSashes and before offset paths are drawn;
 * getShapeBounds runs both while bounds2 is still null. Component shapes are cast to DoorShape,
 * FrameShape, SashLayout and AngleLabelShape to read their settings.
 */
package app.frame;

import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import app.connector.GeometryUtil;
import app.connector.ImageExporter;

import com.blankj.utilcode.util.ConvertUtils;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.Series;

import app.crop.RotatableRectShape;
import app.crop.TwoPointShape2;
import geometry.Arc;
import geometry.LineSegment;
import ui.component.Clickable;
import ui.component.BaseTool;
import ui.component.ComponentBorder;
import ui.component.ComponentPillar;
import ui.component.ComponentSash;
import ui.component.DSashComponent;
import ui.component.RectTool;
import ui.component.SplicingComponent;
import ui.component.Scalable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

// Draws the plan (top) view of frames, sashes and sliding panels below the components.
public class SashPlanView extends BaseShape<TwoPointShape2> {
    /**
     * Components the plan is drawn for; updateLayout reads the zoom-out matrix of the first entry,
     * so it needs at least one item, and sash groups are expanded into sashes against this same
     * list.
     */
    public List<BaseTool> items;

    /**
     * Text size the inside and outside label glyphs are measured at; setScale recomputes it from
     * textSize and the scale.
     */
    public float textSize2 = ConvertUtils.sp2px(13);
    public final float sashWidth   = ConvertUtils.dp2px(8);
    public final float frameSize   = ConvertUtils.dp2px(16);
    public final float arcRadius   = frameSize * 1.2f;   // swing radius
    public final float gap         = frameSize / 9f;
    /**
     * With frameSize 27 px, gap is 3 and panelHeight is (27 - 6) / 3 = 7, so three panel lanes and
     * the two gaps between them fill the frame depth exactly: 3 * 7 + 2 * 3 = 27.
     */
    public final float panelHeight = (frameSize - gap * 2) / 3;
    /**
     * Width of the end boxes in buildFramePath and of the overlap at joins between neighbouring
     * panels.
     */
    public final float handleWidth = sashWidth * 1.5f;

    /** Bottom of the components' bounds, set by {@link #updateLayout()}. */
    public float baseY     = 0;
    /** Per-component transforms keyed by name, set by {@link #layoutSashes()}. */
    public final Map<String, Matrix> matrices = new HashMap<>();
    /**
     * Bounds of the plan paths measured without offsetMatrix; null means updateLayout has not run
     * yet, which getShapeBounds uses to trigger layoutSashes and updateLayout.
     */
    public RectF  bounds2     = null;
    /**
     * Vertical shift applied after getBaseMatrix by the build methods; it stays the identity until
     * updateLayout replaces it.
     */
    public Matrix offsetMatrix = new Matrix();

    /** Horizontal extent of a sash in the plan view. */
    private LineSegment buildSpan(ComponentSash sash) {
        RectF r = sash.getShape().getGeometry().getRect();
        r = transformRect(getZoomOutMatrix(), r);
        // Only the x range is kept; both ends sit on y 0, which is what buildFrameLine sorts and
        // merges.
        return new LineSegment(new PointF(r.left, 0), new PointF(r.right, 0));
    }

    /** Bar of frame depth spanning the component's width. */
    private Path buildSegmentPath(RectTool bar) {
        BaseShape shape = (OpeningArrow) bar.getShape();
        RectF s = transformRect(getZoomOutMatrix(), ((RotatableRectShape) shape.getGeometry()).getRect());
        // The bar is frameSize deep and centred on the plan's base line y 0 before the component's
        // chain matrix moves it.
        RectF r = new RectF(s.left, -frameSize/2, s.right, frameSize/2);
        Path p = new Path();
        p.addRect(r, Path.Direction.CW);
        p.transform(getMatrixFor(bar.getName()));

        return p;
    }

    public void updateLayout(){
        RectF unionRect = ImageExporter.unionRawBounds(items);
        // baseY is the bottom of the union of the raw bounds after the first item's zoom-out
        // matrix; the plan is placed below it.
        baseY = items.get(0).getShape().transformRect(items.get(0).getShape().getZoomOutMatrix(), unionRect).bottom;

        // Each part is built without offsetMatrix because this method is what computes it; swing
        // arcs, sliding panels, frame base lines, the outside label and the lead line are not part
        // of this measurement.
        Path path = buildDoorHoles(false);
        Path hinged = buildHingedPaths(false);
        path.addPath(hinged);
        Path openLines = buildSashOpenLines(false);
        path.addPath(openLines);
        Path inside = buildInsideLabel(false);
        path.addPath(inside);
        Path bars = buildBarPaths(false);
        path.addPath(bars);

        bounds2 = getPathBounds(path);
        Matrix offset = new Matrix();
        // Moves the top of the measured paths to arcRadius below baseY; e.g. baseY 500,
        // bounds2.top 560 and arcRadius 40 give dy -20, so the top lands at 540.
        float dy = baseY - bounds2.top + arcRadius;
        offset.postTranslate(0, dy);
        // A new matrix replaces the old one, so repeated calls do not stack shifts.
        offsetMatrix = offset;
    }

    /** Chains the components from left to right and stores the transform of each one. */
    public void layoutSashes() {
        // Nothing angled: nothing to chain.
        if (((List) Observable.fromIterable(this.items).ofType(Clickable.class).filter((e)-> {return e.isAngled();}).toList().blockingGet()).size() == 0)
            return;

        // Clickables sorted by the left edge of their bounds; the chain starts at the leftmost one
        // that is not a SplicingComponent.
        List<Clickable> doorLabels = (List<Clickable>) Observable.fromIterable(this.items).ofType(Clickable.class).toSortedList((a, b) -> Float.compare(a.getBounds().left, b.getBounds().left)).blockingGet();
        Clickable first = (Clickable) Observable.fromIterable(doorLabels).filter((e)->{return !(e instanceof SplicingComponent);}).blockingFirst();
        // Follows findOverlapping from each component to the next and collects the chain in order;
        // the loop stops when nothing relates to the current component with code 3.
        List<Clickable> seg2 = new ArrayList<>();
        Clickable next = first;
        while (next != null){
            seg2.add(next);
            next = findOverlapping(doorLabels,next);
        }

        // Pairs made of two angled parts: nothing to chain.
        if ((Boolean) Observable.fromIterable(seg2).filter((e)->{return !(e instanceof SplicingComponent);}).buffer(2).any((e)->{return (e.size() == 2 && e.get(0).isAngled() && e.get(1).isAngled());}).blockingGet())
            return;

        // The pair check above groups the non-splicing parts as first and second, third and fourth
        // and so on, since buffer(2) makes disjoint pairs. transBase then gathers, as pure
        // translations, the shift that carries each later part to where the previous angled part
        // ends.
        Matrix transBase = new Matrix();
        Queue<Clickable> flagged = new LinkedList<>(seg2);
        SplicingComponent next2 = null;
        while (flagged.peek() != null) {
            Clickable e = flagged.poll();
            // A SplicingComponent is not placed itself; it is remembered so its AngleLabelShape
            // angle can serve the angled part after it.
            if (e instanceof SplicingComponent) {
                next2 = (SplicingComponent) e;
                continue;
            }
            RectF r = e.getBounds();
            r = transformRect(getZoomOutMatrix(), r);
            if (!e.isAngled()) {// 不进行旋转处理
                // A straight part only gets the translation gathered so far, copied into its own
                // matrix so later changes to transBase do not move it.
                Matrix m = new Matrix();
                m.postConcat(transBase);
                matrices.put(e.getName(), m);
                continue;
            }

            // Angled parts with side 0 get no matrix, so getMatrixFor gives them the identity, and
            // they add nothing to the shift of later parts.
            if( e.getSide() == 0)
                continue;

            // 找角度
            float angle = 90;
            // The angle comes from a SplicingComponent right after the part, which is consumed
            // here so the loop skips it, and a 0 label keeps 90; for the last part it comes from
            // the most recent SplicingComponent seen, even when that label is 0.
            if (flagged.peek() != null) {
                Clickable peeked = flagged.peek();
                if (peeked instanceof SplicingComponent) {
                    next2 = (SplicingComponent) peeked;
                    float labelAngle = ((AngleLabelShape)next2.getShape()).getAngle();
                    if (labelAngle != 0) {
                        angle = labelAngle;
                    }
                    flagged.poll();
                }
            }else if (next2 != null) {
                angle = ((AngleLabelShape)next2.getShape()).getAngle();
            }
            // The label becomes a turn away from straight: 90 gives 90 and 120 gives 60, and sides
            // 2 and 3 turn the other way, so side 3 with a label of 120 gives -60.
            angle = 180-angle;
            if (e.getSide() == 3 || e.getSide() == 2) {
                angle = -angle;
            }
            PointF rf;
            Matrix m = new Matrix();
            // The part is first squeezed to 60 percent of its width about its left end, then
            // rotated about its left end on the frame face that lies on the side the turn goes.
            m.postScale(0.6f, 1.0f, r.left, 0);
            m.postRotate(angle, r.left, (angle<0?-frameSize:frameSize)/2);
            // rf is the right end on the opposite face; how far the matrix moves it (ox, oy) is
            // added to transBase so the parts after this one start from that moved corner.
            rf = new PointF(r.right, (angle>0?-frameSize:frameSize)/2);
            PointF cp = transformPoint(m, rf);
            float ox = cp.x - rf.x;
            float oy = cp.y - rf.y;

            // transBase is joined before it is updated, so this part carries only the shift of the
            // parts before it.
            m.postConcat(transBase);
            matrices.put(e.getName(), m);

            transBase.postTranslate(ox, oy);
        }

    }

    /** First component in the list whose relation to {@code a} is 3 (the next one in the chain), or null. */
    public final Clickable findOverlapping(List<Clickable> c, Clickable a) {
        // Tests every component in the list against a and keeps the first match in list order,
        // which for the sorted list is the leftmost.
        List<Clickable> matches = (List<Clickable>) Observable.fromIterable(c)
                .filter((b)->{
                    RectF f = b.getBounds();
                    return GeometryUtil.getRelation(a.getBounds(), f) == 3;
                }).toList().blockingGet();
        return matches.size() > 0 ? matches.get(0) : null;
    }

    /**
     * Repeats the chain walk of layoutSashes but, instead of storing matrices, collects each
     * part's base line through the matrix it would get, then returns their bounds padded by twice
     * arcRadius times scaleX on each side and shifted below baseY. An empty RectF comes back when
     * there are no Clickables or when a pair of angled parts is found.
     */
    public  RectF  computeBounds(float scaleX){
        Path path = new Path();
        // No components: nothing to draw.
        if (((List) Observable.fromIterable(this.items).ofType(Clickable.class).toList().blockingGet()).size() == 0)
            return new RectF();

        List<Clickable> doorLabels = (List<Clickable>) Observable.fromIterable(this.items).ofType(Clickable.class).toSortedList((a, b) -> Float.compare(a.getBounds().left, b.getBounds().left)).blockingGet();
        Clickable first = (Clickable) Observable.fromIterable(doorLabels).filter((e)->{return !(e instanceof SplicingComponent);}).blockingFirst();
        List<Clickable> seg2 = new ArrayList<>();
        Clickable next = first;
        while (next != null){
            seg2.add(next);
            next = findOverlapping(doorLabels,next);
        }

        // Pairs made of two angled parts: nothing to chain.
        if ((Boolean) Observable.fromIterable(seg2)
                .filter((e)->{return !(e instanceof SplicingComponent);})
                .buffer(2)
                .any((e)->{return (e.size() == 2 && e.get(0).isAngled() && e.get(1).isAngled());}).blockingGet())
            return new RectF();

        Matrix transBase = new Matrix();
        Queue<Clickable> flagged = new LinkedList<>(seg2);
        SplicingComponent next2 = null;
        while (flagged.peek() != null) {
            Clickable e = flagged.poll();
            if (e instanceof SplicingComponent) {
                next2 = (SplicingComponent) e;
                continue;
            }
            RectF r = e.getBounds();
            r = transformRect(getZoomOutMatrix(), r);
            if (!e.isAngled()) {// 不进行旋转处理
                Matrix m = new Matrix();
                m.postConcat(transBase);

                // A straight part is drawn as its width on y 0, moved only by the translation
                // gathered so far.
                Path p = new Path();
                p.moveTo(r.left, 0);
                p.lineTo(r.right, 0);
                p.transform(m);

                path.addPath(p);
                continue;
            }

            if( e.getSide() == 0)
                continue;

            // 找角度
            float angle = 90;
            if (flagged.peek() != null) {
                Clickable peeked = flagged.peek();
                if (peeked instanceof SplicingComponent) {
                    next2 = (SplicingComponent) peeked;
                    float labelAngle = ((AngleLabelShape)next2.getShape()).getAngle();
                    if (labelAngle != 0) {
                        angle = labelAngle;
                    }
                    flagged.poll();
                }
            }else if (next2 != null) {
                angle = ((AngleLabelShape)next2.getShape()).getAngle();
            }
            angle = 180-angle;
            if (e.getSide() == 3 || e.getSide() == 2) {
                angle = -angle;
            }
            PointF rf;
            Matrix m = new Matrix();
            m.postScale(0.6f, 1.0f, r.left, 0);
            m.postRotate(angle, r.left, (angle<0?-frameSize:frameSize)/2);
            rf = new PointF(r.right, (angle>0?-frameSize:frameSize)/2);
            PointF cp = transformPoint(m, rf);
            float ox = cp.x - rf.x;
            float oy = cp.y - rf.y;

            m.postConcat(transBase);

            Path p = new Path();
            p.moveTo(r.left, 0);
            p.lineTo(r.right, 0);
            p.transform(m);

            path.addPath(p);

            transBase.postTranslate(ox, oy);
        }

        // For path bounds with top 0, arcRadius 40 and scaleX 1, top becomes -80 and the offset
        // below is baseY + 120, so the top lands at baseY + 40.
        RectF bunds = getPathBounds(path);
        bunds.top -=arcRadius * scaleX * 2;
        bunds.bottom +=arcRadius * scaleX * 2;
        bunds.left -=arcRadius * scaleX * 2;
        bunds.right +=arcRadius * scaleX * 2;

        Matrix offset = new Matrix();
        // Unlike updateLayout, this offset is measured on the padded bounds of the chain lines,
        // and getBaseMatrix is not applied.
        offset.postTranslate(0, baseY - bunds.top + arcRadius);
        bunds = transformRect(offset, bunds);

        return bunds;
    }

    public Path buildDoorHoles(){
        return this.buildDoorHoles(true);
    }

    public Path buildDoorHoles(boolean addOffset){
        // Frame ends plus the ends of single pillars that stand alone or meet a sliding sash.
        Path path;
        // Pillar holes are emitted first through startWith, then the end pieces of each valid
        // frame; reduce adds them all into one new Path.
        path = (Path) Observable.fromIterable(this.items).ofType(ComponentBorder.class)
                .filter((e) -> e.getShape().getGeometry().isValid())
                .flatMap((e) -> this.buildDoorHolePath(e))
                .startWith(Observable.fromIterable(this.items)
                        .filter((e) -> isSashOrWindow(e))
                        .flatMap((e) -> this.buildSashShape(e))
                        .filter((e) -> isSingleSash((ComponentPillar) e))
                        .filter((e) -> this.isPillarOpen((ComponentPillar) e))
                        .flatMap((e) -> this.buildPillarHole((ComponentPillar) e)))
                .reduce(new Path(),(p1,p2) -> mergePaths((Path) p1, (Path) p2)).blockingGet();

        // getBaseMatrix moves the plan below the components; updateLayout passes addOffset false
        // because offsetMatrix is what it is computing.
        path.transform(this.getBaseMatrix());
        if (addOffset) {
            path.transform(offsetMatrix);
        }
        return path;
    }

    public Path buildHingedPaths(){
        return this.buildHingedPaths(true);
    }

    public Path buildHingedPaths(boolean addOffset){
        // Non-sliding sashes plus the sashes inside sash groups.
        Path path;
        // startWith puts the sashes produced by each valid sash group (createSashes with this item
        // list and the group's name) ahead of the standalone non-sliding sashes.
        path = (Path) Observable.fromIterable(this.items).ofType(ComponentSash.class)
                .filter((e) -> e.getShape().getGeometry().isValid())
                .filter((e) -> isNotSliding(e))
                .startWith(Observable.fromIterable(this.items).ofType(DSashComponent.class)
                        .filter((e) -> e.getShape().getGeometry().isValid())
                        .flatMap((e) -> Observable.fromIterable(((SashLayout) e.getShape()).createSashes(items, e.getName())).ofType(ComponentSash.class)))
                .map((e)-> this.buildHingedPath(e))
                .reduce(new Path(),(p1,p2) -> mergePaths(p1, p2)).blockingGet();

        path.transform(this.getBaseMatrix());
        if (addOffset) {
            path.transform(offsetMatrix);
        }
        return path;
    }

    public Path buildSashOpenLines(){
        return this.buildSashOpenLines(true);
    }

    public Path buildSashOpenLines(boolean addOffset){
        Path path;
        // Same sash set as buildHingedPaths, narrowed to shapes with hasSash.
        path = (Path) Observable.fromIterable(this.items).ofType(ComponentSash.class)
                .filter((e) -> e.getShape().getGeometry().isValid())
                .filter((e) -> isNotSliding(e))
                .startWith(Observable.fromIterable(this.items).ofType(DSashComponent.class)
                        .filter((e) -> e.getShape().getGeometry().isValid())
                        .flatMap((e) -> Observable.fromIterable(((SashLayout) e.getShape()).createSashes(items, e.getName())).ofType(ComponentSash.class)))
                .filter((e) -> ((DoorShape) e.getShape()).hasSash)
                .map((e)-> this.buildSashOpenLine(e))
                .reduce(new Path(),(p1,p2) -> mergePaths(p1, p2)).blockingGet();
        path.transform(this.getBaseMatrix());
        if (addOffset)
            path.transform(offsetMatrix);
        return path;
    }

    public Path buildSwingArcs(){
        Path path;
        // Same sash set as buildHingedPaths; the offset is always applied, and updateLayout does
        // not measure this path.
        path = (Path) Observable.fromIterable(this.items).ofType(ComponentSash.class)
                .filter((e) -> e.getShape().getGeometry().isValid())
                .filter((e) -> isNotSliding(e))
                .startWith(Observable.fromIterable(this.items).ofType(DSashComponent.class)
                        .filter((e) -> e.getShape().getGeometry().isValid())
                        .flatMap((e) -> Observable.fromIterable(((SashLayout) e.getShape()).createSashes(items, e.getName())).ofType(ComponentSash.class)))
                .map((e)-> this.buildSwingArc(e))
                .reduce(new Path(),(p1,p2) -> mergePaths(p1, p2)).blockingGet();
        path.transform(this.getBaseMatrix());
        path.transform(offsetMatrix);
        return path;
    }

    public Path buildSlidingPaths(){
        Path path;
        // Sliding sashes are picked by leafCount alone, and each one is drawn by buildSlidingPath.
        path = (Path) Observable.fromIterable(this.items).ofType(ComponentSash.class)
                .filter((e) -> isSlidingFrame(e))
                .map((e)-> this.buildSlidingPath(e))
                .reduce(new Path(),(p1,p2) -> mergePaths(p1, p2)).blockingGet();
        path.transform(this.getBaseMatrix());
        path.transform(offsetMatrix);
        return path;
    }

    public Path buildInsideLabel(){
        return this.buildInsideLabel(true);
    }

    public Path buildInsideLabel(boolean addOffset){
        // Short line marking the inside, left of the leftmost frame.
        if (this.items.size() == 0) {
            return new Path();
        }
        // Valid Scalable items sorted by the raw left edge of their bounds; the first one anchors
        // the line.
        List list = (List) Observable.fromIterable(this.items)
                .filter((e) -> e.getShape().getGeometry().isValid())
                .ofType(Scalable.class)
                .toSortedList((a, b) -> compareOuterByLeft(a, b)).blockingGet();
        if (list.size() == 0) {
            return new Path();
        }
        Scalable first = (Scalable) list.get(0);
        // Uses the first item's zoom-out matrix on that Scalable's bounds, the same matrix
        // updateLayout uses for baseY.
        RectF r = this.items.get(0).getShape().transformRect(this.items.get(0).getShape().getZoomOutMatrix(), first.getBounds());
        Paint paint = new Paint();
        paint.setTextSize(textSize2);
        Rect rect = new Rect();
        // The line is as wide as the glyph "内" at textSize2 and sits below the base line by the
        // glyph height plus ConvertUtils.dp2px(4).
        paint.getTextBounds("内", 0, 1, rect);
        Path path = new Path();
        // With a glyph 20 wide and 18 tall and dp2px(4) at 8, the line runs from r.left - 28 to
        // r.left - 8 at y 26.
        path.moveTo(r.left - ConvertUtils.dp2px(4) - rect.width(), rect.height() + ConvertUtils.dp2px(4));
        path.lineTo(r.left - ConvertUtils.dp2px(4), rect.height() + ConvertUtils.dp2px(4));
        path.transform(this.getBaseMatrix());
        if (addOffset)
            path.transform(offsetMatrix);
        return path;
    }

    public Path buildOutsideLabel(){
        // Short line marking the outside, left of the leftmost frame.
        if (this.items.size() == 0) {
            return new Path();
        }
        List list = (List) Observable.fromIterable(this.items)
                .filter((e) -> e.getShape().getGeometry().isValid())
                .ofType(Scalable.class)
                .toSortedList((a, b) -> compareOuterByLeft(a, b)).blockingGet();
        if (list.size() == 0) {
            return new Path();
        }
        Scalable first = (Scalable) list.get(0);
        RectF r = this.items.get(0).getShape().transformRect(this.items.get(0).getShape().getZoomOutMatrix(), first.getBounds());
        Paint paint = new Paint();
        paint.setTextSize(textSize2);
        Rect rect = new Rect();
        paint.getTextBounds("外", 0, 1, rect);
        // With the glyph 18 tall and dp2px(4) at 8, the line sits at y -12.5, above the base line,
        // while the inside line sits below it.
        Path path = new Path();
        // Sits above the base line by ConvertUtils.dp2px(4) plus a quarter of the glyph height of "外".
        path.moveTo(r.left - ConvertUtils.dp2px(4) - rect.width(), -ConvertUtils.dp2px(4) - rect.height() / 4.0f);
        path.lineTo(r.left - ConvertUtils.dp2px(4), -ConvertUtils.dp2px(4) - rect.height() / 4.0f);
        path.transform(this.getBaseMatrix());
        path.transform(offsetMatrix);
        return path;
    }

    /** Short line leading left from the leftmost frame on the plan's base line. */
    public Path buildLeadLine(){
        if (this.items.size() == 0) {
            return new Path();
        }
        List list = (List) Observable.fromIterable(this.items)
                .filter((e) -> e.getShape().getGeometry().isValid())
                .ofType(Scalable.class)
                .toSortedList((a, b) -> compareOuterByLeft(a, b)).blockingGet();
        if (list.size() == 0) {
            return new Path();
        }
        Scalable first = (Scalable) list.get(0);
        RectF r = this.items.get(0).getShape().transformRect(this.items.get(0).getShape().getZoomOutMatrix(), first.getBounds());
        Path path = new Path();
        path.moveTo(r.left, 0);
        // The lead runs frameSize * 1.2 to the left on y 0, the same length as arcRadius.
        path.lineTo(r.left - frameSize * 1.2f, 0);
        path.transform(this.getBaseMatrix());
        path.transform(offsetMatrix);
        return path;
    }

    public Path buildBarPaths(){
        return this.buildBarPaths(true);
    }

    public Path buildBarPaths(boolean addOffset){
        // Bars that are taller than wide.
        Path path;
        // Only valid bars whose width is strictly below their height are kept, so a square bar is
        // left out; each becomes a frameSize-deep bar across its width.
        path = (Path) Observable.fromIterable(this.items).ofType(RectTool.class)
                .filter((e) -> e.getShape().getGeometry().isValid())
                .filter((e) -> isTallerThanWide(e))
                .map((e)-> this.buildSegmentPath(e))
                .reduce(new Path(),(p1,p2) -> mergePaths(p1, p2)).blockingGet();
        path.transform(this.getBaseMatrix());
        if (addOffset)
            path.transform(offsetMatrix);
        return path;
    }

    public Path buildFrameBaseLines(){
        Path path;
        // One base line per valid frame, each broken where the sliding sashes that share the
        // frame's name sit.
        path = (Path) Observable.fromIterable(this.items).ofType(ComponentBorder.class)
                .filter((e) -> e.getShape().getGeometry().isValid())
                .map((e)-> this.buildFrameLine(e))
                .reduce(new Path(),(p1,p2) -> mergePaths(p1, p2)).blockingGet();
        path.transform(this.getBaseMatrix());
        path.transform(offsetMatrix);
        return path;
    }

    /** Frame line from left to right, broken where sliding sashes of the same name sit. */
    private Path buildFrameLine(ComponentBorder border){
        RectF r = border.getShape().getGeometry().getRect();
        r = transformRect(getZoomOutMatrix(), r);
        Path path = new Path();
        path.moveTo(r.left, 0);
        // Spans are sorted by start x and folded by scan into a merged list; lastElement takes the
        // final list, or the empty seed list when there are no spans, in which case the frame line
        // stays unbroken.
        Observable.fromIterable(this.items).ofType(ComponentSash.class)
                .filter((e) -> e.getShape().getGeometry().isValid())
                .filter((e) -> isSameName(border, e))
                .filter((e) -> isSlidingFrame(e))
                .map((e) -> this.buildSpan(e))
                .sorted((a, b) -> compareSpanByX(a, b))
                .scan(new ArrayList<>(), (c, ls) -> mergeSpan(c, ls))
                .lastElement().toObservable().flatMapIterable(l -> l)
                .doAfterNext((e) -> appendSpanGap(path, (LineSegment) e))
                .subscribe();
        // For a frame from 0 to 300 with spans 50 to 120, 100 to 180 and 220 to 260, the merged
        // spans are 50 to 180 and 220 to 260, and the pieces drawn are 0 to 50, 180 to 220 and 260
        // to 300.
        path.lineTo(r.right, 0);
        path.transform(getMatrixFor(border.getName()));
        return path;
    }

    private static void appendSpanGap(Path path, LineSegment span) {
        // Ends the current piece at the span's start and lifts the pen to its end, so the span
        // itself is not drawn.
        path.lineTo(span.getStart().x, 0);
        path.moveTo(span.getEnd().x, 0);
    }

    /**
     * Returns the stored Matrix itself, not a copy, so callers must not change it; names without
     * an entry get a fresh identity, which leaves the path where it is.
     */
    public final Matrix getMatrixFor(String name) {
        Map<String, Matrix> mm = matrices;
        if (mm == null) {
            return new Matrix();
        }
        Matrix m = mm.get(name);
        if (m == null) {
            return new Matrix();
        }
        return m;
    }

    public final Matrix getBaseMatrix(){
        Matrix matrix = new Matrix();
        // Drops the plan by frameSize + arcRadius below baseY, so content reaching that far above
        // y 0 still stays below baseY.
        matrix.postTranslate(0, baseY + frameSize + arcRadius );
        return matrix;
    }

    public static Path mergePaths(Path p1, Path p2){
        // Adds p2 into p1 and returns p1, so the seed Path of each reduce ends up holding every
        // piece.
        p1.addPath(p2);
        return p1;
    }

    private Path buildSlidingPath(ComponentSash sash){
        DoorShape shape = (DoorShape) (sash.getShape());

        RectF s = transformRect(getZoomOutMatrix(), shape.getGeometry().getRect());

        // Each end is inset by a full sash width where the shape has a border on that side and by
        // half otherwise; e.g. s from 0 to 400 with a left border only and sashWidth 16 gives 16
        // to 392.
        float left = s.left + (shape.hasLeftBorder() ? sashWidth : sashWidth / 2);
        float right = s.right - (shape.hasRightBorder() ? sashWidth : sashWidth / 2);

        // t1 moves a rectangle up one lane (panelHeight + gap) and t2 down one lane, relative to
        // the centred lane.
        Matrix t1 = new Matrix();
        t1.postTranslate(0, -panelHeight - gap);
        Matrix t2 = new Matrix();
        t2.postTranslate(0, panelHeight + gap);

        Path path = new Path();
        if (shape.panelCount == 1){
            // blankFlag 1 keeps only the left half of the width.
            if (shape.blankFlag == 1){
                right = (left + right) / 2;
            }
            RectF r;
            // With a sash, a frame sits in the lane just above the centre gap and a grid in the
            // lane just below; e.g. panelHeight 7 and gap 3 place them at -8.5 to -1.5 and at 1.5
            // to 8.5.
            if (shape.hasSash) {
                r = new RectF();
                r.left = left;
                r.right = right;
                r.bottom = r.top = - gap / 2;
                r.top -= panelHeight;
                path.addPath(buildFramePath(r));
                r = new RectF();
                r.left = left;
                r.right = right;
                r.top = r.bottom = + gap / 2;
                r.bottom += panelHeight;
                path.addPath(buildGridPath(r));
            }else{
                r = new RectF();
                r.left = left;
                r.right = right;
                r.top = -panelHeight / 2;
                r.bottom = panelHeight / 2;
                path.addPath(buildFramePath(r));
            }
        }else if (shape.linkType == 10){
            // Equal panel widths; buildSegmentRect widens each inner join by handleWidth / 2 on
            // both sides and ends the last panel exactly at right.
            float itemWidth = (right - left) / shape.panelCount;
            float segRight = right;

            List<RectF> rects = (List<RectF>) Observable.range(0, shape.panelCount).map((e)->this.buildSegmentRect(left, itemWidth, shape,segRight,e)).toList().blockingGet();

            Matrix tt = new Matrix();
            Matrix t = new Matrix();
            // t starts one panelHeight on the side opposite to where the frames step, so the grids
            // sit across the centre lane from the frames.
            t.postTranslate(0, shape.hingeCount == 0 ? panelHeight : -panelHeight);
            // appendSegmentPaths runs once per panel in index order and changes tt and t as it
            // goes; that order is what staggers the panels.
            Observable.range(0, rects.size()).doAfterNext((e) -> appendSegmentPaths(rects, path, tt, shape, t, e)).subscribe();
        }else if (shape.linkType == 20){
            // Six panels form a stair: r1 and r6 in the centre lane, r2 and r5 one shiftY away, r3
            // and r4 two away; with hingeCount 0 the steps go toward negative y.
            float shiftY = shape.hingeCount == 0 ? -panelHeight : panelHeight;

            float itemWidth = (right - left) / shape.panelCount;

            float a = 0.5f;
            // Neighbours overlap by handleWidth, except r3 and r4, which meet at left + itemWidth
            // * 3.
            RectF r1 = new RectF(left, -panelHeight * a, left + itemWidth + handleWidth / 2, panelHeight * a);
            RectF r2 = new RectF(r1.right - handleWidth, -panelHeight * a + shiftY, left + itemWidth * 2 + handleWidth / 2, panelHeight * a + shiftY);
            RectF r3 = new RectF(r2.right - handleWidth, -panelHeight * a + shiftY * 2, left + itemWidth * 3, panelHeight * a + shiftY * 2);
            RectF r4 = new RectF(r3.right, -panelHeight * a + shiftY * 2, left + itemWidth * 4 + handleWidth / 2, panelHeight * a + shiftY * 2);
            RectF r5 = new RectF(r4.right - handleWidth, -panelHeight * a + shiftY, left + itemWidth * 5 + handleWidth / 2, panelHeight * a + shiftY);
            RectF r6 = new RectF(r5.right - handleWidth, -panelHeight * a, right, panelHeight * a);

            path.addPath(buildFramePath(r1));
            path.addPath(buildFramePath(r2));
            path.addPath(buildFramePath(r3));
            path.addPath(buildFramePath(r4));
            path.addPath(buildFramePath(r5));
            path.addPath(buildFramePath(r6));

            if (shape.hasSash) {
                a = 1;
                Matrix tt = new Matrix();
                // Scaling y by -1 mirrors the grids of r2 to r5 across y 0, onto the side opposite
                // their frames.
                tt.postScale(a, -a);
                Observable.just(r2,r3,r4,r5)
                        .doAfterNext((e)->appendHandle(path, tt, e))
                        .subscribe();
            }
        }else if (shape.panelCount == 3 && shape.sideLinkType == 4){
            float fix1;
            float fix2;
            // linkType 2 makes the middle panel twice as wide as the outer ones; e.g. a width of
            // 400 splits at 100 and 300, and otherwise at 133.3 and 266.7.
            if (shape.linkType == 2){
                fix1 = (right - left) /4;
                fix2 = fix1 * 3;
            }else{
                fix1 = (right - left) /3;
                fix2 = fix1 * 2;
            }

            float a = 0.5f;
            RectF r1 = new RectF(left, -panelHeight * a, left + fix1 + handleWidth / 2, panelHeight * a);
            RectF r2 = new RectF(left + fix1 - handleWidth / 2, -panelHeight * a, left + fix2 + handleWidth / 2, panelHeight * a);
            RectF r3 = new RectF(left + fix2 - handleWidth / 2, -panelHeight * a, right, panelHeight * a);

            // The middle frame stays centred; the outer frames go one lane down for hingeCount 0
            // and one lane up otherwise.
            path.addPath(buildFramePath(r2));
            if( shape.hingeCount == 0 ){
                path.addPath(buildFramePath(transformRect(t2, r1)));
                path.addPath(buildFramePath(transformRect(t2, r3)));
            }else{
                path.addPath(buildFramePath(transformRect(t1, r1)));
                path.addPath(buildFramePath(transformRect(t1, r3)));
            }

            if (shape.hasSash) {
                List<RectF> rs = new ArrayList<>();
                // Grids go on both outer panels for linkType 2, otherwise only on r3 when gapCount
                // is 0 and on r1 when it is not, always in the lane opposite the outer frames.
                if (shape.linkType == 2){
                    rs.add(r1);
                    rs.add(r3);
                }else{
                    rs.add(shape.gapCount == 0 ? r3 : r1);
                }

                Matrix tt = shape.hingeCount != 0 ? t2 : t1;
                Observable.fromIterable(rs).map((e)->this.buildHandlePath(tt, e))
                        .doAfterNext((e)->path.addPath(e)).subscribe();
            }
        }else{
            // Any other layout uses equal panels whose overlaps buildPanelRect sets, each placed
            // by index in appendPanelPaths.
            float fix1 = (right - left) / shape.panelCount;
            List<RectF> rects = (List<RectF>) Observable.range(0, shape.panelCount).map((e)->this.buildPanelRect(left, fix1, shape,e)).toList().blockingGet();

            Matrix tt = t1;
            Observable.range(0, rects.size())
                    .doAfterNext((e)->appendPanelPaths(rects, shape, path, t2, tt, e))
                    .subscribe();
        }

        // Panels are drawn around y 0 in the sash's own x range, then moved by the sash's chain
        // matrix.
        path.transform(getMatrixFor(sash.getName()));

        return path;
    }

    private Path buildHandlePath(Matrix t, RectF e) {
        return buildGridPath(transformRect(t, e));
    }

    private void appendHandle(Path path, Matrix t, RectF e) {
        path.addPath(buildGridPath(transformRect(t, e)));
    }

    private void appendSegmentPaths(List<RectF> rects, Path path, Matrix tt,DoorShape shape, Matrix t, Integer e) {
        // Each frame is drawn with the current tt, then tt steps one panelHeight, toward negative
        // y for hingeCount 0; e.g. four panels put their frames at 0, -1, -2 and -3 panel heights.
        RectF r = rects.get(e);
        path.addPath(buildFramePath(transformRect(tt, r)));
        tt.postTranslate(0, shape.hingeCount == 0 ? -panelHeight : panelHeight);

        // With a sash only the last two panels get a grid, and t steps after each one, so with
        // hingeCount 0 they sit at +1 and +2 panel heights.
        if (shape.hasSash && rects.size() - 2 <= e) {
            path.addPath(buildGridPath(transformRect(t, r)));
            t.postTranslate(0, shape.hingeCount == 0 ? panelHeight : -panelHeight);
        }
    }

    private void appendPanelPaths(List<RectF> rects, DoorShape shape, Path path, Matrix t2, Matrix tt, Integer e) {
        RectF r = rects.get(e);
        // Indices 0, 3 and 4 stay in the centre lane when gapCount is 0, and indices 1 and 2 when
        // gapCount is 1; a panel moved out of the centre gets a frame in one outer lane and, with
        // a sash, a grid in the other.
        if (e == 0 || e == 3 || e == 4){
            if (shape.gapCount == 0){
                path.addPath(buildFramePath(r));
            }else{
                // For hingeCount 0 these frames go down through t2 and the grids up through tt,
                // which is t1; other hinge counts swap the two.
                path.addPath(buildFramePath(transformRect(shape.hingeCount == 0 ? t2 : tt, r)));
                // With five panels the last one gets no grid.
                if (shape.hasSash && !(rects.size() == 5 && e == 4)) {
                    path.addPath(buildGridPath(transformRect(shape.hingeCount == 0 ? tt : t2, r)));
                }
            }
        }else{
            if ( shape.gapCount == 1){
                path.addPath(buildFramePath(r));
            }else{
                // This group uses the lanes opposite to indices 0, 3 and 4; with three panels the
                // last one gets no grid.
                path.addPath(buildFramePath(transformRect(shape.hingeCount == 0 ? tt : t2, r)));
                if (shape.hasSash && !(rects.size() == 3 && e == 2)) {
                    path.addPath(buildGridPath(transformRect(shape.hingeCount == 0 ? t2 : tt, r)));
                }
            }
        }
    }

    private RectF buildPanelRect(float left, float fix1, DoorShape shape,  Integer e) {
        RectF r = new RectF();
        // Even panels other than the last reach handleWidth / 2 to the right and odd panels
        // handleWidth / 2 to the left, so pairs 0-1 and 2-3 overlap while 1 and 2 just meet; e.g.
        // four panels of 100 from 0 with handleWidth 12 give 0 to 106, 94 to 200, 200 to 306 and
        // 294 to 400.
        r.left = left + e * fix1;
        r.right = r.left + fix1;
        r.top = -panelHeight / 2;
        r.bottom = panelHeight / 2;

        if (e % 2 == 0 && e != shape.panelCount -1 ){
            r.right += (handleWidth /2);
        }
        if (e % 2 == 1){
            r.left -= (handleWidth /2);
        }
        return r;
    }

    private RectF buildSegmentRect(float left, float fix1, DoorShape shape, float right, Integer e) {
        RectF r = new RectF();
        // Every inner join overlaps by handleWidth; e.g. three panels from 0 to 300 with
        // handleWidth 12 give 0 to 106, 94 to 206 and 194 to 300, the last one snapped to right.
        r.left = left + e * fix1;
        r.right = r.left + fix1;
        r.top = -panelHeight / 2;
        r.bottom = panelHeight / 2;

        if (e != shape.panelCount -1 ){
            r.right += (handleWidth /2);
        }else{
            r.right = right;
        }
        if (e != 0){
            r.left -= (handleWidth /2);
        }
        return r;
    }

    /** Frame rectangle: a box at each end joined by top, bottom and centre lines. */
    public final Path buildFramePath(RectF f) {
        // Each end box is handleWidth wide, and the three lines run only between the boxes.
        RectF leftEnd = new RectF(f.left, f.top, handleWidth + f.left, f.bottom);
        RectF rightEnd = new RectF(f.right - handleWidth, f.top, f.right, f.bottom);
        Path path = new Path();
        path.addRect(leftEnd, Path.Direction.CW);
        path.addRect(rightEnd, Path.Direction.CW);
        path.moveTo(leftEnd.right, f.top);
        path.lineTo(rightEnd.left, f.top);
        path.moveTo(leftEnd.right, f.bottom);
        path.lineTo(rightEnd.left, f.bottom);
        path.moveTo(leftEnd.right, f.centerY());
        path.lineTo(rightEnd.left, f.centerY());
        return path;
    }

    /** Frame rectangle with vertical lines every panelHeight between the end boxes. */
    public final Path buildGridPath(RectF f) {
        Path path = buildFramePath(f);
        // count is the number of whole panelHeight steps that fit between the end boxes; e.g.
        // width 100, handleWidth 12 and panelHeight 7 give floor(76 / 7) = 10 lines, from left +
        // 19 to left + 82.
        int count = (int) Math.floor((f.width() - handleWidth * 2) / panelHeight);
        if (count < 1) {
            return path;
        }
        Observable.range(0, count).doAfterNext((e) -> appendGridLine(path, f, e)).subscribe();
        return path;
    }

    private void appendGridLine(Path path, RectF f, Integer e) {
        // Line e sits (e + 1) panel heights right of the left box, so no line falls on the box
        // edge itself.
        path.moveTo(f.left + handleWidth + (e + 1) * panelHeight, f.top);
        path.lineTo(f.left + handleWidth + (e + 1) * panelHeight, f.bottom);
    }

    // Names ComponentCircle draws the plan with.
    public Path buildLeftMarker() { return buildLeadLine(); }
    public Path getInsideLabelPath() { return buildInsideLabel(); }
    public Path buildOpeningsPath() { return buildSashOpenLines(); }
    public Path getHingedPath() { return buildHingedPaths(); }
    public Path getWallPath() { return buildSwingArcs(); }
    public Path buildDoorPath() { return buildFrameBaseLines(); }
    public Path getDoorHolePath() { return buildDoorHoles(); }
    public Path buildSlidingDoors() { return buildSlidingPaths(); }
    public Path getFixedPath() { return buildBarPaths(); }
    public Paint createDashPaint() { return getDashPaint(); }
    public Paint getBounds() { return getOutlinePaint(); }
    public Paint getMinSize() { return getOutlinePaint(); }

    /**
     * A new Paint on each call: black stroke at twice strokeWidth, dashed 20 on and 5 off with
     * phase 1.
     */
    public Paint getDashPaint(){
        Paint paint = new Paint();
        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth * 2);
        paint.setPathEffect(new DashPathEffect(new float[]{20, 5}, 1));
        return paint;
    }

    public  Paint getOutlinePaint(){
        // Reconfigures and returns the inherited paint field itself, so every caller shares the
        // same object along with any other settings it already holds.
        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(strokeWidth * 2);
        return paint;
    }

    // Straight open line from the hinge side of a casement sash.
    private Path buildHingedPath(ComponentSash sash){
        DoorShape shape = (DoorShape) (sash.getShape());

        RectF s = transformRect(getZoomOutMatrix(), shape.getGeometry().getRect());
        // blankFlag selects the open style, and only the style's name is read below.
        CommonData.SashOpenStyle style = CommonData.SashOpenStyle.search(shape.blankFlag);

        float left = s.left + (shape.hasLeftBorder() ? sashWidth : sashWidth / 2);
        float right = s.right -(shape.hasRightBorder() ? sashWidth : sashWidth / 2);
        float widthx = right - left;
        // x2 places the line's end on the circle of radius widthx around the hinge, at height
        // arcRadius; e.g. widthx 100 and arcRadius 60 give x2 = 100 - 80 = 20, an end 80 across
        // and 60 up, which is 100 from the hinge.
        float x2 = widthx - (float) Math.sqrt(Math.pow(widthx, 2) - Math.pow(arcRadius, 2));

        Path path = new Path();
        // A name with 左 starts at the left edge and one with 右 at the right edge, and only names
        // that also hold 内 or 外 draw a line; any other style leaves the path empty.
        if (style.name().contains("左")){
            if (style.name().contains("内") || style.name().contains("外")){
                path.moveTo(left, 0);
                // The line goes to negative y when containing 内 matches isDoorViewOut(), so
                // switching the view side mirrors it.
                if (style.name().contains("内") == isDoorViewOut()){
                    path.lineTo(right - x2, -arcRadius);
                }else{
                    path.lineTo(right - x2, arcRadius);
                }
            }
        }else if (style.name().contains("右")){
            if (style.name().contains("内") || style.name().contains("外")){
                path.moveTo(right, 0);
                if (style.name().contains("内") == isDoorViewOut()){
                    path.lineTo(left + x2, -arcRadius);
                }else{
                    path.lineTo(left + x2, arcRadius);
                }
            }
        }

        path.transform(getMatrixFor(sash.getName()));

        return path;
    }

    // Open line of a sash; half length when swingMode is set.
    private Path buildSashOpenLine(ComponentSash sash){
        DoorShape shape = (DoorShape) (sash.getShape());

        RectF s = transformRect(getZoomOutMatrix(), shape.getGeometry().getRect());
        CommonData.SashOpenStyle style = CommonData.SashOpenStyle.search(shape.blankFlag);

        float left = s.left + (shape.hasLeftBorder() ? sashWidth : sashWidth / 2);
        float right = s.right -(shape.hasRightBorder() ? sashWidth : sashWidth / 2);
        float widthx = right - left;
        float x2 = widthx - (float) Math.sqrt(Math.pow(widthx, 2) - Math.pow(arcRadius, 2));

        float y;
        // With swingMode set, 内 goes to +arcRadius / 2 and other names with 外 go to -arcRadius /
        // 2; without it, 内 goes to -arcRadius and 外 to +arcRadius; isDoorViewOut is not consulted
        // here.
        if (shape.swingMode != 0){
            if (style.name().contains("内")){
                y = arcRadius / 2;
            }else if (!style.name().contains("外")){
                y = 0;
            }else{
                y = -arcRadius / 2;
            }
        }else if (style.name().contains("内")){
            y = -arcRadius;
        }else if (style.name().contains("外")){
            y = arcRadius;
        }else{
            y = 0;
        }

        Path path = new Path();
        if (style.name().contains("左")){
            path.moveTo(left, 0);
            // When y is 0 only a moveTo is recorded, so nothing is drawn for that sash.
            if (y != 0){
                // x2 is computed for the full arcRadius, so the end x is the same whichever y was
                // chosen.
                path.lineTo(right - x2, y);
            }
        }else if (style.name().contains("右")){
            path.moveTo(right, 0);
            if (y != 0){
                path.lineTo(left + x2, y);
            }
        }

        path.transform(getMatrixFor(sash.getName()));

        return path;
    }

    // Swing arc of a casement sash around its hinge side.
    private Path buildSwingArc(ComponentSash sash){
        DoorShape shape = (DoorShape) (sash.getShape());

        RectF s = transformRect(getZoomOutMatrix(), shape.getGeometry().getRect());
        CommonData.SashOpenStyle style = CommonData.SashOpenStyle.search(shape.blankFlag);

        float left = s.left + (shape.hasLeftBorder() ? sashWidth : sashWidth / 2);
        float right = s.right -(shape.hasRightBorder() ? sashWidth : sashWidth / 2);
        float widthx = right - left;
        float x2 = widthx - (float) Math.sqrt(Math.pow(widthx, 2) - Math.pow(arcRadius, 2));

        Path path = new Path();
        float[] angles;
        RectF oval;
        if (style.name().contains("左")){
            // The arc is centred on the left hinge with the sash's inner width as its radius.
            Arc arc = new Arc(new PointF(left, 0), widthx);
            // An end falls on the flat point (right, 0) when its 内 or 外 test matches isDoorViewOut
            // and the shape has no sash or a swingMode; otherwise the start uses the point at
            // -arcRadius and the end the point at +arcRadius.
            PointF end = style.name().contains("内") == isDoorViewOut() && (!shape.hasSash || shape.swingMode != 0)
                    ? new PointF(right, 0) : new PointF(right - x2, arcRadius);
            angles = arc.computeAngles(style.name().contains("外") == isDoorViewOut() && (!shape.hasSash || shape.swingMode != 0)
                    ? new PointF(right, 0) : new PointF(right - x2, -arcRadius), end);
            oval = new RectF(arc.getCenter().x - arc.getRadius(), arc.getCenter().y - arc.getRadius(),
                    arc.getCenter().x + arc.getRadius(), arc.getCenter().y + arc.getRadius());
        }else{
            // Styles with neither 左 nor 右 return an empty path before any transform.
            if (!style.name().contains("右")){
                return path;
            }
            Arc arc = new Arc(new PointF(right, 0), widthx);
            // Around the right hinge the first point passed uses the 内 test and +arcRadius, and
            // the second uses the 外 test and -arcRadius, the reverse of the left case.
            angles = arc.computeAngles(style.name().contains("内") == isDoorViewOut() && (!shape.hasSash || shape.swingMode != 0)
                            ? new PointF(left, 0) : new PointF(left + x2, arcRadius),
                    style.name().contains("外") == isDoorViewOut() && (!shape.hasSash || shape.swingMode != 0)
                            ? new PointF(left, 0) : new PointF(left + x2, -arcRadius));
            oval = new RectF(arc.getCenter().x - arc.getRadius(), arc.getCenter().y - arc.getRadius(),
                    arc.getCenter().x + arc.getRadius(), arc.getCenter().y + arc.getRadius());
        }
        // angles[0] and angles[1] go to addArc as the start and sweep in degrees, on the square
        // that bounds the circle.
        path.addArc(oval, angles[0], angles[1]);
        path.transform(getMatrixFor(sash.getName()));

        return path;
    }

    // End pieces of a frame; the hole type leaves out the open ends.
    private ObservableSource buildDoorHolePath(ComponentBorder door){
        FrameShape shape = (FrameShape) (door.getShape());
        RectF r = shape.getGeometry().getRect();
        r = this.transformRect(this.getZoomOutMatrix(), r);

        // Each end piece is sashWidth wide and frameSize deep, placed at one of the frame's two x
        // ends.
        RectF rectf1 = new RectF(r.left, -frameSize/2, r.left + sashWidth, frameSize/2);
        RectF rectf2 = new RectF(r.right - sashWidth, -frameSize/2, r.right, frameSize/2);

        Path path1 = new Path();
        path1.addRect(rectf1, Path.Direction.CW);

        Path path2 = new Path();
        path2.addRect(rectf2, Path.Direction.CW);

        path1.transform(this.getMatrixFor(door.getName()));
        path2.transform(this.getMatrixFor(door.getName()));

        int holeType = shape.holeType;
        // 两头开口 yields no piece, 左开口 only the right piece, 右开口 only the left one, and any other
        // value both.
        if(holeType == CommonData.FrameHoleType.两头开口.value){
            return Observable.empty();
        }
        if(holeType == CommonData.FrameHoleType.左开口.value){
            return Observable.just(path2);
        }
        if (holeType == CommonData.FrameHoleType.右开口.value){
            return Observable.just(path1);
        }
        return Observable.just(path1,path2);
    }

    private boolean isPillarOpen(ComponentPillar pillar) {
        boolean standalone = pillar.getShape().isStandalone();
        // A pillar counts as open if it is standalone or if any valid sliding sash gives a nonzero
        // edge code against it.
        boolean overlapsSliding = (Boolean) Observable.fromIterable(this.items).ofType(ComponentSash.class)
                .filter((e) -> e.getShape().getGeometry().isValid())
                .filter((e) -> isSlidingFrame(e))
                .any((e) -> hasSashOverlap(pillar, e)).blockingGet();
        return standalone || overlapsSliding;
    }

    private ObservableSource buildPillarHole(ComponentPillar pillar) {
        RectF r = pillar.getShape().getGeometry().getRect();
        r = transformRect(getZoomOutMatrix(), r);
        // The piece is centred on the pillar's left x, sashWidth wide and frameSize deep.
        RectF rect = new RectF(r.left - sashWidth / 2, -frameSize / 2, r.left + sashWidth / 2, frameSize / 2);
        Path path = new Path();
        path.addRect(rect, Path.Direction.CW);
        path.transform(getMatrixFor(pillar.getName()));
        return Observable.just(path);
    }

    @Override
    public TwoPointShape2 createShape() {
        return new TwoPointShape2();
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        float size = this.textSize;
        // E.g. textSize 20 with scale 2 gives 10 + 10 = 20, and with scale 4 gives 15;
        // updateLayout then reruns because the label glyphs measured at textSize2 enter bounds2.
        textSize2 = size / 2 + size / scale;
        updateLayout();
    }

    public boolean isDoorViewOut(){
        // ANDs DoorViewOut over every frame that has a series; when no such frame exists the
        // result is false.
        boolean viewOut = (Boolean) Observable.fromIterable(this.items).ofType(ComponentBorder.class)
                 .filter((e) -> this.hasSeries(e))
                 .map((e) -> this.getSeries(e))
                 .map((e) -> this.getDoorViewOut(e))
                 .reduce((e1,e2) -> this.andBoolean(e1, e2)).blockingGet(false);
        return viewOut;
    }

    private boolean hasSeries(ComponentBorder i) {
        return ((FrameShape)i.getShape()).series != null;
    }

    private Series getSeries(ComponentBorder i) {
        return ((FrameShape)i.getShape()).series;
    }

    private Boolean getDoorViewOut(Series i) {
        return i.DoorViewOut;
    }

    private Boolean andBoolean(Boolean e1,Boolean e2) {
        return e1 && e2;
    }

    // ----- rendering ---------------------------------------------------------

    @Override
    public RectF getShapeBounds(float scale) {
        // layoutSashes must run before updateLayout because the measured paths are moved by the
        // per-component matrices; once bounds2 is set, later calls only rerun computeBounds.
        if (bounds2 == null){
            layoutSashes();
            updateLayout();
        }
        return computeBounds(scale);
    }

    // Merges the span into the last one when they intersect, otherwise appends it.
    private static ArrayList mergeSpan(ArrayList c,LineSegment ls) {
        if (c.size() == 0) {
            c.add(ls);
        }else {
            LineSegment last = (LineSegment) (c.get(c.size() - 1));
            // Checking only the last span is enough because spans arrive sorted by start; the last
            // segment's points are widened in place.
            if (last.intersectsSegment(ls)) {
                last.getStart().x = Math.min(last.getStart().x, ls.getStart().x);
                last.getEnd().x = Math.max(last.getEnd().x, ls.getEnd().x);
            } else {
                c.add(ls);
            }
        }
        return c;
    }

    private static int compareSpanByX(LineSegment a, LineSegment b) {
        return Float.compare(a.getStart().x, b.getStart().x);
    }

    private static int compareOuterByLeft(Scalable a, Scalable b) {
        // Compares raw bounds, before any zoom-out matrix is applied.
        return Float.compare(a.getBounds().left, b.getBounds().left);
    }

    private static boolean isSashOrWindow(BaseTool e) {
        return (e instanceof ComponentPillar || e instanceof DSashComponent);
    }

    // The pillar itself, or the first pillar of a valid sash group.
    private ObservableSource buildSashShape(BaseTool e) {
        if (e instanceof ComponentPillar ){
            return Observable.just((ComponentPillar) e);
        }
        DSashComponent group = (DSashComponent) e;
        if (((SashLayout) group.getShape()).getGeometry().isValid()) {
            // A sash group contributes only the first pillar createSashes produces; an invalid
            // group, or one without pillars, contributes nothing.
            List next = (List) Observable.fromIterable(((SashLayout) group.getShape()).createSashes(items, group.getName())).ofType(ComponentPillar.class).toList().blockingGet();
            if (next.size() > 0)
                return Observable.just((ComponentPillar) next.get(0));
            return Observable.empty();
        }
        return Observable.empty();
    }

    private static boolean isSingleSash(ComponentPillar bs) {
        return bs.getShape().getGeometry().getMode() == 1;
    }

    private static boolean hasSashOverlap(ComponentPillar bs, ComponentSash e) {
        LineSegment ls1 = new LineSegment(bs.getShape().getGeometry());
        // Builds a segment from the pillar's geometry and treats any nonzero edge code against the
        // sash rectangle as overlap.
        return ls1.getEdgeCode(e.getShape().getGeometry().getRect()) != 0;
    }

    private static boolean isSameName(ComponentBorder e, ComponentSash e2) {
        return e2.getName().equals(e.getName());
    }

    private static boolean isTallerThanWide(RectTool e) {
        return e.getShape().getGeometry().getRect().width() <  e.getShape().getGeometry().getRect().height();
    }

    private static boolean isSlidingFrame(ComponentSash e) {
        // isNotSliding below is the exact negation of this test.
        return (((DoorShape)e.getShape()).leafCount == CommonData.WindowClass.推拉门.value
                || ((DoorShape)e.getShape()).leafCount == CommonData.WindowClass.推拉窗.value);
    }
    private static boolean isNotSliding(ComponentSash e) {
        return (((DoorShape)e.getShape()).leafCount != CommonData.WindowClass.推拉门.value
                && ((DoorShape)e.getShape()).leafCount != CommonData.WindowClass.推拉窗.value);
    }

}
