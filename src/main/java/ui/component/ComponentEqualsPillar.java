/*
 * Lets the user pick a glass pane on the canvas and then either take over that pane's outline or
 * split it into equal bays by adding vertical pillar components. While state is 1, a tap finds the
 * glass under it. getSegments then shrinks the glass rectangle by a left and a right inset, chosen
 * from the frame's series parameters, hole type and any neighbouring pillar's tlcType, and spaces
 * holeCount minus one pillars across what is left. getGlassesFrom builds one ComponentGlass per
 * hole rectangle of this tool's shape for drawing. Its "G" numbering carries on after the canvas's
 * existing glasses and the pillars of tools with a lower index.
 */
package ui.component;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.Series;
import com.veldator.design.ui.canvas.CanvasView;

import java.util.List;
import java.util.Objects;

import app.crop.FixedRectShape;
import app.crop.QuadShape;
import app.crop.TwoPointShape;
import app.format.MiscUtils;
import app.frame.FrameHoleStyle;
import app.frame.FrameShape;
import app.frame.TingPathBuilder;

import geometry.LineSegment;

import io.reactivex.rxjava3.core.Observable;

/**
 * 中柱均分组件。
 * 在选中的玻璃内按数量均分生成中柱。
 */
public class ComponentEqualsPillar extends BaseTool<FrameHoleStyle> {
  /**
   * Ordering number among ComponentEqualsPillar tools on one canvas. setCanvasView assigns it, and
   * isBefore compares it so that glass labels can skip the holes of earlier tools.
   */
  public int index = 0;
  public boolean fillWhole = false;

  /**
   * State 1 means the tool is waiting for a tap on a glass, and onTouchEvent acts only then. State
   * 2 means it is placed, and only then does drawContent draw it.
   */
  public ComponentEqualsPillar() {
    state = 1;
    resizable = false;
    zOrder = 153;
  }

  /**
   * count becomes shape.holeCount, the number of bays; getSegments yields count minus one pillar
   * positions.
   */
  public ComponentEqualsPillar(int count) {
    this();
    shape.holeCount = count;
  }

  @Override
  public FrameHoleStyle createState() {
    return new FrameHoleStyle();
  }

  @Override
  public void setCanvasView(CanvasView canvasView) {
    super.setCanvasView(canvasView);
    if (canvasView != null) {
      // A nonzero index set earlier is kept. Otherwise it becomes the largest existing index plus
      // one: existing tools with indexes 1 and 3 give 4, and a canvas with none gives 1 because
      // the reduce starts at 0.
      if (index == 0) {
        // 序号取已有均分组件的最大序号加一
        index = Observable.fromIterable(canvasView.getAllComponents())
            .ofType(ComponentEqualsPillar.class)
            .map(o -> o.index)
            .reduce(0, Math::max)
            .blockingGet() + 1;
      }
    }
  }

  @Override
  public void drawPreview(Canvas canvas, float scale, Matrix matrix, Object... args) {
    shape.setZoom(scale);
    // args[0] must be the component list; the cast is unchecked. Each generated glass draws its
    // own preview with the same scale and matrix before the hole fill goes on top.
    Observable.fromIterable(getGlassesFrom((List<BaseTool>) args[0])).doOnNext(glass -> {
      glass.drawPreview(canvas, scale, matrix);
    }).subscribe();
    // 绘制镂空区域
    Path holePath = shape.buildHoleFillPath();
    // Shape paths are in canvas coordinates, so the preview maps them through matrix before
    // drawing.
    holePath.transform(matrix);
    canvas.drawPath(holePath, shape.createFillPaint());
    canvas.drawPath(holePath, shape.getStrokePaint());
  }

