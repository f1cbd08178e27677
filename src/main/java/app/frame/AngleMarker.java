/*
 * Builds Android Path objects for a framed box held in bounds3: a band of thickness scale along
 * each side, a band along the bottom, tick pieces at cropped corners, an outline area and paths
 * for two angle labels. Shared fields choose the shape of the top edge. points2 gives a slanted
 * straight edge and curve gives an arc. If neither is set, the edge is flat, with optional cropped
 * corners stored in the eight corner fields, where zero means that coordinate is unused. Each
 * builder works in box coordinates and applies the matrix from isValid() last when it is not null,
 * and createPath joins the finished pieces. Label placement reads getEffectiveBounds, which trims
 * bounds3 to the region under the top edge.
 */
package app.frame;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Op;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import app.connector.GeometryUtil;

import app.format.MiscUtils;

import app.crop.QuadShape;

import geometry.Arc;
import geometry.LineSegment;

import static android.graphics.Path.Direction.CW;

/**
 * Frame around a bounded box, with an optional slanted or arched top edge,
 * cropped corners and angle labels
 */
public class AngleMarker extends BaseShape<QuadShape> {

	public String startText;
	public String endText;
	public String defaultText;
	public String defaultEndText;
	public String vertexText;
	public int mode;

	public String hintText;
	public float textSize6;
	public int fillColor3;
	public int strokeColor3;
	/**
	 * Box that every builder reads. setBounds2 stores the caller's RectF itself, so later edits to
	 * that object move every path built afterwards.
	 */
	public RectF bounds3;
	public PointF[] points2; // end points of the slanted top edge
	public int gravity;
	/**
	 * Arc for an arched top edge. Builders that also test points2 use it only when points2 is
	 * null.
	 */
	public Arc curve;
	public String fontName;
	public String fontFamily;
	public String titleText;
	public String suffixText;
	public boolean shrinkBounds; // shrinks right and bottom side of the label bounds
	public float labelX;
	public float labelY;
	// points for cropped corners
	public float topLeftX, topLeftY;
	/**
	 * The flat-edge builders and createTickMarks test the X coordinates, the side builders test
	 * the Y coordinates and hasCorners tests all eight.
	 */
	public float topRightX, topRightY;
	public float bottomLeftX, bottomLeftY;
	public float bottomRightX, bottomRightY;
	public float labelWidth;
	public float arcX, arcY;
	public float labelPadX;
	public float labelPadY;
	public float labelHeight;

	public AngleMarker() {
		super();
		strokeColor3 = Color.RED;
		textSize6 = textSize;
		fillColor3 = Color.rgb(160, 250, 255);
		// Half of the base gap becomes the band thickness. Each call to setZoom then divides it by
		// three after the base class has updated its state.
		scale = super.getGap()/2f;
		bounds3 = new RectF();
		points2 = null;
		curve = null;
		shrinkBounds = false;
	}

	@Override
	public void setZoom(float zoom) {
		super.setZoom(zoom);
		scale /= 3;
		// At zoom 3 this equals textSize. At zoom 1 it is twice textSize. It falls towards half of
		// textSize as zoom grows.
		textSize6 = textSize / 2f + textSize / 2f * 3f / zoom;
	}


