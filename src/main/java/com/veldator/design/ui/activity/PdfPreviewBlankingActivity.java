/*
 * Shows a cutting PDF produced by a BlankingPresenter and lets the user print it, share it or
 * change its page settings. onCreate accepts one of two inputs: an order plus a sticky WINDOW_LIST
 * event, or the three string extras orderId, customerId and windowIds. Any other intent closes the
 * screen. The ProgressView callback showMessage stores, renders and titles the PDF. The settings
 * button passes the presenter's CuttingPageSet to PdfSettingsBlankingActivity under request code
 * 10, and the returned set goes back through showCuttingPageSet.
 */
package com.veldator.design.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseActivity;
import app.databinding.HomeContentBinding;
import app.blanking.BlankingPresenter;
import e8.ActivityResult;
import app.format.MiscUtils;
import widget.PdfPreviewView;

import com.veldator.design.R;
import com.veldator.design.base.data.EventMsgType;
import com.veldator.design.base.dto.EventBusMessage;
import com.veldator.design.dto.CuttingPageSet;
import com.veldator.design.dto.Order;

import java.io.File;
import java.util.List;

import mcrj.view.CuttingPageView;
import mcrj.view.ProgressView;

public class PdfPreviewBlankingActivity extends BaseActivity<CuttingPageView> implements ProgressView {

    public HomeContentBinding binding;
    /**
     * PDF path set by showMessage. Until then it is null, and print and share return early.
     */
    public String filePath;

    @Override
    public CuttingPageView createPresenter() {
        return new BlankingPresenter(this);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Results other than RESULT_OK leave the page settings as they are.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        // 10 is the request code openSettings uses.
        if (result.getRequestCode() == 10) {
            if (result.getData() == null) {
                return;
            }

            Intent intent = result.getData();

            // getSerializableExtra returns null when the extra is absent, and that null is passed
            // to the presenter as it is.
            CuttingPageSet cuttingPageSet = (CuttingPageSet) intent.getSerializableExtra("blanking_setting");
            presenter.showCuttingPageSet(cuttingPageSet);
        }
    }

    @Override
    public void showMessage(String filePath) {
        // The path is stored so the print and share buttons can reach the same file later.
        this.filePath = filePath;

        // The old preview is removed so that only the latest PDF is shown.
        binding.container.removeAllViews();
        binding.container.addView(new PdfPreviewView(this, filePath));

        // The title is just the file name, so a path such as /data/out/cut.pdf shows as cut.pdf.
        binding.topBar.setTitle(new File(this.filePath).getName());
    }

    @Override
    public void setLoading(boolean loading) {
        // The loading flag is not read; every call, true or false, goes to clearCuttingPage.
        presenter.clearCuttingPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_preview_blanking);
        binding.setLifecycleOwner(this);

        // Listeners are attached before the intent is checked, so they are also set on paths that
        // end in finish().
        binding.topBar.addMenuIcon(R.mipmap.ico_share_wechat).setOnClickListener(this::onShareWechatClick);
        binding.topBar.addMenuIcon(R.mipmap.ic_print).setOnClickListener(this::onPrintClick);
        binding.topBar.addMenuIcon(R.mipmap.ic_share).setOnClickListener(this::onShareClick);
        binding.btnSettings.setOnClickListener(this::onSettingsClick);

        Intent intent = getIntent();
        // An order takes precedence. When both an order and the id extras are present, the id
        // extras are ignored.
        if (intent.hasExtra("order")) {
            Order order = (Order) intent.getSerializableExtra("order");

            // The window list is handed over as a sticky event
            EventBusMessage message = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(EventBusMessage.class);
            // With an order but no WINDOW_LIST sticky event, the screen closes instead of falling
            // through to the id branch.
            if (message == null || message.getMsgType() != EventMsgType.WINDOW_LIST) {
                finish();
                return;
            }

            List windowList = message.getList();
            // The consumed sticky event is removed so that no later screen receives the same list.
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(message);

            presenter.showCuttingWindows(windowList, order);
        } else if (intent.hasExtra("orderId") && intent.hasExtra("customerId") && intent.hasExtra("windowIds")) {
            String orderId = intent.getStringExtra("orderId");
            String customerId = intent.getStringExtra("customerId");
            String windowIds = intent.getStringExtra("windowIds");

            presenter.showCuttingInfo(windowIds, customerId, orderId);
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
        // When the presenter has no page set yet, a default CuttingPageSet is sent, so the
        // settings screen always receives a value.
        launchForResult(new Intent(this, PdfSettingsBlankingActivity.class)
                .putExtra("blanking_setting", presenter.getCuttingPageSet() == null ? new CuttingPageSet() : presenter.getCuttingPageSet()), 10);
    }

    /**
     * Passes the file to the inherited shareFile(File), which is a different target from
     * shareToWeChat in the no-argument shareFile.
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
