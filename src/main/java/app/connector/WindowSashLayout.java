/*
 * Static geometry and rule helpers that keep a window or door drawing consistent after an edit.
 * Frames (CanvasSlot/ComponentBorder), pillars (ComponentPillar), sashes, splicing parts and rect
 * tools all live in one shared List<BaseTool>, which the methods change in place; tools belong
 * together when they share getName(). Edits come in through updateSashes or onPillarChanged. These
 * refit pillar ends to the frame outline, stretch the tools that touch the moved edge and sync the
 * children of a changed frame, then rerun applyAllRules to reset and reassign the type codes.
 * Neighbour lookups turn frames into temporary edge lines (and notch lines when asked), mix them
 * with real pillars, then filter by direction and overlap and sort so the nearest line sits at one
 * end of the list. Every RxJava chain here runs synchronously on the caller's thread.
 */
package app.connector;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import geometry.Arc;
import geometry.LineSegment;

import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.Series;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.crop.CropShape;
import app.crop.RotatableRectShape;
import app.crop.RotatableCropShape;
import app.crop.TwoPointShape;

import app.frame.DoorShape;
import app.frame.SashLayout;
import app.frame.TingPathBuilder;

import ui.component.Renderable;
import ui.component.Scalable;

import ui.component.ChartElement;

import ui.component.BaseTool;
import ui.component.CanvasSlot;
import ui.component.ComponentBorder;
import ui.component.ComponentEqualsPillar;
import ui.component.ComponentGlass;
import ui.component.ComponentPillar;
import ui.component.ComponentPlank;
import ui.component.ComponentSash;
import ui.component.DSashComponent;
import ui.component.RectTool;
import ui.component.SplicingComponent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

/**
 * All members are static and there are no fields. Each method works only through the list and
 * shapes passed in, and it mutates those shapes directly rather than returning new ones.
 */
public class WindowSashLayout {

  /**
   * The first two passes each start by resetting the type fields they then assign, so stale values
   * from an earlier layout do not survive. applyGroupRules writes extraFlagH and extraFlagI, which
   * neither of the first two passes touches.
   */
  public static void applyAllRules(List<BaseTool> tools) {
    applyBaseRules(tools);
    applyWindowRules(tools);
    applyGroupRules(tools);
  }

  /**
   * Stretches a tool that touches the moved pillar's segment so it reaches the next lines around
   * it. The edge code of the line against the tool's rect picks the branch, and the branches treat
   * 1–4 as left, top, right and bottom. The touching side moves to the nearest line beyond the
   * pillar. A probe along the new edge then finds a second side to extend: bottom for codes 1 and
   * 3, right for codes 2 and 4. Code 0 changes nothing, but applyRect still runs.
   */
  public static void adjustFrameToNeighbors(LineSegment line, List<BaseTool> slist, ComponentPillar split, BaseTool tool) throws Throwable {
    RectF rect = tool.getShape().getShape().getSelectionRect();
    int edge = line.getEdgeCode(rect);
    if (edge == 1) {
      ComponentPillar verSplit = findSashLeft(slist, split);
      if (verSplit != null) {
        // The search starts from the moved pillar rather than from the tool. For example, a pillar
        // at x 300 with only a frame's edge at x 0 to its left gives rect.left 0.
        rect.left = verSplit.getShape().getShape().getStartPoint().x;
        // setLeft stores the found line's isHorizontalFlag. That flag is true on the frame edge
        // lines built by expandVerticalLines, so the tool records whether it now ends on a frame.
        tool.getShape().setLeft(verSplit.isHorizontalFlag());
      }
      // This horizontal pillar runs along the tool's top using the updated left. It only serves as
      // a search probe and is never added to the list.
      ComponentPillar horSplit = new ComponentPillar(2);
      TwoPointShape horLine = horSplit.getShape().getShape();
      horLine.setStartPoint(new PointF(rect.left, rect.top));
      horLine.setEndPoint(new PointF(rect.right, rect.top));
      ComponentPillar below = findSashBelow(slist, horSplit);
      if (below != null) {
        rect.bottom = below.getShape().getShape().getEndPoint().y;
        tool.getShape().setBottom(below.isHorizontalFlag());
      }
    } else if (edge == 2) {
      ComponentPillar horSplit = findSashAbove(slist, split);
      if (horSplit != null) {
        rect.top = horSplit.getShape().getShape().getStartPoint().y;
        tool.getShape().setTop(horSplit.isHorizontalFlag());
      }
      ComponentPillar verSplit = new ComponentPillar(1);
      TwoPointShape verLine = verSplit.getShape().getShape();
      verLine.setStartPoint(new PointF(rect.left, rect.top));
      verLine.setEndPoint(new PointF(rect.left, rect.bottom));
      ComponentPillar right = findSashRight(slist, verSplit);
      if (right != null) {
        rect.right = right.getShape().getShape().getEndPoint().x;
        tool.getShape().setRight(right.isHorizontalFlag());
      }
    } else if (edge == 3) {
      ComponentPillar verSplit = findSashRight(slist, split);
      if (verSplit != null) {
        rect.right = verSplit.getShape().getShape().getEndPoint().x;
        tool.getShape().setRight(verSplit.isHorizontalFlag());
      }
      ComponentPillar horSplit = new ComponentPillar(2);
      TwoPointShape horLine = horSplit.getShape().getShape();
      horLine.setStartPoint(new PointF(rect.left, rect.top));
      horLine.setEndPoint(new PointF(rect.right, rect.top));
      ComponentPillar below = findSashBelow(slist, horSplit);
      if (below != null) {
        rect.bottom = below.getShape().getShape().getEndPoint().y;
        tool.getShape().setBottom(below.isHorizontalFlag());
      }
    } else if (edge == 4) {
      ComponentPillar horSplit = findSashBelow(slist, split);
      if (horSplit != null) {
        rect.bottom = horSplit.getShape().getShape().getEndPoint().y;
        tool.getShape().setBottom(horSplit.isHorizontalFlag());
      }
      ComponentPillar verSplit = new ComponentPillar(1);
      TwoPointShape verLine = verSplit.getShape().getShape();
      verLine.setStartPoint(new PointF(rect.left, rect.top));
      verLine.setEndPoint(new PointF(rect.left, rect.bottom));
      ComponentPillar right = findSashRight(slist, verSplit);
      if (right != null) {
        rect.right = right.getShape().getShape().getEndPoint().x;
        tool.getShape().setRight(right.isHorizontalFlag());
      }
    }
    tool.getShape().getShape().applyRect(rect);
  }

  /**
   * Edge code 2 is the side the rest of this class handles as the top. assignTlcTypes uses this
   * check for the 固上滑 case, even though the method name says bottom.
   */
  public static boolean isSlidingBottomAligned(DoorShape shape, ComponentPillar pillar) throws Throwable {
    return new LineSegment(pillar.getShape().getShape()).getEdgeCode(shape.getShape().getSelectionRect()) == 2;
  }

  /**
   * Called by updateRectTools for the last of its four cases. crop is the old frame shape, crop2
   * the new one. A quad whose edge side against the old frame rect is 4 gets its top moved to the
   * new frame bottom. A quad on side 1 or 3 that shares the old bottom gets its own bottom moved
   * instead. Example: old bottom 800, new 850, and a side-4 quad with top 800 gets top 850.
   */
  public static void alignBottomEdge(RotatableCropShape crop, RotatableCropShape crop2, RotatableRectShape quad) throws Throwable {
    RectF rect = quad.getSelectionRect();
    RectF rect2 = crop.getSelectionRect();
    int edge = GeometryUtil.getEdgeSide(rect2, rect);
    if (edge == 4) {
      quad.getTopLeft().y = crop2.getSelectionRect().bottom;
      quad.apply();
    } else if ((edge == 1 || edge == 3) && rect2.bottom == rect.bottom) {
      quad.getBottomRight().y = crop2.getSelectionRect().bottom;
      quad.apply();
    }
  }

  /**
   * Runs two separate passes over the whole list. The first resets every frame and pillar through
   * setTypes. The second lets each sliding sash (推拉门 or 推拉窗 by leafCount) set types on its
   * neighbours. The first subscribe finishes before the second starts, so no reset can wipe a
   * value a sash has already written.
   */
  public static void applyBaseRules(List<BaseTool> tools) {
    Observable.fromIterable(tools)
        .doOnNext(tool -> setTypes(tool))
        .subscribe();

    // 推拉类型 → 中框左右边封方式
    Observable.fromIterable(tools)
        .ofType(ComponentSash.class)
        .filter(sash -> isSlidingType(sash))
        .doOnNext(sash -> assignTlcTypes(tools, sash))
        .subscribe();
  }

  /**
   * Identity test rather than equals. buildFrameF uses it to keep the freshly built bar out of the
   * removal list.
   */
  public static boolean isNotNewPillar(ComponentPillar newPillar, ComponentPillar pillar) throws Throwable {
    return pillar != newPillar;
  }

  public static boolean sameNameAsFrame2(ComponentSash sash, BaseTool otherTool) throws Throwable {
    return otherTool.getName().equals(sash.getName());
  }

  /** 把框拆成横向线条（下边、可选上边及缺角边），横向中柱原样返回 */
  public static ObservableSource<ComponentPillar> expandHorizontalLines(boolean withTop, boolean withNotches, BaseTool tool) throws Throwable {
    // A CanvasSlot is cast to ComponentBorder here, so every frame in the list must be a
    // ComponentBorder or the cast throws ClassCastException.
    if (tool instanceof CanvasSlot) {
      List<ComponentPillar> lines = new ArrayList<>();
      ComponentBorder frame = (ComponentBorder) tool;
      RotatableCropShape shape = frame.getShape().getShape();
      PointF topLeft = shape.getTopLeft();
      PointF bottomRight = shape.getBottomRight();
      // The bottom edge runs from (left, bottom) to (right, bottom). It copies the frame's line
      // width, name and matrix so the searches can compare names and map it like the frame. The
      // callers that set cutoffs read setHorizontalFlag(true) back from a found line.
      PointF start = new PointF(topLeft.x, bottomRight.y);
      PointF end = new PointF(bottomRight.x, bottomRight.y);
      ComponentPillar bottom = new ComponentPillar(2);
      bottom.setTarget(frame);
      bottom.getShape().getShape().setStartPoint(start);
      bottom.getShape().getShape().setEndPoint(end);
      bottom.getShape().setLineWidth(frame.getShape().getLineWidth());
      bottom.setHorizontalFlag(true);
      bottom.setName(frame.getName());
      bottom.setMatrix(frame.getShape().getMatrix());
      lines.add(bottom);
      if (withTop) {
        PointF topStart;
        PointF topEnd;
        // For a mode 2 frame the top line's y is getArcY rather than the top-left corner's y, and
        // setFlagged(true) marks that top line.
        if (shape.getMode() == 2) {
          topStart = new PointF(topLeft.x, shape.getArcY());
          topEnd = new PointF(bottomRight.x, shape.getArcY());
        } else {
          topStart = new PointF(topLeft.x, topLeft.y);
          topEnd = new PointF(bottomRight.x, topLeft.y);
        }
        ComponentPillar top = new ComponentPillar(2);
        top.getShape().getShape().setStartPoint(topStart);
        top.getShape().getShape().setEndPoint(topEnd);
        top.getShape().setLineWidth(frame.getShape().getLineWidth());
        top.setHorizontalFlag(true);
        top.setFlagged(shape.getMode() == 2);
        top.setName(frame.getName());
        top.setTarget(frame);
        top.setMatrix(frame.getShape().getMatrix());
        lines.add(top);
      }
      // Each notch line is a horizontal segment at the notch y, running between the frame side and
      // the notch x. These lines carry verticalFlag instead of horizontalFlag and no target.
      // adjustPillarToFrame reads that flag back into the corner-cutoff flags.
      if (withNotches) {
        if (shape.hasTopLeftNotch()) {
          ComponentPillar notch = new ComponentPillar(2);
          notch.getShape().getShape().setStartPoint(new PointF(shape.getSelectionRect().left, shape.getTopLeftNotch().y));
          notch.getShape().getShape().setEndPoint(new PointF(shape.getTopLeftNotch().x, shape.getTopLeftNotch().y));
          notch.getShape().setLineWidth(frame.getShape().getLineWidth());
          notch.setName(frame.getName());
          notch.setVerticalFlag(true);
          notch.setMatrix(frame.getShape().getMatrix());
          lines.add(notch);
        }
        if (shape.hasTopRightNotch()) {
          ComponentPillar notch = new ComponentPillar(2);
          notch.getShape().getShape().setStartPoint(new PointF(shape.getTopRightNotch().x, shape.getTopRightNotch().y));
          notch.getShape().getShape().setEndPoint(new PointF(shape.getSelectionRect().right, shape.getTopRightNotch().y));
          notch.getShape().setLineWidth(frame.getShape().getLineWidth());
          notch.setName(frame.getName());
          notch.setVerticalFlag(true);
          notch.setMatrix(frame.getShape().getMatrix());
          lines.add(notch);
        }
        if (shape.hasBottomRightNotch()) {
          ComponentPillar notch = new ComponentPillar(2);
          notch.getShape().getShape().setStartPoint(new PointF(shape.getBottomRightNotch().x, shape.getBottomRightNotch().y));
          notch.getShape().getShape().setEndPoint(new PointF(shape.getSelectionRect().right, shape.getBottomRightNotch().y));
          notch.getShape().setLineWidth(frame.getShape().getLineWidth());
          notch.setName(frame.getName());
          notch.setVerticalFlag(true);
          notch.setMatrix(frame.getShape().getMatrix());
          lines.add(notch);
        }
        if (shape.hasBottomLeftNotch()) {
          ComponentPillar notch = new ComponentPillar(2);
          notch.getShape().getShape().setStartPoint(new PointF(shape.getSelectionRect().left, shape.getBottomLeftNotch().y));
          notch.getShape().getShape().setEndPoint(new PointF(shape.getBottomLeftNotch().x, shape.getBottomLeftNotch().y));
          notch.getShape().setLineWidth(frame.getShape().getLineWidth());
          notch.setName(frame.getName());
          notch.setVerticalFlag(true);
          notch.setMatrix(frame.getShape().getMatrix());
          lines.add(notch);
        }
      }
      return Observable.fromIterable(lines);
    }
    // A real pillar passes through only when it is horizontal (mode 2). Vertical pillars and every
    // other tool type give an empty source, which flatMap drops.
    if (tool instanceof ComponentPillar) {
      ComponentPillar pillar = (ComponentPillar) tool;
      if (pillar.getShape().getShape().getMode() == 2) {
        return Observable.just(pillar);
      }
    }
    return Observable.empty();
  }

  public static void applyGroupRules(List<BaseTool> tools) {
    // Tools are grouped by getName. A group is processed only if hasMultipleFrames finds a
    // CanvasSlot in it, which it does as soon as it finds one. This matters because
    // applySeriesToGroup reads the series through blockingFirst, which needs a frame in the group.
    if (tools.size() == 0) return;

    // 按名称分组
    Observable.fromIterable(tools)
        .toMultimap(BaseTool::getName)
        .toObservable()
        .flatMapIterable(Map::values)
        .filter(group -> hasMultipleFrames(group))
        .doOnNext(group -> applySeriesToGroup(group))
        .subscribe();
  }

  public static boolean sameNameAsFrameForRemoval(CanvasSlot frame, ComponentPillar pillar) throws Throwable {
    return frame.getName().equals(pillar.getName());
  }

  public static boolean isHorizontalSash(ComponentPillar pillar) throws Throwable {
    return pillar.getShape().getShape().getMode() == 2;
  }

  /**
   * Sorts by ascending start y. The above and below searches rely on this order to take the
   * nearest line from one end of the sorted list.
   */
  public static int compareHorizontalLines(ComponentPillar pillar, ComponentPillar other) {
    return Float.compare(pillar.getShape().getShape().getStartPoint().y, other.getShape().getShape().getStartPoint().y);
  }

  /**
   * Follows the same reset-then-assign pattern as applyBaseRules. First every frame's
   * bottomSideType and rightSideType go back to 0. Then qualifying ComponentSash and
   * DSashComponent tools copy their frameCount or sashType onto the frame sides they touch, and
   * they widen the fullType of touching vertical pillars.
   */
  public static void applyWindowRules(List<BaseTool> tools) {
    Observable.fromIterable(tools)
        .ofType(CanvasSlot.class)
        .doOnNext(frame -> resetFrameOffsets(frame))
        .subscribe();

    // ComponentSash keeps the window class in leafCount and the 外框 marker in frameCount.
    // DSashComponent runs the same two checks on flagCode and sashType.
    Observable.fromIterable(tools)
        .ofType(ComponentSash.class)
        .filter(sash -> isSlidingWindowType(sash))
        .filter(sash -> isNotOuterFrame(sash))
        .doOnNext(sash -> assignOpeningTypes(tools, sash))
        .subscribe();

    Observable.fromIterable(tools)
        .ofType(DSashComponent.class)
        .filter(dsash -> isSlidingDoorOrWindow(dsash))
        .filter(dsash -> isNotOuterFrame2(dsash))
        .doOnNext(dsash -> assignOpeningWindow(tools, dsash))
        .subscribe();
  }

  public static boolean isHorizontalForRemoval(ComponentPillar pillar) throws Throwable {
    return pillar.getShape().getShape().getMode() == 2;
  }

  /**
   * Edge code 4 selects a horizontal pillar on the sash's bottom side, which is the 固下滑 case in
   * assignTlcTypes.
   */
  public static boolean isBottomAlignedHorizontal(DoorShape shape, ComponentPillar pillar) throws Throwable {
    return new LineSegment(pillar.getShape().getShape()).getEdgeCode(shape.getShape().getSelectionRect()) == 4;
  }

  /**
   * The frame counts as below when its top is at or below rect.bottom, so a frame starting exactly
   * at rect.bottom qualifies.
   */
  public static boolean isFrameBelowRect(RectF rect, CanvasSlot frame) throws Throwable {
    return rect.bottom <= frame.getShape().getShape().getTopLeft().y;
  }

  /**
   * Reacts to one edge of a Scalable target moving. sRect is the target's rect before the change
   * (updateSashes passes the old shape's rect), and target.getRect() is the rect after. hitSide
   * names the first edge that differs, and candidateMatrix translates by that edge's delta.
   * Example: a left edge going from 100 to 80 gives dx −20.
   */
  public static void updateAccordingToRect(List<BaseTool> tools2, Scalable target, RectF sRect) {
    int hitSide = getHitSideOf(target, sRect);

    // 移动矩阵
    Matrix candidateMatrix = new Matrix();
    if (hitSide == 0) {
      candidateMatrix.postTranslate(target.getRect().left - sRect.left, 0.0F);
    } else if (hitSide == 1) {
      candidateMatrix.postTranslate(0.0F, target.getRect().top - sRect.top);
    } else if (hitSide == 2) {
      candidateMatrix.postTranslate(target.getRect().right - sRect.right, 0.0F);
    } else {
      candidateMatrix.postTranslate(0.0F, target.getRect().bottom - sRect.bottom);
    }

    // For a left or top change, splicing parts of the target's name that lie on the same side are
    // translated with it, and then other scalables are shifted by shiftRect. For a right change, a
    // bottom change or no change at all, every renderable lying wholly beyond the old edge is
    // moved together with all tools of its name.
    if (hitSide != 2 && hitSide != 3) {
      List<SplicingComponent> slist = Observable.fromIterable(tools2)
          .ofType(SplicingComponent.class)
          .filter(splice -> isSplicedTo(target, splice))
          .filter(splice -> sameHit(target, sRect, splice))
          .doOnNext(splice -> transformMatrix(candidateMatrix, splice))
          .toList()
          .blockingGet();
      // shiftRect uses the thickness of the first matching splice only, even when several splices
      // were translated.
      if (slist.size() > 0) {
        SplicingComponent splice = slist.get(0);
        // sameNameAsHit only excludes the target itself and does not compare names. The hitSide
        // filter keeps scalables whose edge side against the target, minus one, equals the changed
        // side.
        Observable.fromIterable(tools2)
            .filter(tool -> sameNameAsHit(target, tool))
            .ofType(Scalable.class)
            .filter(cursor -> hitSide(target, hitSide, cursor))
            .doOnNext(cs -> shiftRect(target, hitSide, splice, cs))
            .subscribe();
      }
    } else {
      // RectTools are excluded first. hitsSash then tests against the old edge: for hitSide 2 a
      // renderable counts when its left is at or beyond sRect.right, otherwise when its top is at
      // or below sRect.bottom.
      Observable.fromIterable(tools2)
          .filter(tool -> isNotSash(tool))
          .ofType(Renderable.class)
          .filter(renderable -> hitsSash(hitSide, sRect, renderable))
          .doOnNext(renderable -> transformSashes(tools2, candidateMatrix, renderable))
          .subscribe();
    }

    // 刷新所有拼接件
    Observable.fromIterable(tools2)
        .ofType(SplicingComponent.class)
        .filter(splice -> hitRect(sRect, splice))
        .filter(splice -> hitSide2(target, sRect, splice))
        .doOnNext(splice -> alignSplits(tools2, splice))
        .subscribe();
  }

