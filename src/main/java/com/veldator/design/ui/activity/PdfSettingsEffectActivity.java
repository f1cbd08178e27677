/*
 * Edits a SamplePageSet across three tab fragments. onCreate reads it from "effect_setting" plus
 * an optional "remark", and setupTabs builds the fragments around that one pageSet and binds them
 * to the ViewPager with two menu buttons. Confirm collects the result, marks it NoDefault and
 * returns it with the first tab's remark; restore asks for confirmation and then refreshes only
 * the visible tab.
 */
package com.veldator.design.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.veldator.design.R;
import com.veldator.design.dto.SamplePageSet;

import app.fragment.BottomSpinnerFragment;
import app.fragment.EffectRightFragment;
import app.fragment.PlanOtherFragment;
import app.fragment.SamplePageSetFragment;

import java.util.ArrayList;
import java.util.List;

import app.databinding.TabPagerBaseBinding;

import java.util.Arrays;

import app.base.ui.BaseActivity;
import app.base.ui.Presenter;

import io.reactivex.rxjava3.core.Observable;

public class PdfSettingsEffectActivity extends BaseActivity<Presenter> {

    public TabPagerBaseBinding binding;
    public SamplePageSet pageSet;
    public List<SamplePageSetFragment> fragments;

    /**
     * Stays empty when the caller sends no "remark" extra.
     */
    public String remark = "";

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_settings_effect);
        binding.setLifecycleOwner(this);
        Intent intent = getIntent();
        if (!intent.hasExtra("effect_setting")) {
            finish();
            return;
        }
        pageSet = (SamplePageSet) intent.getSerializableExtra("effect_setting");
        if(intent.hasExtra("remark")) remark = intent.getStringExtra("remark");
        setupTabs();
    }

    /**
     * The dialog text is not used; the ViewPager's current index selects the fragment because
     * fragments keeps the same order as the tab titles.
     */
    private void resetCurrentPage(String v){
        int cur = binding.viewPager.getCurrentItem();
        fragments.get(cur).refresh();
    }

    public final void confirmRestore(){
        showInputDialog("确定将当前页恢复到默认设置？", this::resetCurrentPage);
    }

    private void onRestoreClicked(View v){
        confirmRestore();
    }

    public final void saveAndFinish(){
        // Every tab already added writes its views into the pageSet all three were built on, which
        // is the result.
        SamplePageSet pageSet = Observable.fromIterable(fragments)
                .filter(Fragment::isAdded)
                .map(tab -> tab.getPageSet()).blockingLast();
        //将当前效果图设定为非默认状态
        pageSet.NoDefault = true;
        // Relies on setupTabs putting EffectRightFragment first; reordering the list would make
        // this cast fail.
        String rightRemark = ((EffectRightFragment)fragments.get(0)).getRemark();
        setResult(RESULT_OK, new Intent()
                .putExtra("remark", rightRemark)
                .putExtra("effect_setting", pageSet));
        finish();
    }

    private void onConfirmClicked(View v){
        saveAndFinish();
    }

    public final void setupTabs(){
        binding.topBar.addMenuButton(R.mipmap.ic_restore).setOnClickListener(this::onRestoreClicked);
        binding.topBar.addMenuButton(R.mipmap.ic_confirm).setOnClickListener(this::onConfirmClicked);
        String[] titles = new String[]{"右侧表格", "下方表格", "其他设置"};
        // The same pageSet instance goes to all three tabs so their edits land on one object; only
        // the first tab receives the remark.
        fragments = Arrays.asList(new EffectRightFragment(pageSet, remark),
                new BottomSpinnerFragment(pageSet),
                new PlanOtherFragment(pageSet));
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
        binding.tab.setViewPager(binding.viewPager, titles, this, new ArrayList<>(fragments));
    }

}
