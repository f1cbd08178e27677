package app.pdf.element;

import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.draw.DrawInterface;

/**
 * Draws into a box given by its lower-left and upper-right corners. Underline uses remaining as
 * the line's y-coordinate. It is iText's DrawInterface, so a Chunk can carry it.
 */
public interface CellEvent extends DrawInterface {
    void draw(PdfContentByte canvas, float llx, float lly, float urx, float ury, float remaining);
}
