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
import com.itextpdf.text.f_2;
import com.itextpdf.text.g_2;
import com.itextpdf.text.k_2;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.c1_2;
import com.itextpdf.text.pdf.k1_2;
import com.itextpdf.text.pdf.s1_2;
import com.itextpdf.text.pdf.y0_2;
import com.itextpdf.text.y_2;
import com.itextpdf.text.z_2;
import com.veldator.design.dto.pdf.PdfAccountingBean;
import com.veldator.design.dto.pdf.PdfBlankingVBean;
import com.veldator.design.dto.pdf.PdfEffectBean;
import com.veldator.design.dto.pdf.PdfGlassBean;
import com.veldator.design.dto.pdf.PdfSettlementBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import zb.l_2;
import zb.o;

public class PdfExporter {
    public static BaseFont baseFont;
    /**
     * Default font for phrase(). Each export method overwrites it with its own size before it
     * builds any cells, so cell text takes the size set by the most recent export call. The
     * footers get their own Font instances instead.
     */
    public static Font font;

    static {
        // Runs once, at class load. On any failure the exception is only printed, baseFont and
        // font stay null, and the export methods still run with them.
        AssetManager am = App2.getInstance().getAssets();
        try {
            baseFont = BaseFont.e("SongTi.ttf", BaseFont.IDENTITY_H, true, false, MiscUtils.readBytes(am.open("fonts/SongTi.ttf")), null);
            font = new Font(baseFont, 10, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Footer with four cells in width ratio 9:4:3:2: support line, designer, approval, and page
     * label. showDesigner only picks which width value the table gets. The designer cell is added
     * either way.
     */
    public static class DesignerFooter extends k1_2 {
        public final String designer;
        public final Font font;
        public boolean showDesigner;

        public DesignerFooter(Font font, String designer,boolean showDesigner) {
            super();
            this.font = font;
            this.designer = designer;
            this.showDesigner = showDesigner;
        }

        @Override
        public void c(PdfWriter writer, f_2 document) {
            c1_2 table = new c1_2(4);
            try {
                table.l0(showDesigner?y_2.k.z():y_2.k.q());
                table.f0(true);
                table.o0(new int[]{9, 4, 3, 2});

                y0_2 cell = new y0_2(new Phrase("      技术支持：示例科技 服务热线:000-000-0000", font));
                cell.s0(0);
                cell.z0(5);
                cell.b(15);
                table.a(cell);

                cell = new y0_2(new Phrase("制图：" + this.designer, font));
                cell.s0(0);
                cell.z0(5);
                cell.b(15);
                table.a(cell);

                cell = new y0_2(new Phrase("审批：", font));
                cell.s0(0);
                cell.z0(5);
                cell.b(15);
                table.a(cell);

                cell = new y0_2(new Phrase("第" + document.j() + "页", font));
                cell.s0(0);
                cell.z0(5);
                cell.b(15);
                table.a(cell);

                // The vertical position is 25 + 12 = 37. PageNumberFooter uses 40.
                table.u0(0, -1, 0, 25 + 12, writer.a0());
            } catch (Exception de) {
                throw new ExceptionConverter(de);
            }
        }
    }

    /**
     * Footer showing a page label followed by a total that is only known at close. The 45:5:50
     * columns are the support line, the current-page label and the total template.
     */
    public static class PageNumberFooter extends k1_2 {
        public s1_2 totalPageTemplate;
        public final Font font;

        public PageNumberFooter(Font font) {
            this.font = font;
        }

        @Override
        public void b(PdfWriter writer, f_2 document) {
            // c() reads totalPageTemplate, so this must have run before the first c() call.
            totalPageTemplate = writer.a0().K(50, 14);
        }

        @Override
        public void c(PdfWriter writer, f_2 document) {
            c1_2 table = new c1_2(3);
            try {
                table.l0(y_2.k.q());
                table.f0(true);
                table.o0(new int[]{45, 5, 50});

                y0_2 cell = new y0_2(new Phrase("      技术支持：示例科技 服务热线:000-000-0000", font));
                cell.s0(0);
                cell.z0(5);
                cell.b(15);
                table.a(cell);

                cell = new y0_2(new Phrase("第" + document.j() + "/", font));
                cell.s0(2);
                cell.z0(5);
                cell.b(15);
                table.a(cell);

                // Every page embeds this same template object, so whatever f() later writes into
                // it appears on all pages.
                cell = new y0_2(k_2.i0(totalPageTemplate));
                cell.s0(0);
                cell.z0(5);
                cell.b(15);
                table.a(cell);

                table.u0(0, -1, 0, 40, writer.a0());
            } catch (Exception de) {
                throw new ExceptionConverter(de);
            }
        }

        @Override
        public void f(PdfWriter writer, f_2 document) {
            // 文档关闭时把总页数写入每页共用的模板
            String total = writer.o0() + "页";
            com.itextpdf.text.pdf.k_2.W(totalPageTemplate, 5, new Paragraph(total, font), 0, 0, 0);
        }
    }

    public static c1_2
            createBlankingBlock(PdfBlankingVBean.BlankingInfo blankingInfo,
                                boolean bWidthMini, boolean bHeightMini,
                                boolean bShowFitting, PdfBlankingVBean bean)
            throws DocumentException, IOException {
        // Full block height is 421, or 224 for half-height blocks. 18 of it is always kept for the
        // bottom text row.
        int nTotalHeight = bHeightMini ? 224 : 421;

        c1_2 ret;
        // The item font size is fontSize minus 12, e.g. 20 → 8. A fontSize below 12 gives a
        // negative value.
        int nItemFontSize = bean.fontSize - 12 + 0;

        // A mini-width block has the image column plus one item column. Full width has the image
        // column plus three item columns.
        if (bWidthMini) {
            ret = createTable(new float[]{1.2f, 1.1f});
        } else {
            ret = createTable(new float[]{1.2f, 1.1f, 1.1f, 1.1f});
        }

        c1_2 table = createTable(new float[]{1f});
        // The image is fitted to a quarter of y_2.k.q() less 10 and to a height of 191, inside a
        // cell fixed at 202.
        float imageSize = y_2.k.q() / 4.0f-10;
        table.a(imageCellFromFile(blankingInfo.img, imageSize, 191, 202, 0));
        y0_2 cell = tableCell(table, 0, 0);
        cell.z0(4);
        ret.a(cell);

        //item info
        List<List<PdfBlankingVBean.BlankingItem>> items = blankingInfo.groupItemInfo(!bHeightMini, bShowFitting, nItemFontSize);
        // Each item group becomes one cell of height nTotalHeight. Only items passing
        // isItemVisible get rows.
        l_2.U(items)
                .k0(blankingItems -> {
                    c1_2 tab = createTable(new float[]{1f});
                    l_2.U(blankingItems)
                            .M(item -> isItemVisible(bean, item))
                            .D(item -> addBlankingItem(tab, item))
                            .G0();

                    y0_2 itemsCell = tableCell(tab, nTotalHeight, 0);
                    itemsCell.z0(4);
                    return itemsCell;
                })
                .D(cell1 -> ret.a((y0_2) cell1))
                .G0();

        // 占位用
        if (!bWidthMini) {
            // Pads the four-column layout to three group cells so the row is closed, e.g. 1 group
            // → 2 empty cells. With 3 or more groups nothing is added. Mini width gets no padding.
            int n = 3 - items.size();
            if (n > 0) {
                l_2.r0(0, n)
                        .k0(index -> {
                            Phrase p = new Phrase("");
                            y0_2 emptyCell = tableCell(p, 0, 0);
                            return emptyCell;
                        })
                        .D(cell1 -> ret.a((y0_2) cell1))
                        .G0();
            }
        }

        //-bottom info
        StringBuilder sb = new StringBuilder();
        // The bottom line is "windowNo |count", then " |customerInfo" when that is set, then
        // otherInfo appended with no separator, e.g. "W1 |2" followed directly by otherInfo.
        sb.append(blankingInfo.windowNo);
        sb.append(" |");
        sb.append(blankingInfo.count);
        if (!TextUtils.isEmpty(bean.customerInfo)) {
            sb.append(" |");
            sb.append(bean.customerInfo);
        }
        sb.append(blankingInfo.otherInfo);

        c1_2 outTable = createTable(new float[]{1f});
        // Fittings appear only when requested and present. Otherwise the item table takes the full
        // height less the bottom row.
        if (bShowFitting && blankingInfo.fittingInfo != null) {

            // Seven fitting columns at full width, four at mini width.
            float[] fs = new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f};
            if (bWidthMini) {
                fs = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
            }
            c1_2 fittingTab = createTable(fs);
            Font font1 = new Font(baseFont, 11, 0);
            // Rounds the cell count up to whole rows so the last row is complete. addFittingCell
            // fills the surplus with blanks. E.g. 9 fittings in 7 columns → 14 cells, 5 of them
            // blank.
            int fittingSize = (int) Math.ceil(blankingInfo.fittingInfo.size() * 1.0f / fs.length) * fs.length;
            l_2.r0(0, fittingSize)
                    .D(i -> addFittingCell(blankingInfo, fittingTab, font1, i))
                    .G0();

            // Splits the height left after the 18-high bottom row about 73.5/26.5. Both parts
            // truncate, e.g. 421 → 403 → 296 + 106, one short. 224 → 206 → 151 + 54.
            int total = nTotalHeight - 18;
            int h1 = (int) (total * 0.735);
            int h2 = (int) (total * 0.265);

            outTable.a(tableCell(ret, h1, 2));
            outTable.a(tableCell(fittingTab, h2, 2));
            outTable.a(textCell(sb.toString(), 18, 0));
            return outTable;
        } else {
            outTable.a(tableCell(ret, nTotalHeight - 18, 2));
            outTable.a(textCell(sb.toString(), 18, 0));
            return outTable;
        }
    }

    /**
     * Adds fitting i, or an empty cell once i is past the list, so every row keeps its column
     * count. Uses the caller's font rather than the shared one.
     */
    public static void addFittingCell(PdfBlankingVBean.BlankingInfo blankingInfo, c1_2 fittingTab, Font font1, Integer i) throws Throwable {
        {
            if (blankingInfo.fittingInfo.size() > i) {
                PdfBlankingVBean.BlankingItem fitting = blankingInfo.fittingInfo.get(i);
                Phrase p = phraseWithFont(fitting.name + ":" + fitting.blanking, font1);
                y0_2 itemCell = tableCell(p, 0, 0);
                fittingTab.a(itemCell);
            } else {
                Phrase p = phrase("");
                y0_2 itemCell = tableCell(p, 0, 0);
                fittingTab.a(itemCell);
            }
        }
    }

    /**
     * 打印下料图
     */
    public static boolean exportBlankingPdf(String path, PdfBlankingVBean bean) {

        // Returns true only when every page was written and the document closed. Any exception
        // gives false, and a file created here stays in place. The shared font is set to
        // bean.fontSize before any page is built.
        boolean ret = false;
        f_2 document = new f_2(y_2.k.E());

        try {
            font = new Font(baseFont, bean.fontSize, 0);
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            PdfWriter writer = PdfWriter.h0(document, new FileOutputStream(file));
            // The footer has its own size-10 font, independent of bean.fontSize.
            writer.M0(new DesignerFooter(new Font(baseFont, 10, 0), bean.designer, false));

            document.a();

            l_2.b0(bean)
                    .t(PdfExporter::blankingPages)
                    .D(p -> writeBlankingPage(document, bean, (PdfBlankingVBean.PageInfo)p))
                    .G0();

            document.close();
            ret = true;

        } catch (Exception e) {
        }

        return ret;
    }

    public static o blankingPages(PdfBlankingVBean bean) throws Throwable {
        return l_2.U(bean.page);
    }

    /**
     * One blanking page: the title, a one-line order header, a blank paragraph, then the layout
     * table.
     */
    public static void writeBlankingPage(f_2 document, PdfBlankingVBean bean, PdfBlankingVBean.PageInfo p) throws Throwable {
        document.c();
        Paragraph title = new Paragraph("下料图", new Font(baseFont, 16, Font.BOLD));
        // Alignment 1 centres the title.
        title.setAlignment(1);
        document.b(title);

        // The header lists only non-empty fields, each as label, value and two spaces. Newlines
        // are removed so no value breaks the header line.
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

        Paragraph info = new Paragraph(sb.toString(), new Font(baseFont, 10));
        document.b(info);

        document.b(new Paragraph("\n"));

        c1_2 dataTable = buildBlankingPageTable(p, bean);
        document.b(dataTable);
    }

    /**
     * Picks a layout by the number of blocks on the page. 1 gives one full block. 2 are side by
     * side when fittings are shown, otherwise stacked at half height. 3 give two small blocks plus
     * one wide. 4 or more give a 2×2 grid of small blocks, using only the first four. An empty
     * blankingInfo falls to the last branch, where get(0) throws. Fittings are shown only in the
     * 1- and 2-block layouts.
     */
    public static c1_2
            buildBlankingPageTable(PdfBlankingVBean.PageInfo p, PdfBlankingVBean bean)
            throws DocumentException, IOException {
        c1_2 pageTable = new c1_2(1);
        pageTable.n0(new float[]{1f});
        pageTable.o().I(0.5f);
        pageTable.m0(100.0f);

        if (p.blankingInfo.size() == 1) {

            c1_2 t = createBlankingBlock(p.blankingInfo.get(0), false, false, bean.showFitting, bean);
            pageTable.a(tableCell(t, 421, 15));

        } else if (p.blankingInfo.size() == 2) {

            // With fittings the two blocks are narrow and full height. Without them they are full
            // width and half height, one per row.
            c1_2 leftCell = createBlankingBlock(p.blankingInfo.get(0), bean.showFitting, !bean.showFitting, bean.showFitting, bean);
            c1_2 rightCell = createBlankingBlock(p.blankingInfo.get(1), bean.showFitting, !bean.showFitting, bean.showFitting, bean);

            c1_2 lineTable1;
            if (bean.showFitting) {
                lineTable1 = createTable(new float[]{1.0f, 1.0f});
                lineTable1.a(tableCell(leftCell, 421, 15));
                lineTable1.a(tableCell(rightCell, 421, 15));
            } else {
                lineTable1 = createTable(new float[]{1.0f});
                lineTable1.a(tableCell(leftCell, 224, 15));
                lineTable1.a(tableCell(rightCell, 224, 15));
            }
            y0_2 celTable = tableCell(lineTable1, 0, 0);
            pageTable.a(celTable);

        } else if (p.blankingInfo.size() == 3) {

            // weight == 1 on the first block puts the two small blocks on top and the wide one
            // below. Any other value reverses this.
            if (p.blankingInfo.get(0).weight == 1) {
                c1_2 leftCell = createBlankingBlock(p.blankingInfo.get(0), true, true, false, bean);
                c1_2 middleCell = createBlankingBlock(p.blankingInfo.get(1), true, true, false, bean);
                c1_2 rightCell = createBlankingBlock(p.blankingInfo.get(2), false, true, false, bean);

                c1_2 lineTable1 = createTable(new float[]{1.0f, 1.0f});
                lineTable1.a(tableCell(leftCell, 224, 15));
                lineTable1.a(tableCell(middleCell, 224, 15));
                pageTable.a(tableCell(lineTable1, 0, 0));

                c1_2 lineTable2 = createTable(new float[]{1.0f});
                lineTable2.a(tableCell(rightCell, 224, 15));
                pageTable.a(tableCell(lineTable2, 0, 0));
            } else {

                c1_2 leftCell = createBlankingBlock(p.blankingInfo.get(0), false, true, false, bean);
                c1_2 middleCell = createBlankingBlock(p.blankingInfo.get(1), true, true, false, bean);
                c1_2 rightCell = createBlankingBlock(p.blankingInfo.get(2), true, true, false, bean);

                c1_2 lineTable1 = createTable(new float[]{1.0f});
                lineTable1.a(tableCell(leftCell, 224, 15));
                pageTable.a(tableCell(lineTable1, 224, 0));

                lineTable1 = createTable(new float[]{1.0f, 1.0f});
                lineTable1.a(tableCell(middleCell, 224, 15));
                lineTable1.a(tableCell(rightCell, 224, 15));
                pageTable.a(tableCell(lineTable1, 0, 0));
            }

        } else {

            c1_2 leftCell0 = createBlankingBlock(p.blankingInfo.get(0), true, true, false, bean);
            c1_2 middleCell0 = createBlankingBlock(p.blankingInfo.get(1), true, true, false, bean);
            c1_2 lineTable1 = createTable(new float[]{1.0f, 1.0f});
            lineTable1.a(tableCell(leftCell0, 224, 10));
            lineTable1.a(tableCell(middleCell0, 224, 15));
            pageTable.a(tableCell(lineTable1, 0, 15));

            c1_2 leftCell1 = createBlankingBlock(p.blankingInfo.get(2), true, true, false, bean);
            c1_2 middleCell1 = createBlankingBlock(p.blankingInfo.get(3), true, true, false, bean);
            lineTable1 = createTable(new float[]{1.0f, 1.0f});
            lineTable1.a(tableCell(leftCell1, 224, 15));
            lineTable1.a(tableCell(middleCell1, 224, 15));
            pageTable.a(tableCell(lineTable1, 0, 0));
        }
        return pageTable;
    }

    /**
     * Items whose name contains "玻璃" are hidden unless showGlass is set. name must be non-null.
     */
    public static boolean isItemVisible(PdfBlankingVBean bean, PdfBlankingVBean.BlankingItem item) throws Throwable {
        return bean.showGlass || item.name.contains("玻璃") == false;
    }

    /**
     * A non-empty title gives a single title row. With no info, the row is name + blanking, and
     * for glass items the name is dropped unless blanking starts with "(". With info, two rows are
     * added: name + info, then an empty label + blanking.
     */
    public static void addBlankingItem(c1_2 tab, PdfBlankingVBean.BlankingItem info) throws Throwable {
        if (!TextUtils.isEmpty(info.title)) {
            y0_2 cell0 = textCell(info.title, 0, 3);
            tab.a(cell0);
        } else if (TextUtils.isEmpty(info.info)) {
            y0_2 nameCell;
            if (info.name.contains("玻璃") && !info.blanking.startsWith("(")) {
                nameCell = compactLabelValueCell("", info.blanking, 0, 0);
            } else {
                nameCell = compactLabelValueCell(info.name, info.blanking, 0, 0);
            }
            tab.a(nameCell);
        } else {
            y0_2 nameCell0 = compactLabelValueCell(info.name, info.info, 0, 0);
            tab.a(nameCell0);

            y0_2 nameCell1 = compactLabelValueCell("", info.blanking, 0, 0);
            tab.a(nameCell1);
        }
    }

    /**
     * 打印效果图
     */
    public static boolean exportEffectPdf(String path, PdfEffectBean bean) {
        // Same flow as exportBlankingPdf, with a size-11 shared font and the page-total footer.
        boolean ret = false;
        f_2 document = new f_2(y_2.k.E());

        try {
            font = new Font(baseFont, 11, 0);
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }

            PdfWriter writer = PdfWriter.h0(document, new FileOutputStream(file));
            writer.M0(new PageNumberFooter(font));

            document.a();
            l_2.b0(bean)
                    .t(PdfExporter::effectPages)
                    .D(p -> writeEffectPage(bean, document, (PdfEffectBean.PageInfo)p))
                    .G0();

            document.close();
            ret = true;

        } catch (Exception e) {

        }
        return ret;
    }

    public static o effectPages(PdfEffectBean bean) throws Throwable {
        return l_2.U(bean.page);
    }

    /**
     * Pages whose table is null (no windows) are skipped. indexOf compares with equals, so a later
     * page equal to the first also skips the c() call.
     */
    public static void writeEffectPage(PdfEffectBean bean, f_2 document, PdfEffectBean.PageInfo p) throws Throwable {
        c1_2 pageTable = buildEffectPageTable(p, bean);
        if (pageTable != null) {
            if (bean.page.indexOf(p) != 0) {
                document.c();
            }
            document.b(pageTable);
        }
    }

    /**
     * 打印玻璃
     */
    public static boolean exportGlassPdf(String path, PdfGlassBean bean) {
        boolean ret = false;
        f_2 document = new f_2(y_2.k);

        try {
            font = new Font(baseFont, 12, 0);
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }

            PdfWriter writer = PdfWriter.h0(document, new FileOutputStream(file));
            writer.M0(new DesignerFooter(new Font(baseFont, 10, 0), bean.designer, true));

            document.a();

            // 每页28条玻璃
            l_2.b0(bean)
                    .t(PdfExporter::glassPages)
                    .h(28)
                    .D(p -> writeGlassPage(bean, document, (List) p))
                    .G0();

            document.close();
            ret = true;

        } catch (Exception e) {

        }

        return ret;
    }

