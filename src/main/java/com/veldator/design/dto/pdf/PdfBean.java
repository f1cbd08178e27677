/*
 * Base class for the PDF data beans; it gives each bean a designer field that starts empty.
 */
package com.veldator.design.dto.pdf;

public class PdfBean {
    public String designer;

    public PdfBean() {
        designer = "";
    }
}
