/*
 * Starts the app the way a returning user does, then drives the main tabs, the banners, the splash
 * ad, scanned codes, the update check and the web pages. The mock server's seed JSON is shared
 * across tests: keepSeed deep-copies it before each test, and restoreSeed puts every top-level
 * entry back afterwards, so a test may edit entries such as Banner or Version in place. logIn
 * registers a fresh phone number on each call, saves it as the remembered user, and waits for
 * SplashActivity to start MainActivity. Most checks stop at the intent the screen started rather
 * than launching the target activity.
 */
package com.veldator.design.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.veldator.design.R;
import com.veldator.design.base.dto.BannerDataBean;
import com.veldator.design.base.ui.activity.WebViewActivity;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.config.AppConfig;
import app.format.MiscUtils;
import app.fragment.HomeFragment;
import app.fragment.MessageFragment;
import app.fragment.MineFragment;
import support.AppTest;

/** B1-B6 and I1: the main tabs, banners, splash ad, scanned codes, update check and web pages. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest extends AppTest {
    /**
     * The password is hashed the same way for the server's account and for the saved credentials,
     * so the two always match.
     */
    private static final String PASSWORD = "secret1";
    /**
     * The static counter gives every login a distinct phone number across all tests in the class.
     */
    private static int phones;
    private JsonObject seed;

    @Before
    public void keepSeed() {
        // A deep copy is needed because tests change nested objects such as Version in place, and
        // a shallow copy would share them.
        seed = server.store().seed().deepCopy();
    }

    @After
    public void restoreSeed() {
        // JsonObject.add replaces the member under an existing key, so each changed entry goes
        // back to its copied value.
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            server.store().seed().add(entry.getKey(), entry.getValue());
        }
    }

    @Test
    public void homeBannersAreSortedAndOpenTheirPage() {
        // Two entries are AD_TYPE 1 and one is AD_TYPE 2; the home banner is expected to keep only
        // the two type 1 entries, ordered by SORT, so banner2 (SORT 1) comes before banner1 (SORT
        // 2).
        server.store().seed().add("Banner", JsonParser.parseString("["
                + "{\"AD_TYPE\":1,\"SORT\":2,\"AD_NAME\":\"门窗设计\",\"AD_IMAGE\":\"Upload/Img/banner1.png\",\"INTENT_TYPE\":1,\"INTENT_PATH\":\"Wap/help.html\"},"
                + "{\"AD_TYPE\":2,\"SORT\":1,\"AD_NAME\":\"开屏广告\",\"AD_IMAGE\":\"Upload/Img/splash1.png\",\"INTENT_TYPE\":0,\"INTENT_PATH\":\"\"},"
                + "{\"AD_TYPE\":1,\"SORT\":1,\"AD_NAME\":\"新品推荐\",\"AD_IMAGE\":\"Upload/Img/banner2.png\",\"INTENT_TYPE\":1,\"INTENT_PATH\":\"Wap/news.html\"}]"));
        MainActivity main = logIn();
        HomeFragment home = (HomeFragment) main.tabFragments.get(0);
        await("the server's banners", () -> home.binding.banner.getAdapter().getRealCount() == 2);
        BannerAdapter<?, ?> adapter = home.binding.banner.getAdapter();
        assertEquals(server.baseUrl() + "Upload/Img/banner2.png", ((BannerDataBean) adapter.getData(0)).imageUrl);
        assertEquals(server.baseUrl() + "Upload/Img/banner1.png", ((BannerDataBean) adapter.getData(1)).imageUrl);

        // Autoplay is stopped so the page cannot move before the click; in the looping banner,
        // position 1 holds the first real item, 新品推荐.
        home.binding.banner.stop();
        home.binding.banner.setCurrentItem(1, false);
        idle(200);
        // ViewPager2's only child is its RecyclerView, which gives access to the view holder of
        // the current page.
        RecyclerView pages = (RecyclerView) home.binding.banner.getViewPager2().getChildAt(0);
        click(pages.findViewHolderForAdapterPosition(home.binding.banner.getViewPager2().getCurrentItem()).itemView);

        Intent page = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("新品推荐", page.getStringExtra("title"));
        assertEquals(server.baseUrl() + "Wap/news.html", page.getStringExtra("url"));
    }

    @Test
    public void splashAdShowsOnTheNextStartAndCloses() {
        MainActivity first = logIn();
        // The first start only caches the ad under splashAd and starts nothing.
        await("the cached splash ad", () -> SPUtils.getInstance().getString("splashAd").contains("开屏广告"));
        assertNull(nextStarted(first));

        // The second start reads the cached ad and starts AdvertisementActivity.
        MainActivity second = launch(MainActivity.class);
        Intent ad = nextStarted(second);
        assertEquals(AdvertisementActivity.class.getName(), ad.getComponent().getClassName());
        AdvertisementActivity shown = launch(AdvertisementActivity.class, ad);
        // The countdown begins at 5s, and the wait runs the looper until it closes the ad.
        assertEquals("5s", shown.binding.textTitle.getText().toString());
        await("the countdown to close the ad", shown::isFinishing);

        // The same intent is launched again to check that tapping the countdown closes the ad at
        // once.
        AdvertisementActivity skipped = launch(AdvertisementActivity.class, ad);
        click(skipped.binding.textTitle);
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void scannedOrderCodeOpensTheOrderPageAndOtherTextIsRefused() {
        MainActivity main = logIn();
        HomeFragment home = (HomeFragment) main.tabFragments.get(0);

        // The extra joins the design channel with ",1,1"; the resulting URL is expected to carry
        // orderId=x, then a sign, and to end with the current token.
        scan(home, "{\"OID\":\"x\",\"extra\":\"" + MiscUtils.getDesignChannel() + ",1,1\"}");
        Intent page = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("订单流程", page.getStringExtra("title"));
        String url = page.getStringExtra("url");
        assertTrue(url, url.startsWith(server.baseUrl() + "Wap/order_produce.html?orderId=x&sign="));
        assertTrue(url, url.endsWith("&token=" + AppConfig.token));
        assertTrue(page.getBooleanExtra("back_support", false));

        // Text that is not this JSON is refused with a toast, and nothing is started.
        scan(home, "hello");
        assertEquals("无效的二维码！", awaitToast());
        assertNull(nextStarted(main));
    }

    @Test
    public void newVersionIsOfferedAndManualCheckSaysUpToDate() {
        JsonObject version = server.store().seed().getAsJsonObject("Version");
        version.addProperty("upgrade", 1);
        version.addProperty("versionCode", 2);
        version.addProperty("versionName", "2.0");
        version.addProperty("versionInfo", "修复若干问题");
        MainActivity main = logIn();
        Dialog offer = awaitDialog();
        String message = ((TextView) offer.findViewById(R.id.messageView)).getText().toString();
        assertTrue(message, message.startsWith("发现新版本v2.0") && message.contains("修复若干问题"));
        click(offer.findViewById(R.id.negativeButton));
        // Declining the offer stores the offered versionCode 2 under this preference key.
        assertEquals(2, SPUtils.getInstance().getInt("3Ef6o0B2"));

        // The same seed object is edited again, so the manual check from the Mine tab finds no
        // upgrade.
        version.addProperty("upgrade", 0);
        MineFragment mine = (MineFragment) main.tabFragments.get(2);
        click(mine.binding.pmUpgrade);
        assertEquals("当前为最新版本。", awaitToast());
    }

    @Test
    public void helpAndAgreementPagesOpenWithTheirTitles() {
        MainActivity main = logIn();
        HomeFragment home = (HomeFragment) main.tabFragments.get(0);
        MineFragment mine = (MineFragment) main.tabFragments.get(2);

        assertPage(main, home.binding.btnHelp, "帮助信息", "Wap/help.html");
        assertPage(main, mine.binding.pmTerms, "用户服务协议", "Wap/agreement.html");
        assertPage(main, mine.binding.pmPrivacy, "隐私政策", "Wap/privacy.html");
        assertPage(main, mine.binding.pmAbout, "关于我们", "Wap/about.html");
    }

    @Test
    public void noticesTabShowsItsTitle() {
        MainActivity main = logIn();
        MessageFragment notices = (MessageFragment) main.tabFragments.get(1);
        assertTrue(notices.isHidden());

        // The tab bar's first child is a group whose second child is the notices tab.
        click(((ViewGroup) main.binding.tab.getChildAt(0)).getChildAt(1));

        assertFalse(notices.isHidden());
        assertEquals("通知", notices.binding.titleBar.getTitle());
    }

    @Test
    public void webPageLoadsItsUrlUnderItsTitleAndGoesBack() {
        String url = server.baseUrl() + "Wap/help.html";
        WebViewActivity web = launch(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", "帮助信息").putExtra("back_support", true));
        idle(200);

        assertEquals("帮助信息", ((TextView) web.findViewById(R.id.titleBar).findViewById(R.id.titleText)).getText().toString());
        WebView page = web.agentWeb.getWebCreator().getWebView();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // With back_support set and no page history, going back finishes the activity.
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    /** Logs in as a new account the way a returning user starts the app: saved user, splash, main tabs. */
    private MainActivity logIn() {
        // The counter is padded to four digits, so the first call yields 13900000001.
        String phone = "1390000" + String.format("%04d", ++phones);
        server.store().addUser(phone, hash(PASSWORD));
        SPUtils.getInstance().put("privacyVersion", "1");
        SPUtils.getInstance().put("userName", phone);
        SPUtils.getInstance().put("password", hash(PASSWORD));
        SplashActivity splash = launch(SplashActivity.class);
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda store the started intent, because lambdas can only
        // capture effectively final locals.
        await("the main screen", () -> (next[0] = nextStarted(splash)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = launch(MainActivity.class, next[0]);
        idle(300);
        return main;
    }

    /** Hands the text to the home screen as the scanner's result. */
    private static void scan(HomeFragment home, String text) {
        // onActivityResult is called directly with the integrator's request code, so no scanner is
        // launched.
        home.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, text));
        idle(100);
    }

    private static void assertPage(MainActivity main, View item, String title, String path) {
        click(item);
        Intent page = nextStarted(main);
        assertNotNull(title, page);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra("title"));
        // Only the end of the URL is compared, so the server's base address is not fixed.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith(path));
    }
}
