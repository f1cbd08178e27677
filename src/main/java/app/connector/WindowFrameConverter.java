package app.connector;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.veldator.design.base.data.CommonData$SashOpenStyle;
import com.veldator.design.base.data.CommonData$TingFrameType;
import com.veldator.design.base.data.CommonData$TingFullType;
import com.veldator.design.base.data.CommonData$TingSpecialType;
import com.veldator.design.base.data.CommonData$WindowClass;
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
import ui.component.ComponentTingDF;
import ui.component.DSashComponent;
import ui.component.PathTool;
import ui.component.RectTool;
import ui.component.SplicingComponent;

import app.frame.AngleLabelShape;
import app.frame.BaseShape;
import app.frame.DoorShape;
import app.frame.DoubleSashShape;
import app.frame.FrameShape;
import app.frame.GlassShape;
import app.frame.PlankShape;
import app.frame.SquareTubeShape;
import app.frame.TingDFShape;
import app.frame.TingPathBuilder;

import app.crop.AngledLineShape;
import app.crop.GlassRectShape;
import app.crop.PlankRectShape;
import app.crop.QuadShape;
import app.crop.RotatableCropShape;
import app.crop.SimpleRectShape;
import app.crop.TingDFRectShape;
import app.crop.TubeRectShape;
import app.crop.TwoPointShape;

import ui.layout.Clickable;
import ui.element.ChartElement;

import zb.l_2;
import zb.o;

public class WindowFrameConverter {

    public static boolean isNotSplicing(BaseTool component) throws Throwable {
        return !(component instanceof SplicingComponent);
    }

    public static ComponentSash convertSash(Matrix matrix, ComponentBorder window, FrameSash frameSash) throws Throwable {
        return buildSash(matrix, window, frameSash);
    }

    /**
     * Name must not be null.
     */
    public static boolean isGlassG(FrameGlass glass) throws Throwable {
        return glass.Name.startsWith("G");
    }

    /**
     * Turns one FrameTing into a pillar, or applies it to the frame outline. FrameType 1 with Type
     * 1 sets the sloped edge, and Type 2 sets the arc top; both return null. FrameType 0,
     * FrameType 5 and level FrameType 2 tings (Y1 == Y2) become a ComponentPillar. Every other
     * combination also returns null, so callers must expect null.
     */
    public static ComponentPillar convertTing(Matrix matrix, ComponentBorder frame, FrameTing frameTing) {
        FrameShape shape = (FrameShape) frame.getShape();
        if (frameTing.FrameType == 1 && frameTing.Type == 1) {
            PointF p1 = shape.transformPoint(matrix, new PointF(0.0F, frameTing.Y2));
            // A frame with zero height takes the ting's Y2 as its saved top-left y and keeps its
            // previous mode. Any other height gets it as the saved bottom y together with mode 3
            // or 4.
            if (frame.getBounds().height() == 0.0F) {
                frame.getShape().getShape().getSavedTopLeft().y = p1.y;
                frame.getShape().getShape().restoreState();
            } else {
                frame.getShape().getShape().setSavedBottomY(p1.y);
                // X1 > X2 restores mode 3, any other order mode 4. This mirrors how exportFrame
                // and exportMouldFrame write the edge ting, so the two sides must stay in step.
                frame.getShape().getShape().setPrevMode(frameTing.X1 > frameTing.X2 ? 3 : 4);
                frame.getShape().getShape().restoreState();
            }
        } else if (frameTing.FrameType == 1 && frameTing.Type == 2) {
            // For an arc top the rise travels in P, not in a coordinate. Only its transformed y is
            // kept as the saved top.
            PointF p1 = shape.transformPoint(matrix, new PointF(0.0F, frameTing.P));
            frame.getShape().getShape().setSavedTopY(p1.y);
            frame.getShape().getShape().setPrevMode(2);
            frame.getShape().getShape().restoreState();
        } else if (frameTing.FrameType == 0 ||
                (frameTing.FrameType == 2 && frameTing.Y1 == frameTing.Y2) ||
                (frameTing.FrameType == 5)) {
            ComponentPillar child = new ComponentPillar();
            child.setUniqueId(frameTing.Id);
            child.setName(frame.getName());
            child.setState(2);
            String shapeName = frameTing.MSashId; // 用来标识梃属于哪一个窗扇
            // An empty or empty-UUID MSashId means the pillar belongs to no sash. The text then
            // stays empty, and hasOwner skips it during attachment.
            child.setText(TextUtils.isEmpty(shapeName) || frameTing.getEmptyUuid().equals(shapeName) ? "" : shapeName);
            TingPathBuilder childShape = (TingPathBuilder) child.getShape();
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

            PointF child_p1 = childShape.transformPoint(matrix, new PointF(frameTing.X1, frameTing.Y1));
            PointF child_p2 = childShape.transformPoint(matrix, new PointF(frameTing.X2, frameTing.Y2));
            twoPoint.setDisplayStart(child_p1);
            twoPoint.setDisplayEnd(child_p2);
            twoPoint.restorePoints();

            // Equal x after the transform means vertical (mode 1). Any other pair, a slanted one
            // included, is treated as horizontal (mode 2).
            if (child_p1.x == child_p2.x) {
                twoPoint.setMode(1);
                // In edge mode the top of a vertical pillar lies on the sloped edge. Its start is
                // therefore compared with where its line meets the crop rect, not with the frame's
                // top-left.
                if (childCrop.isEdgeMode()) {
                    PointF p = GeometryUtil.intersection(childCrop.createCropRect(), new LineSegment(child.getShape().getShape()));
                    float distance = p.y - child.getShape().getShape().getStartPoint().y;
                    // The 0.1 tolerance absorbs float error from the matrix. convertMouldTing
                    // compares with exact equality instead.
                    child.setEdgeFlags(Math.abs(distance) < 0.1, Math.abs(child_p2.y - shape.getShape().getBottomRight().y) < 0.1);
                } else {
                    // A mode 2 crop has an arc top. The second intersection of that arc with the
                    // pillar line is taken as the point the pillar's start should reach.
                    if (childCrop.getMode() == 2) {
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
                        // On a plain rectangle the ends are tested against the crop's top and
                        // bottom.
                        child.setEdgeFlags(Math.abs(child_p1.y - childCrop.getTopLeft().y) < 0.1, Math.abs(child_p2.y - childCrop.getBottomRight().y) < 0.1);
                    }
                }
            } else {
                twoPoint.setMode(2);
                // Horizontal pillars are only tested against the crop's left and right.
                child.setEdgeFlags(Math.abs(child_p1.x - childCrop.getTopLeft().x) < 0.1, Math.abs(child_p2.x - childCrop.getBottomRight().x) < 0.1);
            }

            // Linking reads the pillar's mode and points, so it has to run after both are set.
            linkAdjacentTings(child, frame);
            return child;
        }
        return null;
    }

    public static boolean isNotSquareTube(BaseTool component) throws Throwable {
        return !(component instanceof RectTool);
    }

    public static ComponentPlank convertMouldPlank(Matrix matrix, ComponentBorder window, MouldPlank mouldPlank) throws Throwable {
        return buildPlankItem(matrix, window, mouldPlank);
    }

    public static FrameGlass createTingGlass(FrameTingDF tingDF, Integer i) throws Throwable {
        FrameGlass g = new FrameGlass();
        g.Name = "G" + i;
        g.Color = tingDF.Color;
        g.GlassTypeId = tingDF.GlassTypeId;
        g.FrameTingDFId = tingDF.Id;
        return g;
    }

    /**
     * Mould counterpart of convertTing. FrameType 1 Type 1 always sets the bottom edge, with no
     * zero-height case. The pillar gets no unique id. End tests use exact equality and have no
     * edge-mode or arc handling.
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
                // Exact == here: a pillar end that differs from the frame edge only by rounding is
                // not flagged as touching it.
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

    public static void applyMatrix(Matrix matrix, BaseTool component) throws Throwable {
        component.getShape().getShape().transform(matrix);
    }

    public static ComponentGlass convertMouldGlass(Matrix matrix, ComponentBorder window, Mould mould, MouldGlass mouldGlass) throws Throwable {
        return buildMouldGlass(matrix, window, mouldGlass, mould.GlassColor, mould.GlassTypeId);
    }

    /**
     * Numbering for the new divider glasses starts from one past the number of G-named glasses
     * already in frame.FrameGlasss. That list is read before addGlasses appends the divider
     * glasses.
     */
    public static o createDfGlasses(Frame frame, FrameTingDF tingDF) throws Throwable {
        int count = ((Long) l_2.U(frame.FrameGlasss)
                .M(g -> isGlassG(g))
                .w()
                .c()).intValue();

        return l_2.r0(count + 1, tingDF.Count)
                .k0(i -> createTingGlass(tingDF, i));
    }

    public static ComponentPlank convertPlank(Matrix matrix, ComponentBorder window, FramePlank framePlank) {
        ComponentPlank child = new ComponentPlank();
        child.setName(window.getName());
        child.setUniqueId(framePlank.Id);
        child.setState(2);
        String plankName = framePlank.SashId;
        // An empty or empty-UUID SashId means no sash. exportPlank writes the empty UUID back when
        // the text is empty.
        child.setText(TextUtils.isEmpty(plankName) || framePlank.getEmptyUuid().equals(plankName) ? "" : plankName);
        BaseShape childShape = (PlankShape) child.getShape();
        PlankRectShape childRect = (PlankRectShape) childShape.getShape();
        childRect.applyRect(new RectF(framePlank.X, framePlank.Y, framePlank.X + framePlank.Width, framePlank.Y + framePlank.Height));
        childRect.transform(matrix);
        // Each side flag is set when that side lies within 0.1 of the same side of the frame crop.
        // The frame's crop must already be placed.
        childShape.setLeft(Math.abs(childRect.getTopLeft().x - window.getShape().getShape().getTopLeft().x) < 0.1);
        childShape.setTop(Math.abs(childRect.getTopLeft().y - window.getShape().getShape().getTopLeft().y) < 0.1);
        childShape.setRight(Math.abs(childRect.getBottomRight().x - window.getShape().getShape().getBottomRight().x) < 0.1);
        childShape.setBottom(Math.abs(childRect.getBottomRight().y - window.getShape().getShape().getBottomRight().y) < 0.1);

        return child;
    }

    /**
     * Only frames carry their parts along: components named like the frame, excluding frames,
     * splicings and square tubes, get the same matrix.
     */
    public static void transformConnected(List<BaseTool> connectors, Matrix matrix, Clickable current) throws Throwable {
        if (!(current instanceof ComponentBorder)) {
            return;
        }

        l_2.U(connectors)
                .M(c -> isSameMFrame(current, c))
                .M(c -> isNotFrameNode(c))
                .M(c -> isNotSplicing(c))
                .M(c -> isNotSquareTube(c))
                .D(c -> applyMatrix(matrix, c))
                .G0();
    }

    /**
     * Mould counterpart of toComponents. The frame gets a fresh id, slanted arc-child tings are
     * counted and removed the same way, and tings keep their source order.
     */
    public static o toMouldComponents(Matrix matrix, Mould mould, MouldFrame mouldFrame) throws Throwable {
        ComponentBorder window = buildFrameItem(matrix, mouldFrame);
        List<MouldTing> primary = (List) l_2.U(mouldFrame.MouldTings)
                .M(t -> isArcChildMouldTingForImport(t))
                .M(t -> isSlantedMouldTing(t))
                .N0()
                .c();
        if (primary.size() == 1) {
            ((FrameShape) window.getShape()).styleIndex2 = CommonData$TingSpecialType.上弧一梃.value;
        } else if (primary.size() == 3) {
            ((FrameShape) window.getShape()).styleIndex2 = CommonData$TingSpecialType.三岔梃.value;
        }
        // mouldFrame.MouldTings is changed in place, so the Mould passed to importMould loses
        // these tings.
        mouldFrame.MouldTings.removeAll(primary);
        l_2 tings = l_2.U(mouldFrame.MouldTings).O(t -> mapMouldTing(matrix, window, t));
        l_2 tingDFs = l_2.U(mouldFrame.MouldTingDFs).k0(df -> mapMouldTingDF(matrix, window, df));
        l_2 sashes = l_2.U(mouldFrame.MouldSashs).k0(sash -> mapMouldSash(matrix, window, sash));
        l_2 splicings = l_2.U(mouldFrame.MouldSplicings).k0(splicing -> mapMouldSplicing(matrix, window, splicing));
        l_2 planks = l_2.U(mouldFrame.MouldPlanks).k0(plank -> convertMouldPlank(matrix, window, plank));
        l_2 glasses = l_2.U(mouldFrame.MouldGlasss).k0(glass -> convertMouldGlass(matrix, window, mould, glass));
        return l_2.b0(window).C0(tings).C0(tingDFs).C0(sashes).C0(splicings).C0(planks).C0(glasses);
    }

    /**
     * Appends generated glasses to FrameGlasss: the sash glasses first, then those for the ting
     * dividers. Glasses already in the list are kept.
     */
    public static Frame addGlasses(Series series, Frame frame) throws Throwable {
        List<FrameSash> sashes = frame.FrameSashs;
        List<FrameGlass> sashGlasses = (List) l_2.U(sashes)
                .O(s -> buildSashGlasses(sashes, series, s))
                .N0()
                .c();
        frame.FrameGlasss.addAll(sashGlasses);
        List<FrameGlass> dfGlasses = (List) l_2.U(frame.FrameTingDFs)
                .O(df -> createDfGlasses(frame, df))
                .N0()
                .c();
        frame.FrameGlasss.addAll(dfGlasses);
        return frame;
    }

