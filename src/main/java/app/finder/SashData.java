/*
 * Models one opening-direction line of a sash as a start point and an end point in a parent frame,
 * along with its type, opening side and label offsets. attachTo moves the line onto another frame.
 * It can first mirror the side with mapOpenStyle, then uses shift to slide the line to the
 * matching frame edge. buildModel turns the line into a ComponentSize dimension model. getBounds
 * and shift read both points directly, so both must be set before they are called.
 */
package app.finder;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import app.crop.EdgeHandleShape;
import app.format.MiscUtils;

import ui.component.ComponentSize;

import app.frame.ShapeFrame;

import app.frame.DimensionAnnotation;

public class SashData implements Cloneable {

    // 用于门窗开启方向
    public PointF startPoint;
    public PointF endPoint;
    public ShapeFrame linkedFrame;
    public int sashType;
    public int openStyle = 0;
    public ShapeFrame parentFrame;
    public float offsetX;
    public float offsetY;
    public float sashLength;
    public boolean enabled = true;
    public int frameIndex = -1;
    public boolean selected = true;
    public Matrix transformMatrix;

    public SashData() {
        sashType = 1;
    }

    public SashData(ShapeFrame item) {
        this();
        parentFrame = item;
    }

    public SashData(ShapeFrame item, int openStyle) {
        this(item);
        this.openStyle = openStyle;
    }

    public SashData(ShapeFrame item, int openStyle, int sashType) {
        this(item, openStyle);
        this.sashType = sashType;
        // Types 2 and 7 start disabled; every other type keeps enabled true.
        if (sashType == 2 || sashType == 7) {
            enabled = false;
        }

    }

    @Override
    public SashData clone() throws CloneNotSupportedException {
        // super.clone copies every field. The points are then replaced with new PointF objects, so
        // moving the copy leaves the original in place, while the frames and transformMatrix stay
        // shared.
        SashData copy = (SashData) super.clone();
        if (startPoint != null) {
            copy.startPoint = new PointF(startPoint.x, startPoint.y);
        }
        if (endPoint != null) {
            copy.endPoint = new PointF(endPoint.x, endPoint.y);
        }
        copy.openStyle = openStyle;
        copy.parentFrame = parentFrame;
        copy.linkedFrame = linkedFrame;
        copy.sashType = sashType;
        copy.enabled = enabled;
        copy.offsetX = offsetX;
        copy.offsetY = offsetY;
        copy.sashLength = sashLength;
        copy.frameIndex = frameIndex;
        return copy;
    }

