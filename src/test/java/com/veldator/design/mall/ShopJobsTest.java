/*
 * Drives the shop screens end to end under Robolectric with native graphics, and checks both what
 * each screen shows and what the server behind `server` stored. Every test makes a fresh user and
 * opens the shop membership when it needs one, then logs in and walks the screens. Robolectric
 * does not follow `startActivity`, so the test launches each started intent itself and hands
 * results back with `receiveResult`. The helpers at the end seed a shop and read categories and
 * senders back through `ShopApi`. `assertUploaded` polls the upload URL until the stored bytes
 * match a local picture.
 */
package com.veldator.design.mall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.veldator.design.R;
import com.veldator.design.base.ui.activity.PhotoViewActivity;
import com.veldator.design.base.ui.view.Spinner;
import com.veldator.design.mall.dto.Category;
import com.veldator.design.mall.dto.Goods;
import com.veldator.design.mall.dto.LogisticsSenderQ;
import com.veldator.design.mall.dto.ShopsUser;
import com.veldator.design.mall.ui.activity.ShopBasicInfoActivity;
import com.veldator.design.mall.ui.activity.ShopCaseActivity;
import com.veldator.design.mall.ui.activity.ShopExpressSenderActivity;
import com.veldator.design.mall.ui.activity.ShopExpressSenderAddActivity;
import com.veldator.design.mall.ui.activity.ShopGoodsActivity;
import com.veldator.design.mall.ui.activity.ShopGoodsAddActivity;
import com.veldator.design.mall.ui.activity.ShopGoodsCategoryActivity;
import com.veldator.design.mall.ui.activity.ShopGoodsCategoryAddActivity;
import com.veldator.design.mall.ui.activity.ShopMainActivity;
import com.veldator.design.mall.ui.activity.ShopOrderActivity;
import com.veldator.design.mall.ui.activity.ShopOrderExpressActivity;
import com.veldator.design.ui.activity.MainActivity;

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
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import app.fragment.HomeFragment;
import app.mall.edit.GoodsDetailPage;
import app.ui.PhotoFragment;
import server.ShopApi.OrderLine;
import support.AppTest;
import z7.ApiConnector;