  /**
   * Exact float match on the pillar rect's top. buildFrameF uses it to find horizontal pillars
   * sitting exactly at the new bar's y.
   */
  public static boolean isAtPivotY(float pivotY, ComponentPillar pillar) throws Throwable {
    return pillar.getShape().getShape().getSelectionRect().top == pivotY;
  }

  /**
   * applyBaseRules has already reset every frame to shapeType and leftSideType 2 and every pillar to
   * tlcType 0. So only the neighbours of a sliding sash end up with other values.
   */
  public static void assignTlcTypes(List<BaseTool> tools, ComponentSash sash) throws Throwable {
    DoorShape shape = sash.getShape();

    // 与窗扇左边重合的框或竖中柱
    List<BaseTool> candF2 = Observable.fromIterable(tools)
        .filter(otherTool -> isSameNameAsSplit(sash, otherTool))
        .filter(otherTool -> isFrameOrSashType4(otherTool))
        .filter(otherTool -> isNearFrame(shape, otherTool))
        .toList()
        .blockingGet();
    // Only the first candidate in list order changes, even if several line up with the sash's left
    // side. A frame qualifies when its left x is within 0.1 of the sash's start corner x. A
    // vertical pillar qualifies when its edge code against the sash rect is 1, with no tolerance.
    if (candF2.size() > 0) {
      BaseTool t = candF2.get(0);
      // A frame on the sash's left gets shapeType 1; a frame on its right gets leftSideType 1 below.
      if (t instanceof CanvasSlot) {
        ((CanvasSlot) t).getShape().shapeType = 1;
      } else {
        ComponentPillar pillar = (ComponentPillar) t;
        TingPathBuilder tl = pillar.getShape();
        // A pillar still at 普通中柱 becomes 左插板边封 with fullType 全通长, and any other tlcType turns it
        // into 双边封. A pillar between two sliding sashes is visited once per sash, so the second
        // visit sees the tlcType the first visit wrote.
        if (tl.tlcType == CommonData.TLCType.普通中柱.value) {
          tl.fullType = CommonData.TingFullType.全通长.value;
          tl.tlcType = CommonData.TLCType.左插板边封.value;
        } else {
          // For 双边封 the fullType depends on the pillar's same-name frame. A series with SBFWhole 1
          // gives 普通中柱. A missing frame, a null series or any other SBFWhole gives 全通长.
          CanvasSlot fb = findFrameBelow(tools, pillar);
          if (fb != null && fb.getShape().series != null && fb.getShape().series.SBFWhole == 1) {
            tl.fullType = CommonData.TingFullType.普通中柱.value;
          } else {
            tl.fullType = CommonData.TingFullType.全通长.value;
          }
          tl.tlcType = CommonData.TLCType.双边封.value;
        }
      }
    }

    // 与窗扇右边重合的框或竖中柱
    List<BaseTool> candF3 = Observable.fromIterable(tools)
        .filter(otherTool -> sameNameAsFrameT(sash, otherTool))
        .filter(otherTool -> isFrameOrSashType5(otherTool))
        .filter(otherTool -> isNearRightX(shape, otherTool))
        .toList()
        .blockingGet();
    // Mirror of the left-side block, using the sash's end corner x and edge code 3. A 普通中柱 pillar
    // here becomes 右插板边封.
    if (candF3.size() > 0) {
      BaseTool t = candF3.get(0);
      if (t instanceof CanvasSlot) {
        ((CanvasSlot) t).getShape().leftSideType = 1;
      } else {
        ComponentPillar pillar = (ComponentPillar) t;
        TingPathBuilder tl = pillar.getShape();
        if (tl.tlcType == CommonData.TLCType.普通中柱.value) {
          tl.fullType = CommonData.TingFullType.全通长.value;
          tl.tlcType = CommonData.TLCType.右插板边封.value;
        } else {
          CanvasSlot fb = findFrameBelow(tools, pillar);
          if (fb != null && fb.getShape().series != null && fb.getShape().series.SBFWhole == 1) {
            tl.fullType = CommonData.TingFullType.普通中柱.value;
          } else {
            tl.fullType = CommonData.TingFullType.全通长.value;
          }
          tl.tlcType = CommonData.TLCType.双边封.value;
        }
      }
    }

    // 固上滑
    List<ComponentPillar> candF4 = Observable.fromIterable(tools)
        .filter(otherTool -> sameNameAsFrameY(sash, otherTool))
        .ofType(ComponentPillar.class)
        .filter(pillar -> isHorizontalSash3(pillar))
        .filter(pillar -> isSlidingBottomAligned(shape, pillar))
        .toList()
        .blockingGet();
    // A horizontal pillar on the sash's edge-code-2 side becomes 固上滑 while still 普通中柱, otherwise
    // 上下滑. Only the first match in list order changes.
    if (candF4.size() > 0) {
      TingPathBuilder tl = candF4.get(0).getShape();
      if (tl.tlcType == CommonData.TLCType.普通中柱.value) {
        tl.tlcType = CommonData.TLCType.固上滑.value;
      } else {
        tl.tlcType = CommonData.TLCType.上下滑.value;
      }
    }

    // 固下滑
    List<ComponentPillar> candF5 = Observable.fromIterable(tools)
        .filter(otherTool -> sameNameAsFrame2(sash, otherTool))
        .ofType(ComponentPillar.class)
        .filter(pillar -> isHorizontalSash(pillar))
        .filter(pillar -> isBottomAlignedHorizontal(shape, pillar))
        .toList()
        .blockingGet();
    // The same rule applies on the edge-code-4 side: 固下滑 from 普通中柱, 上下滑 from anything else.
    if (candF5.size() > 0) {
      TingPathBuilder tl = candF5.get(0).getShape();
      if (tl.tlcType == CommonData.TLCType.普通中柱.value) {
        tl.tlcType = CommonData.TLCType.固下滑.value;
      } else {
        tl.tlcType = CommonData.TLCType.上下滑.value;
      }
    }
  }

  /**
   * The x ranges must overlap strictly. A frame whose left is 500 does not count for a rect whose
   * right is 500.
   */
  public static boolean overlapsFrameHorizontally(RectF rect, CanvasSlot stile) throws Throwable {
    RotatableCropShape theCrop = stile.getShape().getShape();
    return rect.right > theCrop.getTopLeft().x && rect.left < theCrop.getBottomRight().x;
  }

  /**
   * Only the first changed frame side is handled, tested in the order left, top, right. The final
   * else covers a bottom change and also runs when none of the sides changed. Each RectTool's
   * RotatableRectShape is aligned using the old and new frame shapes.
   */
  public static void updateRectTools(List<BaseTool> tools, CanvasSlot frame, RotatableCropShape oldShape) {
    RotatableCropShape newShape = frame.getShape().getShape();
    Observable<RectTool> rectTools = Observable.fromIterable(tools).ofType(RectTool.class);
    if (oldShape.getTopLeft().x != newShape.getTopLeft().x) {
      rectTools.map(rectTool -> getLeftQuadShape(rectTool)).doOnNext(quad -> alignQuadLeft(oldShape, newShape, quad)).subscribe();
    } else if (oldShape.getTopLeft().y != newShape.getTopLeft().y) {
      rectTools.map(rectTool -> getTopQuadShape(rectTool)).doOnNext(quad -> alignQuadTop(oldShape, newShape, quad)).subscribe();
    } else if (oldShape.getBottomRight().x != newShape.getBottomRight().x) {
      rectTools.map(rectTool -> getRightQuadShape(rectTool)).doOnNext(quad -> alignQuadRight(oldShape, newShape, quad)).subscribe();
    } else {
      rectTools.map(rectTool -> getBottomQuadShape(rectTool)).doOnNext(quad -> alignBottomEdge(oldShape, newShape, quad)).subscribe();
    }
  }

  public static boolean sameNameAsFrameForCut(CanvasSlot frame, ComponentPillar pillar) throws Throwable {
    return frame.getName().equals(pillar.getName());
  }

  /**
   * Returns true as soon as the collection holds one CanvasSlot.
   */
  public static boolean hasMultipleFrames(Collection<BaseTool> tools2) throws Throwable {
    return Observable.fromIterable(tools2).ofType(CanvasSlot.class).count().blockingGet() > 0L;
  }

  public static int compareFrameTopY(CanvasSlot frame, CanvasSlot other) {
    return Float.compare(frame.getShape().getShape().getTopLeft().y, other.getShape().getShape().getTopLeft().y);
  }

  public static List<ComponentPillar> getHorizontalLines(List<BaseTool> tools, boolean withTop) {
    return getHorizontalLinesWithNotches(tools, withTop, false);
  }

  public static boolean isVerticalForCut(ComponentPillar pillar) throws Throwable {
    return pillar.getShape().getShape().getMode() == 1;
  }

  /**
   * Uses the series of the first CanvasSlot in the group's order, and a group whose frame has no
   * series is skipped. The group is copied into a list because applySeries takes a List.
   */
  public static void applySeriesToGroup(Collection<BaseTool> group) throws Throwable {
    Series series = Observable.fromIterable(group).ofType(CanvasSlot.class).blockingFirst().getShape().series;
    if (series == null) return;
    applySeries(new ArrayList<>(group), series);
  }

  /**
   * A horizontal pillar needs the other line strictly lower, so it skips itself and lines at its
   * own y. A vertical pillar accepts an equal y, so the line it ends on counts. Example: a
   * vertical pillar ending at y 500 finds the horizontal line at 500.
   */
  public static boolean isBelowPillar(ComponentPillar pillar, ComponentPillar other) throws Throwable {
    if (pillar.getShape().getShape().getMode() == 2) {
      return pillar.getShape().getShape().getEndPoint().y < other.getShape().getShape().getEndPoint().y;
    }
    return pillar.getShape().getShape().getEndPoint().y <= other.getShape().getShape().getEndPoint().y;
  }

  /**
   * Every frame adds its bottom line, its top line when withTop is set, and its notch lines when
   * withNotches is set. Horizontal pillars are added as they are. The list is sorted by start y,
   * so callers take the first or the last element as the nearest.
   */
  public static List<ComponentPillar> getHorizontalLinesWithNotches(List<BaseTool> tools, boolean withTop, boolean withNotches) {
    return Observable.fromIterable(tools)
        .flatMap(tool -> expandHorizontalLines(withTop, withNotches, tool))
        .toSortedList((pillar, other) -> compareHorizontalLines(pillar, other))
        .blockingGet();
  }

  public static boolean isFlaggedPillar(ComponentPillar pillar) throws Throwable {
    return pillar.getShape().isFlagged();
  }

  /**
   * Called for every frame before the sashes in applyWindowRules write these two fields. A side
   * that no qualifying sash touches therefore ends at 0.
   */
  public static void resetFrameOffsets(CanvasSlot frame) throws Throwable {
    frame.getShape().bottomSideType = 0;
    frame.getShape().rightSideType = 0;
  }

  /**
   * With sameNameOnly false every line passes. Otherwise only lines with the pillar's own name
   * pass, and frame edge lines carry their frame's name.
   */
  public static boolean sameNameIfRequiredBelow(boolean sameNameOnly, ComponentPillar pillar, ComponentPillar other) throws Throwable {
    return !sameNameOnly || pillar.getName().equals(other.getName());
  }

  /**
   * Finds the nearest frame lying wholly below rect that shares part of its x range. Candidates
   * are sorted by top y and the smallest wins; null means none.
   */
  public static CanvasSlot findFrameBelowRect(List<BaseTool> tools, RectF rect) {
    List<CanvasSlot> frames = Observable.fromIterable(tools)
        .ofType(CanvasSlot.class)
        .filter(frame -> isFrameBelowRect(rect, frame))
        .filter(frame -> overlapsFrameHorizontally(rect, frame))
        .toSortedList((frame, other) -> compareFrameTopY(frame, other))
        .blockingGet();
    return frames.size() == 0 ? null : frames.get(0);
  }

  /**
   * Clears the start-side edge flag while passing the current right cutoff through unchanged. The
   * display start then moves to pivotY with the old x, followed by restorePoints, the pattern
   * every end-point change in this class uses.
   */
  public static void cutToPivotY(float pivotY, ComponentPillar pillar) throws Throwable {
    pillar.setEdgeFlags(false, pillar.getShape().isRightCutoff());
    TwoPointShape line = pillar.getShape().getShape();
    line.setDisplayStart(new PointF(line.getStartPoint().x, pivotY));
    line.restorePoints();
  }

  /**
   * Matches leafCount against 单开门, 平开门 and 平开窗. The sliding classes 推拉门 and 推拉窗 are tested by
   * isSlidingType instead.
   */
  public static boolean isSlidingWindowType(ComponentSash sash) throws Throwable {
    return sash.getShape().leafCount == CommonData.WindowClass.单开门.value
        || sash.getShape().leafCount == CommonData.WindowClass.平开门.value
        || sash.getShape().leafCount == CommonData.WindowClass.平开窗.value;
  }

  /**
   * When the other line has a matrix, a clone gets the mapped end x while its start x stays
   * unmapped. The overlap is strict on both sides, so lines that only meet at an end point do not
   * count.
   */
  public static boolean overlapsHorizontallyBelow(ComponentPillar pillar, ComponentPillar other) throws Throwable {
    TwoPointShape line = pillar.getShape().getShape();
    TwoPointShape otherLine = other.getShape().getShape();
    if (other.getShape().getMatrix() != null) {
      otherLine = otherLine.clone();
      PointF mapped = other.getShape().mapPoint(other.getShape().getMatrix(), otherLine.getEndPoint());
      otherLine.getEndPoint().x = mapped.x;
    }
    return line.getEndPoint().x > otherLine.getStartPoint().x && line.getStartPoint().x < otherLine.getEndPoint().x;
  }

  /**
   * Default search: lines of any name, frame top and bottom edges included, no notch lines.
   */
  public static ComponentPillar findSashBelow(List<BaseTool> tools, ComponentPillar pillar) {
    return findSashBelowFiltered(tools, pillar, false, false);
  }

  /**
   * Excludes ComponentGlass only; every other tool type passes.
   */
  public static boolean isNotMullion(BaseTool tool) throws Throwable {
    return !(tool instanceof ComponentGlass);
  }

  public static boolean isNotOuterFrame(ComponentSash sash) throws Throwable {
    return sash.getShape().frameCount != CommonData.MKType.外框.value;
  }

  public static int compareBelowStartY(ComponentPillar pillar, ComponentPillar other) {
    return Float.compare(pillar.getShape().getShape().getStartPoint().y, other.getShape().getShape().getStartPoint().y);
  }

  /** 找到下方最近的、与之横向重叠的横向线条 */
  public static ComponentPillar findSashBelowFiltered(List<BaseTool> tools, ComponentPillar pillar, boolean sameNameOnly, boolean withNotches) {
    // Candidates are all horizontal lines below the pillar that overlap its x range, optionally
    // only those of the same name. Frame top and bottom edges are always included, and notch lines
    // only with withNotches. Sorted by start y, the first candidate is the nearest.
    List<ComponentPillar> pillars = Observable.fromIterable(getHorizontalLinesWithNotches(tools, true, withNotches))
        .filter(other -> isBelowPillar(pillar, other))
        .filter(other -> sameNameIfRequiredBelow(sameNameOnly, pillar, other))
        .filter(other -> overlapsHorizontallyBelow(pillar, other))
        .toSortedList((first, second) -> compareBelowStartY(first, second))
        .blockingGet();
    // Returns null when nothing lies below.
    return pillars.size() == 0 ? null : pillars.get(0);
  }

  public static boolean sameNameAsFrameForClear(CanvasSlot frame, BaseTool tool) throws Throwable {
    return frame.getName().equals(tool.getName());
  }

  public static boolean isSameNameAsTarget(ComponentSash sash, BaseTool tool) throws Throwable {
    return tool.getName().equals(sash.getName());
  }

  /**
   * The frame counts as left of rect when its right x is at or left of rect.left.
   */
  public static boolean isFrameLeftOfRect(RectF rect, CanvasSlot frame) throws Throwable {
    return rect.left >= frame.getShape().getShape().getBottomRight().x;
  }

  /**
   * Sorted by the frames' right x, the last one is the nearest to rect's left side.
   */
  public static CanvasSlot findFrameLeftOfRect(List<BaseTool> tools, RectF rect) {
    List<CanvasSlot> frames = Observable.fromIterable(tools)
        .ofType(CanvasSlot.class)
        .filter(frame -> isFrameLeftOfRect(rect, frame))
        .filter(frame -> overlapsLeftFrameVertically(rect, frame))
        .toSortedList((frame, other) -> compareFrameRightX(frame, other))
        .blockingGet();
    return frames.size() == 0 ? null : frames.get(frames.size() - 1);
  }

  public static boolean isNotKeptPillar(ComponentPillar kept, BaseTool tool) throws Throwable {
    return tool != kept;
  }

  /**
   * isFrameOrSashTypeLeft, isFrameOrSashTypeRight and the numbered variants all apply the same
   * test: any frame, or a pillar in mode 1 (vertical).
   */
  public static boolean isFrameOrSashTypeLeft(BaseTool otherTool) throws Throwable {
    return otherTool instanceof CanvasSlot
        || otherTool instanceof ComponentPillar
            && ((ComponentPillar) otherTool).getShape().getShape().getMode() == 1;
  }

  /**
   * The y ranges must overlap strictly.
   */
  public static boolean overlapsLeftFrameVertically(RectF rect, CanvasSlot frame) throws Throwable {
    RotatableCropShape theCrop = frame.getShape().getShape();
    return rect.bottom > theCrop.getTopLeft().y && rect.top < theCrop.getBottomRight().y;
  }

  public static ComponentPillar findSashLeft(List<BaseTool> tools, ComponentPillar pillar) {
    return findSashLeftFiltered(tools, pillar, false, false);
  }

  /**
   * buildFrameF uses this to delete tools above the kept bar. A bottom equal to pivotY counts, so
   * a tool ending exactly on the bar's top is removed.
   */
  public static boolean isAbovePivotY(float pivotY, BaseTool tool) throws Throwable {
    return tool.getShape().getShape().getSelectionRect().bottom <= pivotY;
  }

  /**
   * The x tolerance is 0.1, so a frame left at 100.05 matches a sash start corner at 100. Any tool
   * that is not a frame is cast to ComponentPillar, so the earlier filter must already have
   * dropped every other type.
   */
  public static boolean isNearFrameX(ComponentSash sash, BaseTool tool) throws Throwable {
    if (tool instanceof CanvasSlot) {
      return Math.abs(((CanvasSlot) tool).getShape().getShape().getTopLeft().x - sash.getShape().getShape().getStartCorner().x) < 0.1;
    }
    return Math.abs(((ComponentPillar) tool).getShape().getShape().getStartPoint().x - sash.getShape().getShape().getStartCorner().x) < 0.1;
  }

  public static int compareFrameRightX(CanvasSlot frame, CanvasSlot other) {
    return Float.compare(frame.getShape().getShape().getBottomRight().x, other.getShape().getShape().getBottomRight().x);
  }

