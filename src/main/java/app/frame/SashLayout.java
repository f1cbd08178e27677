/*
 * Turns a rectangular opening into two sashes split by a pillar, and draws its inset frame and
 * bottom label. createSashes finds the border tool whose uuid equals the given location, then
 * builds one ComponentPillar and two ComponentSash objects sharing this layout's origin, zoom and
 * matrix; for the four listed window classes it places the pillar at the anchor pillar's x centre
 * and sizes one sash on each side. The remaining fields are copied onto both sashes, and the tools
 * come back as pillar, left sash, right sash. setZoom rescales the label text that measureLabel
 * measures.
 */
package app.frame;

import app.finder.SashBuilder;
import app.finder.SashQuery;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import ui.component.ChartElement;
import app.crop.BasicRectShape;
import io.reactivex.rxjava3.core.Observable;
import com.blankj.utilcode.util.ConvertUtils;
import com.veldator.design.base.data.CommonData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ui.component.BaseTool;
import ui.component.ComponentBorder;
import ui.component.ComponentPillar;
import ui.component.ComponentSash;

public class SashLayout extends BaseShape<BasicRectShape>
	{
		/**
		 * Code of the left sash; the right one gets the first character plus the number after it
		 * incremented, so "C3" becomes "C4". A non-empty code must be one character followed by an
		 * integer, or parseInt throws.
		 */
		public String sashCode = "";
		public ComponentPillar anchorSash;
		public String label;
		public String secondaryLabel;
		public boolean mirrored;
		public int layoutMode;
		public float frameDepth;
		public int sashType;
		public int sashOpenStyle = CommonData.SashOpenStyle.对开内开.value;
		public float textSize5 = ConvertUtils.sp2px(13.0f);
		public int glassType;
		public float extraHeight;
		public int priority;
		public int openStyle;
		public int tingType;
		public int flagCode;

		@Override
		public void setZoom(float zoom)
		{
			super.setZoom(zoom);
			// Same rule as the dimension annotation: with textSize 40, zoom 2 gives 40 and zoom 4
			// gives 30.
			textSize5 = textSize / 2.0f + textSize / zoom;
		}

		public List<BaseTool> createSashes(List<BaseTool> tools, String location, List<ChartElement>... matched)
		{
			FrameShape frame = SashQuery.findFirstPart(tools, ComponentBorder.class, c -> matchesName(location, c));
			// Without a matching border nothing is built and an empty list comes back.
			if (frame == null)
				return new ArrayList<>();

			List<BaseTool> result = new ArrayList<>();
			ComponentPillar pillar = new ComponentPillar();
			ComponentSash leftPart = new ComponentSash();
			ComponentSash rightPart = new ComponentSash();
			pillar.setName(location);
			leftPart.setName(location);
			rightPart.setName(location);

			// All three parts copy this layout's origin, zoom and matrix, and each points back to
			// this layout's uuid.
			pillar.getShape().setOrigin(getOrigin());
			leftPart.getShape().setOrigin(getOrigin());
			rightPart.getShape().setOrigin(getOrigin());

			pillar.getShape().setZoom(getZoom());
			leftPart.getShape().setZoom(getZoom());
			rightPart.getShape().setZoom(getZoom());

			((TingPathBuilder) pillar.getShape()).parentUuid = uuid;
			((DoorShape) leftPart.getShape()).labelText = uuid;
			((DoorShape) rightPart.getShape()).labelText = uuid;

			((TingPathBuilder) pillar.getShape()).matrix = matrix;
			((DoorShape) leftPart.getShape()).matrix = matrix;
			((DoorShape) rightPart.getShape()).matrix = matrix;

			// The pillar takes this layout's top and bottom edge flags.
			pillar.setEdgeFlags(getTop(), getBottom());

			((TingPathBuilder) pillar.getShape()).extraLabel = leftPart.getId();
			((TingPathBuilder) pillar.getShape()).extraFlagJ = ((DoorShape) leftPart.getShape()).leafCount;

			// layoutMode 0 gives the left sash openDirection -1 and the right 0, mode 1 the
			// reverse, and any other value 2 for both.
			if (layoutMode == 0)
			{
				((DoorShape) leftPart.getShape()).openDirection = -1;
				((DoorShape) rightPart.getShape()).openDirection = 0;
			}
			else if (layoutMode == 1)
			{
				((DoorShape) leftPart.getShape()).openDirection = 0;
				((DoorShape) rightPart.getShape()).openDirection = -1;
			}
			else
			{
				((DoorShape) leftPart.getShape()).openDirection = 2;
				((DoorShape) rightPart.getShape()).openDirection = 2;
			}

			// Only the first two lists are used, and only when at least two are passed; a single
			// list is ignored.
			if (matched.length > 1)
			{
				leftPart.addItems(matched[0]);
				rightPart.addItems(matched[1]);
			}

			if (frame.series.WindowClass == CommonData.WindowClass.平开窗.value || frame.series.WindowClass == CommonData.WindowClass.平开门.value || frame.series.WindowClass == CommonData.WindowClass.单开门.value || frame.series.WindowClass == CommonData.WindowClass.纱窗.value)
			{
				float param01 = 0;
				float param02 = 0;
				if (getLeft())
				{
					if (frame.holeType != CommonData.FrameHoleType.两头开口.value
							&& frame.holeType != CommonData.FrameHoleType.左开口.value)
						param01 = frame.series.Param01;
				}
				else
				{
					param01 = frame.series.Param02;
				}
				if (getRight())
				{
					if (frame.holeType != CommonData.FrameHoleType.两头开口.value
							&& frame.holeType != CommonData.FrameHoleType.右开口.value)
						param02 = frame.series.Param01;
				}
				else
				{
					param02 = frame.series.Param02;
				}

				// Takes the x centre of the tool whose id matches anchorSash, falling back to
				// anchorSash itself; anchorSash must be set before this call, since both the
				// filter and the fallback dereference it.
				float parentCenterX = Observable.fromIterable(tools)
						.ofType(ComponentPillar.class)
						.filter(d -> isSameAnchor(d))
						.blockingFirst(anchorSash)
						.getBounds()
						.centerX();

				TingPathBuilder path1 = pillar.getShape();
				path1.uuid = UUID.randomUUID().toString();
				path1.titleText = frame.uuid;
				// The pillar becomes a vertical line at that x, spanning this shape's top to
				// bottom.
				path1.getShape().setTopLeft(new PointF(parentCenterX, shape.getTopLeft().y));
				path1.getShape().setBottomRight(new PointF(parentCenterX, shape.getBottomRight().y));
				path1.getShape().setMode(1);
				path1.styleIndex = 1;
				if (frame.series.WindowClass == CommonData.WindowClass.平开窗.value || frame.series.WindowClass == CommonData.WindowClass.平开门.value || frame.series.WindowClass == CommonData.WindowClass.单开门.value || frame.series.WindowClass == CommonData.WindowClass.纱窗.value)
				{
					path1.frameType = CommonData.TingFrameType.中柱.value;
				}

				path1.fullType = CommonData.TingFullType.假中柱.value;
				// openStyle 0 selects the 平开窗 class value, anything else 平开门.
				path1.extraFlagJ = (getOpenStyle() == 0) ? CommonData.WindowClass.平开窗.value : CommonData.WindowClass.平开门.value;

				PointF p0 = new PointF(path1.getShape().getTopLeft().x, getShape().getTopLeft().y + getShape().getSelectionRect().height());
				// If sashOpenStyle is 对开内开 the left sash takes 左内开扇, otherwise 左外开扇; the right
				// sash follows the same rule with 右内开扇 and 右外开扇.
				int leftFlag = (sashOpenStyle == CommonData.SashOpenStyle.对开内开.value) ? CommonData.SashOpenStyle.左内开扇.value : CommonData.SashOpenStyle.左外开扇.value;
				SashBuilder.setupSash(tools,
						leftPart.getShape(), getShape().getTopLeft(), p0,
						label, secondaryLabel, frame, leftFlag, path1.extraFlagJ);

				// Set after setupSash, these corners decide the left sash's final bounds: from
				// this shape's top-left to the pillar x at the bottom.
				leftPart.getShape().getShape().setTopLeft(new PointF(shape.getTopLeft().x, shape.getTopLeft().y));
				leftPart.getShape().getShape().setBottomRight(new PointF(parentCenterX, shape.getBottomRight().y));

				((DoorShape) leftPart.getShape()).hasLabel = true;

				PointF p02 = new PointF(path1.getShape().getTopLeft().x, getShape().getTopLeft().y);
				int rightFlag = (sashOpenStyle == CommonData.SashOpenStyle.对开内开.value) ? CommonData.SashOpenStyle.右内开扇.value : CommonData.SashOpenStyle.右外开扇.value;
				// The right sash's points run from the pillar at the top edge to this shape's
				// right edge, one selection height lower.
				PointF p3 = new PointF(getShape().getBottomRight().x, p02.y + getShape().getSelectionRect().height());
				SashBuilder.setupSash(tools, rightPart.getShape(), p02, p3,
						label, secondaryLabel, frame, rightFlag, path1.extraFlagJ);

				( rightPart.getShape()).getShape().setTopLeft(new PointF(parentCenterX, shape.getTopLeft().y));
				( rightPart.getShape()).getShape().setBottomRight(new PointF(shape.getBottomRight().x, shape.getBottomRight().y));

				( rightPart.getShape()).hasLabel = false;
			}

			( leftPart.getShape()).bottomLabel = sashCode;
			( rightPart.getShape()).bottomLabel = TextUtils.isEmpty(sashCode) ? "" : sashCode.substring(0, 1) + (Integer.parseInt(sashCode.substring(1)) + 1);

			( leftPart.getShape()).frameCount = sashType;
			( rightPart.getShape()).frameCount = sashType;
			( leftPart.getShape()).handleGap = frameDepth;
			( rightPart.getShape()).handleGap = frameDepth;
			( leftPart.getShape()).hasSash = mirrored;
			( rightPart.getShape()).hasSash = mirrored;
			( leftPart.getShape()).typeCode = glassType;
			( rightPart.getShape()).typeCode = glassType;
			( leftPart.getShape()).sashGap = extraHeight;
			( rightPart.getShape()).sashGap = extraHeight;
			( leftPart.getShape()).defaultTitle = label;
			( rightPart.getShape()).defaultTitle = label;
			( leftPart.getShape()).defaultSubtitle = secondaryLabel;
			( rightPart.getShape()).defaultSubtitle = secondaryLabel;

			( leftPart.getShape()).setTitle(getTitle());
			( rightPart.getShape()).setTitle(getTitle());

			( leftPart.getShape()).setSubtitle(getSubtitle());
			( rightPart.getShape()).setSubtitle(getSubtitle());
			( leftPart.getShape()).pivotCount = priority;
			( rightPart.getShape()).pivotCount = priority;
			( leftPart.getShape()).slotCount = tingType;
			( rightPart.getShape()).slotCount = tingType;

			result.add(pillar);
			result.add(leftPart);
			result.add(rightPart);

			return result;
		}

		public static boolean matchesName(String name, FrameShape board)
		{
			// board.uuid (kept equal to the tool's name by BaseTool.setName) must be non-null. A null name only returns false.
			return board.uuid.equals(name);
		}

		private boolean isSameAnchor(ComponentPillar d) {
			return d.getId().equals(anchorSash.getId());
		}

		public int getOpenStyle() {
			return openStyle;
		}

		public void setOpenStyle(int openStyle) {
			this.openStyle = openStyle;
		}

		public void setAnchorSash(ComponentPillar anchorSash) {
			this.anchorSash = anchorSash;
		}

		public Path buildLabelPath(String text)
		{
			RectF textRect = measureLabel(text);
			Paint.FontMetrics fontMetrics = paint.getFontMetrics();
			Path path = new Path();
			// The baseline uses the shared paint's font metrics, while measureLabel sizes the box
			// with its own paint at textSize5.
			int centerY = (int)((textRect.centerY() - fontMetrics.top / 2) - fontMetrics.bottom / 2);
			path.moveTo(textRect.left, (float)centerY);
			path.lineTo(textRect.right, (float)centerY);
			return path;
		}

		public RectF measureLabel(String text)
		{
			Paint p = new Paint();
			p.setTextSize(textSize5);
			Rect bounds = new Rect();
			p.getTextBounds(text, 0, text.length(), bounds);
			RectF rect = transformRect(getZoomOutMatrix(), shape.getSelectionRect());
			RectF textRect = new RectF();
			// The box is centred on x at 1.5 times the text width, with its top two scale units
			// above the bottom: bottom 500 and scale 20 put the top at 460, and it is one text
			// height tall.
			textRect.left = rect.centerX() - (float)bounds.width() / 2.0F * 1.5F;
			textRect.top = rect.bottom - scale * 2f;
			textRect.right = rect.centerX() + (float)bounds.width() / 2.0F * 1.5F;
			textRect.bottom = textRect.top + (float)bounds.height();
			return textRect;
		}

		public RectF buildTopRect()
		{
			PointF topLeft = transformPoint(getZoomOutMatrix(), shape.getTopLeft());
			PointF bottomRight = transformPoint(getZoomOutMatrix(), shape.getBottomRight());
			RectF rect = new RectF();

			// Sides flagged by getLeft or getRight are inset by a full scale, the others by half.
			if (getLeft()) {
				rect.left = topLeft.x + scale;
			} else {
				rect.left = topLeft.x + scale/2;
			}

			if (getRight()) {
				rect.right = bottomRight.x - scale;
			} else {
				rect.right = bottomRight.x - scale/2;
			}

			// The strip straddles the bottom edge from scale minus 3 above it to 3 below: with
			// scale 20, from 17 above to 3 below, and no extra transform is applied.
			rect.top = bottomRight.y - scale + 3;
			rect.bottom = bottomRight.y + 3;

			return rect;
		}

		public Path buildFramePath()
		{
			RectF rect = transformRect(getZoomOutMatrix(), shape.getSelectionRect());

			// Each side whose flag is set is inset by scale, otherwise by scale/2: a rect from 0
			// to 200 with only getLeft true and scale 20 becomes 20 to 190.
			if (getLeft())
			{
				rect.left += scale;
			}
			else
			{
				rect.left += scale / 2;
			}

			if (getRight())
			{
				rect.right -= scale;
			}
			else
			{
				rect.right -= scale / 2;
			}

			if (getTop())
			{
				rect.top += scale;
			}
			else
			{
				rect.top += scale / 2;
			}

			if (getBottom())
			{
				rect.bottom -= scale;
			}
			else
			{
				rect.bottom -= scale / 2;
			}

			Path path = new Path();
			path.addRect(rect, Path.Direction.CW);
			if (getTransform() != null)
			{
				path.transform(getTransform());
			}
			return path;
		}

		@Override
		public BasicRectShape createShape()
		{
			return new BasicRectShape();
		}

	}
