/*
 * Drives the app's shop screens end to end under Robolectric: each test opens a fresh user's shop,
 * walks the real activities by clicks, and checks both the UI and what the shop API or the server
 * then stores. openShop must run first in every test, because it fills the shop and category
 * fields that the case, goods and order helpers read for their saasId. Case tests go through
 * newCase, then pickPhoto or openCamera, then saveWithCategory, moving the editor on with
 * roundButtonFirst. Order tests seed orders on the server with placeOrder and read them back
 * through ShopOrderActivity's status spinner and date pickers. Two ShopApi types are in play: the
 * imported server.ShopApi supplies buyer orders and status constants, and shop.api.ShopApi, behind
 * api(), carries the app's own calls.
 */
package com.veldator.design.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.CamcorderProfile;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.veldator.design.base.ui.activity.VideoCaptureActivity;
import com.veldator.design.mall.dto.Category;
import com.veldator.design.mall.dto.Goods;
import com.veldator.design.mall.dto.LogisticsSenderQ;
import com.veldator.design.mall.dto.ShopsUser;
import com.veldator.design.mall.dto.TranCase;
import com.veldator.design.mall.ui.activity.ShopCaseActivity;
import com.veldator.design.mall.ui.activity.ShopCaseAddActivity;
import com.veldator.design.mall.ui.activity.ShopMainActivity;
import com.veldator.design.mall.ui.activity.ShopOrderActivity;
import com.veldator.design.mall.ui.activity.ShopOrderDetailsActivity;
import com.veldator.design.mall.ui.activity.ShopOrderExpressActivity;
import com.veldator.design.ui.activity.MainActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import app.dialog2.BottomListDialog;
import app.fragment.HomeFragment;
import app.mall.edit.TranCaseCategoryPage;
import app.mall.edit.TranCaseFragment;
import app.mall.edit.TranCaseMediaFragment;
import server.ShopApi;
import support.AppTest;
import z7.ApiConnector;

/** J6 success cases, I3 a recorded case video, J7 orders by status and date, J8 accept and ship an order. */
@RunWith(RobolectricTestRunner.class)
public class CaseOrderJobsTest extends AppTest {
    /**
     * Set by openShop and read by every helper that needs the shop's saasId, so it holds only for
     * the running test.
     */
    private ShopsUser shop;
    /**
     * The one category openShop posts, which the case editor's category step is expected to list
     * as its only entry.
     */
    private Category category;

    @Test
    public void caseIsAddedWithAPhotoChangedAndDeleted() throws Exception {
        ShopMainActivity dashboard = openShop();
        ShopCaseActivity cases = openCases(dashboard);
        ShopCaseAddActivity add = newCase(cases, "外弧拱形窗");
        pickPhoto(add);
        // newCase already left step 0, so this press moves from the media step to the category
        // step that saveWithCategory expects.
        click(add.binding.roundButtonFirst);
        saveWithCategory(add);
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        // onlyCase also asserts that exactly one case is stored, so a duplicate save fails here.
        JsonObject stored = onlyCase();
        assertEquals("外弧拱形窗", stored.get("title").getAsString());
        assertEquals(1, stored.get("isShow").getAsInt());
        assertEquals(category.categoryId, stored.get("categoryIds").getAsString());
        assertEquals("铝合金门", stored.get("categoryStr").getAsString());
        assertTrue(uploaded(stored.get("primaryImage").getAsString()).isFile());

        // Calling onResume makes the list fetch the stored cases, and the await waits for that
        // fetch to show the one row.
        cases.onResume();
        await("the case in the list", () -> cases.adapter.getItemCount() == 1);
        // The search filters the loaded rows without a new fetch, so the counts are asserted
        // straight after setText: no match for the other word, one match for part of the title.
        cases.binding.searchBar.binding.searchInput.setText("木门");
        assertEquals(0, cases.adapter.getItemCount());
        cases.binding.searchBar.binding.searchInput.setText("拱形");
        assertEquals(1, cases.adapter.getItemCount());
        click(row(cases.binding.recyclerView, 0));
        choose("修改案例");
        // The editor opened by 修改案例 gets the list's next started intent, and the prefilled name
        // below shows it carries the case being changed.
        ShopCaseAddActivity edit = launch(ShopCaseAddActivity.class, nextStarted(cases));
        idle(300);
        TranCaseFragment name = (TranCaseFragment) edit.steps.get(0);
        assertEquals("外弧拱形窗", name.binding.editText.getText().toString());
        name.binding.editText.setText("内弧拱形窗");
        // Two presses walk from the name step past the media step to the category step; the await
        // waits for that step's categories before the third press saves.
        click(edit.binding.roundButtonFirst);
        click(edit.binding.roundButtonFirst);
        await("the categories", () -> ((TranCaseCategoryPage) edit.steps.get(2)).categoryAdapter.getItemCount() == 1);
        click(edit.binding.roundButtonFirst);
        await("the change", () -> edit.isFinishing());
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("内弧拱形窗", onlyCase().get("title").getAsString());
        // No new photo was picked while editing, so the stored primary image must keep the same
        // path.
        assertEquals(stored.get("primaryImage").getAsString(), onlyCase().get("primaryImage").getAsString());

        cases.onResume();
        await("the changed case", () -> cases.adapter.getItemCount() == 1 && "内弧拱形窗".equals(cases.adapter.getData().get(0).title));
        click(row(cases.binding.recyclerView, 0));
        choose("删除案例");
        // Deletion needs the confirmation dialog; only after it does the list empty and the API
        // return no cases.
        confirm();
        await("the case deleted", () -> cases.adapter.getItemCount() == 0);
        assertTrue(cases().isEmpty());
    }