    public static ComponentPlank buildPlankItem(Matrix matrix, ComponentBorder window, MouldPlank mouldPlank) {
        ComponentPlank child = new ComponentPlank();
        child.setName(window.getName());
        child.setUniqueId(mouldPlank.Id);
        child.setState(2);
        String plankName = mouldPlank.SashId;
        child.setText(TextUtils.isEmpty(plankName) || mouldPlank.getEmptyUuid().equals(plankName) ? "" : plankName);
        BaseShape childShape = (PlankShape) child.getShape();
        PlankRectShape childRect = (PlankRectShape) childShape.getShape();
        childRect.applyRect(new RectF(mouldPlank.X, mouldPlank.Y, mouldPlank.X + mouldPlank.Width, mouldPlank.Y + mouldPlank.Height));
        childRect.transform(matrix);
        childShape.setLeft(Math.abs(childRect.getTopLeft().x - window.getShape().getShape().getTopLeft().x) < 0.1);
        childShape.setTop(Math.abs(childRect.getTopLeft().y - window.getShape().getShape().getTopLeft().y) < 0.1);
        childShape.setRight(Math.abs(childRect.getBottomRight().x - window.getShape().getShape().getBottomRight().x) < 0.1);
        childShape.setBottom(Math.abs(childRect.getBottomRight().y - window.getShape().getShape().getBottomRight().y) < 0.1);
        return child;
    }

    /**
     * Any edge code other than 0 and 1 counts as adjacent.
     */
    public static boolean isAdjacentWall(Clickable mouldFrame, PathTool window) throws Throwable {
        int ec = GeometryUtil.getEdgeCode(mouldFrame.getBounds(), window.getShape().getShape().getOuterBounds());
        return ec == 2 || ec == 3 || ec == 4;
    }

    public static boolean isMiddleColumnForMould(ComponentPillar ting) throws Throwable {
        return ((TingPathBuilder) ting.getShape()).fullType == CommonData$TingFullType.假中柱.value;
    }

    public static boolean isMouldIdEmpty(RectTool component) throws Throwable {
        return TextUtils.isEmpty(component.getName());
    }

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
        // sashGap holds BarY after the matrix. Only the y is used, so BarY is treated as a
        // position on the frame's y axis.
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
        shape.sashBar = frameSash.BarH;
        SimpleRectShape rectShape = shape.getShape();
        rectShape.setTopLeft(shape.transformPoint(matrix, new PointF(frameSash.X, frameSash.Y)));
        rectShape.setBottomRight(shape.transformPoint(matrix, new PointF(frameSash.X + frameSash.Width, frameSash.Y + frameSash.Height)));
        sash.applyCanvasState();