    public static o glassPages(PdfGlassBean b) throws Throwable {
        return l_2.U(b.glassInfo);
    }

    /**
     * Receives one chunk of glass rows. An empty chunk writes nothing.
     */
    public static void writeGlassPage(PdfGlassBean bean, f_2 document, List glassInfo) throws Throwable {
        c1_2 pageTable = buildGlassPageTable(glassInfo, bean);
        if (pageTable != null) {
            document.c();

            Paragraph title = new Paragraph("玻璃加工单", new Font(baseFont, 18, Font.BOLD));
            title.setAlignment(1);
            document.b(title);

            document.b(new Paragraph("\n"));

            document.b(pageTable);
        }
    }

    /**
     * 结算单
     */
    public static boolean exportSettlementPdf(String path, PdfSettlementBean bean) {
        // Page size comes from bean.pageWidth and bean.pageHeight. The whole settlement is added
        // as a single table.
        boolean ret = false;
        f_2 document = new f_2(new z_2(bean.pageWidth, bean.pageHeight));

        try {
            font = new Font(baseFont, 11, 0);
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }

            PdfWriter writer = PdfWriter.h0(document, new FileOutputStream(file));
            writer.M0(new PageNumberFooter(font));

            document.a();

            c1_2 t = buildSettlementTable(bean);
            document.b(t);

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
        boolean ret = false;
        f_2 document = new f_2(y_2.k);

        try {
            font = new Font(baseFont, 12, 0);
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }

            PdfWriter writer = PdfWriter.h0(document, new FileOutputStream(file));
            writer.M0(new DesignerFooter(new Font(baseFont, 10, 0), bean.designer, true));

            document.a();

            //title
            Paragraph title = new Paragraph("成本核算单", new Font(baseFont, 18, Font.BOLD));
            title.setAlignment(1);
            document.b(title);

            document.b(phrase("\n"));

            c1_2 dataTable = accountingTable(bean);
            document.b(dataTable);

            document.close();
            ret = true;

        } catch (Exception e) {

        }