  /** 找到左侧最近的、与之纵向重叠的竖向线条 */
  public static ComponentPillar findSashLeftFiltered(List<BaseTool> tools, ComponentPillar pillar, boolean sameNameOnly, boolean withNotches) {
    // Finds the nearest vertical line to the left. Sorted ascending by start x, the last candidate
    // wins. Frame left and right edges are always among the candidates.
    List<ComponentPillar> pillars = Observable.fromIterable(getVerticalLinesWithNotches(tools, true, withNotches))
        .filter(other -> isLeftOfPillar(pillar, other))
        .filter(other -> sameNameIfRequiredLeft(sameNameOnly, pillar, other))
        .filter(other -> overlapsVerticallyLeft(pillar, other))
        .toSortedList((first, second) -> compareLeftStartX(first, second))
        .blockingGet();
    // Returns null when nothing lies to the left.
    return pillars.size() == 0 ? null : pillars.get(pillars.size() - 1);
  }

  public static boolean isVerticalForSlant(ComponentPillar pillar) throws Throwable {
    return pillar.getShape().getShape().getMode() == 1;
  }

  public static boolean isSameNameAsTarget2(ComponentSash sash, BaseTool tool) throws Throwable {
    return tool.getName().equals(sash.getName());
  }

  /**
   * A line with a matrix is replaced by a clone whose start and end x both equal the mapped start
   * x, so it becomes an upright line at its mapped x. A vertical pillar needs a strictly larger x,
   * which skips itself and lines at the same x. A horizontal pillar accepts an equal x, so a line
   * at its own start counts.
   */
  public static boolean isLeftOfPillar(ComponentPillar pillar, ComponentPillar other) throws Throwable {
    TwoPointShape otherLine = other.getShape().getShape();
    if (other.getShape().getMatrix() != null) {
      otherLine = otherLine.clone();
      otherLine.getEndPoint().x = otherLine.getStartPoint().x =
          other.getShape().mapPoint(other.getShape().getMatrix(), otherLine.getStartPoint()).x;
    }
    if (pillar.getShape().getShape().getMode() == 1) {
      return pillar.getShape().getShape().getStartPoint().x > otherLine.getStartPoint().x;
    }
    return pillar.getShape().getShape().getStartPoint().x >= otherLine.getStartPoint().x;
  }

  /**
   * Finds the frame whose left x is at or right of rect.right and that overlaps rect in y. Sorted
   * by left x, the smallest wins.
   */
  public static CanvasSlot findFrameRightOfRect(List<BaseTool> tools, RectF rect) {
    List<CanvasSlot> frames = Observable.fromIterable(tools)
        .ofType(CanvasSlot.class)
        .filter(frame -> isFrameRightOfRect(rect, frame))
        .filter(frame -> overlapsRightFrameVertically(rect, frame))
        .toSortedList((frame, other) -> compareFrameLeftX(frame, other))
        .blockingGet();
    return frames.size() == 0 ? null : frames.get(0);
  }

  /**
   * Rebuilds the old frame's sloped top edge. For mode 3 it runs from (left, slopeY) to (right,
   * top), otherwise from (left, top) to (right, slopeY). The pillar passes only when its line
   * meets that edge exactly at its start y, with no tolerance.
   */
  public static boolean isOnSlantEdge(RotatableCropShape oldShape, ComponentPillar pillar) throws Throwable {
    PointF start;
    PointF end;
    if (oldShape.getMode() == 3) {
      start = new PointF(oldShape.getSelectionRect().left, oldShape.getSlopeY());
      end = new PointF(oldShape.getSelectionRect().right, oldShape.getSelectionRect().top);
    } else {
      start = new PointF(oldShape.getSelectionRect().left, oldShape.getSelectionRect().top);
      end = new PointF(oldShape.getSelectionRect().right, oldShape.getSlopeY());
    }
    return GeometryUtil.intersectLines(new LineSegment(start, end), new LineSegment(pillar.getShape().getShape())).y
        == pillar.getShape().getShape().getStartPoint().y;
  }

  public static boolean isFrameOrSashTypeRight(BaseTool otherTool) throws Throwable {
    return otherTool instanceof CanvasSlot
        || otherTool instanceof ComponentPillar
            && ((ComponentPillar) otherTool).getShape().getShape().getMode() == 1;
  }

  public static boolean sameNameIfRequiredLeft(boolean sameNameOnly, ComponentPillar pillar, ComponentPillar other) throws Throwable {
    return !sameNameOnly || pillar.getName().equals(other.getName());
  }

  public static ComponentPillar findSashRight(List<BaseTool> tools, ComponentPillar pillar) {
    return findSashRightFiltered(tools, pillar, false, false);
  }

  /**
   * For a slanted new frame, the start y moves to where the pillar meets the sloped edge.
   * computeSashPoint returns the unchanged start when the pillar is not vertical or not flagged.
   * For any other frame the start y moves to the new frame's top y.
   */
  public static void alignToSlant(RotatableCropShape newShape, CanvasSlot frame, ComponentPillar pillar) throws Throwable {
    if (newShape.isSlanted()) {
      PointF point = computeSashPoint(frame, pillar);
      pillar.getShape().getShape().getDisplayStart().y = point.y;
    } else {
      pillar.getShape().getShape().getDisplayStart().y = newShape.getTopLeft().y;
    }
    pillar.getShape().getShape().restorePoints();
  }

  /**
   * Mirror of isNearFrameX on the end corner: the frame's right x or the pillar's end x must lie
   * within 0.1.
   */
  public static boolean isNearFrameRightX(ComponentSash sash, BaseTool tool) throws Throwable {
    if (tool instanceof CanvasSlot) {
      return Math.abs(((CanvasSlot) tool).getShape().getShape().getBottomRight().x - sash.getShape().getShape().getEndCorner().x) < 0.1;
    }
    return Math.abs(((ComponentPillar) tool).getShape().getShape().getEndPoint().x - sash.getShape().getShape().getEndCorner().x) < 0.1;
  }

  /**
   * Only the other line's end y is mapped through its matrix, and the y ranges must overlap
   * strictly.
   */
  public static boolean overlapsVerticallyLeft(ComponentPillar pillar, ComponentPillar other) throws Throwable {
    TwoPointShape line = pillar.getShape().getShape();
    TwoPointShape otherLine = other.getShape().getShape();
    if (other.getShape().getMatrix() != null) {
      otherLine = otherLine.clone();
      PointF mapped = other.getShape().mapPoint(other.getShape().getMatrix(), otherLine.getEndPoint());
      otherLine.getEndPoint().y = mapped.y;
    }
    return line.getEndPoint().y > otherLine.getStartPoint().y && line.getStartPoint().y < otherLine.getEndPoint().y;
  }

  /** 找到右侧最近的、与之纵向重叠的竖向线条 */
  public static ComponentPillar findSashRightFiltered(List<BaseTool> tools, ComponentPillar pillar, boolean sameNameOnly, boolean withNotches) {
    // Finds the nearest vertical line to the right. Sorted by start x, the first candidate wins;
    // null when there is none.
    List<ComponentPillar> pillars = Observable.fromIterable(getVerticalLinesWithNotches(tools, true, withNotches))
        .filter(other -> isRightOfPillar(pillar, other))
        .filter(other -> sameNameIfRequiredRight(sameNameOnly, pillar, other))
        .filter(other -> overlapsVerticallyRight(pillar, other))
        .toSortedList((first, second) -> compareRightStartX(first, second))
        .blockingGet();
    return pillars.size() == 0 ? null : pillars.get(0);
  }

  public static boolean isVerticalForArc(ComponentPillar pillar) throws Throwable {
    return pillar.getShape().getShape().getMode() == 1;
  }

  public static void assignOpeningTypes(List<BaseTool> tools, ComponentSash sash) throws Throwable {
    // 窗扇左边
    List<BaseTool> candidateF4 = Observable.fromIterable(tools)
        .filter(tool -> isSameNameAsTarget(sash, tool))
        .filter(tool -> isFrameOrSashTypeLeft(tool))
        .filter(tool -> isNearFrameX(sash, tool))
        .toList()
        .blockingGet();
    // A frame at the sash's left gets rightSideType set to the sash's frameCount. A vertical
    // pillar there has its fullType widened: 左或上通长 becomes 全通长, 普通中柱 becomes 右或下通长, and any other
    // value stays. Only the first candidate in list order changes.
    if (candidateF4.size() > 0) {
      BaseTool t = candidateF4.get(0);
      if (t instanceof CanvasSlot) {
        ((CanvasSlot) t).getShape().rightSideType = sash.getShape().frameCount;
      } else {
        TingPathBuilder tps = ((ComponentPillar) t).getShape();
        int fullType = tps.fullType;
        if (fullType == CommonData.TingFullType.左或上通长.value) {
          tps.fullType = CommonData.TingFullType.全通长.value;
        } else if (fullType == CommonData.TingFullType.普通中柱.value) {
          tps.fullType = CommonData.TingFullType.右或下通长.value;
        }
      }
    }
    // 窗扇右边
    List<BaseTool> candidateF5 = Observable.fromIterable(tools)
        .filter(tool -> isSameNameAsTarget2(sash, tool))
        .filter(tool -> isFrameOrSashTypeRight(tool))
        .filter(tool -> isNearFrameRightX(sash, tool))
        .toList()
        .blockingGet();
    // At the sash's right a frame gets bottomSideType instead. Pillars follow the same fullType
    // rule as on the left.
    if (candidateF5.size() > 0) {
      BaseTool t = candidateF5.get(0);
      if (t instanceof CanvasSlot) {
        ((CanvasSlot) t).getShape().bottomSideType = sash.getShape().frameCount;
      } else {
        TingPathBuilder tps = ((ComponentPillar) t).getShape();
        int fullType = tps.fullType;
        if (fullType == CommonData.TingFullType.左或上通长.value) {
          tps.fullType = CommonData.TingFullType.全通长.value;
        } else if (fullType == CommonData.TingFullType.普通中柱.value) {
          tps.fullType = CommonData.TingFullType.右或下通长.value;
        }
      }
    }
  }

  public static int compareLeftStartX(ComponentPillar pillar, ComponentPillar other) {
    return Float.compare(pillar.getShape().getShape().getStartPoint().x, other.getShape().getShape().getStartPoint().x);
  }

  /**
   * Finds the frame whose bottom is at or above rect.top and that overlaps it in x. Sorted by
   * bottom y, the last one is the nearest.
   */
  public static CanvasSlot findFrameAboveRect(List<BaseTool> tools, RectF rect) {
    List<CanvasSlot> frames = Observable.fromIterable(tools)
        .ofType(CanvasSlot.class)
        .filter(frame -> isFrameAboveRect(rect, frame))
        .filter(frame -> overlapsUpperFrameHorizontally(rect, frame))
        .toSortedList((frame, other) -> compareFrameBottomY(frame, other))
        .blockingGet();
    return frames.size() == 0 ? null : frames.get(frames.size() - 1);
  }

  /**
   * computeArcPoint gives (0, 0) for a non-arc frame, a non-vertical pillar or an unflagged one.
   * In those cases this is true only for a pillar starting at y 0.
   */
  public static boolean isOnArcEdge(RotatableCropShape oldShape, ComponentPillar pillar) throws Throwable {
    return computeArcPoint(oldShape, pillar).y == pillar.getShape().getShape().getStartPoint().y;
  }

  public static boolean isSlidingDoorOrWindow(DSashComponent dsash) throws Throwable {
    return dsash.getShape().flagCode == CommonData.WindowClass.单开门.value
        || dsash.getShape().flagCode == CommonData.WindowClass.平开门.value
        || dsash.getShape().flagCode == CommonData.WindowClass.平开窗.value;
  }

  public static boolean isFrameRightOfRect(RectF rect, CanvasSlot frame) throws Throwable {
    return rect.right <= frame.getShape().getShape().getTopLeft().x;
  }

  public static ComponentPillar findSashAbove(List<BaseTool> tools, ComponentPillar pillar) {
    return findSashAboveFiltered(tools, pillar, false, false);
  }

  /**
   * For a mode 2 frame the start y goes to the arc point computed from the frame's current shape.
   * computeArcPoint returns y 0 when the pillar is unflagged. For any other frame the start goes
   * to the new frame's top y.
   */
  public static void alignToArc(RotatableCropShape newShape, CanvasSlot frame, ComponentPillar pillar) throws Throwable {
    if (newShape.getMode() == 2) {
      PointF point = computeArcPoint(frame.getShape().getShape(), pillar);
      pillar.getShape().getShape().getDisplayStart().y = point.y;
    } else {
      pillar.getShape().getShape().getDisplayStart().y = newShape.getTopLeft().y;
    }
    pillar.getShape().getShape().restorePoints();
  }

  public static boolean isNotOuterFrame2(DSashComponent dsash) throws Throwable {
    return dsash.getShape().sashType != CommonData.MKType.外框.value;
  }

  public static boolean overlapsRightFrameVertically(RectF rect, CanvasSlot frame) throws Throwable {
    RotatableCropShape theCrop = frame.getShape().getShape();
    return rect.bottom > theCrop.getTopLeft().y && rect.top < theCrop.getBottomRight().y;
  }

  /** 找到上方最近的、与之横向重叠的横向线条 */
  public static ComponentPillar findSashAboveFiltered(List<BaseTool> tools, ComponentPillar pillar, boolean sameNameOnly, boolean withNotches) {
    // Finds the nearest horizontal line above. Sorted by start y, the last candidate wins; null
    // when there is none.
    List<ComponentPillar> pillars = Observable.fromIterable(getHorizontalLinesWithNotches(tools, true, withNotches))
        .filter(other -> isAbovePillar(pillar, other))
        .filter(other -> sameNameIfRequiredAbove(sameNameOnly, pillar, other))
        .filter(other -> overlapsHorizontallyAbove(pillar, other))
        .toSortedList((first, second) -> compareAboveStartY(first, second))
        .blockingGet();
    return pillars.size() == 0 ? null : pillars.get(pillars.size() - 1);
  }

  /**
   * True when one pillar is vertical and the other horizontal.
   */
  public static boolean isOtherOrientation(ComponentPillar pillar, ComponentPillar other) throws Throwable {
    return other.getShape().getShape().getMode() != pillar.getShape().getShape().getMode();
  }

  public static boolean isSameNameAsWindow2(DSashComponent dsash, BaseTool tool) throws Throwable {
    return tool.getName().equals(dsash.getName());
  }

  public static int compareFrameLeftX(CanvasSlot frame, CanvasSlot other) {
    return Float.compare(frame.getShape().getShape().getTopLeft().x, other.getShape().getShape().getTopLeft().x);
  }

  /** 找到与框上边等宽、且不是框边的横向中柱 */
  public static ComponentPillar findOverlappingBarsF(List<BaseTool> slist, CanvasSlot slot) {
    // A probe along the frame's top edge looks for the nearest horizontal line below. The line is
    // accepted only when its horizontalFlag is false and its rect width exactly equals the
    // frame's, so a 1200-wide frame needs a 1200-wide bar. A frame with no inner bar finds its own
    // bottom edge, which the flag test rejects, so null is returned.
    RotatableCropShape theCrop = slot.getShape().getShape();
    ComponentPillar upPart = new ComponentPillar(2);
    upPart.getShape().getShape().setStartPoint(theCrop.getTopLeft());
    upPart.getShape().getShape().setEndPoint(new PointF(theCrop.getSelectionRect().right, theCrop.getSelectionRect().top));
    ComponentPillar tplate = findSashBelow(slist, upPart);
    if (tplate != null && !tplate.isHorizontalFlag()
        && tplate.getShape().getShape().getSelectionRect().width() == theCrop.getSelectionRect().width()) {
      return tplate;
    }
    return null;
  }

  /**
   * LineSegment.overlaps decides. The other pillar's matrix is not applied here.
   */
  public static boolean isCollinear(TwoPointShape line, ComponentPillar other) throws Throwable {
    TwoPointShape otherLine = other.getShape().getShape();
    return new LineSegment(otherLine.getStartPoint(), otherLine.getEndPoint())
        .overlaps(new LineSegment(line.getStartPoint(), line.getEndPoint()));
  }

  public static boolean isFrameOrSashType2(BaseTool otherTool) throws Throwable {
    return otherTool instanceof CanvasSlot
        || otherTool instanceof ComponentPillar
            && ((ComponentPillar) otherTool).getShape().getShape().getMode() == 1;
  }

  /**
   * Uses the same matrix straightening as isLeftOfPillar. A vertical pillar needs the other end x
   * strictly greater; a horizontal one accepts an equal x.
   */
  public static boolean isRightOfPillar(ComponentPillar pillar, ComponentPillar other) throws Throwable {
    TwoPointShape otherLine = other.getShape().getShape();
    if (other.getShape().getMatrix() != null) {
      otherLine = otherLine.clone();
      otherLine.getEndPoint().x = otherLine.getStartPoint().x =
          other.getShape().mapPoint(other.getShape().getMatrix(), otherLine.getStartPoint()).x;
    }
    if (pillar.getShape().getShape().getMode() == 1) {
      return pillar.getShape().getShape().getEndPoint().x < otherLine.getEndPoint().x;
    }
    return pillar.getShape().getShape().getEndPoint().x <= otherLine.getEndPoint().x;
  }

  public static List<ComponentPillar> getVerticalLines(List<BaseTool> tools, boolean withLeft) {
    return getVerticalLinesWithNotches(tools, withLeft, false);
  }

  /** 与移动的中柱共线的垂直方向中柱，把端点延伸到相邻构件 */
  public static void adjustSashF(TwoPointShape scale, List<BaseTool> slist, ComponentPillar split, ComponentPillar split2) throws Throwable {
    // split2 is a pillar crossing the moved pillar split, and scale is split's line. An end of
    // split2 is extended only when it sits exactly on the moved line's matching coordinate. A
    // horizontal split2 compares start x and end x; a vertical one compares start y and end y.
    // Each extension is followed by updateSashes with a clone as the old shape, so tools touching
    // split2 follow.
    TwoPointShape stp2 = split2.getShape().getShape();
    if (stp2.getMode() == 2) {
      // 横向
      if (stp2.getStartPoint().x == scale.getStartPoint().x) {
        // The search starts from the moved pillar, so split2's start jumps to the nearest vertical
        // line left of it. If that line is a frame edge, the left cutoff is set as well.
        ComponentPillar horiPill = findSashLeft(slist, split);
        if (horiPill != null) {
          stp2.getDisplayStart().x = horiPill.getShape().getShape().getStartPoint().x;
          if (horiPill.isHorizontalFlag()) {
            split2.getShape().setLeftCutoff(true);
          }
          TwoPointShape shape = stp2.clone();
          stp2.restorePoints();
          updateSashes(slist, split2, shape);
        }
      } else if (stp2.getEndPoint().x == scale.getEndPoint().x) {
        ComponentPillar veriTubes = findSashRight(slist, split);
        if (veriTubes != null) {
          stp2.getDisplayEnd().x = veriTubes.getShape().getShape().getEndPoint().x;
          if (veriTubes.isHorizontalFlag()) {
            split2.getShape().setRightCutoff(true);
          }
          TwoPointShape shape = stp2.clone();
          stp2.restorePoints();
          updateSashes(slist, split2, shape);
        }
      }
    } else if (stp2.getStartPoint().y == scale.getStartPoint().y) {
      // 纵向上端
      ComponentPillar horiPill = findSashAbove(slist, split);
      // With no line above, nothing changes and no update runs.
      if (horiPill == null) {
        return;
      }
      // When the line above is a frame edge, the start y follows the frame outline. It uses the
      // slope intersection for a slanted frame, the arc point for a mode 2 frame, and otherwise
      // that edge's y. findFrameBelow has to find a same-name frame here.
      if (horiPill.isHorizontalFlag()) {
        split2.getShape().setLeftCutoff(true);
        CanvasSlot frameTool = findFrameBelow(slist, split2);
        if (frameTool.getShape().getShape().isSlanted()) {
          PointF objectPoint = computeSashPoint(frameTool, split2);
          stp2.getDisplayStart().y = objectPoint.y;
        } else if (frameTool.getShape().getShape().getMode() == 2) {
          PointF objectPoint = computeArcPoint(frameTool.getShape().getShape(), split2);
          stp2.getDisplayStart().y = objectPoint.y;
        } else {
          stp2.getDisplayStart().y = horiPill.getShape().getShape().getStartPoint().y;
        }
      } else {
        stp2.getDisplayStart().y = horiPill.getShape().getShape().getStartPoint().y;
      }
      TwoPointShape shape2 = stp2.clone();
      stp2.restorePoints();
      updateSashes(slist, split2, shape2);
    } else if (stp2.getEndPoint().y == scale.getEndPoint().y) {
      // 纵向下端
      ComponentPillar tagPartS = findSashBelow(slist, split);
      if (tagPartS == null) {
        return;
      }
      // The bottom end takes the found line's end y directly, with no outline check.
      stp2.getDisplayEnd().y = tagPartS.getShape().getShape().getEndPoint().y;
      if (tagPartS.isHorizontalFlag()) {
        split2.getShape().setRightCutoff(true);
      }
      TwoPointShape shape3 = stp2.clone();
      stp2.restorePoints();
      updateSashes(slist, split2, shape3);
    }
  }

