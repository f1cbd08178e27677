/*
 * Checks the PDFs that a window list's output menu produces. Real PDFs are drawn in Robolectric's
 * native graphics mode and their text is read back with iText. Each test gives the user a
 * membership through the server store, builds an order with windows, picks an output through open,
 * and waits until the preview reports a filePath. It then matches pieces of the extracted text.
 * Settings screens are launched from the preview's intent and their result is fed back with
 * receiveResult. The test then polls the rewritten file until the new text appears. Because
 * pdfText returns "" on any failure, these polls keep waiting until the file is complete.
 */
package com.veldator.design.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.veldator.design.base.dto.RequestParam;
import com.veldator.design.dto.CuttingDefaultData0;
import com.veldator.design.dto.CuttingPageSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


import api.service.CuttingSampleApi;
import app.config.AppConfig;
import support.DrawingTest;
import ui.component.ComponentSash;
import z7.ApiConnector;

/** G3-G5: the cutting, glass list and cost-accounting PDFs of an order's ticked windows, and their settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutputPdfJobsTest extends DrawingTest {

    @Test
    public void cuttingPdfIsWrittenAndWrittenAgainWithItsSavedSettings() {
        JsonObject user = newUser();
        logIn(user);
        WindowManagementActivity list = orderWithWindows("李四", "卧室窗", 2);
        runOutput(list, "下料图");
        // Without a membership the cutting output shows this dialog, and the following assertNull
        // shows no preview was started.
        assertEquals("该功能属于高级功能，如您需要，请拨打本软件全国免费电话：400-000-0000，联系客服。", message(awaitDialog()));
        assertNull(nextStarted(list));

        // Opens membership value 1 for the user, then logs in again, after which the same menu
        // entry starts the cutting preview.
        server.store().openMembership(user.get("UserName").getAsString(), 1);
        logIn(user);
        PdfPreviewBlankingActivity preview = open(list, "下料图", PdfPreviewBlankingActivity.class);
        await("the cutting PDF", () -> preview.filePath != null);
        // The file name is the output's name, an underscore and the order title, under
        // AppConfig.fileDir.
        assertEquals(AppConfig.fileDir + "下料图_卧室窗.pdf", preview.filePath);
        String text = pdfText(preview.filePath);
        // Each piece must appear in the extracted text. With a single glass setting the fixed 750
        // by 1500 pane is counted once.
        for (String part : new String[]{"卧室窗", "李四", "13800138000", "001号", "002号", "1500=4", "750*1500固=1"}) {
            assertTrue(part + " in " + text, text.contains(part));
        }

        click(preview.binding.btnSettings);
        Intent next = nextStarted(preview);
        PdfSettingsBlankingActivity settings = launch(PdfSettingsBlankingActivity.class, next);
        settings.binding.swCustomerName.setChecked(false);
        // Switches the glass to double, which doubles that pane count to 2 in the rewritten PDF,
        // and turns the customer name off, which drops it from the text.
        settings.binding.rbDouble.setChecked(true);
        assertTrue(settings.binding.rbFont3.isChecked());
        click(settings.binding.topBar.bubbleViews.get(0));
        shadowOf(preview).receiveResult(next, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        // The test polls the file rather than reading it once, since the PDF is rewritten after
        // the settings come back.
        await("the PDF with the settings", () -> pdfText(preview.filePath).contains("750*1500固=2"));
        assertFalse(pdfText(preview.filePath).contains("李四"));

        // The saved settings are read back through createCuttingWindow for the first window, and
        // the sixth entry of dataList is parsed as CuttingPageSet.
        CuttingDefaultData0 data = ApiConnector.obtain().create(CuttingSampleApi.class)
                .createCuttingWindow(1, list.order.Id, JSON.toJSONString(new RequestParam(list.adapter.getData().get(0).Id)))
                .blockingFirst().ItemValues;
        CuttingPageSet saved = new Gson().fromJson(data.dataList.get(5), CuttingPageSet.class);
        // SingleGlass 2 and CheckBox4 false match the double glass and the hidden customer name
        // chosen above.
        assertEquals(2, saved.SingleGlass);
        assertFalse(saved.CheckBox4);
    }

    @Test
    public void cuttingPdfGlassAreaCountsEveryPaneOfAWindowOfTwo() {
        JsonObject user = newUser();
        server.store().openMembership(user.get("UserName").getAsString(), 1);
        logIn(user);
        WindowManagementActivity list = orderWithWindows("李四", "卧室窗", 1);
        // Opens the drawing editor for the only window, through the same call the list uses.
        list.openWindowEditor(list.adapter.getData().get(0));
        DrawWindowActivity edit = openDrawing(nextStarted(list));
        await("the saved drawing", () -> count(edit, ComponentSash.class) == 1);
        // The count is set on the presenter directly, then saved through the save button like a
        // user edit.
        edit.presenter.count = 2;
        click(edit.binding.saveToPicButton);
        assertEquals("修改成功！", awaitToast());
        PdfPreviewBlankingActivity preview = open(list, "下料图", PdfPreviewBlankingActivity.class);
        await("the cutting PDF", () -> preview.filePath != null);
        // pdfText already joins white space into single spaces; removing them as well lets the
        // labels match however the page lays them out.
        String text = pdfText(preview.filePath).replace(" ", "");
        // Two 750 x 1500 panes a window, 2.25 m², times the window's Count of 2 (the font drops the ㎡).
        assertTrue(text, text.contains("樘数：2") && text.contains("玻璃面积：4.5玻璃块数：4"));
    }

    @Test
    public void glassListCountsThePanesOfTheChosenGlassAndIsSharedAndPrinted() {
        JsonObject user = newUser();
        // Membership value 2 opens the glass list output.
        server.store().openMembership(user.get("UserName").getAsString(), 2);
        logIn(user);
        WindowManagementActivity list = orderWithWindows("李四", "卧室窗", 2);
        PdfPreviewGlassActivity preview = open(list, "玻璃单", PdfPreviewGlassActivity.class);
        await("the glass list PDF", () -> preview.filePath != null);
        // The glass list is written under AppConfig.pdfDir, unlike the cutting PDF under fileDir.
        assertEquals(AppConfig.pdfDir + "玻璃单_卧室窗.pdf", preview.filePath);
        String text = pdfText(preview.filePath);
        assertTrue(text, text.contains("卧室窗_卧室窗_李四"));
        assertTrue(text, text.contains("总面积 4.5 总块数 4块"));
        // Each pane row gives width, height, count and area. 750 by 1500 mm is 0.75 × 1.5 = 1.125
        // m² for one pane.
        assertTrue(text, text.contains("001号 固 透明 750 1500 1 1.125"));
        assertTrue(text, text.contains("002号 扇 透明 750 1500 1 1.125"));

        assertEquals("单玻", preview.binding.titleText.getText().toString());
        click(preview.binding.titleText);
        ListView choices = find(preview.popupWindow.getDecorView(), ListView.class);
        // The title opens a popup of five glass choices; position 1 switches the title to double
        // glass.
        assertEquals(5, choices.getAdapter().getCount());
        choices.performItemClick(null, 1, 1);
        assertEquals("双玻", preview.binding.titleText.getText().toString());
        // With double glass each row holds 2 panes and 2.25 m², and the totals double from 4.5 m²
        // and 4 panes to 9 m² and 8.
        await("the double glass list", () -> pdfText(preview.filePath).contains("001号 固 透明 750 1500 2 2.25"));
        assertTrue(pdfText(preview.filePath).contains("总面积 9 总块数 8块"));

        // Bubble 2 shares through a chooser whose wrapped intent sends the PDF by file name with
        // type application/pdf.
        click(preview.binding.topBar.bubbleViews.get(2));
        Intent share = nextStarted(preview);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", sent.getType());
        assertEquals("玻璃单_卧室窗.pdf", ((android.net.Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        click(preview.binding.topBar.bubbleViews.get(0));
        Intent weChat = nextStarted(preview);
        // Bubble 0 sends the PDF straight to one fixed share component instead of through a
        // chooser.
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", weChat.getComponent().getClassName());
        assertEquals("application/pdf", weChat.getType());
        click(preview.binding.topBar.bubbleViews.get(1));
        // Bubble 1 leaves the preview open.
        assertFalse(preview.isFinishing());
    }

    @Test
    public void costPdfTotalsFollowTheRatesSetForIt() {
        JsonObject user = newUser();
        // Membership value 5 opens the cost output.
        server.store().openMembership(user.get("UserName").getAsString(), 5);
        logIn(user);
        WindowManagementActivity list = orderWithWindows("李四", "卧室窗", 2);
        PdfPreviewAccountingActivity preview = open(list, "成本核算", PdfPreviewAccountingActivity.class);
        await("the cost PDF", () -> preview.filePath != null);
        // The cost file name joins the customer name and the order title written twice.
        assertEquals(AppConfig.pdfDir + "成本核算单_李四_卧室窗卧室窗.pdf", preview.filePath);
        String text = pdfText(preview.filePath);
        assertTrue(text, text.contains("客户名称 李四 订单信息 卧室窗卧室窗"));
        // The seed series' profiles per m² of the 4.5 m², no glass price, fittings: 164.62 a m².
        assertTrue(text, text.contains(" 164.62 ") && text.contains(" 740.79 "));

        click(preview.binding.btnSave);
        Intent next = nextStarted(preview);
        PdfSettingsAccountingActivity settings = launch(PdfSettingsAccountingActivity.class, next);
        settings.binding.costWorkerInput.setText("20");
        click(settings.binding.titleBar.bubbleViews.get(0));
        shadowOf(preview).receiveResult(next, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        // A labour cost of 20 a m² raises the rate from 164.62 to 184.62, and 184.62 × 4.5 m² =
        // 830.79, up from 740.79.
        await("the PDF with the labour cost", () -> pdfText(preview.filePath).contains(" 830.79 "));
        assertTrue(pdfText(preview.filePath).contains(" 184.62 "));
    }

    @Test
    public void outputsNeedTickedWindowsOrAnyWindow() {
        JsonObject user = newUser();
        // Both membership values are opened, so only the window checks below can stop the outputs.
        server.store().openMembership(user.get("UserName").getAsString(), 1, 5);
        logIn(user);
        WindowManagementActivity list = orderWithWindows("李四", "卧室窗", 1);
        // Clicking the list's check box leaves no window ticked, as the toast that follows shows.
        click(list.binding.checkBox);
        runOutput(list, "下料图");
        assertEquals("需要选择至少一个门窗！", awaitToast());
        assertNull(nextStarted(list));

        // A second order with no windows is opened straight from an order extra, for the case
        // where nothing could be ticked.
        WindowManagementActivity empty = launch(WindowManagementActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WindowManagementActivity.class).putExtra("order", addOrder(addCustomer("Wang Wu"), "B202")));
        // 500 ms lets the empty window list load before the output is picked.
        idle(500);
        runOutput(empty, "成本核算");
        assertEquals("当前订单下还没有门窗。", awaitToast());
        assertNull(nextStarted(empty));
    }

    /** Picks the output in the list's 智能运算 menu and opens the preview it starts. */
    private static <T extends Activity> T open(WindowManagementActivity list, String output, Class<T> screen) {
        runOutput(list, output);
        Intent next = nextStarted(list);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Clears the menu dialog from Robolectric's record before the preview opens, so later
        // dialog checks see only the preview's own dialogs.
        ShadowDialog.reset();
        return launch(screen, next);
    }

    /** The PDF's text, its white space run together; "" while the file is missing or half written. */
    private static String pdfText(String path) {
        try {
            PdfReader reader = new PdfReader(path);
            StringBuilder text = new StringBuilder();
            // PdfReader numbers pages from 1, so the loop runs up to and including
            // getNumberOfPages.
            for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
            }
            reader.close();
            return text.toString().replaceAll("\\s+", " ");
        } catch (Exception | Error e) {
            return "";
        }
    }
}
