/*
 * Builds PDF files with iText through five public export methods: exportBlankingPdf,
 * exportEffectPdf, exportGlassPdf, exportSettlementPdf and exportAccountingPdf. Each one opens a
 * Document on a FileOutputStream, attaches a footer page event, adds tables built from its bean,
 * closes the document and returns whether it reached the end. The bean lists are walked by RxJava
 * pipelines that have no scheduler, so they run on the calling thread and their side effects
 * append cells in source order. Every table is assembled from the cell and table factories at the
 * end of the class. Those factories read the shared static font through phrase(), so each export
 * must reset that font before it builds any cell.
 */
package app.pdf;

import android.content.res.AssetManager;
import android.text.TextUtils;

import app.base.ui.App2;
import app.format.MiscUtils;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.ExceptionConverter;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.veldator.design.dto.pdf.PdfAccountingBean;
import com.veldator.design.dto.pdf.PdfBlankingVBean;
import com.veldator.design.dto.pdf.PdfEffectBean;
import com.veldator.design.dto.pdf.PdfGlassBean;
import com.veldator.design.dto.pdf.PdfSettlementBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

/**
 * Holds only static state and static methods; the two nested classes are the page-event footers
 * that the export methods attach to their writers.
 */
public class PdfExporter {
    /**
     * Set once by the static initializer below and wrapped by every Font created in this class; it
     * stays null if loading the font fails.
     */
    public static BaseFont baseFont;
    /**
     * Shared default text font read by phrase() and so by every text-cell factory.
     * exportBlankingPdf sets it to bean.fontSize, exportEffectPdf and exportSettlementPdf to 11,
     * exportGlassPdf and exportAccountingPdf to 12, so cell text size depends on the export that
     * is running.
     */
    public static Font font;

    static {
        // Runs when the class is first used, so App2.getInstance() must already return the running
        // application at that point, because the font is read from its assets.
        AssetManager am = App2.getInstance().getAssets();
        try {
            // IDENTITY_H with embedding on lets Unicode CJK text be drawn with the font's own
            // glyphs. The font bytes come straight from the asset stream, and the file name is
            // only the name given to the font.
            baseFont = BaseFont.createFont("SongTi.ttf", BaseFont.IDENTITY_H, true, false, MiscUtils.readBytes(am.open("fonts/SongTi.ttf")), null);
            // Size 10 with style 0 (Font.NORMAL); this is the default until an export method
            // assigns its own size.
            font = new Font(baseFont, 10, 0);
        } catch (Exception e) {
            // A failure is only printed, which leaves both baseFont and font null for the rest of
            // the process.
            e.printStackTrace();
        }
    }

    /**
     * Page event that draws a one-row, four-cell footer on every page: support line, designer,
     * approval label and page number. It is written to the direct content, so it sits outside the
     * document flow and its margins.
     */
    public static class DesignerFooter extends PdfPageEventHelper {
        public final String designer;
        public final Font font;
        /**
         * Used only to choose the footer table width in onEndPage; the designer cell is written
         * whichever way it is set.
         */
        public boolean showDesigner;