  public static boolean isNearWindowLeftX(DSashComponent dsash, BaseTool tool) throws Throwable {
    if (tool instanceof CanvasSlot) {
      return Math.abs(((CanvasSlot) tool).getShape().getShape().getTopLeft().x - dsash.getShape().getShape().getStartCorner().x) < 0.1;
    }
    return Math.abs(((ComponentPillar) tool).getShape().getShape().getStartPoint().x - dsash.getShape().getShape().getStartCorner().x) < 0.1;
  }

  public static boolean sameNameIfRequiredRight(boolean sameNameOnly, ComponentPillar pillar, ComponentPillar other) throws Throwable {
    return !sameNameOnly || pillar.getName().equals(other.getName());
  }

  /**
   * Sorted by start x, with ties ordered by start y.
   */
  public static List<ComponentPillar> getVerticalLinesWithNotches(List<BaseTool> tools, boolean withLeft, boolean withNotches) {
    return Observable.fromIterable(tools)
        .flatMap(tool -> expandVerticalLines(withLeft, withNotches, tool))
        .toSortedList((pillar, other) -> compareVerticalLines(pillar, other))
        .blockingGet();
  }

  /**
   * Horizontal pillars are ordered by start y, all others by start x.
   */
  public static int comparePillarPosition(ComponentPillar pillar, ComponentPillar other) {
    if (pillar.getShape().getShape().getMode() == 2) {
      return Float.compare(pillar.getShape().getShape().getStartPoint().y, other.getShape().getShape().getStartPoint().y);
    }
    return Float.compare(pillar.getShape().getShape().getStartPoint().x, other.getShape().getShape().getStartPoint().x);
  }

  public static boolean isSameNameAsWindow3(DSashComponent dsash, BaseTool tool) throws Throwable {
    return tool.getName().equals(dsash.getName());
  }

  /**
   * Only the other line's end y is mapped through its matrix, and the overlap is strict.
   */
  public static boolean overlapsVerticallyRight(ComponentPillar pillar, ComponentPillar other) throws Throwable {
    TwoPointShape line = pillar.getShape().getShape();
    TwoPointShape otherLine = other.getShape().getShape();
    if (other.getShape().getMatrix() != null) {
      otherLine = otherLine.clone();
      PointF mapped = other.getShape().mapPoint(other.getShape().getMatrix(), otherLine.getEndPoint());
      otherLine.getEndPoint().y = mapped.y;
    }
    return line.getEndPoint().y > otherLine.getStartPoint().y && line.getStartPoint().y < otherLine.getEndPoint().y;
  }

  /** 找到与构件同名的框 */
  public static CanvasSlot findFrameBelow(List<BaseTool> tools, BaseTool changedTool) {
    // There is no position test here. The first CanvasSlot sharing the tool's name is returned, or
    // null when there is none.
    List<CanvasSlot> temp = Observable.fromIterable(tools)
        .ofType(CanvasSlot.class)
        .filter(stile -> isSameNameAsGeneric2(changedTool, stile))
        .toList()
        .blockingGet();
    return temp.size() > 0 ? temp.get(0) : null;
  }

  /** 与下一个中柱重合时返回下一个 */
  public static ObservableSource<ComponentPillar> nextIfCollinear(List<ComponentPillar> pillars, Integer index) throws Throwable {
    // Requires index + 1 < size, which alignAdjacentPillars ensures by ranging to size − 1.
    // Horizontal lines compare start y and others start x, both exactly. The later pillar of an
    // equal pair is emitted for removal.
    TwoPointShape line = pillars.get(index).getShape().getShape();
    TwoPointShape next = pillars.get(index + 1).getShape().getShape();
    if (line.getMode() == 2) {
      if (line.getStartPoint().y == next.getStartPoint().y) {
        return Observable.just(pillars.get(index + 1));
      }
    } else if (line.getStartPoint().x == next.getStartPoint().x) {
      return Observable.just(pillars.get(index + 1));
    }
    return Observable.empty();
  }

  public static boolean isFrameOrSashType3(BaseTool otherTool) throws Throwable {
    return otherTool instanceof CanvasSlot
        || otherTool instanceof ComponentPillar
            && ((ComponentPillar) otherTool).getShape().getShape().getMode() == 1;
  }

  public static int compareRightStartX(ComponentPillar pillar, ComponentPillar other) {
    return Float.compare(pillar.getShape().getShape().getStartPoint().x, other.getShape().getShape().getStartPoint().x);
  }

  /** 竖中柱与斜边框的交点，条件不满足时返回中柱起点 */
  public static PointF computeSashPoint(CanvasSlot frame, ComponentPillar pillar) {
    // In the three early-return cases the result is the pillar's own start point, so a caller that
    // writes its y back leaves the start unchanged.
    PointF sashStart = pillar.getShape().getShape().getStartPoint();
    RotatableCropShape theCrop = frame.getShape().getShape();
    TwoPointShape line = pillar.getShape().getShape();
    if (!theCrop.isSlanted()) {
      return sashStart;
    }
    if (line.getMode() != 1) {
      return sashStart;
    }
    if (!pillar.getShape().isFlagged()) {
      return sashStart;
    }
    PointF start;
    PointF end;
    // Builds the sloped top edge the same way as isOnSlantEdge: for mode 3 from (left, slopeY) to
    // (right, top), otherwise from (left, top) to (right, slopeY).
    if (theCrop.getMode() == 3) {
      start = new PointF(theCrop.getSelectionRect().left, theCrop.getSlopeY());
      end = new PointF(theCrop.getSelectionRect().right, theCrop.getSelectionRect().top);
    } else {
      start = new PointF(theCrop.getSelectionRect().left, theCrop.getSelectionRect().top);
      end = new PointF(theCrop.getSelectionRect().right, theCrop.getSlopeY());
    }
    return GeometryUtil.intersectLines(new LineSegment(start, end), new LineSegment(pillar.getShape().getShape()));
  }

  public static boolean isSameNameAsChanged(BaseTool changedTool, BaseTool tool) throws Throwable {
    return tool.getName().equals(changedTool.getName());
  }

  public static boolean isNearWindowRightX(DSashComponent dsash, BaseTool tool) throws Throwable {
    if (tool instanceof CanvasSlot) {
      return Math.abs(((CanvasSlot) tool).getShape().getShape().getBottomRight().x - dsash.getShape().getShape().getEndCorner().x) < 0.1;
    }
    return Math.abs(((ComponentPillar) tool).getShape().getShape().getEndPoint().x - dsash.getShape().getShape().getEndCorner().x) < 0.1;
  }

  public static boolean isFrameAboveRect(RectF rect, CanvasSlot frame) throws Throwable {
    return rect.top >= frame.getShape().getShape().getBottomRight().y;
  }

  /** 竖中柱与弧形框的交点，条件不满足时返回原点 */
  public static PointF computeArcPoint(RotatableCropShape shape, ComponentPillar pillar) {
    // The arc is built from the top-left corner, the point at the right x on the top y, and
    // getArcY. Element [1] of the intersection array is used, so intersect must return at least
    // two entries. When a condition fails, a new PointF, which is (0, 0), is returned.
    TwoPointShape line = pillar.getShape().getShape();
    if (shape.getMode() != 2) {
      return new PointF();
    }
    if (line.getMode() != 1) {
      return new PointF();
    }
    if (!pillar.getShape().isFlagged()) {
      return new PointF();
    }
    return new Arc(shape.getTopLeft(), new PointF(shape.getBottomRight().x, shape.getTopLeft().y), shape.getArcY())
        .intersect(new LineSegment(pillar.getShape().getShape()))[1];
  }

  public static boolean isNotChanged(BaseTool changedTool, BaseTool tool) throws Throwable {
    return tool != changedTool;
  }

  /**
   * DSashComponent counterpart of assignOpeningTypes. The frame at the sash's left gets
   * rightSideType and the frame at its right gets bottomSideType, both set to sashType. A vertical
   * pillar on either side gets the same fullType widening.
   */
  public static void assignOpeningWindow(List<BaseTool> tools, DSashComponent dsash) throws Throwable {
    List<BaseTool> candidateLeft = Observable.fromIterable(tools)
        .filter(tool -> isSameNameAsWindow2(dsash, tool))
        .filter(tool -> isFrameOrSashType2(tool))
        .filter(tool -> isNearWindowLeftX(dsash, tool))
        .toList()
        .blockingGet();
    if (candidateLeft.size() > 0) {
      BaseTool t = candidateLeft.get(0);
      if (t instanceof CanvasSlot) {
        ((CanvasSlot) t).getShape().rightSideType = dsash.getShape().sashType;
      } else {
        TingPathBuilder tps = ((ComponentPillar) t).getShape();
        int fullType = tps.fullType;
        if (fullType == CommonData.TingFullType.左或上通长.value) {
          tps.fullType = CommonData.TingFullType.全通长.value;
        } else if (fullType == CommonData.TingFullType.普通中柱.value) {
          tps.fullType = CommonData.TingFullType.右或下通长.value;
        }
      }
    }
    List<BaseTool> candidateRight = Observable.fromIterable(tools)
        .filter(tool -> isSameNameAsWindow3(dsash, tool))
        .filter(tool -> isFrameOrSashType3(tool))
        .filter(tool -> isNearWindowRightX(dsash, tool))
        .toList()
        .blockingGet();
    if (candidateRight.size() > 0) {
      BaseTool t = candidateRight.get(0);
      if (t instanceof CanvasSlot) {
        ((CanvasSlot) t).getShape().bottomSideType = dsash.getShape().sashType;
      } else {
        TingPathBuilder tps = ((ComponentPillar) t).getShape();
        int fullType = tps.fullType;
        if (fullType == CommonData.TingFullType.左或上通长.value) {
          tps.fullType = CommonData.TingFullType.全通长.value;
        } else if (fullType == CommonData.TingFullType.普通中柱.value) {
          tps.fullType = CommonData.TingFullType.右或下通长.value;
        }
      }
    }
  }

  public static boolean overlapsUpperFrameHorizontally(RectF rect, CanvasSlot frame) throws Throwable {
    RotatableCropShape theCrop = frame.getShape().getShape();
    return rect.right > theCrop.getTopLeft().x && rect.left < theCrop.getBottomRight().x;
  }

  /** 0: 与命中边同侧, -1: 对侧, 1: 其他 */
  public static int getRelativeSide(SplicingComponent splice, Scalable target, RectF sRect) {
    // Example: the target's left changed (hitSide 0) and the splice lies to the right of sRect
    // (side 2); |0 − 2| = 2 gives −1. A splice above (side 1) gives 1.
    int hitSide = getHitSideOf(target, sRect);
    int side = getSideOf(splice, sRect);
    if (hitSide == side) {
      return 0;
    }
    if (Math.abs(hitSide - side) == 2) {
      return -1;
    }
    return 1;
  }

  public static boolean isVerticalForSlope(ComponentPillar pillar) throws Throwable {
    return pillar.getShape().getShape().getMode() == 1;
  }

  /**
   * Edge side 1 of the splice rect against the frame rect. alignSplits uses sides 1 and 3 for
   * splices with orientation 1, and sides 2 and 4 otherwise.
   */
  public static boolean isSplicedLeft(SplicingComponent splice, CanvasSlot frame) throws Throwable {
    return GeometryUtil.getEdgeSide(splice.getRect(), frame.getRect()) == 1;
  }

  public static int compareFrameBottomY(CanvasSlot frame, CanvasSlot other) {
    return Float.compare(frame.getShape().getShape().getBottomRight().y, other.getShape().getShape().getBottomRight().y);
  }

  public static RectF getFrameRect(ComponentSash otr) throws Throwable {
    return otr.getShape().getShape().getSelectionRect();
  }

  /**
   * A slopeY of exactly 0 is handled as no slope, and the pillar must then start on the old top y.
   */
  public static boolean isOnOldSlope(RotatableCropShape oldShape, ComponentPillar pillar) throws Throwable {
    float slopeY = oldShape.getSlopeY();
    if (slopeY == 0.0F) {
      return pillar.getShape().getShape().getStartPoint().y == oldShape.getTopLeft().y;
    }
    PointF start;
    PointF end;
    if (oldShape.getMode() == 3) {
      start = new PointF(oldShape.getSelectionRect().left, oldShape.getSlopeY());
      end = new PointF(oldShape.getSelectionRect().right, oldShape.getSelectionRect().top);
    } else {
      start = new PointF(oldShape.getSelectionRect().left, oldShape.getSelectionRect().top);
      end = new PointF(oldShape.getSelectionRect().right, oldShape.getSlopeY());
    }
    return GeometryUtil.intersectLines(new LineSegment(start, end), new LineSegment(pillar.getShape().getShape())).y
        == pillar.getShape().getShape().getStartPoint().y;
  }

  public static boolean isSplicedRight(SplicingComponent splice, CanvasSlot frame) throws Throwable {
    return GeometryUtil.getEdgeSide(splice.getRect(), frame.getRect()) == 3;
  }

  /**
   * A horizontal pillar needs the other line strictly higher. A vertical pillar also accepts a
   * line at its own start y, which is the line it hangs from.
   */
  public static boolean isAbovePillar(ComponentPillar pillar, ComponentPillar other) throws Throwable {
    if (pillar.getShape().getShape().getMode() == 2) {
      return pillar.getShape().getShape().getStartPoint().y > other.getShape().getShape().getStartPoint().y;
    }
    return pillar.getShape().getShape().getStartPoint().y >= other.getShape().getShape().getStartPoint().y;
  }

  /**
   * Uses getAxisEdgeCode against a sash rect: 3 here, and 1, 2 and 4 in the sibling checks.
   * applySeriesWindowTypes counts sashes on each side with these.
   */
  public static boolean hitsRightSideX(TingPathBuilder shape, RectF rect) throws Throwable {
    return new LineSegment(shape.getShape()).getAxisEdgeCode(rect) == 3;
  }

  /**
   * frame is cast to CanvasSlot. applyFrameChange calls this only after checking that tool is a
   * CanvasSlot.
   */
  public static void alignToNewSlope(RotatableCropShape newShape, BaseTool frame, ComponentPillar pillar) throws Throwable {
    if (newShape.isSlanted()) {
      PointF point = computeSashPoint((CanvasSlot) frame, pillar);
      pillar.getShape().getShape().getDisplayStart().y = point.y;
    } else {
      pillar.getShape().getShape().getDisplayStart().y = newShape.getTopLeft().y;
    }
    pillar.getShape().getShape().restorePoints();
  }

  public static boolean isSplicedTop(SplicingComponent splice, CanvasSlot frame) throws Throwable {
    return GeometryUtil.getEdgeSide(splice.getRect(), frame.getRect()) == 2;
  }

  public static boolean sameNameIfRequiredAbove(boolean sameNameOnly, ComponentPillar pillar, ComponentPillar other) throws Throwable {
    return !sameNameOnly || pillar.getName().equals(other.getName());
  }

  public static boolean hitsLeftSideX(TingPathBuilder shape, RectF rect) throws Throwable {
    return new LineSegment(shape.getShape()).getAxisEdgeCode(rect) == 1;
  }

  public static boolean isVerticalForArcHeight(ComponentPillar pillar) throws Throwable {
    return pillar.getShape().getShape().getMode() == 1;
  }

  public static boolean isSplicedBottom(SplicingComponent splice, CanvasSlot frame) throws Throwable {
    return GeometryUtil.getEdgeSide(splice.getRect(), frame.getRect()) == 4;
  }

  public static boolean overlapsHorizontallyAbove(ComponentPillar pillar, ComponentPillar other) throws Throwable {
    TwoPointShape line = pillar.getShape().getShape();
    TwoPointShape otherLine = other.getShape().getShape();
    if (other.getShape().getMatrix() != null) {
      otherLine = otherLine.clone();
      PointF mapped = other.getShape().mapPoint(other.getShape().getMatrix(), otherLine.getEndPoint());
      otherLine.getEndPoint().x = mapped.x;
    }
    return line.getEndPoint().x > otherLine.getStartPoint().x && line.getStartPoint().x < otherLine.getEndPoint().x;
  }

  public static boolean hitsBottomSideX(TingPathBuilder shape, RectF rect) throws Throwable {
    return new LineSegment(shape.getShape()).getAxisEdgeCode(rect) == 4;
  }

  /**
   * An arcY of exactly 0 is handled as no arc, and the pillar must then start on the old top y.
   */
  public static boolean isOnOldArc(RotatableCropShape oldShape, ComponentPillar pillar) throws Throwable {
    float arcY = oldShape.getArcY();
    if (arcY == 0.0F) {
      return pillar.getShape().getShape().getStartPoint().y == oldShape.getTopLeft().y;
    }
    return computeArcPoint(oldShape, pillar).y == pillar.getShape().getShape().getStartPoint().y;
  }

  /** 按两侧的框重新计算拼接件的长度 */
  public static void alignSplits(List<BaseTool> tools, SplicingComponent splice) throws Throwable {
    // frames is a cold stream, so each filter below walks the tool list again.
    Observable<CanvasSlot> frames = Observable.fromIterable(tools).ofType(CanvasSlot.class);
    // A splice with orientation 1 lies between frames on its left and right (sides 1 and 3), so
    // its y range is fitted. Any other orientation lies between frames above and below (sides 2
    // and 4), so its x range is fitted.
    if (splice.getShape().getShape().getOrientation() == 1) {
      List<CanvasSlot> startFrames = frames.filter(frame -> isSplicedLeft(splice, frame)).toList().blockingGet();
      List<CanvasSlot> endFrames = frames.filter(frame -> isSplicedRight(splice, frame)).toList().blockingGet();
      // With a frame on one side only, the splice takes that frame's full span. With frames on
      // both sides it takes the overlap, e.g. spans 0–500 and 100–600 give 100–500. At least one
      // side needs a frame, because get(0) on an empty list throws.
      if (startFrames.size() == 0) {
        RectF rect = endFrames.get(0).getRect();
        splice.getShape().getShape().getStartPoint().y = rect.top;
        splice.getShape().getShape().getEndPoint().y = rect.bottom;
      } else if (endFrames.size() == 0) {
        RectF rect = startFrames.get(0).getRect();
        splice.getShape().getShape().getStartPoint().y = rect.top;
        splice.getShape().getShape().getEndPoint().y = rect.bottom;
      } else {
        RectF rect = endFrames.get(0).getRect();
        RectF rect2 = startFrames.get(0).getRect();
        splice.getShape().getShape().getStartPoint().y = Math.max(rect.top, rect2.top);
        splice.getShape().getShape().getEndPoint().y = Math.min(rect.bottom, rect2.bottom);
      }
    } else {
      List<CanvasSlot> startFrames = frames.filter(frame -> isSplicedTop(splice, frame)).toList().blockingGet();
      List<CanvasSlot> endFrames = frames.filter(frame -> isSplicedBottom(splice, frame)).toList().blockingGet();
      if (startFrames.size() == 0) {
        RectF rect = endFrames.get(0).getRect();
        splice.getShape().getShape().getStartPoint().x = rect.left;
        splice.getShape().getShape().getEndPoint().x = rect.right;
      } else if (endFrames.size() == 0) {
        RectF rect = startFrames.get(0).getRect();
        splice.getShape().getShape().getStartPoint().x = rect.left;
        splice.getShape().getShape().getEndPoint().x = rect.right;
      } else {
        RectF rect = startFrames.get(0).getRect();
        RectF rect2 = endFrames.get(0).getRect();
        splice.getShape().getShape().getStartPoint().x = Math.max(rect.left, rect2.left);
        splice.getShape().getShape().getEndPoint().x = Math.min(rect.right, rect2.right);
      }
    }
  }