	/**
	 * Creates path for the bottom side of the scale
	 * @return bottom side path
	 */
	public Path createFillPath() {
		// Produces a band of height scale above bounds3.bottom. With an arc, only the case where
		// the arc crosses below the bottom at a side is handled specially; otherwise control falls
		// through to the full-width band at the end.
		PointF tl = new PointF(bounds3.left, bounds3.top);
		PointF br = new PointF(bounds3.right, bounds3.bottom);
		Path path = new Path();
		if(curve != null) {
			LineSegment left = new LineSegment(bounds3.left);
			LineSegment right = new LineSegment(bounds3.right);
			PointF[] ptsL = curve.intersectLine(left);
			PointF[] ptsR = curve.intersectLine(right);
			PointF leftPoint2;
			PointF rightPoint2;
			// An arc meets a side line at two points. Index 0 is taken only when getLeft() holds
			// and the arc is upward; otherwise index 1 is taken. The other builders repeat this
			// same rule.
			if(getLeft() && curve.isUpward()) {
				leftPoint2 = ptsL[0];
			} else {
				leftPoint2 = ptsL[1];
			}
			if(getRight() && curve.isUpward()) {
				rightPoint2 = ptsR[0];
			} else {
				rightPoint2 = ptsR[1];
			}
			// ptsL2 holds the crossings with the line at bottom − scale and ptsR2 the crossings
			// with the bottom line. angles3 and angles4 are start and sweep pairs for arcTo
			// between matching crossings.
			if(leftPoint2.y > bounds3.bottom || rightPoint2.y > bounds3.bottom) {
				LineSegment line2 = new LineSegment(0, bounds3.bottom - scale);
				LineSegment line3 = new LineSegment(0, bounds3.bottom);
				PointF[] ptsL2 = curve.intersectLine(line2);
				PointF[] ptsR2 = curve.intersectLine(line3);
				float[] angles3 = curve.computeAngles(ptsR2[0], ptsL2[0]);
				float[] angles4 = curve.computeAngles(ptsL2[1], ptsR2[1]);
				// When the arc dips below at both sides, the band consists of the two arc pieces
				// between the two lines and nothing else.
				if(leftPoint2.y > bounds3.bottom && rightPoint2.y > bounds3.bottom) {
					path.arcTo(curve.getBounds(), angles3[0], angles3[1], false);
					path.arcTo(curve.getBounds(), angles4[0], angles4[1], false);
				}
				else if(leftPoint2.y > bounds3.bottom) {
					path.moveTo(ptsL2[0].x, ptsL2[0].y);
					path.lineTo(bounds3.right, ptsL2[0].y);
					path.lineTo(bounds3.right, bounds3.bottom);
					path.lineTo(ptsR2[0].x, ptsR2[0].y);
					path.arcTo(curve.getBounds(), angles3[0], angles3[1], false);
				} else {
					path.moveTo(ptsL2[1].x, ptsL2[1].y);
					path.lineTo(bounds3.left, ptsL2[1].y);
					path.lineTo(bounds3.left, bounds3.bottom);
					path.lineTo(ptsR2[1].x, ptsR2[1].y);
					path.arcTo(curve.getBounds(), angles4[0], angles4[1], false);
				}
				// The early return skips the default band below, so the matrix has to be applied
				// here as well.
				if(isValid() != null) path.transform(isValid());
				return path;
			}
		} else if(bottomRightX!=0||bottomLeftX!=0) {
			RectF rect3 = new RectF();
			rect3.left = (bottomLeftX == 0 ? tl.x : bottomLeftX);
			rect3.top = br.y - scale;
			rect3.right = (bottomRightX == 0 ? br.x : bottomRightX);
			rect3.bottom = br.y;
			path.addRect(rect3, CW);
			if(isValid() != null) path.transform(isValid());
			return path;
		}
		// Default band spanning the full width, from bottom − scale to bottom.
		path.moveTo(tl.x, br.y);
		path.lineTo(br.x, br.y);
		path.lineTo(br.x, br.y - scale);
		path.lineTo(tl.x, br.y - scale);
		path.close();
		if(isValid() != null) path.transform(isValid());
		return path;
	}

	public Arc getCurve() {
		return curve;
	}

	/**
	 * Uses paint to locate center label point of bounds
	 * @return center point of text
	 */
	public Point getLabelPoint() {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Subtracting half of fm.top and half of fm.bottom moves the baseline so that the glyphs
		// are centred vertically. For example, top −20 and bottom 5 give centerY + 7.5, and the
		// cast then truncates the result.
		int dy = (int) (getEffectiveBounds().centerY() - fm.top / 2 - fm.bottom / 2);
		int dx = (int) getEffectiveBounds().centerX();
		return new Point(dx, dy);
	}

	public Point getTransformedLabelPoint(Matrix m) {
		// getEffectiveBounds has already mapped the box through isValid() when that matrix is set,
		// so m is applied on top of it.
		RectF r = transformRect(m, getEffectiveBounds());
		Paint.FontMetrics fm = paint.getFontMetrics();
		int dy = (int) (r.centerY() - fm.top / 2 - fm.bottom / 2);
		int dx = (int) r.centerX();
		return new Point(dx, dy);
	}

	public Paint getFillPaint() {
		// Changes the shared paint that getTextPaint also reconfigures, so the caller should set
		// the paint up again before each draw.
		paint.setColor(fillColor3);
		paint.setStyle(Style.FILL);
		return paint;
	}

