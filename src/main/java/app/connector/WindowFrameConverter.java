/*
 * Converts in both directions between stored window and mould records (Frame, MouldFrame and their
 * ting, divider, sash, splicing, plank, glass, wall and tube lists) and the drawing components
 * built from them. On import, importWindowAt and importMould pass every record through one
 * translation matrix and build a frame component followed by its parts. They then merge pairs of
 * sashes split by a middle column into one double sash, and reattach child elements to the owner
 * whose id is stored in their text. On export, every part carries its frame's name, so
 * exportWindow and exportMould group components by name and turn each group into one record. Where
 * corner frames exist, both work on clones that are first moved apart. All loops are RxJava chains
 * over in-memory lists that run synchronously through subscribe or blockingGet, and many methods
 * change the components and lists passed to them.
 */
package app.connector;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.Series;
import com.veldator.design.dto.Frame;
import com.veldator.design.dto.FrameGlass;
import com.veldator.design.dto.FramePlank;
import com.veldator.design.dto.FrameSash;
import com.veldator.design.dto.FrameSplicing;
import com.veldator.design.dto.FrameSquareTube;
import com.veldator.design.dto.FrameTing;
import com.veldator.design.dto.FrameTingDF;
import com.veldator.design.dto.FrameWall;
import com.veldator.design.dto.Mould;
import com.veldator.design.dto.MouldFrame;
import com.veldator.design.dto.MouldGlass;
import com.veldator.design.dto.MouldPlank;
import com.veldator.design.dto.MouldSash;
import com.veldator.design.dto.MouldSplicing;
import com.veldator.design.dto.MouldTing;
import com.veldator.design.dto.MouldTingDF;
import com.veldator.design.dto.Window;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import geometry.Arc;
import geometry.LineSegment;

import ui.component.BaseTool;
import ui.component.ComponentBorder;
import ui.component.ComponentCircle;
import ui.component.ComponentGlass;
import ui.component.ComponentPillar;
import ui.component.ComponentPlank;
import ui.component.ComponentSash;
import ui.component.ComponentSize;
import ui.component.ComponentEqualsPillar;
import ui.component.DSashComponent;
import ui.component.PathTool;
import ui.component.RectTool;
import ui.component.SplicingComponent;

import app.frame.AngleLabelShape;
import app.frame.BaseShape;
import app.frame.DoorShape;
import app.frame.SashLayout;
import app.frame.FrameShape;
import app.frame.AngleMarker;
import app.frame.PlankShape;
import app.frame.OpeningArrow;
import app.frame.FrameHoleStyle;
import app.frame.TingPathBuilder;

import app.crop.AngledLineShape;
import app.crop.DiagonalRectShape;
import app.crop.FixedRectShape;
import app.crop.QuadRectShape;
import app.crop.QuadShape;
import app.crop.RotatableCropShape;
import app.crop.SimpleRectShape;
import app.crop.RotatableRectShape;
import app.crop.TwoPointShape;

import ui.component.Clickable;
import ui.component.ChartElement;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

/**
 * Has only static methods and no fields, so all state lives in the components, records and lists
 * passed as arguments; callers must expect those arguments to be changed in place.
 */
public class WindowFrameConverter {

    /**
     * Filter for transformConnected: splicing components belong to two frames, so they stay put
     * when one frame's own parts are moved.
     */
    public static boolean isNotSplicing(BaseTool component) throws Throwable {
        return !(component instanceof SplicingComponent);
    }

    /**
     * Map function for a frame's sash list in toComponents; all work is in buildSash.
     */
    public static ComponentSash convertSash(Matrix matrix, ComponentBorder window, FrameSash frameSash) throws Throwable {
        return buildSash(matrix, window, frameSash);
    }

    /**
     * Used by createDfGlasses to count the glasses already in the G number series: a name such as
     * G2 matches, while sash glasses named S1 or S21 do not. A null Name throws
     * NullPointerException.
     */
    public static boolean isGlassG(FrameGlass glass) throws Throwable {
        return glass.Name.startsWith("G");
    }

    /**
     * Handles one FrameTing in one of three ways, chosen by FrameType and Type. FrameType 1 with
     * Type 1 or 2 reshapes the frame's crop (slanted edge or arc top) and returns null. FrameType
     * 0, FrameType 5, or FrameType 2 with a level line (Y1 == Y2) returns a new pillar named after
     * the frame. Anything else returns null, and mapTing turns null into an empty stream, so such
     * records leave no component behind.
     */
    public static ComponentPillar convertTing(Matrix matrix, ComponentBorder frame, FrameTing frameTing) {
        FrameShape shape = (FrameShape) frame.getShape();
        // Type 1 is the record exportFrame writes for an edge-mode crop, with Y2 holding the
        // edge's bottom y and the X order telling the slant.
        if (frameTing.FrameType == 1 && frameTing.Type == 1) {
            PointF p1 = shape.transformPoint(matrix, new PointF(0.0F, frameTing.Y2));
            // A frame whose bounds have zero height takes the transformed y as its saved top-left
            // y; any other frame takes it as the saved bottom y and also gets a slant mode.
            if (frame.getBounds().height() == 0.0F) {
                frame.getShape().getShape().getSavedTopLeft().y = p1.y;
                frame.getShape().getShape().restoreState();
            } else {
                frame.getShape().getShape().setSavedBottomY(p1.y);
                // Undoes exportFrame, which for mode 3 writes X1 = X + Width and X2 = X. So X1 >
                // X2 picks mode 3 again; for example X 100 and Width 500 give X1 600 and X2 100,
                // which gives 3. Equal or increasing X values give 4.
                frame.getShape().getShape().setPrevMode(frameTing.X1 > frameTing.X2 ? 3 : 4);
                frame.getShape().getShape().restoreState();
            }
        } else if (frameTing.FrameType == 1 && frameTing.Type == 2) {
            // exportFrame stores the arc's top offset in P; only the y of the transformed point is
            // kept, and the crop is switched to mode 2 before restoreState.
            PointF p1 = shape.transformPoint(matrix, new PointF(0.0F, frameTing.P));
            frame.getShape().getShape().setSavedTopY(p1.y);
            frame.getShape().getShape().setPrevMode(2);
            frame.getShape().getShape().restoreState();
        } else if (frameTing.FrameType == 0 ||
                (frameTing.FrameType == 2 && frameTing.Y1 == frameTing.Y2) ||
                (frameTing.FrameType == 5)) {
            // Level FrameType 2 tings reach here because toComponents has already removed every
            // FrameType 2 ting whose Y1 and Y2 differ.
            ComponentPillar child = new ComponentPillar();
            child.setUniqueId(frameTing.Id);
            child.setName(frame.getName());
            child.setState(2);
            String shapeName = frameTing.MSashId; // 用来标识梃属于哪一个窗扇
            // The text holds the owning sash's id; an empty MSashId or the record's empty-uuid
            // value leaves the text empty, so hasOwner skips the pillar when children are
            // attached.
            child.setText(TextUtils.isEmpty(shapeName) || frameTing.getEmptyUuid().equals(shapeName) ? "" : shapeName);
            TingPathBuilder childShape = (TingPathBuilder) child.getShape();
            // These assignments match exportTing field for field, so a pillar that is exported and
            // imported again keeps every one of them.
            childShape.titleText = frame.getName();
            childShape.styleIndex = frameTing.Type;
            childShape.strokeScale = frameTing.P;
            childShape.emptyText = frameTing.Plist;
            childShape.frameType = frameTing.FrameType;
            childShape.frameLabel = frameTing.FrameTingId;
            childShape.fullType = frameTing.IsFull;
            childShape.firstFlag = frameTing.QueJiaoType;
            childShape.middleBar = frameTing.IsStrong;
            childShape.extraFlagH = frameTing.WNumSSet;
            childShape.extraFlagI = frameTing.WNumHSet;
            childShape.extraFlagJ = frameTing.WindowClass;
            childShape.tlcType = frameTing.TLCType;
            childShape.chuizhiFlag = frameTing.HasChaban;
            RotatableCropShape childCrop = frame.getShape().getShape();
            TwoPointShape twoPoint = childShape.getShape();

            // Both ends go through transformPoint with the import matrix, are set as display
            // points, and restorePoints runs only after both are set.
            PointF child_p1 = childShape.transformPoint(matrix, new PointF(frameTing.X1, frameTing.Y1));
            PointF child_p2 = childShape.transformPoint(matrix, new PointF(frameTing.X2, frameTing.Y2));
            twoPoint.setDisplayStart(child_p1);
            twoPoint.setDisplayEnd(child_p2);
            twoPoint.restorePoints();

            // Exactly equal x after the transform makes the pillar vertical (mode 1); any
            // difference at all makes it horizontal (mode 2). The edge flags then record whether
            // each end touches the frame's boundary, within 0.1.
            if (child_p1.x == child_p2.x) {
                twoPoint.setMode(1);
                // In edge mode the upper boundary is where the pillar's line meets the crop
                // rectangle, so the start flag compares the pillar's start y with that crossing
                // point.
                if (childCrop.isEdgeMode()) {
                    PointF p = GeometryUtil.intersection(childCrop.createCropRect(), new LineSegment(child.getShape().getShape()));
                    float distance = p.y - child.getShape().getShape().getStartPoint().y;
                    child.setEdgeFlags(Math.abs(distance) < 0.1, Math.abs(child_p2.y - shape.getShape().getBottomRight().y) < 0.1);
                } else {
                    if (childCrop.getMode() == 2) {
                        // For an arc-topped crop, the boundary is the arc through the crop's
                        // top-left and its selection rect's top-right, bent by the top offset; the
                        // second intersection with the pillar line is the one compared.
                        Arc arc = new Arc(
                                childCrop.getTopLeft(),
                                new PointF(childCrop.getSelectionRect().right, childCrop.getSelectionRect().top),
                                childCrop.getTopOffset());
                        LineSegment vl = new LineSegment(child.getShape().getShape());
                        PointF[] ins = arc.intersectLine(vl);
                        PointF p = ins[1];
                        float distance = p.y - child.getShape().getShape().getStartPoint().y;
                        child.setEdgeFlags(Math.abs(distance) < 0.1, Math.abs(child_p2.y - shape.getShape().getBottomRight().y) < 0.1);
                    } else {
                        // Plain crop: the start end is compared with the crop's top y and the
                        // other end with its bottom y.
                        child.setEdgeFlags(Math.abs(child_p1.y - childCrop.getTopLeft().y) < 0.1, Math.abs(child_p2.y - childCrop.getBottomRight().y) < 0.1);
                    }
                }
            } else {
                twoPoint.setMode(2);
                // A horizontal pillar compares its x ends with the crop's left and right, whatever
                // the crop mode.
                child.setEdgeFlags(Math.abs(child_p1.x - childCrop.getTopLeft().x) < 0.1, Math.abs(child_p2.x - childCrop.getBottomRight().x) < 0.1);
            }

            // Runs after the mode and points are set, because it reads the mode to choose between
            // the above/below and left/right lookups.
            linkAdjacentTings(child, frame);
            return child;
        }
        return null;
    }

    /**
     * RectTool is the square-tube component made by buildSquareTube; this filter keeps tubes out
     * of transformConnected and out of mould export.
     */
    public static boolean isNotSquareTube(BaseTool component) throws Throwable {
        return !(component instanceof RectTool);
    }

    /**
     * Map function for a mould frame's plank list in toMouldComponents; all work is in
     * buildPlankItem.
     */
    public static ComponentPlank convertMouldPlank(Matrix matrix, ComponentBorder window, MouldPlank mouldPlank) throws Throwable {
        return buildPlankItem(matrix, window, mouldPlank);
    }

    /**
     * Builds one glass record for a divider group, with no geometry; i is the running G number
     * from createDfGlasses, so i = 3 gives the name G3. Colour, glass type and the divider's id
     * come from the divider record.
     */
    public static FrameGlass createTingGlass(FrameTingDF tingDF, Integer i) throws Throwable {
        FrameGlass g = new FrameGlass();
        g.Name = "G" + i;
        g.Color = tingDF.Color;
        g.GlassTypeId = tingDF.GlassTypeId;
        g.FrameTingDFId = tingDF.Id;
        return g;
    }

    /**
     * Mould counterpart of convertTing. The Type 1 case always sets the saved bottom y, with no
     * zero-height branch. Edge flags use exact float equality against the crop corners, with no
     * special case for edge or arc crops, and no unique id is copied from the record.
     */
    public static ComponentPillar convertMouldTing(Matrix matrix, ComponentBorder window, MouldTing mouldTing) {
        FrameShape shape = (FrameShape) window.getShape();
        if (mouldTing.FrameType == 1 && mouldTing.Type == 1) {
            PointF p1 = shape.transformPoint(matrix, new PointF(0.0F, mouldTing.Y2));
            window.getShape().getShape().setSavedBottomY(p1.y);
            window.getShape().getShape().setPrevMode(mouldTing.X1 > mouldTing.X2 ? 3 : 4);
            window.getShape().getShape().restoreState();
        } else if (mouldTing.FrameType == 1 && mouldTing.Type == 2) {
            PointF p1 = shape.transformPoint(matrix, new PointF(0.0F, mouldTing.P));
            window.getShape().getShape().setSavedTopY(p1.y);
            window.getShape().getShape().setPrevMode(2);
            window.getShape().getShape().restoreState();
        } else if (mouldTing.FrameType == 0 ||
                (mouldTing.FrameType == 2 && mouldTing.Y1 == mouldTing.Y2) ||
                (mouldTing.FrameType == 5)) {
            ComponentPillar child = new ComponentPillar();
            child.setName(window.getName());
            child.setState(2);
            String shapeName = mouldTing.MSashId;
            child.setText(TextUtils.isEmpty(shapeName) || mouldTing.getEmptyUuid().equals(shapeName) ? "" : shapeName);
            TingPathBuilder childShape = (TingPathBuilder) child.getShape();
            childShape.titleText = window.getName();
            childShape.styleIndex = mouldTing.Type;
            childShape.strokeScale = mouldTing.P;
            childShape.emptyText = mouldTing.Plist;
            childShape.frameType = mouldTing.FrameType;
            childShape.frameLabel = mouldTing.FrameTingId;
            childShape.fullType = mouldTing.IsFull;
            childShape.firstFlag = mouldTing.QueJiaoType;
            childShape.middleBar = mouldTing.IsStrong;
            childShape.extraFlagH = mouldTing.WNumSSet;
            childShape.extraFlagI = mouldTing.WNumHSet;
            childShape.extraFlagJ = mouldTing.WindowClass;
            childShape.tlcType = mouldTing.TLCType;
            childShape.chuizhiFlag = mouldTing.HasChaban;
            TwoPointShape twoPoint = childShape.getShape();
            PointF child_p1 = childShape.transformPoint(matrix, new PointF(mouldTing.X1, mouldTing.Y1));
            PointF child_p2 = childShape.transformPoint(matrix, new PointF(mouldTing.X2, mouldTing.Y2));
            twoPoint.setDisplayStart(child_p1);
            twoPoint.setDisplayEnd(child_p2);
            twoPoint.restorePoints();
            if (child_p1.x == child_p2.x) {
                twoPoint.setMode(1);
                // Exact comparison: the pillar end counts as touching the frame only when its
                // transformed y equals the crop corner's y bit for bit.
                boolean isStartEdge = child_p1.y == ((RotatableCropShape) shape.getShape()).getTopLeft().y;
                boolean isEndEdge = child_p2.y == ((RotatableCropShape) shape.getShape()).getBottomRight().y;
                child.setEdgeFlags(isStartEdge, isEndEdge);
            } else {
                twoPoint.setMode(2);
                boolean isStartEdge = child_p1.x == ((RotatableCropShape) shape.getShape()).getTopLeft().x;
                boolean isEndEdge = child_p2.x == ((RotatableCropShape) shape.getShape()).getBottomRight().x;
                child.setEdgeFlags(isStartEdge, isEndEdge);
            }
            linkAdjacentTings(child, window);
            return child;
        }
        return null;
    }

    /**
     * Moves one part's inner shape; adjustConnectedGroups reaches it through transformConnected,
     * after transformFrame has moved the frame itself.
     */
    public static void applyMatrix(Matrix matrix, BaseTool component) throws Throwable {
        component.getShape().getShape().transform(matrix);
    }

    /**
     * Map function for a mould frame's glass list in toMouldComponents; the mould's colour and
     * glass type are passed on to buildMouldGlass.
     */
    public static ComponentGlass convertMouldGlass(Matrix matrix, ComponentBorder window, Mould mould, MouldGlass mouldGlass) throws Throwable {
        return buildMouldGlass(matrix, window, mouldGlass, mould.GlassColor, mould.GlassTypeId);
    }

    /**
     * Numbering for the new divider glasses starts from one past the number of G-named glasses
     * already in frame.FrameGlasss. That list is read after addGlasses has appended the glasses
     * of earlier dividers.
     */
    public static ObservableSource createDfGlasses(Frame frame, FrameTingDF tingDF) throws Throwable {
        // count() yields a Long, so it is unboxed; for a frame that already has G1 and G2 the
        // count is 2.
        int count = ((Long) Observable.fromIterable(frame.FrameGlasss)
                .filter(g -> isGlassG(g))
                .count()
                .blockingGet()).intValue();

        // range(start, count): with 2 existing G glasses and tingDF.Count 3 it emits 3, 4 and 5,
        // which become G3, G4 and G5. A Count of 0 emits nothing.
        return Observable.range(count + 1, tingDF.Count)
                .map(i -> createTingGlass(tingDF, i));
    }

    /**
     * Builds a plank that belongs to the frame: it takes the frame's name and the record id, and
     * its text holds the owning sash id, left empty when the record has none or holds the empty
     * uuid.
     */
    public static ComponentPlank convertPlank(Matrix matrix, ComponentBorder window, FramePlank framePlank) {
        ComponentPlank child = new ComponentPlank();
        child.setName(window.getName());
        child.setUniqueId(framePlank.Id);
        child.setState(2);
        String plankName = framePlank.SashId;
        child.setText(TextUtils.isEmpty(plankName) || framePlank.getEmptyUuid().equals(plankName) ? "" : plankName);
        BaseShape childShape = (PlankShape) child.getShape();
        SimpleRectShape childRect = (SimpleRectShape) childShape.getShape();
        // The rect is set in record coordinates and then moved by the matrix as a whole, unlike
        // sashes, whose two corners are transformed one at a time.
        childRect.applyRect(new RectF(framePlank.X, framePlank.Y, framePlank.X + framePlank.Width, framePlank.Y + framePlank.Height));
        childRect.transform(matrix);
        // Each side flag is true when that side lies within 0.1 of the same side of the frame's
        // crop after the transform; a plank left of 200.05 against a frame left of 200 counts as
        // touching.
        childShape.setLeft(Math.abs(childRect.getTopLeft().x - window.getShape().getShape().getTopLeft().x) < 0.1);
        childShape.setTop(Math.abs(childRect.getTopLeft().y - window.getShape().getShape().getTopLeft().y) < 0.1);
        childShape.setRight(Math.abs(childRect.getBottomRight().x - window.getShape().getShape().getBottomRight().x) < 0.1);
        childShape.setBottom(Math.abs(childRect.getBottomRight().y - window.getShape().getShape().getBottomRight().y) < 0.1);

        return child;
    }

    /**
     * Moves the parts that belong to a moved frame: each connector with the same name gets the
     * matrix, except frames, splicings and square tubes. A current item that is not a
     * ComponentBorder moves nothing.
     */
    public static void transformConnected(List<BaseTool> connectors, Matrix matrix, Clickable current) throws Throwable {
        if (!(current instanceof ComponentBorder)) {
            return;
        }

        // fromIterable has no scheduler, so this chain runs at once on subscribe; doAfterNext
        // carries the move, and nothing is collected.
        Observable.fromIterable(connectors)
                .filter(c -> isSameMFrame(current, c))
                .filter(c -> isNotFrameNode(c))
                .filter(c -> isNotSplicing(c))
                .filter(c -> isNotSquareTube(c))
                .doAfterNext(c -> applyMatrix(matrix, c))
                .subscribe();
    }