  public static int compareAboveStartY(ComponentPillar pillar, ComponentPillar other) {
    return Float.compare(pillar.getShape().getShape().getStartPoint().y, other.getShape().getShape().getStartPoint().y);
  }

  public static boolean hitsTopSideX(TingPathBuilder shape, RectF rect) throws Throwable {
    return new LineSegment(shape.getShape()).getAxisEdgeCode(rect) == 2;
  }

  public static void alignToNewArc(RotatableCropShape newShape, ComponentPillar pillar) throws Throwable {
    if (newShape.getMode() == 2 && pillar.getShape().isFlagged()) {
      PointF point = computeArcPoint(newShape, pillar);
      pillar.getShape().getShape().getDisplayStart().y = point.y;
    } else {
      pillar.getShape().getShape().getDisplayStart().y = newShape.getTopLeft().y;
    }
    pillar.getShape().getShape().restorePoints();
  }

  /**
   * Excludes RectTool only; every other type passes.
   */
  public static boolean isNotSash(BaseTool tool) throws Throwable {
    return !(tool instanceof RectTool);
  }

  /** 把框拆成竖向线条（右边、可选左边及缺角边），竖向中柱原样返回 */
  public static ObservableSource<ComponentPillar> expandVerticalLines(boolean withLeft, boolean withNotches, BaseTool tool) throws Throwable {
    if (tool instanceof CanvasSlot) {
      List<ComponentPillar> lines = new ArrayList<>();
      ComponentBorder frame = (ComponentBorder) tool;
      RotatableCropShape shape = frame.getShape().getShape();
      PointF topLeft = shape.getTopLeft();
      PointF bottomRight = shape.getBottomRight();
      // The right edge starts at getArcY for a mode 2 frame, otherwise at the top y, and always
      // ends at the bottom y.
      PointF start = shape.getMode() == 2 ? new PointF(bottomRight.x, shape.getArcY()) : new PointF(bottomRight.x, topLeft.y);
      PointF end = new PointF(bottomRight.x, bottomRight.y);
      ComponentPillar right = new ComponentPillar(1);
      right.setTarget(frame);
      right.getShape().getShape().setStartPoint(start);
      right.getShape().getShape().setEndPoint(end);
      right.getShape().setLineWidth(frame.getShape().getLineWidth());
      right.setHorizontalFlag(true);
      right.setName(frame.getName());
      right.setMatrix(frame.getShape().getMatrix());
      // The right edge is sealed unless the frame's holeType is 右开口 or 两头开口.
      CommonData.FrameHoleType holeType = CommonData.FrameHoleType.search(frame.getShape().holeType);
      CommonData.FrameHoleType rightOpen = CommonData.FrameHoleType.右开口;
      right.setSealed(holeType != rightOpen
          && CommonData.FrameHoleType.search(frame.getShape().holeType) != CommonData.FrameHoleType.两头开口);
      lines.add(right);
      if (withLeft) {
        PointF leftStart = shape.getMode() == 2 ? new PointF(topLeft.x, shape.getArcY()) : new PointF(topLeft.x, topLeft.y);
        PointF leftEnd = new PointF(topLeft.x, bottomRight.y);
        ComponentPillar left = new ComponentPillar(1);
        left.getShape().getShape().setStartPoint(leftStart);
        left.getShape().getShape().setEndPoint(leftEnd);
        left.getShape().setLineWidth(frame.getShape().getLineWidth());
        left.setHorizontalFlag(true);
        left.setTarget(frame);
        left.setName(frame.getName());
        left.setMatrix(frame.getShape().getMatrix());
        // The left edge is sealed unless the frame's holeType is 左开口 or 两头开口.
        left.setSealed(CommonData.FrameHoleType.search(frame.getShape().holeType) != CommonData.FrameHoleType.左开口
            && CommonData.FrameHoleType.search(frame.getShape().holeType) != CommonData.FrameHoleType.两头开口);
        lines.add(left);
      }
      // Vertical notch lines sit at the notch x. Top notches run from the frame top down to the
      // notch y, and bottom notches from the notch y down to the frame bottom.
      if (withNotches) {
        if (shape.hasTopLeftNotch()) {
          ComponentPillar notch = new ComponentPillar(1);
          notch.getShape().getShape().setStartPoint(new PointF(shape.getTopLeftNotch().x, shape.getSelectionRect().top));
          notch.getShape().getShape().setEndPoint(new PointF(shape.getTopLeftNotch().x, shape.getTopLeftNotch().y));
          notch.getShape().setLineWidth(frame.getShape().getLineWidth());
          notch.setName(frame.getName());
          notch.setVerticalFlag(true);
          notch.setMatrix(frame.getShape().getMatrix());
          lines.add(notch);
        }
        if (shape.hasTopRightNotch()) {
          ComponentPillar notch = new ComponentPillar(1);
          notch.getShape().getShape().setStartPoint(new PointF(shape.getTopRightNotch().x, shape.getSelectionRect().top));
          notch.getShape().getShape().setEndPoint(new PointF(shape.getTopRightNotch().x, shape.getTopRightNotch().y));
          notch.getShape().setLineWidth(frame.getShape().getLineWidth());
          notch.setName(frame.getName());
          notch.setVerticalFlag(true);
          notch.setMatrix(frame.getShape().getMatrix());
          lines.add(notch);
        }
        if (shape.hasBottomRightNotch()) {
          ComponentPillar notch = new ComponentPillar(1);
          notch.getShape().getShape().setStartPoint(new PointF(shape.getBottomRightNotch().x, shape.getBottomRightNotch().y));
          notch.getShape().getShape().setEndPoint(new PointF(shape.getBottomRightNotch().x, shape.getSelectionRect().bottom));
          notch.getShape().setLineWidth(frame.getShape().getLineWidth());
          notch.setName(frame.getName());
          notch.setVerticalFlag(true);
          notch.setMatrix(frame.getShape().getMatrix());
          lines.add(notch);
        }
        if (shape.hasBottomLeftNotch()) {
          ComponentPillar notch = new ComponentPillar(1);
          notch.getShape().getShape().setStartPoint(new PointF(shape.getBottomLeftNotch().x, shape.getBottomLeftNotch().y));
          notch.getShape().getShape().setEndPoint(new PointF(shape.getBottomLeftNotch().x, shape.getSelectionRect().bottom));
          notch.getShape().setLineWidth(frame.getShape().getLineWidth());
          notch.setName(frame.getName());
          notch.setVerticalFlag(true);
          notch.setMatrix(frame.getShape().getMatrix());
          lines.add(notch);
        }
      }
      return Observable.fromIterable(lines);
    }
    if (tool instanceof ComponentPillar) {
      ComponentPillar pillar = (ComponentPillar) tool;
      if (pillar.getShape().getShape().getMode() == 1) {
        return Observable.just(pillar);
      }
    }
    return Observable.empty();
  }

  /** 应用型材的窗型类型: 左右扇 或 上下扇 */
  public static void applySeriesWindowTypes(List<BaseTool> tools, Series series, TingPathBuilder shape) throws Throwable {
    // sashRects is cold, so each count below walks the sash list again. take(1) caps each count at
    // 1, so w and q only say whether any sash lies on that side.
    Observable<RectF> sashRects = Observable.fromIterable(tools).ofType(ComponentSash.class).map(sash -> getFrameRect(sash));
    // For a vertical pillar, w counts a sash on axis edge 3 and q a sash on axis edge 1, and the
    // result goes to extraFlagH. Sashes on both sides give 2 when series.WNumWW is set, else 0.
    // Only w gives 2, only q gives 1, and neither leaves the field unchanged.
    if (shape.getShape().getMode() == 1) {
      final int w = sashRects
          .filter(rect -> hitsRightSideX(shape, rect))
          .take(1L)
          .count()
          .blockingGet()
          .intValue();
      final int q = sashRects
          .filter(rect -> hitsLeftSideX(shape, rect))
          .take(1L)
          .count()
          .blockingGet()
          .intValue();
      if (w == 1 && q == 1) {
        if (series.WNumWW) shape.extraFlagH = 2;
        else shape.extraFlagH = 0;
      } else {
        if (w == 1) shape.extraFlagH = 2;
        else if (q == 1) shape.extraFlagH = 1;
      }
    } else {
      // A horizontal pillar uses axis edges 4 (w) and 2 (q) and writes extraFlagI by the same
      // table.
      final int w = sashRects
          .filter(rect -> hitsBottomSideX(shape, rect))
          .take(1L)
          .count()
          .blockingGet()
          .intValue();
      final int q = sashRects
          .filter(rect -> hitsTopSideX(shape, rect))
          .take(1L)
          .count()
          .blockingGet()
          .intValue();
      if (w == 1 && q == 1) {
        if (series.WNumWW) shape.extraFlagI = 2;
        else shape.extraFlagI = 0;
      } else {
        if (w == 1) shape.extraFlagI = 2;
        else if (q == 1) shape.extraFlagI = 1;
      }
    }
  }

  public static boolean sameNameAsFrameForBar(BaseTool frame, ComponentPillar pillar) throws Throwable {
    return pillar.getName().equals(frame.getName());
  }

  /**
   * Any hitSide other than 2 takes the bottom test, including 3 for a bottom change or no change.
   */
  public static boolean hitsSash(int hitSide, RectF sRect, Renderable renderable) throws Throwable {
    if (hitSide == 2) {
      return renderable.getRect().left >= sRect.right;
    }
    return renderable.getRect().top >= sRect.bottom;
  }

  /**
   * Lines at the same start x are ordered by start y, so a frame edge and notch lines at one x
   * keep a fixed top-to-bottom order.
   */
  public static int compareVerticalLines(ComponentPillar pillar, ComponentPillar other) {
    if (pillar.getShape().getShape().getStartPoint().x == other.getShape().getShape().getStartPoint().x) {
      return Float.compare(pillar.getShape().getShape().getStartPoint().y, other.getShape().getShape().getStartPoint().y);
    }
    return Float.compare(pillar.getShape().getShape().getStartPoint().x, other.getShape().getShape().getStartPoint().x);
  }

  /** 0: 左边变化, 1: 上边变化, 2: 右边变化, 3: 其他 */
  public static int getHitSideOf(Scalable target, RectF sRect) {
    // Only the first differing side is reported, in the order left, top, right; 3 covers a bottom
    // change and also an unchanged rect. Example: sRect (0,0,100,100) against target
    // (0,10,120,100) gives 1, even though the right changed too.
    if (sRect.left != target.getRect().left) return 0;
    else if (sRect.top != target.getRect().top) return 1;
    else if (sRect.right != target.getRect().right) return 2;
    else return 3;
  }

  /**
   * There is no position test. The result is true when a same-name frame exists and its shape
   * reports isSnapTarget.
   */
  public static boolean hasSameNameAbove(List<BaseTool> tools, ComponentPillar changedTool) throws Throwable {
    CanvasSlot baseTool = findFrameBelow(tools, changedTool);
    return baseTool != null && baseTool.getShape().getShape().isSnapTarget();
  }

  public static boolean isHorizontalForBar(ComponentPillar pillar) throws Throwable {
    return pillar.getShape().getShape().getMode() == 2;
  }

  public static boolean isSameNameAsRenderable(Renderable renderable, BaseTool tool) throws Throwable {
    return tool.getName().equals(renderable.getName());
  }

  public static boolean isSameNameAsGeneric2(BaseTool changedTool, CanvasSlot stile) throws Throwable {
    return stile.getName().equals(changedTool.getName());
  }

  /**
   * Applies a frame's series to every pillar of its group in two passes. The second pass can
   * override the first.
   */
  public static void applySeries(List<BaseTool> tools, Series series) {
    int windowClass = series.WindowClass;
    // && binds tighter than ||, so 推拉门 and 推拉窗 always qualify, while 平开门 and 平开窗 need
    // series.WNumNW == 1.
    if (windowClass == CommonData.WindowClass.推拉门.value
        || windowClass == CommonData.WindowClass.推拉窗.value
        || (windowClass == CommonData.WindowClass.平开门.value
                || windowClass == CommonData.WindowClass.平开窗.value)
            && series.WNumNW == 1) {
      Observable.fromIterable(tools)
          .ofType(ComponentPillar.class)
          .map(ComponentPillar::getShape)
          .doOnNext(shape -> applySeriesWindowTypes(tools, series, shape))
          .subscribe();
    }

    // applyHandle runs after applySeriesWindowTypes and writes the same extraFlagH and extraFlagI
    // fields. Whenever it sets one for a pillar whose frame is a snap target, its value replaces
    // the earlier one.
    Observable.fromIterable(tools)
        .ofType(ComponentPillar.class)
        .filter(sash -> hasSameNameAbove(tools, sash))
        .doOnNext(sash -> applyHandle(tools, sash))
        .subscribe();
  }

  /**
   * Sets extraFlagH (WNumSSet) on a vertical pillar, or extraFlagI (WNumHSet) on a horizontal one,
   * from its join flags with the same-name frame. The highest set bit among 8, 4, 2 and 1 decides.
   * Bit 8 or 2 gives 1 (vertical) / 2 (horizontal). Bit 4 or 1 gives 2 / 1. With none of the four
   * set, nothing changes. Example: flags 6 (4 and 2) give a vertical 2, and flags 3 (2 and 1) give
   * a vertical 1.
   */
  public static void applyHandle(List<BaseTool> tools, ComponentPillar pillar) throws Throwable {
    TingPathBuilder shape = pillar.getShape();
    // 构件与框的结合标志位
    int adapted = shape.computeJoinFlags((ComponentBorder) findFrameBelow(tools, pillar));
    int bit8 = adapted & 8;
    if (bit8 != 8) {
      int bit4 = adapted & 4;
      // Reaching this block means bit 8 is clear and either bit 4 is set or bit 2 is clear.
      // Skipping it means bit 8 is set, or bit 4 is clear and bit 2 set.
      if (bit4 == 4 || (adapted & 2) != 2) {
        if (bit4 != 4 && (bit8 == 8 || (adapted & 1) != 1)) {
          return;
        }
        if (shape.getShape().getMode() == 1) {
          shape.extraFlagH = 2;
          return;
        }
        shape.extraFlagI = 1;
        return;
      }
    }
    if (shape.getShape().getMode() == 1) {
      shape.extraFlagH = 1;
    } else {
      shape.extraFlagI = 2;
    }
  }

  public static boolean isAtFrameTop(RotatableCropShape shape, ComponentPillar pillar) throws Throwable {
    return pillar.getShape().getShape().getStartPoint().y == shape.getSelectionRect().top;
  }

  /**
   * A splicing renderable moves only itself. Any other renderable moves every tool of its name
   * except splicing parts.
   */
  public static boolean isMovableWithRenderable(Renderable renderable, BaseTool tool) throws Throwable {
    if (renderable instanceof SplicingComponent) {
      return tool == renderable;
    }
    return !(tool instanceof SplicingComponent);
  }

  /**
   * The tests run in order: a splice to the left of rect (its right ≤ rect.left) gives 0, one
   * above gives 1, one to the right gives 2, and anything else gives 3. The numbering matches
   * getHitSideOf so getRelativeSide can compare the two.
   */
  public static int getSideOf(SplicingComponent splice, RectF rect) {
    return rect.left >= splice.getRect().right ? 0
        : rect.top >= splice.getRect().bottom ? 1
        : rect.right <= splice.getRect().left ? 2 : 3;
  }

  /** 区域不与任何框重叠 */
  public static boolean isOutsideFrames(List<BaseTool> tools, RectF rect) {
    // Each frame rect is mapped through its matrix before the overlap test, so a rotated frame is
    // tested by its mapped bounding box. Returns true only when no frame overlaps rect.
    return Observable.fromIterable(tools)
        .ofType(CanvasSlot.class)
        .map(frame -> getMappedFrameRect(frame))
        .filter(frameRect -> overlapsRect(rect, frameRect))
        .count()
        .blockingGet()
        .intValue() == 0;
  }

  public static RectF getMappedFrameRect(CanvasSlot frame) throws Throwable {
    RectF rect = frame.getShape().getShape().getSelectionRect();
    Matrix matrix = frame.getShape().getMatrix();
    if (matrix != null) {
      // Matrix.mapRect writes the mapped bounds back into rect.
      matrix.mapRect(rect);
    }
    return rect;
  }

  public static boolean isSameNameAsRotated(BaseTool changedTool, BaseTool tool) throws Throwable {
    return tool.getName().equals(changedTool.getName());
  }

  public static void applyMatrix(Matrix matrix, BaseTool tool) throws Throwable {
    tool.getShape().getShape().transform(matrix);
  }

  /**
   * First the crossing pillars are extended or deduplicated, then the tools along the pillar are
   * trimmed or stretched. Only after that are all type rules rerun, so the rules see the final
   * geometry.
   */
  public static void onPillarChanged(List<BaseTool> tools, ComponentPillar pillar) {
    alignAdjacentPillars(tools, pillar);
    adjustToolsAlongPillar(tools, pillar);
    applyAllRules(tools);
  }

  public static boolean overlapsRect(RectF rect, RectF frameRect) throws Throwable {
    return GeometryUtil.rectsOverlap(frameRect, rect);
  }

  public static void copyFrameMatrix(CanvasSlot frame, BaseTool tool) throws Throwable {
    tool.setMatrix(frame.getShape().getMatrix());
  }

  /**
   * Applies the translation to each tool sharing the renderable's name, within the limits of
   * isMovableWithRenderable.
   */
  public static void transformSashes(List<BaseTool> tools, Matrix matrix, Renderable renderable) throws Throwable {
    Observable.fromIterable(tools)
        .filter(tool -> isSameNameAsRenderable(renderable, tool))
        .filter(tool -> isMovableWithRenderable(renderable, tool))
        .doOnNext(tool -> applyMatrix(matrix, tool))
        .subscribe();
  }

  /** 框或中柱改变后，让贴着变化边的构件跟随 */
  public static void adjustInnerTools(List<BaseTool> tools, BaseTool tool, CropShape oldShape) {
    boolean isFrame = tool instanceof CanvasSlot;
    if (!isFrame && !(tool instanceof ComponentPillar)) {
      return;
    }
    // An old rect whose right is 0 stops the method early, and nothing moves.
    if (oldShape.getSelectionRect().right == 0.0F) {
      return;
    }
    TwoPointShape edgeLine;
    if (isFrame) {
      RotatableCropShape oldFrame = (RotatableCropShape) oldShape;
      RotatableCropShape newFrame = (RotatableCropShape) tool.getShape().getShape();
      edgeLine = new TwoPointShape();
      RectF rect = new RectF(oldFrame.getSelectionRect());
      // Only one changed side is used, tested in the order left, right, top, bottom. The old rect
      // collapses onto that side, e.g. an old rect (100,50,900,700) with a moved left becomes the
      // vertical line x 100 from y 50 to 700. If no side changed, no mode is set and the whole old
      // rect is applied.
      if (oldFrame.getTopLeft().x != newFrame.getTopLeft().x) {
        edgeLine.setMode(1);
        rect.right = rect.left;
      } else if (oldFrame.getBottomRight().x != newFrame.getBottomRight().x) {
        edgeLine.setMode(1);
        rect.left = rect.right;
      } else if (oldFrame.getTopLeft().y != newFrame.getTopLeft().y) {
        edgeLine.setMode(2);
        rect.bottom = rect.top;
      } else if (oldFrame.getBottomRight().y != newFrame.getBottomRight().y) {
        edgeLine.setMode(2);
        rect.top = rect.bottom;
      }
      edgeLine.applyRect(rect);
    } else {
      // For a pillar, its old line is the edge.
      edgeLine = (TwoPointShape) oldShape;
    }
    // Every frame, sash, equals-pillar or pillar touching the old edge line has that side snapped
    // to the tool's new rect.
    Observable.fromIterable(tools)
        .filter(other -> isResizableTool(other))
        .map(other -> getToolShape(other))
        .filter(shape -> touchesEdgeLine(edgeLine, shape))
        .doOnNext(shape -> snapToEdgeLine(edgeLine, tool, shape))
        .subscribe();
    // A pillar that moved across its own axis also refreshes the other same-name pillars touching
    // it. For a horizontal pillar that means its top changed; for a vertical one, its left.
    if (tool instanceof ComponentPillar
        && (((TwoPointShape) tool.getShape().getShape()).getMode() == 2
                && tool.getShape().getShape().getSelectionRect().top - oldShape.getSelectionRect().top != 0.0F
            || ((TwoPointShape) tool.getShape().getShape()).getMode() == 1
                && tool.getShape().getShape().getSelectionRect().left - oldShape.getSelectionRect().left != 0.0F)) {
      ComponentPillar pillar = (ComponentPillar) tool;
      List<ComponentPillar> touching = Observable.fromIterable(tools)
          .ofType(ComponentPillar.class)
          .filter(other -> isSameNamePillar(pillar, other))
          .filter(other -> isOtherPillar(pillar, other))
          .filter(other -> touchesPillar(pillar, other))
          .toList()
          .blockingGet();
      // All unmodified pillars of any name are refreshed too. startWithIterable puts them first,
      // and distinct drops repeats so each pillar refreshes once.
      List<ComponentPillar> unmodified = Observable.fromIterable(tools)
          .ofType(ComponentPillar.class)
          .filter(other -> isUnmodified(other))
          .toList()
          .blockingGet();
      Observable.fromIterable(touching).startWithIterable(unmodified).distinct().doOnNext(ComponentPillar::refresh).subscribe();
    }
  }

