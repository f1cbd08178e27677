package app.pdf.element;

import com.itextpdf.text.pdf.l0_2;

/**
 * Draws into a box given by its lower-left and upper-right corners. Underline uses remaining as
 * the line's y-coordinate.
 */
public interface CellEvent {
    void draw(l0_2 canvas, float llx, float lly, float urx, float ury, float remaining);
}