    /**
     * Builds one frame component from a MouldFrame and returns a stream of its parts followed by
     * the frame. Slanted FrameType 2 tings are counted first: exactly one sets the frame's special
     * ting type to 上弧一梃, exactly three set 三岔梃, and any other count leaves it as it was.
     */
    public static ObservableSource toMouldComponents(Matrix matrix, Mould mould, MouldFrame mouldFrame) throws Throwable {
        ComponentBorder window = buildFrameItem(matrix, mouldFrame);
        List<MouldTing> primary = (List) Observable.fromIterable(mouldFrame.MouldTings)
                .filter(t -> isArcChildMouldTingForImport(t))
                .filter(t -> isSlantedMouldTing(t))
                .toList()
                .blockingGet();
        if (primary.size() == 1) {
            ((FrameShape) window.getShape()).specialTingType = CommonData.TingSpecialType.上弧一梃.value;
        } else if (primary.size() == 3) {
            ((FrameShape) window.getShape()).specialTingType = CommonData.TingSpecialType.三岔梃.value;
        }
        // Removes the counted tings from the MouldFrame itself, so the caller's record loses them;
        // they never become pillars.
        mouldFrame.MouldTings.removeAll(primary);
        // Unlike toComponents, tings are not sorted by FrameType here; they are converted in list
        // order.
        Observable tings = Observable.fromIterable(mouldFrame.MouldTings).flatMap(t -> mapMouldTing(matrix, window, t));
        Observable tingDFs = Observable.fromIterable(mouldFrame.MouldTingDFs).map(df -> mapMouldTingDF(matrix, window, df));
        Observable sashes = Observable.fromIterable(mouldFrame.MouldSashs).map(sash -> mapMouldSash(matrix, window, sash));
        Observable splicings = Observable.fromIterable(mouldFrame.MouldSplicings).map(splicing -> mapMouldSplicing(matrix, window, splicing));
        Observable planks = Observable.fromIterable(mouldFrame.MouldPlanks).map(plank -> convertMouldPlank(matrix, window, plank));
        Observable glasses = Observable.fromIterable(mouldFrame.MouldGlasss).map(glass -> convertMouldGlass(matrix, window, mould, glass));
        // startWith prepends, so the order is glasses, planks, splicings, sashes, divider groups,
        // tings, and the frame last. Each list is mapped lazily when the concatenation reaches it,
        // after buildFrameItem has already run.
        return Observable.just(window).startWith(tings).startWith(tingDFs).startWith(sashes).startWith(splicings).startWith(planks).startWith(glasses);
    }

    /**
     * Appends generated glass records to frame.FrameGlasss and returns the same frame: first the
     * sash glasses (one per sash, or several for sliding series), then the G-numbered glasses for
     * each divider group.
     */
    public static Frame addGlasses(Series series, Frame frame) throws Throwable {
        List<FrameSash> sashes = frame.FrameSashs;
        // toList waits for every sash, and all sash glasses are added in one step before any
        // divider glass is counted; they are named S…, so they never shift the G count.
        List<FrameGlass> sashGlasses = (List) Observable.fromIterable(sashes)
                .flatMap(s -> buildSashGlasses(sashes, series, s))
                .toList()
                .blockingGet();
        frame.FrameGlasss.addAll(sashGlasses);
        // concatMap calls createDfGlasses for a divider only after the previous divider's glasses
        // have passed doOnNext into FrameGlasss, so numbering continues. With no G glasses to
        // start with, two dividers of Count 2 give G1 and G2, then G3 and G4; flatMap would not
        // wait.
        List<FrameGlass> dfGlasses = (List) Observable.fromIterable(frame.FrameTingDFs)
                .concatMap(df -> createDfGlasses(frame, df))
                .doOnNext(g -> frame.FrameGlasss.add((FrameGlass) g))
                .toList()
                .blockingGet();
        return frame;
    }

    /**
     * Mould version of convertPlank with the same steps, the same 0.1 tolerance for the side
     * flags, and the record id as unique id.
     */
    public static ComponentPlank buildPlankItem(Matrix matrix, ComponentBorder window, MouldPlank mouldPlank) {
        ComponentPlank child = new ComponentPlank();
        child.setName(window.getName());
        child.setUniqueId(mouldPlank.Id);
        child.setState(2);
        String plankName = mouldPlank.SashId;
        child.setText(TextUtils.isEmpty(plankName) || mouldPlank.getEmptyUuid().equals(plankName) ? "" : plankName);
        BaseShape childShape = (PlankShape) child.getShape();
        SimpleRectShape childRect = (SimpleRectShape) childShape.getShape();
        childRect.applyRect(new RectF(mouldPlank.X, mouldPlank.Y, mouldPlank.X + mouldPlank.Width, mouldPlank.Y + mouldPlank.Height));
        childRect.transform(matrix);
        childShape.setLeft(Math.abs(childRect.getTopLeft().x - window.getShape().getShape().getTopLeft().x) < 0.1);
        childShape.setTop(Math.abs(childRect.getTopLeft().y - window.getShape().getShape().getTopLeft().y) < 0.1);
        childShape.setRight(Math.abs(childRect.getBottomRight().x - window.getShape().getShape().getBottomRight().x) < 0.1);
        childShape.setBottom(Math.abs(childRect.getBottomRight().y - window.getShape().getShape().getBottomRight().y) < 0.1);
        return child;
    }

    /**
     * True when the edge code of the corner frame's bounds against the wall's outer bounds is 2, 3
     * or 4; walls with code 0 or 1 stay where they are in adjustConnectedGroups.
     */
    public static boolean isAdjacentWall(Clickable mouldFrame, PathTool window) throws Throwable {
        int ec = GeometryUtil.getEdgeCode(mouldFrame.getBounds(), window.getShape().getShape().getOuterBounds());
        return ec == 2 || ec == 3 || ec == 4;
    }

    /**
     * Selects pillars whose fullType is 假中柱; importMould searches only those, and only vertical
     * ones, for a pair of split sashes.
     */
    public static boolean isMiddleColumnForMould(ComponentPillar ting) throws Throwable {
        return ((TingPathBuilder) ting.getShape()).fullType == CommonData.TingFullType.假中柱.value;
    }

    /**
     * A tube with no name has no frame yet; exportSquareTubes assigns one before exporting.
     */
    public static boolean isMouldIdEmpty(RectTool component) throws Throwable {
        return TextUtils.isEmpty(component.getName());
    }

    /**
     * Builds a sash from a FrameSash. It takes the frame's name and the record id, and copies each
     * record field onto the DoorShape, where exportSash reads the same fields back. The rect is
     * set from the two transformed corners, and each side is flagged when it lies within 0.1 of
     * the matching side of the frame crop.
     */
    public static ComponentSash buildSash(Matrix matrix, ComponentBorder window, FrameSash frameSash) {
        ComponentSash sash = new ComponentSash();
        sash.setName(window.getName());
        sash.setUniqueId(frameSash.Id);
        sash.setState(2);
        DoorShape shape = sash.getShape();
        shape.topLabel = window.getName();
        shape.bottomLabel = frameSash.Name;
        shape.leafCount = frameSash.WindowClass;
        shape.blankFlag = frameSash.OpenStyle;
        shape.hasSash = frameSash.HasGauze;
        // BarY is a position, so it passes through the matrix and only the y of the result is
        // kept.
        shape.sashGap = shape.transformPoint(matrix, new PointF(0.0F, frameSash.BarY)).y;
        shape.typeCode = frameSash.SafeLan;
        shape.pairCount = frameSash.WNumLeft;
        shape.sideCount = frameSash.WNumTop;
        shape.frameCount = frameSash.HasMK;
        shape.panelCount = frameSash.SashCount;
        shape.linkType = frameSash.WhichDouble;
        shape.sideLinkType = frameSash.GouCount;
        shape.gapCount = frameSash.NetLocation;
        shape.hingeCount = frameSash.LeftSashLct;
        shape.handleGap = frameSash.Diaojiao;
        shape.lockType = frameSash.NetSashType;
        shape.defaultTitle = frameSash.Color;
        shape.defaultSubtitle = frameSash.GlassTypeId;
        shape.leftOffset = frameSash.NeikouW;
        shape.rightOffset = frameSash.NeikouH;
        shape.pivotCount = frameSash.BarDefault;
        shape.slotCount = frameSash.SSDirection;
        shape.openDirection = frameSash.BarH;
        DiagonalRectShape rectShape = shape.getShape();
        rectShape.setTopLeft(shape.transformPoint(matrix, new PointF(frameSash.X, frameSash.Y)));
        rectShape.setBottomRight(shape.transformPoint(matrix, new PointF(frameSash.X + frameSash.Width, frameSash.Y + frameSash.Height)));
        // Runs after both corners are set and before the side flags are read from the rect.
        sash.applyCanvasState();

        // The four flags are passed in the order left, top, right, bottom; each is compared with
        // the same corner of the frame crop.
        double left = Math.abs(rectShape.getTopLeft().x - window.getShape().getShape().getTopLeft().x);
        sash.setFlags(left < 0.1,
                Math.abs(rectShape.getTopLeft().y - window.getShape().getShape().getTopLeft().y) < 0.1,
                Math.abs(rectShape.getBottomRight().x - window.getShape().getShape().getBottomRight().x) < 0.1,
                Math.abs(rectShape.getBottomRight().y - window.getShape().getShape().getBottomRight().y) < 0.1);
        return sash;
    }

    /**
     * Moves a wall's inner shape; adjustConnectedGroups applies it to walls next to a corner
     * frame.
     */
    public static void applyMatrixToWall(Matrix matrix, PathTool wall) throws Throwable {
        wall.getShape().getShape().transform(matrix);
    }

    /**
     * Mode 1 is what convertMouldTing sets when both ends share the same x.
     */
    public static boolean isVerticalPillarForMould(ComponentPillar pillar) throws Throwable {
        return pillar.getShape().getShape().getMode() == 1;
    }

    /**
     * Keeps frames whose selection rect gives any nonzero edge code against the tube rect;
     * assignTubeFrame then sorts by that code.
     */
    public static boolean intersectsArea(RectF edge, ComponentBorder window) throws Throwable {
        return GeometryUtil.getEdgeCode(edge, window.getShape().getShape().getSelectionRect()) != 0;
    }

    /**
     * Mould counterpart of buildSash: no record id is set, openDirection is not copied, and the
     * side flags use exact equality with the frame corners instead of the 0.1 tolerance.
     */
    public static ComponentSash buildMouldSash(Matrix matrix, ComponentBorder window, MouldSash mouldSash) {
        ComponentSash sash = new ComponentSash();
        sash.setName(window.getName());
        sash.setState(2);
        DoorShape shape = sash.getShape();
        shape.topLabel = window.getName();
        shape.bottomLabel = mouldSash.Name;
        shape.leafCount = mouldSash.WindowClass;
        shape.blankFlag = mouldSash.OpenStyle;
        shape.hasSash = mouldSash.HasGauze;
        shape.sashGap = shape.transformPoint(matrix, new PointF(0.0F, mouldSash.BarY)).y;
        shape.typeCode = mouldSash.SafeLan;
        shape.pairCount = mouldSash.WNumLeft;
        shape.sideCount = mouldSash.WNumTop;
        shape.frameCount = mouldSash.HasMK;
        shape.panelCount = mouldSash.SashCount;
        shape.linkType = mouldSash.WhichDouble;
        shape.sideLinkType = mouldSash.GouCount;
        shape.gapCount = mouldSash.NetLocation;
        shape.hingeCount = mouldSash.LeftSashLct;
        shape.handleGap = mouldSash.Diaojiao;
        shape.lockType = mouldSash.NetSashType;
        shape.defaultTitle = mouldSash.Color;
        shape.defaultSubtitle = mouldSash.GlassTypeId;
        shape.leftOffset = mouldSash.NeikouW;
        shape.rightOffset = mouldSash.NeikouH;
        shape.pivotCount = mouldSash.BarDefault;
        shape.slotCount = mouldSash.SSDirection;
        DiagonalRectShape rectShape = shape.getShape();
        rectShape.setTopLeft(shape.transformPoint(matrix, new PointF(mouldSash.X, mouldSash.Y)));
        rectShape.setBottomRight(shape.transformPoint(matrix, new PointF(mouldSash.X + mouldSash.Width, mouldSash.Y + mouldSash.Height)));
        sash.applyCanvasState();

        float left = rectShape.getTopLeft().x;
        float frameLeft = window.getShape().getShape().getTopLeft().x;
        sash.setFlags(left == frameLeft,
                rectShape.getTopLeft().y == window.getShape().getShape().getTopLeft().y,
                rectShape.getBottomRight().x == window.getShape().getShape().getBottomRight().x,
                rectShape.getBottomRight().y == window.getShape().getShape().getBottomRight().y);
        return sash;
    }

    /**
     * Walks one chain of joined frames in the order collectChain built it. After each corner
     * frame, every frame still in the queue, with its same-name parts, is moved by one matrix, and
     * walls next to the corner frame move too. The moves add up: a frame that comes after two
     * corner frames is moved twice.
     */
    public static void adjustConnectedGroups(List<BaseTool> shapes, List<Clickable> mouldFrames) throws Throwable {
        Queue<Clickable> queue = new LinkedList<>(mouldFrames);
        for (Clickable mouldFrame = queue.poll(); mouldFrame != null; mouldFrame = queue.poll()) {
            if (mouldFrame.isCorner()) {
                // 向左移动
                float left = -mouldFrame.getBounds().width() * 0.14999998F;

                // The vertical move is legLength(25°, 0.85 × width); for a width of 1000 the
                // length passed in is 850.
                float rise = GeometryUtil.legLength(Math.toRadians(25.0), mouldFrame.getBounds().width() * 0.85F);

                // 计算上下移动距离
                if (mouldFrame.getCornerDirection() == 2 || mouldFrame.getCornerDirection() == 3) {
                    // Corner directions 2 and 3 flip the sign of the vertical move; every other
                    // direction keeps it.
                    rise = -rise;
                }

                // 计算移动矩阵
                Matrix matrix = new Matrix();
                matrix.postTranslate(left, rise);

                Stream_apply:
                {
                    // Only frames still in the queue, that is those after this one in the chain,
                    // are moved; the corner frame stays. doOnNext moves each frame before
                    // doAfterNext moves its parts.
                    Observable.fromIterable(queue)
                            .doOnNext(e -> transformFrame(matrix, e))
                            // 平移相关联的构件
                            .doAfterNext(e -> transformConnected(shapes, matrix, e))
                            .subscribe();
                }

                Clickable finalMouldFrame = mouldFrame;
                // Walls are matched against the corner frame's own bounds, then moved with the
                // same matrix as the later frames.
                Observable.fromIterable(shapes)
                        .ofType(PathTool.class)
                        .filter(window -> isAdjacentWall(finalMouldFrame, window))
                        .doAfterNext(window -> applyMatrixToWall(matrix, window))
                        .subscribe();
            }
        }
    }

    /**
     * A sash counts as beside the pillar when the pillar line gives any nonzero edge code against
     * the sash's selection rect.
     */
    public static boolean isSashBesidePillarForMould(LineSegment line, ComponentSash sash) throws Throwable {
        return line.getEdgeCode(sash.getShape().getShape().getSelectionRect()) != 0;
    }

    /**
     * Sorts frames by the edge code each gives against the tube rect, lowest first;
     * assignTubeFrame takes the first.
     */
    public static int compareByOverlap(RectF edge, ComponentBorder border1, ComponentBorder border2) {
        return Integer.compare(GeometryUtil.getEdgeCode(edge, border1.getShape().getShape().getSelectionRect()),
                GeometryUtil.getEdgeCode(edge, border2.getShape().getShape().getSelectionRect()));
    }

    /**
     * Builds a splicing that joins two frames: its name and secondary border are the current
     * frame, its primary border is MFrameId0. Direction is 1 when Width < Height and 2 otherwise,
     * so equal sizes give 2.
     */
    public static SplicingComponent buildSplicing(Matrix matrix, ComponentBorder window, FrameSplicing frameSplicing) {
        SplicingComponent child = new SplicingComponent();
        child.setName(window.getName());
        child.setSecondaryBorder(window.getName());
        child.setPrimaryBorder(frameSplicing.MFrameId0);
        child.setUniqueId(frameSplicing.Id);
        AngleLabelShape childShape = child.getShape();
        childShape.titleText = window.getName();
        childShape.hintText = frameSplicing.MFrameId0;
        childShape.angleMode = frameSplicing.Type;
        childShape.angleDegrees = frameSplicing.Angle;
        AngledLineShape line = childShape.getShape();
        line.setDirection(frameSplicing.Width < frameSplicing.Height ? 1 : 2); // 垂直：水平
        line.setTopLeft(childShape.transformPoint(matrix, new PointF(frameSplicing.X, frameSplicing.Y)));
        // Only the length along the direction comes from the record; the cross size is kept in
        // angleValue, and the far corner uses line.getOffset() instead. Width 800, Height 40 give
        // direction 2, angleValue 40, and a far corner at (X + 800, Y + offset); exportSplicing
        // writes angleValue back as Height.
        if (line.getDirection() == 2) {
            childShape.angleValue = frameSplicing.Height;
            line.setBottomRight(childShape.transformPoint(matrix, new PointF(frameSplicing.X + frameSplicing.Width, frameSplicing.Y + line.getOffset())));
        } else {
            childShape.angleValue = frameSplicing.Width;
            line.setBottomRight(childShape.transformPoint(matrix, new PointF(frameSplicing.X + line.getOffset(), frameSplicing.Y + frameSplicing.Height)));
        }

        return child;
    }

    /**
     * FrameType 2 tings hang from an arc top; toComponents counts the slanted ones and removes
     * them before conversion.
     */
    public static boolean isArcChildTingForImport(FrameTing frameTing) throws Throwable {
        return frameTing.FrameType == 2;
    }

    /**
     * Emits one group [sash, sash, pillar] when exactly two sashes touch the pillar's line and
     * they give different edge codes against it; otherwise it emits nothing, including when three
     * sashes touch. startWithIterable puts the sashes before the pillar, so the pillar is always
     * at index 2.
     */
    public static ObservableSource findSplitSashesForMould(List<BaseTool> shapes, ComponentPillar t) throws Throwable {
        LineSegment twoPoint = new LineSegment(t.getShape().getShape());
        List<ComponentSash> sashes = (List) Observable.fromIterable(shapes)
                .ofType(ComponentSash.class)
                .filter(s -> isSashBesidePillarForMould(twoPoint, s))
                .toList()
                .blockingGet();
        if (sashes.size() == 2) {
            DiagonalRectShape sash1 = sashes.get(0).getShape().getShape();
            DiagonalRectShape sash2 = sashes.get(1).getShape().getShape();
            if (twoPoint.getEdgeCode(sash1.getSelectionRect()) != twoPoint.getEdgeCode(sash2.getSelectionRect())) {
                return Observable.just((List<BaseTool>) Observable.<BaseTool>just(t).startWithIterable(sashes).toList().blockingGet());
            }
        }
        return Observable.empty();
    }

    /**
     * Names an unassigned tube after the frame whose selection rect gives the lowest nonzero edge
     * code against the tube; with codes 3 and 2, the frame with 2 wins. With no touching frame the
     * tube gets FrameSquareTube's empty uuid.
     */
    public static void assignTubeFrame(List<BaseTool> shapes, RectTool tube) throws Throwable {
        RectF bounds = tube.getShape().getShape().getSelectionRect();
        List<ComponentBorder> frames = (List) Observable.fromIterable(shapes)
                .ofType(ComponentBorder.class)
                .filter(border -> intersectsArea(bounds, border))
                .toSortedList((border1, border2) -> compareByOverlap(bounds, border1, border2))
                .blockingGet();
        if (frames.size() > 0) {
            tube.setName(frames.get(0).getName());
        } else {
            tube.setName(new FrameSquareTube().getEmptyUuid());
        }
    }

