/*
 * Hosts two fragment tabs for editing the fittings of one Series received in the "series" extra,
 * and sends them to the presenter on save. The first fragment holds the full fitting list:
 * showList fills it, and saveFitting reads it. Selecting the second tab copies only the fittings
 * with IsPrint set into the second fragment. setupPager fixes the fragment positions, and every
 * cast by index depends on that order. Leaving asks before discarding changes only when either
 * fragment reports a change and the user holds the 编辑系列 permission.
 */
package com.veldator.design.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData.Permission;
import com.veldator.design.base.dto.Series;
import com.veldator.design.dto.FittingAUser;

import app.base.ui.BaseActivity;
import app.blanking.FittingPresenter2;
import app.cache.AppCache;
import app.databinding.TabPagerBaseBinding2;
import app.fragment.SeriesFittingFragment;
import app.fragment.SeriesFittingFragment2;
import java.util.Arrays;

import mcrj.view.FittingAUserListView;
import mcrj.view.FittingAUserView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * 配件
 */
public class SeriesSettingsFittingActivity extends BaseActivity<FittingAUserView> implements FittingAUserListView, ViewPager.OnPageChangeListener {
    

    /**
     * Titles are matched to fragments by position, so their order must stay in step with the list
     * built in setupPager.
     */
    public final String[] tabTitles = {"基础设置", "数量设置"};
    public TabPagerBaseBinding2 binding;
    
    public Series series;
    
    public List<Fragment> fragments;

    
    @Override
    public FittingAUserView createPresenter() {
        return new FittingPresenter2(this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_series_settings_fitting);
        binding.setLifecycleOwner(this);
        
        Intent intent = getIntent();
        // Without the extra the screen closes at once, and the return stops setupPager and the
        // presenter call from reading a null series.
        if (!intent.hasExtra("series")) {
            finish();
            return;
        }
        series = (Series) intent.getSerializableExtra("series");
    
        // The save icon is added only for users with 编辑系列, so without that permission nothing on
        // this screen triggers saveFitting.
        if (AppCache.hasPermission(Permission.编辑系列))
            binding.titleBar.setRightIcon(R.mipmap.ic_confirm).setOnClickListener(this::onSaveClick);
        
        setupPager();
        
        presenter.showSeries(series);
    }
    
    /** 保存 */
    private void onSaveClick(View view) {
        saveFitting();
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    
    }
    
    @Override
    public void onPageSelected(int position) {
        // Runs on every switch to the second tab, so the second fragment is rebuilt from the first
        // fragment's current IsPrint flags. For example, three fittings flagged true, false and
        // true pass two fittings on. fromIterable emits on the calling thread, so blockingGet
        // returns at once.
        if (position == 1) {
            SeriesFittingFragment fragment1 = (SeriesFittingFragment) fragments.get(0);
            SeriesFittingFragment2 fragment2 = (SeriesFittingFragment2) fragments.get(1);
            List<FittingAUser> printedFittings = Observable.fromIterable(fragment1.getFittings()).filter(fitting -> fitting.IsPrint).toList().blockingGet();
            fragment2.setFittings(printedFittings);
        }
    }
    
    @Override
    public void onBack() {
        SeriesFittingFragment fragment1 = (SeriesFittingFragment) fragments.get(0);
        SeriesFittingFragment2 fragment2 = (SeriesFittingFragment2) fragments.get(1);
        boolean changed = fragment1.isChanged() || fragment2.isChanged();
        // The dialog appears only when something changed and the user could have saved it. Its
        // callback ignores the entered text and just leaves.
        if (changed && AppCache.hasPermission(Permission.编辑系列))
            showInputDialog("参数已变更，是否舍弃更改？", s -> {
                super.onBack();
            });
        else
            super.onBack();
    }
    
    /**
     * Only the first fragment's list is sent, with the select-all state encoded as "1" or "0" and
     * the series Id and WindowClass alongside.
     */
    public final void saveFitting() {
        presenter.showFittingUsers(
                ((SeriesFittingFragment) fragments.get(0)).getFittings(),
                ((SeriesFittingFragment) fragments.get(0)).isSelectAllChecked() ? "1" : "0",
                series.Id,
                series.WindowClass);
    }
    
    @Override
    public void setEditable(boolean editable) {
        ((SeriesFittingFragment) fragments.get(0)).setSelectAll(editable);
    }
    
    @Override
    public void showList(List<FittingAUser> fittings) {
        ((SeriesFittingFragment) fragments.get(0)).setFittings(fittings);
    }
    
    public final void setupPager() {
        // Index 0 must be SeriesFittingFragment and index 1 SeriesFittingFragment2. Arrays.asList
        // gives a fixed-size list, and the tab layout receives its own ArrayList built from it.
        fragments = Arrays.asList(new SeriesFittingFragment(null),
                new SeriesFittingFragment2(null, series.WindowClass));
        binding.tabLayout.setViewPager(binding.viewPager, tabTitles, this, new ArrayList<>(fragments));
        binding.viewPager.addOnPageChangeListener(this);
    }
}