        public DesignerFooter(Font font, String designer,boolean showDesigner) {
            super();
            this.font = font;
            this.designer = designer;
            this.showDesigner = showDesigner;
        }

        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            // iText calls this after each page's content is complete, so document.getPageNumber()
            // below is the page just finished.
            PdfPTable table = new PdfPTable(4);
            try {
                // true gives 595, the width of portrait A4, which the glass and accounting exports
                // use. false gives 842, the width of A4.rotate(), which the blanking export uses.
                table.setTotalWidth(showDesigner?PageSize.A4.getWidth():PageSize.A4.getHeight());
                // writeSelectedRows needs a fixed total width; locking it makes the table use
                // exactly that width instead of a percentage.
                table.setLockedWidth(true);
                // Relative widths 9:4:3:2 out of 18: on a 595-point page that is about 297.5,
                // 132.2, 99.2 and 66.1 points.
                table.setWidths(new int[]{9, 4, 3, 2});

                PdfPCell cell = new PdfPCell(new Phrase("      技术支持：示例科技 服务热线:000-000-0000", font));
                // 0 is Element.ALIGN_LEFT and 5 is ALIGN_MIDDLE; disableBorderSide(15) clears all
                // four sides (Rectangle.BOX), so the footer has no lines.
                cell.setHorizontalAlignment(0);
                cell.setVerticalAlignment(5);
                cell.disableBorderSide(15);
                table.addCell(cell);

                cell = new PdfPCell(new Phrase("制图：" + this.designer, font));
                cell.setHorizontalAlignment(0);
                cell.setVerticalAlignment(5);
                cell.disableBorderSide(15);
                table.addCell(cell);

                cell = new PdfPCell(new Phrase("审批：", font));
                cell.setHorizontalAlignment(0);
                cell.setVerticalAlignment(5);
                cell.disableBorderSide(15);
                table.addCell(cell);

                cell = new PdfPCell(new Phrase("第" + document.getPageNumber() + "页", font));
                cell.setHorizontalAlignment(0);
                cell.setVerticalAlignment(5);
                cell.disableBorderSide(15);
                table.addCell(cell);

                // Rows 0 to -1 means every row. The table's left edge is at x = 0 and its top edge
                // at y = 37 points above the bottom of the page.
                table.writeSelectedRows(0, -1, 0, 25 + 12, writer.getDirectContent());
            } catch (Exception de) {
                // onEndPage cannot declare checked exceptions such as the DocumentException from
                // setWidths, so they are rethrown wrapped in iText's unchecked ExceptionConverter.
                throw new ExceptionConverter(de);
            }
        }
    }

    /**
     * Page event that draws "page N / total" footers. The total is unknown while pages are
     * written, so each footer shows a shared template that is filled in only when the document
     * closes.
     */
    public static class PageNumberFooter extends PdfPageEventHelper {
        /**
         * Created in onOpenDocument and written in onCloseDocument; every page refers to this one
         * object.
         */
        public PdfTemplate totalPageTemplate;
        public final Font font;

        public PageNumberFooter(Font font) {
            this.font = font;
        }

        @Override
        public void onOpenDocument(PdfWriter writer, Document document) {
            // onEndPage reads totalPageTemplate, so this must have run before the first onEndPage call.
            totalPageTemplate = writer.getDirectContent().createTemplate(50, 14);
        }

        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            PdfPTable table = new PdfPTable(3);
            try {
                // Always 842 points wide, the width of landscape A4, even when exportSettlementPdf
                // gives the document a custom page size.
                table.setTotalWidth(PageSize.A4.getHeight());
                table.setLockedWidth(true);
                // 45:5:50 of 842 points gives about 378.9, 42.1 and 421.0. The page-number text is
                // right-aligned (2) in the narrow middle column, and the template cell beside it
                // is left-aligned, so the two read as one string.
                table.setWidths(new int[]{45, 5, 50});

                PdfPCell cell = new PdfPCell(new Phrase("      技术支持：示例科技 服务热线:000-000-0000", font));
                cell.setHorizontalAlignment(0);
                cell.setVerticalAlignment(5);
                cell.disableBorderSide(15);
                table.addCell(cell);

                cell = new PdfPCell(new Phrase("第" + document.getPageNumber() + "/", font));
                cell.setHorizontalAlignment(2);
                cell.setVerticalAlignment(5);
                cell.disableBorderSide(15);
                table.addCell(cell);

                // Every page embeds this same template object, so whatever onCloseDocument later writes into
                // it appears on all pages.
                cell = new PdfPCell(Image.getInstance(totalPageTemplate));
                cell.setHorizontalAlignment(0);
                cell.setVerticalAlignment(5);
                cell.disableBorderSide(15);
                table.addCell(cell);

                // Draws every row with its top edge at y = 40 points above the bottom of the page,
                // starting at x = 0.
                table.writeSelectedRows(0, -1, 0, 40, writer.getDirectContent());
            } catch (Exception de) {
                throw new ExceptionConverter(de);
            }
        }

        @Override
        public void onCloseDocument(PdfWriter writer, Document document) {
            // 文档关闭时把总页数写入每页共用的模板
            String total = writer.getPageNumber() + "页";
            // Runs once during document.close(). The writer's page number at that moment, followed
            // by the page unit, is drawn at the template's origin (0, 0) in the footer font.
            com.itextpdf.text.pdf.ColumnText.showTextAligned(totalPageTemplate, 5, new Paragraph(total, font), 0, 0, 0);
        }
    }

    /**
     * Builds one blanking block: a row holding an image column and item-group columns, an optional
     * fitting grid, and an 18-point caption row. bWidthMini picks 2 columns (image and one group)
     * or 4 (image and up to three groups). bHeightMini picks a total height of 224 or 421 points.
     */
    public static PdfPTable
            createBlankingBlock(PdfBlankingVBean.BlankingInfo blankingInfo,
                                boolean bWidthMini, boolean bHeightMini,
                                boolean bShowFitting, PdfBlankingVBean bean)
            throws DocumentException, IOException {
        int nTotalHeight = bHeightMini ? 224 : 421;

        PdfPTable ret;
        // Item font size is the bean size less 12; for example fontSize 22 gives 10. It is used
        // only as an argument to groupItemInfo.
        int nItemFontSize = bean.fontSize - 12 + 0;

        if (bWidthMini) {
            ret = createTable(new float[]{1.2f, 1.1f});
        } else {
            ret = createTable(new float[]{1.2f, 1.1f, 1.1f, 1.1f});
        }

        PdfPTable table = createTable(new float[]{1f});
        // The image is fitted to a quarter of PageSize.A4.getHeight() less 10 and to a height of 191, inside a
        // cell fixed at 202.
        float imageSize = PageSize.A4.getHeight() / 4.0f-10;
        // With A4 height 842, imageSize is 842 / 4 - 10 = 200.5. The image keeps its aspect ratio
        // inside a 200.5 x 191 box in a cell 202 points high with no border.
        table.addCell(imageCellFromFile(blankingInfo.img, imageSize, 191, 202, 0));
        PdfPCell cell = tableCell(table, 0, 0);
        // 4 is Element.ALIGN_TOP, so the image cell hugs the top of the row when the group columns
        // are taller.
        cell.setVerticalAlignment(4);
        ret.addCell(cell);

        //item info
        List<List<PdfBlankingVBean.BlankingItem>> items = blankingInfo.groupItemInfo(!bHeightMini, bShowFitting, nItemFontSize);
        // Each item group becomes one column: its items pass isItemVisible, are appended by
        // addBlankingItem into a one-column table, and the table is wrapped in a cell nTotalHeight
        // high and top-aligned. The cells are added to ret in group order.
        Observable.fromIterable(items)
                .map(blankingItems -> {
                    PdfPTable tab = createTable(new float[]{1f});
                    Observable.fromIterable(blankingItems)
                            .filter(item -> isItemVisible(bean, item))
                            .doAfterNext(item -> addBlankingItem(tab, item))
                            .subscribe();

                    PdfPCell itemsCell = tableCell(tab, nTotalHeight, 0);
                    itemsCell.setVerticalAlignment(4);
                    return itemsCell;
                })
                .doAfterNext(cell1 -> ret.addCell((PdfPCell) cell1))
                .subscribe();

        // 占位用
        if (!bWidthMini) {
            // In the 4-column layout, blank cells complete the row: one group gives n = 2, so
            // image + 1 + 2 = 4 cells. Three or more groups add no padding. The 2-column layout is
            // never padded.
            int n = 3 - items.size();
            if (n > 0) {
                Observable.range(0, n)
                        .map(index -> {
                            Phrase p = new Phrase("");
                            PdfPCell emptyCell = tableCell(p, 0, 0);
                            return emptyCell;
                        })
                        .doAfterNext(cell1 -> ret.addCell((PdfPCell) cell1))
                        .subscribe();
            }
        }

        //-bottom info
        StringBuilder sb = new StringBuilder();
        // Caption: windowNo, " |", count, then " |" and customerInfo only when it is non-empty,
        // then otherInfo with no separator. For example "C1", "2", no customer and "-A" give "C1
        // |2-A".
        sb.append(blankingInfo.windowNo);
        sb.append(" |");
        sb.append(blankingInfo.count);
        if (!TextUtils.isEmpty(bean.customerInfo)) {
            sb.append(" |");
            sb.append(bean.customerInfo);
        }
        sb.append(blankingInfo.otherInfo);

        PdfPTable outTable = createTable(new float[]{1f});
        // The fitting grid is drawn only when fittings are requested and the list exists; an empty
        // list still takes this branch and yields a grid with no cells.
        if (bShowFitting && blankingInfo.fittingInfo != null) {

            // Seven equal columns for a full-width block, four when the block is half width.
            float[] fs = new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f};
            if (bWidthMini) {
                fs = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
            }
            PdfPTable fittingTab = createTable(fs);
            // Fitting text uses a fixed 11-point font, independent of bean.fontSize and of the
            // static font.
            Font font1 = new Font(baseFont, 11, 0);
            // Rounds the cell count up to whole rows so that the last row is complete; iText does
            // not draw a partly filled row. For example 9 fittings in 7 columns gives ceil(9 / 7)
            // * 7 = 14 cells, 5 of them blank.
            int fittingSize = (int) Math.ceil(blankingInfo.fittingInfo.size() * 1.0f / fs.length) * fs.length;
            Observable.range(0, fittingSize)
                    .doAfterNext(i -> addFittingCell(blankingInfo, fittingTab, font1, i))
                    .subscribe();

            // The height left after the 18-point caption is split 73.5 / 26.5. With 421: total
            // 403, h1 = (int) 296.2 = 296 and h2 = (int) 106.8 = 106, so truncation leaves one
            // point unused.
            int total = nTotalHeight - 18;
            int h1 = (int) (total * 0.735);
            int h2 = (int) (total * 0.265);

            // Border 2 (Rectangle.BOTTOM) puts a line between the body, the fitting grid and the
            // caption.
            outTable.addCell(tableCell(ret, h1, 2));
            outTable.addCell(tableCell(fittingTab, h2, 2));
            outTable.addCell(textCell(sb.toString(), 18, 0));
            return outTable;
        } else {
            // Without fittings the body takes the whole height less the caption; for example 224 -
            // 18 = 206.
            outTable.addCell(tableCell(ret, nTotalHeight - 18, 2));
            outTable.addCell(textCell(sb.toString(), 18, 0));
            return outTable;
        }
    }

    /**
     * Called for each index of the rounded-up grid. Indexes inside the fitting list show
     * "name:blanking" in the given font; indexes past its end add a blank cell so the last row is
     * complete.
     */
    public static void addFittingCell(PdfBlankingVBean.BlankingInfo blankingInfo, PdfPTable fittingTab, Font font1, Integer i) throws Throwable {
        {
            if (blankingInfo.fittingInfo.size() > i) {
                PdfBlankingVBean.BlankingItem fitting = blankingInfo.fittingInfo.get(i);
                Phrase p = phraseWithFont(fitting.name + ":" + fitting.blanking, font1);
                PdfPCell itemCell = tableCell(p, 0, 0);
                fittingTab.addCell(itemCell);
            } else {
                Phrase p = phrase("");
                PdfPCell itemCell = tableCell(p, 0, 0);
                fittingTab.addCell(itemCell);
            }
        }
    }

    /**
     * 打印下料图
     */
    public static boolean exportBlankingPdf(String path, PdfBlankingVBean bean) {

        // Stays false unless document.close() is reached. Any Exception thrown directly in the try
        // block is caught and also leaves false.
        boolean ret = false;
        // A4 rotated to landscape, 842 x 595 points.
        Document document = new Document(PageSize.A4.rotate());

        try {
            // Replaces the shared static font, so every cell built through phrase() during this
            // export uses bean.fontSize.
            font = new Font(baseFont, bean.fontSize, 0);
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
            // The footer uses its own 10-point font and showDesigner false, which makes it 842
            // points wide to match the landscape page.
            writer.setPageEvent(new DesignerFooter(new Font(baseFont, 10, 0), bean.designer, false));

            // The document must be open before the page-event start and before any add; content
            // added earlier is rejected.
            document.open();

            // Flattens bean.page into single PageInfo items and writes each one in list order on
            // this thread before close runs.
            Observable.just(bean)
                    .concatMap(PdfExporter::blankingPages)
                    .doAfterNext(p -> writeBlankingPage(document, bean, (PdfBlankingVBean.PageInfo)p))
                    .subscribe();

            // Closing ends the last page, which fires its footer, and finishes the file.
            document.close();
            ret = true;

        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Returns a raw ObservableSource, which is why the caller's concatMap hands out untyped items
     * that must be cast back to PageInfo.
     */
    public static ObservableSource blankingPages(PdfBlankingVBean bean) throws Throwable {
        return Observable.fromIterable(bean.page);
    }

    /**
     * Each page starts with newPage(); iText ignores that call while the current page is still
     * empty, so the first PageInfo does not produce a blank leading page.
     */
    public static void writeBlankingPage(Document document, PdfBlankingVBean bean, PdfBlankingVBean.PageInfo p) throws Throwable {
        document.newPage();
        // Title in 16-point bold; alignment 1 is Element.ALIGN_CENTER.
        Paragraph title = new Paragraph("下料图", new Font(baseFont, 16, Font.BOLD));
        title.setAlignment(1);
        document.add(title);

        // Builds one header line from the order fields. A field is written only when
        // TextUtils.isEmpty is false, which also skips null. Each field is written as label and
        // value followed by two spaces, with newlines removed so that it stays on one line.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(bean.orderNo)) {
            sb.append("订单编号：");
            sb.append(bean.orderNo.replace("\n", ""));
            sb.append("  ");
        }
        if (!TextUtils.isEmpty(bean.orderName)) {
            sb.append("订单名：");
            sb.append(bean.orderName.replace("\n", ""));
            sb.append("  ");
        }
        if (!TextUtils.isEmpty(bean.orderRemark)) {
            sb.append("说明：");
            sb.append(bean.orderRemark.replace("\n", ""));
            sb.append("  ");
        }
        if (!TextUtils.isEmpty(bean.customerName)) {
            sb.append("客户：");
            sb.append(bean.customerName.replace("\n", ""));
            sb.append("  ");
        }
        if (!TextUtils.isEmpty(bean.address)) {
            sb.append("地址：");
            sb.append(bean.address.replace("\n", ""));
            sb.append("  ");
        }
        if (!TextUtils.isEmpty(bean.phone)) {
            sb.append("电话：");
            sb.append(bean.phone.replace("\n", ""));
            sb.append("  ");
        }
        if (!TextUtils.isEmpty(bean.orderDate)) {
            sb.append("下单时间：");
            sb.append(bean.orderDate.replace("\n", ""));
            sb.append("  ");
        }
        if (!TextUtils.isEmpty(bean.totalArea)) {
            sb.append("面积：");
            sb.append(bean.totalArea.replace("\n", ""));
            sb.append("  ");
        }
        if (!TextUtils.isEmpty(bean.count)) {
            sb.append("樘数：");
            sb.append(bean.count.replace("\n", ""));
            sb.append("  ");
        }
        if (!TextUtils.isEmpty(bean.weight)) {
            sb.append("重量：");
            sb.append(bean.weight.replace("\n", ""));
            sb.append("  ");
        }
        if (!TextUtils.isEmpty(bean.glassArea)) {
            sb.append("玻璃面积：");
            sb.append(bean.glassArea.replace("\n", ""));
            sb.append("  ");
        }
        if (!TextUtils.isEmpty(bean.glassCount)) {
            sb.append("玻璃块数：");
            sb.append(bean.glassCount.replace("\n", ""));
            sb.append("  ");
        }
        if (!TextUtils.isEmpty(bean.totalPrice)) {
            sb.append("金额：");
            sb.append(bean.totalPrice.replace("\n", ""));
            sb.append("  ");
        }

        // The header uses a fixed 10-point font rather than the static font set from
        // bean.fontSize.
        Paragraph info = new Paragraph(sb.toString(), new Font(baseFont, 10));
        document.add(info);

        // An empty line that separates the header from the blocks table.
        document.add(new Paragraph("\n"));

        PdfPTable dataTable = buildBlankingPageTable(p, bean);
        document.add(dataTable);
    }

    /**
     * Lays out the blanking blocks of one page in a one-column, full-width table; the number of
     * blocks decides the layout and the width and height flags passed to createBlankingBlock.
     */
    public static PdfPTable
            buildBlankingPageTable(PdfBlankingVBean.PageInfo p, PdfBlankingVBean bean)
            throws DocumentException, IOException {
        PdfPTable pageTable = new PdfPTable(1);
        pageTable.setWidths(new float[]{1f});
        pageTable.getDefaultCell().setBorderWidth(0.5f);
        pageTable.setWidthPercentage(100.0f);

        // One block: full width, full height (421), boxed with border 15.
        if (p.blankingInfo.size() == 1) {

            PdfPTable t = createBlankingBlock(p.blankingInfo.get(0), false, false, bean.showFitting, bean);
            pageTable.addCell(tableCell(t, 421, 15));

        } else if (p.blankingInfo.size() == 2) {

            // Two blocks. With fittings they are half width and full height, side by side at 421
            // points. Without fittings they are full width and short, stacked at 224 points each.
            PdfPTable leftCell = createBlankingBlock(p.blankingInfo.get(0), bean.showFitting, !bean.showFitting, bean.showFitting, bean);
            PdfPTable rightCell = createBlankingBlock(p.blankingInfo.get(1), bean.showFitting, !bean.showFitting, bean.showFitting, bean);

            PdfPTable lineTable1;
            if (bean.showFitting) {
                lineTable1 = createTable(new float[]{1.0f, 1.0f});
                lineTable1.addCell(tableCell(leftCell, 421, 15));
                lineTable1.addCell(tableCell(rightCell, 421, 15));
            } else {
                lineTable1 = createTable(new float[]{1.0f});
                lineTable1.addCell(tableCell(leftCell, 224, 15));
                lineTable1.addCell(tableCell(rightCell, 224, 15));
            }
            PdfPCell celTable = tableCell(lineTable1, 0, 0);
            pageTable.addCell(celTable);

        } else if (p.blankingInfo.size() == 3) {

            // Three blocks, none with fittings, all short. If the first block's weight is 1, two
            // half-width blocks sit on top and a full-width block below; otherwise the full-width
            // block is on top and the two halves below.
            if (p.blankingInfo.get(0).weight == 1) {
                PdfPTable leftCell = createBlankingBlock(p.blankingInfo.get(0), true, true, false, bean);
                PdfPTable middleCell = createBlankingBlock(p.blankingInfo.get(1), true, true, false, bean);
                PdfPTable rightCell = createBlankingBlock(p.blankingInfo.get(2), false, true, false, bean);

                PdfPTable lineTable1 = createTable(new float[]{1.0f, 1.0f});
                lineTable1.addCell(tableCell(leftCell, 224, 15));
                lineTable1.addCell(tableCell(middleCell, 224, 15));
                pageTable.addCell(tableCell(lineTable1, 0, 0));

                PdfPTable lineTable2 = createTable(new float[]{1.0f});
                lineTable2.addCell(tableCell(rightCell, 224, 15));
                pageTable.addCell(tableCell(lineTable2, 0, 0));
            } else {

                PdfPTable leftCell = createBlankingBlock(p.blankingInfo.get(0), false, true, false, bean);
                PdfPTable middleCell = createBlankingBlock(p.blankingInfo.get(1), true, true, false, bean);
                PdfPTable rightCell = createBlankingBlock(p.blankingInfo.get(2), true, true, false, bean);

                PdfPTable lineTable1 = createTable(new float[]{1.0f});
                lineTable1.addCell(tableCell(leftCell, 224, 15));
                pageTable.addCell(tableCell(lineTable1, 224, 0));

                lineTable1 = createTable(new float[]{1.0f, 1.0f});
                lineTable1.addCell(tableCell(middleCell, 224, 15));
                lineTable1.addCell(tableCell(rightCell, 224, 15));
                pageTable.addCell(tableCell(lineTable1, 0, 0));
            }

        } else {

            // Four or more blocks: the first four go into a 2 x 2 grid and any later entries are
            // not placed. An empty list also reaches this branch, where get(0) throws
            // IndexOutOfBoundsException.
            PdfPTable leftCell0 = createBlankingBlock(p.blankingInfo.get(0), true, true, false, bean);
            PdfPTable middleCell0 = createBlankingBlock(p.blankingInfo.get(1), true, true, false, bean);
            PdfPTable lineTable1 = createTable(new float[]{1.0f, 1.0f});
            // Border 10 is RIGHT (8) plus BOTTOM (2), which draws the divider between the two
            // upper blocks.
            lineTable1.addCell(tableCell(leftCell0, 224, 10));
            lineTable1.addCell(tableCell(middleCell0, 224, 15));
            pageTable.addCell(tableCell(lineTable1, 0, 15));

            PdfPTable leftCell1 = createBlankingBlock(p.blankingInfo.get(2), true, true, false, bean);
            PdfPTable middleCell1 = createBlankingBlock(p.blankingInfo.get(3), true, true, false, bean);
            lineTable1 = createTable(new float[]{1.0f, 1.0f});
            lineTable1.addCell(tableCell(leftCell1, 224, 15));
            lineTable1.addCell(tableCell(middleCell1, 224, 15));
            pageTable.addCell(tableCell(lineTable1, 0, 0));
        }
        return pageTable;
    }

    /**
     * With showGlass every item is shown; otherwise items whose name contains the glass keyword
     * are dropped. A null name throws NullPointerException.
     */
    public static boolean isItemVisible(PdfBlankingVBean bean, PdfBlankingVBean.BlankingItem item) throws Throwable {
        return bean.showGlass || item.name.contains("玻璃") == false;
    }

    /**
     * Appends one item in one of three forms: a title row; a single label and value row when info
     * is empty; or two rows, name with info and then a blank label with the blanking value.
     */
    public static void addBlankingItem(PdfPTable tab, PdfBlankingVBean.BlankingItem info) throws Throwable {
        if (!TextUtils.isEmpty(info.title)) {
            // Border 3 is TOP (1) plus BOTTOM (2), so a title row is framed above and below.
            PdfPCell cell0 = textCell(info.title, 0, 3);
            tab.addCell(cell0);
        } else if (TextUtils.isEmpty(info.info)) {
            PdfPCell nameCell;
            // A glass item whose blanking value does not start with "(" is shown without its name
            // label.
            if (info.name.contains("玻璃") && !info.blanking.startsWith("(")) {
                nameCell = compactLabelValueCell("", info.blanking, 0, 0);
            } else {
                nameCell = compactLabelValueCell(info.name, info.blanking, 0, 0);
            }
            tab.addCell(nameCell);
        } else {
            PdfPCell nameCell0 = compactLabelValueCell(info.name, info.info, 0, 0);
            tab.addCell(nameCell0);

            PdfPCell nameCell1 = compactLabelValueCell("", info.blanking, 0, 0);
            tab.addCell(nameCell1);
        }
    }

    /**
     * 打印效果图
     */
    public static boolean exportEffectPdf(String path, PdfEffectBean bean) {
        // Stays false unless document.close() is reached; any Exception thrown directly in the try
        // block is swallowed.
        boolean ret = false;
        // Landscape A4, 842 x 595 points.
        Document document = new Document(PageSize.A4.rotate());

        try {
            // This same 11-point Font object is also handed to PageNumberFooter, so body cells and
            // footer share one size.
            font = new Font(baseFont, 11, 0);
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }

            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
            writer.setPageEvent(new PageNumberFooter(font));

            document.open();
            // Writes each PageInfo of bean.page in order on this thread.
            Observable.just(bean)
                    .concatMap(PdfExporter::effectPages)
                    .doAfterNext(p -> writeEffectPage(bean, document, (PdfEffectBean.PageInfo)p))
                    .subscribe();

            document.close();
            ret = true;

        } catch (Exception e) {

        }
        return ret;
    }

    public static ObservableSource effectPages(PdfEffectBean bean) throws Throwable {
        return Observable.fromIterable(bean.page);
    }

    /**
     * Pages with no windows give a null table and are skipped. Every page except index 0 is
     * started with newPage(). indexOf uses equals, so the position is that of the first equal
     * PageInfo.
     */
    public static void writeEffectPage(PdfEffectBean bean, Document document, PdfEffectBean.PageInfo p) throws Throwable {
        PdfPTable pageTable = buildEffectPageTable(p, bean);
        if (pageTable != null) {
            if (bean.page.indexOf(p) != 0) {
                document.newPage();
            }
            document.add(pageTable);
        }
    }

    /**
     * 打印玻璃
     */
    public static boolean exportGlassPdf(String path, PdfGlassBean bean) {
        // Portrait A4 (595 x 842); returns false if an Exception is thrown directly in the try
        // block.
        boolean ret = false;
        Document document = new Document(PageSize.A4);

        try {
            font = new Font(baseFont, 12, 0);
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }

            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
            // showDesigner true makes the footer 595 points wide, matching the portrait page.
            writer.setPageEvent(new DesignerFooter(new Font(baseFont, 10, 0), bean.designer, true));

            document.open();

            // 每页28条玻璃
            Observable.just(bean)
                    .concatMap(PdfExporter::glassPages)
                    .buffer(28)
                    .doAfterNext(p -> writeGlassPage(bean, document, (List) p))
                    .subscribe();

            document.close();
            ret = true;

        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * Emits each GlassInfo on its own; the caller's buffer(28) then groups them into chunks for
     * pages.
     */
    public static ObservableSource glassPages(PdfGlassBean b) throws Throwable {
        return Observable.fromIterable(b.glassInfo);
    }

    /**
     * Receives a chunk of at most 28 entries from buffer(28); for example 60 entries arrive as 28,
     * 28 and 4. Each non-empty chunk starts a new page, then gets an 18-point bold centered title,
     * a blank line and the chunk's table.
     */
    public static void writeGlassPage(PdfGlassBean bean, Document document, List glassInfo) throws Throwable {
        PdfPTable pageTable = buildGlassPageTable(glassInfo, bean);
        if (pageTable != null) {
            document.newPage();

            Paragraph title = new Paragraph("玻璃加工单", new Font(baseFont, 18, Font.BOLD));
            title.setAlignment(1);
            document.add(title);

            document.add(new Paragraph("\n"));

            document.add(pageTable);
        }
    }

    /**
     * 结算单
     */
    public static boolean exportSettlementPdf(String path, PdfSettlementBean bean) {
        // Page size comes from bean.pageWidth and bean.pageHeight instead of a standard size.
        boolean ret = false;
        Document document = new Document(new Rectangle(bean.pageWidth, bean.pageHeight));

        try {
            font = new Font(baseFont, 11, 0);
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }

            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
            // The footer stays 842 points wide whatever page size the bean sets.
            writer.setPageEvent(new PageNumberFooter(font));

            document.open();

            // One table holds the whole settlement; iText continues it onto further pages when it
            // does not fit.
            PdfPTable t = buildSettlementTable(bean);
            document.add(t);

            document.close();
            ret = true;

        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * 核算单
     */
    public static boolean exportAccountingPdf(String path, PdfAccountingBean bean) {
        // Portrait A4 with a designer footer 595 points wide; returns false if an Exception is
        // thrown directly in the try block.
        boolean ret = false;
        Document document = new Document(PageSize.A4);

        try {
            font = new Font(baseFont, 12, 0);
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }

            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
            writer.setPageEvent(new DesignerFooter(new Font(baseFont, 10, 0), bean.designer, true));

            document.open();

            //title
            Paragraph title = new Paragraph("成本核算单", new Font(baseFont, 18, Font.BOLD));
            title.setAlignment(1);
            document.add(title);

            // A newline phrase in the current 12-point font, used as a spacer under the title.
            document.add(phrase("\n"));

            PdfPTable dataTable = accountingTable(bean);
            document.add(dataTable);

            document.close();
            ret = true;

        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * Builds one window panel: an image row and an info row below it. The width is 640, or 320
     * when width is reduced; the height is 444, or 184 when height is reduced. The image is fitted
     * into a box 10 points smaller, for example 310 x 174 inside a 184-point cell when both are
     * reduced.
     */
    public static PdfPTable createEffectWindowTable(PdfEffectBean.WindowInfo windowInfo, boolean bWidthMini, boolean bHeightMini)
            throws DocumentException, IOException {

        int width = 640;
        if (bWidthMini) {
            width = 320;
        }
        int height = 444;
        if (bHeightMini) {
            height = 184;
        }

        PdfPTable windowTable = createTable(new float[]{1});

        // Border 2 draws a line under the image, separating it from the info row.
        windowTable.addCell(imageCellFromFile(windowInfo.img, width - 10, height - 10, height, 2));

        // Info row 1:1:5:5: window number, count, then two stacked columns of otherInfo lines.
        // Border 8 draws the right-hand divider of each of the first three cells.
        PdfPTable infoTable = createTable(new float[]{1, 1, 5, 5});

        // windowNo
        PdfPCell no = textCell(windowInfo.windowNo, 0, 8);
        infoTable.addCell(no);

        //count
        PdfPCell count = textCell(windowInfo.count, 0, 8);
        infoTable.addCell(count);

        PdfPTable other1 = createTable(new float[]{1});
        // Indexes 0 to 2 fill the first stacked column; missing entries become blank 25-point
        // rows, so the column always has three rows.
        Observable.range(0, 3)
                .map(i -> windowOtherInfoCell(windowInfo, i))
                .doAfterNext(other1::addCell)
                .subscribe();
        // other
        infoTable.addCell(tableCell(other1, 0, 8));

        PdfPTable other2 = createTable(new float[]{1});

        // range(3, 3) emits 3, 4 and 5 for the second stacked column; longWindowInfoCell shrinks
        // long text.
        Observable.range(3, 3)
                .map(i -> longWindowInfoCell(windowInfo, i))
                .doAfterNext(other2::addCell)
                .subscribe();

        infoTable.addCell(tableCell(other2, 0, 0));

        windowTable.addCell(tableCell(infoTable, 0, 0));

        return windowTable;
    }

    /**
     * Builds one landscape page: the window panels on the left, and on the right a column of logo,
     * info text, customer rows, remark and signature cells. Returns null when the page has no
     * windows, so the caller skips the page.
     */
    public static PdfPTable buildEffectPageTable(PdfEffectBean.PageInfo p, PdfEffectBean bean)
            throws DocumentException, IOException {
        
        if (p.windowInfo.size() == 0) {
            return null;
        }
        // 11:2 gives about 84.6% of the width to the windows and 15.4% to the info column.
        PdfPTable pageTable = new PdfPTable(2);
        pageTable.setWidths(new float[]{11f,2f});
        pageTable.getDefaultCell().setBorderWidth(0.5f);
        pageTable.getDefaultCell().setFixedHeight(520);
        pageTable.setWidthPercentage(100.0f);

        PdfPTable t2 = createTable(new float[]{1f});
        if (p.windowInfo.size() == 1) {

            // One window: full width and full height.
            PdfPTable innerTable = createEffectWindowTable(p.windowInfo.get(0), false, false);
            t2.addCell(tableCell(innerTable, 0, 0));

        } else if (p.windowInfo.size() == 2) {

            // Two windows side by side, each half width and full height, separated by a right
            // border (8) on the left panel.
            PdfPTable left = createEffectWindowTable(p.windowInfo.get(0), true, false);
            PdfPTable right = createEffectWindowTable(p.windowInfo.get(1), true, false);

            PdfPTable tab1 = createTable(new float[]{1, 1});
            tab1.addCell(tableCell(left, 0, 8));
            tab1.addCell(tableCell(right, 0, 0));

            t2.addCell(tableCell(tab1, 0, 0));

        } else {

            // Three or more windows: a 2 x 2 grid of small panels. With exactly three, the fourth
            // slot is a blank cell so the second row is complete; entries after the fourth are not
            // drawn.
            PdfPTable left = createEffectWindowTable(p.windowInfo.get(0), true, true);
            PdfPTable right = createEffectWindowTable(p.windowInfo.get(1), true, true);

            PdfPTable tab1 = createTable(new float[]{1, 1});
            tab1.addCell(tableCell(left, 0, 10));
            tab1.addCell(tableCell(right, 0, 2));

            t2.addCell(tableCell(tab1, 0, 0));

            left = createEffectWindowTable(p.windowInfo.get(2), true, true);
            tab1 = createTable(new float[]{1, 1});
            tab1.addCell(tableCell(left, 0, 8));
            if (p.windowInfo.size() > 3) {
                right = createEffectWindowTable(p.windowInfo.get(3), true, true);
                tab1.addCell(tableCell(right, 0, 0));
            } else {
                Phrase ph = phrase("");
                PdfPCell emptyCell = tableCell(ph, 0, 0);
                tab1.addCell(emptyCell);
            }
            t2.addCell(tableCell(tab1, 0, 0));
        }

        PdfPTable info = createTable(new float[]{1f});
        // The logo is a Base64 string decoded to image bytes and fitted to 90 x 90 inside a
        // 100-point cell. Without a logo, an empty cell of the same height keeps the layout.
        if (!TextUtils.isEmpty(bean.logo)) {
            byte[] imgData = com.blankj.utilcode.util.EncodeUtils.base64Decode(bean.logo);
            info.addCell(imageCellFromBytes(imgData, 90, 90, 100, 2));
        } else{
            info.addCell(tableCell(phrase(""),100, 2));
        }
        info.addCell(plainTextCell(bean.info, 75,  2));

        // Always four customer rows: customerInfoAt fills indexes past the list with an empty
        // title and value.
        Observable.range(0, 4)
                .map(i -> customerInfoAt(bean, i))
                .map(ci -> customerInfoCell((PdfEffectBean.CustomerInfo) ci))
                .doAfterNext(cell -> info.addCell((PdfPCell)cell))
                .subscribe();
        // A remark image is used only when the path is non-empty and the file exists; otherwise
        // the remark label is shown with the remark text, or with nothing after it when the remark
        // is empty.
        if (!TextUtils.isEmpty(bean.remarkImage) && new File(bean.remarkImage).exists()) {
            //创建img
            PdfPCell img = imageCellFromFile(bean.remarkImage, 90, 90, 100, 2);
            info.addCell(img);
        } else {
            PdfPCell remark = plainTextCell("备注:"+(TextUtils.isEmpty(bean.remark)?"":bean.remark), 100.0f,  2);
            info.addCell(remark);
        }

        // Signature cell 60 points high; the date placeholder appears under the title only when
        // showDate is set.
        PdfPCell sign = labelValueCell(bean.customerSignTitle,
                bean.showDate? "\n\n\n    年 月 日":"", 60.0f, 2);
        info.addCell(sign);
        sign = textCell(bean.designerTitle, 40.0f, 2);
        info.addCell(sign);
        sign = textCell(bean.approvalTitle, 40.0f, 0);
        info.addCell(sign);

        // Both page columns are boxed with border 15.
        PdfPCell topCell = tableCell(t2, 0, 15);
        pageTable.addCell(topCell);

        PdfPCell bottomCell = tableCell(info, 0, 15);
        pageTable.addCell(bottomCell);

        return pageTable;


    }

    /**
     * Builds one glass page: a 2 x 2 summary of order fields, then a header row and one row per
     * entry. Returns null for an empty chunk, which makes writeGlassPage skip the page.
     */
    public static PdfPTable buildGlassPageTable(List<PdfGlassBean.GlassInfo> glassInfo, PdfGlassBean bean) throws DocumentException {

        if (glassInfo.size() == 0) {
            return null;
        }

        PdfPTable pageTable = new PdfPTable(1);
        pageTable.setWidths(new float[]{1f});
        pageTable.getDefaultCell().setBorderWidth(0.5f);
        pageTable.setWidthPercentage(100.0f);

        PdfPTable t2 = createTable(new float[]{5, 3});

        // Left-column summary cells use border 10 (right and bottom) and right-column cells use
        // border 2 (bottom), which draws the grid inside the box.
        PdfPCell labelCell = labelValueCell("订单信息", bean.orderName, 25, 10);
        t2.addCell(labelCell);
        labelCell = labelValueCell("下单日期", bean.orderDate, 25, 2);
        t2.addCell(labelCell);
        labelCell = labelValueCell("总面积", bean.totalArea, 25, 10);
        t2.addCell(labelCell);
        labelCell = labelValueCell("总块数", "" + bean.glassCount, 25, 2);
        t2.addCell(labelCell);

        PdfPCell topCell = tableCell(t2, 0, 15);
        // A 1-point frame, thicker than the 0.5 used elsewhere, around the summary block.
        topCell.setBorderWidth(1);
        pageTable.addCell(topCell);

        // Seven columns with weights adding up to 12.5. glassDetailRow uses the same weights, so
        // separately built rows line up under this header.
        PdfPTable innerTable = createTable(new float[]{2, 1.5f, 4, 1f, 1f, 1f, 2});

        innerTable.addCell(centeredTextCell("窗号", 23, 8));
        innerTable.addCell(centeredTextCell("类型", 23, 8));
        innerTable.addCell(centeredTextCell("花色规格", 23, 8));
        innerTable.addCell(centeredTextCell("宽", 23, 8));
        innerTable.addCell(centeredTextCell("高", 23, 8));
        innerTable.addCell(centeredTextCell("数量", 23, 8));
        innerTable.addCell(centeredTextCell("面积", 23, 8));

        // startWithItem puts the header table first, then each entry's row table. Every table is
        // wrapped in a boxed cell by tableCellWithGap and stacked in the one-column page table.
        Observable.fromIterable(glassInfo)
                .map(info -> glassDetailRow(info))
                .startWithItem(innerTable)
                .map(row -> tableCellWithGap(row))
                .doAfterNext(pageTable::addCell)
                .subscribe();

        return pageTable;
    }

    /**
     * Builds the whole settlement as one single-column table: a header with logo, title, top info
     * and an optional barcode; a window table; an optional additional-fee section; and bottom info
     * and remark rows.
     */
    public static PdfPTable buildSettlementTable(PdfSettlementBean bean)
            throws DocumentException, IOException {

        PdfPTable mainTable = new PdfPTable(1);
        mainTable.setWidths(new float[]{1});
        // The default cell's border and padding are zeroed because several tables below are added
        // as PdfPTable directly, and iText wraps each one in a copy of the default cell.
        mainTable.getDefaultCell().setBorderWidth(0.5f);
        mainTable.getDefaultCell().setBorder(0);
        mainTable.getDefaultCell().setPadding(0);
        mainTable.setWidthPercentage(100.0f);

        PdfPTable barcodeTable;
        // With a barcode the header is split 9:1, leaving the narrow right column for the barcode
        // image.
        if (TextUtils.isEmpty(bean.barCode)) {
            barcodeTable = createTableWithPadding(new float[]{1}, 0);
        } else {
            barcodeTable = createTableWithPadding(new float[]{9f, 1f}, 0);
        }

        PdfPTable subTable = createTableWithPadding(new float[]{1f},0);

        PdfPTable logoTab;
        // Without a logo the title is centered in a cell 50 points high. With a logo, the decoded
        // image sits right-aligned (2) in the 3 part, next to the title in the 4 part.
        if (TextUtils.isEmpty(bean.logo)) {
            logoTab = createTableWithPadding(new float[]{1}, 0);
            PdfPCell cell0 = centeredTextCell(bean.title, 50, 0);
            logoTab.addCell(cell0);
        } else {
            logoTab = createTableWithPadding(new float[]{3f, 4f}, 0);
            byte[] imgData = com.blankj.utilcode.util.EncodeUtils.base64Decode(bean.logo);
            PdfPCell imgCell = imageCellFromBytes(imgData, 45, 45, 50, 0);
            imgCell.setHorizontalAlignment(2);
            logoTab.addCell(imgCell);
            PdfPCell cell0 = textCell(bean.title, 0, 0);
            logoTab.addCell(cell0);
        }
        subTable.addCell(logoTab);

        PdfPCell cell0 = textCell(bean.topInfo, 0, 0);
        subTable.addCell(cell0);

        barcodeTable.addCell(subTable);

        if (!TextUtils.isEmpty(bean.barCode)) {
            byte[] imgData = com.blankj.utilcode.util.EncodeUtils.base64Decode(bean.barCode);
            // The barcode string is Base64-decoded and the image fitted to 70 x 70 inside a
            // 75-point cell.
            PdfPCell imgCell = imageCellFromBytes(imgData, 70, 70, 75, 0);
            barcodeTable.addCell(imgCell);
        }

        mainTable.addCell(barcodeTable);


        //门窗产品
        PdfPCell windowTitle = centeredTextCell("门窗", 25, 15);
        mainTable.addCell(windowTitle);

        PdfPTable windowTab;
        // 12 columns when remarks are shown, 11 otherwise; windowRow checks the same flag, so
        // header and rows always have the same column count.
        if (bean.showRemark) {
            windowTab = createTable(new float[]{2f, 1.2f, 1.2f, 0.9f, 2f, 1.5f, 2.5f, 1.5f, 1f, 1f, 2f, 2f});
        } else {
            windowTab = createTable(new float[]{2f, 1.2f, 1.2f, 0.9f, 2f, 1.5f, 2.5f, 1.5f, 1f, 1f, 2f});
        }

        windowTab.addCell(centeredTextCell("项目", 0, 15));
        windowTab.addCell(centeredTextCell("宽度", 0, 15));
        windowTab.addCell(centeredTextCell("高度", 0, 15));
        windowTab.addCell(centeredTextCell("樘数", 0, 15));
        windowTab.addCell(centeredTextCell("型材颜色", 0, 15));
        windowTab.addCell(centeredTextCell("系列", 0, 15));
        windowTab.addCell(centeredTextCell("玻璃花色", 0, 15));
        windowTab.addCell(centeredTextCell("数量", 0, 15));
        windowTab.addCell(centeredTextCell("单位", 0, 15));
        windowTab.addCell(centeredTextCell("单价", 0, 15));
        windowTab.addCell(centeredTextCell("金额", 0, 15));
        if (bean.showRemark) {
            windowTab.addCell(centeredTextCell("备注", 0, 15));
        }

        // The header table comes first, then one row table per window, each added straight to
        // mainTable in list order.
        Observable.fromIterable(bean.windowInfo)
                .map(info -> windowRow(bean, info))
                .startWithItem(windowTab)
                .doAfterNext(mainTable::addCell)
                .subscribe();

        //附加费用
        List<PdfSettlementBean.FittingInfo> ll = bean.fittingInfo;
        // The fee section is added only when the list is non-null and non-empty; a blank 20-point
        // cell spaces it from the window table.
        if (ll != null && ll.size() > 0) {

            PdfPCell call = centeredTextCell("", 20, 0);
            mainTable.addCell(call);
            PdfPTable tFit = createTable(new float[]{1f});

            PdfPCell fitTitle = centeredTextCell("附加费用", 25, 15);
            tFit.addCell(fitTitle);

            PdfPTable fittingTab = createTable(new float[]{4f, 1f, 1f, 3f, 3f});

            fittingTab.addCell(centeredTextCell("名称", 0, 15));
            fittingTab.addCell(centeredTextCell("单位", 0, 15));
            fittingTab.addCell(centeredTextCell("数量", 0, 15));
            fittingTab.addCell(centeredTextCell("单价", 0, 15));
            fittingTab.addCell(centeredTextCell("金额", 0, 15));

            // Header first, then one five-column row per fee, stacked in the one-column tFit
            // table.
            Observable.fromIterable(bean.fittingInfo)
                    .map(info -> fittingRow(info))
                    .startWithItem(fittingTab)
                    .doAfterNext(cell -> tFit.addCell((PdfPTable)cell))
                    .subscribe();

            mainTable.addCell(tFit);
        }

        // Bottom info is right-aligned (2) in a 25-point row; the remark below gets a fixed 150
        // points.
        PdfPCell bottomCell = textCell(bean.bottomInfo, 25, 0);
        bottomCell.setHorizontalAlignment(2);
        mainTable.addCell(bottomCell);

        bottomCell = textCell(bean.remark, 150, 0);
        mainTable.addCell(bottomCell);

        return mainTable;
    }

    /**
     * Returns otherInfo[i], or an empty phrase when the list is shorter. Each row has a bottom
     * border (2) except index 2, the last in its column.
     */
    public static PdfPCell windowOtherInfoCell(PdfEffectBean.WindowInfo windowInfo, Integer i) throws Throwable {
        Phrase pa;
        if (windowInfo.otherInfo.size() > i) {
            pa = phrase(windowInfo.otherInfo.get(i));
        } else {
            pa = phrase("");
        }
        PdfPCell otherCell = tableCell(pa, 25, i==2?0: 2);
        return otherCell;
    }

    /**
     * Like windowOtherInfoCell for indexes 3 to 5, but text longer than 72 bytes in the platform
     * charset is drawn at 8 points. With UTF-8 that is 24 CJK characters or 72 ASCII characters.
     * Index 5 has no border.
     */
    public static PdfPCell longWindowInfoCell(PdfEffectBean.WindowInfo windowInfo, Integer i) throws Throwable {
        String str;
        if (windowInfo.otherInfo.size() > i) {
            str = windowInfo.otherInfo.get(i);
        } else {
            str = "";
        }
        Phrase pa;
        if (!TextUtils.isEmpty(str) && str.getBytes().length > 72) {
            pa = phraseWithFont(str, new Font(baseFont, 8, 0));
        } else {
            pa = phrase(str);
        }

        PdfPCell otherCell = tableCell(pa, 25, i==5?0: 2);
        return otherCell;
    }

    /**
     * Adds the group's title row and its eight-column header to table as a side effect, then
     * returns the group's rows. concatMap maps the next group only after the previous group's rows
     * have all been emitted, so each header lands directly above its own rows.
     */
    public static ObservableSource addBlankingGroup(PdfPTable table, PdfAccountingBean.BlankingGroup bg) throws Throwable {

        PdfPCell grp = textCellAligned(bg.groupName, 20, 15, true);
        table.addCell(grp);
        PdfPTable innerTab = createTableWithPadding(new float[]{1.0f, 1.0f, 0.8f, 0.8f, 0.8f, 0.8f, 0.8f, 1f}, 0);
        innerTab.addCell(textCellAligned("型材名称", 20, 15, true));
        innerTab.addCell(textCellAligned("型材代码", 20, 15, true));
        innerTab.addCell(textCellAligned("延长米", 20, 15, true));
        innerTab.addCell(textCellAligned("型材米重", 20, 15, true));
        innerTab.addCell(textCellAligned("型材重量", 20, 15, true));
        innerTab.addCell(textCellAligned("千克单价", 20, 15, true));
        innerTab.addCell(textCellAligned("型材总价", 20, 15, true));
        innerTab.addCell(textCellAligned("成本(元/㎡)", 20, 15, true));
        table.addCell(innerTab);

        return Observable.fromIterable(bg.blankingInfo);
    }

    /**
     * Uses the same eight weights as the header in addBlankingGroup so the values line up under
     * it.
     */
    public static void addBlankingInfoRow(PdfPTable table, PdfAccountingBean.BlankingInfo blankingInfo) throws Throwable {
        PdfPTable r1 = createTableWithPadding(new float[]{1.0f, 1.0f, 0.8f, 0.8f, 0.8f, 0.8f, 0.8f, 1f}, 0);
        r1.getDefaultCell().setPadding(0);
        r1.addCell(textCellAligned(blankingInfo.name, 20, 15, true));
        r1.addCell(textCellAligned(blankingInfo.code, 20, 15, true));
        r1.addCell(textCellAligned(blankingInfo.length, 20, 15, true));
        r1.addCell(textCellAligned(blankingInfo.unitWeight, 20, 15, true));
        r1.addCell(textCellAligned(blankingInfo.totalWeight, 20, 15, true));
        r1.addCell(textCellAligned(blankingInfo.unitPrice, 20, 15, true));
        r1.addCell(textCellAligned(blankingInfo.totalPrice, 20, 15, true));
        r1.addCell(textCellAligned(blankingInfo.cost, 20, 15, true));
        table.addCell(r1);
    }

    /**
     * Five equal columns, matching the glass header built in accountingTable.
     */
    public static PdfPTable glassInfoRow(PdfAccountingBean.GlassInfo gi) throws Throwable {
        PdfPTable row = createTableWithPadding(new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f}, 0);
        row.addCell(textCellAligned(gi.name, 20, 15, true));
        row.addCell(textCellAligned(gi.area, 20, 15, true));
        row.addCell(textCellAligned(gi.unitPrice, 20, 15, true));
        row.addCell(textCellAligned(gi.totalPrice, 20, 15, true));
        row.addCell(textCellAligned(gi.cost, 20, 15, true));
        return row;
    }

    /**
     * Seven equal columns, matching the hardware header built in accountingTable.
     */
    public static PdfPTable fittingInfoRow(PdfAccountingBean.FittingInfo fi) throws Throwable {
        PdfPTable row = createTableWithPadding(new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f}, 0);
        row.addCell(textCellAligned(fi.name, 20, 15, true));
        row.addCell(textCellAligned(fi.remark, 20, 15, true));
        row.addCell(textCellAligned(fi.unit, 20, 15, true));
        row.addCell(textCellAligned(fi.count, 20, 15, true));
        row.addCell(textCellAligned(fi.unitPrice, 20, 15, true));
        row.addCell(textCellAligned(fi.totalPrice, 20, 15, true));
        row.addCell(textCellAligned(fi.cost, 20, 15, true));
        return row;
    }

    /**
     * Returns the entry at i, or an entry with empty title and info when the list is shorter, so
     * the effect page always gets four customer rows.
     */
    public static PdfEffectBean.CustomerInfo customerInfoAt(PdfEffectBean bean, Integer i) throws Throwable {
        PdfEffectBean.CustomerInfo info;

        if (bean.customerInfo.size() > i) {
            info = bean.customerInfo.get(i);
        } else {
            info = new PdfEffectBean.CustomerInfo("", "");
        }
        return info;
    }

    public static PdfPCell customerInfoCell(PdfEffectBean.CustomerInfo info) throws Throwable {
        PdfPCell cell = labelValueCell(info.title, info.info, 25, 2);
        return cell;
    }

    /**
     * Weights match the header in buildGlassPageTable; every cell is 23 points high with a right
     * border (8) as the column divider.
     */
    public static PdfPTable glassDetailRow(PdfGlassBean.GlassInfo info) throws Throwable {
        PdfPTable row = createTable(new float[]{2f, 1.5f, 4f, 1f, 1f, 1f, 2});

        PdfPCell npCell = centeredTextCell(info.number, 23, 8);
        row.addCell(npCell);

        PdfPCell typeCell = centeredTextCell(info.type, 23, 8);
        row.addCell(typeCell);

        PdfPCell infoCell = centeredTextCell(info.info, 23, 8);
        row.addCell(infoCell);

        PdfPCell widthCell = centeredTextCell(info.width, 23, 8);
        row.addCell(widthCell);

        PdfPCell heightCell = centeredTextCell(info.height, 23, 8);
        row.addCell(heightCell);

        PdfPCell countCell = centeredTextCell(info.count, 23, 8);
        row.addCell(countCell);

        PdfPCell areaCell = centeredTextCell(info.area, 23, 8);
        row.addCell(areaCell);

        return row;
    }

    /**
     * Wraps a row table in a boxed (15) cell with automatic height and no padding.
     */
    public static PdfPCell tableCellWithGap(PdfPTable t) throws Throwable {
        PdfPCell cell = tableCell(t, 0, 15);
        return cell;
    }

    /**
     * Builds one settlement window row whose column count follows bean.showRemark, exactly as the
     * header in buildSettlementTable does.
     */
    public static PdfPTable windowRow(PdfSettlementBean bean, PdfSettlementBean.WindowInfo info) throws Throwable {

        PdfPTable row;
        if (bean.showRemark) {
            row = createTable(new float[]{2f, 1.2f, 1.2f, 0.9f, 2f, 1.5f, 2.5f, 1.5f, 1f, 1f, 2f, 2f});
        } else {
            row = createTable(new float[]{2f, 1.2f, 1.2f, 0.9f, 2f, 1.5f, 2.5f, 1.5f, 1f, 1f, 2f});
        }

        PdfPCell projectCell = centeredTextCell(info.number, 0, 15);
        row.addCell(projectCell);

        PdfPCell widthCell = centeredTextCell(info.width, 0, 15);
        row.addCell(widthCell);

        PdfPCell heightCell = centeredTextCell(info.height, 0, 15);
        row.addCell(heightCell);

        PdfPCell piecesCell = centeredTextCell(info.count, 0, 15);
        row.addCell(piecesCell);

        PdfPCell colorCell = centeredTextCell(info.frameColor, 0, 15);
        row.addCell(colorCell);

        PdfPCell modelCell = centeredTextCell(info.series, 0, 15);
        row.addCell(modelCell);

        PdfPCell flowerCell = centeredTextCell(info.glassInfo, 0, 15);
        row.addCell(flowerCell);

        PdfPCell quantityCell = centeredTextCell(info.amount, 0, 15);
        row.addCell(quantityCell);

        PdfPCell unitCell = centeredTextCell(info.unit, 0, 15);
        row.addCell(unitCell);

        PdfPCell unitPriceCell = centeredTextCell(info.unitPrice, 0, 15);
        row.addCell(unitPriceCell);

        PdfPCell totalPriceCell = centeredTextCell(info.totalPrice, 0, 15);
        row.addCell(totalPriceCell);

        if (bean.showRemark) {
            PdfPCell remark = centeredTextCell(info.remark, 0, 15);
            row.addCell(remark);
        }

        return row;
    }

    /**
     * Five boxed cells whose weights match the fee header in buildSettlementTable.
     */
    public static PdfPTable fittingRow(PdfSettlementBean.FittingInfo info) throws Throwable {
        PdfPTable ff = createTable(new float[]{4f, 1f, 1f, 3f, 3f});

        PdfPCell fn = centeredTextCell(info.name, 0, 15);
        ff.addCell(fn);
        PdfPCell fdan = centeredTextCell(info.unit, 0, 15);
        ff.addCell(fdan);
        PdfPCell fs = centeredTextCell(info.amount, 0, 15);
        ff.addCell(fs);
        PdfPCell fp = centeredTextCell(info.unitPrice, 0, 15);
        ff.addCell(fp);
        PdfPCell fo = centeredTextCell(info.totalPrice, 0, 15);
        ff.addCell(fo);
        return ff;
    }
    /**
     * Builds the costing sheet as one single-column table: order summary, profile groups, optional
     * glass and hardware sections, fixed other-cost rows and the two totals.
     */
    public static PdfPTable accountingTable(PdfAccountingBean bean)
            throws DocumentException {

        PdfPTable table = new PdfPTable(1);
        table.setWidths(new float[]{1});
        table.getDefaultCell().setBorderWidth(0.5f);
        table.getDefaultCell().setBorder(0);
        table.getDefaultCell().setPadding(0);
        table.setWidthPercentage(100.0f);

        // Four columns holding two label and value pairs per row. The fourth value slot is a
        // nested three-column table with the count, the area label and the area.
        PdfPTable t1 = createTableWithPadding(new float[]{1.5f, 4f, 1.5f, 4f}, 0);
        t1.getDefaultCell().setPadding(0);

        PdfPCell titleCell = textCell("客户名称", 20, 15);
        t1.addCell(titleCell);
        titleCell = textCell(bean.customerName, 20, 15);
        t1.addCell(titleCell);

        titleCell = textCell("订单信息", 20, 15);
        t1.addCell(titleCell);
        titleCell = textCell(bean.orderInfo, 20, 15);
        t1.addCell(titleCell);

        titleCell = textCell("订单日期", 20, 15);
        t1.addCell(titleCell);
        titleCell = textCell(bean.date, 20, 15);
        t1.addCell(titleCell);

        titleCell = textCell("总樘数", 20, 15);
        t1.addCell(titleCell);

        PdfPTable sub1 = createTableWithPadding(new float[]{1f, 1f, 1f}, 0);
        PdfPCell cell1 = textCell(bean.count, 20, 15);
        sub1.addCell(cell1);
        cell1 = textCell("总面积", 20, 15);
        sub1.addCell(cell1);
        cell1 = textCell(bean.area, 20, 15);
        sub1.addCell(cell1);
        t1.addCell(sub1);

        // After the summary, the pipeline below adds each blanking group's title and header and
        // then that group's rows, in list order.
        table.addCell(t1);
        // 正文
        Observable.fromIterable(bean.blankingGroups)
                .concatMap(bg -> addBlankingGroup(table, bg))
                .doAfterNext(blankingInfo -> addBlankingInfoRow(table, (PdfAccountingBean.BlankingInfo) blankingInfo))
                .subscribe();
        PdfPCell title;
        // 玻璃
        if (bean.glassInfo.size() > 0) {
            // The glass section, with its title, header and one row per entry, appears only for a
            // non-empty list; a null list throws NullPointerException.
            title = textCellAligned("玻璃", 20, 15, true);
            table.addCell(title);

            PdfPTable innerTab = createTableWithPadding(new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f}, 0);
            innerTab.addCell(textCellAligned("花色规格", 20, 15, true));
            innerTab.addCell(textCellAligned("总面积", 20, 15, true));
            PdfPCell cell = textCellAligned("平米单价", 20, 15, true);
            innerTab.addCell(cell);
            cell = textCellAligned("玻璃总价", 20, 15, true);
            innerTab.addCell(cell);
            cell = textCellAligned("成本(元/㎡)", 20, 15, true);
            innerTab.addCell(cell);
            table.addCell(innerTab);

            Observable.fromIterable(bean.glassInfo)
                    .map(gi -> glassInfoRow(gi))
                    .doAfterNext(table::addCell)
                    .subscribe();
        }

        // 五金配件
        if (bean.fittingInfo.size() > 0) {
            // The hardware section follows the same rule as the glass section, with a seven-column
            // header matching fittingInfoRow.
            title = textCellAligned("五金配件", 20, 15, true);
            table.addCell(title);

            PdfPTable innerTab = createTableWithPadding(new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f}, 0);
            PdfPCell cell = textCellAligned("配件名", 20, 15, true);
            innerTab.addCell(cell);
            cell = textCellAligned("说明", 20, 15, true);
            innerTab.addCell(cell);
            cell = textCellAligned("单位", 20, 15, true);
            innerTab.addCell(cell);
            cell = textCellAligned("数量", 20, 15, true);
            innerTab.addCell(cell);
            cell = textCellAligned("单价", 20, 15, true);
            innerTab.addCell(cell);
            cell = textCellAligned("总价", 20, 15, true);
            innerTab.addCell(cell);
            cell = textCellAligned("成本(元/㎡)", 20, 15, true);
            innerTab.addCell(cell);
            table.addCell(innerTab);

            Observable.fromIterable(bean.fittingInfo)
                    .map(fi -> fittingInfoRow(fi))
                    .doAfterNext(table::addCell)
                    .subscribe();

        }

        // 其他
        title = textCellAligned("其他", 20, 15, true);
        table.addCell(title);

        PdfPTable innerTab = createTableWithPadding(new float[]{1.0f, 1.0f, 1.0f, 1.0f}, 0);
        PdfPCell cell = textCellAligned("人工费(元/㎡)", 20, 15, true);
        innerTab.addCell(cell);
        cell = textCellAligned("包装运输费(元/㎡)", 20, 15, true);
        innerTab.addCell(cell);
        cell = textCellAligned("其他费用(元/㎡)", 20, 15, true);
        innerTab.addCell(cell);
        cell = textCellAligned("成本(元/㎡)", 20, 15, true);
        innerTab.addCell(cell);
        table.addCell(innerTab);

        PdfPTable costTab = createTableWithPadding(new float[]{1.0f, 1.0f, 1.0f, 1.0f}, 0);
        cell = textCellAligned(bean.costWorker, 20, 15, true);
        costTab.addCell(cell);
        cell = textCellAligned(bean.costTransport, 20, 15, true);
        costTab.addCell(cell);
        cell = textCellAligned(bean.costOther, 20, 15, true);
        costTab.addCell(cell);
        cell = textCellAligned(bean.costTotal, 20, 15, true);
        costTab.addCell(cell);
        table.addCell(costTab);

        PdfPTable moneyTab = createTableWithPadding(new float[]{1.0f, 3.0f}, 0);
        cell = textCellAligned("总成本合计(元/㎡)", 20, 15, true);
        moneyTab.addCell(cell);
        cell = textCellAligned(bean.totalPricePerSM, 20, 15, true);
        moneyTab.addCell(cell);
        table.addCell(moneyTab);

        PdfPTable totalTab = createTableWithPadding(new float[]{1.0f, 3.0f}, 0);
        cell = textCellAligned("总金额合计(元)", 20, 15, true);
        totalTab.addCell(cell);
        cell = textCellAligned(bean.totalPrice, 20, 15, true);
        totalTab.addCell(cell);
        table.addCell(totalTab);

        return table;
    }

    /**
     * Loads an image from a file path and fits it inside fitWidth x fitHeight, keeping its aspect
     * ratio. A fixedHeight of 0 leaves the height automatic. The image is centered in the cell and
     * border is an iText side bitmask.
     */
    public static PdfPCell imageCellFromFile(String path, float fitWidth, float fitHeight, float fixedHeight, int border)
            throws BadElementException, IOException {
        Image image = Image.getInstance(path);
        image.scaleToFit(fitWidth, fitHeight);
        PdfPCell cell = new PdfPCell(image);
        if (fixedHeight != 0) {
            cell.setFixedHeight(fixedHeight);
        }
        cell.setHorizontalAlignment(1);
        cell.setVerticalAlignment(5);
        cell.setBorderWidth(0.5f);
        cell.setBorder(border);
        return cell;
    }

    /**
     * Same as imageCellFromFile, but builds the image from bytes already in memory, such as
     * decoded Base64.
     */
    public static PdfPCell imageCellFromBytes(byte[] data, float fitWidth, float fitHeight, float fixedHeight, int border)
            throws BadElementException, IOException {
        Image image = Image.getInstance(data);
        image.scaleToFit(fitWidth, fitHeight);
        PdfPCell cell = new PdfPCell(image);
        if (fixedHeight != 0) {
            cell.setFixedHeight(fixedHeight);
        }
        cell.setHorizontalAlignment(1);
        cell.setVerticalAlignment(5);
        cell.setBorderWidth(0.5f);
        cell.setBorder(border);
        return cell;
    }

    /**
     * Empty cell base for elementCell: a height of 0 means automatic height, and border is the
     * side bitmask (0 none, 15 box).
     */
    public static PdfPCell blankCell(int height, int border) {
        PdfPCell cell = new PdfPCell();
        if (height != 0) {
            cell.setFixedHeight(height);
        }
        cell.setBorderWidth(0.5f);
        cell.setVerticalAlignment(5);
        cell.setBorder(border);
        return cell;
    }

    /**
     * Wraps any element, usually a nested table, in a top-left aligned cell with no padding.
     */
    public static PdfPCell tableCell(Element element, int height, int border) {
        return elementCell(element, height, border, false);
    }

    /**
     * addElement puts the cell into composite mode, where the element is laid out inside the cell;
     * padding is cleared so nested tables sit flush with the cell edges.
     */
    public static PdfPCell elementCell(Element element, int height, int border, boolean centered) {
        PdfPCell cell = blankCell(height, border);
        cell.addElement(element);
        cell.setPadding(0);
        if (centered) {
            cell.setVerticalAlignment(5);
            cell.setHorizontalAlignment(5);
        } else {
            cell.setVerticalAlignment(4);
            cell.setHorizontalAlignment(0);
        }
        return cell;
    }

    /**
     * The column count comes from the length of widths. The table fills 100% of its container, and
     * the default cell padding is zeroed for tables added directly.
     */
    public static PdfPTable createTable(float[] widths) throws DocumentException {
        PdfPTable table = new PdfPTable(widths.length);
        table.setWidths(widths);
        table.getDefaultCell().setPadding(0);
        table.setWidthPercentage(100.0f);
        return table;
    }

    /**
     * Unlike createTable, keeps the default cell padding and instead sets the default cell border
     * used when tables are added directly.
     */
    public static PdfPTable createTableWithPadding(float[] widths, int border) throws DocumentException {
        PdfPTable table = new PdfPTable(widths.length);
        table.setWidths(widths);
        table.setWidthPercentage(100.0f);
        table.getDefaultCell().setBorder(border);
        return table;
    }

    /**
     * Reads the static font when it is called, so the size depends on the most recent font
     * assignment by an export method.
     */
    public static Phrase phrase(String text) {
        return new Phrase(text, font);
    }

    public static Phrase phraseWithFont(String text, Font f) {
        return new Phrase(text, f);
    }

    /**
     * Text cell centered both ways: 1 is ALIGN_CENTER and 5 is ALIGN_MIDDLE. A height of 0 means
     * automatic height.
     */
    public static PdfPCell centeredTextCell(String text, float height, int border) {
        PdfPCell cell = new PdfPCell(phrase(text));
        if (height != 0) {
            cell.setFixedHeight(height);
        }
        cell.setBorderWidth(0.5f);
        cell.setVerticalAlignment(5);
        cell.setHorizontalAlignment(1);
        cell.setBorder(border);
        return cell;
    }

    /**
     * Middle-aligned text cell whose horizontal alignment is left at the cell default.
     */
    public static PdfPCell textCell(String text, float height, int border) {
        return textCellAligned(text, height, border, false);
    }

    /**
     * Like centeredTextCell, but centers horizontally only when centered is true; the vertical
     * alignment is middle either way.
     */
    public static PdfPCell textCellAligned(String text, float height, int border, boolean centered) {
        PdfPCell cell = new PdfPCell(phrase(text));
        if (height != 0) {
            cell.setFixedHeight(height);
        }
        cell.setBorderWidth(0.5f);
        cell.setVerticalAlignment(5);
        if (centered) {
            cell.setHorizontalAlignment(1);
        }
        cell.setBorder(border);
        return cell;
    }

    /**
     * Sets no alignment, so the text keeps the default top-left position of the cell.
     */
    public static PdfPCell plainTextCell(String text, float height, int border) {
        PdfPCell cell = new PdfPCell(phrase(text));
        if (height != 0) {
            cell.setFixedHeight(height);
        }
        cell.setBorderWidth(0.5f);
        cell.setBorder(border);
        return cell;
    }

    /**
     * Label and value in a 1:3 nested table. The label cell's right border (8) is the only line
     * inside. The given height is applied to the label, the value and the outer cell alike.
     */
    public static PdfPCell labelValueCell(String label, String value, float height, int border) throws DocumentException {
        PdfPTable table = new PdfPTable(2);
        table.setWidths(new int[]{1, 3});

        PdfPCell labelCell = new PdfPCell(phrase(label));
        labelCell.setBorderWidth(0.5f);
        if (height != 0) {
            labelCell.setFixedHeight(height);
        }
        labelCell.setVerticalAlignment(5);
        labelCell.setHorizontalAlignment(5);
        labelCell.setBorder(8);
        table.addCell(labelCell);

        PdfPCell valueCell = new PdfPCell(phrase(value));
        valueCell.setBorderWidth(0.5f);
        valueCell.setBorder(0);
        if (height != 0) {
            valueCell.setFixedHeight(height);
        }
        valueCell.setVerticalAlignment(5);
        table.addCell(valueCell);

        PdfPCell cell = new PdfPCell(table);
        if (height != 0) {
            cell.setFixedHeight(height);
        }
        cell.setBorderWidth(0.5f);
        cell.setVerticalAlignment(5);
        cell.setBorder(border);
        return cell;
    }

    /**
     * A 6:12 label and value pair with no inner borders: the label is right-aligned and
     * top-aligned, and the value keeps default alignment. Used for the stacked item lines of
     * blanking blocks.
     */
    public static PdfPCell compactLabelValueCell(String label, String value, float height, int border) throws DocumentException {
        PdfPTable table = new PdfPTable(2);
        table.setWidths(new int[]{6, 12});

        PdfPCell labelCell = new PdfPCell(phrase(label));
        labelCell.setBorderWidth(0.5f);
        if (height != 0) {
            labelCell.setFixedHeight(height);
        }
        labelCell.setVerticalAlignment(4);
        labelCell.setHorizontalAlignment(2);
        labelCell.setBorder(0);
        table.addCell(labelCell);

        PdfPCell valueCell = new PdfPCell(phrase(value));
        valueCell.setBorderWidth(0.5f);
        valueCell.setBorder(0);
        if (height != 0) {
            valueCell.setFixedHeight(height);
        }
        table.addCell(valueCell);

        PdfPCell cell = new PdfPCell(table);
        if (height != 0) {
            cell.setFixedHeight(height);
        }
        cell.setBorderWidth(0.5f);
        cell.setBorder(border);
        return cell;
    }

}