	/**
	 * Creates path for the pieces drawn at cropped corners
	 * @return path for corner pieces
	 */
	public Path createTickMarks() {
		// Each corner whose X is nonzero gets two closed quadrilaterals of thickness scale. These
		// join the cropped notch to the adjacent side and top or bottom bands.
		Path path = new Path();
		if(topLeftX!=0) {
			path.moveTo(topLeftX, topLeftY);
			path.lineTo(topLeftX, bounds3.top + scale);
			path.rLineTo(scale, 0);
			path.lineTo(topLeftX + scale, topLeftY + scale);
			path.close();
			path.moveTo(topLeftX, topLeftY);
			path.rLineTo(scale, scale);
			path.lineTo(bounds3.left, topLeftY + scale);
			path.rLineTo(0, -scale);
			path.close();
		}
		if(bottomRightX!=0) {
			path.moveTo(bottomRightX, bottomRightY);
			path.lineTo(bottomRightX, bounds3.bottom - scale);
			path.rLineTo(-scale, 0);
			path.lineTo(bottomRightX - scale, bottomRightY - scale);
			path.close();
			path.moveTo(bottomRightX, bottomRightY);
			path.rLineTo(-scale, -scale);
			path.lineTo(bounds3.right, bottomRightY - scale);
			path.rLineTo(0, scale);
			path.close();
		}
		if(bottomLeftX!=0) {
			path.moveTo(bottomLeftX, bottomLeftY);
			path.lineTo(bounds3.left, bottomLeftY);
			path.rLineTo(0, -scale);
			path.lineTo(bottomLeftX + scale, bottomLeftY - scale);
			path.close();
			path.moveTo(bottomLeftX, bottomLeftY);
			path.rLineTo(scale, -scale);
			path.lineTo(bottomLeftX + scale, bounds3.bottom - scale);
			path.rLineTo(-scale, 0);
			path.close();
		}
		if(topRightX!=0) {
			path.moveTo(topRightX, topRightY);
			path.lineTo(bounds3.right, topRightY);
			path.rLineTo(0, scale);
			path.lineTo(topRightX - scale, topRightY + scale);
			path.close();
			path.moveTo(topRightX, topRightY);
			path.rLineTo(-scale, scale);
			path.lineTo(topRightX - scale, bounds3.top + scale);
			path.rLineTo(scale, 0);
			path.close();
		}
		// Corner pieces are built in box coordinates and are transformed together at the end.
		if(isValid() != null) path.transform(isValid());
		return path;
	}


	/**
	 * Returns bounds of this shape
	 * @return bounds of the shape
	 */
	public RectF getBounds2() {
		return bounds3;
	}


