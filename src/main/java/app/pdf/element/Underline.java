package app.pdf.element;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.pdf.PdfContentByte;

/**
 * A horizontal line drawn across the available width.
 * 
 * @see DrawingElement
 */
public class Underline extends DrawingElement {
    
    /** Width of the line as a percentage of the available width; a negative value is an absolute width. */
    public float widthPercentage = 100f;

    /** The alignment of the line. */
    public int alignment = 6;

    /** The thickness of the line */
    public float thickness = 1;

    /** The color of the line (if the color is null, the current color is used) */
    public BaseColor color;
    
    /**
     * Draws the line between llx and urx, saving and restoring the canvas state.
     * @param canvas The box where you need to write
     * @param llx The lower left x-coordinate of the block
     * @param lly The lower left y-coordinate of the block
     * @param urx The upper right x-coordinate of the block
     * @param ury The upper right y-coordinate of the block
     * @param remaining The y-coordinate of the line
     */
    @Override
    public void draw(PdfContentByte canvas, float llx, float lly,
		     float urx, float ury, float remaining) {
    	// Saving and restoring keeps the thickness and color set in drawLine from carrying over to
    	// later drawing on the same canvas.
    	canvas.saveState();
    	drawLine(canvas, llx, urx, remaining);
    	canvas.restoreState();
	}

	public void drawLine(PdfContentByte canvas, float llx, float urx, float y) {
		float width;
		// A negative percentage is an absolute width: -50 gives 50 whatever the box. Otherwise, in
		// a box 200 wide, 100 gives 200 and 50 gives 100.
		if ( getWidthPercentage() < 0 ) {
		    width = - getWidthPercentage();
		} else {
		    width = (urx - llx) * getWidthPercentage() / 100;
		}
		float offset;
		// 0 aligns left, 2 aligns right, anything else centers
		switch (getAlignment()) {
		    case 0:
		        offset = 0;
		        break;
		    case 2:
		        offset = urx - llx - width;
		        break;
		    // The default alignment of 6 also lands here, so lines are centered unless set to 0 or
		    // 2.
		    default:
		        offset = (urx - llx - width) / 2;
		}
		canvas.setLineWidth( getThickness() );
		// A null color leaves whatever stroke color the canvas already has.
		if ( getColor() != null ) {
		    canvas.setColorStroke( getColor() );
		}
		// The line sits at remaining plus spacing; lly and ury do not limit it.
		canvas.moveTo( llx + offset, y + spacing);
		canvas.lineTo( llx + offset + width, y + spacing);
		canvas.stroke();
	}

    /**
     * Returns the alignment of the line.
     * 
     * @return a value
     */
    public int getAlignment() {
        return alignment;
    }

    /**
     * Returns the color of the line.
     * 
     * @return a value
     */
    public BaseColor getColor() {
        return color;
    }

    /**
     * Returns the thickness of the line.
     * 
     * @return a value
     */
    public float getThickness() {
        return thickness;
    }

    /**
     * Returns the width of the line as a percentage of the available width.
     * 
     * @return a value
     */
    public float getWidthPercentage() {
        return widthPercentage;
    }

}