    /**
     * Unlike buildSplicing, both corners come straight from X, Y, Width and Height and angleValue
     * is not set; exportMouldSplicing reads width and height back from the line.
     */
    public static SplicingComponent buildMouldSplicing(Matrix matrix, ComponentBorder window, MouldSplicing mouldSplicing) {
        SplicingComponent child = new SplicingComponent();
        child.setName(window.getName());
        child.setSecondaryBorder(window.getName());
        child.setPrimaryBorder(mouldSplicing.MFrameId0);
        AngleLabelShape childShape = child.getShape();
        childShape.titleText = window.getName();
        childShape.hintText = mouldSplicing.MFrameId0;
        childShape.angleMode = mouldSplicing.Type;
        childShape.angleDegrees = mouldSplicing.Angle;
        AngledLineShape line = childShape.getShape();
        line.setDirection(mouldSplicing.Width < mouldSplicing.Height ? 1 : 2); // 垂直：水平
        line.setTopLeft(childShape.transformPoint(matrix, new PointF(mouldSplicing.X, mouldSplicing.Y)));
        line.setBottomRight(childShape.transformPoint(matrix, new PointF(mouldSplicing.X + mouldSplicing.Width, mouldSplicing.Y + mouldSplicing.Height)));
        return child;
    }

    /**
     * Different end heights make a ting slanted; with FrameType 2 this selects the tings counted
     * and removed in toComponents.
     */
    public static boolean isSlantedTing(FrameTing frameTing) throws Throwable {
        return frameTing.Y1 != frameTing.Y2;
    }

    /**
     * Cast used by buildDoubleSashForMould; the group holds only sashes by then, because the
     * pillar has been removed.
     */
    public static ComponentSash asSashForMould(BaseTool component) throws Throwable {
        return (ComponentSash) component;
    }

    /**
     * Same ordering as compareByOverlap, applied to walls by assignWallFrame.
     */
    public static int compareByWallOverlap(RectF edge, ComponentBorder border1, ComponentBorder border2) {
        return Integer.compare(GeometryUtil.getEdgeCode(edge, border1.getShape().getShape().getSelectionRect()),
                GeometryUtil.getEdgeCode(edge, border2.getShape().getShape().getSelectionRect()));
    }

    /**
     * Builds a tube named after its frame id (MyMFrameId); an empty name makes exportSquareTubes
     * look up a frame for it.
     */
    public static RectTool buildSquareTube(Matrix matrix, FrameSquareTube tube) {
        RectTool squareTube = new RectTool();
        squareTube.setName(tube.MyMFrameId);
        squareTube.setState(2);
        BaseShape shape = (OpeningArrow) squareTube.getShape();
        ((OpeningArrow) squareTube.getShape()).offset = squareTube.getShape().transformPoint(matrix, new PointF(0.0F, tube.RLeftY)).y;
        shape.sourceId = tube.Id;
        // A nonzero CornerDirection is stored as a pending rotation with that mode; rect.apply()
        // runs only after both corners are set, and exportSquareTube writes the mode back when the
        // rect reports rotated.
        if (tube.CornerDirection != 0) {
            ((RotatableRectShape) shape.getShape()).setPendingRotated(true);
            ((RotatableRectShape) shape.getShape()).setPendingMode(tube.CornerDirection);
        }
        RotatableRectShape rect = (RotatableRectShape) shape.getShape();
        rect.setTopLeft(squareTube.getShape().transformPoint(matrix, new PointF(tube.X, tube.Y)));
        rect.setBottomRight(squareTube.getShape().transformPoint(matrix, new PointF(tube.X + tube.Width, tube.Y + tube.Height)));
        rect.apply();
        return squareTube;
    }

    /**
     * Window counterpart of isMiddleColumnForMould: importWindowAt looks for split sashes only
     * around 假中柱 pillars.
     */
    public static boolean isMiddleColumn(ComponentPillar ting) throws Throwable {
        return ((TingPathBuilder) ting.getShape()).fullType == CommonData.TingFullType.假中柱.value;
    }

    /**
     * Grows the double sash from one half, chosen by that half's edge code against the pillar
     * line. Code 1 gives the bottom-right corner and the right flag. Code 3 gives the top-left
     * corner, the left, top and bottom flags, the sash code, and the open style: 对开内开 when this
     * half is 左内开扇, otherwise 对开外开. Any other code changes nothing.
     */
    public static void mergeSashIntoDouble(LineSegment line, DSashComponent doubleSash, ComponentSash sash) throws Throwable {
        int code = line.getEdgeCode(sash.getShape().getShape().getSelectionRect());
        if (code == 1) {
            doubleSash.getShape().getShape().setBottomRight(sash.getShape().getShape().getBottomRight());
            doubleSash.getShape().setRight(sash.getShape().getRight());
        } else if (code == 3) {
            doubleSash.getShape().getShape().setTopLeft(sash.getShape().getShape().getTopLeft());
            doubleSash.getShape().setLeft(sash.getShape().getLeft());
            doubleSash.getShape().setTop(sash.getShape().getTop());
            doubleSash.getShape().setBottom(sash.getShape().getBottom());
            ((SashLayout) doubleSash.getShape()).sashCode = ((DoorShape) sash.getShape()).bottomLabel;
            if (((DoorShape) sash.getShape()).blankFlag == CommonData.SashOpenStyle.左内开扇.value) {
                ((SashLayout) doubleSash.getShape()).sashOpenStyle = CommonData.SashOpenStyle.对开内开.value;
            } else {
                ((SashLayout) doubleSash.getShape()).sashOpenStyle = CommonData.SashOpenStyle.对开外开.value;
            }
        }
    }

    /**
     * Same lookup as assignTubeFrame for a nameless wall; with no touching frame it gets
     * FrameWall's empty uuid.
     */
    public static void assignWallFrame(List<BaseTool> shapes, PathTool wall) throws Throwable {
        RectF bounds = wall.getShape().getShape().getSelectionRect();
        List<ComponentBorder> frames = (List) Observable.fromIterable(shapes)
                .ofType(ComponentBorder.class)
                .filter(border -> intersectsWallArea(bounds, border))
                .toSortedList((border1, border2) -> compareByWallOverlap(bounds, border1, border2))
                .blockingGet();
        if (frames.size() > 0) {
            wall.setName(frames.get(0).getName());
        } else {
            wall.setName(new FrameWall().getEmptyUuid());
        }
    }

    /**
     * Walls are named after their frame id and get no id of their own; exportWall writes back only
     * MFrameId and the rectangle.
     */
    public static PathTool buildWall(Matrix matrix, FrameWall wall) {
        PathTool pathTool = new PathTool();
        pathTool.setName(wall.MFrameId);
        pathTool.setState(2);
        QuadRectShape rect = pathTool.getShape().getShape();
        rect.setTopLeft(pathTool.getShape().transformPoint(matrix, new PointF(wall.X, wall.Y)));
        rect.setBottomRight(pathTool.getShape().transformPoint(matrix, new PointF(wall.X + wall.Width, wall.Y + wall.Height)));
        rect.apply();
        return pathTool;
    }

    /**
     * Mode 1 is what convertTing sets for a pillar whose ends share the same x.
     */
    public static boolean isVerticalPillar(ComponentPillar pillar) throws Throwable {
        return pillar.getShape().getShape().getMode() == 1;
    }

    /**
     * Called after the pillar has been removed from the group, so indexes 0 and 1 are the two
     * sashes; an element's text holds its owner's id.
     */
    public static boolean isChildOfSplitSashesForMould(List<BaseTool> sashes, ChartElement element) throws Throwable {
        return element.getText().equals(sashes.get(0).getId()) || element.getText().equals(sashes.get(1).getId());
    }

    /**
     * A nameless wall has no frame yet; exportWalls assigns one before export.
     */
    public static boolean isWallFrameIdEmpty(PathTool wall) throws Throwable {
        return TextUtils.isEmpty(wall.getName());
    }

    /**
     * Writes a Frame record from a frame component: ids from the border, shape fields as
     * buildFrame set them, and the rectangle from the crop corners. The crop then adds at most one
     * of three things: an edge ting (Type 1); an arc ting (Type 2) plus the tings made from
     * arcPillar; or the Que points. The branches are exclusive, so edge and arc frames never write
     * Que points.
     */
    public static Frame exportFrame(ComponentBorder border, ComponentPillar arcPillar) {
        Frame frame = new Frame();
        frame.MFrameId = border.getId();
        frame.Id = border.getId();
        FrameShape shape = border.getShape();
        frame.HoleType = shape.holeType;
        frame.BorderCnt = shape.borderCnt;
        frame.RLeftY = shape.arcOffset;
        frame.SeriesId = shape.seriesId;
        frame.ImgPath = shape.imgPath;
        frame.ColorId = shape.colorId;
        frame.BorderTop = shape.borderTop;
        frame.BorderRight = shape.borderRight;
        frame.BorderBottom = shape.borderBottom;
        frame.BorderLeft = shape.borderLeft;
        frame.WallThickness = shape.wallThickness;
        frame.BaotaoDouble = shape.baotaoDouble;
        RotatableCropShape crop = shape.getShape();
        frame.X = crop.getTopLeft().x;
        frame.Y = crop.getTopLeft().y;
        frame.Width = crop.getBottomRight().x - crop.getTopLeft().x;
        frame.Height = crop.getBottomRight().y - crop.getTopLeft().y;
        // CornerDirection is written only for mode 6; for other modes the record keeps its
        // default.
        if (crop.getMode() == 6) {
            frame.CornerDirection = crop.getCornerDirection();
        }
        if (shape.getShape().isEdgeMode()) {
            frame.BorderCnt = 4;
            FrameTing ting = new FrameTing();
            ting.FrameId = frame.Id;
            // Reproduces what convertTing reads on import: FrameType 1 and Type 1, with Y2 the
            // edge's bottom y, so the crop is rebuilt rather than a pillar.
            ting.FrameType = 1;
            ting.Type = 1;
            ting.Y1 = frame.Y;
            ting.Y2 = crop.getEdgeBottomY();
            // Mode 3 stores the x ends reversed, so convertTing's X1 > X2 test picks mode 3 again:
            // X 100 and Width 500 give X1 600 and X2 100.
            if (shape.getShape().getMode() == 3) {
                float x = frame.X;
                ting.X1 = frame.Width + x;
                ting.X2 = x;
            } else {
                ting.X2 = (ting.X1 = frame.X) + frame.Width;
            }
            frame.FrameTings.add(ting);
        } else if (shape.getShape().getMode() == 2) {
            frame.BorderCnt = 4;
            FrameTing ting = new FrameTing();
            ting.FrameId = frame.Id;
            ting.FrameType = 1;
            ting.Type = 2;
            // P holds the arc's top offset, which convertTing reads back to restore mode 2.
            ting.P = crop.getTopOffset();
            ting.X1 = frame.X;
            ting.Y1 = frame.Y;
            ting.X2 = crop.getSelectionRect().right;
            ting.Y2 = crop.getSelectionRect().top;
            RotatableCropShape arcCrop = shape.getShape();
            Arc arc = new Arc(arcCrop.getTopLeft(), new PointF(arcCrop.getSelectionRect().right, arcCrop.getSelectionRect().top), arcCrop.getTopOffset());
            float[] angles = arc.getAngles(arcCrop.getTopLeft(), new PointF(arcCrop.getSelectionRect().right, arcCrop.getSelectionRect().top));
            Arc innerArc = arc.clone();
            innerArc.setRadius(arc.getRadius() - shape.series.Param01);
            // Plist holds ten comma-joined values: oval left, oval top, radius and the two angles
            // of the arc, then the same five for a copy whose radius is Param01 smaller, in the
            // form l,t,r,a0,a1,l2,t2,r2,a0,a1.
            ting.Plist = (String) Observable.just(arc.getOvalRect().left, arc.getOvalRect().top, arc.getRadius(), angles[0], angles[1],
                    innerArc.getOvalRect().left, innerArc.getOvalRect().top, innerArc.getRadius(), angles[0], angles[1])
                    .map(value -> floatToString(value)).reduce((first, second) -> joinPlist(first, second)).blockingGet();
            // Shrinks the original arc as well, after the clone was taken; the intersection below
            // uses this reduced radius.
            arc.setRadius(arc.getRadius() - shape.series.Param01);
            // Appends an eleventh value: the y where the reduced arc meets a LineSegment built
            // from the selection left plus Param01. The first intersection is used when the arc
            // centre is above the rect top, the second otherwise.
            PointF[] points = arc.intersectLine(new LineSegment(arcCrop.getSelectionRect().left + shape.series.Param01));
            PointF point = arc.getCenter().y < arcCrop.getSelectionRect().top ? points[0] : points[1];
            ting.Plist = ting.Plist + "," + point.y;
            frame.FrameTings.add(ting);
            // Sets arcPillar's frameType to 2 on the live component, which stays changed after
            // export, then exports each ting createTingComponents returns for it, tagged with this
            // frame's id. Skipped when the special ting type is 上弧无梃 or no arc pillar was found.
            if (((FrameShape) border.getShape()).specialTingType != CommonData.TingSpecialType.上弧无梃.value && arcPillar != null) {
                ((TingPathBuilder) arcPillar.getShape()).frameType = 2;
                List<FrameTing> arcTings = (List) Observable.fromIterable(border.createTingComponents(arcPillar))
                        .map(pillar -> exportTing(pillar))
                        .doAfterNext(created -> assignFrameId(frame, created))
                        .toList()
                        .blockingGet();
                frame.FrameTings.addAll(arcTings);
            }
        } else if (crop.hasQue()) {
            if (crop.hasQueTopLeft()) {
                frame.QuePointTopLeftX = crop.getQueTopLeft().x;
                frame.QuePointTopLeftY = crop.getQueTopLeft().y;
            }
            if (crop.hasQueTopRight()) {
                frame.QuePointTopRightX = crop.getQueTopRight().x;
                frame.QuePointTopRightY = crop.getQueTopRight().y;
            }
            if (crop.hasQueBottomLeft()) {
                frame.QuePointBottomLeftX = crop.getQueBottomLeft().x;
                frame.QuePointBottomLeftY = crop.getQueBottomLeft().y;
            }
            if (crop.hasQueBottomRight()) {
                frame.QuePointBottomRightX = crop.getQueBottomRight().x;
                frame.QuePointBottomRightY = crop.getQueBottomRight().y;
            }
            frame.BorderCnt = 4;
        }
        return frame;
    }

    /**
     * Window counterpart of isSashBesidePillarForMould: any nonzero edge code of the pillar line
     * against the sash rect.
     */
    public static boolean isSashBesidePillar(LineSegment line, ComponentSash sash) throws Throwable {
        return line.getEdgeCode(sash.getShape().getShape().getSelectionRect()) != 0;
    }

    /**
     * Map function for a frame's splicing list in toComponents.
     */
    public static SplicingComponent mapSplicing(Matrix matrix, ComponentBorder window, FrameSplicing frameSplicing) throws Throwable {
        return buildSplicing(matrix, window, frameSplicing);
    }

    public static boolean intersectsWallArea(RectF edge, ComponentBorder window) throws Throwable {
        return GeometryUtil.getEdgeCode(edge, window.getShape().getShape().getSelectionRect()) != 0;
    }

    /**
     * Writes a FrameGlass back from the glass shape, undoing buildGlass field by field; BorderCnt
     * becomes 4 when the shape reports corners, and shrinkBounds maps to HasConerSer 1 or 0.
     */
    public static FrameGlass exportGlass(ComponentGlass component) {
        FrameGlass glass = new FrameGlass();
        glass.Id = component.getId();
        glass.Name = component.getLabel();
        AngleMarker shape = component.getShape();
        glass.FrameId = shape.titleText;
        glass.BorderCnt = shape.mode;
        glass.XList = shape.startText;
        glass.YList = shape.endText;
        glass.P = shape.vertexText;
        glass.Plist = shape.fontFamily;
        glass.Color = shape.defaultText;
        glass.ColorCode = shape.fontName;
        glass.GlassTypeId = shape.defaultEndText;
        glass.FrameSashId = shape.suffixText;
        glass.QuePointTopLeftX = shape.topLeftX;
        glass.QuePointTopLeftY = shape.topLeftY;
        glass.QuePointTopRightX = shape.topRightX;
        glass.QuePointTopRightY = shape.topRightY;
        glass.QuePointBottomLeftX = shape.bottomLeftX;
        glass.QuePointBottomLeftY = shape.bottomLeftY;
        glass.QuePointBottomRightX = shape.bottomRightX;
        glass.QuePointBottomRightY = shape.bottomRightY;
        if (shape.hasCorners()) {
            glass.BorderCnt = 4;
        }
        glass.HasConerSer = shape.shrinkBounds ? 1 : 0;
        QuadShape rect = shape.getShape();
        glass.X = rect.getTopLeft().x;
        glass.Y = rect.getTopLeft().y;
        glass.Width = rect.getBottomRight().x - rect.getTopLeft().x;
        glass.Height = rect.getBottomRight().y - rect.getTopLeft().y;
        return glass;
    }

    /**
     * Window counterpart of findSplitSashesForMould with the same rule: exactly two touching
     * sashes with different edge codes, emitted as [sash, sash, pillar].
     */
    public static ObservableSource findSplitSashes(List<BaseTool> shapes, ComponentPillar t) throws Throwable {
        LineSegment twoPoint = new LineSegment(t.getShape().getShape());
        List<ComponentSash> sashes = (List) Observable.fromIterable(shapes)
                .ofType(ComponentSash.class)
                .filter(s -> isSashBesidePillar(twoPoint, s))
                .toList()
                .blockingGet();
        if (sashes.size() == 2) {
            DiagonalRectShape sash1 = sashes.get(0).getShape().getShape();
            DiagonalRectShape sash2 = sashes.get(1).getShape().getShape();
            if (twoPoint.getEdgeCode(sash1.getSelectionRect()) != twoPoint.getEdgeCode(sash2.getSelectionRect())) {
                return Observable.just((List<BaseTool>) Observable.<BaseTool>just(t).startWithIterable(sashes).toList().blockingGet());
            }
        }
        return Observable.empty();
    }

    /**
     * Points a child element at the double sash by writing the double sash's id into its text.
     */
    public static void reparentForMould(DSashComponent doubleSash, ChartElement element) throws Throwable {
        element.setText(doubleSash.getId());
    }

    /**
     * Mode 6 is the mode buildFrame and buildFrameItem set when CornerDirection is nonzero.
     */
    public static boolean isCornerFrame(ComponentBorder border) throws Throwable {
        return border.getShape().getShape().getMode() == 6;
    }

    /**
     * SashId falls back to the record's empty uuid when the plank has no owner text, undoing
     * convertPlank. NeikouW and NeikouH come from computeInnerSize and are both 0 when no frame
     * with a series is found below the plank.
     */
    public static FramePlank exportPlank(ComponentPlank component, List<BaseTool> shapes) {
        FramePlank plank = new FramePlank();
        plank.Id = component.getId();
        BaseShape shape = (PlankShape) component.getShape();
        plank.MFrameId = component.getName();
        plank.SashId = TextUtils.isEmpty(component.getText()) ? plank.getEmptyUuid() : component.getText();
        SimpleRectShape rect = (SimpleRectShape) shape.getShape();
        plank.X = rect.getSelectionRect().left;
        plank.Y = rect.getSelectionRect().top;
        plank.Width = rect.getSelectionRect().width();
        plank.Height = rect.getSelectionRect().height();
        float[] inner = computeInnerSize(component, shapes);
        plank.NeikouH = inner[1];
        plank.NeikouW = inner[0];
        return plank;
    }

    /**
     * Cast used by buildDoubleSash after the pillar has left the group.
     */
    public static ComponentSash asSash(BaseTool component) throws Throwable {
        return (ComponentSash) component;
    }