        return ret;
    }

    public static c1_2 createEffectWindowTable(PdfEffectBean.WindowInfo windowInfo, boolean bWidthMini, boolean bHeightMini)
            throws DocumentException, IOException {

        // The box is 640×444. Mini width halves it to 320, and mini height cuts it to 184. The
        // image fits 10 less each way inside a cell fixed at the full height, e.g. 310×174 when
        // both are mini.
        int width = 640;
        if (bWidthMini) {
            width = 320;
        }
        int height = 444;
        if (bHeightMini) {
            height = 184;
        }

        c1_2 windowTable = createTable(new float[]{1});

        windowTable.a(imageCellFromFile(windowInfo.img, width - 10, height - 10, height, 2));

        // Info row weights are 1:1:5:5: window number, count, then two stacked columns of
        // otherInfo entries.
        c1_2 infoTable = createTable(new float[]{1, 1, 5, 5});

        // windowNo
        y0_2 no = textCell(windowInfo.windowNo, 0, 8);
        infoTable.a(no);

        //count
        y0_2 count = textCell(windowInfo.count, 0, 8);
        infoTable.a(count);

        c1_2 other1 = createTable(new float[]{1});
        l_2.r0(0, 3)
                .k0(i -> windowOtherInfoCell(windowInfo, i))
                .D(other1::a)
                .G0();
        // other
        infoTable.a(tableCell(other1, 0, 8));

        c1_2 other2 = createTable(new float[]{1});

        l_2.r0(3, 3)
                .k0(i -> longWindowInfoCell(windowInfo, i))
                .D(other2::a)
                .G0();

        infoTable.a(tableCell(other2, 0, 0));

        windowTable.a(tableCell(infoTable, 0, 0));

        return windowTable;
    }

    /**
     * Returns null for a page with no windows. One window is drawn full size, and two are side by
     * side. Three or more go in a 2×2 grid, with an empty cell when there are exactly three.
     * Windows past the fourth are not drawn. The page table's two columns, 11:2, hold the windows
     * and the info column.
     */
    public static c1_2 buildEffectPageTable(PdfEffectBean.PageInfo p, PdfEffectBean bean)
            throws DocumentException, IOException {
        
        if (p.windowInfo.size() == 0) {
            return null;
        }
        c1_2 pageTable = new c1_2(2);
        pageTable.n0(new float[]{11f,2f});
        pageTable.o().I(0.5f);
        pageTable.o().r0(520);
        pageTable.m0(100.0f);

        c1_2 t2 = createTable(new float[]{1f});
        if (p.windowInfo.size() == 1) {

            c1_2 innerTable = createEffectWindowTable(p.windowInfo.get(0), false, false);
            t2.a(tableCell(innerTable, 0, 0));

        } else if (p.windowInfo.size() == 2) {

            c1_2 left = createEffectWindowTable(p.windowInfo.get(0), true, false);
            c1_2 right = createEffectWindowTable(p.windowInfo.get(1), true, false);

            c1_2 tab1 = createTable(new float[]{1, 1});
            tab1.a(tableCell(left, 0, 8));
            tab1.a(tableCell(right, 0, 0));

            t2.a(tableCell(tab1, 0, 0));

        } else {

            c1_2 left = createEffectWindowTable(p.windowInfo.get(0), true, true);
            c1_2 right = createEffectWindowTable(p.windowInfo.get(1), true, true);

            c1_2 tab1 = createTable(new float[]{1, 1});
            tab1.a(tableCell(left, 0, 10));
            tab1.a(tableCell(right, 0, 2));

            t2.a(tableCell(tab1, 0, 0));

            left = createEffectWindowTable(p.windowInfo.get(2), true, true);
            tab1 = createTable(new float[]{1, 1});
            tab1.a(tableCell(left, 0, 8));
            if (p.windowInfo.size() > 3) {
                right = createEffectWindowTable(p.windowInfo.get(3), true, true);
                tab1.a(tableCell(right, 0, 0));
            } else {
                Phrase ph = phrase("");
                y0_2 emptyCell = tableCell(ph, 0, 0);
                tab1.a(emptyCell);
            }
            t2.a(tableCell(tab1, 0, 0));
        }

        c1_2 info = createTable(new float[]{1f});
        // Without a logo, an empty 100-high cell keeps the info column's rows in place.
        if (!TextUtils.isEmpty(bean.logo)) {
            byte[] imgData = com.blankj.utilcode.util.g_2.a(bean.logo);
            info.a(imageCellFromBytes(imgData, 90, 90, 100, 2));
        } else{
            info.a(tableCell(phrase(""),100, 2));
        }
        info.a(plainTextCell(bean.info, 75,  2));

        // Always four customer rows. customerInfoAt pads missing ones with empty entries.
        l_2.r0(0, 4)
                .k0(i -> customerInfoAt(bean, i))
                .k0(ci -> customerInfoCell((PdfEffectBean.CustomerInfo) ci))
                .D(cell -> info.a((y0_2)cell))
                .G0();
        // The remark image is used only when its path is set and the file exists. Otherwise a text
        // remark is shown, with a null or empty remark giving the bare label.
        if (!TextUtils.isEmpty(bean.remarkImage) && new File(bean.remarkImage).exists()) {
            //创建img
            y0_2 img = imageCellFromFile(bean.remarkImage, 90, 90, 100, 2);
            info.a(img);
        } else {
            y0_2 remark = plainTextCell("备注:"+(TextUtils.isEmpty(bean.remark)?"":bean.remark), 100.0f,  2);
            info.a(remark);
        }

        // When showDate is set, the leading newlines leave room above the date line.
        y0_2 sign = labelValueCell(bean.customerSignTitle,
                bean.showDate? "\n\n\n    年 月 日":"", 60.0f, 2);
        info.a(sign);
        sign = textCell(bean.designerTitle, 40.0f, 2);
        info.a(sign);
        sign = textCell(bean.approvalTitle, 40.0f, 0);
        info.a(sign);

        y0_2 topCell = tableCell(t2, 0, 15);
        pageTable.a(topCell);

        y0_2 bottomCell = tableCell(info, 0, 15);
        pageTable.a(bottomCell);

        return pageTable;


    }

    /**
     * Returns null for an empty chunk. These column weights must match glassDetailRow, or rows and
     * header will not line up.
     */
    public static c1_2 buildGlassPageTable(List<PdfGlassBean.GlassInfo> glassInfo, PdfGlassBean bean) throws DocumentException {

        if (glassInfo.size() == 0) {
            return null;
        }

        c1_2 pageTable = new c1_2(1);
        pageTable.n0(new float[]{1f});
        pageTable.o().I(0.5f);
        pageTable.m0(100.0f);

        c1_2 t2 = createTable(new float[]{5, 3});

        y0_2 labelCell = labelValueCell("订单信息", bean.orderName, 25, 10);
        t2.a(labelCell);
        labelCell = labelValueCell("下单日期", bean.orderDate, 25, 2);
        t2.a(labelCell);
        labelCell = labelValueCell("总面积", bean.totalArea, 25, 10);
        t2.a(labelCell);
        labelCell = labelValueCell("总块数", "" + bean.glassCount, 25, 2);
        t2.a(labelCell);

        y0_2 topCell = tableCell(t2, 0, 15);
        topCell.I(1);
        pageTable.a(topCell);

        c1_2 innerTable = createTable(new float[]{2, 1.5f, 4, 1f, 1f, 1f, 2});

        innerTable.a(centeredTextCell("窗号", 23, 8));
        innerTable.a(centeredTextCell("类型", 23, 8));
        innerTable.a(centeredTextCell("花色规格", 23, 8));
        innerTable.a(centeredTextCell("宽", 23, 8));
        innerTable.a(centeredTextCell("高", 23, 8));
        innerTable.a(centeredTextCell("数量", 23, 8));
        innerTable.a(centeredTextCell("面积", 23, 8));

        l_2.U(glassInfo)
                .k0(info -> glassDetailRow(info))
                .E0(innerTable)
                .k0(row -> tableCellWithGap(row))
                .D(pageTable::a)
                .G0();

        return pageTable;
    }

    public static c1_2 buildSettlementTable(PdfSettlementBean bean)
            throws DocumentException, IOException {

        c1_2 mainTable = new c1_2(1);
        mainTable.n0(new float[]{1});
        mainTable.o().I(0.5f);
        mainTable.o().G(0);
        mainTable.o().u0(0);
        mainTable.m0(100.0f);

        c1_2 barcodeTable;
        // The 9:1 barcode column exists only when barCode is set. It is filled further down under
        // the same check.
        if (TextUtils.isEmpty(bean.barCode)) {
            barcodeTable = createTableWithPadding(new float[]{1}, 0);
        } else {
            barcodeTable = createTableWithPadding(new float[]{9f, 1f}, 0);
        }

        c1_2 subTable = createTableWithPadding(new float[]{1f},0);

        c1_2 logoTab;
        // Without a logo the title is centred alone. With one, the logo and the title share a 3:4
        // row.
        if (TextUtils.isEmpty(bean.logo)) {
            logoTab = createTableWithPadding(new float[]{1}, 0);
            y0_2 cell0 = centeredTextCell(bean.title, 50, 0);
            logoTab.a(cell0);
        } else {
            logoTab = createTableWithPadding(new float[]{3f, 4f}, 0);
            byte[] imgData = com.blankj.utilcode.util.g_2.a(bean.logo);
            y0_2 imgCell = imageCellFromBytes(imgData, 45, 45, 50, 0);
            imgCell.s0(2);
            logoTab.a(imgCell);
            y0_2 cell0 = textCell(bean.title, 0, 0);
            logoTab.a(cell0);
        }
        subTable.b(logoTab);

        y0_2 cell0 = textCell(bean.topInfo, 0, 0);
        subTable.a(cell0);

        barcodeTable.b(subTable);

        if (!TextUtils.isEmpty(bean.barCode)) {
            byte[] imgData = com.blankj.utilcode.util.g_2.a(bean.barCode);
            y0_2 imgCell = imageCellFromBytes(imgData, 70, 70, 75, 0);
            barcodeTable.a(imgCell);
        }

        mainTable.b(barcodeTable);


        //门窗产品
        y0_2 windowTitle = centeredTextCell("门窗", 25, 15);
        mainTable.a(windowTitle);

        c1_2 windowTab;
        // The remark column is added only when showRemark is set. windowRow tests the same flag
        // with the same weights, so the two must change together.
        if (bean.showRemark) {
            windowTab = createTable(new float[]{2f, 1.2f, 1.2f, 0.9f, 2f, 1.5f, 2.5f, 1.5f, 1f, 1f, 2f, 2f});
        } else {
            windowTab = createTable(new float[]{2f, 1.2f, 1.2f, 0.9f, 2f, 1.5f, 2.5f, 1.5f, 1f, 1f, 2f});
        }

        windowTab.a(centeredTextCell("项目", 0, 15));
        windowTab.a(centeredTextCell("宽度", 0, 15));
        windowTab.a(centeredTextCell("高度", 0, 15));
        windowTab.a(centeredTextCell("樘数", 0, 15));
        windowTab.a(centeredTextCell("型材颜色", 0, 15));
        windowTab.a(centeredTextCell("系列", 0, 15));
        windowTab.a(centeredTextCell("玻璃花色", 0, 15));
        windowTab.a(centeredTextCell("数量", 0, 15));
        windowTab.a(centeredTextCell("单位", 0, 15));
        windowTab.a(centeredTextCell("单价", 0, 15));
        windowTab.a(centeredTextCell("金额", 0, 15));
        if (bean.showRemark) {
            windowTab.a(centeredTextCell("备注", 0, 15));
        }

        l_2.U(bean.windowInfo)
                .k0(info -> windowRow(bean, info))
                .E0(windowTab)
                .D(mainTable::b)
                .G0();

        //附加费用
        List<PdfSettlementBean.FittingInfo> ll = bean.fittingInfo;
        // Extra charges appear only for a non-null, non-empty list, after a 20-high spacer.
        if (ll != null && ll.size() > 0) {

            y0_2 call = centeredTextCell("", 20, 0);
            mainTable.a(call);
            c1_2 tFit = createTable(new float[]{1f});

            y0_2 fitTitle = centeredTextCell("附加费用", 25, 15);
            tFit.a(fitTitle);

            // These weights must match fittingRow.
            c1_2 fittingTab = createTable(new float[]{4f, 1f, 1f, 3f, 3f});

            fittingTab.a(centeredTextCell("名称", 0, 15));
            fittingTab.a(centeredTextCell("单位", 0, 15));
            fittingTab.a(centeredTextCell("数量", 0, 15));
            fittingTab.a(centeredTextCell("单价", 0, 15));
            fittingTab.a(centeredTextCell("金额", 0, 15));

            l_2.U(bean.fittingInfo)
                    .k0(info -> fittingRow(info))
                    .E0(fittingTab)
                    .D(cell -> tFit.b((c1_2)cell))
                    .G0();

            mainTable.b(tFit);
        }

        y0_2 bottomCell = textCell(bean.bottomInfo, 25, 0);
        bottomCell.s0(2);
        mainTable.a(bottomCell);

        bottomCell = textCell(bean.remark, 150, 0);
        mainTable.a(bottomCell);

        return mainTable;
    }

    /**
     * Returns entry i of otherInfo, or empty text when the list is shorter. The last of these
     * cells (i == 2) gets border 0, the others border 2.
     */
    public static y0_2 windowOtherInfoCell(PdfEffectBean.WindowInfo windowInfo, Integer i) throws Throwable {
        Phrase pa;
        if (windowInfo.otherInfo.size() > i) {
            pa = phrase(windowInfo.otherInfo.get(i));
        } else {
            pa = phrase("");
        }
        y0_2 otherCell = tableCell(pa, 25, i==2?0: 2);
        return otherCell;
    }

    public static y0_2 longWindowInfoCell(PdfEffectBean.WindowInfo windowInfo, Integer i) throws Throwable {
        String str;
        if (windowInfo.otherInfo.size() > i) {
            str = windowInfo.otherInfo.get(i);
        } else {
            str = "";
        }
        Phrase pa;
        // Long text switches to size 8. The test counts bytes in the platform charset, UTF-8 on
        // Android, where a CJK character is 3 bytes. So 24 CJK characters (72 bytes) keep the
        // normal font, and 25 (75 bytes) do not. i == 5 is the last cell and gets border 0.
        if (!TextUtils.isEmpty(str) && str.getBytes().length > 72) {
            pa = phraseWithFont(str, new Font(baseFont, 8, 0));
        } else {
            pa = phrase(str);
        }

        y0_2 otherCell = tableCell(pa, 25, i==5?0: 2);
        return otherCell;
    }

    /**
     * Adds the group name and its column header to table, then returns the group's rows for the
     * caller to add. The header weights must match addBlankingInfoRow.
     */
    public static o addBlankingGroup(c1_2 table, PdfAccountingBean.BlankingGroup bg) throws Throwable {

        y0_2 grp = textCellAligned(bg.groupName, 20, 15, true);
        table.a(grp);
        c1_2 innerTab = createTableWithPadding(new float[]{1.0f, 1.0f, 0.8f, 0.8f, 0.8f, 0.8f, 0.8f, 1f}, 0);
        innerTab.a(textCellAligned("型材名称", 20, 15, true));
        innerTab.a(textCellAligned("型材代码", 20, 15, true));
        innerTab.a(textCellAligned("延长米", 20, 15, true));
        innerTab.a(textCellAligned("型材米重", 20, 15, true));
        innerTab.a(textCellAligned("型材重量", 20, 15, true));
        innerTab.a(textCellAligned("千克单价", 20, 15, true));
        innerTab.a(textCellAligned("型材总价", 20, 15, true));
        innerTab.a(textCellAligned("成本(元/㎡)", 20, 15, true));
        table.b(innerTab);

        return l_2.U(bg.blankingInfo);
    }

    public static void addBlankingInfoRow(c1_2 table, PdfAccountingBean.BlankingInfo blankingInfo) throws Throwable {
        c1_2 r1 = createTableWithPadding(new float[]{1.0f, 1.0f, 0.8f, 0.8f, 0.8f, 0.8f, 0.8f, 1f}, 0);
        r1.o().u0(0);
        r1.a(textCellAligned(blankingInfo.name, 20, 15, true));
        r1.a(textCellAligned(blankingInfo.code, 20, 15, true));
        r1.a(textCellAligned(blankingInfo.length, 20, 15, true));
        r1.a(textCellAligned(blankingInfo.unitWeight, 20, 15, true));
        r1.a(textCellAligned(blankingInfo.totalWeight, 20, 15, true));
        r1.a(textCellAligned(blankingInfo.unitPrice, 20, 15, true));
        r1.a(textCellAligned(blankingInfo.totalPrice, 20, 15, true));
        r1.a(textCellAligned(blankingInfo.cost, 20, 15, true));
        table.b(r1);
    }

    /**
     * Weights must match the glass header built in accountingTable.
     */
    public static c1_2 glassInfoRow(PdfAccountingBean.GlassInfo gi) throws Throwable {
        c1_2 row = createTableWithPadding(new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f}, 0);
        row.a(textCellAligned(gi.name, 20, 15, true));
        row.a(textCellAligned(gi.area, 20, 15, true));
        row.a(textCellAligned(gi.unitPrice, 20, 15, true));
        row.a(textCellAligned(gi.totalPrice, 20, 15, true));
        row.a(textCellAligned(gi.cost, 20, 15, true));
        return row;
    }

    /**
     * Weights must match the hardware header built in accountingTable.
     */
    public static c1_2 fittingInfoRow(PdfAccountingBean.FittingInfo fi) throws Throwable {
        c1_2 row = createTableWithPadding(new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f}, 0);
        row.a(textCellAligned(fi.name, 20, 15, true));
        row.a(textCellAligned(fi.remark, 20, 15, true));
        row.a(textCellAligned(fi.unit, 20, 15, true));
        row.a(textCellAligned(fi.count, 20, 15, true));
        row.a(textCellAligned(fi.unitPrice, 20, 15, true));
        row.a(textCellAligned(fi.totalPrice, 20, 15, true));
        row.a(textCellAligned(fi.cost, 20, 15, true));
        return row;
    }

    /**
     * Any index past the list yields an empty title/info pair, which pads the fixed row count.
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

    public static y0_2 customerInfoCell(PdfEffectBean.CustomerInfo info) throws Throwable {
        y0_2 cell = labelValueCell(info.title, info.info, 25, 2);
        return cell;
    }

    public static c1_2 glassDetailRow(PdfGlassBean.GlassInfo info) throws Throwable {
        c1_2 row = createTable(new float[]{2f, 1.5f, 4f, 1f, 1f, 1f, 2});

        y0_2 npCell = centeredTextCell(info.number, 23, 8);
        row.a(npCell);

        y0_2 typeCell = centeredTextCell(info.type, 23, 8);
        row.a(typeCell);

        y0_2 infoCell = centeredTextCell(info.info, 23, 8);
        row.a(infoCell);

        y0_2 widthCell = centeredTextCell(info.width, 23, 8);
        row.a(widthCell);

        y0_2 heightCell = centeredTextCell(info.height, 23, 8);
        row.a(heightCell);

        y0_2 countCell = centeredTextCell(info.count, 23, 8);
        row.a(countCell);

        y0_2 areaCell = centeredTextCell(info.area, 23, 8);
        row.a(areaCell);

        return row;
    }

    public static y0_2 tableCellWithGap(c1_2 t) throws Throwable {
        t.d0(1);
        y0_2 cell = tableCell(t, 0, 15);
        return cell;
    }

    /**
     * Must use the same weights and the same showRemark test as the header in
     * buildSettlementTable.
     */
    public static c1_2 windowRow(PdfSettlementBean bean, PdfSettlementBean.WindowInfo info) throws Throwable {

        c1_2 row;
        if (bean.showRemark) {
            row = createTable(new float[]{2f, 1.2f, 1.2f, 0.9f, 2f, 1.5f, 2.5f, 1.5f, 1f, 1f, 2f, 2f});
        } else {
            row = createTable(new float[]{2f, 1.2f, 1.2f, 0.9f, 2f, 1.5f, 2.5f, 1.5f, 1f, 1f, 2f});
        }

        y0_2 projectCell = centeredTextCell(info.number, 0, 15);
        row.a(projectCell);

        y0_2 widthCell = centeredTextCell(info.width, 0, 15);
        row.a(widthCell);

        y0_2 heightCell = centeredTextCell(info.height, 0, 15);
        row.a(heightCell);

        y0_2 piecesCell = centeredTextCell(info.count, 0, 15);
        row.a(piecesCell);

        y0_2 colorCell = centeredTextCell(info.frameColor, 0, 15);
        row.a(colorCell);

        y0_2 modelCell = centeredTextCell(info.series, 0, 15);
        row.a(modelCell);

        y0_2 flowerCell = centeredTextCell(info.glassInfo, 0, 15);
        row.a(flowerCell);

        y0_2 quantityCell = centeredTextCell(info.amount, 0, 15);
        row.a(quantityCell);

        y0_2 unitCell = centeredTextCell(info.unit, 0, 15);
        row.a(unitCell);

        y0_2 unitPriceCell = centeredTextCell(info.unitPrice, 0, 15);
        row.a(unitPriceCell);

        y0_2 totalPriceCell = centeredTextCell(info.totalPrice, 0, 15);
        row.a(totalPriceCell);

        if (bean.showRemark) {
            y0_2 remark = centeredTextCell(info.remark, 0, 15);
            row.a(remark);
        }

        return row;
    }

    public static c1_2 fittingRow(PdfSettlementBean.FittingInfo info) throws Throwable {
        c1_2 ff = createTable(new float[]{4f, 1f, 1f, 3f, 3f});

        y0_2 fn = centeredTextCell(info.name, 0, 15);
        ff.a(fn);
        y0_2 fdan = centeredTextCell(info.unit, 0, 15);
        ff.a(fdan);
        y0_2 fs = centeredTextCell(info.amount, 0, 15);
        ff.a(fs);
        y0_2 fp = centeredTextCell(info.unitPrice, 0, 15);
        ff.a(fp);
        y0_2 fo = centeredTextCell(info.totalPrice, 0, 15);
        ff.a(fo);
        return ff;
    }
    /**
     * Cost sheet: the customer/order header, then the profile groups. Glass and hardware sections
     * follow only when their lists are non-empty, and the "其他" cost rows always close the sheet.
     * glassInfo and fittingInfo are read with size() and no null check, so both must be non-null.
     */
    public static c1_2 accountingTable(PdfAccountingBean bean)
            throws DocumentException {

        c1_2 table = new c1_2(1);
        table.n0(new float[]{1});
        table.o().I(0.5f);
        table.o().G(0);
        table.o().u0(0);
        table.m0(100.0f);

        c1_2 t1 = createTableWithPadding(new float[]{1.5f, 4f, 1.5f, 4f}, 0);
        t1.o().u0(0);

        y0_2 titleCell = textCell("客户名称", 20, 15);
        t1.a(titleCell);
        titleCell = textCell(bean.customerName, 20, 15);
        t1.a(titleCell);

        titleCell = textCell("订单信息", 20, 15);
        t1.a(titleCell);
        titleCell = textCell(bean.orderInfo, 20, 15);
        t1.a(titleCell);

        titleCell = textCell("订单日期", 20, 15);
        t1.a(titleCell);
        titleCell = textCell(bean.date, 20, 15);
        t1.a(titleCell);

        titleCell = textCell("总樘数", 20, 15);
        t1.a(titleCell);

        // The fourth header cell holds count, the "总面积" label and area, so the four-column row
        // stays full.
        c1_2 sub1 = createTableWithPadding(new float[]{1f, 1f, 1f}, 0);
        y0_2 cell1 = textCell(bean.count, 20, 15);
        sub1.a(cell1);
        cell1 = textCell("总面积", 20, 15);
        sub1.a(cell1);
        cell1 = textCell(bean.area, 20, 15);
        sub1.a(cell1);
        t1.b(sub1);

        table.b(t1);
        // 正文
        l_2.U(bean.blankingGroups)
                .t(bg -> addBlankingGroup(table, bg))
                .D(blankingInfo -> addBlankingInfoRow(table, (PdfAccountingBean.BlankingInfo) blankingInfo))
                .G0();
        y0_2 title;
        // 玻璃
        if (bean.glassInfo.size() > 0) {
            title = textCellAligned("玻璃", 20, 15, true);
            table.a(title);

            c1_2 innerTab = createTableWithPadding(new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f}, 0);
            innerTab.a(textCellAligned("花色规格", 20, 15, true));
            innerTab.a(textCellAligned("总面积", 20, 15, true));
            y0_2 cell = textCellAligned("平米单价", 20, 15, true);
            innerTab.a(cell);
            cell = textCellAligned("玻璃总价", 20, 15, true);
            innerTab.a(cell);
            cell = textCellAligned("成本(元/㎡)", 20, 15, true);
            innerTab.a(cell);
            table.b(innerTab);

            l_2.U(bean.glassInfo)
                    .k0(gi -> glassInfoRow(gi))
                    .D(table::b)
                    .G0();
        }

        // 五金配件
        if (bean.fittingInfo.size() > 0) {
            title = textCellAligned("五金配件", 20, 15, true);
            table.a(title);

            c1_2 innerTab = createTableWithPadding(new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f}, 0);
            y0_2 cell = textCellAligned("配件名", 20, 15, true);
            innerTab.a(cell);
            cell = textCellAligned("说明", 20, 15, true);
            innerTab.a(cell);
            cell = textCellAligned("单位", 20, 15, true);
            innerTab.a(cell);
            cell = textCellAligned("数量", 20, 15, true);
            innerTab.a(cell);
            cell = textCellAligned("单价", 20, 15, true);
            innerTab.a(cell);
            cell = textCellAligned("总价", 20, 15, true);
            innerTab.a(cell);
            cell = textCellAligned("成本(元/㎡)", 20, 15, true);
            innerTab.a(cell);
            table.b(innerTab);

            l_2.U(bean.fittingInfo)
                    .k0(fi -> fittingInfoRow(fi))
                    .D(table::b)
                    .G0();

        }

        // 其他
        title = textCellAligned("其他", 20, 15, true);
        table.a(title);

        c1_2 innerTab = createTableWithPadding(new float[]{1.0f, 1.0f, 1.0f, 1.0f}, 0);
        y0_2 cell = textCellAligned("人工费(元/㎡)", 20, 15, true);
        innerTab.a(cell);
        cell = textCellAligned("包装运输费(元/㎡)", 20, 15, true);
        innerTab.a(cell);
        cell = textCellAligned("其他费用(元/㎡)", 20, 15, true);
        innerTab.a(cell);
        cell = textCellAligned("成本(元/㎡)", 20, 15, true);
        innerTab.a(cell);
        table.b(innerTab);

        c1_2 costTab = createTableWithPadding(new float[]{1.0f, 1.0f, 1.0f, 1.0f}, 0);
        cell = textCellAligned(bean.costWorker, 20, 15, true);
        costTab.a(cell);
        cell = textCellAligned(bean.costTransport, 20, 15, true);
        costTab.a(cell);
        cell = textCellAligned(bean.costOther, 20, 15, true);
        costTab.a(cell);
        cell = textCellAligned(bean.costTotal, 20, 15, true);
        costTab.a(cell);
        table.b(costTab);

        c1_2 moneyTab = createTableWithPadding(new float[]{1.0f, 3.0f}, 0);
        cell = textCellAligned("总成本合计(元/㎡)", 20, 15, true);
        moneyTab.a(cell);
        cell = textCellAligned(bean.totalPricePerSM, 20, 15, true);
        moneyTab.a(cell);
        table.b(moneyTab);

        c1_2 totalTab = createTableWithPadding(new float[]{1.0f, 3.0f}, 0);
        cell = textCellAligned("总金额合计(元)", 20, 15, true);
        totalTab.a(cell);
        cell = textCellAligned(bean.totalPrice, 20, 15, true);
        totalTab.a(cell);
        table.b(totalTab);

        return table;
    }

    /**
     * A fixedHeight of 0 leaves the height to the content. The image is fitted to fitWidth ×
     * fitHeight.
     */
    public static y0_2 imageCellFromFile(String path, float fitWidth, float fitHeight, float fixedHeight, int border)
            throws BadElementException, IOException {
        k_2 image = k_2.j0(path);
        image.T0(fitWidth, fitHeight);
        y0_2 cell = new y0_2(image);
        if (fixedHeight != 0) {
            cell.r0(fixedHeight);
        }
        cell.s0(1);
        cell.z0(5);
        cell.I(0.5f);
        cell.G(border);
        return cell;
    }

    public static y0_2 imageCellFromBytes(byte[] data, float fitWidth, float fitHeight, float fixedHeight, int border)
            throws BadElementException, IOException {
        k_2 image = k_2.m0(data);
        image.T0(fitWidth, fitHeight);
        y0_2 cell = new y0_2(image);
        if (fixedHeight != 0) {
            cell.r0(fixedHeight);
        }
        cell.s0(1);
        cell.z0(5);
        cell.I(0.5f);
        cell.G(border);
        return cell;
    }

    /**
     * Height 0 leaves the height unset. Base for the cells built by elementCell.
     */
    public static y0_2 blankCell(int height, int border) {
        y0_2 cell = new y0_2();
        if (height != 0) {
            cell.r0(height);
        }
        cell.I(0.5f);
        cell.z0(5);
        cell.G(border);
        return cell;
    }

    public static y0_2 tableCell(g_2 element, int height, int border) {
        return elementCell(element, height, border, false);
    }

    public static y0_2 elementCell(g_2 element, int height, int border, boolean centered) {
        y0_2 cell = blankCell(height, border);
        cell.O(element);
        cell.u0(0);
        if (centered) {
            cell.z0(5);
            cell.s0(5);
        } else {
            cell.z0(4);
            cell.s0(0);
        }
        return cell;
    }

    public static c1_2 createTable(float[] widths) throws DocumentException {
        c1_2 table = new c1_2(widths.length);
        table.n0(widths);
        table.o().u0(0);
        table.m0(100.0f);
        return table;
    }

    public static c1_2 createTableWithPadding(float[] widths, int border) throws DocumentException {
        c1_2 table = new c1_2(widths.length);
        table.n0(widths);
        table.m0(100.0f);
        table.o().G(border);
        return table;
    }

    /**
     * Uses the shared static font, so the text size follows the most recent export's assignment.
     * phraseWithFont gives a fixed font instead.
     */
    public static Phrase phrase(String text) {
        return new Phrase(text, font);
    }

    public static Phrase phraseWithFont(String text, Font f) {
        return new Phrase(text, f);
    }

    public static y0_2 centeredTextCell(String text, float height, int border) {
        y0_2 cell = new y0_2(phrase(text));
        if (height != 0) {
            cell.r0(height);
        }
        cell.I(0.5f);
        cell.z0(5);
        cell.s0(1);
        cell.G(border);
        return cell;
    }

    public static y0_2 textCell(String text, float height, int border) {
        return textCellAligned(text, height, border, false);
    }

    public static y0_2 textCellAligned(String text, float height, int border, boolean centered) {
        y0_2 cell = new y0_2(phrase(text));
        if (height != 0) {
            cell.r0(height);
        }
        cell.I(0.5f);
        cell.z0(5);
        if (centered) {
            cell.s0(1);
        }
        cell.G(border);
        return cell;
    }

    public static y0_2 plainTextCell(String text, float height, int border) {
        y0_2 cell = new y0_2(phrase(text));
        if (height != 0) {
            cell.r0(height);
        }
        cell.I(0.5f);
        cell.G(border);
        return cell;
    }

    /**
     * Label and value share a 1:3 row. A non-zero height is applied to both parts and to the
     * wrapper so they stay equal.
     */
    public static y0_2 labelValueCell(String label, String value, float height, int border) throws DocumentException {
        c1_2 table = new c1_2(2);
        table.o0(new int[]{1, 3});

        y0_2 labelCell = new y0_2(phrase(label));
        labelCell.I(0.5f);
        if (height != 0) {
            labelCell.r0(height);
        }
        labelCell.z0(5);
        labelCell.s0(5);
        labelCell.G(8);
        table.a(labelCell);

        y0_2 valueCell = new y0_2(phrase(value));
        valueCell.I(0.5f);
        valueCell.G(0);
        if (height != 0) {
            valueCell.r0(height);
        }
        valueCell.z0(5);
        table.a(valueCell);

        y0_2 cell = new y0_2(table);
        if (height != 0) {
            cell.r0(height);
        }
        cell.I(0.5f);
        cell.z0(5);
        cell.G(border);
        return cell;
    }

    /**
     * Same shape as labelValueCell with a 6:12 (1:2) split. Used for the blanking item rows.
     */
    public static y0_2 compactLabelValueCell(String label, String value, float height, int border) throws DocumentException {
        c1_2 table = new c1_2(2);
        table.o0(new int[]{6, 12});

        y0_2 labelCell = new y0_2(phrase(label));
        labelCell.I(0.5f);
        if (height != 0) {
            labelCell.r0(height);
        }
        labelCell.z0(4);
        labelCell.s0(2);
        labelCell.G(0);
        table.a(labelCell);

        y0_2 valueCell = new y0_2(phrase(value));
        valueCell.I(0.5f);
        valueCell.G(0);
        if (height != 0) {
            valueCell.r0(height);
        }
        table.a(valueCell);

        y0_2 cell = new y0_2(table);
        if (height != 0) {
            cell.r0(height);
        }
        cell.I(0.5f);
        cell.G(border);
        return cell;
    }

}