  /**
   * 计算在玻璃内均分的中柱X坐标
   */
  public final List<Float> getSegments(List<BaseTool> components,
                                       ComponentGlass important,
                                       CanvasSlot slot) {
    FrameShape frame = slot.getShape();
    Series sett = frame.series;
    // left
    float pillarWidth = sett.Param01;
    float pillarTall = sett.Param62;
    // The negated comparison also catches NaN as well as zero or negative Param62 values, so those
    // fall back to Param03.
    if (!(pillarTall > 0)) {
      pillarTall = sett.Param03;
    }
    float left;
    // The glass carries a left edge flag, so the inset comes from the frame itself: Param63F when
    // the frame is open on that side, pillarTall + Param63 when shapeType is 1, otherwise the
    // pillar width.
    if (important.getShape().getLeft()) {
      if (frame.holeType == CommonData.FrameHoleType.两头开口.value
          || frame.holeType == CommonData.FrameHoleType.左开口.value) {
        left = sett.Param63F;
      } else if (frame.shapeType == 1) {
        left = pillarTall + sett.Param63;
      } else {
        left = pillarWidth;
      }
    } else {
      // Without a left flag, the inset depends on a mode-1 pillar whose edge code against the
      // glass rectangle is 1. Only the first such pillar found is used.
      List<ComponentPillar> list = Observable.fromIterable(components).ofType(ComponentPillar.class)
          .filter(pillar -> pillar.getShape().getShape().getMode() == 1)
          .filter(o -> {
            LineSegment pillarLineSegment = new LineSegment(o.getShape().getShape());
            return pillarLineSegment.getEdgeCode(important.getShape().getShape().getSelectionRect()) == 1;
          })
          .toList().blockingGet();
      if (list.size() >= 1) {
        TingPathBuilder shape = list.get(0).getShape();
        if (shape.tlcType == CommonData.TLCType.右插板边封.value) {
          // 右插板边封 and 左插板边封 add Param63F on opposite sides. Here on the left it goes with 右插板边封,
          // while the right-side block below pairs it with 左插板边封.
          left = (pillarTall + sett.Param63) / 2 + sett.Param63F;
        } else if (shape.tlcType == CommonData.TLCType.左插板边封.value) {
          left = (pillarTall + sett.Param63) / 2;
        } else if (shape.tlcType == CommonData.TLCType.双边封.value) {
          left = sett.Param61 / 2 + sett.Param63;
        } else if (shape.tlcType == CommonData.TLCType.普通中柱.value) {
          left = shape.getParamWidth(sett) / 2;
        } else {
          left = pillarWidth;
        }
      } else {
        left = pillarWidth;
      }
    }
    // right
    float right = pillarWidth;
    if (important.getShape().getRight()) {
      if (frame.holeType == CommonData.FrameHoleType.两头开口.value
          || frame.holeType == CommonData.FrameHoleType.右开口.value) {
        right = sett.Param63F;
      } else if (frame.leftSideType == 1) {
        right = pillarTall + sett.Param63;
      }
    } else {
      // Same neighbour search as for the left side, but matching edge code 3.
      List<ComponentPillar> list = Observable.fromIterable(components).ofType(ComponentPillar.class)
          .filter(pillar -> pillar.getShape().getShape().getMode() == 1)
          .filter(o -> {
            LineSegment pillarLineSegment = new LineSegment(o.getShape().getShape());
            return pillarLineSegment.getEdgeCode(important.getShape().getShape().getSelectionRect()) == 3;
          })
          .toList().blockingGet();
      if (list.size() >= 1) {
        TingPathBuilder shape = list.get(0).getShape();
        if (shape.tlcType == CommonData.TLCType.右插板边封.value) {
          right = (pillarTall + sett.Param63) / 2;
        } else if (shape.tlcType == CommonData.TLCType.左插板边封.value) {
          right = (pillarTall + sett.Param63) / 2 + sett.Param63F;
        } else if (shape.tlcType == CommonData.TLCType.双边封.value) {
          right = sett.Param61 / 2 + sett.Param63;
        } else if (shape.tlcType == CommonData.TLCType.普通中柱.value) {
          right = shape.getParamWidth(sett) / 2;
        } else {
          right = pillarWidth;
        }
      } else {
        right = pillarWidth;
      }
    }
    // Works on a copy, so trimming the insets leaves the glass's own selection rectangle
    // untouched.
    RectF rect = new RectF(important.getShape().getShape().getSelectionRect());
    rect.left += left;
    rect.right -= right;
    // Bay width is the trimmed width minus the Param02 width of every pillar, split into holeCount
    // parts. For example, width 900, Param02 20 and holeCount 3 give w = (900 - 40) / 3 ≈ 286.67.
    float w = (rect.width() - sett.Param02 * (shape.holeCount - 1)) / shape.holeCount;
    // Each value is a pillar centre: bay o ends at left + w*o + Param02*(o-1), and half a pillar
    // width is added. With the numbers above and left 50, this gives 346.67 and 653.33. A
    // holeCount of 1 gives an empty list.
    return Observable.range(1, shape.holeCount - 1)
        .map(o -> rect.left + w * o + sett.Param02 * (o * 2 - 1) / 2f)
        .toList().blockingGet();
  }

