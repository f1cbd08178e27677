/*
 * Shows a sample (effect) PDF made by a SamplePdfPresenter and lets the user print it, share it or
 * edit its page settings and remark. Startup takes either an order plus a sticky WINDOW_LIST
 * event, or the three extras orderId, customerId and windowIds; otherwise the screen finishes. The
 * StatusView callback showStatus renders the PDF on success or shows a toast on failure. The
 * settings button sends the presenter's SamplePageSet and sample name to PdfSettingsEffectActivity
 * under request code 10, and both come back through onActivityResult.
 */
package com.veldator.design.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseActivity;
import app.databinding.SettingsBindingBase;
import app.blanking.SamplePdfPresenter;
import e8.ActivityResult;
import app.format.MiscUtils;
import widget.PdfPreviewView;

import com.veldator.design.R;
import com.veldator.design.base.data.EventMsgType;
import com.veldator.design.base.dto.EventBusMessage;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.SamplePageSet;

import java.io.File;
import java.util.List;

import mcrj.view.SamplePageView;
import mcrj.view.StatusView;

public class PdfPreviewEffectActivity extends BaseActivity<SamplePageView> implements StatusView {

    public SettingsBindingBase binding;
    /**
     * PDF path, set only by a successful showStatus. It is null before that, and the action
     * methods check it.
     */
    public String filePath;

    @Override
    public SamplePageView createPresenter() {
        return new SamplePdfPresenter(this);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Only confirmed settings are applied.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        // 10 is the code openSettings uses, so only replies from PdfSettingsEffectActivity are
        // handled here.
        if (result.getRequestCode() == 10) {
            if (result.getData() == null) {
                return;
            }

            Intent intent = result.getData();

            // Either value can be null if the settings screen left out its extra.
            String remark = intent.getStringExtra("remark");
            SamplePageSet samplePageSet = (SamplePageSet) intent.getSerializableExtra("effect_setting");

            // The name is forwarded before the page set, and the two values are passed on
            // separately.
            presenter.showSampleName(remark);
            presenter.showSamplePageSet(samplePageSet);
        }
    }

    @Override
    public void showStatus(boolean success, String filePath) {
        // On failure filePath and the container are left alone, so an earlier preview and its
        // print and share actions still work.
        if (success) {
            this.filePath = filePath;

            // The title shows only the file name of the path.
            binding.topBar.setTitle(new File(this.filePath).getName());

            // The container is cleared so that the new PDF replaces the previous preview.
            binding.container.removeAllViews();
            binding.container.addView(new PdfPreviewView(this, this.filePath));
        } else {
            showToast2("pdf生成失败！");
        }
    }

    @Override
    public void setStatusVisible(boolean visible) {
        // The visibility flag is ignored; each call clears the sample page in the presenter.
        presenter.clearSamplePage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_preview_effect);
        binding.setLifecycleOwner(this);

        // Listeners are set before the intent is checked, so they are attached even when the
        // screen then finishes.
        binding.topBar.addMenuIcon(R.mipmap.ico_share_wechat).setOnClickListener(this::onShareWechatClick);
        binding.topBar.addMenuIcon(R.mipmap.ic_print).setOnClickListener(this::onPrintClick);
        binding.topBar.addMenuIcon(R.mipmap.ic_share).setOnClickListener(this::onShareClick);
        binding.settingsButton.setOnClickListener(this::onSettingsClick);

        Intent intent = getIntent();
        // The order form wins whenever the "order" extra is present, even if the id extras are
        // also set.
        if (intent.hasExtra("order")) {
            Order order = (Order) intent.getSerializableExtra("order");

            // The window list is handed over as a sticky event
            EventBusMessage message = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(EventBusMessage.class);
            // An order without the WINDOW_LIST sticky event closes the screen; it does not fall
            // back to the id extras.
            if (message == null || message.getMsgType() != EventMsgType.WINDOW_LIST) {
                finish();
                return;
            }

            List windowList = message.getList();
            // The sticky event is removed after it is read, so it is used only once.
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(message);
            presenter.showSampleWindows(windowList, order);
        } else if (intent.hasExtra("orderId") && intent.hasExtra("customerId") && intent.hasExtra("windowIds")) {
            String orderId = intent.getStringExtra("orderId");
            String customerId = intent.getStringExtra("customerId");
            String windowIds = intent.getStringExtra("windowIds");

            presenter.showSampleInfo(windowIds, customerId, orderId);
        } else {
            finish();
        }
    }

    private void onSettingsClick(View view) {
        openSettings();
    }

    private void onShareWechatClick(View view) {
        shareFile();
    }

    private void onPrintClick(View view) {
        printFile();
    }

    private void onShareClick(View view) {
        openFile();
    }

    public final void printFile() {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        MiscUtils.printPdf(this, filePath);
    }

    public final void openSettings() {
        // A missing page set is replaced by a default SamplePageSet. The remark is whatever
        // getSampleName returns, including null.
        launchForResult(new Intent(this, PdfSettingsEffectActivity.class)
                .putExtra("effect_setting", presenter.getSamplePageSet() == null ? new SamplePageSet() : presenter.getSamplePageSet())
                .putExtra("remark", presenter.getSampleName()), 10);
    }

    /**
     * Passes the file to the inherited shareFile(File); the no-argument shareFile here goes to
     * shareToWeChat.
     */
    public final void openFile() {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File file = new File(filePath);
        shareFile(file);
    }

    public final void shareFile() {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File file = new File(filePath);
        shareToWeChat(file);
    }
}