    /**
     * Replaces a [sash, sash, pillar] group in shapes with one double sash named after the first
     * sash. Unlike buildDoubleSash, the pillar is not put back into shapes or attached, and
     * tingType is not copied. Settings come from the first sash, and elements owned by either sash
     * are pointed at the double sash.
     */
    public static void buildDoubleSashForMould(List<BaseTool> shapes, List<BaseTool> group) throws Throwable {
        // All three leave shapes before the pillar is taken out of the group.
        shapes.removeAll(group);
        BaseTool pillar = (ComponentPillar) group.get(2);
        group.remove(pillar);
        LineSegment line = new LineSegment(((TingPathBuilder) pillar.getShape()).getShape());
        DSashComponent doubleSash = new DSashComponent();
        doubleSash.setState(2);
        doubleSash.setName(group.get(0).getName());
        // subscribe runs the merge for both halves at once; each contributes the corners and flags
        // of its own side.
        Observable.fromIterable(group).map(component -> asSashForMould(component)).doAfterNext(sash -> mergeSashIntoDouble(line, doubleSash, sash)).subscribe();
        DoorShape sashShape = (DoorShape) group.get(0).getShape();
        SashLayout shape = doubleSash.getShape();
        shape.mirrored = sashShape.hasSash;
        shape.sashType = sashShape.frameCount;
        shape.frameDepth = sashShape.handleGap;
        shape.glassType = sashShape.typeCode;
        shape.setOpenStyle(sashShape.leafCount != CommonData.WindowClass.平开窗.value ? 1 : 0);
        shape.label = sashShape.defaultTitle;
        shape.secondaryLabel = sashShape.defaultSubtitle;
        shape.flagCode = sashShape.leafCount;
        shape.extraHeight = sashShape.sashGap;
        shape.priority = sashShape.pivotCount;
        Observable.fromIterable(shapes).ofType(ChartElement.class).filter(element -> isChildOfSplitSashesForMould(group, element))
                .doAfterNext(element -> reparentForMould(doubleSash, element)).subscribe();
        shapes.add(doubleSash);
    }

    /**
     * Key for grouping frames in exportMould: frames with the same arcOffset are unfolded
     * together.
     */
    public static Float getFrameBaseY(ComponentBorder border) throws Throwable {
        return ((FrameShape) border.getShape()).arcOffset;
    }

    /**
     * Undoes buildSash field by field. NeikouW and NeikouH are first copied from leftOffset and
     * rightOffset, then overwritten by computeInnerSize's result, which is 0 when no frame with a
     * series lies below.
     */
    public static FrameSash exportSash(ComponentSash component, List<BaseTool> shapes) {
        FrameSash sash = new FrameSash();
        sash.Id = component.getId();
        DoorShape shape = component.getShape();
        sash.FrameId = shape.topLabel;
        sash.Name = shape.bottomLabel;
        sash.WindowClass = shape.leafCount;
        sash.OpenStyle = shape.blankFlag;
        sash.HasGauze = shape.hasSash;
        sash.BarY = shape.sashGap;
        sash.SafeLan = shape.typeCode;
        sash.WNumLeft = shape.pairCount;
        sash.WNumTop = shape.sideCount;
        sash.HasMK = shape.frameCount;
        sash.SashCount = shape.panelCount;
        sash.WhichDouble = shape.linkType;
        sash.GouCount = shape.sideLinkType;
        sash.NetLocation = shape.gapCount;
        sash.LeftSashLct = shape.hingeCount;
        sash.Diaojiao = shape.handleGap;
        sash.NetSashType = shape.lockType;
        sash.Color = shape.defaultTitle;
        sash.GlassTypeId = shape.defaultSubtitle;
        sash.NeikouW = shape.leftOffset;
        sash.NeikouH = shape.rightOffset;
        sash.BarDefault = shape.pivotCount;
        sash.SSDirection = shape.slotCount;
        sash.BarH = shape.openDirection;
        DiagonalRectShape rect = shape.getShape();
        sash.X = rect.getTopLeft().x;
        sash.Y = rect.getTopLeft().y;
        sash.Width = rect.getBottomRight().x - rect.getTopLeft().x;
        sash.Height = rect.getBottomRight().y - rect.getTopLeft().y;
        float[] inner = computeInnerSize(component, shapes);
        sash.NeikouH = inner[1];
        sash.NeikouW = inner[0];
        return sash;
    }

    /**
     * Window version of mergeSashIntoDouble that also sets layoutMode from the half's
     * openDirection. A value of 2 gives layoutMode 2 and -1 leaves it unchanged; any other value
     * gives 0 for the code 1 half and 1 for the code 3 half. When both halves set it, the one
     * processed last wins.
     */
    public static void mergeSashWithBar(LineSegment line, DSashComponent doubleSash, ComponentSash sash) throws Throwable {
        int code = line.getEdgeCode(sash.getShape().getShape().getSelectionRect());
        if (code == 1) {
            doubleSash.getShape().getShape().setBottomRight(sash.getShape().getShape().getBottomRight());
            doubleSash.getShape().setRight(sash.getShape().getRight());
            if (((DoorShape) sash.getShape()).openDirection == 2) {
                ((SashLayout) doubleSash.getShape()).layoutMode = 2;
            } else if (((DoorShape) sash.getShape()).openDirection != -1) {
                ((SashLayout) doubleSash.getShape()).layoutMode = 0;
            }
        } else if (code == 3) {
            doubleSash.getShape().getShape().setTopLeft(sash.getShape().getShape().getTopLeft());
            doubleSash.getShape().setLeft(sash.getShape().getLeft());
            doubleSash.getShape().setTop(sash.getShape().getTop());
            doubleSash.getShape().setBottom(sash.getShape().getBottom());
            ((SashLayout) doubleSash.getShape()).sashCode = ((DoorShape) sash.getShape()).bottomLabel;
            if (((DoorShape) sash.getShape()).blankFlag == CommonData.SashOpenStyle.左内开扇.value) {
                ((SashLayout) doubleSash.getShape()).sashOpenStyle = CommonData.SashOpenStyle.对开内开.value;
            } else {
                ((SashLayout) doubleSash.getShape()).sashOpenStyle = CommonData.SashOpenStyle.对开外开.value;
            }
            if (((DoorShape) sash.getShape()).openDirection == 2) {
                ((SashLayout) doubleSash.getShape()).layoutMode = 2;
            } else if (((DoorShape) sash.getShape()).openDirection != -1) {
                ((SashLayout) doubleSash.getShape()).layoutMode = 1;
            }
        }
    }

    /**
     * An element whose text is empty has no owner to attach to.
     */
    public static boolean hasOwnerForMould(ChartElement element) throws Throwable {
        return !TextUtils.isEmpty(element.getText());
    }

    /**
     * Emits each collection of frames that shared an arcOffset key; the order follows the map, not
     * the drawing.
     */
    public static ObservableSource<Collection<ComponentBorder>> mouldGroupValues(Map<Float, Collection<ComponentBorder>> map) throws Throwable {
        return Observable.fromIterable(map.values());
    }

    /**
     * Writes a FrameSplicing from a splicing component, with secondary and primary border as
     * MFrameId and MFrameId0.
     */
    public static FrameSplicing exportSplicing(SplicingComponent component) {
        FrameSplicing splicing = new FrameSplicing();
        splicing.MFrameId = component.getSecondaryBorder();
        splicing.MFrameId0 = component.getPrimaryBorder();
        splicing.Id = component.getId();
        AngleLabelShape shape = component.getShape();
        int type = splicing.Type = shape.angleMode;
        int angle = shape.angleDegrees;
        // A stored angle of 0 is replaced by a default: 90 for type 1, 135 for any other type.
        if (angle != 0) {
            splicing.Angle = angle;
        } else if (type == 1) {
            splicing.Angle = 90;
        } else {
            splicing.Angle = 135;
        }
        AngledLineShape line = shape.getShape();
        splicing.X = line.getTopLeft().x;
        splicing.Y = line.getTopLeft().y;
        // Undoes buildSplicing: the cross size comes from angleValue, and the length along the
        // direction is measured on the line.
        if (line.getDirection() == 2) {
            splicing.Width = line.getBottomRight().x - line.getTopLeft().x;
            splicing.Height = shape.angleValue;
        } else {
            splicing.Width = shape.angleValue;
            splicing.Height = line.getBottomRight().y - line.getTopLeft().y;
        }
        return splicing;
    }

    /**
     * Window counterpart of isChildOfSplitSashesForMould; the group holds only the two sashes by
     * the time it is used.
     */
    public static boolean isChildOfSplitSashes(List<BaseTool> sashes, ChartElement element) throws Throwable {
        return element.getText().equals(sashes.get(0).getId()) || element.getText().equals(sashes.get(1).getId());
    }

    /**
     * Exact id match; attachElementForMould attaches the element to every component that matches.
     */
    public static boolean isOwnerForMould(String ownerId, BaseTool component) throws Throwable {
        return component.getId().equals(ownerId);
    }

    /**
     * Sorts frames left to right by selection-rect left before unfoldCornerGroup walks them.
     */
    public static int compareFramesByLeft(ComponentBorder first, ComponentBorder second) {
        return Float.compare(first.getShape().getShape().getSelectionRect().left, second.getShape().getShape().getSelectionRect().left);
    }

    /**
     * The tube's own id is not written; only the frame name, rectangle, offset, and the rotation
     * mode when the rect is rotated.
     */
    public static FrameSquareTube exportSquareTube(RectTool component) {
        FrameSquareTube tube = new FrameSquareTube();
        tube.MyMFrameId = component.getName();
        RotatableRectShape rect = component.getShape().getShape();
        tube.X = rect.getTopLeft().x;
        tube.Y = rect.getTopLeft().y;
        tube.Width = rect.getBottomRight().x - rect.getTopLeft().x;
        tube.Height = rect.getBottomRight().y - rect.getTopLeft().y;
        if (rect.isRotated()) {
            tube.CornerDirection = rect.getMode();
        }
        tube.RLeftY = ((OpeningArrow) component.getShape()).offset;
        return tube;
    }

    /**
     * Points a child element at the double sash by id.
     */
    public static void reparentToDoubleSash(DSashComponent doubleSash, ChartElement element) throws Throwable {
        element.setText(doubleSash.getId());
    }

    /**
     * Hooks a child element onto its owner. On a double sash, a zero-width element is cast to
     * ComponentPillar and attached as the drag pillar; any other element goes to placeSash with
     * true when its left equals the double sash's left. On a single sash it is added at (0, 0).
     * Owners of other types are ignored.
     */
    public static void attachToOwnerForMould(ChartElement element, BaseTool owner) throws Throwable {
        if (owner instanceof DSashComponent) {
            DSashComponent doubleSash = (DSashComponent) owner;
            if (element.getBounds().width() == 0.0F) {
                doubleSash.attachDragSash((ComponentPillar) element);
            } else {
                doubleSash.placeSash(element, element.getBounds().left == doubleSash.getShape().getShape().getSelectionRect().left);
            }
        } else if (owner instanceof ComponentSash) {
            ((ComponentSash) owner).addSash(element, new PointF());
        }
    }

    /**
     * A splicing counts as below the frame when its rect gives edge code 3 against the frame rect;
     * unfoldMouldFrame moves those with the frame.
     */
    public static boolean isSplicingBelowMouldFrame(ComponentBorder border, SplicingComponent splicing) throws Throwable {
        return GeometryUtil.getEdgeCode(splicing.getShape().getShape().getSelectionRect(), border.getShape().getShape().getSelectionRect()) == 3;
    }

    /**
     * Undoes convertTing's field copy. An empty text falls back to the shape's extraLabel, not the
     * empty uuid. A flagged horizontal pillar (mode 2) is written as FrameType 门中横 with
     * WindowClass 3; flagged vertical pillars keep their own type.
     */
    public static FrameTing exportTing(ComponentPillar pillar) {
        FrameTing ting = new FrameTing();
        ting.Id = pillar.getId();
        TingPathBuilder shape = pillar.getShape();
        ting.FrameId = shape.titleText;
        ting.Type = shape.styleIndex;
        ting.P = shape.strokeScale;
        ting.Plist = shape.emptyText;
        ting.FrameType = shape.frameType;
        ting.FrameTingId = shape.frameLabel;
        ting.IsFull = shape.fullType;
        ting.QueJiaoType = shape.firstFlag;
        ting.IsStrong = shape.middleBar;
        ting.WNumSSet = shape.extraFlagH;
        ting.WNumHSet = shape.extraFlagI;
        ting.WindowClass = shape.extraFlagJ;
        ting.TLCType = shape.tlcType;
        ting.HasChaban = shape.chuizhiFlag;
        ting.MSashId = pillar.getText().isEmpty() ? ((TingPathBuilder) pillar.getShape()).extraLabel : pillar.getText();
        if (pillar.isFlagged() && pillar.getShape().getShape().getMode() == 2) {
            ting.FrameType = CommonData.TingFrameType.门中横.value;
            ting.WindowClass = 3;
        }
        TwoPointShape twoPoint = shape.getShape();
        ting.X1 = twoPoint.getStartPoint().x;
        ting.Y1 = twoPoint.getStartPoint().y;
        ting.X2 = twoPoint.getEndPoint().x;
        ting.Y2 = twoPoint.getEndPoint().y;
        return ting;
    }

    /**
     * Replaces a [sash, sash, pillar] group from findSplitSashes with one DSashComponent named
     * after the first sash. The pillar returns to shapes and becomes the drag pillar before the
     * halves are merged. The first sash's settings fill the layout, and elements owned by either
     * sash are pointed at the double sash.
     */
    public static void buildDoubleSash(List<BaseTool> shapes, List<BaseTool> group) throws Throwable {
        // Removing all three and adding the pillar back moves the pillar to the end of shapes.
        shapes.removeAll(group);
        ComponentPillar pillar = (ComponentPillar) group.get(2);
        group.remove(pillar);
        LineSegment line = new LineSegment(pillar.getShape().getShape());
        DSashComponent doubleSash = new DSashComponent();
        doubleSash.setState(2);
        doubleSash.setName(group.get(0).getName());
        shapes.add(pillar);
        doubleSash.attachDragSash(pillar);
        Observable.fromIterable(group).map(component -> asSash(component)).doAfterNext(sash -> mergeSashWithBar(line, doubleSash, sash)).subscribe();
        DoorShape sashShape = (DoorShape) group.get(0).getShape();
        SashLayout shape = doubleSash.getShape();
        shape.mirrored = sashShape.hasSash;
        shape.sashType = sashShape.frameCount;
        shape.frameDepth = sashShape.handleGap;
        shape.glassType = sashShape.typeCode;
        shape.setOpenStyle(sashShape.leafCount != CommonData.WindowClass.平开窗.value ? 1 : 0);
        shape.label = sashShape.defaultTitle;
        shape.secondaryLabel = sashShape.defaultSubtitle;
        shape.flagCode = sashShape.leafCount;
        shape.extraHeight = sashShape.sashGap;
        shape.priority = sashShape.pivotCount;
        shape.tingType = sashShape.slotCount;
        shapes.add(doubleSash);
        // Runs after the double sash is in shapes; group now holds only the two sashes, which
        // isChildOfSplitSashes relies on.
        Observable.fromIterable(shapes).ofType(ChartElement.class).filter(element -> isChildOfSplitSashes(group, element))
                .doAfterNext(element -> reparentToDoubleSash(doubleSash, element)).subscribe();
    }

    /**
     * Finds the owner whose id equals the element's text and attaches the element to it; with no
     * match nothing happens.
     */
    public static void attachElementForMould(List<BaseTool> shapes, ChartElement element) throws Throwable {
        String ownerId = element.getText();
        Observable.fromIterable(shapes).filter(component -> isOwnerForMould(ownerId, component)).doAfterNext(component -> attachToOwnerForMould(element, component)).subscribe();
    }

    /**
     * Moves a splicing that lies below a mould frame being unfolded.
     */
    public static void transformSplicingForMould(Matrix matrix, SplicingComponent splicing) throws Throwable {
        splicing.getShape().getShape().transform(matrix);
    }

    /**
     * Undoes buildTingDF; the frame id comes from the component's name, which every part shares
     * with its frame.
     */
    public static FrameTingDF exportTingDF(ComponentEqualsPillar component) {
        FrameTingDF df = new FrameTingDF();
        df.Id = component.getId();
        FrameHoleStyle shape = component.getShape();
        df.FrameId = component.getName();
        df.Count = shape.holeCount;
        df.UpDown = shape.defaultMode;
        df.DoubleWidth = shape.layoutMode;
        df.Color = shape.frameCode;
        df.GlassTypeId = shape.frameName;
        FixedRectShape rect = component.getShape().getShape();
        df.X = rect.getTopLeft().x;
        df.Y = rect.getTopLeft().y;
        df.Width = rect.getBottomRight().x - rect.getTopLeft().x;
        df.Height = rect.getBottomRight().y - rect.getTopLeft().y;
        return df;
    }

    public static PathTool mapWall(Matrix matrix, FrameWall wall) throws Throwable {
        return buildWall(matrix, wall);
    }

    public static ComponentPlank mapPlank(Matrix matrix, ComponentBorder window, FramePlank framePlank) throws Throwable {
        return convertPlank(matrix, window, framePlank);
    }

    /**
     * Parts carry their frame's name, so name equality is what ties a part to the frame being
     * moved.
     */
    public static boolean belongsToMouldFrame(ComponentBorder border, BaseTool component) throws Throwable {
        return component.getName().equals(border.getName());
    }

    /**
     * Writes only the frame name and the rectangle; walls keep no other data.
     */
    public static FrameWall exportWall(PathTool component) {
        FrameWall wall = new FrameWall();
        wall.MFrameId = component.getName();
        QuadRectShape rect = component.getShape().getShape();
        wall.X = rect.getTopLeft().x;
        wall.Y = rect.getTopLeft().y;
        wall.Width = rect.getBottomRight().x - rect.getTopLeft().x;
        wall.Height = rect.getBottomRight().y - rect.getTopLeft().y;
        return wall;
    }

    /**
     * The arguments are swapped so higher FrameType sorts first: 5, 2, 1, 0. In toComponents this
     * puts FrameType 1 records, which reshape the frame crop, ahead of FrameType 0 pillars, whose
     * edge flags read that crop.
     */
    public static int compareByFrameTypeDesc(FrameTing first, FrameTing second) {
        return Integer.compare(second.FrameType, first.FrameType);
    }

    /**
     * Map function for a frame's glass list in toComponents; the window's colour and glass type
     * are passed on to buildGlass.
     */
    public static ComponentGlass mapGlass(Matrix matrix, ComponentBorder window, Window source, FrameGlass glass) throws Throwable {
        return buildGlass(matrix, window, glass, source.GlassColor, source.GlassTypeId);
    }

    /**
     * Keeps frames out of the parts that unfoldMouldFrame moves; the frame's crop is moved
     * separately at the end.
     */
    public static boolean isNotFrameForMould(BaseTool component) throws Throwable {
        return !(component instanceof ComponentBorder);
    }

    /**
     * Returns three lists: frames with their parts and generated glasses, walls, and square tubes.
     * Frames, walls and tubes all come from the unfolded copy.
     * Walls, tubes, size labels and circles are kept out of the frame grouping.
     */
    public static List[] exportWindow(List<BaseTool> shapes, Series series) {
        // unfoldCorners returns the input list itself when no frame is a corner; in that case the
        // export, and the naming of nameless walls and tubes, act on the caller's components.
        List<BaseTool> unfolded = unfoldCorners(shapes);
        // toMultimap keys by name, so each frame and every part named after it form one
        // collection. Each collection becomes a Frame through toFrame and then gets its generated
        // glasses, while exportWalls and exportSquareTubes first name any nameless walls and
        // tubes.
        return new List[]{(List) Observable.fromIterable(unfolded).filter(c -> isNotWallForFrame(c)).filter(c -> isNotTubeForFrame(c))
                .filter(c -> isNotLabelForFrame(c)).filter(c -> isNotMarkForFrame(c))
                .flatMap(c -> expandForFrame(unfolded, c)).toMultimap(BaseTool::getName).toObservable().flatMap(map -> frameGroupValues(map))
                .map(collection -> toFrame(unfolded, collection))
                .map(frame -> addGlasses(series, frame)).toList().blockingGet(), exportWalls(unfolded), exportSquareTubes(unfolded)};
    }

