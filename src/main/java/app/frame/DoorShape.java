/*
 * Holds one rectangular part inside a FrameShape and works out its inset outline, bottom strip and
 * text position. Its rectangle is zoomed out about origin and, for the bounds methods, mapped by a
 * view matrix. Each side is then inset by the gap (scale): a full gap at a frame edge, found by
 * the side flags or by coordinate match, half a gap next to a neighbour, and other fractions
 * beside a 假中柱 pillar or when text is shown. computeHoleBounds finds neighbouring pillars in the
 * component list with the static edge tests, and the FrameShape's open-hole type removes the gap
 * on an open side. getOpenType maps panel count and link codes to a TLCOpenType.
 */
package app.frame;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import app.crop.DiagonalRectShape;
import app.finder.SashQuery;

import com.veldator.design.base.data.CommonData.FrameHoleType;
import com.veldator.design.base.data.CommonData.TLCOpenType;
import com.veldator.design.base.data.CommonData.TingFullType;
import com.veldator.design.dto.Temp.SashBar;

import java.util.ArrayList;
import java.util.List;

import ui.component.BaseTool;
import ui.component.ComponentPillar;

public class DoorShape extends BaseShape<DiagonalRectShape> {
    public String topLabel;
    public String bottomLabel;
    /**
     * getOpenType reads 10 for three to six panels, 20 for six and 2 for three.
     */
    public int linkType;
    public float sashGap;
    public int hingeCount;
    /**
     * Only the value 1 together with panelCount 1 matters to getOpenType.
     */
    public int blankFlag;
    public int leafCount;
    public int slotCount;
    public int pairCount;
    public int pivotCount;
    public int panelCount;
    public int rowCount;
    public int lockType;
    /**
     * Read only for three panels with linkType other than 10 or 2, where 4 picks the other
     * variant.
     */
    public int sideLinkType;
    public int frameCount;
    public int gapCount;
    public int sideCount;
    public boolean hasSash = false;
    public float rightOffset;
    /**
     * Empty or null makes computeHoleBounds use half-gap sides whatever hasLabel is.
     */
    public String labelText;
    public int sashColor = Color.parseColor("#DAA520");

    public int typeCode;
    public float leftOffset;
    public float labelSize;
    public float handleGap;
    /**
     * With non-empty labelText, true gives half a gap on the left and a fifth on the right, and
     * false the reverse.
     */
    public boolean hasLabel;
    public String defaultTitle;
    public String defaultSubtitle;

    /**
     * Deep-copied in clone so copies do not share it.
     */
    public SashBar sashBar = new SashBar();
    /** The bar option chosen in the sash settings drawers (rbBar1/2/3): 0, 1 or 2. */
    public int barStyle;
    /** Which leaf of a double sash this is: -1 or 0 for one side, 2 for both (SashLayout). */
    public int openDirection;
    /** Non-zero draws the plan-view swing of this casement sash at half size. */
    public int swingMode;
    public boolean hasLeftBorder() { return getLeft(); }
    public boolean hasRightBorder() { return getRight(); }

    public DoorShape() {
        this.labelSize = this.textSize;
        // Only holds until setZoom replaces scale with the zoom-based gap.
        this.scale = this.baseGap / 2.0f;
    }

    private boolean isOnLeftEdge(TingPathBuilder pillar) throws Throwable {
        // Exact float match of a direction-1 pillar's left x with this part's left x.
        if (pillar.getShape().getDirection() == 1) {
            if (pillar.getShape().getTopLeft().x == this.getShape().getTopLeft().x) {
                return true;
            }
        }

        return false;
    }

