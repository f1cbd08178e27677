/*
 * Shows a bundled HTML page in a WebView and drives it from three buttons. The window list comes
 * from a sticky EventBus message of type WINDOW_LIST, and the screen closes if it is absent or
 * empty. The send button serializes the first window to JSON and passes it to the page's
 * receiveData function through a javascript: URL; the left and right buttons call the page's
 * moveLeft and moveRight. A JsBridge object is exposed to the page as "Android".
 */
package com.veldator.design.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.veldator.design.R;
import com.veldator.design.base.data.EventMsgType;
import com.veldator.design.base.dto.EventBusMessage;

import java.util.List;

import app.databinding.WebActionBarBinding;

import app.base.ui.BaseActivity;
import app.base.ui.Presenter;

import org.greenrobot.eventbus.EventBus;

public class RealMapActivity extends BaseActivity<Presenter> {

    public String mapKey = "YOUR_MAP_KEY";
    public WebActionBarBinding binding;
    public WebView webView = null;
    public List<Window> windows;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStickyEvent returns the last posted message of this class even if it was posted
        // before this activity started, and it does not remove it.
        EventBusMessage msg = EventBus.getDefault().getStickyEvent(EventBusMessage.class);
        if(msg == null || msg.getMsgType() != EventMsgType.WINDOW_LIST){
            finish();
            return;
        }
        // Unchecked cast; the list is assumed to hold Window objects whenever the type is
        // WINDOW_LIST.
        windows = (List<Window>) msg.getList();
        if(windows == null || windows.size() == 0){
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_real_map);
        binding.addButton.setOnClickListener(this::onSendClicked);
        binding.leftButton.setOnClickListener(this::onMoveLeftClicked);
        binding.rightButton.setOnClickListener(this::onMoveRightClicked);
        // The WebView is looked up by id instead of through the binding.
        webView = (WebView) findViewById(R.id.view4);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        // Page scripts reach this object as Android, and only methods marked @JavascriptInterface
        // can be called from them.
        webView.addJavascriptInterface(new JsBridge(this), "Android");
        webView.loadUrl("file:///android_asset/www/index.html");
    }

    private void onSendClicked(View v){
        pushWindowData();
    }

    private void onMoveLeftClicked(View v){
        moveLeft();
    }

    private void onMoveRightClicked(View v){
        moveRight();
    }

    public void pushWindowData() {
        Gson gson = new Gson();
        // Only the first window is sent, and its JSON is placed inside single quotes in the
        // script.
        String windowJson = gson.toJson(windows.get(0));
        String script = "javascript:window.receiveData('" + windowJson + "')";
        webView.loadUrl(script);
    }

    public void moveLeft() {
        webView.loadUrl("javascript:window.moveLeft()");
    }

    public void moveRight() {
        webView.loadUrl("javascript:window.moveRight()");
    }

    /**
     * Object exposed to the page's JavaScript; it keeps the activity as its context.
     */
    public class JsBridge {
        
        public Context context;
        
        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showToast(String message) {
            
        }
    }

}