    public static RectTool mapSquareTube(Matrix matrix, FrameSquareTube tube) throws Throwable {
        return buildSquareTube(matrix, tube);
    }

    /**
     * Window version of toMouldComponents: the frame keeps the record id as name and unique id,
     * and tings are sorted by FrameType, highest first, before conversion.
     */
    public static ObservableSource toComponents(Matrix matrix, Window source, Frame frame) throws Throwable {
        ComponentBorder window = buildFrame(matrix, frame);
        List<FrameTing> primary = (List) Observable.fromIterable(frame.FrameTings)
                .filter(t -> isArcChildTingForImport(t))
                .filter(t -> isSlantedTing(t))
                .toList()
                .blockingGet();
        if (primary.size() == 1) {
            ((FrameShape) window.getShape()).specialTingType = CommonData.TingSpecialType.上弧一梃.value;
        } else if (primary.size() == 3) {
            ((FrameShape) window.getShape()).specialTingType = CommonData.TingSpecialType.三岔梃.value;
        }
        // Removes the counted slanted FrameType 2 tings from the record's own list; they never
        // become pillars.
        frame.FrameTings.removeAll(primary);
        // sorted collects all tings before emitting any; the flatMap then keeps that order because
        // each inner source is synchronous.
        Observable tings = Observable.fromIterable(frame.FrameTings).sorted((first, second) -> compareByFrameTypeDesc(first, second)).flatMap(t -> mapTing(matrix, window, t));
        Observable tingDFs = Observable.fromIterable(frame.FrameTingDFs).map(df -> mapTingDF(matrix, window, df));
        Observable sashes = Observable.fromIterable(frame.FrameSashs).map(sash -> convertSash(matrix, window, sash));
        Observable splicings = Observable.fromIterable(frame.FrameSplicings).map(splicing -> mapSplicing(matrix, window, splicing));
        Observable planks = Observable.fromIterable(frame.FramePlanks).map(plank -> mapPlank(matrix, window, plank));
        Observable glasses = Observable.fromIterable(frame.FrameGlasss).map(glass -> mapGlass(matrix, window, source, glass));
        // startWith prepends, so the order is glasses, planks, splicings, sashes, divider groups,
        // tings, and the frame last; every list is mapped only when reached.
        return Observable.just(window).startWith(tings).startWith(tingDFs).startWith(sashes).startWith(splicings).startWith(planks).startWith(glasses);
    }

    /**
     * Keeps splicings out of the parts that unfoldMouldFrame moves as frame members; they move
     * only when they lie below the frame.
     */
    public static boolean isNotSplicingForMould(BaseTool component) throws Throwable {
        return !(component instanceof SplicingComponent);
    }

    /**
     * Nameless tubes are named first so that the export pass reads the new names; both passes run
     * synchronously.
     */
    public static List<FrameSquareTube> exportSquareTubes(List<BaseTool> shapes) {
        Observable.fromIterable(shapes).ofType(RectTool.class).filter(tube -> isMouldIdEmpty(tube)).doAfterNext(tube -> assignTubeFrame(shapes, tube)).subscribe();
        return (List) Observable.fromIterable(shapes).ofType(RectTool.class).map(tube -> exportSquareTube(tube)).toList().blockingGet();
    }

    /**
     * Only elements with an owner id in their text are attached in importWindowAt.
     */
    public static boolean hasOwner(ChartElement element) throws Throwable {
        return !TextUtils.isEmpty(element.getText());
    }

    /**
     * String concatenation uses Float's string form: 12.5 gives "12.5" and 3 gives "3.0".
     */
    public static String floatToString(Float value) throws Throwable {
        return "" + value;
    }

    public static void transformForMould(Matrix matrix, BaseTool component) throws Throwable {
        component.getShape().getShape().transform(matrix);
    }

    /**
     * Same two passes as exportSquareTubes: name nameless walls, then export every wall.
     */
    public static List<FrameWall> exportWalls(List<BaseTool> shapes) {
        Observable.fromIterable(shapes).ofType(PathTool.class).filter(wall -> isWallFrameIdEmpty(wall)).doAfterNext(wall -> assignWallFrame(shapes, wall)).subscribe();
        return (List) Observable.fromIterable(shapes).ofType(PathTool.class).map(wall -> exportWall(wall)).toList().blockingGet();
    }

    public static boolean isOwner(String ownerId, BaseTool component) throws Throwable {
        return component.getId().equals(ownerId);
    }

    /**
     * reduce step for Plist: values a, b and c become "a,b,c".
     */
    public static String joinPlist(String first, String second) throws Throwable {
        return first + "," + second;
    }

    /**
     * Moves one frame during mould export: first the splicings below it (edge code 3), then its
     * same-name parts other than frames and splicings, tubes included, and the frame's crop last.
     */
    public static void unfoldMouldFrame(List<BaseTool> shapes, Matrix matrix, ComponentBorder border) throws Throwable {
        Observable.fromIterable(shapes).ofType(SplicingComponent.class).filter(splicing -> isSplicingBelowMouldFrame(border, splicing))
                .doAfterNext(splicing -> transformSplicingForMould(matrix, splicing)).subscribe();
        Observable.fromIterable(shapes).filter(c -> belongsToMouldFrame(border, c)).filter(c -> isNotFrameForMould(c)).filter(c -> isNotSplicingForMould(c))
                .doAfterNext(c -> transformForMould(matrix, c)).subscribe();
        border.getShape().getShape().transform(matrix);
    }

    /**
     * Mould copy of exportFrame: it writes MouldId and MFrameId instead of FrameId, and the tings
     * made from arcPillar become MouldTings through toMouldTing. The edge and arc tings are built
     * the same way.
     */
    public static MouldFrame exportMouldFrame(ComponentBorder border, String mouldId, ComponentPillar arcPillar) {
        MouldFrame frame = new MouldFrame();
        frame.MouldId = mouldId;
        frame.Id = border.getId();
        FrameShape shape = border.getShape();
        frame.HoleType = shape.holeType;
        frame.BorderCnt = shape.borderCnt;
        frame.RLeftY = shape.arcOffset;
        frame.SeriesId = shape.seriesId;
        frame.ImgPath = shape.imgPath;
        frame.ColorId = shape.colorId;
        frame.BorderTop = shape.borderTop;
        frame.BorderRight = shape.borderRight;
        frame.BorderBottom = shape.borderBottom;
        frame.BorderLeft = shape.borderLeft;
        frame.WallThickness = shape.wallThickness;
        frame.BaotaoDouble = shape.baotaoDouble;
        RotatableCropShape crop = shape.getShape();
        frame.X = crop.getTopLeft().x;
        frame.Y = crop.getTopLeft().y;
        frame.Width = crop.getBottomRight().x - crop.getTopLeft().x;
        frame.Height = crop.getBottomRight().y - crop.getTopLeft().y;
        if (crop.getMode() == 6) {
            frame.CornerDirection = crop.getCornerDirection();
        }
        if (shape.getShape().isEdgeMode()) {
            frame.BorderCnt = 4;
            MouldTing ting = new MouldTing();
            ting.MFrameId = frame.Id;
            ting.FrameType = 1;
            ting.Type = 1;
            ting.Y1 = frame.Y;
            ting.Y2 = crop.getEdgeBottomY();
            if (shape.getShape().getMode() == 3) {
                float x = frame.X;
                ting.X1 = frame.Width + x;
                ting.X2 = x;
            } else {
                ting.X2 = (ting.X1 = frame.X) + frame.Width;
            }
            frame.MouldTings.add(ting);
        } else if (shape.getShape().getMode() == 2) {
            frame.BorderCnt = 4;
            MouldTing ting = new MouldTing();
            ting.MFrameId = frame.Id;
            ting.FrameType = 1;
            ting.Type = 2;
            ting.P = crop.getTopOffset();
            ting.X1 = frame.X;
            ting.Y1 = frame.Y;
            ting.X2 = crop.getSelectionRect().right;
            ting.Y2 = crop.getSelectionRect().top;
            RotatableCropShape arcCrop = shape.getShape();
            Arc arc = new Arc(arcCrop.getTopLeft(), new PointF(arcCrop.getSelectionRect().right, arcCrop.getSelectionRect().top), arcCrop.getTopOffset());
            float[] angles = arc.getAngles(arcCrop.getTopLeft(), new PointF(arcCrop.getSelectionRect().right, arcCrop.getSelectionRect().top));
            Arc innerArc = arc.clone();
            innerArc.setRadius(arc.getRadius() - shape.series.Param01);
            ting.Plist = (String) Observable.just(arc.getOvalRect().left, arc.getOvalRect().top, arc.getRadius(), angles[0], angles[1],
                    innerArc.getOvalRect().left, innerArc.getOvalRect().top, innerArc.getRadius(), angles[0], angles[1])
                    .map(value -> mouldFloatToString(value)).reduce((first, second) -> joinMouldPlist(first, second)).blockingGet();
            arc.setRadius(arc.getRadius() - shape.series.Param01);
            PointF[] points = arc.intersectLine(new LineSegment(arcCrop.getSelectionRect().left + shape.series.Param01));
            PointF point = arc.getCenter().y < arcCrop.getSelectionRect().top ? points[0] : points[1];
            ting.Plist = ting.Plist + "," + point.y;
            frame.MouldTings.add(ting);
            if (((FrameShape) border.getShape()).specialTingType != CommonData.TingSpecialType.上弧无梃.value && arcPillar != null) {
                ((TingPathBuilder) arcPillar.getShape()).frameType = 2;
                List<MouldTing> arcTings = (List) Observable.fromIterable(border.createTingComponents(arcPillar))
                        .map(pillar -> toMouldTing(mouldId, pillar))
                        .doAfterNext(created -> assignMouldFrameId(frame, created))
                        .toList()
                        .blockingGet();
                frame.MouldTings.addAll(arcTings);
            }
        } else if (crop.hasQue()) {
            if (crop.hasQueTopLeft()) {
                frame.QuePointTopLeftX = crop.getQueTopLeft().x;
                frame.QuePointTopLeftY = crop.getQueTopLeft().y;
            }
            if (crop.hasQueTopRight()) {
                frame.QuePointTopRightX = crop.getQueTopRight().x;
                frame.QuePointTopRightY = crop.getQueTopRight().y;
            }
            if (crop.hasQueBottomLeft()) {
                frame.QuePointBottomLeftX = crop.getQueBottomLeft().x;
                frame.QuePointBottomLeftY = crop.getQueBottomLeft().y;
            }
            if (crop.hasQueBottomRight()) {
                frame.QuePointBottomRightX = crop.getQueBottomRight().x;
                frame.QuePointBottomRightY = crop.getQueBottomRight().y;
            }
            frame.BorderCnt = 4;
        }
        return frame;
    }

    /**
     * Window counterpart of attachToOwnerForMould, with the same three cases.
     */
    public static void attachToOwner(ChartElement element, BaseTool owner) throws Throwable {
        if (owner instanceof DSashComponent) {
            DSashComponent doubleSash = (DSashComponent) owner;
            if (element.getBounds().width() == 0.0F) {
                doubleSash.attachDragSash((ComponentPillar) element);
            } else {
                doubleSash.placeSash(element, element.getBounds().left == doubleSash.getShape().getShape().getSelectionRect().left);
            }
        } else if (owner instanceof ComponentSash) {
            ((ComponentSash) owner).addSash(element, new PointF());
        }
    }

    /**
     * Tags each ting made from the arc pillar with the frame's id.
     */
    public static void assignFrameId(Frame frame, FrameTing ting) throws Throwable {
        ting.FrameId = frame.Id;
    }

    /**
     * Mould-export counterpart of adjustConnectedGroups for frames that share an arcOffset. Frames
     * are sorted by left; each corner frame (mode 6) moves every later frame in the group by -0.15
     * × its width across and legLength(25°, 0.85 × width) vertically, negated for corner sides 2
     * and 3. The moves add up over several corner frames.
     */
    public static void unfoldCornerGroup(List<BaseTool> shapes, Collection<ComponentBorder> collection) throws Throwable {
        List<ComponentBorder> sorted = (List) Observable.fromIterable(collection).toSortedList((first, second) -> compareFramesByLeft(first, second)).blockingGet();
        Queue<ComponentBorder> queue = new LinkedList<>(sorted);
        for (BaseTool frame = queue.poll(); frame != null; frame = queue.poll()) {
            RotatableCropShape crop = ((FrameShape) frame.getShape()).getShape();
            if (crop.getMode() == 6) {
                float left = -crop.getSelectionRect().width() * 0.14999998F;
                float rise = GeometryUtil.legLength(Math.toRadians(25.0), crop.getSelectionRect().width() * 0.85F);
                if (crop.getCornerSide() == 2 || crop.getCornerSide() == 3) {
                    rise = -rise;
                }
                Matrix matrix = new Matrix();
                matrix.postTranslate(left, rise);
                Observable.fromIterable(queue).doAfterNext(border -> unfoldMouldFrame(shapes, matrix, border)).subscribe();
            }
        }
    }

    /**
     * Same as exportGlass, except that no id is written, BorderCnt is not forced to 4, and the
     * frame id is passed in.
     */
    public static MouldGlass exportMouldGlass(ComponentGlass component, String mouldFrameId) {
        MouldGlass glass = new MouldGlass();
        glass.Name = component.getLabel();
        AngleMarker shape = component.getShape();
        glass.MFrameId = mouldFrameId;
        glass.BorderCnt = shape.mode;
        glass.XList = shape.startText;
        glass.YList = shape.endText;
        glass.P = shape.vertexText;
        glass.Plist = shape.fontFamily;
        glass.Color = shape.defaultText;
        glass.ColorCode = shape.fontName;
        glass.GlassTypeId = shape.defaultEndText;
        glass.FrameSashId = shape.suffixText;
        glass.QuePointTopLeftX = shape.topLeftX;
        glass.QuePointTopLeftY = shape.topLeftY;
        glass.QuePointTopRightX = shape.topRightX;
        glass.QuePointTopRightY = shape.topRightY;
        glass.QuePointBottomLeftX = shape.bottomLeftX;
        glass.QuePointBottomLeftY = shape.bottomLeftY;
        glass.QuePointBottomRightX = shape.bottomRightX;
        glass.QuePointBottomRightY = shape.bottomRightY;
        glass.HasConerSer = shape.shrinkBounds ? 1 : 0;
        QuadShape rect = shape.getShape();
        glass.X = rect.getTopLeft().x;
        glass.Y = rect.getTopLeft().y;
        glass.Width = rect.getBottomRight().x - rect.getTopLeft().x;
        glass.Height = rect.getBottomRight().y - rect.getTopLeft().y;
        return glass;
    }

    /**
     * Looks up the owner by the id in the element's text and attaches the element to each
     * component that matches.
     */
    public static void attachElement(List<BaseTool> shapes, ChartElement element) throws Throwable {
        String ownerId = element.getText();
        Observable.fromIterable(shapes).filter(component -> isOwner(ownerId, component)).doAfterNext(component -> attachToOwner(element, component)).subscribe();
    }

    /**
     * Keeps walls out of frame grouping; exportWalls exports them separately.
     */
    public static boolean isNotWallForFrame(BaseTool component) throws Throwable {
        return !(component instanceof PathTool);
    }

    /**
     * Mould export drops walls entirely.
     */
    public static boolean isNotWallForMould(BaseTool component) throws Throwable {
        return !(component instanceof PathTool);
    }

    /**
     * Mould copy of exportPlank: empty owner text becomes the empty uuid, and the inner size comes
     * from computeInnerSize.
     */
    public static MouldPlank exportMouldPlank(ComponentPlank component, List<BaseTool> shapes) {
        MouldPlank plank = new MouldPlank();
        plank.Id = component.getId();
        BaseShape shape = (PlankShape) component.getShape();
        plank.MFrameId = component.getName();
        plank.SashId = TextUtils.isEmpty(component.getText()) ? plank.getEmptyUuid() : component.getText();
        SimpleRectShape rect = (SimpleRectShape) shape.getShape();
        plank.X = rect.getSelectionRect().left;
        plank.Y = rect.getSelectionRect().top;
        plank.Width = rect.getSelectionRect().width();
        plank.Height = rect.getSelectionRect().height();
        float[] inner = computeInnerSize(component, shapes);
        plank.NeikouH = inner[1];
        plank.NeikouW = inner[0];
        return plank;
    }

    /**
     * Emits each collection of frames sharing a base y for layoutCornerGroup, in the map's order.
     */
    public static ObservableSource<Collection<Clickable>> groupValuesForLayout(Map<Float, Collection<Clickable>> map) throws Throwable {
        return Observable.fromIterable(map.values());
    }

    public static boolean isNotTubeForFrame(BaseTool component) throws Throwable {
        return !(component instanceof RectTool);
    }

    /**
     * Size labels are not exported into moulds.
     */
    public static boolean isNotLabelForMould(BaseTool component) throws Throwable {
        return !(component instanceof ComponentSize);
    }

    /**
     * Keeps leftOffset and rightOffset as NeikouW and NeikouH, without computeInnerSize, and does
     * not write BarH.
     */
    public static MouldSash exportMouldSash(ComponentSash component, String mouldFrameId) {
        MouldSash sash = new MouldSash();
        sash.Id = component.getId();
        DoorShape shape = component.getShape();
        sash.MFrameId = mouldFrameId;
        sash.Name = shape.bottomLabel;
        sash.WindowClass = shape.leafCount;
        sash.OpenStyle = shape.blankFlag;
        sash.HasGauze = shape.hasSash;
        sash.BarY = shape.sashGap;
        sash.SafeLan = shape.typeCode;
        sash.WNumLeft = shape.pairCount;
        sash.WNumTop = shape.sideCount;
        sash.HasMK = shape.frameCount;
        sash.SashCount = shape.panelCount;
        sash.WhichDouble = shape.linkType;
        sash.GouCount = shape.sideLinkType;
        sash.NetLocation = shape.gapCount;
        sash.LeftSashLct = shape.hingeCount;
        sash.Diaojiao = shape.handleGap;
        sash.NetSashType = shape.lockType;
        sash.Color = shape.defaultTitle;
        sash.GlassTypeId = shape.defaultSubtitle;
        sash.NeikouW = shape.leftOffset;
        sash.NeikouH = shape.rightOffset;
        sash.BarDefault = shape.pivotCount;
        sash.SSDirection = shape.slotCount;
        DiagonalRectShape rect = shape.getShape();
        sash.X = rect.getTopLeft().x;
        sash.Y = rect.getTopLeft().y;
        sash.Width = rect.getBottomRight().x - rect.getTopLeft().x;
        sash.Height = rect.getBottomRight().y - rect.getTopLeft().y;
        return sash;
    }

    /**
     * Name equality ties a part to the frame being aligned.
     */
    public static boolean belongsToAlignedFrame(Clickable frame, BaseTool component) throws Throwable {
        return component.getName().equals(frame.getName());
    }

    /**
     * Size labels are left out of frame grouping.
     */
    public static boolean isNotLabelForFrame(BaseTool component) throws Throwable {
        return !(component instanceof ComponentSize);
    }

    /**
     * Circles are not exported into moulds.
     */
    public static boolean isNotMarkForMould(BaseTool component) throws Throwable {
        return !(component instanceof ComponentCircle);
    }

    /**
     * Same angle defaults as exportSplicing (90 for type 1, otherwise 135), but width and height
     * both come from the line.
     */
    public static MouldSplicing exportMouldSplicing(SplicingComponent component) {
        MouldSplicing splicing = new MouldSplicing();
        splicing.MFrameId = component.getSecondaryBorder();
        splicing.MFrameId0 = component.getPrimaryBorder();
        splicing.Id = component.getId();
        AngleLabelShape shape = component.getShape();
        int type = splicing.Type = shape.angleMode;
        int angle = shape.angleDegrees;
        if (angle != 0) {
            splicing.Angle = angle;
        } else if (type == 1) {
            splicing.Angle = 90;
        } else {
            splicing.Angle = 135;
        }
        AngledLineShape line = shape.getShape();
        splicing.X = line.getTopLeft().x;
        splicing.Y = line.getTopLeft().y;
        splicing.Width = line.getBottomRight().x - line.getTopLeft().x;
        splicing.Height = line.getBottomRight().y - line.getTopLeft().y;
        return splicing;
    }