    public static boolean isOnTopEdge(DiagonalRectShape part, TingPathBuilder pillar) throws Throwable {
        if (pillar.getShape().getDirection() == 2) {
            // A direction-2 pillar with exactly the part's top y, with the part's left x inside
            // the pillar's x span, ends included.
            if (pillar.getShape().getTopLeft().y == part.getTopLeft().y) {
                if (part.getTopLeft().x >= pillar.getShape().getTopLeft().x) {
                    if (part.getTopLeft().x <= pillar.getShape().getBottomRight().x) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static boolean isNearLeftEdge(DiagonalRectShape part, TingPathBuilder pillar) throws Throwable {
        if (pillar.getShape().getDirection() == 1) {
            // A direction-1 pillar whose left x is within 0.09 of the part's right x, with the
            // part's top y inside the pillar's y span.
            if (Math.abs(pillar.getShape().getTopLeft().x - part.getBottomRight().x) < 0.09) {
                if (part.getTopLeft().y >= pillar.getShape().getTopLeft().y) {
                    if (part.getTopLeft().y <= pillar.getShape().getBottomRight().y) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static boolean isNearTopEdge(DiagonalRectShape part, TingPathBuilder pillar) throws Throwable {
        if (pillar.getShape().getDirection() == 2) {
            // A direction-2 pillar whose top y is within 0.09 of the part's bottom y, with the
            // part's left x inside the pillar's x span.
            if (Math.abs(pillar.getShape().getTopLeft().y - part.getBottomRight().y) < 0.09) {
                if (part.getTopLeft().x >= pillar.getShape().getTopLeft().x) {
                    if (part.getTopLeft().x <= pillar.getShape().getBottomRight().x) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void setZoom(float newZoom) {
        super.setZoom(newZoom);
        float baseSize = this.textSize;
        // Example: at zoom 3 labelSize equals textSize; at zoom 1.5 it is 1.5 times textSize.
        labelSize = baseSize / 2.0F + baseSize / 2.0F * 3.0F / newZoom;
    }


    /**
     * Returns left and top positions followed by the width and height left after insetting, in
     * view coordinates; the third and fourth entries are sizes, not coordinates.
     */
    public float[] computeHoleBounds(List<BaseTool> components, FrameShape frameShape, Matrix viewMatrix) {
        DiagonalRectShape part = getShape();
        PointF tempPt = transformPoint(getZoomOutMatrix(), part.getTopLeft());
        PointF holePos = transformPoint(viewMatrix, tempPt);
        RectF holeRect = transformRect(getZoomOutMatrix(), part.getSelectionRect());
        holeRect = transformRect(viewMatrix, holeRect);

        // No gap on a side where the frame hole is open.
        final float rightGap;
        if (frameShape.holeType != FrameHoleType.两头开口.value && frameShape.holeType != FrameHoleType.右开口.value) {
            rightGap = getScale();
        } else {
            rightGap = 0;
        }

        final float leftGap;
        if (frameShape.holeType != FrameHoleType.两头开口.value && frameShape.holeType != FrameHoleType.左开口.value) {
            leftGap = getScale();
        } else {
            leftGap = 0;
        }

        float left = holePos.x;
        float top = holePos.y;

        // Being within 0.1 of the frame's left edge counts as touching it.
        if (Math.abs(part.getTopLeft().x - frameShape.getShape().getTopLeft().x) < 0.1) {
            left = left + leftGap;
        } else {
            float gap = getScale();
            if (TextUtils.isEmpty(labelText)) {
                // Either result of the pillar lookup adds half the gap here.
                TingPathBuilder pillar = SashQuery.findFirstPart(components, ComponentPillar.class, it -> isOnLeftEdge(it));
                if (pillar == null) {
                    left = left + getScale() / 2.0f;
                } else {
                    left = left + gap / 2.0f;
                }
            } else if (hasLabel) {
                left = left + gap / 2.0f;
            } else {
                left = left + gap / 5.0f;
            }
        }

        if (Math.abs(part.getTopLeft().y - frameShape.getShape().getTopLeft().y) < 0.1) {
            top = top + getScale();
        } else {
            TingPathBuilder pillar = SashQuery.findFirstPart(components, ComponentPillar.class, it -> isOnTopEdge(part, it));
            if (pillar == null) {
                top = top + getScale() / 2.0f;
            } else {
                float pillarGap = pillar.getScale();
                if (pillar.fullType == TingFullType.假中柱.value) {
                    // Net inset of a sixth of the pillar's gap: with pillarGap 12 this adds 6 - 4
                    // = 2 instead of 6.
                    top = top + pillarGap / 2.0f - pillarGap / 3.0f;
                } else {
                    top = top + pillarGap / 2.0f;
                }
            }
        }

        float right;
        if (Math.abs(part.getBottomRight().x - frameShape.getShape().getBottomRight().x) < 0.1f) {
            // Width minus the left inset already applied and the right gap. Example: width 300,
            // holePos.x 50, left 56 and rightGap 6 give 288.
            right = holeRect.width() - (left - holePos.x) - rightGap;
        } else {
            float gap = getScale();
            TingPathBuilder pillar = SashQuery.findFirstPart(components, ComponentPillar.class, it -> isNearLeftEdge(part, it));
            if (TextUtils.isEmpty(labelText)) {
                if (pillar == null) {
                    right = holeRect.width() - (left - holePos.x) - getScale() / 2.0f;
                } else {
                    right = holeRect.width() - (left - holePos.x) - gap / 2.0f;
                }
            } else if (hasLabel) {
                right = holeRect.width() - (left - holePos.x) - gap / 5.0f;
            } else {
                right = holeRect.width() - (left - holePos.x) - gap / 2.0f;
            }
        }

        float bottom;
        if (Math.abs(part.getBottomRight().y - frameShape.getShape().getBottomRight().y) < 0.1) {
            bottom = holeRect.height() - (top - holePos.y) - getScale();
        } else {
            TingPathBuilder pillar = SashQuery.findFirstPart(components, ComponentPillar.class, it -> isNearTopEdge(part, it));
            if (pillar == null) {
                bottom = holeRect.height() - (top - holePos.y) - getScale() / 2.0f;
            } else {
                final float pillarGap = pillar.getScale();
                if (pillar.fullType == TingFullType.假中柱.value) {
                    // Again a net sixth of the pillar's gap, matching the top side.
                    bottom = holeRect.height() - (top - holePos.y) - pillarGap / 2.0f + pillarGap / 3.0f;
                } else {
                    bottom = holeRect.height() - (top - holePos.y) - pillarGap / 2.0f;
                }
            }
        }

        return new float[]{left, top, right, bottom};
    }

    public float[] computeFrameBounds(FrameShape frameShape, Matrix viewMatrix) {
        float[] bounds = new float[4];
        DiagonalRectShape shape = this.getShape();
        RectF rect = shape.getSelectionRect();
        rect = this.transformRect(this.getZoomOutMatrix(), rect);
        rect = this.transformRect(viewMatrix, rect);
        // A flagged left or right side gets a full gap, or none when the hole is open there; an
        // unflagged side gets half.
        if (this.getLeft()) {
            if (frameShape.holeType != FrameHoleType.两头开口.value && frameShape.holeType != FrameHoleType.左开口.value) {
                rect.left += scale;
            }
        } else {
            rect.left += scale / 2.0F;
        }

        if (this.getRight()) {
            if (frameShape.holeType != FrameHoleType.两头开口.value && frameShape.holeType != FrameHoleType.右开口.value) {
                rect.right -= scale;
            }
        } else {
            rect.right -= scale / 2.0F;
        }

        if (this.getTop()) {
            rect.top += scale;
        } else {
            rect.top += scale / 2.0F;
        }

        if (this.getBottom()) {
            rect.bottom -= scale;
        } else {
            rect.bottom -= scale / 2.0F;
        }

        bounds[0] = rect.left;
        bounds[1] = rect.top;
        // Entries are left, top, width and height, not right and bottom.
        bounds[2] = rect.width();
        bounds[3] = rect.height();
        return bounds;
    }

    @Override
    public DoorShape clone() {
        DoorShape shape = (DoorShape) super.clone();
        if (sashBar != null) {
            shape.sashBar = (SashBar) sashBar.clone();
        }
        return shape;
    }

    public Paint createSashPaint() {
        this.paint.setColor(sashColor);
        this.paint.setStyle(Paint.Style.FILL);
        return this.paint;
    }

    public Path createTextPath(String text) {
        RectF textRect = this.getTextRect(text);
        Paint.FontMetrics metrics = this.paint.getFontMetrics();
        Path path = new Path();
        // Shifted from the rect centre by -(top + bottom)/2 of the shared paint's font metrics.
        int baseline = (int)(textRect.centerY() - metrics.top / 2.0F - metrics.bottom / 2.0F);
        path.moveTo(textRect.left, (float)baseline);
        path.lineTo(textRect.right, (float)baseline);
        return path;
    }

    public RectF getTextRect(String text) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(this.labelSize);
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        RectF shapeRect = this.transformRect(this.getZoomOutMatrix(), this.shape.getSelectionRect());
        RectF result = new RectF();
        // 1.5 times the text width centred on the part, starting two gaps above its bottom and as
        // tall as the text; no matrix is applied.
        result.left = shapeRect.centerX() - (float)textBounds.width() / 2.0F * 1.5F;
        result.top = shapeRect.bottom - this.scale * 2.0F;
        result.right = shapeRect.centerX() + (float)textBounds.width() / 2.0F * 1.5F;
        result.bottom = result.top + (float)textBounds.height();
        return result;
    }

    public RectF getSashRect() {
        PointF topLeft = this.transformPoint(this.getZoomOutMatrix(), this.shape.getTopLeft());
        PointF bottomRight = this.transformPoint(this.getZoomOutMatrix(), this.shape.getBottomRight());
        RectF result = new RectF();
        if (this.getLeft()) {
            result.left = topLeft.x + this.scale;
        } else {
            result.left = topLeft.x + this.scale / 2.0F;
        }

        if (this.getRight()) {
            result.right = bottomRight.x - this.scale;
        } else {
            result.right = bottomRight.x - this.scale / 2.0F;
        }

        // A strip one gap high at the part's bottom, moved down 3: bottom y 400 and scale 8 give
        // 395 to 403.
        result.top = bottomRight.y - this.scale + 3.0F;
        result.bottom = bottomRight.y + 3.0F;
        return result;
    }

    public TLCOpenType getOpenType() {
        // Example: 3 panels with linkType 2 give 三扇中宽, while a count of 0 or 7 falls through to
        // 单扇.
        if (panelCount == 6) {
            if (linkType == 10) {
                return TLCOpenType.六联动;
            } else {
                return linkType == 20 ? TLCOpenType.六对碰 : TLCOpenType.六扇;
            }
        } else if (panelCount == 5) {
            return linkType == 10 ? TLCOpenType.五联动 : TLCOpenType.五扇;
        } else if (panelCount == 4) {
            return linkType == 10 ? TLCOpenType.四联动 : TLCOpenType.四扇;
        } else if (panelCount == 3) {
            if (linkType == 10) {
                return TLCOpenType.三联动;
            } else if (linkType == 2) {
                return TLCOpenType.三扇中宽;
            } else {
                return sideLinkType == 4 ? TLCOpenType.三扇勾多 : TLCOpenType.三扇光多;
            }
        } else if (panelCount == 2) {
            return TLCOpenType.两扇;
        } else {
            return panelCount == 1 && blankFlag == 1 ? TLCOpenType.单扇留空 : TLCOpenType.单扇;
        }
    }

    public Path getFramePath() {
        RectF rect = transformRect(getZoomOutMatrix(), super.shape.getSelectionRect());
        // Same side insets as computeFrameBounds but without the open-hole case; no view matrix is
        // applied before matrix.
        if (getLeft()) {
            rect.left += scale;
        } else {
            rect.left += scale / 2.0f;
        }

        if (getRight()) {
            rect.right -= scale;
        } else {
            rect.right -= scale / 2.0f;
        }

        if (getTop()) {
            rect.top += scale;
        } else {
            rect.top += scale / 2.0f;
        }

        if (getBottom()) {
            rect.bottom -= scale;
        } else {
            rect.bottom -= scale / 2.0f;
        }

        Path path = new Path();
        path.addRect(rect, Path.Direction.CW);
        if (getMatrix() != null) {
            path.transform(getMatrix());
        }

        return path;
    }

    public Path buildZigzagPathX(float x, float y, float stepX, float rangeStart, float rangeLength, float height) {
        Path path = new Path();
        List points = new ArrayList();

        // Each pass adds one tooth and moves x on by two steps, so the last tooth can pass
        // rangeStart + rangeLength by up to stepX. stepX must be positive, or the loop never ends
        // when x starts below the end.
        while (x < rangeStart + rangeLength) {
            // Example: x 0, y 0, stepX 5, range 0 to 10, height 4 give (0,0), (0,4), (5,4), (5,0),
            // then x is 10 and the loop stops.
            PointF point1 = new PointF(x, y);
            PointF point2 = new PointF(x, y + height);
            points.add(point1);
            points.add(point2);
            if (x < rangeStart + rangeLength) {
                x += stepX;
                PointF point3 = new PointF(x, y + height);
                PointF point4 = new PointF(x, y);
                points.add(point3);
                points.add(point4);
            }

            x += stepX;
        }

        if (points.size() > 0) {
            for (int i = 0; i < points.size(); i++) {
                PointF point = (PointF) points.get(i);
                if (i == 0) {
                    path.moveTo(point.x, point.y);
                } else {
                    path.lineTo(point.x, point.y);
                }
            }

            // close joins the last point back to the first.
            path.close();
        }

        return path;
    }

    public Path buildZigzagPathY(float x, float y, float stepY, float rangeStart, float width, float rangeLength) {
        Path path = new Path();
        List points = new ArrayList();

        // Same tooth pattern as buildZigzagPathX along y, so stepY must be positive too.
        while (y < rangeStart + rangeLength) {
            PointF point1 = new PointF(x, y);
            PointF point2 = new PointF(x + width, y);
            points.add(point1);
            points.add(point2);
            if (y < rangeStart + rangeLength) {
                y += stepY;
                PointF point3 = new PointF(x + width, y);
                PointF point4 = new PointF(x, y);
                points.add(point3);
                points.add(point4);
            }

            y += stepY;
        }

        if (points.size() > 0) {
            for (int i = 0; i < points.size(); i++) {
                PointF point = (PointF) points.get(i);
                if (i == 0) {
                    path.moveTo(point.x, point.y);
                } else {
                    path.lineTo(point.x, point.y);
                }
            }

            path.close();
        }

        return path;
    }

    @Override
    public DiagonalRectShape createShape() {
        return new DiagonalRectShape();
    }

    public boolean isTitleChanged() {
        // A null defaultTitle makes any non-empty title count as changed.
        return !TextUtils.isEmpty(title) && !title.equals(defaultTitle);
    }

    public boolean isSubtitleChanged() {
        return !TextUtils.isEmpty(subtitle) && !subtitle.equals(defaultSubtitle);
    }
}
