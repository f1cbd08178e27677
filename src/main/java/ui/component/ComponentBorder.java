/*
 * Implements a window-frame border tool on the drawing canvas, backed by a FrameShape whose
 * RotatableCropShape holds the corners, notch handles, arc offset, slant and mode. A shared state
 * field drives the touch and drawing code: state 1 draws a new border by press, drag and release,
 * state 2 is the placed border, and state 3 is a handle drag that begins on a press over a
 * hit-tested handle and ends on release. A valid release clones the crop shape, lets restoreState
 * apply the new corners, and records the clone as the undo step. Hit testing, handle lists,
 * control points and the special mullion components are all read from the same crop shape, so they
 * follow whatever mode the last drag set.
 */
package ui.component;

import app.finder.SashData;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.connector.ConnectorUtils;
import app.connector.GeometryUtil;
import app.connector.PointCollector;
import app.connector.WindowSashLayout;

import com.veldator.design.base.data.CommonData;

import geometry.Arc;
import geometry.LineSegment;

import app.frame.FrameShape;

import app.crop.RotatableCropShape;
import app.crop.TwoPointShape;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class ComponentBorder extends BaseTool<FrameShape> implements Tool, Editable, Renderable, Scalable, Clickable, ShapeRing, CanvasSlot {
	/**
	 * Holds one of the handle constants below. It is written on ACTION_DOWN in state 2 from
	 * hitTestHandle and read on every ACTION_MOVE in state 3. The initial 0 equals NO_HANDLE, so a
	 * move that arrives before any hit test changes nothing.
	 */
	public int dragHandle = 0;//当前拖动的控制点
	public ComponentBorder() {
		super();
		zOrder = 254;
		setName(uniqueId);//边框的名字是唯一id 不要改
	}

	@Override
	public void setBounds(RectF rect, boolean record) {
		// The snapshot is taken before the saved corners change, so the command posted below can
		// restore the old geometry.
		RotatableCropShape cropper = this.shape.getShape().clone();
		this.shape.getShape().setSavedTopLeft(new PointF(rect.left, rect.top));
		this.shape.getShape().setSavedBottomRight(new PointF(rect.right, rect.bottom));

		// This comparison runs before restoreState is called, against whatever rectangle
		// getBorderRect returns at that moment. arcOffset moves only when the top edge differs, so
		// a bounds change that keeps the top keeps the arc offset.
		if (rect.top != getBorderRect().top)
			this.shape.arcOffset = rect.top;

		this.shape.getShape().restoreState();
		if (record)
			this.postCommand(cropper);
	}

    @Override
    public boolean isInteractive() {
        return true;
    }

	public final void relinkComponent() {
		// Asks ConnectorUtils to snap this border against every component on the canvas. Only a
		// non-null result is added to the canvas, so a border that snaps to nothing leaves the
		// component list unchanged. onTouchEvent calls this once, when a new border is committed
		// in state 1.
		SplicingComponent s = ConnectorUtils.trySnap(canvasView.getAllComponents(), this);
		if (s != null) {
			canvasView.addComponent(s, true);
		}
	}
	@Override
	public ComponentBorder clone() {
		ComponentBorder newComponent = (ComponentBorder) super.clone();
		return newComponent;
	}
	/**
	 * Builds two sash segments for each side whose notch lies inside the border: one horizontal
	 * and one vertical, meeting at that side's notch handle. frameIndex is 0, 1, 2, 3 for top,
	 * left, bottom, right, because fx never changes. Each sashLength is the segment's getLength()
	 * minus half of series.Param01. For example, a length of 200 and a Param01 of 60 give 170.
	 * With no inward notch the list is empty.
	 */
	public final List<SashData> createTingHandles() {
		List<SashData> handles = new ArrayList<>();
		int fx = 0;
		final RotatableCropShape cropper = shape.getShape();//裁剪的边框配置信息 包括每个顶点的坐标信息
		RectF borderRect = cropper.getSelectionRect();

        if (cropper.isTopInside()) {
            PointF topPoint = cropper.getHandleTop();
            // Top notch with handle (300,150) and border left 100, top 50: this segment runs
            // (100,150) to (300,150), and the next one runs (300,50) to (300,150).
            SashData topSash = new SashData(this, 2, 7);
            handles.add(topSash);
            topSash.startPoint = new PointF(borderRect.left + 0, topPoint.y);
            topSash.endPoint = new PointF(topPoint.x, topPoint.y);
            topSash.offsetY = -shape.getScale() / 2f;
            topSash.sashLength = topSash.getLength() - ((FrameShape) shape).series.Param01 / 2f;
            topSash.frameIndex = fx;

			SashData topSash2 = new SashData(this, 1, 7);
			handles.add(topSash2);
			topSash2.startPoint = new PointF(topPoint.x, borderRect.top + 0);
			topSash2.endPoint = new PointF(topPoint.x, topPoint.y);
			topSash2.offsetY = -shape.getScale() / 2f;
			topSash2.sashLength = topSash2.getLength() - ((FrameShape) shape).series.Param01 / 2f;
			topSash2.frameIndex = fx;
		}

		if (cropper.isLeftInside()) {
			// The left notch pairs a horizontal run from the handle to the right border edge with
			// a vertical run from the top edge down to the handle.
			PointF leftPoint = cropper.getHandleLeft();//如果左边有突出
			SashData leftSash = new SashData(this, 2, 7);
			handles.add(leftSash);
			leftSash.startPoint = new PointF(leftPoint.x, leftPoint.y);
			leftSash.endPoint = new PointF(borderRect.right, leftPoint.y);
			leftSash.offsetX = shape.getScale() / 2f;
			leftSash.sashLength = leftSash.getLength() - ((FrameShape) shape).series.Param01 / 2f;
			leftSash.frameIndex = fx + 1;

			SashData leftSash2 = new SashData(this, 3, 7);
			handles.add(leftSash2);
			leftSash2.startPoint = new PointF(leftPoint.x, borderRect.top);
			leftSash2.endPoint = new PointF(leftPoint.x, leftPoint.y);
			leftSash2.offsetY = -shape.getScale() / 2f;
			leftSash2.sashLength = leftSash2.getLength() - ((FrameShape) shape).series.Param01 / 2f;
			leftSash2.frameIndex = fx + 1;

		}

		if (cropper.isBottomInside()) {
			// The bottom notch runs horizontally from the left edge to the handle, then vertically
			// from the handle to the bottom edge.
			PointF bottomPoint = cropper.getHandleBottom();
			SashData bottomSash = new SashData(this, 4, 7);
			handles.add(bottomSash);
			bottomSash.startPoint = new PointF(borderRect.left, bottomPoint.y);
			bottomSash.endPoint = new PointF(bottomPoint.x, bottomPoint.y);
			bottomSash.offsetY = -shape.getScale() / 2f;
			bottomSash.sashLength = bottomSash.getLength() - ((FrameShape) shape).series.Param01 / 2f;
			bottomSash.frameIndex = fx + 2;

			SashData bottomSash2 = new SashData(this, 1, 7);
			handles.add(bottomSash2);
			bottomSash2.startPoint = new PointF(bottomPoint.x, bottomPoint.y);
			bottomSash2.endPoint = new PointF(bottomPoint.x, borderRect.bottom+0);
			bottomSash2.offsetX = shape.getScale() / 2f;
			bottomSash2.sashLength = bottomSash2.getLength() - ((FrameShape) shape).series.Param01 / 2f;
			bottomSash2.frameIndex = fx + 2;
		}

		if (cropper.isRightInside()) {
			// The right notch runs horizontally from the handle to the right edge, then vertically
			// from the handle to the bottom edge.
			PointF rightPoint = cropper.getHandleRight();
			SashData rightSash = new SashData(this, 4, 7);
			handles.add(rightSash);
			rightSash.startPoint = new PointF(rightPoint.x, rightPoint.y);
			rightSash.endPoint = new PointF(borderRect.right+0, rightPoint.y);
			rightSash.offsetX = shape.getScale() / 2f;
			rightSash.sashLength = rightSash.getLength() - ((FrameShape) shape).series.Param01 / 2f;
			rightSash.frameIndex = fx + 3;

			SashData rightSash2 = new SashData(this, 3, 7);
			handles.add(rightSash2);
			rightSash2.startPoint = new PointF(rightPoint.x, rightPoint.y);
			rightSash2.endPoint = new PointF(rightPoint.x, borderRect.bottom+0);
			rightSash2.offsetX = shape.getScale() / 2f;
			rightSash2.sashLength = rightSash2.getLength() - ((FrameShape) shape).series.Param01 / 2f;
			rightSash2.frameIndex = fx + 3;
		}
		return handles;
	}
	/**
	 * 用于生成 特殊梃的DragSashComponent对象
	 * @param sash 单开窗部件
	 * @return 梃
	 */
	public List<DragSashComponent> createTingComponents(ComponentPillar sash) {
		List<DragSashComponent> dragSashComponents = new ArrayList<>();
		if (this.shape.specialTingType == CommonData.TingSpecialType.上弧无梃.value) {
		    return dragSashComponents;
        }
		RotatableCropShape cropper = shape.getShape();//裁剪的边框配置信息 包括每个顶点的坐标信息

		if (this.shape.specialTingType == CommonData.TingSpecialType.上弧一梃.value
				|| this.shape.specialTingType == CommonData.TingSpecialType.三岔梃.value) {
			// Both mullion types hang from the top of the given sash, so without one nothing can
			// be built.
			if (sash == null) {
				return dragSashComponents;
			}

			//一梃
			DragSashComponent dragSashComponent = new DragSashComponent(1);
			// The single vertical mullion runs down the border's center x, from the arc's
			// topOffset y to the sash's top edge.
			TwoPointShape twoPointShape = dragSashComponent.getShape().getShape();
			twoPointShape.setDisplayStart(new PointF(cropper.getSelectionRect().centerX(), cropper.getTopOffset()));
			twoPointShape.setDisplayEnd(new PointF(cropper.getSelectionRect().centerX(), sash.getShape().getShape().getSelectionRect().top));
			twoPointShape.restorePoints();
			dragSashComponent.getShape().frameType = 2;

			dragSashComponents.add(dragSashComponent);

			//中心点 弧中心点
			if (this.shape.specialTingType == CommonData.TingSpecialType.三岔梃.value) {
			PointF topLeft = cropper.getTopLeft();
			PointF bottomRight = cropper.getBottomRight();
			float sagitta = cropper.getTopOffset();
				PointF center = new PointF(sash.getShape().getShape().getSelectionRect().centerX(), sash.getShape().getShape().getSelectionRect().centerY());

			// The arc spans the top edge from the top-left corner to the point at bottom-right x
			// and top-left y, and it bulges by the crop shape's topOffset.
			Arc arc = new Arc(topLeft, new PointF(bottomRight.x, topLeft.y), sagitta);

			arc.setRadius(arc.getRadius());

			// A quarter of the second sweep angle sets the ray's direction. For example, a sweep
			// of 120 gives a = 30, so the ray leaves the arc center at 60 degrees.
			float a = Math.abs(arc.getSweepAngles()[1]);
			a = a / 4f;
			LineSegment line = new LineSegment(90.0 - a, arc.getCenter());

			// Takes the second intersection of that ray with the arc as the first guess for where
			// the left diagonal mullion meets the arc.
			PointF b1 = arc.intersectLine(line)[1];


			// Re-intersects the arc along the line from that guess to the sash center, so the
			// final point lies on a straight path toward the center.
			LineSegment segment = new LineSegment(b1, center);
			b1 = arc.intersectLine(segment)[1];

				DragSashComponent dragSashComponent1 = new DragSashComponent(3);
				TwoPointShape twoPointShape1 = dragSashComponent1.getShape().getShape();

				twoPointShape1.setDisplayStart(b1);
				twoPointShape1.setDisplayEnd(center);
				twoPointShape1.restorePoints();

				dragSashComponent1.getShape().frameType = 2;

				dragSashComponents.add(dragSashComponent1);

				DragSashComponent dragSashComponent2 = new DragSashComponent(3);
				TwoPointShape twoPointShape2 = dragSashComponent2.getShape().getShape();
				// Mirrors the left diagonal about the sash's center x. For example, a center x of
				// 500 and b1.x of 380 give 620, at the same y.
				float x = center.x * 2 - b1.x;

				twoPointShape2.setDisplayStart(new PointF(x, b1.y));
				twoPointShape2.setDisplayEnd(center);
				twoPointShape2.restorePoints();

				dragSashComponent2.getShape().frameType = 2;

				dragSashComponents.add(dragSashComponent2);
			}
		}


		return dragSashComponents;
	}
	@Override
	public void drawPreview(Canvas g, float scaleFactor, Matrix m, Object... args) {
		this.shape.setZoom(scaleFactor);

		//其他类型梃
		if (this.shape.getShape().getMode() == 2 && ((FrameShape) this.shape).specialTingType != CommonData.TingSpecialType.上弧无梃.value) {
			List<SplicingComponent> components = (List<SplicingComponent>) args[0];
			DragSashComponent s = WindowSashLayout.buildSashFromFrame(components,this);
			if (s != null) {
				Path path = shape.getSpecialTingPath(s);
				path.transform(m);
				// Each path gets a fill pass and then a second pass with the paint that
				// getSelectionRect returns.
				g.drawPath(path, this.shape.createFillPaint());
				g.drawPath(path, this.shape.getSelectionRect());
			}
		}
		Path framePath = this.shape.getAllHolePaths();
		Path m1 = this.shape.getMullionPath();
		framePath.addPath(m1);

		framePath.transform(m);
		g.drawPath(framePath, this.shape.createFillPaint());
        g.drawPath(framePath, this.shape.getSelectionRect());

		// Mode 2 also draws the arc label along the text path, with the frame's textSize4 as the
		// font size.
		if (this.shape.getShape().getMode() == 2){
			Paint paint = this.shape.createTextPaint();//创建文本画笔
			paint.setTextSize(((FrameShape) this.shape).textSize4);


			Path path = this.shape.getTextPath();
			path.transform(m);
            g.drawTextOnPath(this.shape.getArcLabel(), path, 0, 0, paint);

        }
	}
	/**
	 * These are the values that hitTestHandle returns and dragHandle stores. onTouchEvent maps
	 * each one to the part of the crop shape that a drag changes.
	 */
	private static final int NO_HANDLE = 0;
	private static final int LEFT_SIDE = 1;
	private static final int TOP_SIDE = 2;
	private static final int RIGHT_SIDE = 3;
	private static final int BOTTOM_SIDE = 4;
	private static final int TOP_SIDE_SMALL = 5;
	private static final int BOTTOM_SIDE_SMALL = 6;
	private static final int LEFT_SIDE_SMALL = 7;
	private static final int RIGHT_SIDE_SMALL = 8;
	private static final int MIDDLE_TOP_POINT = 9;
	private static final int LEFT_MIDDLE_POINT = 10;
	/**
	 * The first path that contains the point wins. Notch, center and mid-left handles are
	 * therefore tested before the four side bands, so a point over both a notch and a side selects
	 * the notch. The caller maps the touch through shape.mapPoint with the isValid() matrix before
	 * this runs.
	 */
	public final int hitTestHandle(PointF p) {
		PointF pt = p;
		if (hitPath(pt, shape.getRightNotchPath())){
			return RIGHT_SIDE_SMALL;
		}
		if (hitPath(pt, shape.getBottomNotchPath())){
			return BOTTOM_SIDE_SMALL;
		}
		if (hitPath(pt, shape.getLeftNotchPath())){
			return LEFT_SIDE_SMALL;
		}
		if (hitPath(pt, shape.getTopNotchPath())){
			return TOP_SIDE_SMALL;
		}
		if (hitPath(pt, shape.getCenterNotchPath())){
			return MIDDLE_TOP_POINT;
		}
		if (hitPath(pt, shape.getMidLeftNotchPath())){
			return LEFT_MIDDLE_POINT;
		}
		if (hitPath(pt, shape.getHoleSidePath(CommonData.FrameHoleType.四面封口))) {
			return LEFT_SIDE;
		} else if (hitPath(pt, shape.getRightHolePath(CommonData.FrameHoleType.四面封口))) {
			return RIGHT_SIDE;
		} else if (hitPath(pt, shape.getTopHolePath(CommonData.FrameHoleType.四面封口))) {
			return TOP_SIDE;
		} else if (hitPath(pt, shape.getFrameHolePath(CommonData.FrameHoleType.四面封口))) {
			return BOTTOM_SIDE;
		}
		return NO_HANDLE;
	}
	@Override
	public FrameShape createState() {
		return new FrameShape();
	}
    @Override
    public boolean isTouchable() {
        return true;
    }

    @Override
	public RectF getBorderRect() {
		return shape.getShape().getSelectionRect();
	}
	@Override
	public Matrix getMatrix() { return shape.isValid(); }
	@Override
	public void applyMatrix(Matrix matrix) {
		shape.getShape().applyMatrix(matrix);
	}
	@Override
	public void setTopY(float topy) {
		// arcOffset is the value that getTopY returns and that the touch and bounds code keep in
		// step with the top-left y.
		this.shape.arcOffset = topy;
	}

	@Override
	public void setScale(float angle) {
		this.shape.rotation = angle;
	}
    @Override
    public boolean canRotate() {
        return true;
    }

    @Override
	public RectF getBounds() { return shape.getShape().getCropRect(); }
	@Override
	public boolean isAngled() { return shape.getShape().getMode() == 6 && getRotation() != 0; }
	@Override
	public boolean hitTest(PointF p) {
		// The hit area is the union of hole paths, mullions and all outline paths. An invisible
		// border never reports a hit, whatever the geometry.
		Path path = this.shape.getAllHolePaths();
		Path m = this.shape.getMullionPath();
		path.addPath(m);
		path.addPath(this.shape.getAllPaths());
		return this.visible && hitPath(p, path);
	}
	@Override
	public void updateBounds(RectF rectf, boolean b) {
		applyBounds(rectf, b);
	}
	@Override
	public List<PointF> getControlPoints() {
		List<PointF> controlPoints = new ArrayList<>();
		RotatableCropShape cropper = shape.getShape();
		List quadList = null;
		if (cropper.getMode() == 6) {
			PointF topLeft = cropper.getTopLeft();
			PointF bottomLeft = new PointF(cropper.getSelectionRect().left, cropper.getSelectionRect().bottom);

			// 使用提供的顶点坐标和角度计算斜边端点
			PointF topRight = new PointF(cropper.getSelectionRect().right,cropper.getSelectionRect().top);
			PointF bottomRight = new PointF(cropper.getBottomRight().x,cropper.getBottomRight().y);

			// 计算斜边的竖直长度
			double angle = Math.toRadians(25);
			float vertical_height = GeometryUtil.computeOffset(angle, cropper.getSelectionRect().width()*1.0f);

			// 根据方向调整竖直长度
			if (cropper.getSavedDirection() == 2 || cropper.getSavedDirection() == 3) {
				vertical_height = -vertical_height;
			}

			topRight.y += vertical_height;
			bottomRight.y += vertical_height;

			List quad = ObjectQuad.quadOf(topLeft, bottomLeft, topRight, bottomRight);

			controlPoints.addAll(quad);
		} else {
			quadList = ObjectQuadList.quadListOf(new PointF(0, cropper.getBottomY()), new PointF(0, cropper.getTopOffset()), cropper.getTopLeft(), cropper.getBottomRight());

			controlPoints.addAll(quadList);
			if (cropper.hasHandles()) {
				if (cropper.isTopInside()) controlPoints.add(cropper.getHandleTop());
				if (cropper.isBottomInside()) controlPoints.add(cropper.getHandleBottom());
				if (cropper.isLeftInside()) controlPoints.add(cropper.getHandleLeft());
				if (cropper.isRightInside()) controlPoints.add(cropper.getHandleRight());
			}
		}

		return controlPoints;
	}
	@Override
	public boolean isSymmetric() {
		return false;
	}

	@Override
	public List<PointF> getAnchorPoints() {
		final RotatableCropShape cropper = shape.getShape();//裁剪的边框配置信息 包括每个顶点的坐标信息
		PointF borderCenter = new PointF(cropper.getSelectionRect().centerX(),cropper.getSelectionRect().centerY());
		PointF bottomPoint = new PointF(0, cropper.getBottomY());
		PointF topLeft = new PointF(0,cropper.getTopOffset());
		PointF topMiddle = new PointF();
		if (cropper.getMode() == 2) {
			topMiddle.set(0, cropper.getSelectionRect().top + ((FrameShape) shape).series.Param02 / 2f);
		}
		List<PointF> points = new ArrayList<>();
		if (cropper.hasHandles()) {
			if (cropper.isTopInside()) points.add(cropper.getHandleTop());
			if (cropper.isLeftInside()) points.add(cropper.getHandleLeft());
			if (cropper.isBottomInside()) points.add(cropper.getHandleBottom());
			if (cropper.isRightInside()) points.add(cropper.getHandleRight());
		}

		return Observable.just(borderCenter, bottomPoint, topLeft, topMiddle)
				.concatWith(Observable.fromIterable(points))
				.distinct().toList().blockingGet();
	}

	@Override
	public void drawContent(Canvas g) {
		// While a border is being drawn, only the base path is painted, and only after the crop
		// shape reports it went out of bounds.
		if (state == 1) {
			if (!shape.getShape().wasOutOfBounds()) return;
			g.drawPath(shape.getBasePath(), shape.createAccentPaint());
		} else if (state == 2) {
			// If no sash can be built for the special mullion, specialTingType is reset to 0 here.
			// Drawing therefore also changes the frame's data, and later calls skip this branch.
			if (shape.getShape().getMode() == 2 && ((FrameShape) this.shape).specialTingType != CommonData.TingSpecialType.上弧无梃.value) {
				List<BaseTool> components = canvasView.getAllComponents();
				DragSashComponent s = WindowSashLayout.buildSashFromFrame(components,this);
				if (s != null) {
					Path path = shape.getSpecialTingPath(s);
					g.drawPath(path, this.shape.createFillPaint());
					g.drawPath(path, this.shape.getSelectionRect());
				}else {
					((FrameShape) this.shape).specialTingType=0;
				}
			}

			Path framePath = this.shape.getAllHolePaths();
			Path m = this.shape.getMullionPath();
			framePath.addPath(m);
			g.drawPath(framePath, this.shape.createFillPaint());

			// A selected border gets a stroke-colored outline plus all outline paths in the fill
			// paint. An unselected one gets only the plain outline.
			if (selected) {
				g.drawPath(framePath, this.shape.createStrokeColorPaint());
				g.drawPath(this.shape.getAllPaths(), this.shape.getFillPaint());

			} else {
				g.drawPath(framePath, this.shape.getSelectionRect());
			}

			if (this.shape.getShape().getMode() == 2) {
				Paint paint = this.shape.createTextPaint();//创建文本画笔
				paint.setTextSize(((FrameShape) this.shape).textSize4);

				Path path = this.shape.getTextPath();
				g.drawTextOnPath(this.shape.getArcLabel(), path, 0, 0, paint);

			}
		} else if(state == 3){

			// The drag state repeats the placed-state drawing without the selection styling. It
			// then overlays the accent base path when the drag went out of bounds. The early
			// return only skips that last overlay.
			if (this.shape.getShape().getMode() == 2 && ((FrameShape) this.shape).specialTingType!= CommonData.TingSpecialType.上弧无梃.value) {
				List<BaseTool> components = canvasView.getAllComponents();
				DragSashComponent s = WindowSashLayout.buildSashFromFrame(components,this);
				if (s != null) {
					Path path =this.shape.getSpecialTingPath(s);
					g.drawPath(path, this.shape.createFillPaint());
					g.drawPath(path, this.shape.getSelectionRect());
				}else {
					((FrameShape) this.shape).specialTingType=0;
				}
			}

			Path framePath = this.shape.getAllHolePaths();
			Path m = this.shape.getMullionPath();
			framePath.addPath(m);
			g.drawPath(framePath, this.shape.createFillPaint());
			g.drawPath(framePath, this.shape.getSelectionRect());


			if (!shape.getShape().wasOutOfBounds())
				return;
			g.drawPath(shape.getBasePath(), shape.createAccentPaint());
		}
	}

	@Override
	public String toString() {
		final RectF rect = shape.getShape().getSelectionRect();
		String name = "ComponentBorder";
		if (this.shape.getShape().getMode() == 3)
			name =  "ComponentBorder(左上斜=" + this.shape.getShape().getBottomY() + ")";
		else if (this.shape.getShape().getMode() == 4)
			name = "ComponentBorder(右上斜=" + this.shape.getShape().getBottomY() + ")";
		else if (this.shape.getShape().getMode() == 2)
			name = "ComponentBorder(上弧=" + this.shape.getShape().getTopOffset() + ")";
		return name + ":(" + rect.left + ", " + rect.top + ", " + rect.right + ", " + rect.bottom + ")";
	}

	@Override
	public float getTopY() {
		return this.shape.arcOffset;
	}
	@Override
	public void onPrepare() {
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			if (state == 1) {
				// 点中其他部件时取消绘制
				BaseTool<?> target = this.canvasView.findComponentAt(new PointF(event.getX(), event.getY()));
				// A null target, a PathTool or a ComponentSize lets creation continue. Any other
				// component under the finger cancels it.
				if (!(target instanceof PathTool) && !(target instanceof ComponentSize) && target != null) {
					cancelCreate();
					return;
				}
				// An origin x of 0 is taken to mean no origin yet, so the canvas origin is copied
				// in only then.
				if (this.shape.getOrigin().x == 0f) {
					this.shape.setOrigin(getOrigin());
				}
				PointF start = mapToShape(new PointF(event.getX(), event.getY()));
				// The start point is truncated to whole units, just like the move and drag
				// coordinates below.
				this.shape.getShape().setStartPoint(new PointF((int) start.x, (int) start.y));
				this.shape.arcOffset = this.shape.getShape().getTopLeft().y;
			} else if (state == 2 && this.selected) {
				// 选中控制点后进入拖动状态
				int handle = this.dragHandle = hitTestHandle(this.shape.mapPoint(this.shape.isValid(), new PointF(event.getX(), event.getY())));
				state = 3;
				RectF limit = this.canvasView.getDragLimit(this, handle);
				this.shape.getShape().setDragLimit(limit);
				int current = this.dragHandle;
				// Only the four small notch handles collect snap points from other components.
				// They are appended to the crop shape's existing list.
				if (current == LEFT_SIDE_SMALL || current == TOP_SIDE_SMALL || current == RIGHT_SIDE_SMALL || current == BOTTOM_SIDE_SMALL) {
					List<PointF> snapPoints = PointCollector.collectSnapPoints(this.canvasView.getAllComponents(), this, this.dragHandle);
					getShape().getShape().getSnapPoints().addAll(snapPoints);
				}
			}
		} else if (action == MotionEvent.ACTION_UP) {
			if (state == 1) {
				// A valid shape is committed: clone, restoreState, arcOffset sync, relink, then
				// state 2 and the undo record. An invalid one cancels creation entirely.
				if (this.shape.isShapeValid()) {
					RotatableCropShape previous = this.shape.getShape().clone();
					this.shape.getShape().restoreState();
					this.shape.arcOffset = this.shape.getShape().getTopLeft().y;
					relinkComponent();
					state = 2;
					recordChange(previous);
				} else {
					cancelCreate();
				}
			} else if (state == 3) {
				// State returns to 2 before the validity check, so both a commit and a cancelDrag
				// leave the border placed.
				state = 2;
				if (this.shape.isShapeValid()) {
					RotatableCropShape previous = this.shape.getShape().clone();
					this.shape.getShape().restoreState();
					this.shape.arcOffset = this.shape.getShape().getTopLeft().y;
					recordChange(previous);
				} else {
					this.shape.getShape().cancelDrag();
				}
			}
		} else if (action == MotionEvent.ACTION_MOVE) {
			if (state == 1) {
				PointF end = this.shape.mapPoint(this.shape.getInverseMatrix(), new PointF(event.getX(), event.getY()));
				end.x = (int) end.x;
				end.y = (int) end.y;
				// The rectangle runs from the current top-left to the truncated finger point. If
				// it overlaps an existing frame, the saved bottom-right keeps its last accepted
				// value.
				RectF area = new RectF(this.shape.getShape().getTopLeft().x, this.shape.getShape().getTopLeft().y, end.x, end.y);
				// 只有不与其他部件重叠时才更新右下角
				if (WindowSashLayout.isOutsideFrames(this.canvasView.getAllComponents(), area)) {
					PointF snapped = snapPoint(end);
					this.shape.getShape().setSavedBottomRight(snapped);
				}
			} else if (state == 3) {
				PointF touch = new PointF(event.getX(), event.getY());
				PointF local = this.shape.mapPoint(this.shape.getInverseMatrix(), touch);
				// Touches outside the bounds are ignored, so the shape keeps its last in-bounds
				// geometry.
				if (isInsideBounds(local)) {
					PointF p = snapPoint(local);
					int handle = this.dragHandle;
					// Side handles move a single coordinate of the drag corners: x for left and
					// right, y for top and bottom.
					if (handle == LEFT_SIDE) {
						this.shape.getShape().getDragTopLeft().x = (int) p.x;
					} else if (handle == RIGHT_SIDE) {
						this.shape.getShape().getDragBottomRight().x = (int) p.x;
					} else if (handle == TOP_SIDE) {
						this.shape.getShape().getDragTopLeft().y = (int) p.y;
					} else if (handle == BOTTOM_SIDE) {
						this.shape.getShape().getDragBottomRight().y = (int) p.y;
					} else if (handle == TOP_SIDE_SMALL) {
						// 拖到上边以下为缺口，拖到上边以上为左上斜
						if (p.y > this.shape.getShape().getSelectionRect().top) {
							this.shape.getShape().setSlantY(0f);
							this.shape.getShape().setMode(5);
							this.shape.holeType = CommonData.FrameHoleType.四面封口.value;
							this.shape.getShape().setTopHandle(new PointF((int) p.x, (int) p.y));
						} else {
							this.shape.getShape().setMode(3);
							this.shape.holeType = CommonData.FrameHoleType.四面封口.value;
							this.shape.getShape().setSlantY((int) p.y);
						}
					} else if (handle == BOTTOM_SIDE_SMALL) {
						// 拖到上边以下为缺口，拖到上边以上为右上斜
						if (p.y > this.shape.getShape().getSelectionRect().top) {
							this.shape.getShape().setSlantY(0f);
							this.shape.getShape().setMode(5);
							this.shape.holeType = CommonData.FrameHoleType.四面封口.value;
							this.shape.getShape().setBottomHandle(new PointF((int) p.x, (int) p.y));
						} else {
							this.shape.getShape().setMode(4);
							this.shape.holeType = CommonData.FrameHoleType.四面封口.value;
							this.shape.getShape().setSlantY((int) p.y);
						}
					} else if (handle == MIDDLE_TOP_POINT) {
						// 拖到上边以上为上弧
						if (p.y >= this.shape.getShape().getSelectionRect().top) {
							this.shape.getShape().setTopOffset(0f);
						} else {
							this.shape.getShape().setMode(2);
							this.shape.holeType = CommonData.FrameHoleType.四面封口.value;
							this.shape.getShape().setTopOffset((int) p.y);
						}
					} else if (handle == LEFT_MIDDLE_POINT) {
						this.shape.getShape().setMode(6);
						// With centerY 400, a y of 520 gives direction 4, a y of 280 gives
						// direction 2, and a y of 450 falls inside the 100-unit band and gives
						// direction 0.
						if (p.y > this.shape.getShape().getSelectionRect().centerY() + 100f) {
							this.shape.getShape().setDirection(4);
						} else if (p.y < this.shape.getShape().getSelectionRect().centerY() - 100f) {
							this.shape.getShape().setDirection(2);
						} else {
							this.shape.getShape().setDirection(0);
						}
					} else if (handle == LEFT_SIDE_SMALL) {
						// Left and right notch handles always switch the border to mode 5 and move
						// that side's notch point to the finger.
						this.shape.getShape().setMode(5);
						this.shape.holeType = CommonData.FrameHoleType.四面封口.value;
						this.shape.getShape().setLeftHandle(new PointF((int) p.x, (int) p.y));
					} else if (handle == RIGHT_SIDE_SMALL) {
						this.shape.getShape().setMode(5);
						this.shape.holeType = CommonData.FrameHoleType.四面封口.value;
						this.shape.getShape().setRightHandle(new PointF((int) p.x, (int) p.y));
					}
				}
			}
		}
		refresh();
	}

	@Override
	public int getRotation() {
		return shape.getShape().getRotation();
	}

	@Override
	public List<SashData> createHandles() {
		RectF borderRect = getBorderRect();
		SashData sashLeft = new SashData(this, 1, 1);
		sashLeft.startPoint = new PointF(borderRect.left, borderRect.top);
		sashLeft.endPoint = new PointF(borderRect.left, borderRect.bottom);

		SashData sashTop = new SashData(this, 2, 1);
		sashTop.startPoint = new PointF(borderRect.left, borderRect.top);
		sashTop.endPoint = new PointF(borderRect.right, borderRect.top);

		Observable<SashData> dataStream = Observable.just(sashLeft, sashTop);

		int mode = this.shape.getShape().getMode();
		// Arc borders add vertical sashes at both sides, starting at the arc's topOffset y.
		if (mode == 2) {
				SashData arcLeftSash = new SashData(this, 1, 8);
				arcLeftSash.startPoint = new PointF(borderRect.left, this.shape.getShape().getTopOffset());
				arcLeftSash.endPoint = new PointF(borderRect.left, borderRect.top);

				SashData arcRightSash = new SashData(this, 3, 8);
				arcRightSash.startPoint = new PointF(borderRect.right, this.shape.getShape().getTopOffset());
				arcRightSash.endPoint = new PointF(borderRect.right, borderRect.bottom);
				dataStream = dataStream.concatWith(Observable.just(arcLeftSash, arcRightSash));

				sashTop.openStyle = 4;
				sashTop.shift(borderRect.height());
		} else if (this.shape.getShape().isSlanted()) {
			SashData sashRight = new SashData(this, 3, 9);
				sashRight.startPoint = new PointF(borderRect.right, this.shape.getShape().getBottomY());
				sashRight.endPoint = new PointF(borderRect.right, borderRect.bottom);
				dataStream = dataStream.concatWith(Observable.just(sashRight));

				// Only mode 3 shifts the right and left sashes across the width and gives them
				// their own open styles. Mode 4 keeps them in place.
				if (mode == 3) {
					sashRight.openStyle = 1;
					sashRight.shift(-borderRect.width());

					sashLeft.openStyle = 3;
					sashLeft.shift(borderRect.width());
				}
				sashTop.openStyle = 4;
				sashTop.shift(borderRect.height());
		} else if (this.shape.getShape().hasHandles()) {
                    dataStream = dataStream.concatWith(Observable.fromIterable(this.createTingHandles()));
		}

		// distinct drops any SashData equal to an earlier one under its own equality, and
		// blockingGet returns the list synchronously.
		return dataStream.distinct().toList().blockingGet();
	}

}
