/*
 * Robolectric tests for the community's 我的 tab and the screens it opens, driven through the real
 * UI against a local server. Most steps follow one pattern: open taps a label, and started returns
 * the screen it launched. Where a result is expected, it is handed back with receiveResult.
 * ShadowDialog and ShadowToast are reset before each step, so awaitDialog and awaitToast only see
 * what that step produced. Some steps write shared state: the Version seed, the PlaceNames address
 * and SPUtils. These persist between tests unless a test restores them.
 */
package com.veldator.design.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.entity.IdCardOcrResult;
import com.veldator.design.R;
import com.veldator.design.base.ui.activity.WebViewActivity;
import com.veldator.design.base.ui.view.PieceMenuView;
import com.veldator.design.circle.ui.activity.FavoritesActivity;
import com.veldator.design.circle.ui.activity.PersonalAboutUsActivity;
import com.veldator.design.circle.ui.activity.PersonalAuthActivity;
import com.veldator.design.circle.ui.activity.PersonalEditActivity;
import com.veldator.design.circle.ui.activity.PersonalEditAddressActivity;
import com.veldator.design.circle.ui.activity.PersonalInfoActivity;
import com.veldator.design.circle.ui.activity.PersonalInfoDetailsActivity;
import com.veldator.design.circle.ui.activity.PersonalLabelActivity;
import com.veldator.design.circle.ui.activity.PersonalPrivacySettingsActivity;
import com.veldator.design.circle.ui.activity.PersonalSafetyActivity;
import com.veldator.design.circle.ui.fragment.MineFragment;
import com.veldator.design.login.ui.activity.ResetPswdActivity;
import com.veldator.design.ui.activity.MainActivity;
import com.veldator.design.ui.activity.SplashActivity;
import com.veldator.design.ui.activity.SystemSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.dialog2.BottomListDialog;
import app.upload.ApiCircleMain;
import support.CircleTest;
import z7.ApiConnector;