  public static boolean isResizableTool(BaseTool tool) throws Throwable {
    return tool instanceof ComponentBorder || tool instanceof ComponentSash || tool instanceof DSashComponent
        || tool instanceof ComponentEqualsPillar || tool instanceof ComponentPillar;
  }

  /**
   * Any non-zero edge side counts as touching the old notch region.
   */
  public static boolean overlapsNotchRect(RectF notchRect, BaseTool tool) throws Throwable {
    return GeometryUtil.getEdgeSide(notchRect, tool.getShape().getShape().getSelectionRect()) != 0;
  }

  public static boolean isSplicedTo(Scalable target, SplicingComponent splice) throws Throwable {
    return splice.getName().equals(target.getName());
  }

  public static void updateBorderAlignments(List<BaseTool> tools) {
    Observable.fromIterable(tools)
        .ofType(ComponentBorder.class)
        .doOnNext(border -> updateBorderAlignment(tools, border))
        .subscribe();
  }

  public static CropShape getToolShape(BaseTool tool) throws Throwable {
    return tool.getShape().getShape();
  }

  /** 缺角变化后，把贴着旧缺角的构件移到新缺角位置（新缺角为 0 时贴到框边） */
  public static void adjustToNotch(RectF notchRect, PointF newNotch, RotatableCropShape newShape, List<BaseTool> tools, BaseTool tool) throws Throwable {
    // The edge side of the tool's rect against the old notch region picks which side of the tool
    // moves.
    CropShape shape = tool.getShape().getShape();
    int edge = GeometryUtil.getEdgeSide(shape.getSelectionRect(), notchRect);
    RectF rect = shape.getSelectionRect();
    if (edge == 1) {
      float x = newNotch.x;
      // A new notch coordinate of 0 sends the side to the frame's own side and sets that side's
      // edge flag. Example: a top-left notch at x 200 becomes 0, so a tool whose left was at 200
      // moves to the frame left.
      if (x != 0.0F) {
        rect.left = x;
      } else {
        rect.left = newShape.getSelectionRect().left;
        tool.getShape().setLeft(true);
      }
    } else if (edge == 2) {
      float y = newNotch.y;
      if (y != 0.0F) {
        rect.top = y;
      } else {
        rect.top = newShape.getSelectionRect().top;
        tool.getShape().setTop(true);
      }
    } else if (edge == 3) {
      float x = newNotch.x;
      if (x != 0.0F) {
        rect.right = x;
      } else {
        rect.right = newShape.getSelectionRect().right;
        tool.getShape().setRight(true);
      }
    } else if (edge == 4) {
      float y = newNotch.y;
      if (y != 0.0F) {
        rect.bottom = y;
      } else {
        rect.bottom = newShape.getSelectionRect().bottom;
        tool.getShape().setBottom(true);
      }
    }
    // The clone is taken before applyRect, so updateSashes gets the shape before the change and
    // can pass the move on to the tools touching this one.
    CropShape oldShape = shape.clone();
    shape.applyRect(rect);
    updateSashes(tools, tool, oldShape);
  }

  public static boolean sameHit(Scalable target, RectF sRect, SplicingComponent splice) throws Throwable {
    return getRelativeSide(splice, target, sRect) == 0;
  }

  /**
   * Runs after a tool's shape changed; oldShape is that shape before the change. It fits a
   * pillar's ends to its frame, moves tools on the changed edge, refreshes borders and notches,
   * and reruns the rules. A modified frame then syncs its children and rect tools, and a modified
   * Scalable shifts splices and neighbours. adjustSashF and adjustToNotch call back into this
   * method.
   */
  public static void updateSashes(List<BaseTool> tools, BaseTool tool, CropShape oldShape) {
    adjustPillarToFrame(tools, tool);
    adjustInnerTools(tools, tool, oldShape);
    refreshBordersAndNotches(tools, tool, oldShape);
    applyAllRules(tools);
    // Both follow-up steps require oldShape.isModified(); an unmodified old shape skips them.
    if (tool instanceof CanvasSlot && oldShape.isModified()) {
      applyFrameChange(tools, tool, oldShape);
      updateRectTools(tools, (CanvasSlot) tool, (RotatableCropShape) oldShape);
    }
    if (tool instanceof Scalable && oldShape.isModified()) {
      updateAccordingToRect(tools, (Scalable) tool, oldShape.getSelectionRect());
    }
  }

  /**
   * Any non-zero edge code of the line against the shape's rect counts as touching.
   */
  public static boolean touchesEdgeLine(TwoPointShape edgeLine, CropShape shape) throws Throwable {
    return new LineSegment(edgeLine).getEdgeCode(shape.getSelectionRect()) != 0;
  }

  public static boolean isSashTool(BaseTool tool) throws Throwable {
    return tool instanceof ComponentSash || tool instanceof DSashComponent;
  }

  public static void transformMatrix(Matrix matrix, SplicingComponent splice) throws Throwable {
    splice.getShape().getShape().transform(matrix);
  }

  /** 清零未启用的缺角 */
  public static void clearUnusedNotches(CanvasSlot frame) {
    // Zeroes the offset of each disabled notch. apply() runs once at the end, after all four
    // offsets are settled.
    RotatableCropShape shape = frame.getShape().getShape();
    if (!shape.hasTopLeftNotch()) {
      shape.getTopLeftNotchOffset().set(0.0F, 0.0F);
    }
    if (!shape.hasBottomLeftNotch()) {
      shape.getBottomLeftNotchOffset().set(0.0F, 0.0F);
    }
    if (!shape.hasTopRightNotch()) {
      shape.getTopRightNotchOffset().set(0.0F, 0.0F);
    }
    if (!shape.hasBottomRightNotch()) {
      shape.getBottomRightNotchOffset().set(0.0F, 0.0F);
    }
    shape.apply();
  }

  public static void snapToEdgeLine(TwoPointShape edgeLine, BaseTool tool, CropShape shape) throws Throwable {
    // Example: a frame's left moves from 100 to 80, and a sash whose left lay on the old edge line
    // at x 100 gets code 1 and left 80. With code 0 the rect is unchanged, but applyRect still
    // runs.
    int edge = new LineSegment(edgeLine).getEdgeCode(shape.getSelectionRect());
    RectF rect = shape.getSelectionRect();
    if (edge == 1) {
      rect.left = tool.getShape().getShape().getSelectionRect().left;
    } else if (edge == 2) {
      rect.top = tool.getShape().getShape().getSelectionRect().top;
    } else if (edge == 3) {
      rect.right = tool.getShape().getShape().getSelectionRect().right;
    } else if (edge == 4) {
      rect.bottom = tool.getShape().getShape().getSelectionRect().bottom;
    }
    shape.applyRect(rect);
  }

  /** 按编号排序，空编号排在最后 */
  public static int compareSerial(BaseTool tool, BaseTool other) {
    // Any tool that is not a ComponentSash is cast to DSashComponent, so only the two sash types
    // may be compared. A label is read as one prefix character followed by an integer, so "S12"
    // gives 12. An empty or null label counts as 100 and sorts after the lower numbers. A tail
    // that is not an integer throws NumberFormatException.
    String serial;
    if (tool instanceof ComponentSash) {
      serial = ((ComponentSash) tool).getShape().bottomLabel;
    } else {
      serial = ((DSashComponent) tool).getShape().sashCode;
    }
    String otherSerial;
    if (other instanceof ComponentSash) {
      otherSerial = ((ComponentSash) other).getShape().bottomLabel;
    } else {
      otherSerial = ((DSashComponent) other).getShape().sashCode;
    }
    return Integer.compare(TextUtils.isEmpty(serial) ? 100 : Integer.parseInt(serial.substring(1)),
        !TextUtils.isEmpty(otherSerial) ? Integer.parseInt(otherSerial.substring(1)) : 100);
  }

  public static boolean sameNameAsHit(Scalable target, BaseTool tool) throws Throwable {
    return tool != target;
  }

  /** 框或压线向指定方向移动时的可移动范围 */
  public static RectF getMoveLimit(List<BaseTool> tools, BaseTool tool, int direction) {
    // Only frames and ComponentPlank tools get limits; any other tool gets an empty RectF. left
    // and right hold the allowed x bounds, top and bottom the allowed y bounds.
    if (!(tool instanceof CanvasSlot) && !(tool instanceof ComponentPlank)) {
      return new RectF();
    }
    RectF rect = tool.getShape().getShape().getSelectionRect();
    // gap keeps three scaled line widths between the tool and a neighbouring line, e.g. line width
    // 2 at scale 1.5 gives 9.
    float gap = tool.getShape().getLineWidth() * 3.0F * tool.getShape().getScale();
    RectF limit = new RectF();
    // maxValue and minValue are used on any side where no neighbour is found.
    float maxValue = 100000.0F;
    float minValue = 0.0F;
    // Direction 2 probes along the rect's top. The nearest line below, minus gap, bounds the
    // bottom, and the bottom of the nearest frame above bounds the top. The x bounds are 0 and
    // 100000. Example: a line below at y 400 with gap 9 gives bottom 391.
    if (direction == 2) {
      ComponentPillar probe = new ComponentPillar(2);
      probe.getShape().getShape().setStartPoint(new PointF(rect.left, rect.top));
      probe.getShape().getShape().setEndPoint(new PointF(rect.right, rect.top));
      probe.getShape().setLineWidth(tool.getShape().getLineWidth());
      probe.setHorizontalFlag(true);
      probe.setName(tool.getName());
      limit.left = 0.0F;
      limit.right = 100000.0F;
      ComponentPillar below = findSashBelow(tools, probe);
      limit.bottom = below != null ? below.getShape().getShape().getStartPoint().y - gap : maxValue;
      CanvasSlot above = findFrameAboveRect(tools, rect);
      limit.top = above != null ? above.getShape().getShape().getBottomRight().y : minValue;
    } else if (direction == 4) {
      ComponentPillar probe = new ComponentPillar(2);
      probe.getShape().getShape().setStartPoint(new PointF(rect.left, rect.bottom));
      probe.getShape().getShape().setEndPoint(new PointF(rect.right, rect.bottom));
      probe.getShape().setLineWidth(tool.getShape().getLineWidth());
      probe.setHorizontalFlag(true);
      probe.setName(tool.getName());
      limit.left = 0.0F;
      limit.right = 100000.0F;
      ComponentPillar above = findSashAbove(tools, probe);
      limit.top = above != null ? above.getShape().getShape().getStartPoint().y + gap : minValue;
      CanvasSlot below = findFrameBelowRect(tools, rect);
      limit.bottom = below != null ? below.getShape().getShape().getTopLeft().y : maxValue;
    } else if (direction == 1) {
      ComponentPillar probe = new ComponentPillar(1);
      probe.getShape().getShape().setStartPoint(new PointF(rect.left, rect.top));
      probe.getShape().getShape().setEndPoint(new PointF(rect.left, rect.bottom));
      probe.getShape().setLineWidth(tool.getShape().getLineWidth());
      probe.setHorizontalFlag(true);
      probe.setName(tool.getName());
      limit.top = 0.0F;
      limit.bottom = 100000.0F;
      ComponentPillar right = findSashRight(tools, probe);
      limit.right = right != null ? right.getShape().getShape().getStartPoint().x - gap : maxValue;
      CanvasSlot left = findFrameLeftOfRect(tools, rect);
      limit.left = left != null ? left.getShape().getShape().getBottomRight().x : minValue;
    } else if (direction == 3) {
      ComponentPillar probe = new ComponentPillar(1);
      probe.getShape().getShape().setStartPoint(new PointF(rect.right, rect.top));
      probe.getShape().getShape().setEndPoint(new PointF(rect.right, rect.bottom));
      probe.getShape().setLineWidth(tool.getShape().getLineWidth());
      probe.setHorizontalFlag(true);
      probe.setName(tool.getName());
      limit.top = 0.0F;
      limit.bottom = 100000.0F;
      ComponentPillar left = findSashLeft(tools, probe);
      limit.left = left != null ? left.getShape().getShape().getStartPoint().x + gap : minValue;
      CanvasSlot right = findFrameRightOfRect(tools, rect);
      limit.right = right != null ? right.getShape().getShape().getTopLeft().x : maxValue;
    } else if (direction == 9) {
      ComponentPillar probe = new ComponentPillar(2);
      probe.getShape().getShape().setStartPoint(new PointF(rect.left, rect.top));
      probe.getShape().getShape().setEndPoint(new PointF(rect.right, rect.top));
      probe.getShape().setLineWidth(tool.getShape().getLineWidth());
      probe.setHorizontalFlag(true);
      probe.setName(tool.getName());
      limit.left = rect.left;
      limit.right = rect.right;
      ComponentPillar below = findSashBelow(tools, probe);
      limit.bottom = below != null ? below.getShape().getShape().getStartPoint().y - gap : maxValue;
      CanvasSlot above = findFrameAboveRect(tools, rect);
      limit.top = above != null ? above.getShape().getShape().getBottomRight().y : minValue;
    } else if (direction == 10) {
      limit.left = 0.0F;
      limit.right = 100000.0F;
      limit.bottom = 100000.0F;
      limit.top = 0.0F;
    } else if (direction == 5) {
      ComponentPillar probe = new ComponentPillar(2);
      probe.getShape().getShape().setStartPoint(new PointF(rect.left, rect.top));
      probe.getShape().getShape().setEndPoint(new PointF(rect.left + 1.0F, rect.top));
      probe.getShape().setLineWidth(tool.getShape().getLineWidth());
      probe.setHorizontalFlag(true);
      probe.setName(tool.getName());
      ComponentPillar below = findSashBelow(tools, probe);
      limit.bottom = below == null ? 100000.0F : below.getShape().getShape().getStartPoint().y;
      ComponentPillar probe2 = new ComponentPillar(1);
      probe2.getShape().getShape().setStartPoint(new PointF(rect.left, rect.top));
      probe2.getShape().getShape().setEndPoint(new PointF(rect.left, rect.top + 1.0F));
      probe2.setHorizontalFlag(true);
      probe2.setName(tool.getName());
      ComponentPillar right = findSashRight(tools, probe2);
      limit.right = right != null ? right.getShape().getShape().getSelectionRect().left : maxValue;
      limit.left = 0.0F;
      CanvasSlot above = findFrameAboveRect(tools, rect);
      limit.top = above != null ? above.getShape().getShape().getBottomRight().y : minValue;
    } else if (direction == 6) {
      ComponentPillar probe = new ComponentPillar(2);
      probe.getShape().getShape().setStartPoint(new PointF(rect.right - 1.0F, rect.top));
      probe.getShape().getShape().setEndPoint(new PointF(rect.right, rect.top));
      probe.getShape().setLineWidth(tool.getShape().getLineWidth());
      probe.setHorizontalFlag(true);
      probe.setName(tool.getName());
      ComponentPillar below = findSashBelow(tools, probe);
      limit.bottom = below == null ? 100000.0F : below.getShape().getShape().getStartPoint().y;
      ComponentPillar probe2 = new ComponentPillar(1);
      probe2.getShape().getShape().setStartPoint(new PointF(rect.right, rect.top));
      probe2.getShape().getShape().setEndPoint(new PointF(rect.right, rect.top + 1.0F));
      probe2.getShape().setLineWidth(tool.getShape().getLineWidth());
      probe2.setHorizontalFlag(true);
      probe2.setName(tool.getName());
      ComponentPillar left = findSashLeft(tools, probe2);
      limit.left = left == null ? 0.0F : left.getShape().getShape().getSelectionRect().right;
      CanvasSlot above = findFrameAboveRect(tools, rect);
      limit.top = above != null ? above.getShape().getShape().getBottomRight().y : minValue;
      limit.right = 100000.0F;
    } else if (direction == 7) {
      ComponentPillar probe = new ComponentPillar(1);
      probe.getShape().getShape().setStartPoint(new PointF(rect.left, rect.bottom - 1.0F));
      probe.getShape().getShape().setEndPoint(new PointF(rect.left, rect.bottom));
      probe.setHorizontalFlag(true);
      probe.setName(tool.getName());
      ComponentPillar right = findSashRight(tools, probe);
      limit.right = right == null ? 100000.0F : right.getShape().getShape().getSelectionRect().left;
      ComponentPillar probe2 = new ComponentPillar(2);
      probe2.getShape().getShape().setStartPoint(new PointF(rect.left, rect.bottom));
      probe2.getShape().getShape().setEndPoint(new PointF(rect.left + 1.0F, rect.bottom));
      probe2.setHorizontalFlag(true);
      probe2.setName(tool.getName());
      ComponentPillar above = findSashAbove(tools, probe2);
      limit.top = above == null ? 0.0F : above.getShape().getShape().getSelectionRect().bottom;
      limit.left = 0.0F;
      limit.bottom = 100000.0F;
    } else if (direction == 8) {
      ComponentPillar probe = new ComponentPillar(1);
      probe.getShape().getShape().setStartPoint(new PointF(rect.right, rect.bottom - 1.0F));
      probe.getShape().getShape().setEndPoint(new PointF(rect.right, rect.bottom));
      probe.getShape().setLineWidth(tool.getShape().getLineWidth());
      probe.setHorizontalFlag(true);
      probe.setName(tool.getName());
      ComponentPillar left = findSashLeft(tools, probe);
      limit.left = left == null ? 0.0F : left.getShape().getShape().getSelectionRect().right;
      ComponentPillar probe2 = new ComponentPillar(2);
      probe2.getShape().getShape().setStartPoint(new PointF(rect.right - 1.0F, rect.bottom));
      probe2.getShape().getShape().setEndPoint(new PointF(rect.right, rect.bottom));
      probe2.setHorizontalFlag(true);
      probe2.setName(tool.getName());
      ComponentPillar above = findSashAbove(tools, probe2);
      limit.top = above != null ? above.getShape().getShape().getSelectionRect().bottom : minValue;
      limit.right = 100000.0F;
      limit.bottom = 100000.0F;
    }
    return limit;
  }

  public static boolean isSameNamePillar(ComponentPillar pillar, ComponentPillar other) throws Throwable {
    return other.getName().equals(pillar.getName());
  }

  /** 依次给窗扇编号 S1、S2…，双扇占两个号 */
  public static void assignSerial(AtomicReference<Integer> next, BaseTool tool) throws Throwable {
    // next holds the next free number. A label is rewritten only when its number differs from
    // next, so a label with the right number keeps its text. A ComponentSash takes one number and
    // a DSashComponent two: single, double, single are numbered S1, S2, S4, leaving next at 5.
    if (tool instanceof ComponentSash) {
      DoorShape shape = ((ComponentSash) tool).getShape();
      if ((!TextUtils.isEmpty(shape.bottomLabel) ? Integer.parseInt(shape.bottomLabel.substring(1)) : 100)
          != next.get().intValue()) {
        shape.bottomLabel = "S" + next.get();
      }
      next.getAndSet(next.get().intValue() + 1);
    } else {
      SashLayout shape = ((DSashComponent) tool).getShape();
      if ((!TextUtils.isEmpty(shape.sashCode) ? Integer.parseInt(shape.sashCode.substring(1)) : 100)
          != next.get().intValue()) {
        shape.sashCode = "S" + next.get();
      }
      next.getAndSet(next.get().intValue() + 2);
    }
  }

