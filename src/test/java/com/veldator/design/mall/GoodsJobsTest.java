/*
 * Drives the shop's product screens under Robolectric: each test gives a new user a shop through
 * the API, enters the product list from the home tab, and clicks through the four steps of
 * ShopGoodsAddActivity or the two of ShopGoodsSpecActivity. Results are checked against what
 * fetchGoods returns for the shop's saasId, so the shop object from openShop is passed to every
 * helper that reads data back. addProduct is the shared path for entering a product, and
 * assertStepsThreeAndFour checks what its later steps store. The spec test instead seeds a factory
 * and a series through the catalogue APIs and compares the stored specifications with the
 * catalogue's own ids.
 */
package com.veldator.design.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.veldator.design.base.dto.Factory;
import com.veldator.design.base.dto.FrameColor;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.RequestParam;
import com.veldator.design.base.dto.Series;
import com.veldator.design.mall.dto.Category;
import com.veldator.design.mall.dto.Goods;
import com.veldator.design.mall.dto.GoodsSpec;
import com.veldator.design.mall.dto.ShopsUser;
import com.veldator.design.mall.ui.activity.ShopGoodsActivity;
import com.veldator.design.mall.ui.activity.ShopGoodsAddActivity;
import com.veldator.design.mall.ui.activity.ShopGoodsSpecActivity;
import com.veldator.design.mall.ui.activity.ShopMainActivity;
import com.veldator.design.ui.activity.MainActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import api.service.FactoryApi;
import api.service.GlassFrameApi;
import api.service.SeriesApi;
import app.fragment.HomeFragment;
import app.mall.edit.FilterTagPage;
import app.mall.edit.GoodsCategoryPage;
import app.mall.edit.GoodsDetailPage;
import app.mall.edit.GoodsFragment;
import app.mall.edit.GoodsTitleImagePage;
import app.mall.edit.ListPage;
import shop.api.ShopApi;
import support.AppTest;
import z7.ApiConnector;