    public static boolean isNotFrameForAlign(BaseTool component) throws Throwable {
        return !(component instanceof ComponentBorder);
    }

    public static boolean isNotMarkForFrame(BaseTool component) throws Throwable {
        return !(component instanceof ComponentCircle);
    }

    /**
     * Replaces a double sash with the components createSashes builds; unlike expandForFrame, child
     * elements are not pointed at the new parts.
     */
    public static ObservableSource<BaseTool> expandDoubleSashForMould(List<BaseTool> shapes, BaseTool component) throws Throwable {
        if (component instanceof DSashComponent) {
            BaseTool doubleSash = (DSashComponent) component;
            return Observable.fromIterable(((SashLayout) doubleSash.getShape()).createSashes(shapes, doubleSash.getName()));
        }
        return Observable.just(component);
    }

    /**
     * An empty text becomes the empty uuid rather than extraLabel, and every flagged pillar,
     * vertical or horizontal, is written as 门中横 with WindowClass 3.
     */
    public static MouldTing exportMouldTing(ComponentPillar pillar, String mouldFrameId) {
        MouldTing ting = new MouldTing();
        ting.Id = pillar.getId();
        TingPathBuilder shape = pillar.getShape();
        ting.MFrameId = mouldFrameId;
        ting.Type = shape.styleIndex;
        ting.P = shape.strokeScale;
        ting.Plist = shape.emptyText;
        ting.FrameType = shape.frameType;
        ting.FrameTingId = shape.frameLabel;
        ting.IsFull = shape.fullType;
        ting.QueJiaoType = shape.firstFlag;
        ting.IsStrong = shape.middleBar;
        ting.WNumSSet = shape.extraFlagH;
        ting.WNumHSet = shape.extraFlagI;
        ting.WindowClass = shape.extraFlagJ;
        ting.TLCType = shape.tlcType;
        ting.HasChaban = shape.chuizhiFlag;
        ting.MSashId = pillar.getText().isEmpty() ? ting.getEmptyUuid() : pillar.getText();
        if (pillar.isFlagged()) {
            ting.FrameType = CommonData.TingFrameType.门中横.value;
            ting.WindowClass = 3;
        }
        TwoPointShape twoPoint = shape.getShape();
        ting.X1 = twoPoint.getStartPoint().x;
        ting.Y1 = twoPoint.getStartPoint().y;
        ting.X2 = twoPoint.getEndPoint().x;
        ting.Y2 = twoPoint.getEndPoint().y;
        return ting;
    }

    public static boolean isNotSplicingForAlign(BaseTool component) throws Throwable {
        return !(component instanceof SplicingComponent);
    }

    /**
     * reduce step that joins element ids with commas for the first side of a double sash.
     */
    public static String joinFirstIds(String first, String second) throws Throwable {
        return first + "," + second;
    }

    /**
     * scan step for exportMould: it subscribes to each name group as it arrives and appends the
     * group's items to that name's list in one shared map, returning the same map each time.
     * groupBy emits each key's group once, and the list keeps filling as later items of the group
     * arrive.
     */
    public static HashMap<String, List<BaseTool>> collectByFrame(HashMap<String, List<BaseTool>> map, io.reactivex.rxjava3.observables.GroupedObservable<String, BaseTool> group) throws Throwable {
        if (map.containsKey(group.getKey())) {
            group.doAfterNext((io.reactivex.rxjava3.functions.Consumer<BaseTool>) map.get(group.getKey())::add).subscribe();
        } else {
            List<BaseTool> list = new ArrayList<>();
            map.put(group.getKey(), list);
            group.doAfterNext((io.reactivex.rxjava3.functions.Consumer<BaseTool>) list::add).subscribe();
        }
        return map;
    }

    /**
     * Undoes buildMouldTingDF, with the frame id passed in.
     */
    public static MouldTingDF exportMouldTingDF(ComponentEqualsPillar component, String mouldFrameId) {
        MouldTingDF df = new MouldTingDF();
        df.Id = component.getId();
        FrameHoleStyle shape = component.getShape();
        df.MFrameId = mouldFrameId;
        df.Count = shape.holeCount;
        df.UpDown = shape.defaultMode;
        df.DoubleWidth = shape.layoutMode;
        df.Color = shape.frameCode;
        df.GlassTypeId = shape.frameName;
        FixedRectShape rect = component.getShape().getShape();
        df.X = rect.getTopLeft().x;
        df.Y = rect.getTopLeft().y;
        df.Width = rect.getBottomRight().x - rect.getTopLeft().x;
        df.Height = rect.getBottomRight().y - rect.getTopLeft().y;
        return df;
    }

    public static boolean isNotTubeForAlign(BaseTool component) throws Throwable {
        return !(component instanceof RectTool);
    }

    /**
     * Membership is a substring test on the comma-joined id string.
     */
    public static boolean isInFirstIds(String ids, ChartElement element) throws Throwable {
        return ids.contains(element.getId());
    }

    /**
     * Emits each name's list in HashMap key order, not drawing order.
     */
    public static ObservableSource<List<BaseTool>> groupValues(HashMap<String, List<BaseTool>> map) throws Throwable {
        return Observable.fromIterable(map.keySet()).map(key -> map.get(key));
    }

    public static List<MouldFrame> exportMould(List<BaseTool> shapes, Mould mould) {
        // When any frame is a corner (mode 6), works on the clone() results instead and unfolds
        // each group of frames sharing an arcOffset, so the moves fall on the clones.
        if ((Boolean) Observable.fromIterable(shapes).ofType(ComponentBorder.class).any(border -> isCornerFrame(border)).blockingGet()) {
            shapes = (List) Observable.fromIterable(shapes).map(BaseTool::clone).toList().blockingGet();
            List<BaseTool> cloned = shapes;
            Observable.fromIterable(shapes).ofType(ComponentBorder.class).toMultimap(border -> getFrameBaseY(border)).toObservable().concatMap(map -> mouldGroupValues(map))
                    .doAfterNext(collection -> unfoldCornerGroup(cloned, collection)).subscribe();
        }
        List<BaseTool> components = shapes;
        // Walls, tubes, size labels and circles are dropped, and double sashes are expanded.
        // groupBy and scan build one map from name to parts, and lastElement takes it after every
        // group has filled. Each list becomes one MouldFrame; a list without a ComponentBorder
        // makes blockingFirst in toMouldFrame throw NoSuchElementException.
        return (List) Observable.fromIterable(shapes).filter(c -> isNotWallForMould(c)).filter(c -> isNotSquareTube(c)).filter(c -> isNotLabelForMould(c)).filter(c -> isNotMarkForMould(c))
                .flatMap(c -> expandDoubleSashForMould(components, c)).groupBy(BaseTool::getName)
                .scan(new HashMap<String, List<BaseTool>>(), (map, group) -> collectByFrame(map, group)).lastElement().toObservable().flatMap(map -> groupValues(map))
                .map(group -> toMouldFrame(mould, components, group)).toList().blockingGet();
    }

    /**
     * Turns convertTing's null, which it returns for crop-only or unhandled records, into an empty
     * stream so flatMap skips it.
     */
    public static ObservableSource mapTing(Matrix matrix, ComponentBorder window, FrameTing frameTing) throws Throwable {
        ComponentPillar pillar = convertTing(matrix, window, frameTing);
        if (pillar == null) {
            return Observable.empty();
        }
        return Observable.just(pillar);
    }

    /**
     * Elements on the first side of a double sash are pointed at part 1 of what createSashes
     * returned.
     */
    public static void assignToFirstPart(List<BaseTool> parts, ChartElement element) throws Throwable {
        element.setText(parts.get(1).getId());
    }

    /**
     * Looks up the arc pillar for this border before exporting it; the result is null for frames
     * not in mode 2 or without a series.
     */
    public static MouldFrame toMouldFrameFromBorder(Mould mould, List<BaseTool> shapes, ComponentBorder border) throws Throwable {
        return exportMouldFrame(border, mould.Id, findArcPillar(shapes, border));
    }

    public static void transformForAlign(Matrix matrix, BaseTool component) throws Throwable {
        component.getShape().getShape().transform(matrix);
    }

    public static String joinSecondIds(String first, String second) throws Throwable {
        return first + "," + second;
    }

    /**
     * Sets the same MouldId that exportMouldFrame already wrote from mould.Id.
     */
    public static void assignMouldId(Mould mould, MouldFrame frame) throws Throwable {
        frame.MouldId = mould.Id;
    }

    /**
     * Edge code 3 of the splicing rect against the frame bounds marks the splicings that
     * alignToBaseY lifts.
     */
    public static boolean isSplicingBelowAligned(Clickable frame, SplicingComponent splicing) throws Throwable {
        return GeometryUtil.getEdgeCode(splicing.getShape().getShape().getSelectionRect(), frame.getBounds()) == 3;
    }

    public static boolean isInSecondIds(String ids, ChartElement element) throws Throwable {
        return ids.contains(element.getId());
    }

    /**
     * Routes a group member into the matching list of the MouldFrame; types not listed add
     * nothing. Planks get shapes so computeInnerSize can find their bars.
     */
    public static void addToMouldFrame(MouldFrame frame, List<BaseTool> shapes, BaseTool component) throws Throwable {
        if (component instanceof ComponentPillar) {
            frame.MouldTings.add(exportMouldTing((ComponentPillar) component, frame.Id));
        } else if (component instanceof ComponentEqualsPillar) {
            frame.MouldTingDFs.add(exportMouldTingDF((ComponentEqualsPillar) component, frame.Id));
        } else if (component instanceof SplicingComponent) {
            frame.MouldSplicings.add(exportMouldSplicing((SplicingComponent) component));
        } else if (component instanceof ComponentSash) {
            frame.MouldSashs.add(exportMouldSash((ComponentSash) component, frame.Id));
        } else if (component instanceof ComponentPlank) {
            frame.MouldPlanks.add(exportMouldPlank((ComponentPlank) component, shapes));
        } else if (component instanceof ComponentGlass) {
            frame.MouldGlasss.add(exportMouldGlass((ComponentGlass) component, frame.Id));
        }
    }

    // Returns the inner width and height of a sash or plank, minus half of the surrounding bars.
    public static float[] computeInnerSize(BaseTool component, List<BaseTool> shapes) {
        // Without a frame below the part, or with a frame that has no series, the result is {0,
        // 0}.
        BaseTool parent = (BaseTool) WindowSashLayout.findFrameBelow(shapes, component);
        if (parent != null && ((FrameShape) parent.getShape()).series != null) {
            Series series = ((FrameShape) parent.getShape()).series;
            RectF bounds = component.getShape().getShape().getSelectionRect();
            float width = bounds.width();
            float height = bounds.height();
            // Horizontal pillars are tested against the part's selection rect: edge code 2 marks
            // one above and 4 one below. Only the first match on each side counts.
            List<ComponentPillar> horizontal = WindowSashLayout.getHorizontalLinesWithNotches(shapes, true, true);
            List<ComponentPillar> above = (List) Observable.fromIterable(horizontal).filter(pillar -> isTopPillar(bounds, pillar)).toList().blockingGet();
            List<ComponentPillar> below = (List) Observable.fromIterable(horizontal).filter(pillar -> isBottomPillar(bounds, pillar)).toList().blockingGet();
            float topBar;
            float topInset;
            // Inset per side: no pillar gives half of Param38; a pillar with the horizontal or
            // vertical flag gives the whole Param01; otherwise half the pillar's bar, which is
            // Param38 for a 假中柱, Param02A when middleBar is 1, and Param02 otherwise.
            if (above.size() == 0) {
                topBar = series.Param38;
                topInset = topBar / 2.0F;
            } else if (above.get(0).isHorizontalFlag() || above.get(0).isVerticalFlag()) {
                topInset = series.Param01;
            } else {
                topBar = ((TingPathBuilder) above.get(0).getShape()).fullType == CommonData.TingFullType.假中柱.value ? series.Param38
                        : ((TingPathBuilder) above.get(0).getShape()).middleBar == 1 ? series.Param02A : series.Param02;
                topInset = topBar / 2.0F;
            }
            // Example: height 800, no pillars and Param38 60 give 800 - 30 - 30 = 740; with a
            // plain pillar above and Param02 50, it is 800 - 25 - 30 = 745.
            float heightAfterTop = height - topInset;
            float bottomBar;
            float bottomInset;
            if (below.size() == 0) {
                bottomBar = series.Param38;
                bottomInset = bottomBar / 2.0F;
            } else if (below.get(0).isHorizontalFlag() || below.get(0).isVerticalFlag()) {
                bottomInset = series.Param01;
            } else {
                bottomBar = ((TingPathBuilder) below.get(0).getShape()).fullType == CommonData.TingFullType.假中柱.value ? series.Param38
                        : ((TingPathBuilder) below.get(0).getShape()).middleBar == 1 ? series.Param02A : series.Param02;
                bottomInset = bottomBar / 2.0F;
            }
            float innerHeight = heightAfterTop - bottomInset;
            // The same inset rules, applied to vertical pillars with edge code 1 for left and 3
            // for right, reduce the width.
            List<ComponentPillar> vertical = WindowSashLayout.getVerticalLinesWithNotches(shapes, true, true);
            List<ComponentPillar> leftSide = (List) Observable.fromIterable(vertical).filter(pillar -> isLeftPillar(bounds, pillar)).toList().blockingGet();
            List<ComponentPillar> rightSide = (List) Observable.fromIterable(vertical).filter(pillar -> isRightPillar(bounds, pillar)).toList().blockingGet();
            float leftBar;
            float leftInset;
            if (leftSide.size() == 0) {
                leftBar = series.Param38;
                leftInset = leftBar / 2.0F;
            } else if (leftSide.get(0).isHorizontalFlag() || leftSide.get(0).isVerticalFlag()) {
                leftInset = series.Param01;
            } else {
                leftBar = ((TingPathBuilder) leftSide.get(0).getShape()).fullType == CommonData.TingFullType.假中柱.value ? series.Param38
                        : ((TingPathBuilder) leftSide.get(0).getShape()).middleBar == 1 ? series.Param02A : series.Param02;
                leftInset = leftBar / 2.0F;
            }
            float widthAfterLeft = width - leftInset;
            float rightBar;
            float rightInset;
            if (rightSide.size() == 0) {
                rightBar = series.Param38;
                rightInset = rightBar / 2.0F;
            } else if (rightSide.get(0).isHorizontalFlag() || rightSide.get(0).isVerticalFlag()) {
                rightInset = series.Param01;
            } else {
                rightBar = ((TingPathBuilder) rightSide.get(0).getShape()).fullType == CommonData.TingFullType.假中柱.value ? series.Param38
                        : ((TingPathBuilder) rightSide.get(0).getShape()).middleBar == 1 ? series.Param02A : series.Param02;
                rightInset = rightBar / 2.0F;
            }
            // Order is {width, height}; every caller stores [0] as NeikouW and [1] as NeikouH.
            return new float[]{widthAfterLeft - rightInset, innerHeight};
        }
        return new float[2];
    }

    /**
     * Subtracts offset from both corner y values directly, without a matrix; alignToBaseY uses it
     * for splicings below the aligned frame.
     */
    public static void liftSplicing(float offset, SplicingComponent splicing) throws Throwable {
        AngledLineShape line = splicing.getShape().getShape();
        line.getTopLeft().y = line.getTopLeft().y - offset;
        line.getBottomRight().y = line.getBottomRight().y - offset;
    }

    /**
     * Elements on the second side of a double sash are pointed at part 2 of what createSashes
     * returned.
     */
    public static void assignToSecondPart(List<BaseTool> parts, ChartElement element) throws Throwable {
        element.setText(parts.get(2).getId());
    }

    /**
     * Together with isArcMouldTingForExport, picks the arc top ting (FrameType 1, Type 2) that arc
     * children link to.
     */
    public static boolean isBorderMouldTingForExport(MouldTing mouldTing) throws Throwable {
        return mouldTing.FrameType == 1;
    }

    public static PointF findTopLeft(List<BaseTool> shapes) {
        // Returns the top-left of the frame with the smallest x, through pickLeftmost; with no
        // frames it returns the starting PointF(0, 0).
        return (PointF) Observable.fromIterable(shapes).ofType(ComponentBorder.class).map(border -> getFrameTopLeft(border))
                .reduce(new PointF(), (first, second) -> pickLeftmost(first, second)).blockingGet();
    }

    /**
     * Moves a frame vertically so its top equals its base y, together with its same-name parts
     * other than frames, splicings and tubes; splicings below it (edge code 3) are lifted by the
     * same offset. Example: top 320 and base y 300 give offset 20, so everything moves by -20.
     */
    public static void alignToBaseY(List<BaseTool> shapes, Clickable frame) throws Throwable {
        if (frame.getBaseY() == frame.getBounds().top) {
            return;
        }
        float offset = frame.getBounds().top - frame.getBaseY();
        Matrix matrix = new Matrix();
        matrix.postTranslate(0.0F, -offset);
        frame.applyMatrix(matrix);
        Observable.fromIterable(shapes).filter(c -> belongsToAlignedFrame(frame, c)).filter(c -> isNotFrameForAlign(c)).filter(c -> isNotSplicingForAlign(c))
                .filter(c -> isNotTubeForAlign(c)).doAfterNext(c -> transformForAlign(matrix, c)).subscribe();
        Observable.fromIterable(shapes).ofType(SplicingComponent.class).filter(splicing -> isSplicingBelowAligned(frame, splicing))
                .doAfterNext(splicing -> liftSplicing(offset, splicing)).subscribe();
    }

    public static String joinSashIds(String first, String second) throws Throwable {
        return first + "," + second;
    }

    /**
     * Type 2 marks the arc top ting that exportFrame creates for mode 2 crops.
     */
    public static boolean isArcMouldTingForExport(MouldTing mouldTing) throws Throwable {
        return mouldTing.Type == 2;
    }

    public static RectF computeBounds(List<BaseTool> shapes) {
        // Union of the outer bounds of frames and walls, each passed through its shape's matrix
        // when there is one; it starts from a zero RectF, which unionBounds treats as unset.
        return (RectF) Observable.fromIterable(shapes).filter(c -> isFrameOrWall(c)).map(c -> getTransformedBounds(c))
                .reduce(new RectF(), (first, second) -> unionBounds(first, second)).blockingGet();
    }

    /**
     * Sorts clickables left to right so layoutCornerGroup shifts only the frames that come after a
     * corner.
     */
    public static int compareByLeftForAlign(Clickable first, Clickable second) {
        return Float.compare(first.getBounds().left, second.getBounds().left);
    }

    public static boolean isInSashIds(String ids, ChartElement element) throws Throwable {
        return ids.contains(element.getId());
    }

    /**
     * FrameType 2 marks the tings that linkMouldTingToTop points at the arc top ting.
     */
    public static boolean isArcChildMouldTingForExport(MouldTing mouldTing) throws Throwable {
        return mouldTing.FrameType == 2;
    }

    // Collects the chain of frames joined to the right of the given one, rightmost first.
    public static List<Clickable> collectChain(List<Clickable> frames, Clickable start) {
        // Takes only the first frame whose edge code from start is 3; the result is start followed
        // by that frame's own chain, so A joined to B joined to C gives [A, B, C].
        List<Clickable> next = (List) Observable.fromIterable(frames).filter(candidate -> isRightNeighbor(start, candidate)).take(1L).toList().blockingGet();
        if (next.size() == 0) {
            return (List) Observable.just(start).toList().blockingGet();
        }
        return (List) Observable.fromIterable(collectChain(frames, next.get(0))).startWith(Observable.just(start)).toList().blockingGet();
    }

    public static boolean isSplicingBelowShifted(Clickable frame, SplicingComponent splicing) throws Throwable {
        return GeometryUtil.getEdgeCode(splicing.getShape().getShape().getSelectionRect(), frame.getBounds()) == 3;
    }

