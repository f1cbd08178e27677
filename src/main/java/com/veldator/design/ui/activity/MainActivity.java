/*
 * Hosts the app's bottom-tab shell. onCreate builds the tab fragments and the tab bar, asks the
 * presenter for startup data, and registers for EventBus messages; those messages can log the user
 * out, warn about a login on another device, toggle the message-tab dot or reset the stored
 * privacy version. Tab entities and fragments are always appended together, so a tab position
 * indexes tabFragments directly. showUpgradeDialog either prompts the user, with
 * handleUpdateChoice routing the answer to a browser URL or the market, or goes straight to
 * startUpgradeDownload.
 */
package com.veldator.design.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.veldator.design.R;
import com.veldator.design.base.data.EventMsgType;
import com.veldator.design.base.dto.EventBusMessage;
import com.veldator.design.base.dto.VersionResponse;

import app.fragment.HomeFragment;
import app.fragment.MessageFragment;
import app.fragment.MineFragment;

import app.dialog2.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

import app.blanking.HomePresenter;

import contract.MainView;
import mcrj.view.ShowView;

import app.cache.AppCache;

import app.databinding.TabBaseBinding;

import app.format.MiscUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.ui.App2;
import app.base.ui.BaseActivity;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

import app.config.AppConfig;
import app.session.UserSession;

@Route(path = "/app/mainActivity")
public class MainActivity extends BaseActivity<ShowView> implements MainView, OnTabSelectListener {

    public TabBaseBinding binding;
    /**
     * Filled by initTabs in the same order as the tab entities, so onTabSelect can index it by tab
     * position; its size is 4 only when the debug-channel branch resolves all three routed
     * fragments.
     */
    public final List<SupportFragment> tabFragments = new ArrayList<>();
    /**
     * This flag is set by the first back press and cleared by exitResetTask 2000 ms later, so only
     * a second press inside that window reaches super.onBackPressedSupport().
     */
    public boolean backPressedOnce = false;
    /**
     * A single stored Runnable instance, so the removeCallbacks call in onBackPressedSupport
     * cancels exactly the task that was posted.
     */
    public Runnable exitResetTask = this::resetBackPressed;
    private void resetBackPressed() {
        backPressedOnce = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(this);
        // The binding must exist before initTabs runs, because initTabs configures binding.tab.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setLifecycleOwner(this);
        // Registration is paired with the unregister in onDestroy; without it this activity would
        // keep receiving events after it is destroyed.
        EventBus.getDefault().register(this);
        showSplashAd();
        initTabs();
        // The presenter is null-checked here before the four startup requests are made.
        if (presenter != null) {
            presenter.loadBaseInfo();
            presenter.showRefresh();
            presenter.showSaved();
            presenter.showInitial();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage msg) {
        // Both expiry and re-login close every activity, drop the cached user and token, and
        // restart from SplashActivity.
        if (msg.getMsgType() == EventMsgType.SESSION_EXPIRED ||
                msg.getMsgType() == EventMsgType.RE_LOGIN) {
            com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
            UserSession.setUser(null);
            AppConfig.token = "";
            startActivity(new Intent(this, SplashActivity.class));
        } else if (msg.getMsgType() == EventMsgType.OFFLINE) {
            // Activities above this one are closed while this one is kept, so the warning dialog
            // has a host; with the negative button hidden, the only way out is logout.
            com.blankj.utilcode.util.ActivityUtils.finishToActivity(this, false);
            new DialogBuilder(this).setMessage("您的账号于 " + msg.getArgument() +
                            " 在另一台移动设备登录。如非本人操作，则密码可能已泄露，建议修改密码或联系售后紧急冻结。")
                    .hideNegativeButton()
                    .setCanceledOnTouchOutside(false)
                    .setOnResultListener(this::logout).show2();
        } else if (msg.getMsgType() == EventMsgType.REFRESH_MESSAGE_DOT) {
            // The dot is only touched with four tabs (home, circle, message, mine), where index 2
            // is the message tab; with the three-tab layout this event changes nothing.
            if (tabFragments.size() == 4) {
                if (msg.getWhat() > 0) {
                    binding.tab.showDot(2);
                } else {
                    binding.tab.hideMsg(2);
                }
            }
        } else if (msg.getMsgType() == EventMsgType.REFRESH_REVOKE_PRIVACY) {
            // Stores "0" under privacyVersion before closing all activities.
            SPUtils.getInstance().put("privacyVersion", "0");
            com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.showRemoved();
    }

    @Override
    public ShowView createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void onTabSelect(int position) {
        // Works because tab positions and tabFragments indexes match; for example, tapping
        // position 1 shows the fragment added second in initTabs.
        showHideFragment(tabFragments.get(position));
    }

    @Override public void onTabReselect(int position) {}

    public final void showSplashAd() {
        // No ad is opened when the stored splashAd string is empty or when AppCache.adShown is
        // already set.
        if (SPUtils.getInstance().getString("splashAd", "").isEmpty()) return;
        if (AppCache.adShown) return;
        openActivity(AdvertisementActivity.class);
    }

    public final void initTabs() {
        List<CustomTabEntity> tabEntities = new ArrayList<>();
        // Cleared first so that a repeated call rebuilds the list instead of appending a second
        // set of fragments.
        tabFragments.clear();

        SupportFragment fragment = new HomeFragment();
        tabFragments.add(fragment);
        tabEntities.add(createTabItem("首页", R.mipmap.ic_tab_home_s, R.mipmap.ic_tab_home));

        // In the debug channel the three extra tabs come from ARouter. A route that yields null is
        // skipped for both the fragment and the tab entry, which keeps the two lists aligned.
        if (MiscUtils.isDebugChannel()) {
            fragment = (SupportFragment) ARouter.getInstance().build("/circle/mainFragment").navigation();
            if (fragment != null) {
                tabFragments.add(fragment);
                tabEntities.add(createTabItem("门窗圈", R.mipmap.ic_tab_circle_s, R.mipmap.ic_tab_circle));
            }

            fragment = (SupportFragment) ARouter.getInstance().build("/circle/messageFragment").navigation();
            if (fragment != null) {
                tabFragments.add(fragment);
                tabEntities.add(createTabItem("消息", R.mipmap.ic_tab_message_s, R.mipmap.ic_tab_message));
            }

            fragment = (SupportFragment) ARouter.getInstance().build("/circle/mineFragment").navigation();
            if (fragment != null) {
                tabFragments.add(fragment);
                tabEntities.add(createTabItem("我的", R.mipmap.ic_tab_mine_s, R.mipmap.ic_tab_mine));
            }
        } else {
            fragment = new MessageFragment();
            tabFragments.add(fragment);
            tabEntities.add(createTabItem("消息", R.mipmap.ic_tab_message_s, R.mipmap.ic_tab_message));

            fragment = new MineFragment();
            tabFragments.add(fragment);
            tabEntities.add(createTabItem("我的", R.mipmap.ic_tab_mine_s, R.mipmap.ic_tab_mine));
        }

        // Registers every tab fragment with the container and shows index 0, the home fragment,
        // first.
        loadMultipleRootFragment(R.id.container, 0, tabFragments.toArray(new ISupportFragment[0]));

        binding.tab.setIconMargin(0);
        // An indicator height of 0 hides the tab indicator, leaving only icons and titles.
        binding.tab.setIndicatorHeight(0);
        binding.tab.setTabData(new ArrayList<>(tabEntities));
        binding.tab.setOnTabSelectListener(this);
    }

    public final CustomTabEntity createTabItem(final String text, final int selectIcon, final int unselectIcon) {
        // Returns an anonymous entity that captures the three final parameters and hands them back
        // unchanged.
        return new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return text;
            }

            @Override
            public int getTabSelectedIcon() {
                return selectIcon;
            }

            @Override
            public int getTabUnselectedIcon() {
                return unselectIcon;
            }
        };
    }