/**
 * K6-K9, K11 and K12: the community's 我的 tab and what it opens (a user's page, the profile and
 * its label, favourites, real name by ID-card OCR, privacy, account safety and about), against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleProfileJobsTest extends CircleTest {

    // ---- K9: real name by ID-card OCR ----

    @Test
    public void aScannedIdCardVerifiesTheRealName() {
        PersonalAuthActivity auth = openAuth(logIn(newUser()));
        // setNextResult decides what the next scan reads. The check dialog must repeat the name
        // and number before anything is sent.
        OcrSDKKit.setNextResult(new IdCardOcrResult("张三", "110101199003071234"));
        tap(auth, "拍摄身份证");
        Dialog check = awaitDialog();
        assertTrue(message(check).contains("姓名：张三"));
        assertTrue(message(check).contains("证件：110101199003071234"));

        // Only the positive button submits; the success toast and the finished screen follow the
        // server's answer.
        click(check.findViewById(R.id.positiveButton));

        assertEquals("实名认证成功。", awaitToast());
        assertTrue(auth.isFinishing());
    }

    @Test
    public void aScanThatReadsNoCardSubmitsNothing() {
        PersonalAuthActivity auth = openAuth(logIn(newUser()));
        // With no result queued by setNextResult, the scan reads no card.
        tap(auth, "拍摄身份证");
        // Nothing should happen, and that cannot be awaited, so a fixed wait of 500 ms stands in
        // for it before the checks.
        idle(500);

        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());
    }

    private PersonalAuthActivity openAuth(MainActivity main) {
        // The real-name screen is reached from account safety, not from the profile.
        PersonalSafetyActivity safety = open(mine(main), "账号与安全", main, PersonalSafetyActivity.class);
        PersonalAuthActivity auth = open(safety, "实名认证", PersonalAuthActivity.class);
        // Not yet verified: the agreement on what the real name is for comes first.
        confirm();
        // Clears the agreement dialog, so the next awaitDialog sees only the scan's check dialog.
        ShadowDialog.reset();
        // The camera permission is granted up front so the scan does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return auth;
    }

    // ---- K7: my profile and label ----

    @Test
    @Config(shadows = PlaceNames.class)
    public void editingNicknameIntroductionAddressAndLabelShowsOnMine() {
        JsonObject me = newUser();
        // The user is verified, and the label page later offers a 实名认证 medal for it.
        server.circle().verify(id(me), "张三", "110101199003071234");
        MainActivity main = logIn(me);
        PersonalInfoActivity page = open(mine(main), "帖子", main, PersonalInfoActivity.class);
        PersonalInfoDetailsActivity details = open(page, "编辑资料", PersonalInfoDetailsActivity.class);

        Intent asked = edit(details, "昵称", "老张");
        assertEquals("修改成功", awaitToast());
        edit(details, "简介", "做了二十年门窗");
        assertEquals("修改成功", awaitToast());

        android.app.Application app = RuntimeEnvironment.getApplication();
        // The location needs both permissions, an enabled GPS provider and a fix on the
        // LocationManager the SDK uses.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        // The location SDK asks the platform through the application the app's utilities hold.
        LocationManager locations = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("浙江省");
        address.setLocality("杭州市");
        // PlaceNames answers every coordinate with this address. The page shows its province and
        // city joined by a space.
        PlaceNames.addresses = Collections.singletonList(address);
        tap(details, "地区");
        asked = nextStarted(details);
        PersonalEditAddressActivity area = launch(PersonalEditAddressActivity.class, asked);
        await("the location", () -> findText(area.getWindow().getDecorView(), "浙江省 杭州市") != null);
        tap(area, "当前位置");
        // Clears earlier toasts, so the toast awaited next is the one from saving the address.
        ShadowToast.reset();
        // Returning the picked place to the details screen is what saves it and brings up 修改成功.
        shadowOf(details).receiveResult(asked, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        assertEquals("修改成功", awaitToast());

        PersonalLabelActivity label = open(details, "标签", PersonalLabelActivity.class);
        RecyclerView medals = find(label.getWindow().getDecorView(), RecyclerView.class);
        await("the medals", () -> findText(medals, "实名认证") != null);
        // Tapping a medal opens its dialog; 使用 takes it as the label and closes the dialog.
        tap(label, "实名认证");
        Dialog medal = awaitDialog();
        tap(medal.getWindow().getDecorView(), "使用");
        await("the label taken", () -> !medal.isShowing());
        // A short pause lets the save finish before the label page is opened again.
        idle(300);
        PersonalLabelActivity labelAgain = open(details, "标签", PersonalLabelActivity.class);
        // A fresh label page shows the chosen medal's picture at the top, which proves the choice
        // was stored.
        await("the label's picture on top", () -> labelAgain.getBinding().imageView.getDrawable() != null);

        // Logging in anew reloads 我的 from the server, so the new nickname and label must come from
        // the server rather than from screen state.
        details.finish();
        page.finish();
        MainActivity again = logIn(me);
        View mine = mine(again);
        await("the new name", () -> findText(mine, "老张") != null);
        assertNotNull(findText(mine, "实名认证"));
    }

    /** The platform's geocoder, answering every instance with the same place. */
    @Implements(Geocoder.class)
    public static class PlaceNames {
        /**
         * Static, so every Geocoder instance gives the same list; it stays set after the test
         * ends.
         */
        static List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The arguments are ignored; any location gets the same addresses.
            return addresses;
        }
    }

    /** Opens the row's text editor, types the text and brings it back. */
    private static Intent edit(PersonalInfoDetailsActivity details, String row, String text) {
        // Clears toasts, so the caller's awaitToast sees only the toast from this edit.
        ShadowToast.reset();
        tap(details, row);
        Intent asked = nextStarted(details);
        assertEquals(PersonalEditActivity.class.getName(), asked.getComponent().getClassName());
        PersonalEditActivity editor = launch(PersonalEditActivity.class, asked);
        // The editor's field is found by its hint, 请输入 followed by the row's label.
        EditText input = (EditText) findHint(editor.getWindow().getDecorView(), "请输入" + row);
        assertTrue(input.isShown());
        input.setText(text);
        tap(editor, "确定");
        assertTrue(editor.isFinishing());
        // The editor's result goes back by hand; the details screen then saves it.
        shadowOf(details).receiveResult(asked, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        return asked;
    }

    // ---- K6: a user's page ----

    @Test
    public void myOwnPostsCanBeHiddenShownAndDeleted() {
        JsonObject me = newUser();
        server.circle().addPost(id(me), "今天装了一樘推拉窗");
        MainActivity main = logIn(me);
        PersonalInfoActivity page = open(mine(main), "帖子", main, PersonalInfoActivity.class);
        RecyclerView posts = page.getBinding().getRecycler();

        // Each action goes through the post's long-press menu. Hide and show can be toggled back,
        // and delete asks for a confirmation first.
        postMenu(posts, "隐藏帖子");
        assertEquals("操作成功", awaitToast());
        postMenu(posts, "显示帖子");
        assertEquals("操作成功", awaitToast());
        postMenu(posts, "删除帖子");
        confirm();
        assertEquals("删除成功", awaitToast());
        // After deletion the list must empty, not just hide the row.
        await("the post gone", () -> posts.getAdapter().getItemCount() == 0);
    }

    private static void postMenu(RecyclerView posts, String action) {
        // Resetting first means pickItem waits for this long-press menu, not an older dialog.
        ShadowToast.reset();
        ShadowDialog.reset();
        row(posts, 0).performLongClick();
        // Gives the menu time to appear before it is looked for.
        idle(200);
        pickItem(action);
    }

    @Test
    public void anotherUsersPageBlocksThem() {
        JsonObject other = newUser();
        JsonObject me = newUser();
        MainActivity main = logIn(me);
        // Another user's page is opened directly with their id as the userId extra.
        PersonalInfoActivity page = launch(PersonalInfoActivity.class,
                new Intent(main, PersonalInfoActivity.class).putExtra("userId", id(other)));
        // Fixed wait for the page to load its user before 更多 is tapped.
        idle(500);
        tap(page, "更多");
        pickItem("加入黑名单");
        confirm();

        // Blocking closes that user's page.
        assertEquals("加入黑名单成功", awaitToast());
        assertTrue(page.isFinishing());
    }

    // ---- K8: favourites ----

    @Test
    public void aFavouritedPostShowsInFavourites() {
        JsonObject author = newUser();
        String post = server.circle().addPost(id(author), "阳光房做好了");
        JsonObject me = newUser();
        MainActivity main = logIn(me);
        // The favourite is added straight through the API. blockingFirst waits for the server's
        // answer before favourites are opened.
        ApiConnector.obtain().create(ApiCircleMain.class).loadFavorite(post).blockingFirst();

        FavoritesActivity favourites = open(mine(main), "收藏", main, FavoritesActivity.class);
        RecyclerView list = favourites.getBinding().listView;
        // The favourited post must appear in the first row of the list.
        View first = row(list, 0);
        assertNotNull(findText(first, "阳光房做好了"));
    }

    // ---- K11: privacy ----

    @Test
    public void privacyChoicesAreSavedAndReadBack() {
        MainActivity main = logIn(newUser());
        PersonalPrivacySettingsActivity privacy = open(mine(main), "隐私设置", main, PersonalPrivacySettingsActivity.class);
        SwitchCompat fans = fansSwitch(privacy);
        await("the settings", () -> findText(privacy.getWindow().getDecorView(), "不限制") != null);
        // The current state is read first, so the test works whichever way the switch started.
        boolean shown = fans.isChecked();
        click(fans);
        tap(privacy, "谁可以看我的帖子");
        pickItem("5天内");
        // Gives the two changes time to reach the server before a new screen reads them back.
        idle(300);

        // A new instance loads the settings from the server, so the assertions test what was
        // saved.
        PersonalPrivacySettingsActivity again = launch(PersonalPrivacySettingsActivity.class);
        await("the saved settings", () -> findText(again.getWindow().getDecorView(), "5天内") != null);
        assertEquals(!shown, fansSwitch(again).isChecked());
    }

    @Test
    public void revokingThePrivacyConsentExitsAndAsksAgain() {
        MainActivity main = logIn(newUser());
        PersonalPrivacySettingsActivity privacy = open(mine(main), "隐私设置", main, PersonalPrivacySettingsActivity.class);
        tap(privacy, "撤回隐私授权");
        confirm();

        // Revoking writes "0" as privacyVersion. The splash screen then asks for consent again,
        // which shows up as its 同意 dialog.
        assertEquals("0", SPUtils.getInstance().getString("privacyVersion"));
        assertTrue(main.isFinishing());
        assertTrue(privacy.isFinishing());
        // Clears dialogs, so the dialog awaited next is the splash screen's terms.
        ShadowDialog.reset();
        launch(SplashActivity.class);
        Dialog terms = awaitDialog();
        assertEquals("同意", ((TextView) terms.findViewById(R.id.positiveButton)).getText().toString());
    }

    private static SwitchCompat fansSwitch(Activity privacy) {
        View row = findText(privacy.getWindow().getDecorView(), "公开我的关注和粉丝");
        // Climbs from the label to its PieceMenuView row to reach the row's switch.
        while (!(row instanceof PieceMenuView)) {
            row = (View) row.getParent();
        }
        return ((PieceMenuView) row).switchView;
    }

    // ---- K12: account safety and about ----

    @Test
    public void safetyOpensPasswordResetAndCancelsTheAccount() {
        JsonObject me = newUser();
        MainActivity main = logIn(me);
        PersonalSafetyActivity safety = open(mine(main), "账号与安全", main, PersonalSafetyActivity.class);
        tap(safety, "修改密码");
        // Changing the password opens ResetPswdActivity.
        assertEquals(ResetPswdActivity.class.getName(), nextStarted(safety).getComponent().getClassName());

        tap(safety, "注销账号");
        confirm();
        // Cancelling the account asks for the password in a dialog, then asks for a second
        // confirmation.
        type(awaitDialog(), PASSWORD);
        assertTrue(message(awaitDialog()).contains("即将删除账号"));
        confirm();

        // Each poll takes one started intent, so screens before the login screen are passed over;
        // the class is matched by its simple name.
        await("the login screen", () -> {
            Intent next = nextStarted(safety);
            return next != null && next.getComponent().getClassName().endsWith("LoginActivity");
        });
    }

    @Test
    public void aboutOpensItsPagesAndChecksTheVersion() {
        MainActivity main = logIn(newUser());
        tap(mine(main), "系统设置");
        assertEquals(SystemSettingsActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        PersonalAboutUsActivity about = open(mine(main), "关于我们", main, PersonalAboutUsActivity.class);
        // Each page opens WebViewActivity, with the label passed as its title extra.
        for (String page : new String[]{"关于我们", "用户服务协议", "隐私政策", "门窗圈公约", "问题反馈"}) {
            tap(about, page);
            Intent web = nextStarted(about);
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(page, web.getStringExtra("title"));
        }

        tap(about, "检查更新");
        assertEquals("当前为最新版本。", awaitToast());

        // Raising upgrade and versionName in the shared seed makes the next check report an
        // update. The finally block puts both back even if the assertion fails, so later tests see
        // no update.
        server.store().seed().getAsJsonObject("Version").addProperty("upgrade", 1);
        server.store().seed().getAsJsonObject("Version").addProperty("versionName", "9.0");
        try {
            tap(about, "检查更新");
            assertTrue(message(awaitDialog()).contains("发现新版本v9.0"));
        } finally {
            server.store().seed().getAsJsonObject("Version").addProperty("upgrade", 0);
            server.store().seed().getAsJsonObject("Version").addProperty("versionName", "1.0");
        }
    }

    // ---- helpers ----

    /** Shows the 我的 tab; its view. */
    private static View mine(MainActivity main) {
        tap(main.getWindow().getDecorView(), "我的");
        // The 我的 fragment is found by type among the attached fragments; AssertionError if none is
        // attached.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    private static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    private static <T extends Activity> T open(Activity from, String text, Class<T> screen) {
        return open(from.getWindow().getDecorView(), text, from, screen);
    }

    /** Taps the text and opens the screen it starts. */
    private static <T extends Activity> T open(View root, String text, Activity from, Class<T> screen) {
        // The screen must be started by this tap; started fails otherwise.
        tap(root, text);
        return started(from, screen);
    }

    /** Picks the item with this label in the bottom list on top. */
    private static void pickItem(String label) {
        // Rows are matched by the label of the dialog's items, so the label must match exactly.
        BottomListDialog list = (BottomListDialog) awaitDialog();
        for (int i = 0; i < list.items.size(); i++) {
            if (list.items.get(i).label.equals(label)) {
                // Reset before the click, so a dialog opened by the item (such as a confirmation)
                // is the next one awaited.
                ShadowDialog.reset();
                click(row(list.recyclerView, i));
                return;
            }
        }
        throw new AssertionError(label + " not offered");
    }

    /**
     * Depth-first search that returns the first TextView whose hint equals the text, or null.
     */
    private static View findHint(View view, String hint) {
        if (view instanceof TextView && ((TextView) view).getHint() != null && hint.equals(((TextView) view).getHint().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findHint(((android.view.ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