  /**
   * The comparison is strict, so the tool itself and any tool with the same index are not counted
   * as earlier.
   */
  private boolean isBefore(ComponentEqualsPillar o) {
    return o.index < index;
  }

  public final List<ComponentGlass> getGlasses() {
    return getGlassesFrom(canvasView.getAllComponents());
  }

  public final List<ComponentGlass> getGlassesFrom(List<BaseTool> components) {
    // 已有玻璃的数量
    int i = Observable.fromIterable(components).ofType(ComponentGlass.class).count().blockingGet().intValue();
    // 序号在前的均分组件的中柱数量总和
    int pillarCount = Observable.fromIterable(components).ofType(ComponentEqualsPillar.class)
        .filter(o -> isBefore(o))
        .reduce(0, (capacity, o) -> capacity + o.shape.holeCount)
        .blockingGet();
    // 创建玻璃数组
    CommonData.FrameHoleType value = CommonData.FrameHoleType.四面封口;
    // Without a slot, the hole rectangles are listed as if the frame were 四面封口.
    CanvasSlot slot = getCanvasSlot();
    if (slot != null) {
      FrameShape frame = slot.getShape();
      value = CommonData.FrameHoleType.search(frame.holeType);
    }
    // Fresh glasses are built on every call from this tool's hole rectangles and copy its zoom,
    // frame name and code, title, subtitle and matrix flag. They are only returned, not added to
    // the canvas.
    List<ComponentGlass> glassList = Observable.fromIterable(shape.listHoleRects(value))
        .map(rect -> {
          ComponentGlass glass = new ComponentGlass();
          glass.setBounds(rect);
          glass.getShape().setZoom(getScale());
          glass.getShape().defaultEndText = shape.frameName;
          glass.getShape().defaultText = glass.getShape().fontName = shape.frameCode;
          glass.shape.setTitle(shape.getTitle());
          glass.shape.setSubtitle(shape.getSubtitle());
          glass.shape.setMatrix(shape.isValid());
          return glass;
        })
        .toList().blockingGet();
    // 设置名称
    List<ComponentGlass> glasses = Observable.range(0, glassList.size())
        .map(o -> {
          ComponentGlass c = glassList.get(o);
          // The numbering continues after existing glasses and earlier tools' pillars. With 2
          // glasses on the canvas and one earlier tool of holeCount 3, this tool's first glass is
          // G6.
          c.setLabel("G" + (o + 1 + i + pillarCount));
          return c;
        })
        .toList().blockingGet();
    return glasses;
  }

  @Override
  public boolean hitTest(PointF point) {
    if (!visible) {
      return false;
    }
    // Hit-testing uses the frame path, not the hole fill drawn in drawContent.
    return hitPath(point, shape.buildFramePath());
  }

  @Override
  public void onPrepare() {
  }

  @Override
  public boolean isInteractive() {
    return false;
  }

  @Override
  public void drawContent(Canvas canvas) {
    // 绘制组件
    if (state != 2) return;
    // getGlasses rebuilds the glass list on every draw, so its labels follow the current canvas
    // contents.
    Observable.fromIterable(getGlasses()).doOnNext(o -> o.draw(canvas)).subscribe();
    // 绘制镂空区域
    Path holePath = shape.buildHoleFillPath();
    canvas.drawPath(holePath, shape.createFillPaint());
    if (selected) {
      canvas.drawPath(holePath, shape.createStrokeColorPaint());
    } else {
      canvas.drawPath(holePath, shape.getStrokePaint());
    }
  }