    // A second back press within two seconds exits.
    @Override
    public void onBackPressedSupport() {
        if (!backPressedOnce) {
            showToast2("再按一次返回退出" + com.blankj.utilcode.util.AppUtils.getAppName());
            backPressedOnce = true;
            binding.tab.postDelayed(exitResetTask, 2000);
        } else {
            binding.tab.removeCallbacks(exitResetTask);
            super.onBackPressedSupport();
        }
    }

    @Override
    public void showUpgradeDialog(VersionResponse response, boolean autoCheck) {
        // On automatic checks, a version whose code matches the stored declined code is skipped
        // silently unless upgrade equals 2, in which case the prompt is always shown.
        if (autoCheck && response.upgrade != 2 && SPUtils.getInstance().getInt(
                "3Ef6o0B2", 0) == response.versionCode) return;
        // Only urlType 1 or 2 asks the user first; any other value starts the download directly
        // without a dialog.
        if (response.urlType == 1 || response.urlType == 2) {
            new DialogBuilder(this).setMessage(String.format("发现新版本v%s，是否前往更新？\n\n更新内容：\n%s",
                            response.versionName, response.versionInfo))
                    .setCanceledOnTouchOutside(false)
                    .setPositiveText("前往更新")
                    .setNegativeText("下次再说")
                    .setOnResultListener((r,a)->handleUpdateChoice(response, autoCheck, r,a)).show2();
        } else {
            startUpgradeDownload(response);
        }
    }

    public final void startUpgradeDownload(VersionResponse response) {
        // The z call with the application instance is made before x() is used on each invocation.
        // The second call passes the response URL, version name, version code and version info,
        // plus 1 when upgrade is 2 and 0 otherwise.
        t3.a_2.z(App2.getInstance(), new r3.b_2()
                .j(10)
                .m(true)
                .l(R.mipmap.ico_launcher)
                .n(307)
                .i(false)
                .k(false));
        t3.a_2.x().m(new r3.a_2()
                .n(response.url)
                .v(response.versionName)
                .r(response.versionCode)
                .q(response.upgrade == 2 ? 1 : 0)
                .w(response.versionInfo));
    }

    public final boolean openMarket() {
        // Builds a market link from this app's package name.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws ActivityNotFoundException when no app handles the market scheme;
        // that case returns false so the caller can fall back.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final void openDownloadUrl(VersionResponse response) {
        Uri uri = Uri.parse(response.url);
        Intent downloadIntent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(downloadIntent);
    }

    // Declining stores the version code so the automatic check skips it; otherwise the URL or the market is opened,
    // and if no market is available the dialog is shown again with the direct URL.
    private void handleUpdateChoice(VersionResponse versionResponse, boolean z, boolean z1, String[] strings) {
        // Accepting with urlType 1 opens response.url directly. For urlType 2 the market is tried
        // first, and if it fails urlType becomes 1 and the dialog is shown again, so a second
        // accept opens the URL.
        if (z1) {
            if (versionResponse.urlType == 1)
                openDownloadUrl(versionResponse);
            else {
                if (!openMarket()) {
                    versionResponse.urlType = 1;
                    showUpgradeDialog(versionResponse, z);
                }
            }
        } else
            SPUtils.getInstance().put("3Ef6o0B2", versionResponse.versionCode);
    }

    /**
     * Both dialog arguments are ignored. The stored password, the session user and the token are
     * cleared, then SplashActivity is started and this activity finishes.
     */
    private void logout(boolean confirm, String[] args) {
        SPUtils.getInstance().put("password", "");
        UserSession.setUser(null);
        AppConfig.token = "";
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