	/**
	 * Creates path covering the area of the scale
	 * @return path to be used in painting
	 */
	public Path createOutlinePath() {
		// Area under the top edge. The three cases are tested in this order: slanted edge, arc,
		// then a rectangle with corners removed.
		Path path = new Path();
		// The polygon stays non-crossing only when points2[0] is the left end and points2[1] the
		// right end, because the path goes to bottom-right next.
		if(points2 != null) {
			PointF pt0 = points2[0];
			PointF pt1 = points2[1];
			path.moveTo(pt0.x, pt0.y);
			path.lineTo(pt1.x, pt1.y);
			path.lineTo(bounds3.right, bounds3.bottom);
			path.lineTo(bounds3.left, bounds3.bottom);
			path.close();
		} else if(curve != null) {
			LineSegment left = new LineSegment(bounds3.left);
			LineSegment right = new LineSegment(bounds3.right);
			PointF[] ptsL = curve.intersectLine(left);
			PointF[] ptsR = curve.intersectLine(right);
			PointF leftPoint2;
			PointF rightPoint2;
			if(getLeft() && curve.isUpward()) {
				leftPoint2 = ptsL[0];
			} else {
				leftPoint2 = ptsL[1];
			}
			if(getRight() && curve.isUpward()) {
				rightPoint2 = ptsR[0];
			} else {
				rightPoint2 = ptsR[1];
			}
			if(leftPoint2.y > bounds3.bottom || rightPoint2.y > bounds3.bottom) {
				// If the arc passes below the bottom at a side, the region is clipped by the
				// bottom line through its crossings ptsR2.
				LineSegment line3 = new LineSegment(0, bounds3.bottom);
				PointF[] ptsR2 = curve.intersectLine(line3);
				// When the arc dips below at both sides, the area is the chord between the two
				// bottom crossings closed by the arc between them.
				if(leftPoint2.y > bounds3.bottom && rightPoint2.y > bounds3.bottom) {
					float[] angles3 = curve.computeAngles(ptsR2[0], ptsR2[1]);
					path.moveTo(ptsR2[1].x, ptsR2[1].y);
					path.lineTo(ptsR2[0].x, ptsR2[0].y);
					path.arcTo(curve.getBounds(), angles3[0], angles3[1], false);
				}
				else if(leftPoint2.y > bounds3.bottom) {
					float[] angles3 = curve.computeReversedAngles(ptsR2[0], rightPoint2);
					path.moveTo(ptsR2[0].x, ptsR2[0].y);
					path.lineTo(bounds3.right, bounds3.bottom);
					path.lineTo(rightPoint2.x, rightPoint2.y);
					path.arcTo(curve.getBounds(), angles3[0], angles3[1], false);
				} else {
					float[] angles3 = curve.computeReversedAngles(leftPoint2, ptsR2[1]);
					path.moveTo(leftPoint2.x, leftPoint2.y);
					path.lineTo(bounds3.left, bounds3.bottom);
					path.lineTo(ptsR2[1].x, bounds3.bottom);
					path.arcTo(curve.getBounds(), angles3[0], angles3[1], false);
				}
			} else {
				// Normal case: the path goes down the left side, across the bottom and up the
				// right side. The reversed angles then carry the arc from the right point back to
				// the left point.
				float[] angles3 = curve.computeReversedAngles(leftPoint2, rightPoint2);
				path.moveTo(leftPoint2.x, leftPoint2.y);
				path.lineTo(bounds3.left, bounds3.bottom);
				path.lineTo(bounds3.right, bounds3.bottom);
				path.lineTo(rightPoint2.x, rightPoint2.y);
				path.arcTo(curve.getBounds(), angles3[0], angles3[1], false);
			}
		} else {
			path.addRect(bounds3, CW);
			// subtract cropped corners, if present
			if(hasCorners()) {
				Path p = new Path();
				// Each corner rectangle spans from the box corner to the stored point. For
				// example, top-left (30, 20) removes the area from left to 30 and from top to 20.
				if(topLeftX != 0) p.addRect(new RectF(bounds3.left, bounds3.top, topLeftX, topLeftY), CW);
				if (topRightX != 0) p.addRect(new RectF(topRightX, bounds3.top, bounds3.right, topRightY), CW);
				if (bottomLeftX != 0) p.addRect(new RectF(bounds3.left, bottomLeftY, bottomLeftX, bounds3.bottom), CW);
				if (bottomRightX != 0) p.addRect(new RectF(bottomRightX, bottomRightY, bounds3.right, bounds3.bottom), CW);
				// Op.DIFFERENCE removes every corner rectangle from the box in one step.
				path.op(p, Op.DIFFERENCE);
			}
		}
		if(isValid() != null) path.transform(isValid());
		return path;
	}

	public Path createLeftPath() {
		// Band of width scale along the left side, running from below the top band down to bottom
		// − scale.
		PointF tl = new PointF(bounds3.left, bounds3.top);
		PointF br = new PointF(bounds3.right, bounds3.bottom);
		Path path = new Path();
		if(points2 != null) {
			float currentAngle = GeometryUtil.angleBetween(points2[0], points2[1]);
			float vertOffset = GeometryUtil.verticalOffset(currentAngle, scale);
			float horizOffset = GeometryUtil.horizontalOffset(currentAngle, scale);
			// The horizontal step across the band takes its sign from which end is higher, so the
			// band's top follows the slope of the edge.
			float sign = points2[0].y > points2[1].y ? -horizOffset : horizOffset;
			path.moveTo(points2[0].x, points2[0].y + vertOffset);
			path.rLineTo(scale, sign);
			path.lineTo(points2[0].x + scale, br.y - scale);
			path.rLineTo(-scale, 0);
		}
		else if(curve != null) {
			LineSegment left = new LineSegment(bounds3.left);
			PointF[] pts = curve.intersectLine(left);
			PointF p1;
			if(getLeft() && curve.isUpward()) {
				p1 = pts[0];
			} else {
				p1 = pts[1];
			}
			// If the arc point at the left side is not above the bottom, no side band is drawn and
			// the path stays empty.
			if(p1.y < bounds3.bottom) {
				left.setX(bounds3.left + scale);
				Arc arc2 = curve.clone();
				// Shrinking the radius by scale gives the inner edge of the top band built by
				// createBottomPath, so the side band meets that edge.
				arc2.setRadius(arc2.getRadius() - scale);
				pts = arc2.intersectLine(left);
				PointF p2;
				if(getLeft() && curve.isUpward()) {
					p2 = pts[0];
				} else {
					p2 = pts[1];
				}
				path.moveTo(p1.x, p1.y);
				path.lineTo(p2.x, p2.y);
				path.lineTo(tl.x + scale, br.y - scale);
				path.rLineTo(-scale, 0);
			}
		}
		else if(topLeftY==0&&bottomLeftY==0) {
			// Without cropped corners the band leaves a gap of scale at each end for the top and
			// bottom bands.
			path.moveTo(tl.x, tl.y + scale);
			path.lineTo(tl.x + scale, tl.y + scale);
			path.lineTo(tl.x + scale, br.y - scale);
			path.lineTo(tl.x, br.y - scale);
		}
		else {
			RectF rect2 = new RectF();
			rect2.left = tl.x;
			// A cropped corner moves the band end to its Y. For example, topLeftY 40 with scale 5
			// starts the band at 45.
			rect2.top = (topLeftY==0 ? tl.y : topLeftY) + scale;
			rect2.right = tl.x + scale;
			rect2.bottom = (bottomLeftY==0 ? br.y : bottomLeftY) - scale;
			path.addRect(rect2, CW);
		}
		path.close();
		if(isValid() != null) path.transform(isValid());
		return path;
	}

