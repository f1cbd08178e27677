/*
 * Shows an accounting PDF built by a CostPresenter and lets the user print it, share it or change
 * its loss and cost figures. onCreate takes the order from the intent and the window list from a
 * sticky EventBus message of type WINDOW_LIST, then passes both to the presenter's
 * showWindowLayout. The StringListView callbacks feed the screen: removeItem stores and renders a
 * PDF path, and addItem sets the title. The settings button sends the presenter's five current
 * values to PdfSettingsAccountingActivity under request code 10, and onActivityResult passes the
 * edited values back through updateWindowBounds.
 */
package com.veldator.design.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseActivity;
import app.databinding.ButtonLayoutBarBinding;
import app.blanking.CostPresenter;
import e8.ActivityResult;
import app.format.MiscUtils;
import widget.PdfPreviewView;

import com.veldator.design.R;
import com.veldator.design.base.data.EventMsgType;
import com.veldator.design.base.dto.EventBusMessage;
import com.veldator.design.dto.Order;

import java.io.File;
import java.util.List;

import mcrj.view.StringListView;
import mcrj.view.WindowsLayoutView;

@SuppressLint("SetTextI18n")
public class PdfPreviewAccountingActivity extends BaseActivity<WindowsLayoutView> implements StringListView {

    public ButtonLayoutBarBinding binding;
    /**
     * Path of the PDF currently shown. It stays null until removeItem runs, so each print and
     * share action checks it first and does nothing while it is empty.
     */
    public String filePath;

    @Override
    public WindowsLayoutView createPresenter() {
        // The presenter is built with this activity as its view; its type parameter is
        // WindowsLayoutView, so `presenter` is used through that type below.
        return new CostPresenter(this);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled settings screen returns no data, so the current figures stay unchanged.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        // Code 10 is the request code openSettings uses, so only results from
        // PdfSettingsAccountingActivity are handled here.
        if (result.getRequestCode() == 10) {
            if (result.getData() == null) {
                return;
            }

            Intent intent = result.getData();

            // The keys and types match PdfSettingsAccountingActivity.saveSettings: the two losses
            // travel as int and the three costs as float. A missing extra reads as 0.
            int loss = intent.getIntExtra("accounting_loss", 0);
            int glassLoss = intent.getIntExtra("accounting_glass_loss", 0);
            float costWorker = intent.getFloatExtra("accounting_cost_worker", 0);
            float costTransport = intent.getFloatExtra("accounting_cost_transport", 0);
            float costOther = intent.getFloatExtra("accounting_cost_other", 0);

            // The arguments follow the same order openSettings reads from getWindowCoordinates:
            // index 0 is loss, 1 is glass loss, and 2 to 4 are the worker, transport and other
            // costs.
            presenter.updateWindowBounds(loss, glassLoss, costWorker, costTransport, costOther);
        }
    }

    @Override
    public void removeItem(String filePath) {
        // The path is kept so later print and share clicks can reach the same file.
        this.filePath = filePath;

        // The container is cleared first so that a new PDF replaces the old preview instead of
        // stacking below it.
        binding.container.removeAllViews();
        binding.container.addView(new PdfPreviewView(this, filePath));
    }

    @Override
    public void addItem(String title) {
        binding.topBar.setTitle(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_preview_accounting);
        binding.setLifecycleOwner(this);

        Intent intent = getIntent();
        // Without an order there is nothing to render, so the screen closes before it reads the
        // event bus.
        if (!intent.hasExtra("order")) {
            finish();
            return;
        }

        // The window list is handed over as a sticky event
        EventBusMessage message = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(EventBusMessage.class);
        // A missing sticky message, or one of another type, also closes the screen, because the
        // window list is only passed this way.
        if (message == null || message.getMsgType() != EventMsgType.WINDOW_LIST) {
            finish();
            return;
        }

        List windowList = message.getList();
        // The sticky event is removed once it is read, so a later screen cannot pick up this list
        // a second time.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(message);

        Order order = (Order) intent.getSerializableExtra("order");

        // The three menu icons call shareFile, printFile and openFile in turn. Listeners are
        // attached before the presenter is asked to build the layout.
        binding.topBar.addMenuIcon(R.mipmap.ico_share_wechat).setOnClickListener(this::onShareWechatClick);
        binding.topBar.addMenuIcon(R.mipmap.ic_print).setOnClickListener(this::onPrintClick);
        binding.topBar.addMenuIcon(R.mipmap.ic_share).setOnClickListener(this::onShareClick);
        binding.btnSave.setOnClickListener(this::onSettingsClick);
        presenter.showWindowLayout(windowList, order);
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
        float[] windowSettings = presenter.getWindowCoordinates();
        // The reads below use indices 0 to 4, so an array shorter than five leaves the settings
        // screen closed.
        if (windowSettings.length < 5) {
            return;
        }

        // The two losses are cast to int, so a stored 12.7 is sent as 12. Request code 10 routes
        // the reply to onActivityResult.
        launchForResult(new Intent(this, PdfSettingsAccountingActivity.class)
                .putExtra("accounting_loss", (int)windowSettings[0])
                .putExtra("accounting_glass_loss", (int)windowSettings[1])
                .putExtra("accounting_cost_worker", windowSettings[2])
                .putExtra("accounting_cost_transport", windowSettings[3])
                .putExtra("accounting_cost_other", windowSettings[4]), 10);
    }

    /**
     * Hands the file to the inherited shareFile(File) overload, while the no-argument shareFile
     * below goes to shareToWeChat instead.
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
