/*
 * Shows two SeriesWrapFragment tabs for the Series in the "series" intent extra: index 0 holds the
 * single sets and index 1 the double sets. Once the pages exist, presenter.bindSeries starts
 * loading, and the presenter answers through showParams, which hands each BaotaoSet list to its
 * page. The confirm button sends both pages' current lists to saveParams. onBack asks for
 * confirmation when either page reports a change and the user holds the edit permission.
 */
package com.veldator.design.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.Series;
import com.veldator.design.dto.BaotaoSet;

import app.fragment.SeriesWrapFragment;

import java.util.ArrayList;
import java.util.List;

import app.blanking.WindowParamPresenter;

import mcrj.view.SeriesWrapContract;
import mcrj.view.SeriesWrapView;

import app.cache.AppCache;

import app.databinding.TabPagerBaseBinding3;

import java.util.Arrays;

import app.base.ui.BaseActivity;

public class SeriesSettingsWrapActivity extends BaseActivity<SeriesWrapContract> implements SeriesWrapView {

    public TabPagerBaseBinding3 binding;
    public final String[] tabTitles = {"单包套", "双包套"};
    public Series series;
    /**
     * Always exactly two entries; showParams, saveSettings and onBack address them by index 0 and
     * 1.
     */
    public List<SeriesWrapFragment> pages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_series_settings_wrap);
        binding.setLifecycleOwner(this);

        Intent intent = getIntent();
        // A missing extra closes the screen before bindSeries, which needs the series.
        if (!intent.hasExtra("series")) {
            finish();
            return;
        }
        series = (Series) intent.getSerializableExtra("series");

        if (AppCache.hasPermission(CommonData.Permission.编辑系列)) {
            binding.topBar.addRightButton(R.mipmap.ic_confirm)
                    .setOnClickListener(this::onConfirmClick);
        }

        // showParams writes into pages, so the pages are built before the presenter is bound
        // to the series.
        setupPages();
        presenter.bindSeries(series);
    }

    @Override
    public SeriesWrapContract createPresenter() {
        return new WindowParamPresenter(SeriesSettingsWrapActivity.this);
    }

    public final void setupPages() {
        // Index 0 holds the single sets and index 1 the double sets, matching tabTitles; both
        // start with null until showParams fills them.
        pages = Arrays.asList(
                new SeriesWrapFragment(null),
                new SeriesWrapFragment(null)
        );

        // The tab layout receives a copy of the list, while this activity keeps the original for
        // index lookups.
        binding.tab.setViewPager(binding.viewPager, tabTitles, this, new ArrayList<>(pages));
    }

    @Override
    public void showParams(List<BaotaoSet> singleBaotaoSets, List<BaotaoSet> doubleBaotaoSets) {
        pages.get(0).setWraps(singleBaotaoSets);
        pages.get(1).setWraps(doubleBaotaoSets);
    }

    private void onConfirmClick(View view) {
        saveSettings();
    }

    public final void saveSettings() {
        // Both lists are saved together, whichever tab is showing.
        presenter.saveParams(
            pages.get(0).getWraps(),
            pages.get(1).getWraps()
        );
    }

    @Override
    public void onBack() {
        // Without the 編辑系列 permission, changes are dropped without asking.
        if (pages.get(0).isChanged() || pages.get(1).isChanged()) {
            if (AppCache.hasPermission(CommonData.Permission.编辑系列)) {
                showInputDialog("参数已变更，是否舍弃更改？", this::onDiscardConfirmed);
            } else {
                super.onBack();
            }
        }
        else {
            super.onBack();
        }
    }

    /**
     * The dialog's value is ignored; reaching this callback is enough to leave the screen.
     */
    private void onDiscardConfirmed(String values) {
        super.onBack();
    }
}