	/**
	 * Creates four-sided path for scale
	 * @return path for scale
	 */
	public Path createPath() {
		// Each piece has already applied the isValid() matrix itself, so the joined path is not
		// transformed again.
		Path path = createLeftPath();
		path.addPath(createRightPath());
		path.addPath(createBottomPath());
		path.addPath(createFillPath());
		path.addPath(createTickMarks());
		return path;
	}

	/**
	 * Creates right path of scale (right side)
	 * @return path for right side
	 */
	public Path createRightPath() {
		// Mirror of createLeftPath for the right side. It uses points2[1], the right side line and
		// bounds3.right − scale.
		PointF tl = new PointF(bounds3.left, bounds3.top);
		PointF br = new PointF(bounds3.right, bounds3.bottom);
		Path path = new Path();
		if(points2 != null) {
			float currentAngle = GeometryUtil.angleBetween(points2[0], points2[1]);
			float vertOffset = GeometryUtil.verticalOffset(currentAngle, scale);
			float horizOffset = GeometryUtil.horizontalOffset(currentAngle, scale);
			// The sign test is the reverse of the left side's, because this band steps leftwards
			// from the right end.
			float sign = points2[0].y < points2[1].y ? -horizOffset : horizOffset;
			path.moveTo(points2[1].x, points2[1].y + vertOffset);
			path.rLineTo(-scale, sign);
			path.lineTo(br.x - scale, br.y - scale);
			path.rLineTo(scale, 0);
		}
		else if(curve != null) {
			LineSegment right = new LineSegment(bounds3.right);
			PointF[] pts = curve.intersectLine(right);
			PointF p1;
			if(getRight() && curve.isUpward()) {
				p1 = pts[0];
			} else {
				p1 = pts[1];
			}
			if(p1.y < bounds3.bottom) {
				right.setX(bounds3.right - scale);
				Arc arc2 = curve.clone();
				arc2.setRadius(arc2.getRadius() - scale);
				pts = arc2.intersectLine(right);
				PointF p2;
				if(getRight() && curve.isUpward()) {
					p2 = pts[0];
				} else {
					p2 = pts[1];
				}
				path.moveTo(p1.x, p1.y);
				path.lineTo(p2.x, p2.y);
				path.lineTo(br.x - scale, br.y - scale);
				path.rLineTo(scale, 0);
			}
		}
		else if(topRightY == 0 && bottomRightY == 0) {
			path.moveTo(br.x, tl.y + scale);
			path.lineTo(br.x - scale, tl.y + scale);
			path.lineTo(br.x - scale, br.y - scale);
			path.lineTo(br.x, br.y - scale);
		}
		else {
			RectF rect2 = new RectF();
			rect2.left = br.x - scale;
			rect2.top = (topRightY == 0 ? tl.y : topRightY) + scale;
			rect2.right = br.x;
			rect2.bottom = (bottomRightY == 0 ? br.y : bottomRightY) - scale;
			path.addRect(rect2, CW);
		}
		path.close();
		if(isValid() != null) path.transform(isValid());
		return path;
	}