    public RectF getBounds() {
        // Left and top come from startPoint, and right and bottom from endPoint, with no
        // reordering.
        return new RectF(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
    }


    /**
     * 门窗开启线的方向，1是竖直方向，2是水平方向
     *
     * @return 返回门窗开启线的方向类型
     */
    public int getDirection() {
        // Returns 1 for type 6 and for styles 1 and 3. Returns 2 for style 0 and every other
        // style.
        if (sashType == 6) {
            return 1;
        }
        if (openStyle == 0) {
            return 2;
        }
        return openStyle == 1 ? 1 : (openStyle == 3 ? 1 : 2);
    }

    public float getLength() {
        // A sashLength of 0 or less falls back to the longer side of the bounds: start (10,0) and
        // end (10,250) give 250.
        if (sashLength > 0) {
            return sashLength;
        }
        return Math.max(getBounds().width(), getBounds().height());
    }

    public void attachTo(ShapeFrame newFrame) {
        attachTo(newFrame, false);
    }

    public void attachTo(ShapeFrame newFrame, boolean isLargeWindowSash) {
        // 重新设置朝向
        openStyle = isLargeWindowSash ? mapOpenStyle() : openStyle;

        // 重新定位开启线
        RectF bounds = getBounds();
        // Styles 1 and 3 align the line with the frame's left or right edge, and styles 2 and 4
        // with its top or bottom. A line at x 50 moving to a frame whose left edge is 80 shifts by
        // 30. Other styles do not move.
        if (openStyle == 1) {
            shift(newFrame.getFrameBounds().left - bounds.left);
        } else if (openStyle == 3) {
            shift(newFrame.getFrameBounds().right - bounds.right);
        } else if (openStyle == 2) {
            shift(newFrame.getFrameBounds().top - bounds.top);
        } else if (openStyle == 4) {
            shift(newFrame.getFrameBounds().bottom - bounds.bottom);
        }
        transformMatrix = newFrame.getMatrix();

    }

    public boolean isValid() {
        return null != startPoint && null != endPoint;
    }

    /**
     * Uses exact float comparison. Styles 1 and 3 compare top and bottom, and other nonzero styles
     * compare left and right. Style 0 is never aligned.
     */
    public boolean isAligned(RectF sashBounds) {
        if (openStyle == 0) {
            return false;
        }
        RectF currentSahs = getBounds();

        return (openStyle == 1 || openStyle == 3) ?
                (sashBounds.top == currentSahs.top && sashBounds.bottom == currentSahs.bottom) :
                (sashBounds.left == currentSahs.left && sashBounds.right == currentSahs.right);
    }

    public int mapOpenStyle() {
        if (openStyle == 0) {
            return 0;
        } else {
            int splitIndex = openStyle + 2;
            // Swaps opposite sides: 1 gives 3 as 3%5 plus 0, 3 gives 1 as 0 plus 1, 2 gives 4, and
            // 4 gives 2 as 1 plus 1.
            return splitIndex % 5 + splitIndex / 5;
        }
    }

    public ComponentSize buildModel() {
        ComponentSize model = new ComponentSize();
        EdgeHandleShape dimensionShape = model.getShape().getGeometry();
        dimensionShape.setDirection(getDirection());
        dimensionShape.setStart(startPoint);
        dimensionShape.setEnd(endPoint);
        model.setPosition(openStyle);
        // The label shows the stored sashLength, not getLength.
        model.setSizeText(MiscUtils.formatFloat(MiscUtils.roundFloat(sashLength, 1)) + "");
        model.setTarget(this);
        ((DimensionAnnotation) model.getShape()).startOffset = offsetX;
        ((DimensionAnnotation) model.getShape()).endOffset = offsetY;
        ((DimensionAnnotation) model.getShape()).lineStyle2 = sashType;
        ((DimensionAnnotation) model.getShape()).anchorIndex = frameIndex;
        // Types 4 and 5 are hidden and get no matrix. Other types use transformMatrix from
        // attachTo, or fall back to the parent frame's matrix.
        if (sashType != 4 && sashType != 5) {
            if (transformMatrix != null) {
                model.setMatrix(transformMatrix);
            } else {
                model.setMatrix(parentFrame.getMatrix());
            }
        } else {
            model.setVisible2(false);
        }
        if (sashType == 2 || sashType == 6) {
            // 翻转标注所在的一侧
            dimensionShape.setInside(!dimensionShape.isInside());
        }

        // Type 6 also hides the tick marks.
        if (sashType == 6) {
            ((DimensionAnnotation) model.getShape()).ticksVisible = false;
            // 箭头大小减半
            dimensionShape.setSize(dimensionShape.size / 2.0F);
        }
        return model;
    }

    // 风向线的描述属性
    public String describe() {
        StringBuilder description = new StringBuilder();
        if (isValid()) {
            // The coordinates are joined with no separator: direction 2, a start x of 0.0 and an
            // end x of 600.0 give 0.0600.0.
            description.append(getDirection() == 2 ? (startPoint.x + "" + endPoint.x) : (startPoint.y + "" + endPoint.y));
            if (sashType == 2 || sashType == 6) {
                description.append("-").append(sashType);
            }
        } else {
            // This branch needs parentFrame and at least one point, and names whichever point is
            // present.
            description.append(parentFrame.getId()).append(getDirection());
            description.append(startPoint == null ? ("stop" + endPoint.x + "" + endPoint.y) : ("start" + startPoint.x + "" + startPoint.y));
        }
        description.append(" offset").append(offsetX).append("-").append(offsetY);
        return description.toString();
    }

    public void shift(float value) {
        // Vertical lines, with equal x, move sideways, and horizontal lines, with equal y, move up
        // or down. A slanted line is left in place. Both points are changed in place.
        if (startPoint.x == endPoint.x) {
            startPoint.x += value;
            endPoint.x += value;
        } else if (startPoint.y == endPoint.y) {
            startPoint.y += value;
            endPoint.y += value;
        }
    }
}
