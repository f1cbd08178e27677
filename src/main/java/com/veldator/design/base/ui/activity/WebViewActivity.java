/*
 * Hosts a web page in an AgentWeb view under a title bar: the required "url" extra is loaded,
 * "title" fills the title bar, and "back_support" makes back walk web history first. Page scripts
 * get a bridge named "android" whose two methods post EventBusMessages to the default EventBus,
 * which this activity joins in onCreate and leaves in onDestroy. Requests for tel: links and .pdf
 * files go to other apps through VIEW intents, and JavaScript alerts and confirms become a toast
 * and a native dialog.
 */
package com.veldator.design.base.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.veldator.design.base.data.EventMsgType;
import com.veldator.design.base.dto.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import app.dialog2.DialogBuilder;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import com.veldator.design.R;
import app.base.ui.BaseActivity;
import app.base.ui.Presenter;

import x7.WebViewBinding;

public class WebViewActivity extends BaseActivity<Presenter> {
    /**
     * Stays false unless the "back_support" extra is true; while false, back leaves the activity
     * at once.
     */
    public boolean backSupport = false;
    public AgentWeb agentWeb;

    @Override public Presenter createPresenter() { return null; }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        binding.setLifecycleOwner(this);
        // Registered before the url check, so onDestroy's unregister has a match even when the
        // activity finishes early.
        EventBus.getDefault().register(this);
        Intent intent   = getIntent();
        if (!intent.hasExtra("url")) { finish(); return; }
        String url      = intent.getStringExtra("url");
        String title    = "";
        if (intent.hasExtra("title")) title = intent.getStringExtra("title");
        backSupport     = intent.getBooleanExtra("back_support", false);
        binding.titleBar.setTitle(title);

        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.webContainer, new LinearLayout.LayoutParams(-1,
                        -1)).useDefaultIndicator().setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient).createAgentWeb().ready().go(url);

        // JavaScript and the bridge are set after go(url) has already started the first load, and
        // a WebView exposes an added Java object only from the next page load.
        WebSettings settings = agentWeb.getAgentWebSettings().getWebSettings();
        settings.setJavaScriptEnabled(true);
        agentWeb.getJsInterfaceHolder().addJavaObject("android",
                new WebJsBridge());
        // post runs reloadPage after the current main-thread work, so the page loads again with
        // JavaScript on and window.android available.
        binding.titleBar.post(this::reloadPage);
    }

    /**
     * With back_support set, agentWeb.back() steps through page history and returns false when
     * none is left; only then does back leave the activity.
     */
    @Override
    public void onBackPressedSupport() {
        if (backSupport) {
            if (!agentWeb.back()) super.onBackPressedSupport();
        } else super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Not created when the activity was opened without a url
        if (agentWeb != null) agentWeb.destroy();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage event) { }

    private void reloadPage() { agentWeb.getWebCreator().getWebView().reload(); }

    /**
     * shouldInterceptRequest runs off the main thread for every resource the page fetches, so
     * these checks see subresources as well as navigations.
     */
    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url  = request.getUrl().toString();
            if (url.startsWith("tel:")) {
                Intent intent1 = new Intent("android.intent.action.VIEW",
                        Uri.parse(url));
                startActivity(intent1);
                return null;
            } else if (url.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setDataAndType(request.getUrl(), "application/pdf");
                    intent2.setFlags(67108864);
                    startActivity(intent2);
                } catch (ActivityNotFoundException exception) {
                    showToast2("未找到打开pdf的程序。");
                }
                return null;
            }
            return super.shouldInterceptRequest(view, request);
        }
    };

    public final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView webView, String url, String message,
                                 JsResult result) {
            // Confirming at once lets the page's script continue, and returning true keeps the
            // WebView from showing its own dialog.
            showToast2(message);
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message,
                                   JsResult result) {
            // Touching outside does not dismiss the dialog; cancelling it cancels the JavaScript
            // confirm, and a yes result confirms it.
            DialogBuilder builder = new DialogBuilder(WebViewActivity.this);
            builder.showTitle().setMessage(message).setCanceledOnTouchOutside(false).setOnCancelListener(
                    result::cancel).setOnResultListener((yes, inputs) -> {
                        if (yes) result.confirm();
                    }).show2();
            return true;
        }
    };

    /**
     * js调用的类，网页可以使用window.android.xxx()来调用这个类内部的方法
     */
    public static class WebJsBridge {

        /**
         * Both bridge methods post the same message shape, with the door id in argument, the width
         * in argument2 and the height in obj, and differ only in the EventMsgType. They run on the
         * WebView's JavaScript bridge thread, not the main thread.
         */
        @JavascriptInterface
        public void showDrawing(String doorId, String widthStr, String heightStr) {
            EventBusMessage message = new EventBusMessage(EventMsgType.SHOW_DRAWING);
            message.setArgument(doorId);
            message.setArgument2(widthStr);
            message.setObj(heightStr);
            EventBus.getDefault().post(message);
        }

        @JavascriptInterface
        public void showBlanking(String doorId, String widthStr, String heightStr) {
            EventBusMessage message = new EventBusMessage(EventMsgType.SHOW_BLANKING);
            message.setArgument(doorId);
            message.setArgument2(widthStr);
            message.setObj(heightStr);
            EventBus.getDefault().post(message);
        }
    }
}