	/**
	 * Creates the angle labels for the slanted top edge
	 * @return two angle labels(p0, p1) for marking off scale
	 */
	public String[] getAngleLabels() {
		// Without a slanted edge both labels are empty.
		if(points2 == null) return new String[]{"",""};
		double degrees = Math.toDegrees(GeometryUtil.angleBetween(points2[0], points2[1]));

		// The two labels always add up to 180. For example, a 15 degree edge gives 105 and 75.
		String t1 = MiscUtils.formatDoubleScale(90 + degrees, 1) + "°";
		String t2 = MiscUtils.formatDoubleScale(90 - degrees, 1) + "°";
		// Labels are swapped when points2[0] is the higher end, so each label stays at its own
		// end.
		return  points2[0].y < points2[1].y ? new String[]{t2, t1} : new String[]{t1, t2};
	}


	/**
	 * Paths along which the two angle labels are drawn
	 * @return holds array of angle paths
	 */
	public Path[] createLabelPaths() {
		// An empty pair of paths stands in when no slanted edge exists.
		if(points2 == null) return new Path[]{new Path(), new Path()};
		String[] angles = getAngleLabels();
		Paint textPaint = createSizedTextPaint(0.7f * textSize6);
		Rect r = new Rect();
		String lText = angles[0];
		// Only length − 1 characters are measured, so the trailing degree sign is left out of the
		// width and height.
		textPaint.getTextBounds(lText, 0, lText.length() - 1, r);
		Path left = new Path();
		// At the lower end the label sits scale + text height below the point. At the higher end
		// it drops by a clearance from chordOffset of the complementary angle over 4.5 × scale +
		// text width.
		if(points2[0].y > points2[1].y) {
			left.moveTo(points2[0].x + scale*2, points2[0].y + scale + r.height());
		} else {
			float clearance = GeometryUtil.chordOffset(Math.PI / 2 - GeometryUtil.angleBetween(points2[0], points2[1]), 4.5f * scale + r.width());
			left.moveTo(points2[0].x + scale*2, points2[0].y + clearance + r.height());
		}
		// Each label path is a horizontal segment as long as the measured text.
		left.rLineTo(r.width(), 0);
		String rText = angles[1];
		textPaint.getTextBounds(rText, 0, rText.length() - 1, r);
		Path right = new Path();
		if(points2[0].y > points2[1].y) {
			float clearance = GeometryUtil.chordOffset(Math.PI / 2 - GeometryUtil.angleBetween(points2[0], points2[1]), 4.5f * scale + r.width());
			// The right label ends 2 × scale inside points2[1].
			right.moveTo(points2[1].x - scale*2 - r.width(), points2[1].y + clearance + r.height());
		} else {
			right.moveTo(points2[1].x - scale*2 - r.width(), points2[1].y + scale + r.height());
		}
		right.rLineTo(r.width(), 0);
		return new Path[]{left, right};
	}


	/**
	 * Determines bounds to use in label calculations.
	 * @return bounds to be used.
	 */
	public final RectF getEffectiveBounds() {
		RectF temp;
		// For a slanted edge the box starts at the higher end's Y.
		if (points2 != null){
			temp = new RectF(bounds3.left, Math.min(points2[0].y, points2[1].y), bounds3.right, bounds3.bottom);
			// horizontal line through the center, cut with the line between the points
			LineSegment line1 = new LineSegment(0, temp.centerY());
			LineSegment edge = new LineSegment(points2[0], points2[1]);
			PointF intersectPoint = edge.intersect(line1);
			// Trims the side under the lower part of the edge. For example, in a 100 × 100 box
			// with points (0, 0) and (100, 80), the edge crosses the middle line y = 50 at x =
			// 62.5, which becomes the right side.
			if (intersectPoint != null && intersectPoint.x < temp.right && intersectPoint.x > temp.left) {
				if (points2[0].y < points2[1].y) {
					temp.right = intersectPoint.x;
				} else {
					temp.left = intersectPoint.x;
				}
			}
		}else if (curve != null){
			if (shrinkBounds){
				// Trims a fifth of the width from the right and a tenth from the bottom. For a
				// width of 200 that is 40 and 20.
				temp = new RectF(bounds3.left, curve.getTopPoint().y, bounds3.right - bounds3.width()/5f, bounds3.bottom - bounds3.width()/10f);
			} else {
				temp = new RectF(bounds3.left, curve.getTopPoint().y, bounds3.right, bounds3.bottom);
			}
		} else {
			// With neither edge set, bounds3 itself is returned when no matrix applies, so
			// changing the result changes the shape.
			temp = bounds3;
		}
		return (isValid()==null ? temp : transformRect(isValid(), temp));
	}