/**
 * J1-J3, J9 and I2: the shop dashboard, its basic info, goods categories, shipping senders, and
 * the shop's photos shown full-screen; each through the screens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopJobsTest extends AppTest {
    /** The shop function's code (CommonData.Permission.商城). */
    private static final int SHOP = 601;

    // ---- J1: the dashboard ----

    @Test
    public void withTheShopFunctionClosedTheShopButtonOnlyTellsSo() {
        // No membership is opened for this user, so the home tab's shop button must only show a
        // dialog and start nothing.
        JsonObject user = newUser();
        logIn(user);
        MainActivity main = launch(MainActivity.class);
        idle(300);
        // Drains every intent the main screen queued at launch, so the null checks after the click
        // reflect only the shop button.
        while (nextStarted(main) != null) {
            // what the main screen started on its own
        }
        click(home(main).binding.btnMall);
        assertEquals("您还未开通‘我的店铺’功能。\n开通后可在微信开通店铺。", message(awaitDialog()));
        idle(300);
        // Both the application's queue and the activity's queue are checked, since a start may go
        // through either context.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theDashboardShowsTheShopAndLeadsToItsScreens() {
        JsonObject user = newUser();
        // Opening the membership under code `SHOP` is what lets the shop button reach the
        // dashboard.
        server.store().openMembership(phone(user), SHOP);
        logIn(user);
        // Seeding the shop before opening the dashboard means it loads an existing shop and does
        // not ask for basic info.
        ShopsUser saved = addShop("幸福门窗店", "0571-88886666", "专做断桥铝门窗");
        ShopMainActivity shop = openShop();
        await("the shop", () -> shop.shop != null);
        // The views do not hold what their ids suggest: `phoneText` shows the name, `addressText`
        // the phone and `nameText` the profile.
        assertEquals("幸福门窗店", shop.binding.phoneText.getText().toString());
        assertEquals("0571-88886666", shop.binding.addressText.getText().toString());
        assertEquals("专做断桥铝门窗", shop.binding.nameText.getText().toString());
        // After loading, the session's current user must carry the same `saasId` as the seeded
        // shop.
        assertEquals(saved.saasId, app.config2.UserSession.getCurrentUser().saasId);
        // `addShop` stored a relative path; the loaded shop holds it prefixed with
        // `shopUploadUrl`.
        assertEquals(app.config2.ServerConfig.shopUploadUrl + "Img/" + phone(user) + "/ShopsFace.png", shop.shop.shops_img_path);

        // `nextStarted` consumes one intent per call, so each assertion sees only the screen its
        // own section started.
        click(shop.binding.sectionTwo);
        assertEquals(ShopGoodsCategoryActivity.class.getName(), nextStarted(shop).getComponent().getClassName());
        click(shop.binding.sectionThree);
        assertEquals(ShopGoodsActivity.class.getName(), nextStarted(shop).getComponent().getClassName());
        click(shop.binding.sectionOne);
        assertEquals(ShopCaseActivity.class.getName(), nextStarted(shop).getComponent().getClassName());
        click(shop.binding.sectionFour);
        assertEquals(ShopOrderActivity.class.getName(), nextStarted(shop).getComponent().getClassName());
        // The card starts basic info for a result and passes the loaded shop as the `"shop_user"`
        // extra.
        click(shop.binding.cardView);
        Intent basic = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals(ShopBasicInfoActivity.class.getName(), basic.getComponent().getClassName());
        assertEquals("幸福门窗店", ((ShopsUser) basic.getSerializableExtra("shop_user")).shops_name);
    }

    // ---- J2: basic info ----

    @Test
    public void basicInfoIsSavedWithItsPhotosAndShownOnTheDashboard() throws IOException {
        JsonObject user = newUser();
        server.store().openMembership(phone(user), SHOP);
        logIn(user);
        ShopMainActivity shop = openShop();
        // No shop yet: the dashboard asks for the basic info at once.
        Intent basic = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals(ShopBasicInfoActivity.class.getName(), basic.getComponent().getClassName());
        // A null `"shop_user"` extra is the create case, as opposed to editing an existing shop.
        assertNull(basic.getSerializableExtra("shop_user"));
        ShopBasicInfoActivity info = launch(ShopBasicInfoActivity.class, basic);
        // Temp copies of app PNGs give the uploads known bytes, which `assertUploaded` compares
        // later.
        File front = picture("front", "ic_add.png");
        File logo = picture("logo", "ic_confirm.png");
        info.binding.editSecond.setText("幸福门窗店");
        info.binding.editThird.setText("0571-88886666");
        info.binding.editFirst.setText("专做断桥铝门窗");
        // Picking the storefront photo swaps the add button for the `imageFirst` preview.
        pickFromGallery(info.binding.button, front);
        assertEquals(View.GONE, info.binding.button.getVisibility());
        assertEquals(View.VISIBLE, info.binding.imageFirst.getVisibility());
        pickFromGallery(info.binding.imageSecond, logo);
        // The title bar's first bubble is the save action.
        click(info.binding.titleBar.bubbleViews.get(0));
        await("the saved shop", info::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());

        // The server keeps both photo paths relative, under a folder named by the user's phone,
        // with fixed file names `ShopsFace` and `ShopsLogo`.
        JsonObject saved = server.shop().shopOfUser(id(user));
        assertNotNull(saved);
        assertEquals("幸福门窗店", saved.get("shops_name").getAsString());
        assertEquals("0571-88886666", saved.get("shops_tel").getAsString());
        assertEquals("专做断桥铝门窗", saved.get("shops_profile").getAsString());
        assertEquals("Img/" + phone(user) + "/ShopsFace.png", saved.get("shops_img_path").getAsString());
        assertEquals("Img/" + phone(user) + "/ShopsLogo.png", saved.get("shops_logo").getAsString());
        assertUploaded(saved.get("shops_img_path").getAsString(), front);
        assertUploaded(saved.get("shops_logo").getAsString(), logo);

        // Results are not delivered automatically, so `RESULT_OK` is fed to the dashboard by hand;
        // this makes it reload the shop.
        shadowOf(shop).receiveResult(basic, Activity.RESULT_OK, null);
        await("the shop on the dashboard", () -> "幸福门窗店".equals(shop.binding.phoneText.getText().toString()));
        assertEquals("0571-88886666", shop.binding.addressText.getText().toString());
        assertEquals("专做断桥铝门窗", shop.binding.nameText.getText().toString());
        assertFalse(shop.isFinishing());
        // The storefront photo (no placeholder) comes from the uploads, behind the card.
        await("the storefront photo", () -> shop.binding.avatarImage.getDrawable() != null);
    }

    @Test
    public void aMissingRequiredFieldIsNamedAndNothingIsSaved() throws IOException {
        // Validation names one missing field per save, in the order name, phone, storefront photo.
        // A logo alone does not satisfy the photo check, and the profile is never filled yet is
        // never named.
        JsonObject user = newUser();
        server.store().openMembership(phone(user), SHOP);
        logIn(user);
        ShopMainActivity shop = openShop();
        ShopBasicInfoActivity info = launch(ShopBasicInfoActivity.class, shadowOf(shop).getNextStartedActivityForResult().intent);
        View save = info.binding.titleBar.bubbleViews.get(0);
        click(save);
        assertEquals("店铺名称不能为空。", awaitToast());
        // Clearing the toasts makes the next `awaitToast` see the new message and not the previous
        // one.
        ShadowToast.reset();
        info.binding.editSecond.setText("幸福门窗店");
        click(save);
        assertEquals("店铺电话不能为空。", awaitToast());
        ShadowToast.reset();
        info.binding.editThird.setText("0571-88886666");
        pickFromGallery(info.binding.imageSecond, picture("logo", "ic_confirm.png"));
        click(save);
        assertEquals("门脸照片不能为空。", awaitToast());
        idle(300);
        assertFalse(info.isFinishing());
        // A failed save must leave the server without a shop for this user.
        assertNull(server.shop().shopOfUser(id(user)));
    }

    // ---- J3: goods categories ----

    @Test
    public void aCategoryIsAddedWithItsImageChangedAndDeleted() throws IOException {
        JsonObject user = newUser();
        server.store().openMembership(phone(user), SHOP);
        logIn(user);
        // An empty profile is enough to seed a shop for the category flow.
        ShopsUser shopUser = addShop("幸福门窗店", "0571-88886666", "");
        ShopGoodsCategoryActivity categories = openCategories();
        // A new shop starts with no categories.
        assertEquals(0, categories.adapter.getItemCount());

        // The title action opens the add form for a result.
        click(titleAction(categories));
        Intent add = shadowOf(categories).getNextStartedActivityForResult().intent;
        assertEquals(ShopGoodsCategoryAddActivity.class.getName(), add.getComponent().getClassName());
        ShopGoodsCategoryAddActivity form = launch(ShopGoodsCategoryAddActivity.class, add);
        // Saving with an empty name is rejected and keeps the form open.
        click(form.binding.titleBar.bubbleViews.get(0));
        assertEquals("分类名称不能为空！", awaitToast());
        assertFalse(form.isFinishing());

        File image = picture("door", "ic_add.png");
        form.binding.editText.setText("铝合金门");
        pickFromGallery(form.binding.imageView, image);
        click(form.binding.titleBar.bubbleViews.get(0));
        // The form finishes right inside the save click, with no wait, once it has a name and an
        // image.
        assertTrue(form.isFinishing());
        ShadowToast.reset();
        // The form's result intent is passed to the list, which shows `保存成功！` and refreshes
        // itself.
        shadowOf(categories).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertEquals("保存成功！", awaitToast());
        await("the new category", () -> categories.adapter.getItemCount() == 1);

        Category saved = categories(shopUser).get(0);
        assertEquals("铝合金门", saved.name);
        // The thumbnail sits under `Img/<phone>/Goods/Category/`, named by 36 hex-or-hyphen
        // characters plus `.png`. The message argument prints the actual path on failure.
        assertTrue(saved.thumbnail, saved.thumbnail.matches("Img/" + phone(user) + "/Goods/Category/[0-9a-f-]{36}\\.png"));
        assertUploaded(saved.thumbnail, image);
        Category shown = categories.adapter.getData().get(0);
        // The adapter holds the absolute URL (`shopUploadUrl` plus the stored relative path) while
        // the server keeps the relative one.
        assertEquals(app.config2.ServerConfig.shopUploadUrl + saved.thumbnail, shown.thumbnail);
        View row = row(categoriesList(categories), 0);
        assertEquals("铝合金门", ((TextView) row.findViewById(R.id.labelEight)).getText().toString());
        // The category row hides its `firstImage` view.
        assertEquals(View.GONE, row.findViewById(R.id.firstImage).getVisibility());

        ShadowToast.reset();
        // Tapping a row opens a menu; `choose` picks an entry by its text.
        click(row);
        choose("修改分类");
        Intent edit = shadowOf(categories).getNextStartedActivityForResult().intent;
        ShopGoodsCategoryAddActivity change = launch(ShopGoodsCategoryAddActivity.class, edit);
        // The edit form opens prefilled with the current name.
        assertEquals("铝合金门", change.binding.editText.getText().toString());
        change.binding.editText.setText("断桥铝门");
        click(change.binding.titleBar.bubbleViews.get(0));
        shadowOf(categories).receiveResult(edit, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        assertEquals("修改成功！", awaitToast());
        await("the new name", () -> "断桥铝门".equals(((TextView) row(categoriesList(categories), 0).findViewById(R.id.labelEight)).getText().toString()));
        List<Category> stored = categories(shopUser);
        assertEquals(1, stored.size());
        // The same id and the unchanged thumbnail show the edit updates the category in place and
        // keeps the image when no new one is picked.
        assertEquals(saved.categoryId, stored.get(0).categoryId);
        assertEquals("断桥铝门", stored.get(0).name);
        assertEquals(saved.thumbnail, stored.get(0).thumbnail);

        // Clearing the dialogs lets `awaitDialog` return the delete confirmation, not an older
        // dialog.
        ShadowDialog.reset();
        // The row is fetched again because the list was rebound after the edit.
        click(row(categoriesList(categories), 0));
        choose("删除分类");
        assertEquals("确定删除该分类？", message(awaitDialog()));
        confirm();
        await("the emptied list", () -> categories.adapter.getItemCount() == 0);
        assertTrue(categories(shopUser).isEmpty());
    }

    // ---- J9: shipping senders ----

    @Test
    public void sendersAreAddedChangedPickedForAShipmentAndDeleted() {
        JsonObject user = newUser();
        server.store().openMembership(phone(user), SHOP);
        logIn(user);
        ShopsUser shopUser = addShop("幸福门窗店", "0571-88886666", "");
        // Goods are posted first so that the order can carry a line for them.
        Goods goods = new Goods();
        goods.title = "断桥铝平开窗";
        goods.saasId = shopUser.saasId;
        goods.minSalePrice = 100000;
        shopApi().postGoods(JSON.toJSONString(goods)).blockingFirst();
        String orderId = server.shop().placeOrder(shopUser.saasId, true, "李四", "13900139000", "人民路2号", new OrderLine(goods.goodsId, 1));

        // The express screen of the order opens the sender list for a pick (request 170).
        ShopOrderExpressActivity express = launch(ShopOrderExpressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopOrderExpressActivity.class).putExtra("orderId", orderId));
        // Gives the express screen time to load the order before its sender field is tapped.
        idle(500);
        click(express.binding.textThird);
        Intent pick = shadowOf(express).getNextStartedActivityForResult().intent;
        assertEquals(ShopExpressSenderActivity.class.getName(), pick.getComponent().getClassName());
        // Built through a controller rather than `launch` so the test can pause and resume the
        // list around the add and edit forms; the list reloads on resume, as the awaits after
        // `resume()` rely on.
        ActivityController<ShopExpressSenderActivity> listController = Robolectric.buildActivity(ShopExpressSenderActivity.class, pick).setup();
        ShopExpressSenderActivity list = listController.get();
        idle(300);
        assertEquals(0, list.adapter.getItemCount());

        // Add: the phone is required.
        click(titleAction(list));
        // Pausing before the form opens lets the later `resume()` run the list's refresh.
        listController.pause();
        ShopExpressSenderAddActivity form = launch(ShopExpressSenderAddActivity.class, nextStarted(list));
        form.binding.editFourth.setText("王五");
        form.binding.editFirst.setText("工业路8号");
        click(form.binding.titleBar.bubbleViews.get(0));
        // Name and address are filled, so the phone is the field named as missing.
        assertEquals("发货人电话未填写。", awaitToast());
        ShadowToast.reset();
        assertFalse(form.isFinishing());
        form.binding.editFifth.setText("13700137000");
        // Province is picked before city, matching the screen's two spinners.
        pickSpinner(form.binding.spinnerSecond, "浙江省");
        pickSpinner(form.binding.spinnerFirst, "杭州市");
        form.binding.editThird.setText("顺丰速运");
        form.binding.editSecond.setText("SF");
        // Turning the switch on makes this sender the default, which `isDefault` confirms below.
        click(form.binding.switchView);
        click(form.binding.titleBar.bubbleViews.get(0));
        assertEquals("保存成功。", awaitToast());
        assertTrue(form.isFinishing());
        listController.resume();
        await("the new sender", () -> list.adapter.getItemCount() == 1);
        LogisticsSenderQ stored = senders().get(0);
        assertEquals("王五", stored.senderName);
        assertEquals("13700137000", stored.senderPhone);
        assertEquals("浙江省", stored.provinceName);
        // Each spinner pick stores a code alongside the name.
        assertEquals("33", stored.provinceCode);
        assertEquals("杭州市", stored.cityName);
        assertEquals("3301", stored.cityCode);
        assertEquals("工业路8号", stored.senderAddress);
        assertEquals("顺丰速运", stored.logisticsCompanyName);
        assertEquals("SF", stored.logisticsCompanyCode);
        assertTrue(stored.isDefault);
        View row = row(list.findViewById(R.id.recyclerView), 0);
        // The row's ids do not match their contents. `phoneText` holds the name and `addressText`
        // the phone. `nameText` holds province, city and address joined, and `labelText` holds
        // `company(code)`; `valueText` shows for the default sender.
        assertEquals("王五", text(row, R.id.phoneText));
        assertEquals("13700137000", text(row, R.id.addressText));
        assertEquals("浙江省杭州市工业路8号", text(row, R.id.nameText));
        assertEquals("顺丰速运(SF)", text(row, R.id.labelText));
        assertEquals(View.VISIBLE, row.findViewById(R.id.valueText).getVisibility());

        // Change: long-press, 修改发货人.
        ShadowToast.reset();
        // A long press opens the sender menu; the idle lets it appear before `choose` looks for
        // it.
        row.performLongClick();
        idle(200);
        choose("修改发货人");
        listController.pause();
        ShopExpressSenderAddActivity edit = launch(ShopExpressSenderAddActivity.class, nextStarted(list));
        assertEquals("王五", edit.binding.editFourth.getText().toString());
        assertEquals("浙江省", edit.binding.spinnerSecond.getText().toString());
        assertEquals("杭州市", edit.binding.spinnerFirst.getText().toString());
        edit.binding.editFifth.setText("13700137001");
        pickSpinner(edit.binding.spinnerFirst, "宁波市");
        click(edit.binding.titleBar.bubbleViews.get(0));
        assertEquals("修改成功。", awaitToast());
        listController.resume();
        await("the changed sender", () -> "13700137001".equals(text(row(list.findViewById(R.id.recyclerView), 0), R.id.addressText)));
        assertEquals(1, senders().size());
        assertEquals("宁波市", senders().get(0).cityName);
        // The unchanged `Id` shows the edit updated the same sender rather than adding one.
        assertEquals(stored.Id, senders().get(0).Id);

        // Pick: a tap hands the sender to the express screen.
        click(row(list.findViewById(R.id.recyclerView), 0));
        assertTrue(list.isFinishing());
        shadowOf(express).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(stored.Id, express.sender.Id);
        // The express field shows name and phone, each followed by a space.
        assertEquals("王五 13700137001 ", express.binding.textThird.getText().toString());

        // Delete: long-press, 删除发货人, confirm.
        ShopExpressSenderActivity again = launch(ShopExpressSenderActivity.class, pick);
        await("the sender", () -> again.adapter.getItemCount() == 1);
        ShadowToast.reset();
        ShadowDialog.reset();
        row(again.findViewById(R.id.recyclerView), 0).performLongClick();
        idle(200);
        choose("删除发货人");
        assertEquals("确定删除该发货人？", message(awaitDialog()));
        confirm();
        assertEquals("删除成功。", awaitToast());
        await("the emptied list", () -> again.adapter.getItemCount() == 0);
        assertTrue(senders().isEmpty());
    }

    // ---- I2: photos full-screen ----

    @Test
    public void aShopPhotoOpensFullScreenAndATapClosesIt() {
        JsonObject user = newUser();
        server.store().openMembership(phone(user), SHOP);
        logIn(user);
        ShopsUser shopUser = addShop("幸福门窗店", "0571-88886666", "");
        // The dashboard is never opened in this test, so the session's current user is set to the
        // shop directly.
        app.config2.UserSession.setCurrentUser(shopUser);
        String first = server.baseUrl() + "Wap/img/banner1.png";
        String second = server.baseUrl() + "Wap/img/splash1.png";
        Goods goods = new Goods();
        goods.title = "断桥铝平开窗";
        goods.saasId = shopUser.saasId;
        // Two picture URLs are joined with a comma, so the detail grid shows two items.
        goods.images = first + "," + second;
        // The goods' detail pictures: the shop's picture grid (step 2 of the goods editor).
        ShopGoodsAddActivity editor = launch(ShopGoodsAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopGoodsAddActivity.class).putExtra("goods", goods).putExtra("step", 1));
        idle(300);
        GoodsDetailPage page = (GoodsDetailPage) editor.steps.get(1);
        assertEquals(2, page.imageAdapter.getItemCount());
        RecyclerView grid = page.detailBinding.recyclerView;
        // Scrolling makes row 1 laid out before `row` fetches it.
        grid.scrollToPosition(1);
        idle(200);
        click(row(grid, 1).findViewById(R.id.imageSecond));
        Intent open = nextStarted(editor);
        assertEquals(PhotoViewActivity.class.getName(), open.getComponent().getClassName());
        // Only the tapped picture's URL is passed, so the viewer has a single page.
        assertEquals(second, open.getStringExtra("photo_path"));

        PhotoViewActivity viewer = launch(PhotoViewActivity.class, open);
        idle(300);
        PhotoViewActivity.PhotoPagerAdapter pages = (PhotoViewActivity.PhotoPagerAdapter) ((androidx.viewpager2.widget.ViewPager2) viewer.findViewById(R.id.viewPager)).getAdapter();
        assertEquals(1, pages.getItemCount());
        PhotoFragment photo = (PhotoFragment) pages.fragments.get(0);
        assertEquals(second, photo.imageUrl);
        // The fragment's binding stays null until its view exists, and the picture loads later
        // still, so both are awaited.
        await("the photo", () -> photo.binding != null && photo.binding.image.getDrawable() != null);
        click(photo.binding.image);
        assertTrue(viewer.isFinishing());
    }

    // ---- helpers ----

    private static String phone(JsonObject user) {
        // `UserName` holds the phone that names the upload folders.
        return user.get("UserName").getAsString();
    }

    private static HomeFragment home(MainActivity main) {
        // Tab 0 of the main screen is the home fragment.
        return (HomeFragment) main.tabFragments.get(0);
    }

    private static shop.api.ShopApi shopApi() {
        // Each call creates a new `ShopApi` from `ApiConnector`.
        return ApiConnector.obtain().create(shop.api.ShopApi.class);
    }

    /** The logged-in user's shop, saved through the server's route, with its photos' paths. */
    private static ShopsUser addShop(String name, String phone, String profile) {
        ShopsUser shop = new ShopsUser();
        // The session user's id fills both owner fields, and the photo paths follow the same
        // pattern J2 shows the basic-info screen saving. `blockingFirst` waits for the server's
        // reply, and the local object is returned.
        String userId = app.session.UserSession.getUser().Id;
        String simplePhone = app.session.UserSession.getUser().getSimplePhone();
        shop.user_id = userId;
        shop.update_userid = userId;
        shop.shops_name = name;
        shop.shops_tel = phone;
        shop.shops_profile = profile;
        shop.shops_img_path = "Img/" + simplePhone + "/ShopsFace.png";
        shop.shops_logo = "Img/" + simplePhone + "/ShopsLogo.png";
        shopApi().postShopsUser(JSON.toJSONString(shop)).blockingFirst();
        return shop;
    }

    private static List<Category> categories(ShopsUser shop) {
        // `blockingFirst` waits for the reply, and `ListValues` holds the shop's categories.
        return shopApi().fetchCategories(shop.saasId).blockingFirst().ListValues;
    }

    private static List<LogisticsSenderQ> senders() {
        // Reads the stored senders; no shop id is passed.
        return shopApi().fetchLogisticsSenders().blockingFirst().ListValues;
    }

    /** The shop dashboard, opened from the home tab's 店铺. */
    private static ShopMainActivity openShop() {
        MainActivity main = launch(MainActivity.class);
        click(home(main).binding.btnMall);
        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda keep the intent it took. The application queue is
        // polled because the button's start is not immediate.
        await("the shop", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ShopMainActivity.class.getName(), started[0].getComponent().getClassName());
        ShopMainActivity shop = launch(ShopMainActivity.class, started[0]);
        // Gives the dashboard time to load its shop.
        idle(500);
        return shop;
    }

    /** The categories, opened from the dashboard's 分类. */
    private static ShopGoodsCategoryActivity openCategories() {
        ShopMainActivity shop = openShop();
        // Waits for the loaded shop before tapping a section.
        await("the shop", () -> shop.shop != null);
        click(shop.binding.sectionTwo);
        ShopGoodsCategoryActivity categories = launch(ShopGoodsCategoryActivity.class, nextStarted(shop));
        idle(300);
        return categories;
    }

    private static RecyclerView categoriesList(ShopGoodsCategoryActivity categories) {
        return categories.findViewById(R.id.recyclerView);
    }

    /** The title bar's action (its only one). */
    private static View titleAction(Activity screen) {
        // Looks up the title bar by id, so this works for any screen laid out with
        // `R.id.titleBar`.
        com.veldator.design.base.ui.view.TitleBar bar = screen.findViewById(R.id.titleBar);
        return bar.bubbleViews.get(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the spinner's list and picks the item with this text. */
    private static void pickSpinner(Spinner spinner, String item) {
        click(spinner);
        // The picked item is looked up in the popup's decor view, which opens on the click.
        pickListPopup(spinner.popup.getDecorView(), item);
    }

    /** A picture file with the bytes of one of the app's PNGs. */
    private static File picture(String name, String mipmap) throws IOException {
        File file = File.createTempFile(name, ".png");
        // The relative path needs the module directory as the working directory.
        Files.copy(Paths.get("src/main/res/mipmap/" + mipmap), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** The file the server keeps under Upload/ at this path has the picture's bytes. */
    private static void assertUploaded(String path, File picture) throws IOException {
        byte[] expected = Files.readAllBytes(picture.toPath());
        // A one-slot holder lets the polling lambda hand back what it read.
        byte[][] got = new byte[1][];
        await("the upload of " + path, () -> {
            try (InputStream in = new URL(server.baseUrl() + "Upload/" + path).openStream()) {
                got[0] = in.readAllBytes();
                // A length match is the readiness check. A shorter read, or an `IOException`
                // before the file exists, returns false and keeps polling.
                return got[0].length == expected.length;
            } catch (IOException e) {
                return false;
            }
        });
        // Once the lengths match, the full bytes must be equal.
        assertArrayEquals(expected, got[0]);
    }
}