  /**
   * getEdgeSide returns 1–4 while hit sides run 0–3, hence the −1: edge side 1 matches hit side 0.
   */
  public static boolean hitSide(Scalable target, int side, Scalable other) throws Throwable {
    return GeometryUtil.getEdgeSide(target.getRect(), other.getRect()) - 1 == side;
  }

  /** 中柱拖动时的可移动范围 */
  public static RectF getPillarMoveLimit(List<BaseTool> tools, ComponentPillar pillar) {
    // A vertical pillar (mode 1) moves only in x, so its top and bottom bounds are its own ends; a
    // horizontal one moves only in y. Neighbours are searched among lines of the pillar's own name
    // without notch lines, and gap keeps the pillar off them. Example: line width 2, scale 1 and
    // neighbours at x 100 and 500 give 106 to 494.
    RectF limit = new RectF();
    float gap = pillar.getShape().getLineWidth() * 3.0F * pillar.getShape().getScale();
    TwoPointShape line = pillar.getShape().getShape();
    int mode = line.getMode();
    float maxValue = 100000.0F;
    float minValue = 0.0F;
    if (mode == 1) {
      limit.top = line.getStartPoint().y;
      limit.bottom = line.getEndPoint().y;
      ComponentPillar left = findSashLeftFiltered(tools, pillar, true, false);
      // When both the pillar and the neighbour carry horizontalFlag and their names differ, the
      // bound is the neighbour's exact x with no gap.
      if (pillar.isHorizontalFlag() && left != null && left.isHorizontalFlag() && !left.getName().equals(pillar.getName())) {
        limit.left = left.getShape().getShape().getStartPoint().x;
      } else {
        limit.left = left != null ? left.getShape().getShape().getStartPoint().x + gap : minValue;
      }
      ComponentPillar right = findSashRightFiltered(tools, pillar, true, false);
      if (pillar.isHorizontalFlag() && right != null && right.isHorizontalFlag() && !right.getName().equals(pillar.getName())) {
        limit.right = right.getShape().getShape().getStartPoint().x;
      } else {
        limit.right = right != null ? right.getShape().getShape().getStartPoint().x - gap : maxValue;
      }
    } else {
      // A horizontal pillar with text is bounded by the tool whose id equals that text. That
      // tool's rect, shrunk by gap at top and bottom, is returned directly and no line search
      // runs.
      if (pillar.hasText()) {
        List<BaseTool> linked = Observable.fromIterable(tools)
            .filter(tool -> isLinkedTool(pillar, tool))
            .toList()
            .blockingGet();
        if (linked.size() > 0) {
          RectF linkedRect = linked.get(0).getShape().getShape().getSelectionRect();
          linkedRect.top += gap;
          linkedRect.bottom -= gap;
          return linkedRect;
        }
      }
      limit.left = line.getStartPoint().x;
      limit.right = line.getEndPoint().x;
      ComponentPillar above = findSashAboveFiltered(tools, pillar, true, false);
      // When the line above is a same-name frame edge whose target is mode 2, the bound is the
      // frame's own top. expandHorizontalLines places that edge at getArcY, not at the frame top.
      if (pillar.isHorizontalFlag() && above != null && above.isHorizontalFlag() && !above.getName().equals(pillar.getName())) {
        limit.top = above.getShape().getShape().getStartPoint().y;
      } else if (above != null && above.isHorizontalFlag()
          && above.getTarget().getShape().getShape().getMode() == 2
          && above.getName().equals(pillar.getName())) {
        limit.top = above.getTarget().getShape().getShape().getSelectionRect().top;
      } else {
        limit.top = above != null ? above.getShape().getShape().getStartPoint().y + gap : minValue;
      }
      ComponentPillar below = findSashBelowFiltered(tools, pillar, true, false);
      if (pillar.isHorizontalFlag() && below != null && below.isHorizontalFlag() && !below.getName().equals(pillar.getName())) {
        limit.bottom = below.getShape().getShape().getStartPoint().y;
      } else {
        limit.bottom = below != null ? below.getShape().getShape().getStartPoint().y - gap : maxValue;
      }
    }
    return limit;
  }

  public static boolean isOtherPillar(ComponentPillar pillar, ComponentPillar other) throws Throwable {
    return other != pillar;
  }

  public static void setTypes(BaseTool tool2) throws Throwable {
    // Resets frames to shapeType and leftSideType 2 and pillars to tlcType 0, so the sliding-sash
    // pass starts from a known state.
    if (tool2 instanceof CanvasSlot) {
      CanvasSlot frame = (CanvasSlot) tool2;
      frame.getShape().shapeType = 2;
      frame.getShape().leftSideType = 2;
    } else if (tool2 instanceof ComponentPillar) {
      ((ComponentPillar) tool2).getShape().tlcType = 0;
    }
  }

  public static void shiftRect(Scalable target, int hitSide, SplicingComponent splice, Scalable other) throws Throwable {
    RectF rect = target.getRect();
    // Adds the splice's thickness to the target's left (hitSide 0) or top (hitSide 1), e.g.
    // thickness 5 takes left from 80 to 85. setBounds(rect, true) then applies the rect, which for
    // other hit sides is unchanged.
    if (hitSide == 0) {
      rect.left += (float) splice.getShape().getShape().getThickness();
    } else if (hitSide == 1) {
      rect.top += (float) splice.getShape().getShape().getThickness();
    }
    target.setBounds(rect, true);
  }

  /** 中柱两侧都有构件贴着时删除起始侧的构件，其余构件跟随中柱调整 */
  public static void adjustToolsAlongPillar(List<BaseTool> tools, ComponentPillar pillar) {
    // Start-side tools are those with edge codes 1 or 2 against the pillar segment; end-side tools
    // have codes 3 or 4.
    TwoPointShape line = pillar.getShape().getShape();
    LineSegment segment = new LineSegment(line.getStartPoint(), line.getEndPoint());
    List<BaseTool> touching = Observable.fromIterable(tools)
        .filter(tool -> isEdgeTool(tool))
        .filter(tool -> touchesLine(segment, tool))
        .toList()
        .blockingGet();
    List<BaseTool> startSide = Observable.fromIterable(touching)
        .filter(tool -> isOnStartSide(segment, tool))
        .toList()
        .blockingGet();
    List<BaseTool> endSide = Observable.fromIterable(touching)
        .filter(tool -> isOnEndSide(segment, tool))
        .toList()
        .blockingGet();
    // When tools touch the pillar from both sides, the start-side ones are dropped from both
    // lists, and each attached ChartElement among them is removed. The end-side tools stay and are
    // stretched below.
    if (startSide.size() > 0 && endSide.size() > 0) {
      touching.removeAll(startSide);
      tools.removeAll(startSide);
      Observable.fromIterable(startSide).ofType(ChartElement.class).filter(ChartElement::isAttached).doOnNext(ChartElement::remove).subscribe();
    }
    // Each remaining touching tool is grown to its neighbouring lines. When only one side had
    // tools, nothing was removed and all of them are adjusted.
    Observable.fromIterable(touching)
        .doOnNext(tool -> adjustFrameToNeighbors(segment, tools, pillar, tool))
        .subscribe();
  }

  public static boolean touchesPillar(ComponentPillar pillar, ComponentPillar other) throws Throwable {
    // True when the other pillar's rect and this pillar's rect touch, as GeometryUtil.isTouching
    // decides.
    return GeometryUtil.isTouching(other.getShape().getShape().getSelectionRect(), pillar.getRect());
  }

  public static boolean isSlidingType(ComponentSash sash) throws Throwable {
    return sash.getShape().leafCount == CommonData.WindowClass.推拉门.value
        || sash.getShape().leafCount == CommonData.WindowClass.推拉窗.value;
  }

  public static boolean hitRect(RectF sRect, SplicingComponent splice) throws Throwable {
    // True when the splice has any edge side against the old rect.
    return GeometryUtil.getEdgeSide(splice.getRect(), sRect) != 0;
  }

  public static void refreshBordersAndNotches(List<BaseTool> tools, BaseTool tool, CropShape oldShape) {
    // Re-aligns every border in the list, not only those of the changed tool.
    updateBorderAlignments(tools);
    if (tool instanceof CanvasSlot) {
      clearUnusedNotches((CanvasSlot) tool);
    }
  }

  public static boolean isUnmodified(ComponentPillar pillar) throws Throwable {
    return !pillar.getShape().getShape().isModified();
  }

  public static boolean isSameNameAsSplit(ComponentSash sash, BaseTool otherTool) throws Throwable {
    return otherTool.getName().equals(sash.getName());
  }

  public static boolean hitSide2(Scalable target, RectF sRect, SplicingComponent splice) throws Throwable {
    return getRelativeSide(splice, target, sRect) == 1;
  }

  /**
   * 找到与框上边等宽的横向中柱；没有时新建一条全通横向中柱并返回，
   * 同时删除其位置上的同名横向中柱并截断上端被覆盖的竖中柱。
   */
  public static ComponentPillar buildFrameF(List<BaseTool> sashList, CanvasSlot theFrame) {
    RotatableCropShape theCrop = theFrame.getShape().getShape();
    ComponentPillar plank = findOverlappingBarsF(sashList, theFrame);
    // With no full-width bar under the frame's top, a new bar is built at pivotY = top +
    // series.Param02 / 2, e.g. top 0 and Param02 60 give y 30. The frame's series must be set,
    // because Param02 is read from it.
    if (plank == null) {
      ComponentPillar newPlank = new ComponentPillar(2);
      float pivotY = theCrop.getSelectionRect().top + theFrame.getShape().series.Param02 / 2.0F;
      TwoPointShape lpPoint = newPlank.getShape().getShape();
      lpPoint.setDisplayStart(new PointF(theCrop.getSelectionRect().left, pivotY));
      lpPoint.setDisplayEnd(new PointF(theCrop.getSelectionRect().right, pivotY));
      lpPoint.restorePoints();
      // Both edge flags are set, the name and titleText come from the frame, extraFlagI becomes 1
      // and the state becomes 2.
      newPlank.setEdgeFlags(true, true);
      newPlank.setName(theFrame.getName());
      newPlank.getShape().extraFlagI = 1;
      newPlank.getShape().titleText = theFrame.getName();
      newPlank.setState(2);
      // Same-name horizontal pillars already at pivotY are removed so the new bar does not
      // duplicate them. The new bar is returned but not put into sashList here.
      sashList.removeAll(Observable.fromIterable(sashList)
          .ofType(ComponentPillar.class)
          .filter(sash -> isNotNewPillar(newPlank, sash))
          .filter(sash -> sameNameAsFrameForRemoval(theFrame, sash))
          .filter(sash -> isHorizontalForRemoval(sash))
          .filter(sash -> isAtPivotY(pivotY, sash))
          .toList()
          .blockingGet());
      // Flagged vertical same-name pillars are cut to start at pivotY, so they end on the new bar.
      Observable.fromIterable(sashList)
          .ofType(ComponentPillar.class)
          .filter(sash -> sameNameAsFrameForCut(theFrame, sash))
          .filter(sash -> isVerticalForCut(sash))
          .filter(sash -> isFlaggedPillar(sash))
          .doOnNext(sash -> cutToPivotY(pivotY, sash))
          .subscribe();
      return newPlank;
    }
    // An existing bar is kept. Every same-name tool that is not glass and not the bar, and that
    // lies wholly above the bar's top, is removed, and null is returned.
    float top = plank.getShape().getShape().getSelectionRect().top;
    sashList.removeAll(Observable.fromIterable(sashList)
        .filter(tool -> isNotMullion(tool))
        .filter(tool -> sameNameAsFrameForClear(theFrame, tool))
        .filter(tool -> isNotKeptPillar(plank, tool))
        .filter(tool -> isAbovePivotY(top, tool))
        .toList()
        .blockingGet());
    return null;
  }

  public static boolean sameNameAsBorder(ComponentBorder border, CanvasSlot frame) throws Throwable {
    return frame.getName().equals(border.getName());
  }

  public static boolean isFrameOrSashType4(BaseTool otherTool) throws Throwable {
    return otherTool instanceof CanvasSlot
        || otherTool instanceof ComponentPillar
            && ((ComponentPillar) otherTool).getShape().getShape().getMode() == 1;
  }

  public static RotatableRectShape getLeftQuadShape(RectTool rectTool) throws Throwable {
    return rectTool.getShape().getShape();
  }

  public static void alignSlantedPillars(Observable<ComponentPillar> pillars, CanvasSlot frame, RotatableCropShape oldShape) {
    // Moves only the vertical pillars whose start sat exactly on the old sloped edge.
    RotatableCropShape newShape = frame.getShape().getShape();
    pillars.filter(pillar -> isVerticalForSlant(pillar))
        .filter(pillar -> isOnSlantEdge(oldShape, pillar))
        .doOnNext(pillar -> alignToSlant(newShape, frame, pillar))
        .subscribe();
  }

  /** 0: 与框顶对齐, 1: 与框底对齐, 2: 其他 */
  public static void updateBorderAlignment(List<BaseTool> tools, ComponentBorder border) throws Throwable {
    // The first same-name frame gives the reference rect, and blockingFirst throws if the border
    // has no frame of its name. Example: for a frame spanning y 0–800, a border at 0–400 gives 0,
    // one at 400–800 gives 1, and one at 0–800 or 200–600 gives 2.
    RectF frameRect = Observable.fromIterable(tools)
        .ofType(CanvasSlot.class)
        .filter(frame -> sameNameAsBorder(border, frame))
        .blockingFirst()
        .getShape()
        .getShape()
        .getSelectionRect();
    RectF borderRect = border.getShape().getShape().getSelectionRect();
    float top = frameRect.top;
    float borderTop = borderRect.top;
    if (top == borderTop && frameRect.bottom != borderRect.bottom) {
      border.getShape().verticalAlign = 0;
    } else if (frameRect.bottom == borderRect.bottom && top != borderTop) {
      border.getShape().verticalAlign = 1;
    } else {
      border.getShape().verticalAlign = 2;
    }
  }

  /**
   * A frame matches when its left x is within 0.1 of the sash start corner. A pillar matches
   * instead by edge code 1 against the sash rect, with no tolerance.
   */
  public static boolean isNearFrame(DoorShape shape, BaseTool otherTool) throws Throwable {
    if (otherTool instanceof CanvasSlot) {
      return Math.abs(((CanvasSlot) otherTool).getShape().getShape().getTopLeft().x - shape.getShape().getStartCorner().x) < 0.1;
    }
    return new LineSegment(((ComponentPillar) otherTool).getShape().getShape()).getEdgeCode(shape.getShape().getSelectionRect()) == 1;
  }

  /**
   * Example: the frame's left moves from 100 to 80. A quad on edge side 1 of the old frame rect
   * gets its right set to 80. A quad on side 2 or 4 whose left equals the old frame left of 100
   * gets its left set to 80.
   */
  public static void alignQuadLeft(RotatableCropShape crop, RotatableCropShape crop2, RotatableRectShape quad) throws Throwable {
    RectF rect = quad.getSelectionRect();
    RectF rect2 = crop.getSelectionRect();
    int edge = GeometryUtil.getEdgeSide(rect2, rect);
    if (edge == 1) {
      quad.getBottomRight().x = crop2.getSelectionRect().left;
      quad.apply();
    } else if ((edge == 2 || edge == 4) && rect2.left == rect.left) {
      quad.getTopLeft().x = crop2.getSelectionRect().left;
      quad.apply();
    }
  }

  public static void alignArcPillars(Observable<ComponentPillar> pillars, CanvasSlot frame, RotatableCropShape oldShape) {
    // Moves the vertical pillars whose start lay on the old arc onto the new arc through
    // alignToArc.
    RotatableCropShape newShape = frame.getShape().getShape();
    pillars.filter(pillar -> isVerticalForArc(pillar))
        .filter(pillar -> isOnArcEdge(oldShape, pillar))
        .doOnNext(pillar -> alignToArc(newShape, frame, pillar))
        .subscribe();
  }

  public static boolean isLinkedTool(ComponentPillar pillar, BaseTool tool) throws Throwable {
    // Compares the tool's id with the pillar's text; getId must not return null for any tool in
    // the list.
    return tool.getId().equals(pillar.getText());
  }

  public static boolean sameNameAsFrameT(ComponentSash sash, BaseTool otherTool) throws Throwable {
    return otherTool.getName().equals(sash.getName());
  }

  public static RotatableRectShape getTopQuadShape(RectTool rectTool) throws Throwable {
    return rectTool.getShape().getShape();
  }