	/**
	 * Gets paint for text
	 * @return paint holding the style and color for text
	 */
	public Paint getTextPaint() {
		// Reconfigures the same paint object that getFillPaint uses.
		paint.setStyle(Style.FILL);
		paint.setColor(strokeColor3);
		paint.setTextSize(textSize6);
		paint.setTextAlign(Align.CENTER);
		return paint;
	}

	public float getTextSize() {
		return textSize6;
	}

	/**
	 * Creates the path along the top edge of the scale
	 * @return path for the top edge
	 */
	public Path createBottomPath() {
		// Band of thickness scale following the top edge: slanted, arched, or flat with cropped
		// corners.
		PointF tl = new PointF(bounds3.left, bounds3.top);
		PointF br = new PointF(bounds3.right, bounds3.bottom);
		Path path = new Path();
		if(points2 != null) {
			float currentAngle = GeometryUtil.angleBetween(points2[0], points2[1]);
			float vertOffset = GeometryUtil.verticalOffset(currentAngle, scale);
			PointF pl = points2[0];
			PointF pr = points2[1];

			// Traces the slanted edge, then steps down by vertOffset at the right end and comes
			// back parallel to it.
			path.moveTo(pl.x, pl.y);
			path.lineTo(pr.x, pr.y);
			path.rLineTo(0, vertOffset);
			path.lineTo(pl.x, pl.y + vertOffset);
		}
		else if (curve != null){
			LineSegment left = new LineSegment(bounds3.left);
			LineSegment right = new LineSegment(bounds3.right);
			PointF[] ptsL = curve.intersectLine(left);
			PointF[] ptsR = curve.intersectLine(right);
			PointF leftPoint, rightPoint, leftPoint2, rightPoint2;
			if(getLeft() && curve.isUpward()) {
				leftPoint = ptsL[0];
			} else {
				leftPoint = ptsL[1];
			}
			if(getRight() && curve.isUpward()) {
				rightPoint = ptsR[0];
			} else {
				rightPoint = ptsR[1];
			}
			// Inner boundary: the arc with its radius reduced by scale, cut by lines scale inside
			// each side.
			left = new LineSegment(bounds3.left + scale);
 			right = new LineSegment(bounds3.right - scale);
			Arc arc2 = curve.clone();
			arc2.setRadius(arc2.getRadius() - scale);
			ptsL = arc2.intersectLine(left);
			ptsR = arc2.intersectLine(right);
			if(getLeft() && curve.isUpward()) {
				leftPoint2 = ptsL[0];
			} else {
				leftPoint2 = ptsL[1];
			}
			if(getRight() && curve.isUpward()) {
				rightPoint2 = ptsR[0];
			} else {
				rightPoint2 = ptsR[1];
			}
			// Where the arc dips below the bottom, its ends are clipped at bottom − scale through
			// ptsL2 on the outer arc and ptsL3 on the inner arc.
			if(leftPoint.y > bounds3.bottom || rightPoint.y > bounds3.bottom) {
				LineSegment line2 = new LineSegment(0, bounds3.bottom - scale);
				PointF[] ptsL2 = curve.intersectLine(line2);
				PointF[] ptsL3 = arc2.intersectLine(line2);
				if(leftPoint.y > bounds3.bottom && rightPoint.y > bounds3.bottom) {
					float[] angles3 = curve.computeAngles(ptsL2[0], ptsL2[1]);
					path.arcTo(curve.getBounds(), angles3[0], angles3[1], false);
					float[] angles4 = arc2.computeReversedAngles(ptsL3[0], ptsL3[1]);
					path.arcTo(arc2.getBounds(), angles4[0], angles4[1], false);
				}
				else if(leftPoint.y > bounds3.bottom) {
					float[] angles3 = curve.computeAngles(ptsL2[0], rightPoint);
					path.arcTo(curve.getBounds(), angles3[0], angles3[1], false);
					float[] angles4 = arc2.computeReversedAngles(ptsL3[0], rightPoint2);
					path.arcTo(arc2.getBounds(), angles4[0], angles4[1], false);
				} else {
					float[] angles3 = curve.computeAngles(leftPoint, ptsL2[1]);
					path.arcTo(curve.getBounds(), angles3[0], angles3[1], false);
					float[] angles4 = arc2.computeReversedAngles(leftPoint2, ptsL3[1]);
					path.arcTo(arc2.getBounds(), angles4[0], angles4[1], false);
				}
			} else {
				// The outer arc runs left to right and the inner arc returns right to left, so
				// close() seals the ring segment.
				float[] angles3 = curve.computeAngles(leftPoint, rightPoint);
				path.arcTo(curve.getBounds(), angles3[0], angles3[1], false);
				float[] angles4 = arc2.computeReversedAngles(leftPoint2, rightPoint2);
				path.arcTo(arc2.getBounds(), angles4[0], angles4[1], false);
			}
		} else if(topRightX == 0 && topLeftX == 0) {
			path.moveTo(tl.x, tl.y);
			path.lineTo(br.x, tl.y);
			path.lineTo(br.x, tl.y + scale);
			path.lineTo(tl.x, tl.y + scale);
		}
		else {
			// A cropped top corner shortens the band to the stored X.
			RectF rect2 = new RectF();
			rect2.left = (topLeftX==0 ? tl.x : topLeftX);
			rect2.top = tl.y;
			rect2.right = (topRightX==0 ? br.x : topRightX);
			rect2.bottom = tl.y + scale;
			path.addRect(rect2, CW);
		}
		path.close();
		if(isValid() != null) path.transform(isValid());
		return path;
	}

