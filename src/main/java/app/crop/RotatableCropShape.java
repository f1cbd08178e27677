/*
 * Models a rect crop shape with arched, slanted, notched or framed variants, and holds its state
 * twice. The live fields are read by getCropRect and createCropRect. The saved copies are written
 * by applyRect, applyMatrix and setters such as setMode. restoreState makes the saved copies live
 * and sets mode from prevMode; saveState copies the live values back, dropping pending edits.
 * createPath draws the saved copies under prevMode. A saved zero counts as unset: applyMatrix
 * skips it, and restoreState can fall back to mode 0.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.connector.GeometryUtil;
import geometry.Arc;
import geometry.LineSegment;

public class RotatableCropShape extends CropShape {
    /**
     * Live mode, read by getCropRect, createCropRect, isEdgeMode and isHandleSelected;
     * restoreState is the only method that assigns it, copying prevMode.
     */
    public int mode = 0;
    /**
     * Pending mode: setMode writes it, saveState resets it to mode, and createPath and
     * isCornerSelected test it.
     */
    public int prevMode = 0;

    public PointF topLeft = new PointF();
    public PointF bottomRight = new PointF();
    /**
     * Saved rect corners. setTopLeft makes savedTopLeft the same object as topLeft, so until one
     * of them is replaced, in-place writes such as those in applyRect also move the live corner.
     */
    public PointF savedTopLeft = new PointF();
    public PointF savedBottomRight = new PointF();

    /**
     * Live and saved top values; zero in savedTopY means no arch, which createPath and
     * restoreState both rely on.
     */
    public float topOffset = 0;
    public float savedTopY = 0;

    /**
     * bottomY replaces the crop rect's top in modes 3 and 4 and sets the slant end in
     * createCropRect; zero in savedBottomY means no slant.
     */
    public float bottomY = 0;
    public float savedBottomY = 0;

    /**
     * Direction for mode 6; getCropRect acts on values 1 to 4, and any other value leaves the crop
     * rect unchanged.
     */
    public int direction = 0;
    public int savedDirection = 0;

    public PointF handleTop = new PointF();
    public PointF handleBottom = new PointF();
    public PointF handleLeft = new PointF();
    public PointF handleRight = new PointF();

    /**
     * Saved notch points, set by saveState and the corner setters and tested against the live rect
     * by the isTopLeftInside family; restoreState zeroes them too outside mode 5.
     */
    public PointF cornerTopLeft = new PointF();
    public PointF cornerBottomLeft = new PointF();
    public PointF cornerTopRight = new PointF();
    public PointF cornerBottomRight = new PointF();

    public RotatableCropShape() {
        locked = false;
    }

    public int getDirection() {
        return direction;
    }

    public PointF getHandleBottom() {
        return handleBottom;
    }

    public PointF getHandleTop() {
        return handleTop;
    }

    public PointF getHandleRight() {
        return handleRight;
    }

    public PointF getHandleLeft() {
        return handleLeft;
    }

    public PointF getTopLeft() {
        return topLeft;
    }

    public int getMode() {
        return mode;
    }

    public PointF getBottomRight() {
        return bottomRight;
    }

    // Line between the edge endpoints; empty unless in mode 3 or 4
    public LineSegment createCropRect() {

        // Example for rect (0,0)-(100,80) with bottomY 30: mode 3 gives (0,30) to (100,0), mode 4
        // gives (0,0) to (100,30), and other modes give an empty segment.
        if (!isEdgeMode()) {
            return new LineSegment();
        } else {
            if (mode == 3) {
                return new LineSegment(new PointF(topLeft.x, bottomY),
                        new PointF(bottomRight.x, topLeft.y));
            }
            else {
                return new LineSegment(topLeft, new PointF(bottomRight.x, bottomY));
            }

        }
    }

    public float getTopOffset() {
        return topOffset;
    }

    public float getBottomY() {
        return bottomY;
    }

    public boolean isCornerSelected() {
        // Checks the saved corner points against the live rect and the pending mode, so it can be
        // true while mode is still not 5.
        return (isTopLeftInside() || isBottomLeftInside() || isTopRightInside() || isBottomRightInside())
                && prevMode == 5;
    }

    public boolean isBottomLeftInside() {
        // Strict bounds: a point on an edge, or one zeroed to (0,0) while the rect starts at the
        // origin, is not inside.
        return cornerBottomLeft.x > topLeft.x && cornerBottomLeft.x < bottomRight.x
                && cornerBottomLeft.y > topLeft.y
                && cornerBottomLeft.y < bottomRight.y;
    }

    public boolean isTopLeftInside() {
        return cornerTopLeft.x > topLeft.x && cornerTopLeft.x < bottomRight.x
                && cornerTopLeft.y > topLeft.y
                && cornerTopLeft.y < bottomRight.y;
    }

    public boolean isBottomRightInside() {
        return cornerBottomRight.x > topLeft.x && cornerBottomRight.x < bottomRight.x
                && cornerBottomRight.y > topLeft.y
                && cornerBottomRight.y < bottomRight.y;
    }

    public boolean isTopRightInside() {
        return cornerTopRight.x > topLeft.x && cornerTopRight.x < bottomRight.x
                && cornerTopRight.y > topLeft.y
                && cornerTopRight.y < bottomRight.y;
    }

    public boolean wasOutOfBounds() {
        // True when the saved rect has positive width and height and both savedTopY and
        // savedBottomY are no greater than the live rect's top; with both at zero and a live top
        // of 0, saved rect (10,10)-(110,90) passes.
        return (savedTopLeft.x < savedBottomRight.x && savedTopLeft.y < savedBottomRight.y
                && savedTopY <= getSelectionRect().top && savedBottomY <= getSelectionRect().top);
    }

    public boolean isHandleSelected() {
        // Tests the live handles and the live mode, unlike isCornerSelected, which uses the saved
        // corners and prevMode.
        return (isTopInside() || isBottomInside() || isLeftInside() || isRightInside())
                && mode == 5;
    }

    public boolean isBottomInside() {
        return handleBottom.x < bottomRight.x && handleBottom.x > topLeft.x
                && handleBottom.y < bottomRight.y && handleBottom.y > topLeft.y;
    }

    public boolean isTopInside() {
        return handleTop.x > topLeft.x && handleTop.x < bottomRight.x
                && handleTop.y > topLeft.y
                && handleTop.y < bottomRight.y;
    }

    public boolean isRightInside() {
        return handleRight.x < bottomRight.x && handleRight.x > topLeft.x
                && handleRight.y < bottomRight.y && handleRight.y > topLeft
                .y;
    }

    public boolean isLeftInside() {
        return handleLeft.x < bottomRight.x && handleLeft.x > topLeft.x
                && handleLeft.y > topLeft.y && handleLeft.y < bottomRight.y;
    }

    public boolean isEdgeMode() {
        // Modes 3 and 4 are the two slant variants; createCropRect and createPath choose the end
        // of the slant by which of the two is set.
        return getMode() == 3 ||
                getMode() == 4;
    }

    public void setSavedDirection(int savedDirection) {
        this.savedDirection = savedDirection;
    }

    public void setCornerBottomLeft(PointF cornerBottomLeft) {
        this.cornerBottomLeft = cornerBottomLeft;
    }

    public void setCornerTopLeft(PointF cornerTopLeft) {
        this.cornerTopLeft = cornerTopLeft;
    }

    public void setCornerBottomRight(PointF cornerBottomRight) {
        this.cornerBottomRight = cornerBottomRight;
    }

    @Override
    public RectF getSelectionRect() {
        return new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
    }

    @Override
    public RectF getCropRect() {
        // Starts from the live rect and changes only its top or bottom; for example, mode 2 with
        // rect (0,0)-(100,80) and topOffset -20 gives (0,-20)-(100,80).
        RectF base = getSelectionRect();
        if (isEdgeMode()) {
            base.top = bottomY;
        } else if (mode == 2) {
            base.top = topOffset;
        } else if (mode == 6) {
            // The offset comes from GeometryUtil.oppositeSide with a fixed 25 degrees and the rect
            // width. Directions 2 and 3 subtract it from the top, 1 and 4 add it to the bottom,
            // and any other direction leaves the rect as is.
            float offset = GeometryUtil.oppositeSide(Math.toRadians(25),
                    base.width());
            if (direction == 3 || direction == 2) {
                base.top -= offset;

            } else if (direction == 1 || direction == 4) {
                base.bottom += offset;
            }
        }
        return base;
    }

    public void setCornerTopRight(PointF cornerTopRight) {
        this.cornerTopRight = cornerTopRight;
    }

    public void setSavedTopLeft(PointF savedTopLeft) {
        this.savedTopLeft = savedTopLeft;
    }

    public void setPrevMode(int prevMode) {
        this.prevMode = prevMode;
    }

    public void setSavedBottomRight(PointF savedBottomRight) {
        this.savedBottomRight = savedBottomRight;
    }

    @Override
    public boolean isValid() {
        return topLeft.x < bottomRight.x && topLeft.y < bottomRight.y;
    }

    public void setSavedTopY(float savedTopY) {
        this.savedTopY = savedTopY;
    }

    @Override
    public void saveState() {
        // Copies live values into the saved ones as new objects, so later in-place writes to one
        // side do not leak to the other; this drops any pending edit.
        savedTopLeft = new PointF(topLeft.x, topLeft.y);
        savedBottomRight = new PointF(bottomRight.x, bottomRight.y);
        savedBottomY = bottomY;
        savedTopY = topOffset;
        savedDirection = direction;
        cornerTopLeft = new PointF(handleTop.x, handleTop.y);
        cornerBottomLeft = new PointF(handleBottom.x, handleBottom.y);
        cornerTopRight = new PointF(handleLeft.x, handleLeft.y);
        cornerBottomRight = new PointF(handleRight.x, handleRight.y);
        // Resets the pending mode to the live one, so a pending setMode is dropped as well.
        prevMode = mode;
    }

    public void setSavedBottomY(float savedBottomY) {
        this.savedBottomY = savedBottomY;
    }

    @Override
    public void applyRect(RectF rectF) {
        // Writes the saved corners in place; they become live only if wasOutOfBounds holds,
        // otherwise the rect waits for restoreState or apply.
        savedTopLeft.x = rectF.left;
        savedTopLeft.y = rectF.top;

        savedBottomRight.x = rectF.right;
        savedBottomRight.y = rectF.bottom;
        if (wasOutOfBounds()) restoreState();
    }

    public void setTopLeft(PointF topLeft) {
        this.topLeft = topLeft;
        this.savedTopLeft = topLeft;
    }

    public void setBottomRight(PointF bottomRight) {
        this.bottomRight = bottomRight;
    }

    @Override
    public void applyMatrix(Matrix matrix) {
        // Maps the live state into the saved copies and then commits through restoreState, so any
        // other pending saved edit is committed with it.
        savedTopLeft = mapPoint(matrix, topLeft);
        savedBottomRight = mapPoint(matrix, bottomRight);
        // Maps (0, y) and keeps the result's y; a matrix that scales y by 2 and adds 10 turns
        // bottomY 30 into 70. Zero values are skipped, so they stay unset.
        if (bottomY != 0) savedBottomY = mapPoint(matrix, new PointF(0, bottomY)).y;
        if (topOffset != 0) savedTopY = mapPoint(matrix, new PointF(0, topOffset)).y;

        // Only handles inside the live rect are mapped; the others keep their previous saved
        // corner.
        if (isTopInside()) cornerTopLeft = mapPoint(matrix, handleTop);
        if (isLeftInside()) cornerTopRight = mapPoint(matrix, handleLeft);
        if (isBottomInside()) cornerBottomLeft = mapPoint(matrix, handleBottom);
        if (isRightInside()) cornerBottomRight = mapPoint(matrix, handleRight);
        restoreState();

    }

    @Override
    public RotatableCropShape clone() {
        RotatableCropShape clone = (RotatableCropShape) super.clone();
        // setTopLeft points savedTopLeft at the same new object; the setSavedTopLeft call below
        // then gives the clone a separate saved corner.
        clone.setTopLeft(new PointF(topLeft.x, topLeft.y));
        clone.setBottomRight(new PointF(bottomRight.x, bottomRight.y));
        clone.setSavedTopLeft(new PointF(savedTopLeft.x, savedTopLeft.y));
        clone.setSavedBottomRight(new PointF(savedBottomRight.x, savedBottomRight.y));

        clone.setCornerTopLeft(new PointF(cornerTopLeft.x, cornerTopLeft.y));
        clone.setCornerTopRight(new PointF(cornerTopRight.x, cornerTopRight.y));
        clone.setCornerBottomLeft(new PointF(cornerBottomLeft.x, cornerBottomLeft.y));
        clone.setCornerBottomRight(new PointF(cornerBottomRight.x, cornerBottomRight.y));
        return clone;
    }

    public void restoreState() {
        // Copies saved values into new live objects, so later in-place edits of the saved corners
        // do not move the live ones.
        topLeft = new PointF(savedTopLeft.x, savedTopLeft.y);
        bottomRight = new PointF(savedBottomRight.x, savedBottomRight.y);
        bottomY = savedBottomY;
        topOffset = savedTopY;
        direction = savedDirection;
        handleTop = new PointF(cornerTopLeft.x, cornerTopLeft.y);
        handleBottom = new PointF(cornerBottomLeft.x, cornerBottomLeft.y);
        handleLeft = new PointF(cornerTopRight.x, cornerTopRight.y);
        handleRight = new PointF(cornerBottomRight.x, cornerBottomRight.y);
        // Runs after the rect and handles are restored, so isCornerSelected judges the saved
        // corners against the new live rect. For example, setMode(2) with savedTopY 0 and no other
        // saved values ends in mode 0.
        if (savedBottomY == 0 && savedTopY == 0 && savedDirection == 0 && !isCornerSelected())
            prevMode = 0;
        mode = prevMode;
        // Corner points are only kept in mode 5
        if (mode != 5) {
            // Zeroes both the live handles and their saved copies, so a later restoreState cannot
            // bring notches back outside mode 5.
            handleTop = new PointF(0, 0);
            handleBottom = new PointF(0, 0);
            handleLeft = new PointF(0, 0);
            handleRight = new PointF(0, 0);
            cornerTopLeft = new PointF(0, 0);
            cornerBottomLeft = new PointF(0, 0);
            cornerTopRight = new PointF(0, 0);
            cornerBottomRight = new PointF(0, 0);
        }
    }


    public int getSavedDirection() {
        return savedDirection;
    }

    public PointF getCornerBottomLeft() {
        return cornerBottomLeft;
    }

    public PointF getCornerTopLeft() {
        return cornerTopLeft;
    }

    public PointF getCornerBottomRight() {
        return cornerBottomRight;
    }

    public PointF getCornerTopRight() {
        return cornerTopRight;
    }

    public PointF getSavedTopLeft() {
        return savedTopLeft;
    }

    public Path createPath() {
        Path path = new Path();
        // The saved rect is always drawn as a closed rectangle; the overlay below depends on
        // prevMode and the saved values, so pending edits show before they are committed.
        path.moveTo(savedTopLeft.x, savedTopLeft.y);
        path.lineTo(savedBottomRight.x, savedTopLeft.y);
        path.lineTo(savedBottomRight.x, savedBottomRight.y);
        path.lineTo(savedTopLeft.x, savedBottomRight.y);
        path.close();

        if ((prevMode == 3
                || prevMode == 4) && savedBottomY != 0) {
            path.moveTo(savedTopLeft.x, savedTopLeft.y);
            // For saved rect (0,0)-(100,80) and savedBottomY 30, mode 3 draws (0,0) to (0,30) to
            // (100,0), and mode 4 draws (0,0) to (100,30) to (100,0).
            path.lineTo((getPrevMode() == 3 ? savedTopLeft : savedBottomRight).x, savedBottomY);
            path.lineTo(savedBottomRight.x, savedTopLeft.y);
        } else if (prevMode == 2 && savedTopY != 0) {
            // The arc runs between the two saved top corners, with savedTopY passed to Arc; its
            // path is appended to the rectangle.
            Arc arc = new Arc(savedTopLeft,
                    new PointF(savedBottomRight.x, savedTopLeft.y), savedTopY);
            path.moveTo(savedTopLeft.x, savedTopLeft.y);
            path.addPath(arc.buildPath(savedTopLeft, new PointF(
                    savedBottomRight.x, savedTopLeft.y)));
        }
        else if (prevMode == 5) {
            // Cut-off triangle for each corner point inside the rectangle
            if (isTopLeftInside()) {
                // Each notch is an open two-segment line; cornerTopLeft (20,15) in saved rect
                // (0,0)-(100,80) gives (20,0) to (20,15) to (0,15). The inside tests use the live
                // rect, not the saved one.
                path.moveTo(cornerTopLeft.x, savedTopLeft.y);
                path.lineTo(cornerTopLeft.x, cornerTopLeft.y);
                path.lineTo(savedTopLeft.x, cornerTopLeft.y);
            }
            if (isBottomLeftInside()) {
                path.moveTo(savedTopLeft.x, cornerBottomLeft.y);
                path.lineTo(cornerBottomLeft.x, cornerBottomLeft.y);
                path.lineTo(cornerBottomLeft.x, savedBottomRight.y);
            }
            if (isBottomRightInside()) {
                path.moveTo(cornerBottomRight.x, savedBottomRight.y);
                path.lineTo(cornerBottomRight.x, cornerBottomRight.y);
                path.lineTo(savedBottomRight.x, cornerBottomRight.y);
            }
            if (isTopRightInside()) {
                path.moveTo(savedBottomRight.x, cornerTopRight.y);
                path.lineTo(cornerTopRight.x, cornerTopRight.y);
                path.lineTo(cornerTopRight.x, savedTopLeft.y);
            }

        }
        return path;
    }

    public int getPrevMode() {
        return prevMode;
    }

    public PointF getSavedBottomRight() {
        return savedBottomRight;
    }

    public float getSavedTopY() {
        return savedTopY;
    }

    public float getSavedBottomY() {
        return savedBottomY;
    }

    /** The saved rect; its bottom stays 0 until the shape has been restored once. */
    @Override
    public RectF getInitialRect() {
        return new RectF(savedTopLeft.x, savedTopLeft.y, savedBottomRight.x, savedBottomRight.y);
    }

    public void apply() {
        restoreState();
    }

    // Slanted top (modes 3, 4): bottomY is the y where the slant meets the lower side.
    public boolean isSlanted() { return isEdgeMode(); }
    public float getSlopeY() { return bottomY; }
    public float getEdgeBottomY() { return bottomY; }
    // Arched top (mode 2): topOffset is the y of the arc's apex.
    public float getArcY() { return topOffset; }

    // Corner frame (mode 6): the direction tells which way the frame turns.
    public int getCornerDirection() { return direction; }
    public int getCornerSide() { return direction; }
    public int getAngle() { return direction; }
    /**
     * Writes savedDirection, so getCornerDirection still returns the old value until restoreState
     * runs.
     */
    public void setCornerDirection(int direction) { setSavedDirection(direction); }

    // Notched corners (mode 5). handleTop is the top-left notch point, handleLeft the top-right,
    // handleBottom the bottom-left and handleRight the bottom-right; the corner* fields are their
    // saved copies that restoreState brings back.
    public boolean isRotated() { return isHandleSelected(); }
    public boolean isSnapTarget() { return isHandleSelected(); }
    public PointF getTopLeftNotch() { return handleTop; }
    public PointF getTopRightNotch() { return handleLeft; }
    public PointF getBottomLeftNotch() { return handleBottom; }
    public PointF getBottomRightNotch() { return handleRight; }
    /**
     * The notch getters return live handles; the Offset and Que getters below return the saved
     * corner copies.
     */
    public boolean hasTopLeftNotch() { return mode == 5 && isTopInside(); }
    public boolean hasTopRightNotch() { return mode == 5 && isLeftInside(); }
    public boolean hasBottomLeftNotch() { return mode == 5 && isBottomInside(); }
    public boolean hasBottomRightNotch() { return mode == 5 && isRightInside(); }
    public PointF getTopLeftNotchOffset() { return cornerTopLeft; }
    public PointF getTopRightNotchOffset() { return cornerTopRight; }
    public PointF getBottomLeftNotchOffset() { return cornerBottomLeft; }
    public PointF getBottomRightNotchOffset() { return cornerBottomRight; }
    public boolean hasQue() { return isCornerSelected(); }
    public boolean hasQueTopLeft() { return isTopLeftInside(); }
    public boolean hasQueTopRight() { return isTopRightInside(); }
    public boolean hasQueBottomLeft() { return isBottomLeftInside(); }
    public boolean hasQueBottomRight() { return isBottomRightInside(); }
    public PointF getQueTopLeft() { return cornerTopLeft; }
    public PointF getQueTopRight() { return cornerTopRight; }
    public PointF getQueBottomLeft() { return cornerBottomLeft; }
    public PointF getQueBottomRight() { return cornerBottomRight; }
    public void setQueTopLeft(PointF p) { setCornerTopLeft(p); }
    public void setQueTopRight(PointF p) { setCornerTopRight(p); }
    public void setQueBottomLeft(PointF p) { setCornerBottomLeft(p); }
    public void setQueBottomRight(PointF p) { setCornerBottomRight(p); }

    // Corner and opposite corner of the rect.
    public PointF getCorner() { return topLeft; }
    public PointF getOppositeCorner() { return bottomRight; }
    // Edit-time names used by ComponentBorder and ComponentSize (added by C2). The setters write
    // the saved copies, which restoreState makes live and cancelDrag (saveState) drops again.
    public void setMode(int mode) { setPrevMode(mode); }
    public void setSlantY(float y) { setSavedBottomY(y); }
    public void setTopOffset(float y) { setSavedTopY(y); }
    public void setDirection(int direction) { setSavedDirection(direction); }
    public void setTopHandle(PointF p) { setCornerTopLeft(p); }
    public void setBottomHandle(PointF p) { setCornerBottomLeft(p); }
    public void setLeftHandle(PointF p) { setCornerTopRight(p); }
    public void setRightHandle(PointF p) { setCornerBottomRight(p); }
    public PointF getDragTopLeft() { return savedTopLeft; }
    public PointF getDragBottomRight() { return savedBottomRight; }
    /**
     * Unlike the other edit-time setters, this sets both the live and the saved top-left, so it
     * takes effect without restoreState.
     */
    public void setStartPoint(PointF p) { setTopLeft(p); }
    public void setDragLimit(RectF limit) { setBounds(limit); }
    /**
     * Returns CropShape's points list itself, so changes made through it reach the shape.
     */
    public java.util.List<PointF> getSnapPoints() { return getPoints(); }
    public void cancelDrag() { saveState(); }
    public boolean hasHandles() { return isHandleSelected(); }
    public int getRotation() { return direction; }
    public float getTopY() { return topOffset; }
}
