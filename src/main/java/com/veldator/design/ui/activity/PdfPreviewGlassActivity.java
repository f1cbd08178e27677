/*
 * Builds and shows a glass PDF for a list of WindowProfile entries and an order, and lets the user
 * switch among the five glass types, print it or share it. onCreate reads profileList and order
 * from the intent, narrows the list with the presenter's filterProfiles, and loads the PDF for the
 * current glassType. loadPdf asks the presenter for a PDF path on an IO thread. Back on the main
 * thread it stores the path in filePath, sets the title and replaces the preview. Tapping the
 * title opens a popup, and choosing a different type updates glassType and loads again.
 */
package com.veldator.design.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseActivity;
import app.databinding.HeaderBindingBase;
import app.blanking.PdfGlassPresenter;
import app.format.MiscUtils;
import widget.PdfPreviewView;

import com.veldator.design.R;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.WindowProfile;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import mcrj.view.ListItemView;
import mcrj.view.WindowProfileView;

import io.reactivex.rxjava3.core.Observable;

public class PdfPreviewGlassActivity extends BaseActivity<WindowProfileView> implements ListItemView {

    public HeaderBindingBase binding;
    /**
     * Path of the last PDF built successfully. A failed rebuild leaves it unchanged.
     */
    public String filePath;
    /**
     * The filtered profile list that every loadPdf call reads.
     */
    public List<WindowProfile> profiles;
    public Order order;

    /**
     * Glass type, counted from 1. Popup position 0 maps to 1, so the value runs from 1 to 5 across
     * glassTypeNames.
     */
    public int glassType = 1;

    /**
     * The order of these labels decides the glass type each one selects: the label at index i
     * gives glassType i + 1.
     */
    public final String[] glassTypeNames = new String[]{
            "单玻",
            "双玻",
            "三玻",
            "四玻",
            "五玻"
    };

    @Override
    public WindowProfileView createPresenter() {
        return new PdfGlassPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_preview_glass);
        binding.setLifecycleOwner(this);

        Intent intent = getIntent();
        // Both the profile list and the order are required. Without either one there is nothing to
        // build.
        if (!intent.hasExtra("profileList") || !intent.hasExtra("order")) {
            finish();
            return;
        }

        profiles = (List<WindowProfile>) intent.getSerializableExtra("profileList");
        if (presenter == null) {
            finish();
        }

        // The filtered result replaces the list read from the intent.
        profiles = presenter.filterProfiles(profiles);
        order = (Order) intent.getSerializableExtra("order");

        binding.topBar.addMenuIcon(R.mipmap.ico_share_wechat).setOnClickListener(this::onShareWechatClick);
        binding.topBar.addMenuIcon(R.mipmap.ic_print).setOnClickListener(this::onPrintClick);
        binding.topBar.addMenuIcon(R.mipmap.ic_share).setOnClickListener(this::onShareClick);
        binding.titleText.setOnClickListener(this::onGlassTypeClick);

        // The first load uses the default glassType 1.
        loadPdf(glassType);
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

    private void onGlassTypeClick(View view) {
        showGlassTypeDialog();
    }

    // Builds the pdf in the background, then shows it on the main thread
    public final void loadPdf(int glassType) {
        // just(0) only starts the chain and its value is ignored. The progress dialog shows when
        // the chain is subscribed, and the PDF is built on an IO thread. Any exception from
        // getProfileName becomes an empty string, so errors end up in the toast branch rather than
        // the subscriber. doFinally hides the progress on both the success and the failure path.
        Observable.just(0)
                .doOnSubscribe(disposable -> showProgress("加载中...", false))
                .observeOn(Schedulers.io())
                .map(item -> presenter.getProfileName(profiles, order, glassType))
                .onErrorReturnItem("")
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doAfterNext(s -> {
                    // An empty path covers both a build error and an empty result. In either case
                    // the previous filePath and preview stay.
                    if (TextUtils.isEmpty(s)) {
                        showToast2("生成pdf失败");
                        return;
                    }
                    filePath = s;
                    binding.topBar.setTitle(new File(this.filePath).getName());

                    // The preview is replaced, not added, so switching glass type shows only the
                    // new PDF.
                    binding.toolbarLayout.removeAllViews();
                    binding.toolbarLayout.addView(new PdfPreviewView(this, this.filePath));
                })
                .doFinally(this::hideProgress)
                .subscribe();
    }

    public final void printFile() {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        MiscUtils.printPdf(this, filePath);
    }

    public final void openFile() {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File file = new File(filePath);
        shareFile(file);
    }

    public final void showGlassTypeDialog() {
        // Popup positions start at 0, so adding 1 matches glassType; for example, the third label
        // (position 2) gives type 3. Choosing the type already shown returns without rebuilding.
        showArrayPopup(glassTypeNames, binding.titleText, (position, item) -> {
            position = position + 1;
            if (position == glassType) {
                return;
            }
            glassType = position;
            // The title text takes the chosen label before the rebuild, so it changes even if
            // loadPdf later fails.
            binding.titleText.setText(item);

            loadPdf(glassType);
        });
    }

    public final void shareFile() {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File file = new File(filePath);
        shareToWeChat(file);
    }
}