  @Override
  public String toString() {
    RectF r = shape.getShape().getSelectionRect();
    return "ComponentEqualsPillar(" + shape.holeCount + "):(" + r.left + ", " + r.top + ", " + r.right + ", " + r.bottom + ")";
  }

  /**
   * 为true时，点中左右两侧都有标记的玻璃将直接套用该玻璃的外框，不再生成中柱。
   */
  public void setFillWhole(boolean fillWhole) {
    this.fillWhole = fillWhole;
  }

  /**
   * Delegates to setFillWhole.
   */
  public void setY(boolean fillWhole) { setFillWhole(fillWhole); }

  public void setFlags(boolean left, boolean top, boolean right, boolean bottom) {
    shape.setLeft(left);
    shape.setTop(top);
    shape.setRight(right);
    shape.setBottom(bottom);
  }

  @Override
  public void onTouchEvent(MotionEvent event) {
    // Only ACTION_DOWN is handled; moves and releases are ignored.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (state == 1) {
        // The hit glass comes from the canvas at the raw event coordinates.
        ComponentGlass selected = canvasView.findLabelAt(new PointF(event.getX(), event.getY()));
        if (selected == null) {
          // 没命中任何玻璃
          cancelEdit();
        } else {
          QuadShape frame = selected.getShape().getShape();
          FixedRectShape postShape = shape.getShape();
          setName(selected.getName());
          setShapeMatrix(selected.getShape().isValid());
          // Adopting the whole pane needs fillWhole and both the left and right flags on the
          // glass. Otherwise pillars are generated, even with fillWhole set.
          if (selected.getShape().getLeft() && selected.getShape().getRight() && fillWhole) {
            // 套用玻璃的外框和边标记
            FixedRectShape previous = shape.getShape().clone();
            postShape.setTopLeft(frame.getTopLeft());
            postShape.setBottomRight(frame.getBottomRight());
            setFlags(selected.shape.getLeft(), selected.shape.getTop(),
                selected.shape.getRight(), selected.shape.getBottom());
            state = 2;
            sendCommand(previous);
          } else {
            CanvasSlot slot = getCanvasSlot();
            // Pillar generation needs the slot's frame series, so a missing slot throws
            // NullPointerException here.
            Objects.requireNonNull(slot);
            RectF rectF = frame.getSelectionRect();
            // 根据参数生成中柱
            List<ComponentPillar> segments = Observable.fromIterable(getSegments(canvasView.getAllComponents(), selected, slot))
                .map(o -> {
                  ComponentPillar c = new ComponentPillar(1);
                  c.setEdgeFlags(selected.getShape().getTop(), selected.getShape().getBottom());
                  // 设置名称
                  c.setName(selected.getName());
                  c.setShapeMatrix(selected.getShape().isValid());
                  // 设置直线位置坐标
                  TwoPointShape line = c.getShape().getShape();
                  // Each pillar is a vertical line at the centre x rounded by MiscUtils.roundFloat
                  // to one place, spanning the glass's full top-to-bottom height. The insets trim
                  // only the horizontal extent.
                  line.setStartPoint(new PointF(MiscUtils.roundFloat(o, 1), rectF.top));
                  line.setEndPoint(new PointF(MiscUtils.roundFloat(o, 1), rectF.bottom));
                  line.createPath();
                  c.setState(2);
                  ((TingPathBuilder) c.getShape()).glassName = selected.getName();
                  return c;
                })
                .toList().blockingGet();
            state = 2;
            // The new pillars join the canvas as separate components that are already in state 2;
            // this tool then leaves editing.
            canvasView.addComponents(segments);
            cancelEdit();
          }
        }
      }
      // Redraws on every ACTION_DOWN, including taps made after the tool has left state 1.
      invalidateView();
    }
  }

}
