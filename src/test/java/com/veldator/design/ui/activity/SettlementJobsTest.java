/*
 * Drives the order settlement screens against the test server, with native graphics so that
 * windows can be drawn. The settle helper gives each test a member user, an order with drawn
 * windows and the settlement screen. It keeps the screen's controller in a field, so that pause
 * and resume can make the screen reload after changes made elsewhere. The assertions read both the
 * views and the server's own records, fetched through ApiConnector with blockingFirst. Several
 * steps reset the shadow dialogs and toasts first, so that awaitDialog and awaitToast see only
 * what the next click produces.
 */
package com.veldator.design.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.veldator.design.R;
import com.veldator.design.base.dto.RequestParam;
import com.veldator.design.dto.CostData;
import com.veldator.design.dto.Fitting;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.WindowAmont;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import api.service.CostDataApi;
import api.service.FittingApi;
import api.service.OrderApi;
import app.config.AppConfig;
import app.fragment.SettlementTypeFragment;
import support.DrawingTest;
import z7.ApiConnector;

/** G6-G8: an order's settlement (each window priced), its extra charges and the settlement PDF. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettlementJobsTest extends DrawingTest {
    /**
     * Set by settle; the tests pause and resume it so the screen reloads its totals after charges
     * are changed on other screens or through the API.
     */
    private ActivityController<OrderSettlementActivity> settlement;

    @Test
    public void settlementIsAPaidFunctionAndNeedsWindows() {
        JsonObject user = newUser();
        logIn(user);
        Order order = addOrder(addCustomer("王五"), "空订单");
        runOutput(windowList(order), "订单结算");
        // Without a membership, the settlement entry only shows a dialog naming it an advanced
        // function.
        assertTrue(message(awaitDialog()).contains("高级功能"));

        // Membership is opened on the server, then the user logs in again before the entry is
        // retried.
        server.store().openMembership(user.get("UserName").getAsString(), 4);
        logIn(user);
        WindowManagementActivity list = windowList(order);
        runOutput(list, "订单结算");
        // With membership but no windows, the entry stops at a toast and starts no screen.
        assertEquals("当前订单下还没有门窗。", awaitToast());
        assertNull(nextStarted(list));
    }

    /** G6: each price mode and the weight mode; the order's amount follows the settlement. */
    @Test
    public void eachWindowIsPricedAndTheOrderAmountFollows() {
        OrderSettlementActivity screen = settle("李四", "卧室窗", 2);
        SettlementTypeFragment drawer = screen.drawerFragment;
        // Two windows of 2.25㎡ each give the 4.5㎡ total.
        assertEquals("4.5㎡", screen.binding.tvTotalArea.getText().toString());

        click(screen.binding.btnPlan);
        assertEquals("按面积结算", drawer.binding.labelO.getText().toString());
        assertEquals("2.25", drawer.binding.labelA.getText().toString());
        drawer.binding.countEdit.setText("300");
        save(drawer);
        // By area at 300, each row is 2.25 × 300 = 675, and two rows give the ￥1350 total.
        await("the priced rows", () -> rows(screen).get(1).Amount == 675);
        assertEquals("￥1350", screen.binding.tvTotalPrice.getText().toString());
        await("the order's amount", () -> order(screen).Amount == 1350);
        // Nothing has been paid, so the unpaid amount equals the whole amount.
        assertEquals(1350, order(screen).NonPayment, 0.001);

        // The second window alone by count, then the first with sash and fixed parts apart.
        click(row(screen.binding.recycler, 1));
        pickPopup(drawer, drawer.binding.labelO, "按樘数结算");
        drawer.binding.nameEdit.setText("500");
        save(drawer);
        // Pricing by count (PriceType 2) changes only the clicked row: the second window becomes
        // 500 and the first stays 675.
        await("the row by count", () -> rows(screen).get(1).PriceType == 2);
        assertEquals(500, rows(screen).get(1).Amount, 0.001);
        assertEquals(675, rows(screen).get(0).Amount, 0.001);

        click(row(screen.binding.recycler, 0));
        pickPopup(drawer, drawer.binding.labelO, "按扇固分开结算");
        drawer.binding.areaEdit.setText("300");
        drawer.binding.priceEdit.setText("100");
        save(drawer);
        // Pricing sash and fixed parts apart gives PriceType 1.
        await("the row priced apart", () -> rows(screen).get(0).PriceType == 1);
        WindowAmont apart = rows(screen).get(0);
        assertTrue(apart.SashArea > 0);
        // The amount is the fixed area and the sash area, each rounded to two decimals, times 300
        // and 100 respectively.
        assertEquals(Math.round(apart.Type3Area1 * 100) / 100.0 * 300 + Math.round(apart.SashArea * 100) / 100.0 * 100, apart.Amount, 0.01);
        // The order's amount is that row plus the 500 of the second row.
        await("the order's amount", () -> Math.abs(order(screen).Amount - (apart.Amount + 500)) < 0.01);

        // By total weight: one weight and price for the whole order, then recalculated.
        click(screen.binding.btnPlan);
        pickPopup(drawer, drawer.binding.labelO, "按重量结算");
        pickPopup(drawer, drawer.binding.labelP, "按总重");
        drawer.binding.heightEdit.setText("30");
        drawer.binding.noteEdit.setText("20");
        save(drawer);
        // The total-weight choice is applied to every row (PriceType 3, WeightType 1), and 30 and
        // 20 give the ￥600 total.
        await("the order by total weight", () -> rows(screen).stream().allMatch(a -> a.PriceType == 3 && a.WeightType == 1));
        assertEquals("￥600", screen.binding.tvTotalPrice.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.tvTotalWeightInfo.getVisibility());
        await("the order's amount", () -> order(screen).Amount == 600);
        // The drawer's cancel button recalculates, and the toast confirms it.
        ShadowToast.reset();
        click(drawer.binding.cancelButton);
        assertEquals("重算成功", awaitToast());
    }

    /** F4 with G6: a profile re-typed in the series' profile editor still weighs in the settlement. */
    @Test
    public void aProfileRetypedInTheEditorStillWeighs() {
        OrderSettlementActivity screen = settle("李四", "卧室窗", 1);
        // 1500 x 1500 frame at 1.10 kg/m and a 750 x 1500 sash at 1.20 kg/m
        assertEquals(12.0, rows(screen).get(0).CalWeight, 0.01);

        SeriesSettingsMaterialActivity profiles = launch(SeriesSettingsMaterialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SeriesSettingsMaterialActivity.class).putExtra("series", series));
        await("the profiles", () -> profiles.adapter.getItemCount() > 1);
        // The second profile in the list is the sash profile that the test re-types.
        assertEquals("扇", profiles.adapter.getData().get(1).Name);
        click(row(profiles.binding.recycler, 1));
        Intent edit = nextStarted(profiles);
        SeriesSettingsMaterialEditActivity editor = launch(SeriesSettingsMaterialEditActivity.class, edit);
        click(editor.binding.typeText);
        pickListPopup(editor.popupWindow.getDecorView(), "纱扇型材");
        click(editor.binding.saveButton);
        // Separately launched activities don't hand results to each other here, so the editor's
        // result is delivered to the list by hand.
        shadowOf(profiles).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        click(profiles.binding.topBar.bubbleViews.get(0));
        assertEquals("修改成功", awaitToast());

        List<WindowAmont> after = ApiConnector.obtain().create(FittingApi.class).fetchWindowAmontByOrder(screen.order.Id).blockingFirst().ListValues;
        // After the re-type, the weight is still 12.0.
        assertEquals(12.0, after.get(0).CalWeight, 0.01);
        // and it is still cut for the sash (the cutting rows that the cost data lists per window)
        String sash = profiles.adapter.getData().get(1).Id;
        CostData cost = ApiConnector.obtain().create(CostDataApi.class)
                .createCostData(JSON.toJSONString(new RequestParam(after.get(0).WindowId))).blockingFirst().ItemValues;
        assertTrue(cost.winProfiles.stream().anyMatch(cut -> sash.equalsIgnoreCase(cut.ProfileClassUId)));
    }

    /** G7: extra charges are added, changed and deleted; the total takes them while its switch is on. */
    @Test
    public void extraChargesAreAddedChangedAndDeleted() {
        OrderSettlementActivity screen = settle("李四", "卧室窗", 1);
        click(screen.binding.btnFitting);
        OrderSettlementFittingActivity charges = launch(OrderSettlementFittingActivity.class, nextStarted(screen));

        addCharge(charges, "安装费", "项", "200", "1");
        assertEquals("添加成功！", awaitToast());
        addCharge(charges, "运输费", "个", "50", "1");
        await("two charges", () -> charges.adapter.getItemCount() == 2);
        // Both the adapter and the screen's own fittings list hold the two charges.
        assertEquals(2, charges.fittings.size());

        // The menu and confirm dialogs must be the next ones seen, so older dialogs are cleared.
        ShadowDialog.reset();
        click(row(charges.binding.recyclerView, 1));
        choose("删除");
        confirm();
        assertEquals("删除成功！", awaitToast());
        ShadowDialog.reset();
        ShadowToast.reset();
        click(row(charges.binding.recyclerView, 0));
        choose("修改");
        Dialog change = awaitDialog();
        // The change dialog is prefilled with the stored price, which is shown as a decimal.
        assertEquals("200.0", ((EditText) change.findViewById(R.id.etUnitPrice)).getText().toString());
        ((EditText) change.findViewById(R.id.etCount)).setText("2");
        click(change.findViewById(R.id.positiveButton));
        assertEquals("修改成功！", awaitToast());
        List<Fitting> stored = charges(screen);
        assertEquals(1, stored.size());
        assertEquals("安装费", stored.get(0).Name);
        assertEquals("项", stored.get(0).Unit);
        // The changed count of 2 at 200 gives 400, and the deleted 运输费 is gone from the server.
        assertEquals(400, stored.get(0).Amount, 0.001);

        // The saved names: 运输费 is deleted from them.
        click(charges.binding.titleBar.bubbleViews.get(0));
        SettlementKeywordActivity keywords = launch(SettlementKeywordActivity.class, nextStarted(charges));
        View tag = findText(keywords.binding.tfKeyword, "运输费");
        // The found text view is not itself clickable, so the loop climbs to the parent tag that
        // handles the click.
        while (!tag.isClickable()) {
            tag = (View) tag.getParent();
        }
        click(tag);
        // Clicking the tag deletes the name from the saved charge names on the server.
        await("the deleted name", () -> keywordNames().equals(List.of("安装费")));

        // Resuming makes the settlement screen reload the extra charges.
        settlement.pause().resume();
        // No window is priced yet, so the total is only the 400 of extras while the switch is on.
        await("the total with extras", () -> "￥400".equals(screen.binding.tvTotalPrice1.getText().toString()));
        assertEquals("附加费用：￥400", screen.binding.swFitting.getText().toString());
        assertTrue(screen.binding.swFitting.isChecked());
        screen.binding.swFitting.setChecked(false);
        // Turning the switch off drops the extras from the total at once.
        assertEquals("￥0", screen.binding.tvTotalPrice1.getText().toString());
    }

    /** G8: the order settled by area with an extra charge gives its PDF; its page is set up; it is shared. */
    @Test
    public void settlementPdfIsWrittenSetUpAndShared() throws IOException {
        // The PDF font (see README) writes Latin letters and figures only.
        OrderSettlementActivity screen = settle("李四", "卧室窗", 1);
        // Not calculated yet: the PDF asks first.
        click(screen.binding.topBar.bubbleViews.get(0));
        // With a window not yet calculated, the PDF button asks first.
        assertEquals("还有未计算的门窗，确定生成pdf？", message(awaitDialog()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton));
        // Declining starts no preview.
        assertNull(nextStarted(screen));

        click(screen.binding.btnPlan);
        screen.drawerFragment.binding.countEdit.setText("300");
        save(screen.drawerFragment);
        Fitting charge = new Fitting();
        charge.Name = "安装费";
        charge.Unit = "项";
        charge.Price = 200;
        charge.Count = 1;
        // The charge is added straight through the API, not through the charges screen.
        ApiConnector.obtain().create(FittingApi.class).createFitting(screen.order.Id, JSON.toJSONString(charge)).blockingFirst();
        settlement.pause().resume();
        // 675 for the window plus 200 for the charge gives 875.
        await("the total with extras", () -> "￥875".equals(screen.binding.tvTotalPrice1.getText().toString()));

        ShadowDialog.reset();
        click(screen.binding.topBar.bubbleViews.get(0));
        // Once every window is calculated, the button goes to the preview without asking.
        assertNull(ShadowDialog.getLatestDialog());
        PdfPreviewSettlementActivity preview = launch(PdfPreviewSettlementActivity.class, nextStarted(screen));
        await("the PDF", () -> preview.filePath != null);
        // The file name is built from the order title.
        File pdf = new File(AppConfig.pdfDir, "结算单_卧室窗.pdf");
        assertEquals(pdf.getPath(), preview.filePath);
        // Window 001: 1500 x 1500, 1, white, series 60平开, no glass colour, area 2.25 at 300 = 675; the charge 1 x 200.
        assertPdfHas(pdf, "卧室窗", "李四", "13800138000", "001号 1500 1500 1 白色 60平开 透明 2.25 300 675", "安装费 项 1.0 200 200", "总金额：875元", "未付款：875元");
        // The default page is A4, which is about 595 points wide.
        assertEquals(595, pageWidth(pdf), 1);

        click(preview.binding.btnSettings);
        Intent open = nextStarted(preview);
        PdfSettingsSettlementActivity settings = launch(PdfSettingsSettlementActivity.class, open);
        assertEquals("A4纸(210mm)", settings.binding.pagerSizeText.getText().toString());
        click(settings.binding.pagerSizeText);
        pickListPopup(settings.popupWindow.getDecorView(), "三联纸(241mm)");
        settings.binding.titleSwitch.setChecked(false);
        settings.binding.titleEdit.setText("李氏门窗");
        click(settings.binding.topBar.bubbleViews.get(0));
        ShadowToast.reset();
        shadowOf(preview).receiveResult(open, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        assertEquals("设置成功", awaitToast());
        // The page size chosen on the settings screen rebuilds the PDF with a page about 682
        // points wide.
        await("the PDF again", () -> Math.abs(pageWidth(pdf) - 682) < 1);
        // With the title switch off, the typed title appears in the PDF.
        assertPdfHas(pdf, "李氏门窗", "总金额：875元");
        // The server stores the chosen body width as 24.1 for the 241 mm paper.
        assertEquals(24.1f, ApiConnector.obtain().create(FittingApi.class).fetchOrderPricePageSet().blockingFirst().ItemValues.BodyWidth, 0.01);

        click(preview.binding.topBar.bubbleViews.get(2));
        Intent chooser = nextStarted(preview);
        // The third button shares the file through a chooser with the PDF type.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        click(preview.binding.topBar.bubbleViews.get(0));
        // The first button sends the share to one fixed package.
        assertEquals("com.tencent.mm", nextStarted(preview).getComponent().getPackageName());
        // Printing goes to the platform's print manager, which this host has no service behind.
        click(preview.binding.topBar.bubbleViews.get(1));
    }

    // ------------------------------------------------------------------------------------------

    private static WindowManagementActivity windowList(Order order) {
        // The window list is opened for the given order through its order extra.
        return launch(WindowManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WindowManagementActivity.class).putExtra("order", order));
    }

    /** A user with 订单结算 opened, an order of a customer with drawn windows, and its settlement screen. */
    private OrderSettlementActivity settle(String customer, String title, int windows) {
        JsonObject user = newUser();
        // Membership is opened before logging in, so the settlement entry is allowed.
        server.store().openMembership(user.get("UserName").getAsString(), 4);
        logIn(user);
        WindowManagementActivity list = orderWithWindows(customer, title, windows);
        runOutput(list, "订单结算");
        // The screen is built from the intent that the output entry started, and its controller is
        // kept in the settlement field.
        settlement = Robolectric.buildActivity(OrderSettlementActivity.class, nextStarted(list)).setup();
        OrderSettlementActivity screen = settlement.get();
        // The screen waits until it shows one row for each drawn window.
        await("the settlement rows", () -> screen.adapter.getItemCount() == windows);
        // Toasts from setting up are cleared, so a test's first awaitToast sees only its own.
        ShadowToast.reset();
        return screen;
    }

    private static void save(SettlementTypeFragment drawer) {
        ShadowToast.reset();
        click(drawer.binding.confirmButton);
        // Each save must report success before the caller waits for the rows.
        assertEquals("修改成功", awaitToast());
    }

    private static List<WindowAmont> rows(OrderSettlementActivity screen) {
        return screen.adapter.getData();
    }

    private static Order order(OrderSettlementActivity screen) {
        // Fetches the order fresh from the server each call, so that await can poll it.
        return ApiConnector.obtain().create(OrderApi.class).fetchOrder(screen.order.Id).blockingFirst().ItemValues;
    }

    private static List<Fitting> charges(OrderSettlementActivity screen) {
        return ApiConnector.obtain().create(FittingApi.class).fetchFittingByOrder(screen.order.Id).blockingFirst().ListValues;
    }

    private static List<String> keywordNames() {
        // The saved charge names are the account-wide list shown on the keyword screen, not the
        // order's charges.
        return ApiConnector.obtain().create(FittingApi.class).fetchFitting().blockingFirst().ListValues
                .stream().map(f -> f.Name).collect(Collectors.toList());
    }

    private static void addCharge(OrderSettlementFittingActivity screen, String name, String unit, String price, String count) {
        // Both resets make the awaited dialog the add dialog; the caller waits for the toast
        // itself.
        ShadowDialog.reset();
        ShadowToast.reset();
        click(screen.binding.titleBar.bubbleViews.get(1));
        Dialog dialog = awaitDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        // Cleared again, so the unit picker is the dialog awaited, not the add dialog.
        ShadowDialog.reset();
        click(dialog.findViewById(R.id.tvUnit));
        pick(awaitDialog(), unit);
        ((EditText) dialog.findViewById(R.id.etUnitPrice)).setText(price);
        ((EditText) dialog.findViewById(R.id.etCount)).setText(count);
        click(dialog.findViewById(R.id.positiveButton));
    }

    private static void pickPopup(SettlementTypeFragment drawer, View anchor, String text) {
        click(anchor);
        // The popup list opens from the anchor, and the text is picked in the drawer's popup.
        pickListPopup(drawer.popup.getDecorView(), text);
    }

    /** The PDF's text, its spaces and line breaks taken as one space, holds each of the pieces. */
    private static void assertPdfHas(File pdf, String... pieces) throws IOException {
        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder text = new StringBuilder();
        // Pages are numbered from 1.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        // Whitespace runs are collapsed, so pieces still match where the PDF text breaks lines.
        String plain = text.toString().replaceAll("\\s+", " ");
        for (String piece : pieces) {
            assertTrue(piece + " in\n" + plain, plain.contains(piece));
        }
    }

    /**
     * Returns -1 when the file can't be read, so an await that polls it keeps waiting while the
     * PDF is being rewritten instead of throwing.
     */
    private static float pageWidth(File pdf) {
        try {
            PdfReader reader = new PdfReader(pdf.getPath());
            float width = reader.getPageSize(1).getWidth();
            reader.close();
            return width;
        } catch (IOException e) {
            return -1;
        }
    }
}