  /** 按框的形状（斜边、弧形、缺角）调整中柱端点 */
  public static void adjustPillarToFrame(List<BaseTool> tools, BaseTool tool) {
    if (!(tool instanceof ComponentPillar)) {
      return;
    }
    ComponentPillar pillar = (ComponentPillar) tool;
    CanvasSlot frame = findFrameBelow(tools, tool);
    if (frame == null) {
      return;
    }
    // A horizontal pillar in a mode 2 frame sitting exactly at the frame top plus Param02 / 2 gets
    // z-order 253; every other pillar gets 257. That is the same y buildFrameF gives its new bar.
    if (frame.getShape().getShape().getMode() == 2 && pillar.getShape().getShape().getMode() == 2
        && frame.getShape().series != null
        && frame.getRect().top + frame.getShape().series.Param02 / 2.0F == pillar.getRect().top) {
      pillar.setZOrder(253);
    } else {
      pillar.setZOrder(257);
    }
    int mode = frame.getShape().getShape().getMode();
    RotatableCropShape shape = frame.getShape().getShape();
    // Modes 3 and 4 cut the start of a flagged vertical pillar to the sloped top edge, and mode 2
    // cuts it to the arc. Mode 5 fits either orientation to the notches. Any other combination
    // returns with only the z-order set.
    if (mode == 3) {
      if (pillar.getShape().getShape().getMode() != 1 || !pillar.getShape().isFlagged()) {
        return;
      }
      PointF start = new PointF(shape.getSelectionRect().left, shape.getSlopeY());
      PointF end = new PointF(shape.getSelectionRect().right, shape.getSelectionRect().top);
      PointF cross = GeometryUtil.intersectLines(new LineSegment(start, end), new LineSegment(pillar.getShape().getShape()));
      pillar.getShape().getShape().getDisplayStart().y = cross.y;
      pillar.getShape().getShape().restorePoints();
    } else if (mode == 4) {
      if (pillar.getShape().getShape().getMode() != 1 || !pillar.getShape().isFlagged()) {
        return;
      }
      PointF start = new PointF(shape.getSelectionRect().left, shape.getSelectionRect().top);
      PointF end = new PointF(shape.getSelectionRect().right, shape.getSlopeY());
      PointF cross = GeometryUtil.intersectLines(new LineSegment(start, end), new LineSegment(pillar.getShape().getShape()));
      pillar.getShape().getShape().getDisplayStart().y = cross.y;
      pillar.getShape().getShape().restorePoints();
    } else if (mode == 2) {
      if (pillar.getShape().getShape().getMode() != 1 || !pillar.getShape().isFlagged()) {
        return;
      }
      // Element [1] of the arc intersection is used, as in computeArcPoint.
      PointF cross = new Arc(shape.getTopLeft(), new PointF(shape.getBottomRight().x, shape.getTopLeft().y), shape.getArcY())
          .intersect(new LineSegment(pillar.getShape().getShape()))[1];
      pillar.getShape().getShape().getDisplayStart().y = cross.y;
      pillar.getShape().getShape().restorePoints();
    } else if (mode == 5) {
      // 缺角框
      TwoPointShape line = pillar.getShape().getShape();
      // In a notched frame, bottom notches decide a vertical pillar's end y and top notches its
      // start y. Its end flags are the right ones and its start flags the left ones.
      if (line.getMode() == 1) {
        if (shape.hasBottomLeftNotch() || shape.hasBottomRightNotch()) {
          // The end is refitted unless the pillar's x lies within 0.1 of a bottom notch x and it
          // already has a right or right-corner cutoff. A pillar past a notch's x stops at that
          // notch's y. Otherwise it stops at the top of the nearest same-name line below, notch
          // lines included.
          if (!(Math.abs(line.getSelectionRect().left - shape.getBottomLeftNotch().x) < 0.1F)
                  && !(Math.abs(line.getSelectionRect().left - shape.getBottomRightNotch().x) < 0.1F)
              || !pillar.getShape().isRightCutoff() && !pillar.getShape().isRightCornerCutoff()) {
            // Example: frame (0,0,1000,800) with a bottom-left notch at (200, 600). A pillar at x
            // 100 reaching y 800 gets its end y set to 600 and setRightCornerCutoff(true).
            if (shape.hasBottomLeftNotch() && line.getSelectionRect().left < shape.getBottomLeftNotch().x
                && line.getSelectionRect().bottom > shape.getBottomLeftNotch().y) {
              line.getDisplayEnd().y = shape.getBottomLeftNotch().y;
              pillar.getShape().setRightCornerCutoff(true);
              line.restorePoints();
            } else if (shape.hasBottomRightNotch() && line.getSelectionRect().right > shape.getBottomRightNotch().x
                && line.getSelectionRect().bottom > shape.getBottomRightNotch().y) {
              line.getDisplayEnd().y = shape.getBottomRightNotch().y;
              pillar.getShape().setRightCornerCutoff(true);
              line.restorePoints();
            } else {
              ComponentPillar below = findSashBelowFiltered(tools, pillar, true, true);
              if (below != null) {
                line.getDisplayEnd().y = below.getShape().getShape().getSelectionRect().top;
                pillar.getShape().setRightCutoff(below.isHorizontalFlag());
                pillar.getShape().setRightCornerCutoff(below.isVerticalFlag());
                line.restorePoints();
              }
            }
          } else {
            // A pillar standing on a bottom notch x that already has a cutoff runs down to the
            // frame bottom and gets fullType 1.
            line.getDisplayEnd().y = shape.getSelectionRect().bottom;
            pillar.getShape().setRightCutoff(true);
            pillar.getShape().fullType = 1;
            line.restorePoints();
          }
        }
        if (shape.hasTopLeftNotch() || shape.hasTopRightNotch()) {
          // The start follows the same pattern with the top notches; its already-fitted test reads
          // isFlagged and isLeftCornerCutoff.
          if (!(Math.abs(line.getSelectionRect().left - shape.getTopLeftNotch().x) < 0.1F)
                  && !(Math.abs(line.getSelectionRect().left - shape.getTopRightNotch().x) < 0.1F)
              || !pillar.getShape().isFlagged() && !pillar.getShape().isLeftCornerCutoff()) {
            if (shape.hasTopLeftNotch() && line.getSelectionRect().left < shape.getTopLeftNotch().x
                && line.getSelectionRect().top < shape.getTopLeftNotch().y) {
              line.getDisplayStart().y = shape.getTopLeftNotch().y;
              pillar.getShape().setLeftCornerCutoff(true);
              line.restorePoints();
            } else if (shape.hasTopRightNotch() && line.getSelectionRect().right > shape.getTopRightNotch().x
                && line.getSelectionRect().top < shape.getTopRightNotch().y) {
              line.getDisplayStart().y = shape.getTopRightNotch().y;
              pillar.getShape().setLeftCornerCutoff(true);
              line.restorePoints();
            } else {
              ComponentPillar above = findSashAboveFiltered(tools, pillar, true, true);
              if (above != null) {
                line.getDisplayStart().y = above.getShape().getShape().getSelectionRect().bottom;
                pillar.getShape().setLeftCutoff(above.isHorizontalFlag());
                pillar.getShape().setLeftCornerCutoff(above.isVerticalFlag());
                line.restorePoints();
              }
            }
          } else {
            line.getDisplayStart().y = shape.getSelectionRect().top;
            pillar.getShape().setLeftCutoff(true);
            pillar.getShape().fullType = 1;
            line.restorePoints();
          }
        }
      } else {
        // A horizontal pillar uses the top-right and bottom-right notches for its end x, and the
        // left notches for its start x. It compares its y with each notch y.
        if (shape.hasTopRightNotch() || shape.hasBottomRightNotch()) {
          if (!(Math.abs(line.getSelectionRect().top - shape.getTopRightNotch().y) < 0.1F)
                  && !(Math.abs(line.getSelectionRect().top - shape.getBottomRightNotch().y) < 0.1F)
              || !pillar.getShape().isRightCutoff() && !pillar.getShape().isRightCornerCutoff()) {
            if (shape.hasTopRightNotch() && line.getSelectionRect().top < shape.getTopRightNotch().y
                && line.getSelectionRect().right > shape.getTopRightNotch().x) {
              line.getDisplayEnd().x = shape.getTopRightNotch().x;
              pillar.getShape().setRightCornerCutoff(true);
              line.restorePoints();
            } else if (shape.hasBottomRightNotch() && line.getSelectionRect().bottom > shape.getBottomRightNotch().y
                && line.getSelectionRect().right > shape.getBottomRightNotch().x) {
              line.getDisplayEnd().x = shape.getBottomRightNotch().x;
              pillar.getShape().setRightCornerCutoff(true);
              line.restorePoints();
            } else {
              ComponentPillar right = findSashRightFiltered(tools, pillar, true, true);
              if (right != null) {
                line.getDisplayEnd().x = right.getShape().getShape().getSelectionRect().left;
                pillar.getShape().setRightCutoff(right.isHorizontalFlag());
                pillar.getShape().setRightCornerCutoff(right.isVerticalFlag());
                line.restorePoints();
              }
            }
          } else {
            line.getDisplayEnd().x = shape.getSelectionRect().right;
            pillar.getShape().setRightCutoff(true);
            pillar.getShape().fullType = 1;
            line.restorePoints();
          }
        }
        if (shape.hasTopLeftNotch() || shape.hasBottomLeftNotch()) {
          if (!(Math.abs(line.getSelectionRect().top - shape.getTopLeftNotch().y) < 0.1F)
                  && !(Math.abs(line.getSelectionRect().top - shape.getBottomLeftNotch().y) < 0.1F)
              || !pillar.getShape().isFlagged() && !pillar.getShape().isLeftCornerCutoff()) {
            if (shape.hasTopLeftNotch() && line.getSelectionRect().top < shape.getTopLeftNotch().y
                && line.getSelectionRect().left < shape.getTopLeftNotch().x) {
              line.getDisplayStart().x = shape.getTopLeftNotch().x;
              pillar.getShape().setLeftCornerCutoff(true);
              line.restorePoints();
            } else if (shape.hasBottomLeftNotch() && line.getSelectionRect().bottom > shape.getBottomLeftNotch().y
                && line.getSelectionRect().left < shape.getBottomLeftNotch().x) {
              line.getDisplayStart().x = shape.getBottomLeftNotch().x;
              pillar.getShape().setLeftCornerCutoff(true);
              line.restorePoints();
            } else {
              ComponentPillar left = findSashLeftFiltered(tools, pillar, true, true);
              if (left != null) {
                line.getDisplayStart().x = left.getShape().getShape().getSelectionRect().left;
                pillar.getShape().setLeftCutoff(left.isHorizontalFlag());
                pillar.getShape().setLeftCornerCutoff(left.isVerticalFlag());
                line.restorePoints();
              }
            }
          } else {
            line.getDisplayStart().x = shape.getSelectionRect().left;
            pillar.getShape().setLeftCutoff(true);
            pillar.getShape().fullType = 1;
            line.restorePoints();
          }
        }
      }
    }
  }

  public static boolean isEdgeTool(BaseTool tool) throws Throwable {
    // Sashes, D-sashes, borders and equals-pillars count; plain pillars do not.
    return tool instanceof ComponentSash || tool instanceof DSashComponent || tool instanceof ComponentBorder
        || tool instanceof ComponentEqualsPillar;
  }

  public static boolean isFrameOrSashType5(BaseTool otherTool) throws Throwable {
    return otherTool instanceof CanvasSlot
        || otherTool instanceof ComponentPillar
            && ((ComponentPillar) otherTool).getShape().getShape().getMode() == 1;
  }

  /**
   * A quad on side 2 gets its bottom moved to the new top. A quad on side 1 or 3 that shares the
   * old top gets its top moved.
   */
  public static void alignQuadTop(RotatableCropShape crop, RotatableCropShape crop2, RotatableRectShape quad) throws Throwable {
    RectF rect = quad.getSelectionRect();
    RectF rect2 = crop.getSelectionRect();
    int edge = GeometryUtil.getEdgeSide(rect2, rect);
    if (edge == 2) {
      quad.getBottomRight().y = crop2.getSelectionRect().top;
      quad.apply();
    } else if ((edge == 1 || edge == 3) && rect2.top == rect.top) {
      quad.getTopLeft().y = crop2.getSelectionRect().top;
      quad.apply();
    }
  }

  /** 调整与中柱共线的垂直方向中柱，并删除重合的多余中柱 */
  public static void alignAdjacentPillars(List<BaseTool> tools, ComponentPillar pillar) {
    // doOnNext runs adjustSashF on each crossing pillar as it passes, before sorting. The
    // positions compared afterwards are therefore the adjusted ones.
    TwoPointShape line = pillar.getShape().getShape();
    List<ComponentPillar> crossing = Observable.fromIterable(tools)
        .ofType(ComponentPillar.class)
        .filter(other -> isOtherOrientation(pillar, other))
        .filter(other -> isCollinear(line, other))
        .doOnNext(other -> adjustSashF(line, tools, pillar, other))
        .toSortedList((first, second) -> comparePillarPosition(first, second))
        .blockingGet();
    // With fewer than two crossing pillars there is no pair to compare.
    if (crossing.size() < 2) {
      return;
    }
    // Each adjacent pair is checked, and when two share a coordinate the later one is removed from
    // tools. Example: crossings at x 300, 300 and 500 remove the second pillar at 300.
    Observable.range(0, crossing.size() - 1)
        .flatMap(index -> nextIfCollinear(crossing, index))
        .doOnNext(tools::remove)
        .subscribe();
  }

  public static boolean touchesLine(LineSegment segment, BaseTool tool) throws Throwable {
    return segment.getEdgeCode(tool.getShape().getShape().getSelectionRect()) != 0;
  }

  public static boolean isNearRightX(DoorShape shape, BaseTool otherTool) throws Throwable {
    // Mirror of isNearFrame: a frame's right x within 0.1 of the sash end corner, or a pillar with
    // edge code 3.
    if (otherTool instanceof CanvasSlot) {
      return Math.abs(((CanvasSlot) otherTool).getShape().getShape().getBottomRight().x - shape.getShape().getEndCorner().x) < 0.1;
    }
    return new LineSegment(((ComponentPillar) otherTool).getShape().getShape()).getEdgeCode(shape.getShape().getSelectionRect()) == 3;
  }

  public static RotatableRectShape getRightQuadShape(RectTool rectTool) throws Throwable {
    return rectTool.getShape().getShape();
  }

  /** 框形状变化后，同步框内的构件 */
  public static void applyFrameChange(List<BaseTool> tools, BaseTool tool, CropShape oldShape) {
    if (!(tool instanceof CanvasSlot)) {
      return;
    }
    // An old initial rect with bottom 0 stops the method, as does a frame with no other tool of
    // its name.
    if (oldShape.getInitialRect().bottom == 0.0F) {
      return;
    }
    // children is cold and is evaluated again from tools at each use.
    Observable<BaseTool> children = Observable.fromIterable(tools)
        .filter(other -> isSameNameAsChanged(tool, other))
        .filter(other -> isNotChanged(tool, other));
    if (children.toList().blockingGet().size() == 0) {
      return;
    }
    RotatableCropShape oldFrame = (RotatableCropShape) oldShape;
    RotatableCropShape newFrame = (RotatableCropShape) tool.getShape().getShape();
    // Only one kind of change is handled, tested in order: slope height, arc height, rotation
    // angle, then the other outline cases. A change that alters several of these at once gets only
    // the first.
    if (oldFrame.getSlopeY() != newFrame.getSlopeY()) {
      children.ofType(ComponentPillar.class)
          .filter(pillar -> isVerticalForSlope(pillar))
          .filter(pillar -> isOnOldSlope(oldFrame, pillar))
          .doOnNext(pillar -> alignToNewSlope(newFrame, tool, pillar))
          .subscribe();
    } else if (oldFrame.getArcY() != newFrame.getArcY()) {
      children.ofType(ComponentPillar.class)
          .filter(pillar -> isVerticalForArcHeight(pillar))
          .filter(pillar -> isOnOldArc(oldFrame, pillar))
          .doOnNext(pillar -> alignToNewArc(newFrame, pillar))
          .subscribe();
      // When the frame is no longer mode 2, same-name horizontal pillars lying exactly on the new
      // top are removed.
      if (newFrame.getMode() != 2) {
        tools.removeAll(Observable.fromIterable(tools)
            .ofType(ComponentPillar.class)
            .filter(pillar -> sameNameAsFrameForBar(tool, pillar))
            .filter(pillar -> isHorizontalForBar(pillar))
            .filter(pillar -> isAtFrameTop(newFrame, pillar))
            .toList()
            .blockingGet());
      }
    } else if (oldFrame.getAngle() != newFrame.getAngle()) {
      // On rotation the frame's matrix is copied to every tool of its name, the frame itself
      // included.
      CanvasSlot frame = (CanvasSlot) tool;
      Observable.fromIterable(tools)
          .filter(other -> isSameNameAsRotated(tool, other))
          .doOnNext(other -> copyFrameMatrix(frame, other))
          .subscribe();
    } else if (!newFrame.isSnapTarget() && !oldFrame.isSnapTarget()) {
      // Reached when neither the old nor the new shape is a snap target. Slanted or mode 2 frames
      // refit the pillars that started on the old outline.
      if (newFrame.isSlanted()) {
        alignSlantedPillars(children.ofType(ComponentPillar.class), (CanvasSlot) tool, oldFrame);
      } else if (newFrame.getMode() == 2) {
        alignArcPillars(children.ofType(ComponentPillar.class), (CanvasSlot) tool, oldFrame);
      }
    } else {
      // 找到发生变化的缺角
      PointF newNotch = new PointF();
      // Notches are compared in the order top-left, top-right, bottom-left, bottom-right, and only
      // the first one that differs is handled. notchRect is the old region between that frame
      // corner and the old notch point. Example: an old top-left notch at (200, 150) in a frame at
      // (0, 0) gives (0, 0, 200, 150).
      RectF notchRect = new RectF();
      if (newFrame.getTopLeftNotch().x == oldFrame.getTopLeftNotch().x && newFrame.getTopLeftNotch().y == oldFrame.getTopLeftNotch().y) {
        if (newFrame.getTopRightNotch().x == oldFrame.getTopRightNotch().x && newFrame.getTopRightNotch().y == oldFrame.getTopRightNotch().y) {
          if (newFrame.getBottomLeftNotch().x == oldFrame.getBottomLeftNotch().x && newFrame.getBottomLeftNotch().y == oldFrame.getBottomLeftNotch().y) {
            if (newFrame.getBottomRightNotch().x != oldFrame.getBottomRightNotch().x || newFrame.getBottomRightNotch().y != oldFrame.getBottomRightNotch().y) {
              newNotch.set(newFrame.getBottomRightNotch().x, newFrame.getBottomRightNotch().y);
              notchRect.set(oldFrame.getBottomRightNotch().x, oldFrame.getBottomRightNotch().y,
                  oldFrame.getSelectionRect().right, oldFrame.getSelectionRect().bottom);
            }
          } else {
            newNotch.set(newFrame.getBottomLeftNotch().x, newFrame.getBottomLeftNotch().y);
            notchRect.set(oldFrame.getSelectionRect().left, oldFrame.getBottomLeftNotch().y,
                oldFrame.getBottomLeftNotch().x, oldFrame.getSelectionRect().bottom);
          }
        } else {
          newNotch.set(newFrame.getTopRightNotch().x, newFrame.getTopRightNotch().y);
          notchRect.set(oldFrame.getTopRightNotch().x, oldFrame.getSelectionRect().top,
              oldFrame.getSelectionRect().right, oldFrame.getTopRightNotch().y);
        }
      } else {
        newNotch.set(newFrame.getTopLeftNotch().x, newFrame.getTopLeftNotch().y);
        notchRect.set(oldFrame.getSelectionRect().left, oldFrame.getSelectionRect().top,
            oldFrame.getTopLeftNotch().x, oldFrame.getTopLeftNotch().y);
      }
      // Every child with any edge side against that region is moved to the new notch.
      children.filter(other -> overlapsNotchRect(notchRect, other))
          .doOnNext(other -> adjustToNotch(notchRect, newNotch, newFrame, tools, other))
          .subscribe();
    }
  }

  public static boolean isOnStartSide(LineSegment segment, BaseTool tool) throws Throwable {
    int edge = segment.getEdgeCode(tool.getShape().getShape().getSelectionRect());
    return edge == 1 || edge == 2;
  }

  public static boolean sameNameAsFrameY(ComponentSash sash, BaseTool otherTool) throws Throwable {
    return otherTool.getName().equals(sash.getName());
  }

  public static void alignQuadRight(RotatableCropShape crop, RotatableCropShape crop2, RotatableRectShape quad) throws Throwable {
    RectF rect = quad.getSelectionRect();
    RectF rect2 = crop.getSelectionRect();
    int edge = GeometryUtil.getEdgeSide(rect2, rect);
    if (edge == 3) {
      quad.getTopLeft().x = crop2.getSelectionRect().right;
      quad.apply();
    } else if ((edge == 2 || edge == 4) && rect2.right == rect.right) {
      quad.getBottomRight().x = crop2.getSelectionRect().right;
      quad.apply();
    }
  }

  /** 给所有窗扇重新编号 */
  public static void renumberSashes(List<BaseTool> tools) {
    // Sashes are sorted by current number with empty labels last, then numbered from 1 in that
    // order. Example: three single sashes labelled S3, empty and S1 end up with S1 unchanged, S3
    // as S2, and the empty one as S3.
    List<BaseTool> sashes = Observable.fromIterable(tools)
        .filter(tool -> isSashTool(tool))
        .sorted((tool, other) -> compareSerial(tool, other))
        .toList()
        .blockingGet();
    // The AtomicReference serves as a counter the lambda can change; everything runs on this
    // thread.
    AtomicReference<Integer> next = new AtomicReference<>(Integer.valueOf(1));
    Observable.fromIterable(sashes)
        .doOnNext(tool -> assignSerial(next, tool))
        .subscribe();
  }

  public static boolean isOnEndSide(LineSegment segment, BaseTool tool) throws Throwable {
    int edge = segment.getEdgeCode(tool.getShape().getShape().getSelectionRect());
    return edge == 3 || edge == 4;
  }

  public static boolean isHorizontalSash3(ComponentPillar pillar) throws Throwable {
    return pillar.getShape().getShape().getMode() == 2;
  }

  public static RotatableRectShape getBottomQuadShape(RectTool rectTool) throws Throwable {
    return rectTool.getShape().getShape();
  }

  /**
   * The mullion a frame's special mullions (上弧一梃, 三岔梃) reach down to: a copy of the topmost
   * horizontal mullion inside frame, or null when the frame has none (added by C2 for
   * ComponentBorder).
   */
  public static ui.component.DragSashComponent buildSashFromFrame(List<? extends BaseTool> tools, ComponentBorder frame) {
    ComponentPillar top = null;
    // The strict < keeps the first pillar met when two share the topmost y.
    for (BaseTool tool : tools) {
      if (tool instanceof ComponentPillar && !(tool instanceof ui.component.DragSashComponent)
          && tool.getName().equals(frame.getName()) && ((ComponentPillar) tool).getShape().getShape().getMode() == 2
          && (top == null || tool.getRect().top < top.getRect().top)) {
        top = (ComponentPillar) tool;
      }
    }
    if (top == null) {
      return null;
    }
    // The copy takes the top pillar's start and end as display points and then calls
    // restorePoints. Of the other properties, only the frame's name is set.
    ui.component.DragSashComponent sash = new ui.component.DragSashComponent(2);
    TwoPointShape line = sash.getShape().getShape();
    line.setDisplayStart(new PointF(top.getShape().getShape().getStartPoint().x, top.getShape().getShape().getStartPoint().y));
    line.setDisplayEnd(new PointF(top.getShape().getShape().getEndPoint().x, top.getShape().getShape().getEndPoint().y));
    line.restorePoints();
    sash.setName(frame.getName());
    return sash;
  }
}
