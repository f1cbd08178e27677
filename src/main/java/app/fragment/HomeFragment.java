/*
 * Builds the home screen: a title bar with a scan icon (plus help in debug channel builds), menu
 * buttons that open other screens, and an ad banner. The banner starts with one local placeholder
 * and is replaced when an AD_LOADED event arrives over EventBus. UNREAD_COUNT events toggle the
 * account badge from AppCache.unreadCount. Scanning is a chain: camera permission request, then
 * the zxing scanner, then onActivityResult passes the text to handleScanResult, which opens either
 * a plain URL or an order page built from a JSON payload.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.data.EventMsgType;
import com.veldator.design.base.dto.BannerDataBean;
import com.veldator.design.base.dto.EventBusMessage;
import com.veldator.design.base.dto.QrCodeBean;
import com.veldator.design.ui.activity.AccountManagementActivity;
import com.veldator.design.ui.activity.CustomerActivity;
import com.veldator.design.ui.activity.DrawWindowActivity;
import com.veldator.design.ui.activity.FactoryActivity;
import com.veldator.design.ui.activity.WindowDraftActivity;
import com.youth.banner.indicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

import app.adapter.AdBannerAdapter;
import app.auth.SignUtils;
import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import app.config.AppConfig;
import app.config.ServerUrls;
import app.cache.AppCache;
import app.config.WebUrls;
import app.databinding.MainMenuBindingImpl;
import app.permission.PermissionUtils2;
import app.format.MiscUtils;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<BasePresenter<BaseView>> {
    /**
     * Set in onCreateView. The click handlers and onEvent all read views through it, so they need
     * the view to have been created.
     */
    public MainMenuBindingImpl binding;

    @Override
    public BasePresenter<BaseView> createPresenter() {
        // Returns no presenter; all logic here lives in the fragment itself.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_home, container, false);
        // Ties binding updates to the view lifecycle, which ends before the fragment's own
        // lifecycle does.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        ((ConstraintLayout.LayoutParams)binding.titleBar.getLayoutParams()).topMargin = MiscUtils.getStatusBarHeight(requireContext());
        // Runs after the title bar has been pushed below the status bar, and needs binding already
        // set because it reads every view through it.
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events keep arriving for the whole fragment
        // lifetime, not just while its view is shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because both branches change views.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage msg) {
        if (msg.getMsgType() == EventMsgType.UNREAD_COUNT) {
            // The badge shows only for a positive cached count; zero or a negative value hides it.
            binding.btnAccount.setBadgeVisible(AppCache.unreadCount > 0);
        } else if (msg.getMsgType() == EventMsgType.AD_LOADED) {
            // The message list is cast to Banner items. A null or empty list falls back to the
            // single placeholder item in toBannerDataList.
            List<BannerDataBean> banners = toBannerDataList((List<com.veldator.design.dto.Banner>) msg.getList());
            // A fresh adapter replaces the placeholder. The click listener is attached only here,
            // and onBannerClick ignores items without a Banner in extra.
            binding.banner.setAdapter(new AdBannerAdapter(banners), true);
            binding.banner.setOnBannerListener(this::onBannerClick);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         // Decodes the result of the scan started in showQrCodeHint. parseActivityResult returns
         // null for request codes zxing did not start, so other results are skipped.
         com.google.zxing.integration.android.IntentResult result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
         // Null contents means the scanner closed without a code.
         if (result != null && result.getContents() != null) {
             handleScanResult(result.getContents());
         }
    }

    public final void initViews() {
        // The help icon and the help button appear only in debug channel builds, although the
        // button's listener below is always set.
        if (MiscUtils.isDebugChannel()) {
            binding.titleBar.addMenuIcon(R.mipmap.ico_help).setOnClickListener(this::onHelpClick);
            binding.btnHelp.setVisibility(View.VISIBLE);
        }
        binding.titleBar.addMenuIcon(R.mipmap.ic_scan).setOnClickListener(this::onScanClick);
        binding.titleBar.setTitle(AppUtils.getAppName());
        binding.btnCustomer.setOnClickListener(this::onCustomerClick);
        binding.btnMaterial.setOnClickListener(this::onFactoryClick);
        binding.btnAccount.setOnClickListener(this::onAccountClick);
        binding.btnMall.setOnClickListener(this::onMallClick);
        binding.btnDraw.setOnClickListener(this::onDraftClick);
        binding.btnHelp.setOnClickListener(this::onHelpWithLoginClick);
        binding.btnStore.setOnClickListener(this::onDrawWindowClick);
        // The auto-looping banner observes this fragment's lifecycle, so looping stops and starts
        // with it.
        binding.banner.addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext())).setIndicatorGravity(2).isAutoLoop(true);
        // Passing null yields the single local placeholder, so the banner has content before any
        // ads load.
        List<BannerDataBean> localList = toBannerDataList(null);
        binding.banner.setAdapter(new AdBannerAdapter(localList), true);
    }

    private void onDrawWindowClick(View view) {
        // Sends an empty string, not a missing extra, as orderId.
        startActivity(new Intent(requireContext(), DrawWindowActivity.class).putExtra("orderId", ""));
    }

    private void onHelpWithLoginClick(View view) {
        // Same help page as onHelpClick, but opened through openWebViewWithBack with the flag set
        // to true.
        openWebViewWithBack(WebUrls.helpUrl, "帮助信息", true);
    }

    private void onDraftClick(View view) {
        navigateTo(WindowDraftActivity.class, null);
    }

    private void onScanClick(View view) {
        startScan();
    }

    private void onMallClick(View view) {
        openMall();
    }

    private void onFactoryClick(View view) {
        openFactory();
    }

    private void onCustomerClick(View view) {
        startActivity(new Intent(requireContext(), CustomerActivity.class));
    }

    private void onHelpClick(View view) {
        openWebView(WebUrls.helpUrl, "帮助信息");
    }

    private void onAccountClick(View view) {
        startActivity(new Intent(requireContext(), AccountManagementActivity.class));
    }

    /**
     * Maps server banners to adapter items. Null or empty input gives one placeholder item with
     * the local ad image, so the adapter never gets an empty list.
     */
    public final List<BannerDataBean> toBannerDataList(List<com.veldator.design.dto.Banner> data) {
        if (data == null || data.size() == 0) {
            return Collections.singletonList(new BannerDataBean(R.mipmap.img_ad1, "", 1));
        }
        // blockingGet returns at once here because fromIterable uses no scheduler, and the items
        // keep their input order.
        return io.reactivex.rxjava3.core.Observable.fromIterable(data).map(HomeFragment::toBannerData).toList().blockingGet();
    }

    private static BannerDataBean toBannerData(com.veldator.design.dto.Banner bb) {
        // The image comes from AD_IMAGE. The source Banner is kept in extra so that onBannerClick
        // can read its link.
        BannerDataBean b = new BannerDataBean(bb.AD_IMAGE, "", 1);
        b.extra = bb;
        return b;
    }

    private void onBannerClick(Object data, int position) {
        // Placeholder items carry no extra, so action is null for them.
        com.veldator.design.dto.Banner action = (com.veldator.design.dto.Banner) ((BannerDataBean) data).extra;
        // Only INTENT_TYPE 1 with a non-empty INTENT_PATH opens a web page, titled with AD_NAME.
        // Any other banner click does nothing.
        if (action != null && action.INTENT_TYPE == 1 && !TextUtils.isEmpty(action.INTENT_PATH)) {
            openWebView(action.INTENT_PATH, action.AD_NAME);
        }
    }

    public final void startScan() {
        // Scanning always goes through the permission check first. The scanner itself starts in
        // showQrCodeHint once permission is granted.
        requestCameraPermission();
    }

    public final void requestCameraPermission() {
        // Skipped when the fragment is not attached, so a click during teardown does nothing.
        if (getActivity() != null) {
            PermissionUtils2.requestCameraPermission(getActivity(), this::onCameraPermissionResult, "扫描二维码需要开启相机功能，请允许访问相机权限。");
        }
    }

    /**
     * b is whether permission was granted; s is not used here.
     */
    private void onCameraPermissionResult(boolean b, String s) {
        if (b) {
            showQrCodeHint();
        } else {
            showMessageDialog("申请相机权限已被拒绝。", false);
        }
    }

    public final void showQrCodeHint() {
        // forSupportFragment routes the scan result back to this fragment's onActivityResult. The
        // scanner's orientation is locked.
        com.google.zxing.integration.android.IntentIntegrator.forSupportFragment(this).setPrompt("请将二维码置入取景框内").setOrientationLocked(true).initiateScan();
    }

    public final void openFactory() {
        // Either the edit permission or the read-only series permission is enough to open
        // FactoryActivity.
        if (AppCache.hasPermission(CommonData.Permission.编辑系列) || AppCache.hasPermission(CommonData.Permission.系列只读)) {
            startActivity(new Intent(requireContext(), FactoryActivity.class));
        } else {
            showMessageDialog("您无编辑型材的权限。", false);
        }
    }

    public final void openMall() {
        // Navigates by ARouter path only when the mall function is enabled in AppCache; otherwise
        // it explains that the store is not activated.
        if (AppCache.isFunctionOpened(CommonData.Permission.商城)) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mall/shopMain").navigation();
        } else {
            showMessageDialog("您还未开通‘我的店铺’功能。\n开通后可在微信开通店铺。", false);
        }
    }

    /**
     * Accepts either a bare URL or a JSON payload. Example: {"OID":"42","extra":"C,1,1"}, where C
     * equals the current design channel, opens ServerUrls.baseUrl +
     * Wap/order_produce.html?orderId=42&sign=…&token=…, with the order-flow title and back
     * enabled.
     */
    public final void handleScanResult(String result) {
        String url;
        String title;
        // Empty or non-JSON text is tried as a URL, and an invalid-code toast is shown if it is
        // not one.
        if (TextUtils.isEmpty(result) || !JSON.isValid(result)) {
            if (com.blankj.utilcode.util.RegexUtils.isURL(result)) {
                openWebView(result, "");
            } else {
                showToast("无效的二维码！");
            }
        } else {
            QrCodeBean qr = JSON.parseObject(result, QrCodeBean.class);
            title = "";
            boolean webBack = false;
            // The path is built without a host, which is chosen below.
            url = "Wap/order_produce.html?orderId=" + qr.OID;
            if (qr.extra != null) {
                // extra = channel[,appendSign[,withBack]]
                String[] extra = qr.extra.split(",");
                // The first extra field picks the host: ServerUrls.baseUrl when it equals the
                // current design channel, otherwise a fixed external host.
                String host = extra[0].equals(MiscUtils.getDesignChannel()) ? ServerUrls.baseUrl : "http://www.window-design.example:81/";

                if (extra.length > 1) {
                    // A second field of "1" appends sign and token. Because the path already
                    // contains '?', they are joined with '&'. Any other value leaves the URL
                    // unchanged.
                    url = url + (extra[1].equals("1") ? ((url.contains("?") ? "&" : "?") + "sign=" + (SignUtils.createSign()) + "&token=" + AppConfig.token) : "");
                }
                if (extra.length > 2) {
                    // A third field of "1" turns on the back flag. Missing fields keep the
                    // defaults: no sign and no back.
                    webBack = extra[2].equals("1");
                }
                title = "订单流程";
                url = host + url;
            } else {
                // Without extra, a fixed host is used, with an empty title and back off.
                url = "http://www.window-design.example/" + url;
            }
            openWebViewWithBack(url, title, webBack);
        }
    }
}
