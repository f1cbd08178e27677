/*
 * Exercises the effect-drawing PDF (效果图) started from an order's window list: a member account
 * runs the output command, the preview screen writes the PDF and shows it, and the tests open the
 * written file with iText to read its text and count the images on its first page. The preview's
 * top-bar bubbles are checked as share (2), WeChat (0) and print (1). The layout screen is started
 * for a result from the preview, and its result is handed back with receiveResult; a new
 * PdfPreviewView in the container marks the PDF as written again. A second test reopens the
 * preview to find the changed layout kept, and a third checks that a non-member gets a dialog
 * while a command with no window ticked gets a toast.
 */
package com.veldator.design.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.config.AppConfig;
import app.fragment.EffectRightFragment;
import app.fragment.PlanOtherFragment;
import support.DrawingTest;
import widget.PdfPreviewView;

/**
 * G1 and G2: the effect-drawing PDF of the ticked windows (效果图), previewed, shared, sent to
 * WeChat and printed; its layout changed on the settings screen, saved and written again.
 * (The PDF font stands in without Chinese glyphs, so the checks read the figures and Latin text.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectPdfJobsTest extends DrawingTest {

    @Test
    public void effectPdfOfTheTickedWindowsIsPreviewedSharedSentToWeChatAndPrinted() throws IOException {
        logInMemberWithEffectDrawing();
        WindowManagementActivity list = orderWithWindows("张三", "客厅窗", 2);
        PdfPreviewEffectActivity preview = openPreview(list);

        // The file is written into AppConfig.fileDir, named after the drawing type and the
        // customer, and the top-bar title shows the same name.
        assertEquals(AppConfig.fileDir + "效果图_张三.pdf", preview.filePath);
        assertEquals("效果图_张三.pdf", preview.binding.topBar.title);
        assertNotNull(find(preview.binding.container, PdfPreviewView.class));
        String text = text(preview.filePath);
        // Both window numbers, the customer's name and phone, and the per-window area 2.25 must
        // appear; 4.5 matches two areas of 2.25 added together.
        for (String shown : new String[]{"001", "002", "张三", "13800138000", "4.5", "面积：2.25"}) {
            assertTrue(shown + " in " + text, text.contains(shown));
        }

        // The share bubble wraps an application/pdf send intent in a chooser, and the stream it
        // sends points at the same file name.
        click(preview.binding.topBar.bubbleViews.get(2));
        Intent chooser = nextStarted(preview);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        assertEquals("效果图_张三.pdf", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        click(preview.binding.topBar.bubbleViews.get(0));
        Intent weChat = nextStarted(preview);
        // The WeChat bubble targets that app's share activity directly instead of using a chooser.
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", weChat.getComponent().getClassName());
        assertEquals("效果图_张三.pdf", ((Uri) weChat.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        // The host has no print service: the print manager logs the call it turns away.
        assertTrue(ShadowLog.getLogsForTag("PrintManager").isEmpty());
        click(preview.binding.topBar.bubbleViews.get(1));
        assertFalse(ShadowLog.getLogsForTag("PrintManager").isEmpty());
    }

    @Test
    public void designerTitleRemarkImageAndDecimalsSetInTheLayoutShowInTheNewPdfAndAreKept() throws IOException {
        logInMemberWithEffectDrawing();
        WindowManagementActivity list = orderWithWindows("李四", "卧室窗", 1);
        PdfPreviewEffectActivity preview = openPreview(list);
        // Before any change the area shows with decimals and page one holds only the window image.
        assertTrue(text(preview.filePath).contains("2.25"));
        assertEquals(1, images(preview.filePath));

        click(preview.binding.settingsButton);
        Intent intent = shadowOf(preview).getNextStartedActivityForResult().intent;
        PdfSettingsEffectActivity settings = launch(PdfSettingsEffectActivity.class, intent);
        EffectRightFragment right = (EffectRightFragment) settings.fragments.get(0);
        // The designer name is typed on the first settings page, the switch is toggled and a
        // remark image picked; then the third page is shown and its option is clicked.
        right.binding.etHuaJiao.setText("Designer Wang");
        click(right.binding.swBan);
        pickFromGallery(right.binding.ivShadow, redSquare());
        settings.binding.viewPager.setCurrentItem(2);
        idle(300);
        click(((PlanOtherFragment) settings.fragments.get(2)).binding.radioOption6);
        // The second top-bar bubble saves the layout and sets RESULT_OK on the settings screen.
        click(settings.binding.topBar.bubbleViews.get(1));
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        // The view shown now is kept so the await below can tell when the container holds a
        // different one.
        PdfPreviewView shown = find(preview.binding.container, PdfPreviewView.class);
        shadowOf(preview).receiveResult(intent, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        await("the PDF written again", () -> find(preview.binding.container, PdfPreviewView.class) != shown);
        String text = text(preview.filePath);
        assertTrue(text, text.contains("Designer Wang"));
        // With the new layout, 2.25 disappears from the text and page one holds a second image
        // besides the window.
        assertFalse("areas without decimals: " + text, text.contains("2.25"));
        assertEquals("the window and the remark image", 2, images(preview.filePath));

        PdfPreviewEffectActivity again = openPreview(list);
        // A fresh preview written afterwards still shows the designer name, so the layout was
        // saved rather than applied only once.
        assertTrue("the saved layout", text(again.filePath).contains("Designer Wang"));
    }

    @Test
    public void effectDrawingIsAPaidFunctionAndNeedsATickedWindow() {
        logIn(newUser());
        WindowManagementActivity list = orderWithWindows("王五", "书房窗", 1);
        // A plain account gets a dialog mentioning 高级功能 and no screen is started.
        runOutput(list, "效果图");
        assertTrue(message(awaitDialog()).contains("高级功能"));
        assertNull(nextStarted(list));

        click(list.binding.checkBox);
        // After the checkBox click the same command answers with a toast and still starts nothing.
        runOutput(list, "效果图");
        assertEquals("需要选择至少一个门窗！", awaitToast());
        assertNull(nextStarted(list));
    }

    /** Logs in a new account whose membership opens 效果图. */
    private static void logInMemberWithEffectDrawing() {
        JsonObject user = newUser();
        // The membership is opened on the server store for the account's user name with the value
        // 0 before logging in.
        server.store().openMembership(user.get("UserName").getAsString(), 0);
        logIn(user);
    }

    /** 智能运算 → 效果图, and the preview it opens once its PDF is written. */
    private static PdfPreviewEffectActivity openPreview(WindowManagementActivity list) {
        // Toasts are cleared first so a toast seen during the await can only come from this run.
        ShadowToast.reset();
        runOutput(list, "效果图");
        Intent next = nextStarted(list);
        assertEquals(PdfPreviewEffectActivity.class.getName(), next.getComponent().getClassName());
        PdfPreviewEffectActivity preview = launch(PdfPreviewEffectActivity.class, next);
        // The wait ends on either a written file or a toast, and the assert then fails on the
        // toast instead of waiting for a file that will not come.
        await("the effect PDF", () -> preview.filePath != null || ShadowToast.getTextOfLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        return preview;
    }

    private static File redSquare() throws IOException {
        File file = new File(AppConfig.cacheDir, "remark.jpg");
        // A 60 by 60 bitmap filled red, compressed as JPEG at quality 90 into the cache directory,
        // serves as the remark image.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static String text(String pdf) throws IOException {
        PdfReader reader = new PdfReader(pdf);
        StringBuilder text = new StringBuilder();
        // iText numbers pages from 1; each page's text ends with a newline so words from
        // neighbouring pages do not run together.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    /** The images drawn on the first page. */
    private static int images(String pdf) throws IOException {
        PdfReader reader = new PdfReader(pdf);
        // Only page one is read: its resources' XObject dictionary is walked and every stream
        // whose Subtype is Image is counted.
        PdfDictionary objects = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        int images = 0;
        for (PdfName name : objects.getKeys()) {
            if (PdfName.IMAGE.equals(objects.getAsStream(name).getAsName(PdfName.SUBTYPE))) {
                images++;
            }
        }
        reader.close();
        return images;
    }
}
