package app.pdf.element;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.ElementListener;
import com.itextpdf.text.pdf.PdfContentByte;

import java.util.ArrayList;
import java.util.List;

/**
 * A content element whose drawing is done through a cell event.
 */
public class DrawingElement implements CellEvent, Element {
    
    /** Vertical offset added to the y-coordinate when drawing. */
    public float spacing = 0;
    
    /** The event that performs the drawing */
    public CellEvent cellEvent = null;
    
    /** This element should not be nested. */
    @Override
    public boolean isNestable() {
        return false;
    }
    
    /** This is a content element. */
    @Override
    public boolean isContent() {
        return true;
    }
    
    /**
     * @return a list holding a single chunk for this element
     * @see com.itextpdf.text.Element#getChunks()
     */
    @Override
    public List<Chunk> getChunks() {
        List<Chunk> list = new ArrayList<Chunk>();
        // Each call builds a new list holding one chunk made from this element.
        list.add(new Chunk(this, true));
        return list;
    }

    /**
     * @see com.itextpdf.text.Element#process(com.itextpdf.text.ElementListener)
     */
    @Override
    public boolean process(ElementListener listener) {
        try {
            // A DocumentException from the listener is reported as false instead of being thrown.
            return listener.add(this);
        } catch (DocumentException e) {
            return false;
        }
    }

	@Override
	public void draw(PdfContentByte canvas, float llx, float lly,
			float urx, float ury, float remaining) {
		// With no cellEvent nothing is drawn. Subclasses such as Underline override draw instead.
		if (cellEvent != null)
			cellEvent.draw(canvas, llx, lly, urx, ury, remaining);
	}

    /**
     * @see com.itextpdf.text.Element#type()
     */
    @Override
    public int type() {
        // Every DrawingElement and subclass reports this same type value.
        return 55;
    }
}