    public static void assignToSash(BaseTool sash, ChartElement element) throws Throwable {
        element.setText(sash.getId());
    }

    /**
     * Every arc child points at the first arc top ting's Id.
     */
    public static void linkMouldTingToTop(List<MouldTing> topTings, MouldTing mouldTing) throws Throwable {
        mouldTing.FrameTingId = topTings.get(0).Id;
    }

    /**
     * Returns the input list itself when no clickable is a corner. Otherwise it clones every
     * component, sorts the clickable clones by left, splits them into chains of right-joined
     * frames, and runs adjustConnectedGroups on each chain against the cloned list.
     */
    public static List<BaseTool> unfoldCorners(List<BaseTool> shapes) {
        if (!(Boolean) Observable.fromIterable(shapes).ofType(Clickable.class).any(Clickable::isCorner).blockingGet()) {
            return shapes;
        }
        List<BaseTool> cloned = (List) Observable.fromIterable(shapes).map(BaseTool::clone).toList().blockingGet();
        List<Clickable> frames = (List) Observable.fromIterable(cloned).ofType(Clickable.class).toSortedList((first, second) -> compareByLeft(first, second)).blockingGet();
        List<List<Clickable>> chains = new ArrayList<>();
        // Each pass removes at least the chain's start, so the loop ends.
        while (frames.size() > 0) {
            List<Clickable> chain = collectChain(frames, frames.get(0));
            frames.removeAll(chain);
            chains.add(chain);
        }
        Observable.fromIterable(chains).doAfterNext(chain -> adjustConnectedGroups(cloned, chain)).subscribe();
        return cloned;
    }

    public static void transformSplicingForShift(Matrix matrix, SplicingComponent splicing) throws Throwable {
        splicing.getShape().getShape().transform(matrix);
    }

    /**
     * Flattens one component before frame grouping. A double sash becomes the parts createSashes
     * builds, with elements on its true side pointed at part 1 and those on its false side at part
     * 2. A single sash points its items at itself, a vertical 虚拟中柱 pillar is dropped, and anything
     * else passes through.
     */
    public static ObservableSource<BaseTool> expandForFrame(List<BaseTool> shapes, BaseTool component) throws Throwable {
        if (component instanceof DSashComponent) {
            DSashComponent doubleSash = (DSashComponent) component;
            List<BaseTool> parts = ((SashLayout) doubleSash.getShape()).createSashes(shapes, doubleSash.getName());
            // blockingGet returns its default when the sash list is empty; otherwise the ids are
            // comma-joined and tested with contains.
            String firstIds = (String) Observable.fromIterable(doubleSash.sashesFor(true)).map(ChartElement::getId)
                    .reduce((first, second) -> joinFirstIds(first, second)).blockingGet("");
            Observable.fromIterable(shapes).ofType(ChartElement.class).filter(element -> isInFirstIds(firstIds, element))
                    .doAfterNext(element -> assignToFirstPart(parts, element)).subscribe();
            String secondIds = (String) Observable.fromIterable(doubleSash.sashesFor(false)).map(ChartElement::getId)
                    .reduce((first, second) -> joinSecondIds(first, second)).blockingGet("");
            Observable.fromIterable(shapes).ofType(ChartElement.class).filter(element -> isInSecondIds(secondIds, element))
                    .doAfterNext(element -> assignToSecondPart(parts, element)).subscribe();
            return Observable.fromIterable(parts);
        }
        if (component instanceof ComponentSash) {
            String ids = (String) Observable.fromIterable(((ComponentSash) component).getItems()).map(ChartElement::getId)
                    .reduce((first, second) -> joinSashIds(first, second)).blockingGet("");
            Observable.fromIterable(shapes).ofType(ChartElement.class).filter(element -> isInSashIds(ids, element))
                    .doAfterNext(element -> assignToSash(component, element)).subscribe();
            return Observable.just(component);
        }
        if (component instanceof ComponentPillar) {
            ComponentPillar pillar = (ComponentPillar) component;
            // Only vertical (mode 1) virtual columns are dropped; horizontal ones of that type are
            // still exported.
            if (((TingPathBuilder) pillar.getShape()).frameType == CommonData.TingFrameType.虚拟中柱.value && pillar.getShape().getShape().getMode() == 1) {
                return Observable.empty();
            }
            return Observable.just(component);
        }
        return Observable.just(component);
    }

    /**
     * Builds the MouldFrame from the group's first ComponentBorder, then adds every group member;
     * afterwards every FrameType 2 ting points at the first FrameType 1, Type 2 ting, when there
     * is one.
     */
    public static MouldFrame toMouldFrame(Mould mould, List<BaseTool> shapes, List<BaseTool> group) throws Throwable {
        MouldFrame frame = (MouldFrame) Observable.fromIterable(group).ofType(ComponentBorder.class).map(border -> toMouldFrameFromBorder(mould, shapes, border))
                .doAfterNext(created -> assignMouldId(mould, created)).blockingFirst();
        Observable.fromIterable(group).doAfterNext(component -> addToMouldFrame(frame, shapes, component)).subscribe();
        List<MouldTing> topTings = (List) Observable.fromIterable(frame.MouldTings).filter(t -> isBorderMouldTingForExport(t)).filter(t -> isArcMouldTingForExport(t)).toList().blockingGet();
        if (topTings.size() > 0) {
            Observable.fromIterable(frame.MouldTings).filter(t -> isArcChildMouldTingForExport(t)).doAfterNext(t -> linkMouldTingToTop(topTings, t)).subscribe();
        }
        return frame;
    }

    public static boolean isTopPillar(RectF bounds, ComponentPillar pillar) throws Throwable {
        // Edge code 2 of the pillar line against the part's rect counts as a bar above the part in
        // computeInnerSize.
        return new LineSegment(pillar.getShape().getShape()).getEdgeCode(bounds) == 2;
    }

    public static boolean belongsToShiftedFrame(Clickable frame, BaseTool component) throws Throwable {
        return component.getName().equals(frame.getName());
    }

    public static ObservableSource<Collection<BaseTool>> frameGroupValues(Map<String, Collection<BaseTool>> map) throws Throwable {
        return Observable.fromIterable(map.values());
    }

    public static String mouldFloatToString(Float value) throws Throwable {
        return "" + value;
    }

    public static boolean isBottomPillar(RectF bounds, ComponentPillar pillar) throws Throwable {
        // Edge code 4 counts as a bar below the part.
        return new LineSegment(pillar.getShape().getShape()).getEdgeCode(bounds) == 4;
    }

    public static boolean isNotFrameForShift(BaseTool component) throws Throwable {
        return !(component instanceof ComponentBorder);
    }

    public static Frame toFrameFromBorder(List<BaseTool> shapes, ComponentBorder border) throws Throwable {
        return exportFrame(border, findArcPillar(shapes, border));
    }

    public static String joinMouldPlist(String first, String second) throws Throwable {
        return first + "," + second;
    }

    public static boolean isLeftPillar(RectF bounds, ComponentPillar pillar) throws Throwable {
        // Edge code 1 counts as a bar on the left.
        return new LineSegment(pillar.getShape().getShape()).getEdgeCode(bounds) == 1;
    }

    public static boolean isNotSplicingForShift(BaseTool component) throws Throwable {
        return !(component instanceof SplicingComponent);
    }

    public static boolean isFrame(BaseTool component) throws Throwable {
        return component instanceof ComponentBorder;
    }

    public static MouldTing toMouldTing(String mouldFrameId, ComponentPillar pillar) throws Throwable {
        return exportMouldTing(pillar, mouldFrameId);
    }

    public static boolean isRightPillar(RectF bounds, ComponentPillar pillar) throws Throwable {
        // Edge code 3 counts as a bar on the right.
        return new LineSegment(pillar.getShape().getShape()).getEdgeCode(bounds) == 3;
    }

    /**
     * Map function for a frame's divider list in toComponents.
     */
    public static ComponentEqualsPillar mapTingDF(Matrix matrix, ComponentBorder window, FrameTingDF df) throws Throwable {
        return buildTingDF(matrix, window, df);
    }

    public static ComponentBorder asFrame(BaseTool component) throws Throwable {
        return (ComponentBorder) component;
    }

    public static void assignMouldFrameId(MouldFrame frame, MouldTing mouldTing) throws Throwable {
        mouldTing.MFrameId = frame.Id;
    }

    public static PointF getFrameTopLeft(ComponentBorder border) throws Throwable {
        return border.getShape().getShape().getTopLeft();
    }

    public static boolean isNotTubeForShift(BaseTool component) throws Throwable {
        return !(component instanceof RectTool);
    }

    /**
     * Finds the frame whose selection top-left becomes a curved glass's top-left during export.
     */
    public static boolean isSameFrameAsGlass(ComponentGlass glass, ComponentBorder border) throws Throwable {
        return border.getName().equals(glass.getName());
    }

    /**
     * Looks up, in a list holding only this frame, the piece before the pillar (above for
     * vertical, left for horizontal) and the piece after it (below or right). Each one's vertical
     * flag is copied into the pillar's left-open or right-open flag; a side with nothing found
     * keeps its current value.
     */
    public static void linkAdjacentTings(ComponentPillar pillar, ComponentBorder window) {
        ComponentPillar startPillar;
        if (pillar.getShape().getShape().getMode() == 1) {
            startPillar = WindowSashLayout.findSashAboveFiltered(Arrays.asList(window), pillar, true, true);
        } else {
            startPillar = WindowSashLayout.findSashLeftFiltered(Arrays.asList(window), pillar, true, true);
        }
        if (startPillar != null) {
            pillar.getShape().setLeftOpen(startPillar.isVerticalFlag());
        }
        ComponentPillar endPillar;
        if (pillar.getShape().getShape().getMode() == 1) {
            endPillar = WindowSashLayout.findSashBelowFiltered(Arrays.asList(window), pillar, true, true);
        } else {
            endPillar = WindowSashLayout.findSashRightFiltered(Arrays.asList(window), pillar, true, true);
        }
        if (endPillar != null) {
            pillar.getShape().setRightOpen(endPillar.isVerticalFlag());
        }
    }

    /**
     * reduce step: an x of 0 counts as unset, so the first point replaces the empty start; after
     * that the smaller x wins and ties keep the current point. (0,0), (200,300), (150,80) ends at
     * (150,80).
     */
    public static PointF pickLeftmost(PointF current, PointF candidate) throws Throwable {
        float x = current.x;
        return x == 0.0F || x > candidate.x ? candidate : current;
    }

    public static void transformForShift(Matrix matrix, BaseTool component) throws Throwable {
        component.getShape().getShape().transform(matrix);
    }

    /**
     * Routes a group member into the matching list of the Frame; types not listed add nothing.
     * Sashes and planks get shapes so computeInnerSize can find their bars.
     */
    public static void addToFrame(Frame frame, List<BaseTool> shapes, BaseTool component) throws Throwable {
        if (component instanceof ComponentPillar) {
            frame.FrameTings.add(exportTing((ComponentPillar) component));
        } else if (component instanceof ComponentEqualsPillar) {
            frame.FrameTingDFs.add(exportTingDF((ComponentEqualsPillar) component));
        } else if (component instanceof SplicingComponent) {
            frame.FrameSplicings.add(exportSplicing((SplicingComponent) component));
        } else if (component instanceof ComponentSash) {
            frame.FrameSashs.add(exportSash((ComponentSash) component, shapes));
        } else if (component instanceof ComponentPlank) {
            frame.FramePlanks.add(exportPlank((ComponentPlank) component, shapes));
        } else if (component instanceof ComponentGlass) {
            ComponentGlass glass = (ComponentGlass) component;
            // A glass with a curve is exported from a clone whose top-left is set to the same-name
            // frame's selection top-left; with no such frame it is exported as it stands.
            if (glass.getShape().getCurve() != null) {
                ComponentGlass target = glass;
                List<ComponentBorder> frames = (List) Observable.fromIterable(shapes).filter(c -> isFrame(c)).map(c -> asFrame(c))
                        .filter(border -> isSameFrameAsGlass(target, border)).toList().blockingGet();
                if (frames.size() > 0) {
                    RectF bounds = frames.get(0).getShape().getShape().getSelectionRect();
                    glass = (ComponentGlass) glass.clone();
                    glass.getShape().getShape().setTopLeft(new PointF(bounds.left, bounds.top));
                }
            }
            frame.FrameGlasss.add(exportGlass(glass));
        }
    }

    /**
     * Builds components for every MouldFrame with one translation matrix, reports the leftmost
     * frame's top-left through origin, merges split sashes and attaches child elements. Walls,
     * tubes and corner layout are not handled here.
     */
    public static List<BaseTool> importMould(Mould mould, float offset, PointF origin) {
        float abs = Math.abs(offset);
        Matrix matrix = new Matrix();
        // Translation is (|offset| - 300, |offset| - 200): offset 500 or -500 both give (200,
        // 300).
        matrix.postTranslate(abs - 300.0F, abs - 200.0F);
        List<BaseTool> shapes = (List) Observable.fromIterable(mould.MouldFrames).flatMap(frame -> toMouldComponents(matrix, mould, frame)).toList().blockingGet();
        PointF topLeft = findTopLeft(shapes);
        origin.x = topLeft.x;
        origin.y = topLeft.y;
        // The groups are collected into a list first, so buildDoubleSashForMould changes shapes
        // only after the iteration over it has finished.
        Observable.fromIterable(Observable.fromIterable(shapes).ofType(ComponentPillar.class).filter(pillar -> isMiddleColumnForMould(pillar))
                        .filter(pillar -> isVerticalPillarForMould(pillar))
                        .flatMap(pillar -> (ObservableSource<List<BaseTool>>) findSplitSashesForMould(shapes, pillar)).toList().blockingGet())
                .doAfterNext(group -> buildDoubleSashForMould(shapes, group)).subscribe();
        // attachElementForMould only reads shapes, so iterating shapes inside this loop over
        // shapes is allowed.
        Observable.fromIterable(shapes).ofType(ChartElement.class).filter(element -> hasOwnerForMould(element)).doAfterNext(element -> attachElementForMould(shapes, element)).subscribe();
        return shapes;
    }

    public static boolean isFrameOrWall(BaseTool component) throws Throwable {
        return component instanceof ComponentBorder || component instanceof PathTool;
    }

    /**
     * Moves the splicings below the frame first, then its same-name parts except frames, splicings
     * and tubes, and the frame itself last through applyMatrix.
     */
    public static void shiftFrameParts(List<BaseTool> shapes, Matrix matrix, Clickable frame) throws Throwable {
        Observable.fromIterable(shapes).ofType(SplicingComponent.class).filter(splicing -> isSplicingBelowShifted(frame, splicing))
                .doAfterNext(splicing -> transformSplicingForShift(matrix, splicing)).subscribe();
        Observable.fromIterable(shapes).filter(c -> belongsToShiftedFrame(frame, c)).filter(c -> isNotFrameForShift(c)).filter(c -> isNotSplicingForShift(c))
                .filter(c -> isNotTubeForShift(c)).doAfterNext(c -> transformForShift(matrix, c)).subscribe();
        frame.applyMatrix(matrix);
    }

    public static boolean isBorderTingForExport(FrameTing frameTing) throws Throwable {
        return frameTing.FrameType == 1;
    }

    public static List<BaseTool> importWindow(Window window) {
        // Offset 500 gives the translation (200, 300); the origin point is discarded.
        return importWindowAt(window, 500.0F, new PointF());
    }

    public static RectF getTransformedBounds(BaseTool component) throws Throwable {
        RectF bounds = component.getShape().getShape().getOuterBounds();
        // A shape with its own matrix reports bounds after that matrix; without one the raw outer
        // bounds are used.
        return component.getShape().getMatrix() != null ? component.getShape().transformRect(component.getShape().getMatrix(), bounds) : bounds;
    }

    public static void layoutCornerGroup(List<BaseTool> shapes, Collection<Clickable> collection) throws Throwable {
        // doAfterNext aligns each frame to its base y while toSortedList collects them, so all
        // frames are aligned before any shift runs.
        List<Clickable> sorted = (List) Observable.fromIterable(collection).doAfterNext(frame -> alignToBaseY(shapes, frame))
                .toSortedList((first, second) -> compareByLeftForAlign(first, second)).blockingGet();
        Queue<Clickable> queue = new LinkedList<>(sorted);
        for (Clickable frame = queue.poll(); frame != null; frame = queue.poll()) {
            if (frame.isCorner()) {
                // Each corner frame shifts every later frame in the group right by 0.15 of its
                // width. With corners 1000 and 800 wide ahead of a third frame, that frame moves
                // by 150 + 120 = 270.
                float shift = frame.getBounds().width() * 0.14999998F;
                Matrix matrix = new Matrix();
                matrix.postTranslate(shift, 0.0F);
                Observable.fromIterable(queue).doAfterNext(next -> shiftFrameParts(shapes, matrix, next)).subscribe();
            }
        }
    }

    public static boolean isArcTingForExport(FrameTing frameTing) throws Throwable {
        return frameTing.Type == 2;
    }

    /**
     * Full window import: frames and their parts, split-sash merging, walls and tubes, owner
     * attachment and origin, then corner layout when any frame is a corner.
     */
    public static List<BaseTool> importWindowAt(Window window, float offset, PointF origin) {
        float abs = Math.abs(offset);
        Matrix matrix = new Matrix();
        matrix.postTranslate(abs - 300.0F, abs - 200.0F);
        // flatMap over synchronous per-frame sources keeps the frames in record order.
        List<BaseTool> shapes = (List) Observable.fromIterable(window.Frames).flatMap(frame -> toComponents(matrix, window, frame)).toList().blockingGet();
        // The groups are collected into a list first, so buildDoubleSash changes shapes only after
        // the iteration over it has finished.
        Observable.fromIterable(Observable.fromIterable(shapes).ofType(ComponentPillar.class).filter(pillar -> isMiddleColumn(pillar))
                        .filter(pillar -> isVerticalPillar(pillar))
                        .flatMap(pillar -> (ObservableSource<List<BaseTool>>) findSplitSashes(shapes, pillar)).toList().blockingGet())
                .doAfterNext(group -> buildDoubleSash(shapes, group)).subscribe();
        // Walls and tubes use the same matrix as the frames and join shapes after the double
        // sashes are built.
        shapes.addAll((List) Observable.fromIterable(window.FrameWalls).map(wall -> mapWall(matrix, wall)).toList().blockingGet());
        shapes.addAll((List) Observable.fromIterable(window.FrameSquareTubes).map(tube -> mapSquareTube(matrix, tube)).toList().blockingGet());
        Observable.fromIterable(shapes).ofType(ChartElement.class).filter(element -> hasOwner(element)).doAfterNext(element -> attachElement(shapes, element)).subscribe();
        // Origin is taken before the corner layout moves any frame.
        PointF topLeft = findTopLeft(shapes);
        origin.x = topLeft.x;
        origin.y = topLeft.y;
        if (!(Boolean) Observable.fromIterable(shapes).ofType(Clickable.class).any(Clickable::isCorner).blockingGet()) {
            return shapes;
        }
        // Only ComponentBorder clickables are grouped by base y, and each group is laid out on its
        // own.
        Observable.fromIterable(shapes).ofType(Clickable.class).filter(c -> c instanceof ComponentBorder).toMultimap(Clickable::getBaseY).toObservable().concatMap(map -> groupValuesForLayout(map))
                .doAfterNext(collection -> layoutCornerGroup(shapes, collection)).subscribe();
        return shapes;
    }

    /**
     * reduce step that grows total in place: an edge of 0 counts as unset and is taken from
     * bounds, and right and bottom also take equal values. Empty total with (10, 20, 110, 220)
     * becomes that rect; then (5, 30, 90, 260) gives (5, 20, 110, 260).
     */
    public static RectF unionBounds(RectF total, RectF bounds) throws Throwable {
        float left = total.left;
        if (left == 0.0F || bounds.left < left) {
            total.left = bounds.left;
        }
        float top = total.top;
        if (top == 0.0F || bounds.top < top) {
            total.top = bounds.top;
        }
        float right = total.right;
        if (right == 0.0F || bounds.right >= right) {
            total.right = bounds.right;
        }
        float bottom = total.bottom;
        if (bottom == 0.0F || bounds.bottom >= bottom) {
            total.bottom = bounds.bottom;
        }
        return total;
    }