    @Test
    public void caseWithoutANameIsRefused() {
        ShopCaseAddActivity add = newCase(openCases(openShop()), "");
        assertEquals("案例名称不能为空！", ShadowToast.getTextOfLatestToast());
        // The empty name shows the toast and keeps the editor on step 0 instead of advancing.
        assertEquals(0, add.step);
    }

    @Test
    public void recordedVideoIsAttachedToTheCase() throws Exception {
        ShopCaseAddActivity add = newCase(openCases(openShop()), "推拉门");
        pickPhoto(add);
        VideoCaptureActivity camera = openCamera(add);
        // Holding for 5000 ms is over the three-second minimum checked in
        // clipUnderThreeSecondsIsNotKept, so the clip is kept and the playback layout shows.
        record(camera, 5000);
        assertEquals(View.VISIBLE, camera.binding.playbackLayout.getVisibility());
        // The device's recorder writes the clip; the camera stand-in records on no real camera.
        Files.write(Paths.get(camera.capturedPath), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // confirmButton sets the camera's result; the two activities were launched separately, so
        // the next line hands that result intent to the editor by hand.
        click(camera.binding.confirmButton);
        shadowOf(add).receiveResult(new Intent(add, VideoCaptureActivity.class), Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        idle(200);
        // The media step keeps the recorded file's path exactly as the camera reported it.
        assertEquals(camera.capturedPath, ((TranCaseMediaFragment) add.steps.get(1)).videoPath);
        click(add.binding.roundButtonFirst);
        saveWithCategory(add);
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        String video = onlyCase().get("video").getAsString();
        assertTrue(video.endsWith(".mp4"));
        // 12 is the number of bytes written to the clip above, so the uploaded file must have the
        // length of what was recorded.
        assertEquals(12, uploaded(video).length());
    }

    @Test
    public void clipUnderThreeSecondsIsNotKept() {
        ShopCaseAddActivity add = newCase(openCases(openShop()), "推拉门");
        VideoCaptureActivity camera = openCamera(add);
        // 2000 ms plus the extra 200 ms that record adds is 2200 ms, under the three-second
        // minimum, so the clip is refused: a toast, no captured path and a hidden playback layout.
        record(camera, 2000);
        assertEquals("视频时长不能短于3秒", ShadowToast.getTextOfLatestToast());
        assertNull(camera.capturedPath);
        assertEquals(View.GONE, camera.binding.playbackLayout.getVisibility());
    }

    @Test
    public void ordersAreListedByStatusAndDateRange() {
        ShopMainActivity dashboard = openShop();
        Goods goods = addGoods();
        // Four orders are seeded: one placed now and three on set days, one of which is unpaid;
        // the first await shows that only the order placed now falls in the list's opening range.
        String recent = placeOrder(goods, true, null);
        placeOrder(goods, true, "2024-02-20");
        String inRange = placeOrder(goods, true, "2024-03-05");
        placeOrder(goods, false, "2024-03-06");
        click(dashboard.binding.sectionFour);
        ShopOrderActivity orders = launch(ShopOrderActivity.class, nextStarted(dashboard));
        await("the recent order", () -> orders.adapter.getItemCount() == 1);
        // Month indexes count from zero, so month 2 with days 1 and 31 spans the whole third
        // month; the two orders seeded in that month then show, whatever their status.
        pickDate(orders, orders.binding.cancelButton, 2024, 2, 1);
        pickDate(orders, orders.binding.confirmButton, 2024, 2, 31);
        await("the orders of March 2024", () -> orders.adapter.getItemCount() == 2);
        // Position 2 of the status spinner is 待发货, so only the paid order of the two in range
        // stays.
        chooseStatus(orders, 2);
        assertEquals("待发货", orders.binding.spinner.getText().toString());
        await("the paid order of March 2024", () -> orders.adapter.getItemCount() == 1);
        assertEquals(inRange, orders.adapter.getData().get(0).orderId);
        assertEquals("待发货", ((android.widget.TextView) row(orders.binding.list, 0).findViewById(com.veldator.design.R.id.titleText)).getText().toString());
        // The order placed now and the in-range order are separate orders with distinct ids.
        assertTrue(!recent.equals(inRange));
    }

    @Test
    public void orderIsAcceptedShippedWithASenderAndListedAsShipped() {
        ShopMainActivity dashboard = openShop();
        // The order is unpaid, so it is listed under spinner position 1 and must be accepted
        // before it can ship.
        String orderId = placeOrder(addGoods(), false, null);
        click(dashboard.binding.sectionFour);
        ShopOrderActivity orders = launch(ShopOrderActivity.class, nextStarted(dashboard));
        chooseStatus(orders, 1);
        click(row(orders.binding.list, 0));
        ShopOrderDetailsActivity details = launch(ShopOrderDetailsActivity.class, nextStarted(orders));
        await("the order", () -> details.order != null);
        // Before acceptance the detail screen hides cancelButton, and confirmButton is the accept
        // action.
        assertEquals(View.GONE, details.binding.cancelButton.getVisibility());
        click(details.binding.confirmButton);
        confirm();
        assertEquals("接收成功。", awaitToast());
        // Accepting moves the order to server.ShopApi.PAID and hides confirmButton.
        await("the accepted order", () -> details.order.orderStatus == ShopApi.PAID);
        assertEquals(View.GONE, details.binding.confirmButton.getVisibility());

        click(details.binding.addButton);
        ShopOrderExpressActivity express = launch(ShopOrderExpressActivity.class, nextStarted(details));
        await("the logistics", () -> express.orderLogistics != null);
        click(express.binding.textThird);
        // Tapping the sender field starts the sender picker for a result; its class is checked by
        // name, and the result is delivered by hand with the stored sender as the data extra.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(express).getNextStartedActivityForResult();
        assertEquals("com.veldator.design.mall.ui.activity.ShopExpressSenderActivity", pick.intent.getComponent().getClassName());
        shadowOf(express).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", addSender()));
        // The field shows the sender's name and phone, each followed by a space.
        assertEquals("张三 13800000000 ", express.binding.textThird.getText().toString());
        express.binding.editSecond.setText("SF1234567");
        // The typed 2.10 is stored as 210 below, the amount times 100.
        express.binding.editFirst.setText("2.10");
        // The toast is cleared so that awaitToast reads the save toast rather than the earlier
        // acceptance toast.
        ShadowToast.reset();
        // The first title bar bubble saves the shipment, and the activity finishes once it is
        // saved.
        click(express.binding.titleBar.bubbleViews.get(0));
        assertEquals("保存成功。", awaitToast());
        assertTrue(express.isFinishing());
        // Reads the server's own order record rather than going through the app, to check what the
        // save sent.
        JsonObject shipment = server.shop().order(orderId).getAsJsonObject("logisticsVO");
        assertEquals("SF1234567", shipment.get("logisticsNo").getAsString());
        assertEquals(210, shipment.get("freightFee").getAsInt());
        assertEquals("张三", shipment.get("senderName").getAsString());

        ShadowToast.reset();
        // After acceptance cancelButton is the ship action: confirming it moves the order to
        // SHIPPED, relabels it 待收货 and hides the right panel.
        click(details.binding.cancelButton);
        confirm();
        assertEquals("发货成功。", awaitToast());
        await("the shipped order", () -> details.order.orderStatus == ShopApi.SHIPPED);
        assertEquals("待收货", details.binding.labelTen.getText().toString());
        assertEquals(View.GONE, details.binding.rightPanel.getVisibility());
        // The order list activity is still alive under the details screen, so its spinner can be
        // switched to position 3 to find the shipped order.
        chooseStatus(orders, 3);
        await("the order under 待收货", () -> orders.adapter.getItemCount() == 1 && orderId.equals(orders.adapter.getData().get(0).orderId));
    }

    // ---- helpers ----

    /** A new user whose 商城 function the test opens, with a shop and a category; the dashboard as 店铺 opens it. */
    private ShopMainActivity openShop() {
        JsonObject user = newUser();
        logIn(user);
        // The membership is opened between two logins, and the app then runs under the second
        // login.
        server.store().openMembership(user.get("UserName").getAsString(), 601);
        logIn(user);
        shop = new ShopsUser();
        shop.user_id = id(user);
        shop.shops_name = "幸福门窗店";
        shop.shops_tel = "0571-88886666";
        // The response is discarded; the category, goods, cases and orders all take saasId from
        // this same shop object, so they stay consistent with one another.
        api().postShopsUser(JSON.toJSONString(shop)).blockingFirst();
        category = new Category();
        category.name = "铝合金门";
        category.saasId = shop.saasId;
        api().postCategory(JSON.toJSONString(category)).blockingFirst();
        // Entry goes through the home tab's mall button as a user would, and the dashboard counts
        // as ready once its shop has loaded.
        MainActivity main = launch(MainActivity.class);
        click(((HomeFragment) main.tabFragments.get(0)).binding.btnMall);
        ShopMainActivity dashboard = launch(ShopMainActivity.class, nextStarted(main));
        await("the shop", () -> dashboard.shop != null);
        return dashboard;
    }

    private static shop.api.ShopApi api() {
        // Each call builds a new client for the app's shop API from the connector.
        return ApiConnector.obtain().create(shop.api.ShopApi.class);
    }

    private static ShopCaseActivity openCases(ShopMainActivity dashboard) {
        click(dashboard.binding.sectionOne);
        ShopCaseActivity cases = launch(ShopCaseActivity.class, nextStarted(dashboard));
        // The fixed idle lets the case list finish its first load before tests count rows.
        idle(300);
        return cases;
    }

    /** 添加 → the editor's first step with the name typed, then 下一步. */
    private static ShopCaseAddActivity newCase(ShopCaseActivity cases, String name) {
        click(cases.binding.titleBar.bubbleViews.get(0));
        ShopCaseAddActivity add = launch(ShopCaseAddActivity.class, nextStarted(cases));
        // The idle lets the editor build its steps before steps.get(0) is read.
        idle(300);
        ((TranCaseFragment) add.steps.get(0)).binding.editText.setText(name);
        click(add.binding.roundButtonFirst);
        return add;
    }

    /** 选择图片 on the second step, and the gallery hands back the picture, as the picture selector delivers it. */
    private static void pickPhoto(ShopCaseAddActivity add) throws Exception {
        File picture = File.createTempFile("case", ".png");
        // Copies the app's add icon into a temp png, so the gallery pick has a real image file to
        // upload.
        Files.copy(Paths.get("src/main/res/mipmap/ic_add.png"), picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        pickFromGallery(((TranCaseMediaFragment) add.steps.get(1)).binding.buttonFirst, picture);
    }

    /** The last step: tick the category and 保存. */
    private void saveWithCategory(ShopCaseAddActivity add) {
        TranCaseCategoryPage page = (TranCaseCategoryPage) add.steps.get(2);
        // The button reads 保存 only on the last step, so this guards that the editor reached the
        // category step.
        assertEquals("保存", add.binding.roundButtonFirst.getText().toString());
        click(row(page.categoryBinding.recyclerView, 0));
        click(add.binding.roundButtonFirst);
        // The editor finishes once the save completes, and callers then read the toast and the
        // stored case.
        await("the save", add::isFinishing);
    }

    /** 录制或选择视频 → 录制视频 opens the camera (this device's camera and recorder profile). */
    private static VideoCaptureActivity openCamera(ShopCaseAddActivity add) {
        // Both permissions are granted up front, so the capture activity can record without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Registers a high-quality recorder profile for camera 0, so one exists when the capture
        // activity starts.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
                ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_HIGH, 2, 2, 1000000, 24, 640, 480, 3, 96000, 44100, 1));
        click(((TranCaseMediaFragment) add.steps.get(1)).binding.buttonSecond);
        BottomListDialog sheet = (BottomListDialog) awaitDialog();
        // Row 0 of the sheet starts the camera for a result, and that intent is then launched here
        // as a real activity.
        click(row(sheet.recyclerView, 0));
        Intent intent = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(VideoCaptureActivity.class.getName(), intent.getComponent().getClassName());
        VideoCaptureActivity camera = launch(VideoCaptureActivity.class, intent);
        idle(200);
        return camera;
    }

    /** Holds the record button for the given time. */
    private static void record(VideoCaptureActivity camera, long millis) {
        ShadowToast.reset();
        camera.binding.recordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The main looper advances by the hold time plus 200 ms, so a 5000 ms hold lasts 5200 ms
        // and a 2000 ms hold lasts 2200 ms before release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200 + millis));
        camera.binding.recordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // After release, the activity's length check and any toast run on the idled looper.
        idle(300);
    }

    /** Opens the status spinner and taps the entry. */
    private static void chooseStatus(ShopOrderActivity orders, int position) {
        click(orders.binding.spinner);
        android.widget.ListView list = find(orders.binding.spinner.popup.getDecorView(), android.widget.ListView.class);
        // The click passes a null view, with the position used as both position and id.
        list.performItemClick(null, position, position);
        idle(300);
    }

    private static void pickDate(ShopOrderActivity orders, View button, int year, int month, int day) {
        click(button);
        List<androidx.fragment.app.Fragment> shown = orders.getSupportFragmentManager().getFragments();
        // The picker just opened is the last fragment added to the activity's fragment manager.
        DatePickerDialog picker = (DatePickerDialog) shown.get(shown.size() - 1);
        // Selects the day and then presses the picker's OK button, which hands the date to the
        // list.
        picker.onDayOfMonthSelected(year, month, day);
        click(picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
    }

    private Goods addGoods() {
        Goods goods = new Goods();
        goods.title = "平开窗";
        goods.saasId = shop.saasId;
        // The price field is set directly, since the goods go through the API without the editor.
        goods.minSalePrice = 25000;
        api().postGoods(JSON.toJSONString(goods)).blockingFirst();
        return goods;
    }

    /** A buyer's order of the goods (paid: 待发货, else 待支付), placed on the given day (null: now). */
    private String placeOrder(Goods goods, boolean paid, String day) {
        ShopApi.BuyerOrder order = new ShopApi.BuyerOrder();
        order.saasId = shop.saasId;
        order.paid = paid;
        order.addDate = day;
        order.receiverName = "李四";
        order.receiverPhone = "13900000000";
        order.receiverAddress = "平安路8号";
        order.lines.add(new ShopApi.OrderLine(goods.goodsId, 2));
        // Each order holds two of the goods; the server returns the new order's id, which tests
        // compare with the list rows.
        return server.shop().placeOrder(order);
    }

    private static LogisticsSenderQ addSender() {
        LogisticsSenderQ sender = new LogisticsSenderQ();
        sender.senderName = "张三";
        sender.senderPhone = "13800000000";
        sender.senderAddress = "幸福路1号";
        // Returns the sender as the API stored it, which is then handed to the express screen as
        // the picker's result.
        return api().postLogisticsSender(JSON.toJSONString(sender)).blockingFirst().ItemValues;
    }

    private List<TranCase> cases() {
        return api().fetchTranCase(shop.saasId).blockingFirst().ListValues;
    }

    private JsonObject onlyCase() {
        List<TranCase> stored = cases();
        assertEquals(1, stored.size());
        // The case is serialised with fastjson and parsed again with Gson, so tests read fields by
        // their JSON names such as isShow and categoryIds.
        return com.google.gson.JsonParser.parseString(JSON.toJSONString(stored.get(0))).getAsJsonObject();
    }

    private static File uploaded(String path) {
        // Stored paths are relative: they resolve under Upload/ in the folder named by the
        // standin.root system property, or in target/standin when that property is unset.
        return new File(System.getProperty("standin.root", "target/standin"), "Upload/" + path);
    }
}