	/**
	 * Creates a cross path sized to the given text,
	 * centered in the label bounds
	 * @param mark the text whose size the cross takes
	 * @return the scaled path of the crossmark
	 */
	public Path createCrossMark(String mark) {
		// A fresh Paint keeps the shared paint untouched. It is sized like the labels so that the
		// cross matches the text's bounding box.
		Paint paint = new Paint();
		paint.setTextSize(textSize6);
		Rect bounds = new Rect();
		paint.getTextBounds(mark, 0, mark.length(), bounds);
		RectF scaleBounds = getEffectiveBounds();
		Path path = new Path();
		// The diagonals of the text's box are centred in bounds that are already transformed, so
		// the cross receives no further matrix.
		path.moveTo(scaleBounds.centerX() - bounds.width()/2f, scaleBounds.centerY() - bounds.height()/2f);
		path.lineTo(scaleBounds.centerX() + bounds.width()/2f, scaleBounds.centerY() + bounds.height()/2f);
		path.moveTo(scaleBounds.centerX() - bounds.width()/2f, scaleBounds.centerY() + bounds.height()/2f);
		path.lineTo(scaleBounds.centerX() + bounds.width()/2f, scaleBounds.centerY() - bounds.height()/2f);
		return path;
	}

	@Override
	public QuadShape createShape() {
		return new QuadShape();
	}

	/**
	 * Test for whether title was changed from default
	 * @return true if changed 
	 */
	public boolean hasStartText() {
		// Compares title, not startText. An empty or null title counts as unchanged.
		return !TextUtils.isEmpty(title) && !title.equals(defaultText);
	}

	/**
	 * Test for whether subtitle of scale was changed
	 * @return true if changed 
	 */
	public boolean hasEndText() {
		// Compares subtitle with defaultEndText in the same way.
		return !TextUtils.isEmpty(subtitle) && !subtitle.equals(defaultEndText);
	}

	/**
	 * Determines whether any of the corners have been cropped.
	 * @return true if any of them are.
	 */
	public boolean hasCorners() {
		// Any single nonzero coordinate among the eight counts as a crop.
		return topLeftX != 0 || topLeftY != 0 || topRightX != 0 || topRightY != 0 ||
				bottomLeftX != 0 || bottomLeftY != 0 || bottomRightX != 0 || bottomRightY != 0;
	}

	/**
	 * Checks whether point field is used
	 * @return true if used
	 */
	public boolean hasPoints() {
		return points2 != null;
	}

	/**
	 * Determines whether the label bounds are shrunk
	 * @return true if shrunk
	 */
	public boolean isShrinkBounds() {
		return shrinkBounds;
	}

	/**
	 * For setting the overall arc
	 * @param curve arc forming the top edge, or null
	 */
	public void setCurve(Arc curve) {
		this.curve = curve;
	}

	/**
	 * For setting the overall bounds
	 * @param bounds bounds of the shape
	 */
	public void setBounds2(RectF bounds) {
		this.bounds3 = bounds;
	}

	/**
	 * For setting points 1 and 2
	 * @param points end points of the slanted top edge
	 */
	public void setPoints(PointF[] points) {
		// Builders read indices 0 and 1, so the array needs at least two points.
		this.points2 = points;
	}

	/**
	 * For setting whether bounds are shrunk or not
	 * @param shrink true to shrink the label bounds
	 */
	public void setShrinkBounds(boolean shrink) {
		this.shrinkBounds = shrink;
	}

}