/** J4-J5: the shop's products (add, search, change, delete) and their specifications. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest extends AppTest {

    @Test
    public void productIsAddedSearchedChangedAndDeleted() throws IOException {
        ShopsUser shop = openShop();
        Category category = addCategory(shop, "铝合金门");
        ShopGoodsActivity list = openGoods();

        File picture = picture();
        ShopGoodsAddActivity add = addProduct(list, picture, picture, true);
        // Both conditions are needed: the editor finishes on save, and the stored list must then
        // hold exactly one product.
        await("the saved product", () -> add.isFinishing() && goods(shop).size() == 1);

        Goods saved = goods(shop).get(0);
        assertEquals("断桥铝平开窗", saved.title);
        assertEquals("隔热断桥，三层密封", saved.detail);
        assertStepsThreeAndFour(saved, category);
        // The title picture is stored under a path holding the product id, with the fixed name
        // GoodsFace.png; the detail picture gets a hex-and-dash name under Details.
        assertTrue(saved.primaryImage, saved.primaryImage.matches("Img/\\d+/Goods/" + saved.goodsId + "/GoodsFace\\.png"));
        assertTrue(saved.images, saved.images.matches("Img/\\d+/Goods/" + saved.goodsId + "/Details/[-0-9a-f]+\\.png"));

        // autoRefresh reloads the list from the API; the search then filters the loaded rows at
        // once, with no match for the other word and one match for part of the title.
        list.binding.refreshLayout.autoRefresh();
        await("the product in the list", () -> list.adapter.getItemCount() == 1);
        list.binding.searchBar.binding.searchInput.setText("木门");
        assertEquals(0, list.adapter.getItemCount());
        list.binding.searchBar.binding.searchInput.setText("平开");
        assertEquals(1, list.adapter.getItemCount());

        // Clears earlier dialogs, so choose acts on the menu this row click opens.
        ShadowDialog.reset();
        click(row(list.binding.recyclerView, 0));
        choose("修改产品");
        ShopGoodsAddActivity edit = launch(ShopGoodsAddActivity.class, nextStarted(list));
        // In edit mode the title shows the current step, here 1 of 4.
        assertEquals("修改产品(1/4)", edit.binding.titleBar.getTitle());
        ((GoodsTitleImagePage) edit.steps.get(0)).imageBinding.inputField.setText("断桥铝推拉窗");
        // Four presses: three walk past the title, detail and stock steps, and the fourth saves
        // with every loaded value kept except the new title.
        for (int step = 0; step < 4; step++) {
            click(edit.binding.positiveButton);
        }
        assertEquals("修改成功！", awaitToast());
        await("the changed title", () -> "断桥铝推拉窗".equals(goods(shop).get(0).title));
        // No picture was picked while editing, so both stored image paths stay as first saved.
        assertEquals(saved.primaryImage, goods(shop).get(0).primaryImage);
        assertEquals(saved.images, goods(shop).get(0).images);

        list.binding.refreshLayout.autoRefresh();
        // The fixed idle lets the refresh finish before the row is clicked.
        idle(500);
        ShadowDialog.reset();
        click(row(list.binding.recyclerView, 0));
        choose("删除产品");
        confirm();
        // The product must be gone both from the API and from the list adapter.
        await("the deleted product", () -> goods(shop).isEmpty() && list.adapter.getItemCount() == 0);
    }

    @Test
    public void productWithoutADetailPictureKeepsWhatTheLaterStepsSay() throws IOException {
        ShopsUser shop = openShop();
        Category category = addCategory(shop, "铝合金门");
        // Without a detail picture the product still saves, and the stock and category steps store
        // the same values as with one.
        ShopGoodsAddActivity add = addProduct(openGoods(), picture(), null, true);
        await("the saved product", () -> add.isFinishing() && goods(shop).size() == 1);

        Goods saved = goods(shop).get(0);
        assertStepsThreeAndFour(saved, category);
    }

    @Test
    public void productSavedWithoutStatusChoicesOpensForEdit() throws IOException {
        // A product saved without 上架状态 / 库存状态 stores -1 and reopens in 修改产品 with both labels empty.
        ShopsUser shop = openShop();
        addCategory(shop, "铝合金门");
        ShopGoodsActivity list = openGoods();
        // With pickStatus false, both status popups are skipped.
        ShopGoodsAddActivity add = addProduct(list, picture(), null, false);
        await("the saved product", () -> add.isFinishing() && goods(shop).size() == 1);
        assertEquals(-1, goods(shop).get(0).isPutOnSale);
        assertEquals(-1, goods(shop).get(0).available);

        list.binding.refreshLayout.autoRefresh();
        await("the product in the list", () -> list.adapter.getItemCount() == 1);
        ShadowDialog.reset();
        click(row(list.binding.recyclerView, 0));
        choose("修改产品");
        ShopGoodsAddActivity edit = launch(ShopGoodsAddActivity.class, nextStarted(list));
        // Two presses reach step 3, where both status labels stay blank for the stored -1.
        click(edit.binding.positiveButton);
        click(edit.binding.positiveButton);
        assertEquals("修改产品(3/4)", edit.binding.titleBar.getTitle());
        GoodsFragment stock = (GoodsFragment) edit.steps.get(2);
        assertEquals("", stock.binding.firstText.getText().toString());
        assertEquals("", stock.binding.secondText.getText().toString());
    }

    @Test
    public void productTitleIsRequired() {
        ShopsUser shop = openShop();
        ShopGoodsActivity list = openGoods();
        click(list.binding.titleBar.bubbleViews.get(0));
        ShopGoodsAddActivity add = launch(ShopGoodsAddActivity.class, nextStarted(list));
        ((GoodsTitleImagePage) add.steps.get(0)).imageBinding.inputField.setText("");
        click(add.binding.positiveButton);
        assertEquals("商品名称不能为空！", awaitToast());
        assertEquals(0, add.step);
        assertTrue(goods(shop).isEmpty());
    }

    @Test
    public void specificationsComeFromTheDesignCatalogue() {
        ShopsUser shop = openShop();
        Factory factory = new Factory();
        factory.Name = "甲厂";
        // The factory is created through the catalogue API and its stored copy is kept, because
        // the series needs its Id.
        factory = ApiConnector.obtain().create(FactoryApi.class).createFactory(JSON.toJSONString(factory)).blockingFirst().ItemValues;
        Series series = new Series();
        series.Name = "60平开";
        series.UFid = factory.Id;
        series.WindowClass = 1;
        // The series is created and then fetched again by factory, so its server-given Id is known
        // for the expected list.
        ApiConnector.obtain().create(SeriesApi.class).createSeries(JSON.toJSONString(series)).blockingFirst();
        series = ApiConnector.obtain().create(SeriesApi.class).fetchSeries(factory.Id).blockingFirst().ListValues.get(0);
        Goods product = new Goods();
        product.saasId = shop.saasId;
        product.title = "断桥铝平开窗";
        // The product is posted straight to the shop API, without pictures or editor steps.
        ApiConnector.obtain().create(ShopApi.class).postGoods(JSON.toJSONString(product)).blockingFirst();
        ShopGoodsActivity list = openGoods();
        await("the product in the list", () -> list.adapter.getItemCount() == 1);

        click(row(list.binding.recyclerView, 0));
        choose("设置规格");
        ShopGoodsSpecActivity spec = launch(ShopGoodsSpecActivity.class, nextStarted(list));
        ListPage seriesPage = (ListPage) spec.steps.get(0);
        await("the series of 甲厂", () -> seriesPage.listAdapter.getItemCount() == 1);
        assertEquals("设置规格(1/2)", spec.binding.titleBar.getTitle());
        TagFlowLayout seriesTags = find(row(seriesPage.listBinding.recyclerView, 0), TagFlowLayout.class);
        // Tapping the series tag selects it before the primary button moves on to the colour step.
        click(seriesTags.getChildAt(0));
        click(spec.binding.primaryButton);
        FilterTagPage colours = (FilterTagPage) spec.steps.get(1);
        FrameColor frameColor = frameColors().get(0);
        // The colour step lists the catalogue's frame colours in order, so its first tag matches
        // the first frame colour.
        assertEquals(frameColor.ColorName, colours.tagAdapter1.getTags().get(0).label);
        click(colours.tagBinding.firstTagLayout.getChildAt(0));
        // The third check box is the only glass choice made, and the expected list below holds
        // every glass type.
        click(colours.tagBinding.thirdCheckBox);
        click(spec.binding.primaryButton);
        assertEquals("保存成功！", awaitToast());

        Goods saved = goods(shop).get(0);
        List<GoodsSpec> specs = ApiConnector.obtain().create(ShopApi.class)
                .postGoodsSpec(shop.saasId, 1, JSON.toJSONString(new RequestParam(saved.spec_valueIds))).blockingFirst().ListValues;
        List<String> stored = new ArrayList<>();
        for (GoodsSpec s : specs) {
            stored.add(s.specId + ":" + s.mainColorId);
        }
        // Each entry is specId:mainColorId, in this order: the series under 1001, the frame colour
        // under 1002, then every glass type under 1004; the stored list must match it in the same
        // order.
        List<String> expected = new ArrayList<>(List.of("1001:" + series.Id, "1002:" + frameColor.Id));
        for (GlassType type : ApiConnector.obtain().create(GlassFrameApi.class).fetchGlassType().blockingFirst().ListValues) {
            expected.add("1004:" + type.Id);
        }
        assertEquals(expected, stored);
    }

    /** Opens 商城 for a new user (a test's own call), logs in and gives the user a shop through the shop server's route. */
    private static ShopsUser openShop() {
        JsonObject user = newUser();
        // The membership is opened before the only login, so the session starts with it.
        server.store().openMembership(user.get("UserName").getAsString(), 601);
        logIn(user);
        ShopsUser shop = new ShopsUser();
        shop.user_id = id(user);
        shop.shops_name = "门窗小店";
        shop.shops_tel = "13800138000";
        // The response is discarded; tests pass this same object on for their saasId lookups.
        ApiConnector.obtain().create(ShopApi.class).postShopsUser(JSON.toJSONString(shop)).blockingFirst();
        return shop;
    }

    private static Category addCategory(ShopsUser shop, String name) {
        Category category = new Category();
        category.name = name;
        category.saasId = shop.saasId;
        // Returns the category as stored, so its categoryId is the one the product must carry.
        return ApiConnector.obtain().create(ShopApi.class).postCategory(JSON.toJSONString(category)).blockingFirst().ItemValues;
    }

    /** Home tab 店铺 → the dashboard → 产品. */
    private static ShopGoodsActivity openGoods() {
        MainActivity main = launch(MainActivity.class);
        click(((HomeFragment) main.tabFragments.get(0)).binding.btnMall);
        ShopMainActivity dashboard = launch(ShopMainActivity.class, nextStarted(main));
        // The dashboard counts as ready once it has loaded the shop.
        await("the shop", () -> dashboard.shop != null);
        click(dashboard.binding.sectionThree);
        ShopGoodsActivity list = launch(ShopGoodsActivity.class, nextStarted(dashboard));
        idle(300);
        // Both resets clear the dialogs and toasts left from the way in, so later choose and
        // awaitToast calls see only what the test causes.
        ShadowDialog.reset();
        ShadowToast.reset();
        return list;
    }

    /**
     * Adds 断桥铝平开窗 through the four steps: its title picture, its detail (with a detail picture
     * when one is given), prices 199 and 129.9, stock 50, on sale and in stock (when pickStatus), the first category.
     */
    private static ShopGoodsAddActivity addProduct(ShopGoodsActivity list, File picture, File detailPicture, boolean pickStatus) {
        click(list.binding.titleBar.bubbleViews.get(0));
        ShopGoodsAddActivity add = launch(ShopGoodsAddActivity.class, nextStarted(list));
        GoodsTitleImagePage title = (GoodsTitleImagePage) add.steps.get(0);
        title.imageBinding.inputField.setText("断桥铝平开窗");
        // This gallery pick supplies the title picture; the same file may also serve as the detail
        // picture.
        pickFromGallery(title.imageBinding.actionButton, picture);
        click(add.binding.positiveButton);
        GoodsDetailPage detail = (GoodsDetailPage) add.steps.get(1);
        detail.detailBinding.editText.setText("隔热断桥，三层密封");
        if (detailPicture != null) {
            pickFromGallery(detail.detailBinding.button, detailPicture);
        }
        click(add.binding.positiveButton);
        GoodsFragment stock = (GoodsFragment) add.steps.get(2);
        stock.binding.firstEditText.setText("199");
        stock.binding.secondEditText.setText("129.9");
        stock.binding.fourthEditText.setText("50");
        if (pickStatus) {
            click(stock.binding.firstText);
            // Each status label opens a list popup, and the entry is picked from it by its text.
            pickListPopup(stock.popup.getDecorView(), "已上架");
            click(stock.binding.secondText);
            pickListPopup(stock.popup.getDecorView(), "有货");
        }
        click(add.binding.positiveButton);
        GoodsCategoryPage categories = (GoodsCategoryPage) add.steps.get(3);
        click(row(categories.categoryBinding.recyclerView, 0));
        // The button reads 保存 only on the last step, which proves the walk reached it.
        assertEquals("保存", add.binding.positiveButton.getText().toString());
        click(add.binding.positiveButton);
        assertEquals("保存成功！", awaitToast());
        return add;
    }

    /** What addProduct typed in the steps 3 and 4: prices, stock, on sale, in stock and the category. */
    private static void assertStepsThreeAndFour(Goods saved, Category category) {
        // Prices are stored times 100: 199 becomes 19900 and 129.9 becomes 12990.
        assertEquals(19900, saved.maxLinePrice);
        assertEquals(12990, saved.minSalePrice);
        assertEquals(50, saved.spuStockQuantity);
        assertEquals(1, saved.isPutOnSale);
        assertEquals(1, saved.available);
        // categoryIds holds the id of the single category chosen.
        assertEquals(category.categoryId, saved.categoryIds);
    }

    private static List<Goods> goods(ShopsUser shop) {
        return ApiConnector.obtain().create(ShopApi.class).fetchGoods(shop.saasId).blockingFirst().ListValues;
    }

    private static List<FrameColor> frameColors() {
        return ApiConnector.obtain().create(GlassFrameApi.class).fetchFrameColor().blockingFirst().ListValues;
    }

    private static File picture() throws IOException {
        File picture = File.createTempFile("goods", ".png");
        // Copies the app's add icon into a temp png, so each gallery pick uploads a real image
        // file.
        Files.copy(Paths.get("src/main/res/mipmap/ic_add.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return picture;
    }
}