    public static boolean isArcChildMouldTingForImport(MouldTing mouldTing) throws Throwable {
        return mouldTing.FrameType == 2;
    }

    /**
     * FrameType 2 tings are linked to the arc top ting in toFrame.
     */
    public static boolean isArcChildTingForExport(FrameTing frameTing) throws Throwable {
        return frameTing.FrameType == 2;
    }

    /**
     * Builds the frame from a Frame record, with the record id as both name and unique id, so
     * every part built from it takes the same name. Corner direction, series and Que points are
     * restored before the saved bottom-right is taken and restoreState runs.
     */
    public static ComponentBorder buildFrame(Matrix matrix, Frame frame) {
        ComponentBorder window = new ComponentBorder();
        window.setName(frame.Id);
        window.setUniqueId(frame.Id);
        window.setState(2);
        FrameShape shape = window.getShape();
        shape.holeType = frame.HoleType;
        shape.borderCnt = frame.BorderCnt;
        // arcOffset keeps RLeftY as a transformed y; exportFrame writes it back as RLeftY.
        shape.arcOffset = shape.transformPoint(matrix, new PointF(0.0F, frame.RLeftY)).y;
        shape.seriesId = frame.SeriesId;
        shape.imgPath = frame.ImgPath;
        shape.colorId = frame.ColorId;
        shape.borderTop = frame.BorderTop;
        shape.borderRight = frame.BorderRight;
        shape.borderBottom = frame.BorderBottom;
        shape.borderLeft = frame.BorderLeft;
        shape.wallThickness = frame.WallThickness;
        shape.baotaoDouble = frame.BaotaoDouble;
        shape.sourceId = frame.Id;
        // A nonzero CornerDirection restores mode 6, which isCornerFrame and exportFrame test.
        if (frame.CornerDirection != 0) {
            shape.getShape().setPrevMode(6);
            shape.getShape().setCornerDirection(frame.CornerDirection);
        }
        Series series = frame.Series;
        if (series != null) {
            shape.series = series;
        }
        RotatableCropShape rectShape = shape.getShape();
        rectShape.setTopLeft(shape.transformPoint(matrix, new PointF(frame.X, frame.Y)));
        rectShape.setBottomRight(shape.transformPoint(matrix, new PointF(frame.X + frame.Width, frame.Y + frame.Height)));
        // A Que corner counts as present when its X is nonzero; each present corner is transformed
        // and sets mode 5.
        if (frame.QuePointTopLeftX != 0.0F) {
            rectShape.setQueTopLeft(shape.transformPoint(matrix, new PointF(frame.QuePointTopLeftX, frame.QuePointTopLeftY)));
            rectShape.setPrevMode(5);
        }
        if (frame.QuePointTopRightX != 0.0F) {
            rectShape.setQueTopRight(shape.transformPoint(matrix, new PointF(frame.QuePointTopRightX, frame.QuePointTopRightY)));
            rectShape.setPrevMode(5);
        }
        if (frame.QuePointBottomRightX != 0.0F) {
            rectShape.setQueBottomRight(shape.transformPoint(matrix, new PointF(frame.QuePointBottomRightX, frame.QuePointBottomRightY)));
            rectShape.setPrevMode(5);
        }
        if (frame.QuePointBottomLeftX != 0.0F) {
            rectShape.setQueBottomLeft(shape.transformPoint(matrix, new PointF(frame.QuePointBottomLeftX, frame.QuePointBottomLeftY)));
            rectShape.setPrevMode(5);
        }
        // The saved bottom-right is taken only after every corner is set, and restoreState comes
        // last.
        rectShape.setSavedBottomRight(rectShape.getBottomRight());
        rectShape.restoreState();
        return window;
    }

    public static boolean isRightNeighbor(Clickable frame, Clickable candidate) throws Throwable {
        // Edge code 3 of the frame's bounds against the candidate's marks the candidate as the
        // next frame in a chain.
        return GeometryUtil.getEdgeCode(frame.getBounds(), candidate.getBounds()) == 3;
    }

    public static boolean isSlantedMouldTing(MouldTing mouldTing) throws Throwable {
        return mouldTing.Y1 != mouldTing.Y2;
    }

    public static void linkFrameTingToTop(List<FrameTing> topTings, FrameTing frameTing) throws Throwable {
        // Every arc child points at the first arc top ting's Id.
        frameTing.FrameTingId = topTings.get(0).Id;
    }

    /**
     * Mould counterpart of buildFrame. Each call gives the frame a fresh random UUID as name and
     * unique id, so importing the same mould twice gives distinct frames, and every part built
     * from it takes that name. No series is set.
     */
    public static ComponentBorder buildFrameItem(Matrix matrix, MouldFrame mouldFrame) {
        ComponentBorder window = new ComponentBorder();
        window.setName(UUID.randomUUID().toString());
        window.setUniqueId(window.getName());
        window.setState(2);
        FrameShape shape = window.getShape();
        shape.holeType = mouldFrame.HoleType;
        shape.borderCnt = mouldFrame.BorderCnt;
        float rLeftY;
        // An RLeftY of 0 falls back to the frame's Y, so RLeftY 0 with Y 50 uses 50.
        shape.arcOffset = shape.transformPoint(matrix, new PointF(0.0F, (rLeftY = mouldFrame.RLeftY) == 0.0F ? mouldFrame.Y : rLeftY)).y;
        shape.mouldId = mouldFrame.MouldId;
        shape.seriesId = mouldFrame.SeriesId;
        shape.imgPath = mouldFrame.ImgPath;
        shape.colorId = mouldFrame.ColorId;
        shape.borderTop = mouldFrame.BorderTop;
        shape.borderRight = mouldFrame.BorderRight;
        shape.borderBottom = mouldFrame.BorderBottom;
        shape.borderLeft = mouldFrame.BorderLeft;
        shape.wallThickness = mouldFrame.WallThickness;
        shape.baotaoDouble = mouldFrame.BaotaoDouble;
        if (mouldFrame.CornerDirection != 0) {
            shape.getShape().setPrevMode(6);
            shape.getShape().setCornerDirection(mouldFrame.CornerDirection);
        }
        RotatableCropShape rectShape = shape.getShape();
        rectShape.setTopLeft(shape.transformPoint(matrix, new PointF(mouldFrame.X, mouldFrame.Y)));
        rectShape.setBottomRight(shape.transformPoint(matrix, new PointF(mouldFrame.X + mouldFrame.Width, mouldFrame.Y + mouldFrame.Height)));
        if (mouldFrame.QuePointTopLeftX != 0.0F) {
            rectShape.setQueTopLeft(shape.transformPoint(matrix, new PointF(mouldFrame.QuePointTopLeftX, mouldFrame.QuePointTopLeftY)));
            rectShape.setPrevMode(5);
        }
        if (mouldFrame.QuePointTopRightX != 0.0F) {
            rectShape.setQueTopRight(shape.transformPoint(matrix, new PointF(mouldFrame.QuePointTopRightX, mouldFrame.QuePointTopRightY)));
            rectShape.setPrevMode(5);
        }
        if (mouldFrame.QuePointBottomRightX != 0.0F) {
            rectShape.setQueBottomRight(shape.transformPoint(matrix, new PointF(mouldFrame.QuePointBottomRightX, mouldFrame.QuePointBottomRightY)));
            rectShape.setPrevMode(5);
        }
        if (mouldFrame.QuePointBottomLeftX != 0.0F) {
            rectShape.setQueBottomLeft(shape.transformPoint(matrix, new PointF(mouldFrame.QuePointBottomLeftX, mouldFrame.QuePointBottomLeftY)));
            rectShape.setPrevMode(5);
        }
        rectShape.setSavedBottomRight(rectShape.getBottomRight());
        rectShape.restoreState();
        return window;
    }

    public static int compareByLeft(Clickable first, Clickable second) {
        return Float.compare(first.getBounds().left, second.getBounds().left);
    }

    public static ObservableSource mapMouldTing(Matrix matrix, ComponentBorder window, MouldTing mouldTing) throws Throwable {
        // Turns convertMouldTing's null, which it returns for crop-only or unhandled records, into
        // an empty stream.
        ComponentPillar pillar = convertMouldTing(matrix, window, mouldTing);
        if (pillar == null) {
            return Observable.empty();
        }
        return Observable.just(pillar);
    }

    /**
     * Same steps as toMouldFrame for a Frame: the collection's first ComponentBorder (none makes
     * blockingFirst throw NoSuchElementException), then every member, then arc children linked to
     * the first arc top ting.
     */
    public static Frame toFrame(List<BaseTool> shapes, Collection<BaseTool> collection) throws Throwable {
        Frame frame = (Frame) Observable.fromIterable(collection).ofType(ComponentBorder.class).map(border -> toFrameFromBorder(shapes, border)).blockingFirst();
        Observable.fromIterable(collection).doAfterNext(component -> addToFrame(frame, shapes, component)).subscribe();
        List<FrameTing> topTings = (List) Observable.fromIterable(frame.FrameTings).filter(t -> isBorderTingForExport(t)).filter(t -> isArcTingForExport(t)).toList().blockingGet();
        if (topTings.size() > 0) {
            Observable.fromIterable(frame.FrameTings).filter(t -> isArcChildTingForExport(t)).doAfterNext(t -> linkFrameTingToTop(topTings, t)).subscribe();
        }
        return frame;
    }

    /**
     * Builds a divider group whose rect corners come through the frame shape's transformPoint;
     * left and right flags are always true, while top and bottom are true within 0.1 of the frame
     * crop.
     */
    public static ComponentEqualsPillar buildTingDF(Matrix matrix, ComponentBorder window, FrameTingDF df) {
        BaseShape frameShape = window.getShape();
        ComponentEqualsPillar tingDF = new ComponentEqualsPillar();
        tingDF.setName(window.getName());
        tingDF.setState(2);
        tingDF.setUniqueId(df.Id);
        FrameHoleStyle shape = tingDF.getShape();
        shape.holeCount = df.Count;
        shape.defaultMode = df.UpDown;
        shape.layoutMode = df.DoubleWidth;
        shape.frameCode = df.Color;
        shape.frameName = df.GlassTypeId;
        FixedRectShape rect = tingDF.getShape().getShape();
        rect.setTopLeft(window.getShape().transformPoint(matrix, new PointF(df.X, df.Y)));
        rect.setBottomRight(window.getShape().transformPoint(matrix, new PointF(df.X + df.Width, df.Y + df.Height)));
        double top = Math.abs(rect.getTopLeft().y - ((RotatableCropShape) frameShape.getShape()).getTopLeft().y);
        tingDF.setFlags(true, top < 0.1, true, Math.abs(rect.getBottomRight().y - ((RotatableCropShape) frameShape.getShape()).getBottomRight().y) < 0.1);
        return tingDF;
    }

    public static void transformFrame(Matrix matrix, Clickable frame) throws Throwable {
        frame.applyMatrix(matrix);
    }

    public static ComponentEqualsPillar mapMouldTingDF(Matrix matrix, ComponentBorder window, MouldTingDF df) throws Throwable {
        return buildMouldTingDF(matrix, window, df);
    }

    /**
     * The name is S followed by sashIndex × 10 + index, so the 2nd sash's 3rd glass is S23.
     */
    public static FrameGlass createSlidingSashGlass(int sashIndex, FrameSash sash, Integer index) throws Throwable {
        FrameGlass glass = new FrameGlass();
        glass.Name = "S" + (sashIndex * 10 + index.intValue());
        glass.Color = sash.Color;
        glass.GlassTypeId = sash.GlassTypeId;
        glass.FrameSashId = sash.Id;
        return glass;
    }

    /**
     * Mould copy of buildTingDF with no unique id, and with exact equality for the top and bottom
     * flags.
     */
    public static ComponentEqualsPillar buildMouldTingDF(Matrix matrix, ComponentBorder window, MouldTingDF df) {
        BaseShape frameShape = window.getShape();
        ComponentEqualsPillar tingDF = new ComponentEqualsPillar();
        tingDF.setName(window.getName());
        tingDF.setState(2);
        FrameHoleStyle shape = tingDF.getShape();
        shape.holeCount = df.Count;
        shape.defaultMode = df.UpDown;
        shape.layoutMode = df.DoubleWidth;
        shape.frameCode = df.Color;
        shape.frameName = df.GlassTypeId;
        FixedRectShape rect = tingDF.getShape().getShape();
        rect.setTopLeft(window.getShape().transformPoint(matrix, new PointF(df.X, df.Y)));
        rect.setBottomRight(window.getShape().transformPoint(matrix, new PointF(df.X + df.Width, df.Y + df.Height)));
        float top = rect.getTopLeft().y;
        float frameTop = ((RotatableCropShape) frameShape.getShape()).getTopLeft().y;
        tingDF.setFlags(true, top == frameTop, true, rect.getBottomRight().y == ((RotatableCropShape) frameShape.getShape()).getBottomRight().y);
        return tingDF;
    }

    public static boolean isSameMFrame(Clickable parent, BaseTool child) throws Throwable {
        // Name equality ties a part to the frame being moved in transformConnected.
        return child.getName().equals(parent.getName());
    }

    public static ComponentSash mapMouldSash(Matrix matrix, ComponentBorder window, MouldSash mouldSash) throws Throwable {
        return buildMouldSash(matrix, window, mouldSash);
    }

    /**
     * One glass per non-sliding sash, named S plus its 1-based position: S1, S2 and so on.
     */
    public static FrameGlass createSashGlass(FrameSash sash, Integer index) throws Throwable {
        FrameGlass glass = new FrameGlass();
        glass.Name = "S" + index;
        glass.Color = sash.Color;
        glass.GlassTypeId = sash.GlassTypeId;
        glass.FrameSashId = sash.Id;
        return glass;
    }

    /**
     * Copies every FrameGlass field onto the glass shape and sets its rect from the two
     * transformed corners; exportGlass undoes this.
     */
    public static ComponentGlass buildGlass(Matrix matrix, ComponentBorder window, FrameGlass frameGlass, String glassColor, String glassType) {
        ComponentGlass glass = new ComponentGlass();
        glass.setName(window.getName());
        glass.setLabel(frameGlass.Name);
        glass.setUniqueId(frameGlass.Id);
        AngleMarker shape = glass.getShape();
        shape.titleText = window.getName();
        shape.hintText = frameGlass.Name;
        shape.mode = frameGlass.BorderCnt;
        shape.startText = frameGlass.XList;
        shape.endText = frameGlass.YList;
        shape.vertexText = frameGlass.P;
        shape.fontFamily = frameGlass.Plist;
        shape.defaultText = frameGlass.Color;
        shape.fontName = frameGlass.ColorCode;
        shape.defaultEndText = frameGlass.GlassTypeId;
        shape.suffixText = frameGlass.FrameSashId;
        shape.topLeftX = frameGlass.QuePointTopLeftX;
        shape.topLeftY = frameGlass.QuePointTopLeftY;
        shape.topRightX = frameGlass.QuePointTopRightX;
        shape.topRightY = frameGlass.QuePointTopRightY;
        shape.bottomLeftX = frameGlass.QuePointBottomLeftX;
        shape.bottomLeftY = frameGlass.QuePointBottomLeftY;
        shape.bottomRightX = frameGlass.QuePointBottomRightX;
        shape.bottomRightY = frameGlass.QuePointBottomRightY;
        shape.shrinkBounds = frameGlass.HasConerSer == 1;
        QuadShape rect = shape.getShape();
        rect.setTopLeft(shape.transformPoint(matrix, new PointF(frameGlass.X, frameGlass.Y)));
        rect.setBottomRight(shape.transformPoint(matrix, new PointF(frameGlass.X + frameGlass.Width, frameGlass.Y + frameGlass.Height)));
        return glass;
    }

    public static boolean isNotFrameNode(BaseTool component) throws Throwable {
        return !(component instanceof ComponentBorder);
    }

    public static SplicingComponent mapMouldSplicing(Matrix matrix, ComponentBorder window, MouldSplicing mouldSplicing) throws Throwable {
        return buildMouldSplicing(matrix, window, mouldSplicing);
    }

    public static ObservableSource<FrameGlass> buildSashGlasses(List<FrameSash> shapes, Series series, FrameSash frameSash) throws Throwable {
        // indexOf compares with equals, so this is the first equal sash's 1-based position, and a
        // sash not in the list gives 0.
        int sashIndex = shapes.indexOf(frameSash) + 1;
        int windowClass = series.WindowClass;
        // Series whose WindowClass is neither 推拉窗 nor 推拉门 get one glass; those two get SashCount
        // glasses, so a SashCount of 0 gives none.
        if (windowClass != CommonData.WindowClass.推拉窗.value && windowClass != CommonData.WindowClass.推拉门.value) {
            return Observable.just(sashIndex).map(index -> createSashGlass(frameSash, index));
        }
        return Observable.range(1, frameSash.SashCount).map(index -> createSlidingSashGlass(sashIndex, frameSash, index));
    }

    /**
     * Mould copy of buildGlass without a unique id.
     */
    public static ComponentGlass buildMouldGlass(Matrix matrix, ComponentBorder window, MouldGlass mouldGlass, String glassColor, String glassType) {
        ComponentGlass glass = new ComponentGlass();
        glass.setName(window.getName());
        glass.setLabel(mouldGlass.Name);
        AngleMarker shape = glass.getShape();
        shape.titleText = window.getName();
        shape.hintText = mouldGlass.Name;
        shape.mode = mouldGlass.BorderCnt;
        shape.startText = mouldGlass.XList;
        shape.endText = mouldGlass.YList;
        shape.vertexText = mouldGlass.P;
        shape.fontFamily = mouldGlass.Plist;
        shape.defaultText = mouldGlass.Color;
        shape.fontName = mouldGlass.ColorCode;
        shape.defaultEndText = mouldGlass.GlassTypeId;
        shape.suffixText = mouldGlass.FrameSashId;
        shape.topLeftX = mouldGlass.QuePointTopLeftX;
        shape.topLeftY = mouldGlass.QuePointTopLeftY;
        shape.topRightX = mouldGlass.QuePointTopRightX;
        shape.topRightY = mouldGlass.QuePointTopRightY;
        shape.bottomLeftX = mouldGlass.QuePointBottomLeftX;
        shape.bottomLeftY = mouldGlass.QuePointBottomLeftY;
        shape.bottomRightX = mouldGlass.QuePointBottomRightX;
        shape.bottomRightY = mouldGlass.QuePointBottomRightY;
        shape.shrinkBounds = mouldGlass.HasConerSer == 1;
        QuadShape rect = shape.getShape();
        rect.setTopLeft(shape.transformPoint(matrix, new PointF(mouldGlass.X, mouldGlass.Y)));
        rect.setBottomRight(shape.transformPoint(matrix, new PointF(mouldGlass.X + mouldGlass.Width, mouldGlass.Y + mouldGlass.Height)));
        return glass;
    }

    /**
     * The same-name horizontal pillar under an arc frame's arc: its top lies half a Param02 below
     * the frame top, where a new arc bar is placed. Null for other frames or when there is none.
     */
    public static ComponentPillar findArcPillar(List<BaseTool> shapes, ComponentBorder border) {
        FrameShape shape = border.getShape();
        if (shape.getShape().getMode() != 2 || shape.series == null) return null;
        // Example: frame top 300 and Param02 60 give y 330, so a same-name horizontal pillar whose
        // rect top is 329.95 matches.
        float y = shape.getShape().getSelectionRect().top + shape.series.Param02 / 2.0F;
        for (BaseTool tool : shapes) {
            if (tool instanceof ComponentPillar && tool.getName().equals(border.getName())
                    && ((ComponentPillar) tool).getShape().getShape().getMode() == 2
                    && Math.abs(tool.getRect().top - y) < 0.1F) {
                return (ComponentPillar) tool;
            }
        }
        return null;
    }
}
