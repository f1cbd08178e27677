/*
 * Shows a settlement PDF built by SettlementPresenter2 from an order, a list of fittings and a
 * list of window amounts, and lets the user print it, share it or edit its page settings. The
 * order and fittings come as intent extras, and the amounts come from a sticky EventBus message of
 * type WINDOW_AMOUNT. All three go to the presenter's load. The DeleteView callback showDeleted
 * receives the PDF path, stores it, renders it and sets the title. The settings button passes the
 * presenter's pageSet to PdfSettingsSettlementActivity under request code 10, and the edited set
 * returns through saveSettings.
 */
package com.veldator.design.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseActivity;
import app.databinding.SettingsBaseBinding;
import app.blanking.SettlementPresenter2;
import e8.ActivityResult;
import app.format.MiscUtils;
import widget.PdfPreviewView;

import com.veldator.design.R;
import com.veldator.design.base.data.EventMsgType;
import com.veldator.design.base.dto.EventBusMessage;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.OrderPricePageSet;

import java.io.File;
import java.util.List;

import mcrj.view.DeleteView;

public class PdfPreviewSettlementActivity extends BaseActivity<SettlementPresenter2> implements DeleteView {

    public SettingsBaseBinding binding;
    /**
     * Set only by showDeleted. Print and share do nothing while it is empty.
     */
    public String filePath;

    @Override
    public SettlementPresenter2 createPresenter() {
        return new SettlementPresenter2(this);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled settings screen changes nothing.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        // Request code 10 pairs this branch with openSettings.
        if (result.getRequestCode() == 10) {
            if (result.getData() == null) {
                return;
            }

            Intent intent = result.getData();

            // A missing extra gives null, which is passed to saveSettings unchanged.
            OrderPricePageSet settings = (OrderPricePageSet) intent.getSerializableExtra("settlement_setting");
            presenter.saveSettings(settings);
        }
    }

    @Override
    public void showDeleted(String filePath) {
        // The path is kept for the print and share actions.
        this.filePath = filePath;

        // The container is cleared first so that only the newest PDF is shown.
        binding.container.removeAllViews();
        binding.container.addView(new PdfPreviewView(this, filePath));

        binding.topBar.setTitle(new File(this.filePath).getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_preview_settlement);
        binding.setLifecycleOwner(this);

        Intent intent = getIntent();
        // Both the order and the fittings are needed before load can run.
        if (!intent.hasExtra("order") || !intent.hasExtra("fittings")) {
            finish();
            return;
        }

        // The window amounts are handed over as a sticky event
        EventBusMessage message = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(EventBusMessage.class);
        // This screen expects WINDOW_AMOUNT, not WINDOW_LIST, so a sticky window list left by
        // another screen closes it.
        if (message == null || message.getMsgType() != EventMsgType.WINDOW_AMOUNT) {
            finish();
            return;
        }

        List list = message.getList();
        // The sticky event is removed after it is read, so it is used only once.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(message);

        Order order = (Order) intent.getSerializableExtra("order");
        List fittings = (List) intent.getSerializableExtra("fittings");

        binding.topBar.addMenuIcon(R.mipmap.ico_share_wechat).setOnClickListener(this::onShareWechatClick);
        binding.topBar.addMenuIcon(R.mipmap.ic_print).setOnClickListener(this::onPrintClick);
        binding.topBar.addMenuIcon(R.mipmap.ic_share).setOnClickListener(this::onShareClick);
        binding.btnSettings.setOnClickListener(this::onSettingsClick);

        // The arguments go to the presenter in the order order, amount list, fittings.
        presenter.load(order, list, fittings);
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
        // With no page set there is nothing to edit, so the settings screen does not open.
        if (presenter.pageSet == null) {
            return;
        }

        launchForResult(new Intent(this, PdfSettingsSettlementActivity.class)
                .putExtra("settlement_setting", presenter.pageSet), 10);
    }

    /**
     * Passes the file to the inherited shareFile(File); the no-argument shareFile sends it to
     * shareToWeChat instead.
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