        double left = Math.abs(rectShape.getTopLeft().x - window.getShape().getShape().getTopLeft().x);
        // The four side flags test the sash against the frame crop's sides with a 0.1 tolerance.
        sash.setFlags(left < 0.1,
                Math.abs(rectShape.getTopLeft().y - window.getShape().getShape().getTopLeft().y) < 0.1,
                Math.abs(rectShape.getBottomRight().x - window.getShape().getShape().getBottomRight().x) < 0.1,
                Math.abs(rectShape.getBottomRight().y - window.getShape().getShape().getBottomRight().y) < 0.1);
        return sash;
    }

    public static void applyMatrixToWall(Matrix matrix, PathTool wall) throws Throwable {
        wall.getShape().getShape().transform(matrix);
    }

    public static boolean isVerticalPillarForMould(ComponentPillar pillar) throws Throwable {
        return pillar.getShape().getShape().getMode() == 1;
    }

    /**
     * Any nonzero edge code counts as meeting the frame.
     */
    public static boolean intersectsArea(RectF edge, ComponentBorder window) throws Throwable {
        return GeometryUtil.getEdgeCode(edge, window.getShape().getShape().getSelectionRect()) != 0;
    }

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
        SimpleRectShape rectShape = shape.getShape();
        rectShape.setTopLeft(shape.transformPoint(matrix, new PointF(mouldSash.X, mouldSash.Y)));
        rectShape.setBottomRight(shape.transformPoint(matrix, new PointF(mouldSash.X + mouldSash.Width, mouldSash.Y + mouldSash.Height)));
        sash.applyCanvasState();

        float left = rectShape.getTopLeft().x;
        float frameLeft = window.getShape().getShape().getTopLeft().x;
        // Mould sashes compare sides exactly and copy no sashBar or unique id.
        sash.setFlags(left == frameLeft,
                rectShape.getTopLeft().y == window.getShape().getShape().getTopLeft().y,
                rectShape.getBottomRight().x == window.getShape().getShape().getBottomRight().x,
                rectShape.getBottomRight().y == window.getShape().getShape().getBottomRight().y);
        return sash;
    }

    /**
     * For each corner frame taken from the chain, the frames still queued after it and their named
     * parts are moved. Walls meeting the corner frame on edge code 2, 3 or 4 are moved as well.
     * The move is left by 0.15 of the corner frame's width and vertically by the 25° leg over the
     * other 0.85.
     */
    public static void adjustConnectedGroups(List<BaseTool> shapes, List<Clickable> mouldFrames) throws Throwable {
        Queue<Clickable> queue = new LinkedList<>(mouldFrames);
        for (Clickable mouldFrame = queue.poll(); mouldFrame != null; mouldFrame = queue.poll()) {
            if (mouldFrame.isCorner()) {
                // 向左移动
                float left = -mouldFrame.getBounds().width() * 0.14999998F;

                float rise = GeometryUtil.legLength(Math.toRadians(25.0), mouldFrame.getBounds().width() * 0.85F);

                // 计算上下移动距离
                if (mouldFrame.getCornerDirection() == 2 || mouldFrame.getCornerDirection() == 3) {
                    // Rise keeps its sign for other corner directions and is negated for
                    // directions 2 and 3.
                    rise = -rise;
                }

                // 计算移动矩阵
                Matrix matrix = new Matrix();
                matrix.postTranslate(left, rise);

                Stream_apply:
                {
                    // Only frames still in the queue move. The corner frame itself and frames
                    // already taken stay where they are.
                    l_2.U(queue)
                            .I(e -> transformFrame(matrix, e))
                            // 平移相关联的构件
                            .D(e -> transformConnected(shapes, matrix, e))
                            .G0();
                }

                Clickable finalMouldFrame = mouldFrame;
                l_2.U(shapes)
                        .o0(PathTool.class)
                        .M(window -> isAdjacentWall(finalMouldFrame, window))
                        .D(window -> applyMatrixToWall(matrix, window))
                        .G0();
            }
        }
    }

    public static boolean isSashBesidePillarForMould(LineSegment line, ComponentSash sash) throws Throwable {
        return line.getEdgeCode(sash.getShape().getShape().getSelectionRect()) != 0;
    }

    public static int compareByOverlap(RectF edge, ComponentBorder border1, ComponentBorder border2) {
        return Integer.compare(GeometryUtil.getEdgeCode(edge, border1.getShape().getShape().getSelectionRect()),
                GeometryUtil.getEdgeCode(edge, border2.getShape().getShape().getSelectionRect()));
    }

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
        // Narrower than tall gives direction 1, otherwise 2, so a square splicing is direction 2.
        line.setDirection(frameSplicing.Width < frameSplicing.Height ? 1 : 2); // 垂直：水平
        line.setTopLeft(childShape.transformPoint(matrix, new PointF(frameSplicing.X, frameSplicing.Y)));
        if (line.getDirection() == 2) {
            childShape.angleValue = frameSplicing.Height;
            // The drawn thin side uses line.getOffset(). The stored size goes to angleValue so
            // that export can write it back.
            line.setBottomRight(childShape.transformPoint(matrix, new PointF(frameSplicing.X + frameSplicing.Width, frameSplicing.Y + line.getOffset())));
        } else {
            childShape.angleValue = frameSplicing.Width;
            line.setBottomRight(childShape.transformPoint(matrix, new PointF(frameSplicing.X + line.getOffset(), frameSplicing.Y + frameSplicing.Height)));
        }

        return child;
    }

    public static boolean isArcChildTingForImport(FrameTing frameTing) throws Throwable {
        return frameTing.FrameType == 2;
    }

    public static o findSplitSashesForMould(List<BaseTool> shapes, ComponentPillar t) throws Throwable {
        LineSegment twoPoint = new LineSegment(t.getShape().getShape());
        List<ComponentSash> sashes = (List) l_2.U(shapes)
                .o0(ComponentSash.class)
                .M(s -> isSashBesidePillarForMould(twoPoint, s))
                .N0()
                .c();
        if (sashes.size() == 2) {
            SimpleRectShape sash1 = sashes.get(0).getShape().getShape();
            SimpleRectShape sash2 = sashes.get(1).getShape().getShape();
            if (twoPoint.getEdgeCode(sash1.getSelectionRect()) != twoPoint.getEdgeCode(sash2.getSelectionRect())) {
                return l_2.b0((List<BaseTool>) l_2.<BaseTool>b0(t).F0(sashes).N0().c());
            }
        }
        return l_2.L();
    }

    /**
     * A tube takes the name of a frame whose area it meets, using the first frame in
     * compareByOverlap order. With no such frame it gets FrameSquareTube's empty UUID.
     */
    public static void assignTubeFrame(List<BaseTool> shapes, RectTool tube) throws Throwable {
        RectF bounds = tube.getShape().getShape().getSelectionRect();
        List<ComponentBorder> frames = (List) l_2.U(shapes)
                .o0(ComponentBorder.class)
                .M(border -> intersectsArea(bounds, border))
                .R0((border1, border2) -> compareByOverlap(bounds, border1, border2))
                .c();
        if (frames.size() > 0) {
            tube.setName(frames.get(0).getName());
        } else {
            tube.setName(new FrameSquareTube().getEmptyUuid());
        }
    }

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
        // Mould splicings span the full rectangle and set no angleValue. exportMouldSplicing
        // writes the full width and height back.
        line.setBottomRight(childShape.transformPoint(matrix, new PointF(mouldSplicing.X + mouldSplicing.Width, mouldSplicing.Y + mouldSplicing.Height)));
        return child;
    }

    public static boolean isSlantedTing(FrameTing frameTing) throws Throwable {
        return frameTing.Y1 != frameTing.Y2;
    }

    public static ComponentSash asSashForMould(BaseTool component) throws Throwable {
        return (ComponentSash) component;
    }

    public static int compareByWallOverlap(RectF edge, ComponentBorder border1, ComponentBorder border2) {
        return Integer.compare(GeometryUtil.getEdgeCode(edge, border1.getShape().getShape().getSelectionRect()),
                GeometryUtil.getEdgeCode(edge, border2.getShape().getShape().getSelectionRect()));
    }

    /**
     * The name comes from MyMFrameId, and rLeftY keeps only the transformed y. A nonzero
     * CornerDirection marks the tube as a corner before its points are set.
     */
    public static RectTool buildSquareTube(Matrix matrix, FrameSquareTube tube) {
        RectTool squareTube = new RectTool();
        squareTube.setName(tube.MyMFrameId);
        squareTube.setState(2);
        BaseShape shape = (SquareTubeShape) squareTube.getShape();
        ((SquareTubeShape) squareTube.getShape()).rLeftY = squareTube.getShape().transformPoint(matrix, new PointF(0.0F, tube.RLeftY)).y;
        shape.sourceId = tube.Id;
        if (tube.CornerDirection != 0) {
            ((TubeRectShape) shape.getShape()).setCorner(true);
            ((TubeRectShape) shape.getShape()).setCornerDirection(tube.CornerDirection);
        }
        TubeRectShape rect = (TubeRectShape) shape.getShape();
        rect.setTopLeft(squareTube.getShape().transformPoint(matrix, new PointF(tube.X, tube.Y)));
        rect.setBottomRight(squareTube.getShape().transformPoint(matrix, new PointF(tube.X + tube.Width, tube.Y + tube.Height)));
        rect.restoreState();
        return squareTube;
    }

    /**
     * Only 假中柱 pillars are tried as the middle of a double sash during import.
     */
    public static boolean isMiddleColumn(ComponentPillar ting) throws Throwable {
        return ((TingPathBuilder) ting.getShape()).fullType == CommonData$TingFullType.假中柱.value;
    }

    /**
     * Mould version of mergeSashWithBar, with the same edge codes and open-style rule but no
     * barState.
     */
    public static void mergeSashIntoDouble(LineSegment line, DSashComponent doubleSash, ComponentSash sash) throws Throwable {
        int code = line.getEdgeCode(sash.getShape().getShape().getSelectionRect());
        if (code == 1) {
            doubleSash.getShape().getShape().setBottomRight(sash.getShape().getShape().getBottomRight());
            doubleSash.getShape().setRight(sash.getShape().isRight());
        } else if (code == 3) {
            doubleSash.getShape().getShape().setTopLeft(sash.getShape().getShape().getTopLeft());
            doubleSash.getShape().setLeft(sash.getShape().isLeft());
            doubleSash.getShape().setTop(sash.getShape().isTop());
            doubleSash.getShape().setBottom(sash.getShape().isBottom());
            ((DoubleSashShape) doubleSash.getShape()).sashName = ((DoorShape) sash.getShape()).bottomLabel;
            if (((DoorShape) sash.getShape()).blankFlag == CommonData$SashOpenStyle.左内开扇.value) {
                ((DoubleSashShape) doubleSash.getShape()).openStyle = CommonData$SashOpenStyle.对开内开.value;
            } else {
                ((DoubleSashShape) doubleSash.getShape()).openStyle = CommonData$SashOpenStyle.对开外开.value;
            }
        }
    }

    /**
     * Same rule as assignTubeFrame, with FrameWall's empty UUID as the fallback.
     */
    public static void assignWallFrame(List<BaseTool> shapes, PathTool wall) throws Throwable {
        RectF bounds = wall.getShape().getShape().getSelectionRect();
        List<ComponentBorder> frames = (List) l_2.U(shapes)
                .o0(ComponentBorder.class)
                .M(border -> intersectsWallArea(bounds, border))
                .R0((border1, border2) -> compareByWallOverlap(bounds, border1, border2))
                .c();
        if (frames.size() > 0) {
            wall.setName(frames.get(0).getName());
        } else {
            wall.setName(new FrameWall().getEmptyUuid());
        }
    }

    public static PathTool buildWall(Matrix matrix, FrameWall wall) {
        PathTool pathTool = new PathTool();
        pathTool.setName(wall.MFrameId);
        pathTool.setState(2);
        QuadShape rect = pathTool.getShape().getShape();
        rect.setTopLeft(pathTool.getShape().transformPoint(matrix, new PointF(wall.X, wall.Y)));
        rect.setBottomRight(pathTool.getShape().transformPoint(matrix, new PointF(wall.X + wall.Width, wall.Y + wall.Height)));
        rect.restoreState();
        return pathTool;
    }

    public static boolean isVerticalPillar(ComponentPillar pillar) throws Throwable {
        return pillar.getShape().getShape().getMode() == 1;
    }

    /**
     * sashes must hold at least two entries.
     */
    public static boolean isChildOfSplitSashesForMould(List<BaseTool> sashes, ChartElement element) throws Throwable {
        return element.getText().equals(sashes.get(0).getId()) || element.getText().equals(sashes.get(1).getId());
    }

    public static boolean isWallFrameIdEmpty(PathTool wall) throws Throwable {
        return TextUtils.isEmpty(wall.getName());
    }

    /**
     * Writes one frame component back to a Frame. The outline kinds are exclusive: edge mode is
     * checked first, then the mode 2 arc top, then corner notches. Each of them forces BorderCnt
     * to 4.
     */
    public static Frame exportFrame(ComponentBorder border, ComponentPillar arcPillar) {
        Frame frame = new Frame();
        frame.MFrameId = border.getId();
        frame.Id = border.getId();
        FrameShape shape = border.getShape();
        frame.HoleType = shape.holeType;
        frame.BorderCnt = shape.borderCnt;
        frame.RLeftY = shape.rLeftY;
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
        // CornerDirection is written only in mode 6. On the way back, buildFrame turns any nonzero
        // CornerDirection into mode 6.
        if (crop.getMode() == 6) {
            frame.CornerDirection = crop.getCornerDirection();
        }
        // A sloped (edge-mode) frame is exported as a synthetic FrameType 1 / Type 1 ting that
        // runs from the frame top to the edge bottom. convertTing turns it back into crop state
        // instead of a pillar.
        if (shape.getShape().isEdgeMode()) {
            frame.BorderCnt = 4;
            FrameTing ting = new FrameTing();
            ting.FrameId = frame.Id;
            ting.FrameType = 1;
            ting.Type = 1;
            ting.Y1 = frame.Y;
            ting.Y2 = crop.getEdgeBottomY();
            // Mode 3 writes X1 on the right and X2 on the left. convertTing reads X1 > X2 back as
            // mode 3, so this orientation is what carries the mode through export and import.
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
            ting.P = crop.getTopOffset();
            ting.X1 = frame.X;
            ting.Y1 = frame.Y;
            ting.X2 = crop.getSelectionRect().right;
            ting.Y2 = crop.getSelectionRect().top;
            RotatableCropShape arcCrop = shape.getShape();
            Arc arc = new Arc(arcCrop.getTopLeft(), new PointF(arcCrop.getSelectionRect().right, arcCrop.getSelectionRect().top), arcCrop.getTopOffset());
            float[] angles = arc.getAngles(arcCrop.getTopLeft(), new PointF(arcCrop.getSelectionRect().right, arcCrop.getSelectionRect().top));
            Arc innerArc = arc.clone();
            // The inner arc is the outer arc shrunk by series.Param01. shape.series must be set on
            // an arc-top frame, or this line throws.
            innerArc.setRadius(arc.getRadius() - shape.series.Param01);
            // Plist holds ten values joined by commas: oval left, oval top, radius and both angles
            // of the outer arc, then the same five for the inner arc. The y found below is
            // appended as an eleventh value.
            ting.Plist = (String) l_2.h0(arc.getOvalRect().left, arc.getOvalRect().top, arc.getRadius(), angles[0], angles[1],
                    innerArc.getOvalRect().left, innerArc.getOvalRect().top, innerArc.getRadius(), angles[0], angles[1])
                    .k0(value -> floatToString(value)).s0((first, second) -> joinPlist(first, second)).c();
            // The arc itself is shrunk only after innerArc was cloned, so the intersection below
            // uses the inner radius. For example, radius 800 with Param01 60 gives 740.
            arc.setRadius(arc.getRadius() - shape.series.Param01);
            // The vertical line sits one Param01 inside the left edge of the selection rect.
            PointF[] points = arc.intersectLine(new LineSegment(arcCrop.getSelectionRect().left + shape.series.Param01));
            // With the arc centre above the rect top the first intersection is taken, otherwise
            // the second. intersectLine must return at least two points here.
            PointF point = arc.getCenter().y < arcCrop.getSelectionRect().top ? points[0] : points[1];
            ting.Plist = ting.Plist + "," + point.y;
            frame.FrameTings.add(ting);
            // Arc child pillars are exported only when the frame is not 上弧无梃 and an arc pillar was
            // found. The found pillar's frameType is set to 2 on the live component, not on a
            // copy.
            if (((FrameShape) border.getShape()).styleIndex2 != CommonData$TingSpecialType.上弧无梃.value && arcPillar != null) {
                ((TingPathBuilder) arcPillar.getShape()).frameType = 2;
                List<FrameTing> arcTings = (List) l_2.U(border.getArcPillars(arcPillar))
                        .k0(pillar -> exportTing(pillar))
                        .D(created -> assignFrameId(frame, created))
                        .N0()
                        .c();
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

    public static boolean isSashBesidePillar(LineSegment line, ComponentSash sash) throws Throwable {
        return line.getEdgeCode(sash.getShape().getShape().getSelectionRect()) != 0;
    }

    public static SplicingComponent mapSplicing(Matrix matrix, ComponentBorder window, FrameSplicing frameSplicing) throws Throwable {
        return buildSplicing(matrix, window, frameSplicing);
    }

    public static boolean intersectsWallArea(RectF edge, ComponentBorder window) throws Throwable {
        return GeometryUtil.getEdgeCode(edge, window.getShape().getShape().getSelectionRect()) != 0;
    }

    public static FrameGlass exportGlass(ComponentGlass component) {
        FrameGlass glass = new FrameGlass();
        glass.Id = component.getId();
        glass.Name = component.getLabel();
        GlassShape shape = component.getShape();
        glass.FrameId = shape.frameId;
        glass.BorderCnt = shape.borderCnt;
        glass.XList = shape.xList;
        glass.YList = shape.yList;
        glass.P = shape.p;
        glass.Plist = shape.pList;
        glass.Color = shape.color;
        glass.ColorCode = shape.colorCode;
        glass.GlassTypeId = shape.glassTypeId;
        glass.FrameSashId = shape.frameSashId;
        glass.QuePointTopLeftX = shape.queTopLeftX;
        glass.QuePointTopLeftY = shape.queTopLeftY;
        glass.QuePointTopRightX = shape.queTopRightX;
        glass.QuePointTopRightY = shape.queTopRightY;
        glass.QuePointBottomLeftX = shape.queBottomLeftX;
        glass.QuePointBottomLeftY = shape.queBottomLeftY;
        glass.QuePointBottomRightX = shape.queBottomRightX;
        glass.QuePointBottomRightY = shape.queBottomRightY;
        // Notched glasses are exported with BorderCnt 4, while exportMouldGlass keeps the shape's
        // own count.
        if (shape.isQueShape()) {
            glass.BorderCnt = 4;
        }
        glass.HasConerSer = shape.hasCornerSer;
        GlassRectShape rect = shape.getShape();
        glass.X = rect.getTopLeft().x;
        glass.Y = rect.getTopLeft().y;
        glass.Width = rect.getBottomRight().x - rect.getTopLeft().x;
        glass.Height = rect.getBottomRight().y - rect.getTopLeft().y;
        return glass;
    }

    /**
     * Returns a group only when exactly two sashes touch the pillar line and they lie on different
     * sides of it, meaning their edge codes differ. Otherwise the result is empty, so three
     * touching sashes give no group.
     */
    public static o findSplitSashes(List<BaseTool> shapes, ComponentPillar t) throws Throwable {
        LineSegment twoPoint = new LineSegment(t.getShape().getShape());
        List<ComponentSash> sashes = (List) l_2.U(shapes)
                .o0(ComponentSash.class)
                .M(s -> isSashBesidePillar(twoPoint, s))
                .N0()
                .c();
        if (sashes.size() == 2) {
            SimpleRectShape sash1 = sashes.get(0).getShape().getShape();
            SimpleRectShape sash2 = sashes.get(1).getShape().getShape();
            if (twoPoint.getEdgeCode(sash1.getSelectionRect()) != twoPoint.getEdgeCode(sash2.getSelectionRect())) {
                return l_2.b0((List<BaseTool>) l_2.<BaseTool>b0(t).F0(sashes).N0().c());
            }
        }
        return l_2.L();
    }

    public static void reparentForMould(DSashComponent doubleSash, ChartElement element) throws Throwable {
        element.setText(doubleSash.getId());
    }

    public static boolean isCornerFrame(ComponentBorder border) throws Throwable {
        return border.getShape().getShape().getMode() == 6;
    }

    public static FramePlank exportPlank(ComponentPlank component, List<BaseTool> shapes) {
        FramePlank plank = new FramePlank();
        plank.Id = component.getId();
        BaseShape shape = (PlankShape) component.getShape();
        plank.MFrameId = component.getName();
        // Empty text is written as the empty UUID, which convertPlank reads back as no sash.
        plank.SashId = TextUtils.isEmpty(component.getText()) ? plank.getEmptyUuid() : component.getText();
        PlankRectShape rect = (PlankRectShape) shape.getShape();
        // Plank geometry comes from the selection rect, while sashes and frames use their corner
        // points.
        plank.X = rect.getSelectionRect().left;
        plank.Y = rect.getSelectionRect().top;
        plank.Width = rect.getSelectionRect().width();
        plank.Height = rect.getSelectionRect().height();
        float[] inner = computeInnerSize(component, shapes);
        plank.NeikouH = inner[1];
        plank.NeikouW = inner[0];
        return plank;
    }

    public static ComponentSash asSash(BaseTool component) throws Throwable {
        return (ComponentSash) component;
    }

    /**
     * Unlike buildDoubleSash, the pillar is neither put back into shapes nor set as the middle
     * pillar, and ssDirection is not copied.
     */
    public static void buildDoubleSashForMould(List<BaseTool> shapes, List<BaseTool> group) throws Throwable {
        shapes.removeAll(group);
        BaseTool pillar = (ComponentPillar) group.get(2);
        group.remove(pillar);
        LineSegment line = new LineSegment(((TingPathBuilder) pillar.getShape()).getShape());
        DSashComponent doubleSash = new DSashComponent();
        doubleSash.setState(2);
        doubleSash.setName(group.get(0).getName());
        l_2.U(group).k0(component -> asSashForMould(component)).D(sash -> mergeSashIntoDouble(line, doubleSash, sash)).G0();
        DoorShape sashShape = (DoorShape) group.get(0).getShape();
        DoubleSashShape shape = doubleSash.getShape();
        shape.hasGauze = sashShape.hasSash;
        shape.hasMK = sashShape.frameCount;
        shape.diaojiao = sashShape.handleGap;
        shape.safeLan = sashShape.typeCode;
        shape.setWindowType(sashShape.leafCount != CommonData$WindowClass.平开窗.value ? 1 : 0);
        shape.color = sashShape.defaultTitle;
        shape.glassTypeId = sashShape.defaultSubtitle;
        shape.windowClass = sashShape.leafCount;
        shape.barY = sashShape.sashGap;
        shape.barDefault = sashShape.pivotCount;
        l_2.U(shapes).o0(ChartElement.class).M(element -> isChildOfSplitSashesForMould(group, element))
                .D(element -> reparentForMould(doubleSash, element)).G0();
        shapes.add(doubleSash);
    }

    public static Float getFrameBaseY(ComponentBorder border) throws Throwable {
        return ((FrameShape) border.getShape()).rLeftY;
    }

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
        sash.BarH = shape.sashBar;
        SimpleRectShape rect = shape.getShape();
        sash.X = rect.getTopLeft().x;
        sash.Y = rect.getTopLeft().y;
        sash.Width = rect.getBottomRight().x - rect.getTopLeft().x;
        sash.Height = rect.getBottomRight().y - rect.getTopLeft().y;
        // The NeikouW and NeikouH copied from the shape above are overwritten here by the computed
        // inner size.
        float[] inner = computeInnerSize(component, shapes);
        sash.NeikouH = inner[1];
        sash.NeikouW = inner[0];
        return sash;
    }

    /**
     * Edge code 1 means the pillar is on the sash's left edge, as isLeftPillar reads it. That sash
     * supplies the right side. Code 3 means the sash lies left of the pillar, and it supplies
     * top-left, the left, top and bottom flags, the name and the open style.
     */
    public static void mergeSashWithBar(LineSegment line, DSashComponent doubleSash, ComponentSash sash) throws Throwable {
        int code = line.getEdgeCode(sash.getShape().getShape().getSelectionRect());
        if (code == 1) {
            doubleSash.getShape().getShape().setBottomRight(sash.getShape().getShape().getBottomRight());
            doubleSash.getShape().setRight(sash.getShape().isRight());
            // sashBar 2 gives barState 2 from either side. -1 leaves barState as it is. Any other
            // value gives 0 from the right sash and 1 from the left, so the sash merged last
            // decides.
            if (((DoorShape) sash.getShape()).sashBar == 2) {
                ((DoubleSashShape) doubleSash.getShape()).barState = 2;
            } else if (((DoorShape) sash.getShape()).sashBar != -1) {
                ((DoubleSashShape) doubleSash.getShape()).barState = 0;
            }
        } else if (code == 3) {
            doubleSash.getShape().getShape().setTopLeft(sash.getShape().getShape().getTopLeft());
            doubleSash.getShape().setLeft(sash.getShape().isLeft());
            doubleSash.getShape().setTop(sash.getShape().isTop());
            doubleSash.getShape().setBottom(sash.getShape().isBottom());
            ((DoubleSashShape) doubleSash.getShape()).sashName = ((DoorShape) sash.getShape()).bottomLabel;
            // The left sash decides the pair's style: 左内开扇 maps to 对开内开, and anything else maps to
            // 对开外开.
            if (((DoorShape) sash.getShape()).blankFlag == CommonData$SashOpenStyle.左内开扇.value) {
                ((DoubleSashShape) doubleSash.getShape()).openStyle = CommonData$SashOpenStyle.对开内开.value;
            } else {
                ((DoubleSashShape) doubleSash.getShape()).openStyle = CommonData$SashOpenStyle.对开外开.value;
            }
            if (((DoorShape) sash.getShape()).sashBar == 2) {
                ((DoubleSashShape) doubleSash.getShape()).barState = 2;
            } else if (((DoorShape) sash.getShape()).sashBar != -1) {
                ((DoubleSashShape) doubleSash.getShape()).barState = 1;
            }
        }
    }

    public static boolean hasOwnerForMould(ChartElement element) throws Throwable {
        return !TextUtils.isEmpty(element.getText());
    }

    public static o<Collection<ComponentBorder>> mouldGroupValues(Map<Float, Collection<ComponentBorder>> map) throws Throwable {
        return l_2.U(map.values());
    }

    /**
     * A zero angle falls back to 90 for type 1 and to 135 for any other type. The zero stored on
     * the shape is not kept.
     */
    public static FrameSplicing exportSplicing(SplicingComponent component) {
        FrameSplicing splicing = new FrameSplicing();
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
        // Direction 2 keeps the thin side (Height) in angleValue, and direction 1 keeps Width
        // there. buildSplicing reads them back the same way.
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
     * sashes must hold at least two entries.
     */
    public static boolean isChildOfSplitSashes(List<BaseTool> sashes, ChartElement element) throws Throwable {
        return element.getText().equals(sashes.get(0).getId()) || element.getText().equals(sashes.get(1).getId());
    }

    public static boolean isOwnerForMould(String ownerId, BaseTool component) throws Throwable {
        return component.getId().equals(ownerId);
    }

    public static int compareFramesByLeft(ComponentBorder first, ComponentBorder second) {
        return Float.compare(first.getShape().getShape().getSelectionRect().left, second.getShape().getShape().getSelectionRect().left);
    }

    public static FrameSquareTube exportSquareTube(RectTool component) {
        FrameSquareTube tube = new FrameSquareTube();
        tube.MyMFrameId = component.getName();
        TubeRectShape rect = component.getShape().getShape();
        tube.X = rect.getTopLeft().x;
        tube.Y = rect.getTopLeft().y;
        tube.Width = rect.getBottomRight().x - rect.getTopLeft().x;
        tube.Height = rect.getBottomRight().y - rect.getTopLeft().y;
        // CornerDirection is written only for corner tubes, matching buildSquareTube's nonzero
        // test.
        if (rect.isCorner()) {
            tube.CornerDirection = rect.getCornerDirection();
        }
        tube.RLeftY = ((SquareTubeShape) component.getShape()).rLeftY;
        return tube;
    }

    public static void reparentToDoubleSash(DSashComponent doubleSash, ChartElement element) throws Throwable {
        element.setText(doubleSash.getId());
    }

    public static void attachToOwnerForMould(ChartElement element, BaseTool owner) throws Throwable {
        if (owner instanceof DSashComponent) {
            DSashComponent doubleSash = (DSashComponent) owner;
            if (element.getBounds().width() == 0.0F) {
                doubleSash.setMiddlePillar((ComponentPillar) element);
            } else {
                doubleSash.addChild(element, element.getBounds().left == doubleSash.getShape().getShape().getSelectionRect().left);
            }
        } else if (owner instanceof ComponentSash) {
            ((ComponentSash) owner).addChild(element, new PointF());
        }
    }

    public static boolean isSplicingBelowMouldFrame(ComponentBorder border, SplicingComponent splicing) throws Throwable {
        return GeometryUtil.getEdgeCode(splicing.getShape().getShape().getSelectionRect(), border.getShape().getShape().getSelectionRect()) == 3;
    }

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
        // Empty text falls back to the shape's own sashId.
        ting.MSashId = pillar.getText().isEmpty() ? ((TingPathBuilder) pillar.getShape()).sashId : pillar.getText();
        // A flagged horizontal pillar is exported as 门中横 with WindowClass 3. The shape's own
        // frameType is not changed.
        if (pillar.isFlagged() && pillar.getShape().getShape().getMode() == 2) {
            ting.FrameType = CommonData$TingFrameType.门中横.value;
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
     * group must be [sash, sash, pillar]. Its entries are removed from shapes, the pillar is put
     * back and set as the middle pillar, and the merged double sash is appended. Shared settings
     * come from the first sash. Elements whose text names either sash are re-pointed to the double
     * sash.
     */
    public static void buildDoubleSash(List<BaseTool> shapes, List<BaseTool> group) throws Throwable {
        shapes.removeAll(group);
        ComponentPillar pillar = (ComponentPillar) group.get(2);
        // From here on group holds only the two sashes, which mergeSashWithBar and
        // isChildOfSplitSashes read by index.
        group.remove(pillar);
        LineSegment line = new LineSegment(pillar.getShape().getShape());
        DSashComponent doubleSash = new DSashComponent();
        doubleSash.setState(2);
        doubleSash.setName(group.get(0).getName());
        shapes.add(pillar);
        doubleSash.setMiddlePillar(pillar);
        l_2.U(group).k0(component -> asSash(component)).D(sash -> mergeSashWithBar(line, doubleSash, sash)).G0();
        DoorShape sashShape = (DoorShape) group.get(0).getShape();
        DoubleSashShape shape = doubleSash.getShape();
        shape.hasGauze = sashShape.hasSash;
        shape.hasMK = sashShape.frameCount;
        shape.diaojiao = sashShape.handleGap;
        shape.safeLan = sashShape.typeCode;
        shape.setWindowType(sashShape.leafCount != CommonData$WindowClass.平开窗.value ? 1 : 0);
        shape.color = sashShape.defaultTitle;
        shape.glassTypeId = sashShape.defaultSubtitle;
        shape.windowClass = sashShape.leafCount;
        shape.barY = sashShape.sashGap;
        shape.barDefault = sashShape.pivotCount;
        shape.ssDirection = sashShape.slotCount;
        shapes.add(doubleSash);
        l_2.U(shapes).o0(ChartElement.class).M(element -> isChildOfSplitSashes(group, element))
                .D(element -> reparentToDoubleSash(doubleSash, element)).G0();
    }

    public static void attachElementForMould(List<BaseTool> shapes, ChartElement element) throws Throwable {
        String ownerId = element.getText();
        l_2.U(shapes).M(component -> isOwnerForMould(ownerId, component)).D(component -> attachToOwnerForMould(element, component)).G0();
    }

    public static void transformSplicingForMould(Matrix matrix, SplicingComponent splicing) throws Throwable {
        splicing.getShape().getShape().transform(matrix);
    }

    public static FrameTingDF exportTingDF(ComponentTingDF component) {
        FrameTingDF df = new FrameTingDF();
        df.Id = component.getId();
        TingDFShape shape = component.getShape();
        df.FrameId = component.getName();
        df.Count = shape.count;
        df.UpDown = shape.upDown;
        df.DoubleWidth = shape.doubleWidth;
        df.Color = shape.color;
        df.GlassTypeId = shape.glassTypeId;
        TingDFRectShape rect = component.getShape().getShape();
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

    public static boolean belongsToMouldFrame(ComponentBorder border, BaseTool component) throws Throwable {
        return component.getName().equals(border.getName());
    }

    public static FrameWall exportWall(PathTool component) {
        FrameWall wall = new FrameWall();
        wall.MFrameId = component.getName();
        QuadShape rect = component.getShape().getShape();
        wall.X = rect.getTopLeft().x;
        wall.Y = rect.getTopLeft().y;
        wall.Width = rect.getBottomRight().x - rect.getTopLeft().x;
        wall.Height = rect.getBottomRight().y - rect.getTopLeft().y;
        return wall;
    }

    /**
     * Orders tings by FrameType from high to low, for example 5, 2, 1, 0. This puts the FrameType
     * 1 tings that reshape the frame crop ahead of the FrameType 0 pillars whose edge flags read
     * that crop.
     */
    public static int compareByFrameTypeDesc(FrameTing first, FrameTing second) {
        return Integer.compare(second.FrameType, first.FrameType);
    }

    public static ComponentGlass mapGlass(Matrix matrix, ComponentBorder window, Window source, FrameGlass glass) throws Throwable {
        return buildGlass(matrix, window, glass, source.GlassColor, source.GlassTypeId);
    }

    public static boolean isNotFrameForMould(BaseTool component) throws Throwable {
        return !(component instanceof ComponentBorder);
    }

    /**
     * Returns three lists: frames with their parts and generated glasses, walls, and square tubes.
     * Walls are read from the caller's shapes, while frames and tubes come from the unfolded copy.
     * Walls, tubes, size labels and circles are kept out of the frame grouping.
     */
    public static List[] exportWindow(List<BaseTool> shapes, Series series) {
        List<BaseTool> unfolded = unfoldCorners(shapes);
        return new List[]{(List) l_2.U(unfolded).M(c -> isNotWallForFrame(c)).M(c -> isNotTubeForFrame(c))
                .M(c -> isNotLabelForFrame(c)).M(c -> isNotMarkForFrame(c))
                .O(c -> expandForFrame(unfolded, c)).P0(BaseTool::getName).f().O(map -> frameGroupValues(map))
                .k0(collection -> toFrame(unfolded, collection))
                .k0(frame -> addGlasses(series, frame)).N0().c(), exportWalls(shapes), exportSquareTubes(unfolded)};
    }

    public static RectTool mapSquareTube(Matrix matrix, FrameSquareTube tube) throws Throwable {
        return buildSquareTube(matrix, tube);
    }

    /**
     * Builds the frame component, then its tings, ting dividers, sashes, splicings, planks and
     * glasses. All of them are placed with the same matrix, so their edge tests compare like
     * coordinates.
     */
    public static o toComponents(Matrix matrix, Window source, Frame frame) throws Throwable {
        ComponentBorder window = buildFrame(matrix, frame);
        // Arc-child tings (FrameType 2) that are also slanted (Y1 != Y2) are set aside. One such
        // ting marks the frame 上弧一梃, three mark it 三岔梃, and any other count leaves styleIndex2
        // unchanged.
        List<FrameTing> primary = (List) l_2.U(frame.FrameTings)
                .M(t -> isArcChildTingForImport(t))
                .M(t -> isSlantedTing(t))
                .N0()
                .c();
        if (primary.size() == 1) {
            ((FrameShape) window.getShape()).styleIndex2 = CommonData$TingSpecialType.上弧一梃.value;
        } else if (primary.size() == 3) {
            ((FrameShape) window.getShape()).styleIndex2 = CommonData$TingSpecialType.三岔梃.value;
        }
        // This removal changes the caller's Frame. A second import of the same Frame no longer
        // sees these tings and leaves styleIndex2 unset.
        frame.FrameTings.removeAll(primary);
        l_2 tings = l_2.U(frame.FrameTings).B0((first, second) -> compareByFrameTypeDesc(first, second)).O(t -> mapTing(matrix, window, t));
        l_2 tingDFs = l_2.U(frame.FrameTingDFs).k0(df -> mapTingDF(matrix, window, df));
        l_2 sashes = l_2.U(frame.FrameSashs).k0(sash -> convertSash(matrix, window, sash));
        l_2 splicings = l_2.U(frame.FrameSplicings).k0(splicing -> mapSplicing(matrix, window, splicing));
        l_2 planks = l_2.U(frame.FramePlanks).k0(plank -> mapPlank(matrix, window, plank));
        l_2 glasses = l_2.U(frame.FrameGlasss).k0(glass -> mapGlass(matrix, window, source, glass));
        return l_2.b0(window).C0(tings).C0(tingDFs).C0(sashes).C0(splicings).C0(planks).C0(glasses);
    }

    public static boolean isNotSplicingForMould(BaseTool component) throws Throwable {
        return !(component instanceof SplicingComponent);
    }

    /**
     * Tubes without a name are first given one, so this changes names on the components passed in.
     */
    public static List<FrameSquareTube> exportSquareTubes(List<BaseTool> shapes) {
        l_2.U(shapes).o0(RectTool.class).M(tube -> isMouldIdEmpty(tube)).D(tube -> assignTubeFrame(shapes, tube)).G0();
        return (List) l_2.U(shapes).o0(RectTool.class).k0(tube -> exportSquareTube(tube)).N0().c();
    }

    /**
     * Text holds the owner's id; empty text means no owner.
     */
    public static boolean hasOwner(ChartElement element) throws Throwable {
        return !TextUtils.isEmpty(element.getText());
    }

    /**
     * Plain Float concatenation: 12.5 becomes "12.5" and 3 becomes "3.0".
     */
    public static String floatToString(Float value) throws Throwable {
        return "" + value;
    }

    public static void transformForMould(Matrix matrix, BaseTool component) throws Throwable {
        component.getShape().getShape().transform(matrix);
    }

    /**
     * Walls without a name are first given one, so this changes names on the components passed in.
     */
    public static List<FrameWall> exportWalls(List<BaseTool> shapes) {
        l_2.U(shapes).o0(PathTool.class).M(wall -> isWallFrameIdEmpty(wall)).D(wall -> assignWallFrame(shapes, wall)).G0();
        return (List) l_2.U(shapes).o0(PathTool.class).k0(wall -> exportWall(wall)).N0().c();
    }

    public static boolean isOwner(String ownerId, BaseTool component) throws Throwable {
        return component.getId().equals(ownerId);
    }

    public static String joinPlist(String first, String second) throws Throwable {
        return first + "," + second;
    }

    /**
     * Splicings with edge code 3 against the frame move first. Then the parts named like the frame
     * move, excluding frames and splicings, and finally the frame itself.
     */
    public static void unfoldMouldFrame(List<BaseTool> shapes, Matrix matrix, ComponentBorder border) throws Throwable {
        l_2.U(shapes).o0(SplicingComponent.class).M(splicing -> isSplicingBelowMouldFrame(border, splicing))
                .D(splicing -> transformSplicingForMould(matrix, splicing)).G0();
        l_2.U(shapes).M(c -> belongsToMouldFrame(border, c)).M(c -> isNotFrameForMould(c)).M(c -> isNotSplicingForMould(c))
                .D(c -> transformForMould(matrix, c)).G0();
        border.getShape().getShape().transform(matrix);
    }

    /**
     * MouldFrame twin of exportFrame, writing MouldTing and MFrameId instead of FrameTing and
     * FrameId. Any change to one export should be made to the other.
     */
    public static MouldFrame exportMouldFrame(ComponentBorder border, String mouldId, ComponentPillar arcPillar) {
        MouldFrame frame = new MouldFrame();
        frame.MouldId = mouldId;
        frame.Id = border.getId();
        FrameShape shape = border.getShape();
        frame.HoleType = shape.holeType;
        frame.BorderCnt = shape.borderCnt;
        frame.RLeftY = shape.rLeftY;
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
            // Same ten-value layout as exportFrame: outer oval left, top, radius and two angles,
            // then the inner five. The inner-arc y is appended as an eleventh value below.
            ting.Plist = (String) l_2.h0(arc.getOvalRect().left, arc.getOvalRect().top, arc.getRadius(), angles[0], angles[1],
                    innerArc.getOvalRect().left, innerArc.getOvalRect().top, innerArc.getRadius(), angles[0], angles[1])
                    .k0(value -> mouldFloatToString(value)).s0((first, second) -> joinMouldPlist(first, second)).c();
            // The radius is shrunk after the clone, so the intersection below is taken on the
            // inner arc.
            arc.setRadius(arc.getRadius() - shape.series.Param01);
            PointF[] points = arc.intersectLine(new LineSegment(arcCrop.getSelectionRect().left + shape.series.Param01));
            PointF point = arc.getCenter().y < arcCrop.getSelectionRect().top ? points[0] : points[1];
            ting.Plist = ting.Plist + "," + point.y;
            frame.MouldTings.add(ting);
            // Same rule as exportFrame: the live arc pillar's frameType is set to 2 before its
            // siblings are exported.
            if (((FrameShape) border.getShape()).styleIndex2 != CommonData$TingSpecialType.上弧无梃.value && arcPillar != null) {
                ((TingPathBuilder) arcPillar.getShape()).frameType = 2;
                List<MouldTing> arcTings = (List) l_2.U(border.getArcPillars(arcPillar))
                        .k0(pillar -> toMouldTing(mouldId, pillar))
                        .D(created -> assignMouldFrameId(frame, created))
                        .N0()
                        .c();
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
     * A zero-width element owned by a double sash is taken as its middle pillar and must be a
     * ComponentPillar. Any other element joins the side whose left edge exactly equals the double
     * sash's left. Owners of other types are ignored.
     */
    public static void attachToOwner(ChartElement element, BaseTool owner) throws Throwable {
        if (owner instanceof DSashComponent) {
            DSashComponent doubleSash = (DSashComponent) owner;
            if (element.getBounds().width() == 0.0F) {
                doubleSash.setMiddlePillar((ComponentPillar) element);
            } else {
                doubleSash.addChild(element, element.getBounds().left == doubleSash.getShape().getShape().getSelectionRect().left);
            }
        } else if (owner instanceof ComponentSash) {
            ((ComponentSash) owner).addChild(element, new PointF());
        }
    }

    public static void assignFrameId(Frame frame, FrameTing ting) throws Throwable {
        ting.FrameId = frame.Id;
    }

    /**
     * Mould counterpart of adjustConnectedGroups. Frames are taken in left order, each mode 6
     * frame moves all later frames, and corner sides 2 and 3 flip the rise. Walls are not moved
     * here.
     */
    public static void unfoldCornerGroup(List<BaseTool> shapes, Collection<ComponentBorder> collection) throws Throwable {
        List<ComponentBorder> sorted = (List) l_2.U(collection).R0((first, second) -> compareFramesByLeft(first, second)).c();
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
                l_2.U(queue).D(border -> unfoldMouldFrame(shapes, matrix, border)).G0();
            }
        }
    }

    public static MouldGlass exportMouldGlass(ComponentGlass component, String mouldFrameId) {
        MouldGlass glass = new MouldGlass();
        glass.Name = component.getLabel();
        GlassShape shape = component.getShape();
        glass.MFrameId = mouldFrameId;
        glass.BorderCnt = shape.borderCnt;
        glass.XList = shape.xList;
        glass.YList = shape.yList;
        glass.P = shape.p;
        glass.Plist = shape.pList;
        glass.Color = shape.color;
        glass.ColorCode = shape.colorCode;
        glass.GlassTypeId = shape.glassTypeId;
        glass.FrameSashId = shape.frameSashId;
        glass.QuePointTopLeftX = shape.queTopLeftX;
        glass.QuePointTopLeftY = shape.queTopLeftY;
        glass.QuePointTopRightX = shape.queTopRightX;
        glass.QuePointTopRightY = shape.queTopRightY;
        glass.QuePointBottomLeftX = shape.queBottomLeftX;
        glass.QuePointBottomLeftY = shape.queBottomLeftY;
        glass.QuePointBottomRightX = shape.queBottomRightX;
        glass.QuePointBottomRightY = shape.queBottomRightY;
        glass.HasConerSer = shape.hasCornerSer;
        GlassRectShape rect = shape.getShape();
        glass.X = rect.getTopLeft().x;
        glass.Y = rect.getTopLeft().y;
        glass.Width = rect.getBottomRight().x - rect.getTopLeft().x;
        glass.Height = rect.getBottomRight().y - rect.getTopLeft().y;
        return glass;
    }

    /**
     * Every component whose id equals the element's text receives it, so duplicate ids would
     * attach the element more than once.
     */
    public static void attachElement(List<BaseTool> shapes, ChartElement element) throws Throwable {
        String ownerId = element.getText();
        l_2.U(shapes).M(component -> isOwner(ownerId, component)).D(component -> attachToOwner(element, component)).G0();
    }

    public static boolean isNotWallForFrame(BaseTool component) throws Throwable {
        return !(component instanceof PathTool);
    }

    public static boolean isNotWallForMould(BaseTool component) throws Throwable {
        return !(component instanceof PathTool);
    }

    public static MouldPlank exportMouldPlank(ComponentPlank component, List<BaseTool> shapes) {
        MouldPlank plank = new MouldPlank();
        plank.Id = component.getId();
        BaseShape shape = (PlankShape) component.getShape();
        plank.MFrameId = component.getName();
        plank.SashId = TextUtils.isEmpty(component.getText()) ? plank.getEmptyUuid() : component.getText();
        PlankRectShape rect = (PlankRectShape) shape.getShape();
        plank.X = rect.getSelectionRect().left;
        plank.Y = rect.getSelectionRect().top;
        plank.Width = rect.getSelectionRect().width();
        plank.Height = rect.getSelectionRect().height();
        float[] inner = computeInnerSize(component, shapes);
        plank.NeikouH = inner[1];
        plank.NeikouW = inner[0];
        return plank;
    }

    public static o<Collection<Clickable>> groupValuesForLayout(Map<Float, Collection<Clickable>> map) throws Throwable {
        return l_2.U(map.values());
    }

    public static boolean isNotTubeForFrame(BaseTool component) throws Throwable {
        return !(component instanceof RectTool);
    }

    public static boolean isNotLabelForMould(BaseTool component) throws Throwable {
        return !(component instanceof ComponentSize);
    }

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
        SimpleRectShape rect = shape.getShape();
        sash.X = rect.getTopLeft().x;
        sash.Y = rect.getTopLeft().y;
        sash.Width = rect.getBottomRight().x - rect.getTopLeft().x;
        sash.Height = rect.getBottomRight().y - rect.getTopLeft().y;
        return sash;
    }

    public static boolean belongsToAlignedFrame(Clickable frame, BaseTool component) throws Throwable {
        return component.getName().equals(frame.getName());
    }

    public static boolean isNotLabelForFrame(BaseTool component) throws Throwable {
        return !(component instanceof ComponentSize);
    }

    public static boolean isNotMarkForMould(BaseTool component) throws Throwable {
        return !(component instanceof ComponentCircle);
    }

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

    public static o<BaseTool> expandDoubleSashForMould(List<BaseTool> shapes, BaseTool component) throws Throwable {
        if (component instanceof DSashComponent) {
            BaseTool doubleSash = (DSashComponent) component;
            return l_2.U(((DoubleSashShape) doubleSash.getShape()).split(shapes, doubleSash.getName()));
        }
        return l_2.b0(component);
    }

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
        // Unlike exportTing, any flagged pillar becomes 门中横, whatever its mode, and empty text
        // becomes the empty UUID.
        if (pillar.isFlagged()) {
            ting.FrameType = CommonData$TingFrameType.门中横.value;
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

    public static String joinFirstIds(String first, String second) throws Throwable {
        return first + "," + second;
    }

    public static HashMap<String, List<BaseTool>> collectByFrame(HashMap<String, List<BaseTool>> map, ec.a_2<String, BaseTool> group) throws Throwable {
        if (map.containsKey(group.W0())) {
            group.D((bc.g_2<BaseTool>) map.get(group.W0())::add).G0();
        } else {
            List<BaseTool> list = new ArrayList<>();
            map.put(group.W0(), list);
            group.D((bc.g_2<BaseTool>) list::add).G0();
        }
        return map;
    }

    public static MouldTingDF exportMouldTingDF(ComponentTingDF component, String mouldFrameId) {
        MouldTingDF df = new MouldTingDF();
        df.Id = component.getId();
        TingDFShape shape = component.getShape();
        df.MFrameId = mouldFrameId;
        df.Count = shape.count;
        df.UpDown = shape.upDown;
        df.DoubleWidth = shape.doubleWidth;
        df.Color = shape.color;
        df.GlassTypeId = shape.glassTypeId;
        TingDFRectShape rect = component.getShape().getShape();
        df.X = rect.getTopLeft().x;
        df.Y = rect.getTopLeft().y;
        df.Width = rect.getBottomRight().x - rect.getTopLeft().x;
        df.Height = rect.getBottomRight().y - rect.getTopLeft().y;
        return df;
    }

    public static boolean isNotTubeForAlign(BaseTool component) throws Throwable {
        return !(component instanceof RectTool);
    }

    public static boolean isInFirstIds(String ids, ChartElement element) throws Throwable {
        return ids.contains(element.getId());
    }

    public static o<List<BaseTool>> groupValues(HashMap<String, List<BaseTool>> map) throws Throwable {
        return l_2.U(map.keySet()).k0(key -> map.get(key));
    }

    /**
     * Clones the shapes before unfolding corner frames so the canvas is not moved. Corner frames
     * are unfolded in groups that share a base y. Double sashes are split back into sashes, and
     * one MouldFrame is built per frame name.
     */
    public static List<MouldFrame> exportMould(List<BaseTool> shapes, Mould mould) {
        if ((Boolean) l_2.U(shapes).o0(ComponentBorder.class).b(border -> isCornerFrame(border)).c()) {
            shapes = (List) l_2.U(shapes).k0(BaseTool::clone).N0().c();
            List<BaseTool> cloned = shapes;
            l_2.U(shapes).o0(ComponentBorder.class).P0(border -> getFrameBaseY(border)).f().t(map -> mouldGroupValues(map))
                    .D(collection -> unfoldCornerGroup(cloned, collection)).G0();
        }
        List<BaseTool> components = shapes;
        return (List) l_2.U(shapes).M(c -> isNotWallForMould(c)).M(c -> isNotLabelForMould(c)).M(c -> isNotMarkForMould(c))
                .O(c -> expandDoubleSashForMould(components, c)).V(BaseTool::getName)
                .x0(new HashMap<String, List<BaseTool>>(), (map, group) -> collectByFrame(map, group)).j0().g().O(map -> groupValues(map))
                .k0(group -> toMouldFrame(mould, components, group)).N0().c();
    }

    public static o mapTing(Matrix matrix, ComponentBorder window, FrameTing frameTing) throws Throwable {
        ComponentPillar pillar = convertTing(matrix, window, frameTing);
        if (pillar == null) {
            return l_2.L();
        }
        return l_2.b0(pillar);
    }

    /**
     * parts must hold at least two entries; index 1 receives the first side's children.
     */
    public static void assignToFirstPart(List<BaseTool> parts, ChartElement element) throws Throwable {
        element.setText(parts.get(1).getId());
    }

    public static MouldFrame toMouldFrameFromBorder(Mould mould, List<BaseTool> shapes, ComponentBorder border) throws Throwable {
        return exportMouldFrame(border, mould.Id, ComponentFinder.findArcPillar(shapes, border));
    }

    public static void transformForAlign(Matrix matrix, BaseTool component) throws Throwable {
        component.getShape().getShape().transform(matrix);
    }

    public static String joinSecondIds(String first, String second) throws Throwable {
        return first + "," + second;
    }

    public static void assignMouldId(Mould mould, MouldFrame frame) throws Throwable {
        frame.MouldId = mould.Id;
    }

    public static boolean isSplicingBelowAligned(Clickable frame, SplicingComponent splicing) throws Throwable {
        return GeometryUtil.getEdgeCode(splicing.getShape().getShape().getSelectionRect(), frame.getBounds()) == 3;
    }

    public static boolean isInSecondIds(String ids, ChartElement element) throws Throwable {
        return ids.contains(element.getId());
    }

    public static void addToMouldFrame(MouldFrame frame, List<BaseTool> shapes, BaseTool component) throws Throwable {
        if (component instanceof ComponentPillar) {
            frame.MouldTings.add(exportMouldTing((ComponentPillar) component, frame.Id));
        } else if (component instanceof ComponentTingDF) {
            frame.MouldTingDFs.add(exportMouldTingDF((ComponentTingDF) component, frame.Id));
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
        BaseTool parent = ComponentFinder.findParentFrame(shapes, component);
        if (parent != null && ((FrameShape) parent.getShape()).series != null) {
            Series series = ((FrameShape) parent.getShape()).series;
            RectF bounds = component.getShape().getShape().getSelectionRect();
            float width = bounds.width();
            float height = bounds.height();
            // Pillars are taken from the whole shape list, not only the parent frame, and only the
            // first match on each side is used.
            List<ComponentPillar> horizontal = ComponentFinder.getHorizontalPillars(shapes, true, true);
            List<ComponentPillar> above = (List) l_2.U(horizontal).M(pillar -> isTopPillar(bounds, pillar)).N0().c();
            List<ComponentPillar> below = (List) l_2.U(horizontal).M(pillar -> isBottomPillar(bounds, pillar)).N0().c();
            float topBar;
            float topInset;
            if (above.size() == 0) {
                topBar = series.Param38;
                topInset = topBar / 2.0F;
            } else if (above.get(0).isFrameEdge() || above.get(0).isFrameJoint()) {
                topInset = series.Param01;
            } else {
                topBar = ((TingPathBuilder) above.get(0).getShape()).fullType == CommonData$TingFullType.假中柱.value ? series.Param38
                        : ((TingPathBuilder) above.get(0).getShape()).middleBar == 1 ? series.Param02A : series.Param02;
                topInset = topBar / 2.0F;
            }
            float heightAfterTop = height - topInset;
            float bottomBar;
            float bottomInset;
            if (below.size() == 0) {
                bottomBar = series.Param38;
                bottomInset = bottomBar / 2.0F;
            } else if (below.get(0).isFrameEdge() || below.get(0).isFrameJoint()) {
                bottomInset = series.Param01;
            } else {
                bottomBar = ((TingPathBuilder) below.get(0).getShape()).fullType == CommonData$TingFullType.假中柱.value ? series.Param38
                        : ((TingPathBuilder) below.get(0).getShape()).middleBar == 1 ? series.Param02A : series.Param02;
                bottomInset = bottomBar / 2.0F;
            }
            float innerHeight = heightAfterTop - bottomInset;
            List<ComponentPillar> vertical = ComponentFinder.getVerticalPillars(shapes, true, true);
            List<ComponentPillar> leftSide = (List) l_2.U(vertical).M(pillar -> isLeftPillar(bounds, pillar)).N0().c();
            List<ComponentPillar> rightSide = (List) l_2.U(vertical).M(pillar -> isRightPillar(bounds, pillar)).N0().c();
            float leftBar;
            float leftInset;
            if (leftSide.size() == 0) {
                leftBar = series.Param38;
                leftInset = leftBar / 2.0F;
            } else if (leftSide.get(0).isFrameEdge() || leftSide.get(0).isFrameJoint()) {
                leftInset = series.Param01;
            } else {
                leftBar = ((TingPathBuilder) leftSide.get(0).getShape()).fullType == CommonData$TingFullType.假中柱.value ? series.Param38
                        : ((TingPathBuilder) leftSide.get(0).getShape()).middleBar == 1 ? series.Param02A : series.Param02;
                leftInset = leftBar / 2.0F;
            }
            float widthAfterLeft = width - leftInset;
            float rightBar;
            float rightInset;
            if (rightSide.size() == 0) {
                rightBar = series.Param38;
                rightInset = rightBar / 2.0F;
            } else if (rightSide.get(0).isFrameEdge() || rightSide.get(0).isFrameJoint()) {
                rightInset = series.Param01;
            } else {
                rightBar = ((TingPathBuilder) rightSide.get(0).getShape()).fullType == CommonData$TingFullType.假中柱.value ? series.Param38
                        : ((TingPathBuilder) rightSide.get(0).getShape()).middleBar == 1 ? series.Param02A : series.Param02;
                rightInset = rightBar / 2.0F;
            }
            // For example, width 600 with no left pillar and Param38 40 (inset 20), plus a plain
            // ting on the right with Param02 60 (inset 30), gives 550.
            return new float[]{widthAfterLeft - rightInset, innerHeight};
        }
        // With no parent frame, or a parent without a series, the result is {0, 0}.
        return new float[2];
    }

    /**
     * Subtracts offset from the y of both corners; x is untouched.
     */
    public static void liftSplicing(float offset, SplicingComponent splicing) throws Throwable {
        AngledLineShape line = splicing.getShape().getShape();
        line.getTopLeft().y = line.getTopLeft().y - offset;
        line.getBottomRight().y = line.getBottomRight().y - offset;
    }

    /**
     * parts must hold at least three entries; index 2 receives the second side's children.
     */
    public static void assignToSecondPart(List<BaseTool> parts, ChartElement element) throws Throwable {
        element.setText(parts.get(2).getId());
    }

    public static boolean isBorderMouldTingForExport(MouldTing mouldTing) throws Throwable {
        return mouldTing.FrameType == 1;
    }

    public static PointF findTopLeft(List<BaseTool> shapes) {
        return (PointF) l_2.U(shapes).o0(ComponentBorder.class).k0(border -> getFrameTopLeft(border))
                .t0(new PointF(), (first, second) -> pickLeftmost(first, second)).c();
    }

    /**
     * offset is top minus base y. For example, top 320 and base 300 move the frame and its parts
     * up by 20. A frame already on its base is left alone.
     */
    public static void alignToBaseY(List<BaseTool> shapes, Clickable frame) throws Throwable {
        if (frame.getBaseY() == frame.getBounds().top) {
            return;
        }
        float offset = frame.getBounds().top - frame.getBaseY();
        Matrix matrix = new Matrix();
        matrix.postTranslate(0.0F, -offset);
        frame.transform(matrix);
        // The frame has already moved itself and splicings are handled separately, so both are
        // excluded here. Square tubes are not moved.
        l_2.U(shapes).M(c -> belongsToAlignedFrame(frame, c)).M(c -> isNotFrameForAlign(c)).M(c -> isNotSplicingForAlign(c))
                .M(c -> isNotTubeForAlign(c)).D(c -> transformForAlign(matrix, c)).G0();
        // Splicings are lifted by editing both corner points directly rather than through the
        // matrix.
        l_2.U(shapes).o0(SplicingComponent.class).M(splicing -> isSplicingBelowAligned(frame, splicing))
                .D(splicing -> liftSplicing(offset, splicing)).G0();
    }

    public static String joinSashIds(String first, String second) throws Throwable {
        return first + "," + second;
    }

    public static boolean isArcMouldTingForExport(MouldTing mouldTing) throws Throwable {
        return mouldTing.Type == 2;
    }

    /**
     * The union of the transformed outer bounds of all frames and walls.
     */
    public static RectF computeBounds(List<BaseTool> shapes) {
        return (RectF) l_2.U(shapes).M(c -> isFrameOrWall(c)).k0(c -> getTransformedBounds(c))
                .t0(new RectF(), (first, second) -> unionBounds(first, second)).c();
    }

    public static int compareByLeftForAlign(Clickable first, Clickable second) {
        return Float.compare(first.getBounds().left, second.getBounds().left);
    }

    public static boolean isInSashIds(String ids, ChartElement element) throws Throwable {
        return ids.contains(element.getId());
    }

    public static boolean isArcChildMouldTingForExport(MouldTing mouldTing) throws Throwable {
        return mouldTing.FrameType == 2;
    }

    // Collects the chain of frames joined to the right of the given one, rightmost first.
    public static List<Clickable> collectChain(List<Clickable> frames, Clickable start) {
        // Only the first right neighbour found is followed, so a frame with two right neighbours
        // continues along one of them only.
        List<Clickable> next = (List) l_2.U(frames).M(candidate -> isRightNeighbor(start, candidate)).L0(1L).N0().c();
        if (next.size() == 0) {
            return (List) l_2.b0(start).N0().c();
        }
        return (List) l_2.U(collectChain(frames, next.get(0))).C0(l_2.b0(start)).N0().c();
    }

    public static boolean isSplicingBelowShifted(Clickable frame, SplicingComponent splicing) throws Throwable {
        return GeometryUtil.getEdgeCode(splicing.getShape().getShape().getSelectionRect(), frame.getBounds()) == 3;
    }

    public static void assignToSash(BaseTool sash, ChartElement element) throws Throwable {
        element.setText(sash.getId());
    }

    /**
     * topTings must not be empty; toMouldFrame checks this before calling.
     */
    public static void linkMouldTingToTop(List<MouldTing> topTings, MouldTing mouldTing) throws Throwable {
        mouldTing.FrameTingId = topTings.get(0).Id;
    }

    /**
     * When any corner frame exists, this works on clones so that export does not move the
     * components on the canvas. Without corners the caller's list is returned unchanged. Frames
     * are split into chains of right neighbours, and each chain is unfolded on its own.
     */
    public static List<BaseTool> unfoldCorners(List<BaseTool> shapes) {
        if (!(Boolean) l_2.U(shapes).o0(Clickable.class).b(Clickable::isCorner).c()) {
            return shapes;
        }
        List<BaseTool> cloned = (List) l_2.U(shapes).k0(BaseTool::clone).N0().c();
        List<Clickable> frames = (List) l_2.U(cloned).o0(Clickable.class).R0((first, second) -> compareByLeft(first, second)).c();
        List<List<Clickable>> chains = new ArrayList<>();
        // Each pass removes one whole chain, so the loop ends once every frame belongs to a chain.
        // A frame with no right neighbour forms a chain of one.
        while (frames.size() > 0) {
            List<Clickable> chain = collectChain(frames, frames.get(0));
            frames.removeAll(chain);
            chains.add(chain);
        }
        l_2.U(chains).D(chain -> adjustConnectedGroups(cloned, chain)).G0();
        return cloned;
    }

    public static void transformSplicingForShift(Matrix matrix, SplicingComponent splicing) throws Throwable {
        splicing.getShape().getShape().transform(matrix);
    }

    /**
     * A double sash is split back into its parts, and its children are re-pointed:
     * getChildren(true) elements go to parts[1] and getChildren(false) elements to parts[2].
     * Membership is a substring test against the comma-joined child ids.
     */
    public static o<BaseTool> expandForFrame(List<BaseTool> shapes, BaseTool component) throws Throwable {
        if (component instanceof DSashComponent) {
            DSashComponent doubleSash = (DSashComponent) component;
            List<BaseTool> parts = ((DoubleSashShape) doubleSash.getShape()).split(shapes, doubleSash.getName());
            String firstIds = (String) l_2.U(doubleSash.getChildren(true)).k0(ChartElement::getId)
                    .s0((first, second) -> joinFirstIds(first, second)).d("");
            l_2.U(shapes).o0(ChartElement.class).M(element -> isInFirstIds(firstIds, element))
                    .D(element -> assignToFirstPart(parts, element)).G0();
            String secondIds = (String) l_2.U(doubleSash.getChildren(false)).k0(ChartElement::getId)
                    .s0((first, second) -> joinSecondIds(first, second)).d("");
            l_2.U(shapes).o0(ChartElement.class).M(element -> isInSecondIds(secondIds, element))
                    .D(element -> assignToSecondPart(parts, element)).G0();
            return l_2.U(parts);
        }
        if (component instanceof ComponentSash) {
            // Children of a plain sash get the sash's id as their owner text, again matched by
            // substring against the joined ids.
            String ids = (String) l_2.U(((ComponentSash) component).getChildren()).k0(ChartElement::getId)
                    .s0((first, second) -> joinSashIds(first, second)).d("");
            l_2.U(shapes).o0(ChartElement.class).M(element -> isInSashIds(ids, element))
                    .D(element -> assignToSash(component, element)).G0();
            return l_2.b0(component);
        }
        if (component instanceof ComponentPillar) {
            ComponentPillar pillar = (ComponentPillar) component;
            // Virtual vertical pillars are left out of the export.
            if (pillar.isVirtual() && pillar.getShape().getShape().getMode() == 1) {
                return l_2.L();
            }
            return l_2.b0(component);
        }
        return l_2.b0(component);
    }

    /**
     * Mould twin of toFrame. The MouldId is set again after export, and arc-child tings are
     * pointed at the first arc-top ting.
     */
    public static MouldFrame toMouldFrame(Mould mould, List<BaseTool> shapes, List<BaseTool> group) throws Throwable {
        MouldFrame frame = (MouldFrame) l_2.U(group).o0(ComponentBorder.class).k0(border -> toMouldFrameFromBorder(mould, shapes, border))
                .D(created -> assignMouldId(mould, created)).c();
        l_2.U(group).D(component -> addToMouldFrame(frame, shapes, component)).G0();
        List<MouldTing> topTings = (List) l_2.U(frame.MouldTings).M(t -> isBorderMouldTingForExport(t)).M(t -> isArcMouldTingForExport(t)).N0().c();
        if (topTings.size() > 0) {
            l_2.U(frame.MouldTings).M(t -> isArcChildMouldTingForExport(t)).D(t -> linkMouldTingToTop(topTings, t)).G0();
        }
        return frame;
    }

    public static boolean isTopPillar(RectF bounds, ComponentPillar pillar) throws Throwable {
        return new LineSegment(pillar.getShape().getShape()).getEdgeCode(bounds) == 2;
    }

    public static boolean belongsToShiftedFrame(Clickable frame, BaseTool component) throws Throwable {
        return component.getName().equals(frame.getName());
    }

    public static o<Collection<BaseTool>> frameGroupValues(Map<String, Collection<BaseTool>> map) throws Throwable {
        return l_2.U(map.values());
    }

    public static String mouldFloatToString(Float value) throws Throwable {
        return "" + value;
    }

    public static boolean isBottomPillar(RectF bounds, ComponentPillar pillar) throws Throwable {
        return new LineSegment(pillar.getShape().getShape()).getEdgeCode(bounds) == 4;
    }

    public static boolean isNotFrameForShift(BaseTool component) throws Throwable {
        return !(component instanceof ComponentBorder);
    }

    public static Frame toFrameFromBorder(List<BaseTool> shapes, ComponentBorder border) throws Throwable {
        return exportFrame(border, ComponentFinder.findArcPillar(shapes, border));
    }

    public static String joinMouldPlist(String first, String second) throws Throwable {
        return first + "," + second;
    }

    public static boolean isLeftPillar(RectF bounds, ComponentPillar pillar) throws Throwable {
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
        return new LineSegment(pillar.getShape().getShape()).getEdgeCode(bounds) == 3;
    }

    public static ComponentTingDF mapTingDF(Matrix matrix, ComponentBorder window, FrameTingDF df) throws Throwable {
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

    public static boolean isSameFrameAsGlass(ComponentGlass glass, ComponentBorder border) throws Throwable {
        return border.getName().equals(glass.getName());
    }

    /**
     * Vertical pillars (mode 1) look for the pillars above and below them; horizontal ones look
     * left and right. Each joint flag copies the neighbour's isFrameJoint, and a missing neighbour
     * leaves the flag unchanged.
     */
    public static void linkAdjacentTings(ComponentPillar pillar, ComponentBorder window) {
        ComponentPillar startPillar;
        if (pillar.getShape().getShape().getMode() == 1) {
            startPillar = ComponentFinder.findTopPillar(TopPillarScope.of(window), pillar, true, true);
        } else {
            startPillar = ComponentFinder.findLeftPillar(LeftPillarScope.of(window), pillar, true, true);
        }
        if (startPillar != null) {
            pillar.getShape().setStartJoint(startPillar.isFrameJoint());
        }
        ComponentPillar endPillar;
        if (pillar.getShape().getShape().getMode() == 1) {
            endPillar = ComponentFinder.findBottomPillar(BottomPillarScope.of(window), pillar, true, true);
        } else {
            endPillar = ComponentFinder.findRightPillar(RightPillarScope.of(window), pillar, true, true);
        }
        if (endPillar != null) {
            pillar.getShape().setEndJoint(endPillar.isFrameJoint());
        }
    }

    /**
     * The seed PointF has x 0, which counts as unset, so a frame at x exactly 0 is replaced by the
     * next candidate. On a tie the current point is kept, and y follows whichever x is chosen.
     */
    public static PointF pickLeftmost(PointF current, PointF candidate) throws Throwable {
        float x = current.x;
        return x == 0.0F || x > candidate.x ? candidate : current;
    }

    public static void transformForShift(Matrix matrix, BaseTool component) throws Throwable {
        component.getShape().getShape().transform(matrix);
    }

    /**
     * Exports one component into the lists of the given Frame. Types not listed, such as walls or
     * tubes, are ignored.
     */
    public static void addToFrame(Frame frame, List<BaseTool> shapes, BaseTool component) throws Throwable {
        if (component instanceof ComponentPillar) {
            frame.FrameTings.add(exportTing((ComponentPillar) component));
        } else if (component instanceof ComponentTingDF) {
            frame.FrameTingDFs.add(exportTingDF((ComponentTingDF) component));
        } else if (component instanceof SplicingComponent) {
            frame.FrameSplicings.add(exportSplicing((SplicingComponent) component));
        } else if (component instanceof ComponentSash) {
            frame.FrameSashs.add(exportSash((ComponentSash) component, shapes));
        } else if (component instanceof ComponentPlank) {
            frame.FramePlanks.add(exportPlank((ComponentPlank) component, shapes));
        } else if (component instanceof ComponentGlass) {
            ComponentGlass glass = (ComponentGlass) component;
            // An anchored glass is exported from a clone whose top-left is moved to the top-left
            // of the first frame with the glass's name. Bottom-right is left as it is, so width
            // and height change. The canvas glass is not touched.
            if (glass.getShape().getAnchor() != null) {
                ComponentGlass target = glass;
                List<ComponentBorder> frames = (List) l_2.U(shapes).M(c -> isFrame(c)).k0(c -> asFrame(c))
                        .M(border -> isSameFrameAsGlass(target, border)).N0().c();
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
     * Mould import uses the same translation as importWindowAt but has no walls, tubes or corner
     * layout. origin is set before double sashes are formed.
     */
    public static List<BaseTool> importMould(Mould mould, float offset, PointF origin) {
        float abs = Math.abs(offset);
        Matrix matrix = new Matrix();
        matrix.postTranslate(abs - 300.0F, abs - 200.0F);
        List<BaseTool> shapes = (List) l_2.U(mould.MouldFrames).O(frame -> toMouldComponents(matrix, mould, frame)).N0().c();
        PointF topLeft = findTopLeft(shapes);
        origin.x = topLeft.x;
        origin.y = topLeft.y;
        l_2.U(l_2.U(shapes).o0(ComponentPillar.class).M(pillar -> isMiddleColumnForMould(pillar))
                        .M(pillar -> isVerticalPillarForMould(pillar))
                        .O(pillar -> (o<List<BaseTool>>) findSplitSashesForMould(shapes, pillar)).N0().c())
                .D(group -> buildDoubleSashForMould(shapes, group)).G0();
        l_2.U(shapes).o0(ChartElement.class).M(element -> hasOwnerForMould(element)).D(element -> attachElementForMould(shapes, element)).G0();
        return shapes;
    }

    public static boolean isFrameOrWall(BaseTool component) throws Throwable {
        return component instanceof ComponentBorder || component instanceof PathTool;
    }

    /**
     * Moves splicings with edge code 3 against the frame, then the parts named like the frame
     * except frames, splicings and tubes, and finally the frame itself.
     */
    public static void shiftFrameParts(List<BaseTool> shapes, Matrix matrix, Clickable frame) throws Throwable {
        l_2.U(shapes).o0(SplicingComponent.class).M(splicing -> isSplicingBelowShifted(frame, splicing))
                .D(splicing -> transformSplicingForShift(matrix, splicing)).G0();
        l_2.U(shapes).M(c -> belongsToShiftedFrame(frame, c)).M(c -> isNotFrameForShift(c)).M(c -> isNotSplicingForShift(c))
                .M(c -> isNotTubeForShift(c)).D(c -> transformForShift(matrix, c)).G0();
        frame.transform(matrix);
    }

    public static boolean isBorderTingForExport(FrameTing frameTing) throws Throwable {
        return frameTing.FrameType == 1;
    }

    public static List<BaseTool> importWindow(Window window) {
        return importWindowAt(window, 500.0F, new PointF());
    }

    /**
     * Outer bounds pass through the shape's own matrix when it has one.
     */
    public static RectF getTransformedBounds(BaseTool component) throws Throwable {
        RectF bounds = component.getShape().getShape().getOuterBounds();
        return component.getShape().getMatrix() != null ? component.getShape().transformRect(component.getShape().getMatrix(), bounds) : bounds;
    }

    /**
     * Each frame is first moved so its top sits on its base y. After that, every corner frame
     * pushes all frames after it, in left order, right by 0.15 of its own width; width 1000 gives
     * 150. This reverses the left shift that adjustConnectedGroups applies on export.
     */
    public static void layoutCornerGroup(List<BaseTool> shapes, Collection<Clickable> collection) throws Throwable {
        List<Clickable> sorted = (List) l_2.U(collection).D(frame -> alignToBaseY(shapes, frame))
                .R0((first, second) -> compareByLeftForAlign(first, second)).c();
        Queue<Clickable> queue = new LinkedList<>(sorted);
        for (Clickable frame = queue.poll(); frame != null; frame = queue.poll()) {
            if (frame.isCorner()) {
                float shift = frame.getBounds().width() * 0.14999998F;
                Matrix matrix = new Matrix();
                matrix.postTranslate(shift, 0.0F);
                l_2.U(queue).D(next -> shiftFrameParts(shapes, matrix, next)).G0();
            }
        }
    }

    public static boolean isArcTingForExport(FrameTing frameTing) throws Throwable {
        return frameTing.Type == 2;
    }

    /**
     * The translation is |offset| - 300 across and |offset| - 200 down. importWindow's 500 gives
     * (200, 300), and an offset of -500 gives the same.
     */
    public static List<BaseTool> importWindowAt(Window window, float offset, PointF origin) {
        float abs = Math.abs(offset);
        Matrix matrix = new Matrix();
        matrix.postTranslate(abs - 300.0F, abs - 200.0F);
        List<BaseTool> shapes = (List) l_2.U(window.Frames).O(frame -> toComponents(matrix, window, frame)).N0().c();
        // Double sashes are formed only around vertical 假中柱 pillars with exactly one sash on each
        // side. This must run before attachment, because it re-points children from the two merged
        // sashes to the new double sash's id.
        l_2.U(l_2.U(shapes).o0(ComponentPillar.class).M(pillar -> isMiddleColumn(pillar))
                        .M(pillar -> isVerticalPillar(pillar))
                        .O(pillar -> (o<List<BaseTool>>) findSplitSashes(shapes, pillar)).N0().c())
                .D(group -> buildDoubleSash(shapes, group)).G0();
        // Walls and square tubes use the same matrix but are not tied to a frame.
        shapes.addAll((List) l_2.U(window.FrameWalls).k0(wall -> mapWall(matrix, wall)).N0().c());
        shapes.addAll((List) l_2.U(window.FrameSquareTubes).k0(tube -> mapSquareTube(matrix, tube)).N0().c());
        l_2.U(shapes).o0(ChartElement.class).M(element -> hasOwner(element)).D(element -> attachElement(shapes, element)).G0();
        // origin receives the top-left of the leftmost frame, after translation.
        PointF topLeft = findTopLeft(shapes);
        origin.x = topLeft.x;
        origin.y = topLeft.y;
        // Corner layout runs only when at least one frame is a corner; otherwise positions stay as
        // imported.
        if (!(Boolean) l_2.U(shapes).o0(Clickable.class).b(Clickable::isCorner).c()) {
            return shapes;
        }
        // Corner-linked frames are grouped by base y, and each group is laid out on its own.
        l_2.U(shapes).o0(Clickable.class).M(Clickable::isCornerLinked).P0(Clickable::getBaseY).f().t(map -> groupValuesForLayout(map))
                .D(collection -> layoutCornerGroup(shapes, collection)).G0();
        return shapes;
    }

    /**
     * A side equal to 0 counts as unset and is overwritten. Right and bottom also take ties. For
     * example, {10, 20, 300, 400} followed by {5, 30, 350, 380} gives {5, 20, 350, 400}.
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

    public static boolean isArcChildTingForExport(FrameTing frameTing) throws Throwable {
        return frameTing.FrameType == 2;
    }

    /**
     * Rebuilds a frame component from a Frame. The name and unique id are both frame.Id, and child
     * components find their frame through that name.
     */
    public static ComponentBorder buildFrame(Matrix matrix, Frame frame) {
        ComponentBorder window = new ComponentBorder();
        window.setName(frame.Id);
        window.setUniqueId(frame.Id);
        window.setState(2);
        FrameShape shape = window.getShape();
        shape.holeType = frame.HoleType;
        shape.borderCnt = frame.BorderCnt;
        // Only the y of RLeftY is moved by the matrix. The result is the base line in canvas
        // coordinates that corner layout groups by.
        shape.rLeftY = shape.transformPoint(matrix, new PointF(0.0F, frame.RLeftY)).y;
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
        // Any nonzero CornerDirection restores mode 6, matching exportFrame, which writes it only
        // from mode 6.
        if (frame.CornerDirection != 0) {
            shape.getShape().setPrevMode(6);
            shape.getShape().setCornerDirection(frame.CornerDirection);
        }
        Series series = frame.Series;
        // A null Series leaves whatever series the new shape already holds.
        if (series != null) {
            shape.series = series;
        }
        RotatableCropShape rectShape = shape.getShape();
        rectShape.setTopLeft(shape.transformPoint(matrix, new PointF(frame.X, frame.Y)));
        rectShape.setBottomRight(shape.transformPoint(matrix, new PointF(frame.X + frame.Width, frame.Y + frame.Height)));
        // A notch counts as present only when its X is nonzero, so a notch at X exactly 0 is not
        // restored. Each present notch switches the crop to mode 5, which overrides a corner mode
        // set above.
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
        // restoreState comes after all corners, notches and modes are set, so it sees the final
        // state.
        rectShape.restoreState();
        return window;
    }

    public static boolean isRightNeighbor(Clickable frame, Clickable candidate) throws Throwable {
        return GeometryUtil.getEdgeCode(frame.getBounds(), candidate.getBounds()) == 3;
    }

    public static boolean isSlantedMouldTing(MouldTing mouldTing) throws Throwable {
        return mouldTing.Y1 != mouldTing.Y2;
    }

    /**
     * topTings must not be empty; toFrame checks this before calling.
     */
    public static void linkFrameTingToTop(List<FrameTing> topTings, FrameTing frameTing) throws Throwable {
        frameTing.FrameTingId = topTings.get(0).Id;
    }

    /**
     * Mould frames get a new random id on every import, used as both name and unique id. Every
     * child built from this frame links to it through window.getName().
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
        // An RLeftY of 0 falls back to the frame's Y. For example, RLeftY 0 with Y 120 puts the
        // base line at the transformed y of 120.
        shape.rLeftY = shape.transformPoint(matrix, new PointF(0.0F, (rLeftY = mouldFrame.RLeftY) == 0.0F ? mouldFrame.Y : rLeftY)).y;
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
        rectShape.restoreState();
        return window;
    }

    public static int compareByLeft(Clickable first, Clickable second) {
        return Float.compare(first.getBounds().left, second.getBounds().left);
    }

    public static o mapMouldTing(Matrix matrix, ComponentBorder window, MouldTing mouldTing) throws Throwable {
        ComponentPillar pillar = convertMouldTing(matrix, window, mouldTing);
        if (pillar == null) {
            return l_2.L();
        }
        return l_2.b0(pillar);
    }

    /**
     * Builds the Frame from the border in the collection and adds every part. Each arc-child ting
     * (FrameType 2) then gets FrameTingId pointing at the first arc-top ting (FrameType 1, Type
     * 2).
     */
    public static Frame toFrame(List<BaseTool> shapes, Collection<BaseTool> collection) throws Throwable {
        Frame frame = (Frame) l_2.U(collection).o0(ComponentBorder.class).k0(border -> toFrameFromBorder(shapes, border)).c();
        l_2.U(collection).D(component -> addToFrame(frame, shapes, component)).G0();
        List<FrameTing> topTings = (List) l_2.U(frame.FrameTings).M(t -> isBorderTingForExport(t)).M(t -> isArcTingForExport(t)).N0().c();
        if (topTings.size() > 0) {
            l_2.U(frame.FrameTings).M(t -> isArcChildTingForExport(t)).D(t -> linkFrameTingToTop(topTings, t)).G0();
        }
        return frame;
    }

    /**
     * Left and right flags are always true. Top and bottom are set when they lie within 0.1 of the
     * frame crop.
     */
    public static ComponentTingDF buildTingDF(Matrix matrix, ComponentBorder window, FrameTingDF df) {
        BaseShape frameShape = window.getShape();
        ComponentTingDF tingDF = new ComponentTingDF();
        tingDF.setName(window.getName());
        tingDF.setState(2);
        tingDF.setUniqueId(df.Id);
        TingDFShape shape = tingDF.getShape();
        shape.count = df.Count;
        shape.upDown = df.UpDown;
        shape.doubleWidth = df.DoubleWidth;
        shape.color = df.Color;
        shape.glassTypeId = df.GlassTypeId;
        TingDFRectShape rect = tingDF.getShape().getShape();
        rect.setTopLeft(window.getShape().transformPoint(matrix, new PointF(df.X, df.Y)));
        rect.setBottomRight(window.getShape().transformPoint(matrix, new PointF(df.X + df.Width, df.Y + df.Height)));
        double top = Math.abs(rect.getTopLeft().y - ((RotatableCropShape) frameShape.getShape()).getTopLeft().y);
        tingDF.setFlags(true, top < 0.1, true, Math.abs(rect.getBottomRight().y - ((RotatableCropShape) frameShape.getShape()).getBottomRight().y) < 0.1);
        return tingDF;
    }

    public static void transformFrame(Matrix matrix, Clickable frame) throws Throwable {
        frame.transform(matrix);
    }

    public static ComponentTingDF mapMouldTingDF(Matrix matrix, ComponentBorder window, MouldTingDF df) throws Throwable {
        return buildMouldTingDF(matrix, window, df);
    }

    public static FrameGlass createSlidingSashGlass(int sashIndex, FrameSash sash, Integer index) throws Throwable {
        FrameGlass glass = new FrameGlass();
        // sashIndex 1 with index 4 gives S14.
        glass.Name = "S" + (sashIndex * 10 + index.intValue());
        glass.Color = sash.Color;
        glass.GlassTypeId = sash.GlassTypeId;
        glass.FrameSashId = sash.Id;
        return glass;
    }

    public static ComponentTingDF buildMouldTingDF(Matrix matrix, ComponentBorder window, MouldTingDF df) {
        BaseShape frameShape = window.getShape();
        ComponentTingDF tingDF = new ComponentTingDF();
        tingDF.setName(window.getName());
        tingDF.setState(2);
        TingDFShape shape = tingDF.getShape();
        shape.count = df.Count;
        shape.upDown = df.UpDown;
        shape.doubleWidth = df.DoubleWidth;
        shape.color = df.Color;
        shape.glassTypeId = df.GlassTypeId;
        TingDFRectShape rect = tingDF.getShape().getShape();
        rect.setTopLeft(window.getShape().transformPoint(matrix, new PointF(df.X, df.Y)));
        rect.setBottomRight(window.getShape().transformPoint(matrix, new PointF(df.X + df.Width, df.Y + df.Height)));
        float top = rect.getTopLeft().y;
        float frameTop = ((RotatableCropShape) frameShape.getShape()).getTopLeft().y;
        // Exact comparison here, unlike the 0.1 tolerance in buildTingDF.
        tingDF.setFlags(true, top == frameTop, true, rect.getBottomRight().y == ((RotatableCropShape) frameShape.getShape()).getBottomRight().y);
        return tingDF;
    }

    public static boolean isSameMFrame(Clickable parent, BaseTool child) throws Throwable {
        return child.getName().equals(parent.getName());
    }

    public static ComponentSash mapMouldSash(Matrix matrix, ComponentBorder window, MouldSash mouldSash) throws Throwable {
        return buildMouldSash(matrix, window, mouldSash);
    }

    public static FrameGlass createSashGlass(FrameSash sash, Integer index) throws Throwable {
        FrameGlass glass = new FrameGlass();
        glass.Name = "S" + index;
        glass.Color = sash.Color;
        glass.GlassTypeId = sash.GlassTypeId;
        glass.FrameSashId = sash.Id;
        return glass;
    }

    public static ComponentGlass buildGlass(Matrix matrix, ComponentBorder window, FrameGlass frameGlass, String glassColor, String glassType) {
        ComponentGlass glass = new ComponentGlass();
        glass.setName(window.getName());
        glass.setLabel(frameGlass.Name);
        glass.setUniqueId(frameGlass.Id);
        GlassShape shape = glass.getShape();
        shape.frameId = window.getName();
        shape.glassName = frameGlass.Name;
        shape.borderCnt = frameGlass.BorderCnt;
        shape.xList = frameGlass.XList;
        shape.yList = frameGlass.YList;
        shape.p = frameGlass.P;
        shape.pList = frameGlass.Plist;
        shape.color = frameGlass.Color;
        shape.colorCode = frameGlass.ColorCode;
        shape.glassTypeId = frameGlass.GlassTypeId;
        shape.frameSashId = frameGlass.FrameSashId;
        shape.queTopLeftX = frameGlass.QuePointTopLeftX;
        shape.queTopLeftY = frameGlass.QuePointTopLeftY;
        shape.queTopRightX = frameGlass.QuePointTopRightX;
        shape.queTopRightY = frameGlass.QuePointTopRightY;
        shape.queBottomLeftX = frameGlass.QuePointBottomLeftX;
        shape.queBottomLeftY = frameGlass.QuePointBottomLeftY;
        shape.queBottomRightX = frameGlass.QuePointBottomRightX;
        shape.queBottomRightY = frameGlass.QuePointBottomRightY;
        shape.hasCornerSer = frameGlass.HasConerSer;
        GlassRectShape rect = shape.getShape();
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

    /**
     * sashIndex is the 1-based position of the sash in the list. Non-sliding series get one glass
     * named S plus sashIndex. Sliding windows and doors (推拉窗, 推拉门) get one glass per panel named S
     * plus (sashIndex * 10 + panel), so sash 2, panel 3 is S23. A sash with ten or more panels
     * reaches the next sash's names.
     */
    public static o<FrameGlass> buildSashGlasses(List<FrameSash> shapes, Series series, FrameSash frameSash) throws Throwable {
        int sashIndex = shapes.indexOf(frameSash) + 1;
        int windowClass = series.WindowClass;
        if (windowClass != CommonData$WindowClass.推拉窗.value && windowClass != CommonData$WindowClass.推拉门.value) {
            return l_2.b0(sashIndex).k0(index -> createSashGlass(frameSash, index));
        }
        return l_2.r0(1, frameSash.SashCount).k0(index -> createSlidingSashGlass(sashIndex, frameSash, index));
    }

    public static ComponentGlass buildMouldGlass(Matrix matrix, ComponentBorder window, MouldGlass mouldGlass, String glassColor, String glassType) {
        ComponentGlass glass = new ComponentGlass();
        glass.setName(window.getName());
        glass.setLabel(mouldGlass.Name);
        GlassShape shape = glass.getShape();
        shape.frameId = window.getName();
        shape.glassName = mouldGlass.Name;
        shape.borderCnt = mouldGlass.BorderCnt;
        shape.xList = mouldGlass.XList;
        shape.yList = mouldGlass.YList;
        shape.p = mouldGlass.P;
        shape.pList = mouldGlass.Plist;
        shape.color = mouldGlass.Color;
        shape.colorCode = mouldGlass.ColorCode;
        shape.glassTypeId = mouldGlass.GlassTypeId;
        shape.frameSashId = mouldGlass.FrameSashId;
        shape.queTopLeftX = mouldGlass.QuePointTopLeftX;
        shape.queTopLeftY = mouldGlass.QuePointTopLeftY;
        shape.queTopRightX = mouldGlass.QuePointTopRightX;
        shape.queTopRightY = mouldGlass.QuePointTopRightY;
        shape.queBottomLeftX = mouldGlass.QuePointBottomLeftX;
        shape.queBottomLeftY = mouldGlass.QuePointBottomLeftY;
        shape.queBottomRightX = mouldGlass.QuePointBottomRightX;
        shape.queBottomRightY = mouldGlass.QuePointBottomRightY;
        shape.hasCornerSer = mouldGlass.HasConerSer;
        GlassRectShape rect = shape.getShape();
        rect.setTopLeft(shape.transformPoint(matrix, new PointF(mouldGlass.X, mouldGlass.Y)));
        rect.setBottomRight(shape.transformPoint(matrix, new PointF(mouldGlass.X + mouldGlass.Width, mouldGlass.Y + mouldGlass.Height)));
        return glass;
    }
}
