/*
 * Builds a tabbed pager of parameter pages for the Series passed in the "series" intent extra,
 * picking the tab titles and the page set from series.WindowClass. The 纱窗, 单开门 and 平开窗/平开门 classes
 * get two or three SeriesParamFragment pages, each filled by a different presenter query. The
 * 推拉窗/推拉门 classes get fourteen SeriesParamFragment2 pages, each loaded by its index through
 * getSeriesParamsPage. refreshItems, refreshCurrentPage and saveParam reload pages from the
 * presenter, saveSettings sends the params of the page on screen, and onBack checks every page for
 * unsaved changes before leaving. The order of pages matches the ViewPager positions, and every
 * lookup by getCurrentItem relies on that.
 */
package com.veldator.design.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.Series;
import com.veldator.design.dto.SeriesParam;

import app.fragment.SeriesParamFragment;
import app.fragment.SeriesParamFragment2;

import app.dialog2.DialogBuilder;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.blanking.SeriesParamPresenter;

import mcrj.view.ItemRefreshView;
import mcrj.view.SeriesParamView;

import app.cache.AppCache;

import app.databinding.TabPagerBinding2;

import java.util.Arrays;

import app.base.ui.BaseActivity;

import io.reactivex.rxjava3.core.Observable;

/**
 * Series param settings: one page per param category, with tabs and a save action.
 */
public class SeriesSettingsParamActivity extends BaseActivity<SeriesParamView>
        implements ItemRefreshView {

    public TabPagerBinding2 binding;
    public Series           series;
    /**
     * Built once in setupPages in tab order, so pages.get(getCurrentItem()) and
     * pages.indexOf(page) both give the tab index the presenter expects.
     */
    public List<? extends Fragment> pages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_series_param);
        binding.setLifecycleOwner(this);

        Intent intent = getIntent();
        // Without the series extra there is nothing to show, so the activity closes, and the
        // return keeps setupPages from running with a null series.
        if (!intent.hasExtra("series")) {
            finish();
            return;
        }
        series = (Series) intent.getSerializableExtra("series");

        // The confirm button, and with it saveSettings, exists only for users with the 編辑系列
        // permission; onBack checks the same permission before warning about changes.
        if (AppCache.hasPermission(CommonData.Permission.编辑系列)) {
            binding.titleBar.addRightButton(R.mipmap.ic_confirm)
                    .setOnClickListener(this::onConfirmClick);
        }

        setupPages();
    }

    @Override
    public SeriesParamView createPresenter() { return new SeriesParamPresenter(this); }

    public final void setupPages() {
        String[] tabTitles = new String[0];
        if (series.WindowClass == CommonData.WindowClass.纱窗.value) {
            tabTitles = new String[]{"按参数", "设备对接参数"};
            // Both pages built in this branch (and in the next) take an image resource id as their
            // second argument; the first page passes 0 instead, and the second uses
            // img_series_param1 with loadSeriesParamsWithoutFactory.
            pages = Arrays.<Fragment>asList(
                    new SeriesParamFragment(presenter.getSeriesParams(series), 0),
                    new SeriesParamFragment(presenter.loadSeriesParamsWithoutFactory(series),
                            R.mipmap.img_series_param1)
            );
        } else if (series.WindowClass == CommonData.WindowClass.单开门.value) {
            tabTitles = new String[]{"按参数", "设备对接参数"};
            pages = Arrays.<Fragment>asList(
                    new SeriesParamFragment(presenter.getSeriesDefaults(series), 0),
                    new SeriesParamFragment(presenter.loadSeriesParamsWithoutFactory(series),
                            R.mipmap.img_series_param1)
            );
        } else if (series.WindowClass == CommonData.WindowClass.平开窗.value
                || series.WindowClass == CommonData.WindowClass.平开门.value) {
            // Three pages in this fixed order; refreshItems casts pages.get(0) to pages.get(2)
            // assuming exactly this layout.
            tabTitles = new String[]{"按型材尺寸", "按参数", "设备对接参数"};
            pages = Arrays.<Fragment>asList(
                    new SeriesParamFragment(presenter.getSeriesParamsByType(series),
                            R.mipmap.img_series_param_pck),
                    new SeriesParamFragment(presenter.loadSeriesParams(series), 0),
                    new SeriesParamFragment(presenter.loadSeriesParamsWithoutFactory(series),
                            R.mipmap.img_series_param1)
            );
        } else if (series.WindowClass == CommonData.WindowClass.推拉窗.value
                || series.WindowClass == CommonData.WindowClass.推拉门.value) {
            tabTitles = new String[]{
                    "两开扇平上平下滑", "两开扇上固定单玻璃",
                    "两开扇下固定玻璃", "两开扇上下固定双玻璃",
                    "上下滑", "三等扇光多",
                    "三等扇勾多", "三扇中间宽",
                    "四通开带收口", "五开扇", "六通开", "单扇推拉",
                    "基础参数", "细节参数(非必填)"
            };
            // One entry per tab title, 14 in all: indexes 0 to 12 take tl1 to tl13, and index 13
            // gets 0.
            int[] resources = new int[] {
                    R.mipmap.img_series_param_tl1,
                    R.mipmap.img_series_param_tl2,
                    R.mipmap.img_series_param_tl3,
                    R.mipmap.img_series_param_tl4,
                    R.mipmap.img_series_param_tl5,
                    R.mipmap.img_series_param_tl6,
                    R.mipmap.img_series_param_tl7,
                    R.mipmap.img_series_param_tl8,
                    R.mipmap.img_series_param_tl9,
                    R.mipmap.img_series_param_tl10,
                    R.mipmap.img_series_param_tl11,
                    R.mipmap.img_series_param_tl12,
                    R.mipmap.img_series_param_tl13,
                    0
            };
            // Observable.range emits 0 to 13, createPage builds one SeriesParamFragment2 per
            // index, and blockingGet collects them synchronously in index order, so pages.get(i)
            // is the page for tab i.
            pages = Observable.range(0, tabTitles.length).map(it -> createPage(resources, it)).toList().blockingGet();
        }

        // The tab layout gets a copy of pages, while this activity keeps its own list for index
        // lookups.
        binding
            .tabLayout
                .setViewPager(
                    binding.viewPager,
                    tabTitles,
                    this,
                    new ArrayList<>(pages)
                )
        ;
        // Each time the user switches tabs, the newly shown page is reloaded from the presenter
        // through refreshCurrentPage.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) { SeriesSettingsParamActivity.this.onPageSelected(position); }
        });
    }

    /**
     * The index comes from Observable.range, and resources[it] picks that tab's image, so
     * resources must be at least as long as the title array.
     */
    private SeriesParamFragment2 createPage(int[] resources, Integer it) throws Throwable {
        SeriesParamFragment2 page = new SeriesParamFragment2(
                presenter.getSeriesParamsPage(series, it),
                resources[it]
        );

        // With fourteen tabs this applies to the last two pages, indexes 12 and 13.
        if (it > 11) {
            page.setDecorationVisible(false);
        }

        return page;
    }

    private void onPageSelected(int position) {
        refreshCurrentPage();
    }

    // ── ItemRefreshView ──────────────────────────────────────────────────────

    public static SeriesParamFragment2 toWindowPage(Fragment it) throws Throwable {
        // Used only in the 推拉 branch of refreshItems, where every page is a SeriesParamFragment2;
        // any other fragment type would throw ClassCastException.
        return (SeriesParamFragment2) it;
    }

    public static Boolean isChangedPage(Fragment it) throws Throwable {
        // Every page is one of the two fragment types, so anything that is not a
        // SeriesParamFragment is treated as a SeriesParamFragment2 and asked isParamChanged.
        if (it instanceof SeriesParamFragment) {
            return ((SeriesParamFragment)it).isValueChanged();
        }
        else {
            return ((SeriesParamFragment2)it).isParamChanged();
        }
    }

    /**
     * Unboxes the flag so it can act as the RxJava filter predicate in hasAnyChange.
     */
    public static boolean isTrue(Boolean it) throws Throwable {
        return it;
    }

    @Override
    public void refreshItems() {
        // Reloads every page with the same presenter query that setupPages used for that
        // WindowClass and position; the casts rely on those fixed positions.
        if (series.WindowClass == CommonData.WindowClass.纱窗.value) {
            ((SeriesParamFragment) pages.get(0)).setParams(presenter.getSeriesParams(series));
            ((SeriesParamFragment) pages.get(1)).setParams(presenter.loadSeriesParamsWithoutFactory(series));
        } else if (series.WindowClass == CommonData.WindowClass.单开门.value) {
            ((SeriesParamFragment) pages.get(0)).setParams(presenter.getSeriesDefaults(series));
            ((SeriesParamFragment) pages.get(1)).setParams(presenter.loadSeriesParamsWithoutFactory(series));
        } else if (series.WindowClass == CommonData.WindowClass.平开窗.value
                || series.WindowClass == CommonData.WindowClass.平开门.value) {
            ((SeriesParamFragment) pages.get(0)).setParams(presenter.getSeriesParamsByType(series));
            ((SeriesParamFragment) pages.get(1)).setParams(presenter.loadSeriesParams(series));
            ((SeriesParamFragment) pages.get(2)).setParams(presenter.loadSeriesParamsWithoutFactory(series));
        } else {
            // Any other class takes the fourteen-page path: doOnNext clears each page's change
            // flag before blockingSubscribe reloads that page synchronously from the presenter.
            Observable.fromIterable(pages)
                .map(SeriesSettingsParamActivity::toWindowPage)
                .doOnNext(SeriesParamFragment2::resetParamChanged)
                .blockingSubscribe(it -> this.refreshPage(it))
            ;
        }
    }

    private void refreshPage(SeriesParamFragment2 it) throws Throwable {
        // pages.indexOf recovers the tab index, the same index createPage passed to
        // getSeriesParamsPage.
        it.setParams(presenter.getSeriesParamsPage(series, pages.indexOf(it)));
    }

    public void refreshCurrentPage() {
        Fragment fragment = pages.get(
                binding.viewPager.getCurrentItem()
        );

        // Only SeriesParamFragment2 pages are reloaded on a tab switch; SeriesParamFragment pages
        // keep their current content.
        if (fragment instanceof SeriesParamFragment2) {
            SeriesParamFragment2 _f = (SeriesParamFragment2) fragment;
            _f.setParams(presenter.getSeriesParamsPage(series, binding.viewPager.getCurrentItem()));
        }
    }

    public void saveParam(boolean change, SeriesParam param) {
        // The current tab index tells the presenter which page the param belongs to, and the
        // reload afterwards shows the stored value.
        presenter.updateSeriesParam(series, change, param, binding.viewPager.getCurrentItem());
        refreshCurrentPage();
    }

    // ── Save ─────────────────────────────────────────────────────────────────

    private void onConfirmClick(View v) {
        saveSettings();
    }

    public final void saveSettings() {
        // Only the page on screen is saved; edits on other pages are not sent.
        Fragment fr = pages.get(binding.viewPager.getCurrentItem());
        if (fr instanceof SeriesParamFragment) {
            final List<SeriesParam> data = ((SeriesParamFragment) fr).getParams();
            presenter.updateSeriesParams(series, data, false);
        } else {
            final List<SeriesParam> list = ((SeriesParamFragment2) fr).getParams();
            // The third argument is false except in the fourteen-page layout, where it carries
            // page 13's change flag. For example, saving tab 2 after editing tab 13 passes true.
            if (pages.size() > 13) {
                final SeriesParamFragment2 page = (SeriesParamFragment2) pages.get(13);
                presenter.updateSeriesParams(series, list, page.isParamChanged());
            } else {
                presenter.updateSeriesParams(series, list, false);
            }
        }
    }

    // ── Back navigation ───────────────────────────────────────────────────────

    @Override
    public void onBack() {
        boolean hasChange = hasAnyChange();

        // Users without 編辑系列 cannot save, so any changes are ignored and they leave directly.
        if (hasChange && AppCache.hasPermission(CommonData.Permission.编辑系列)) {
            // The screen is left only when the dialog's result reaches onDiscardConfirmed with
            // discard true.
            new DialogBuilder(this).showTitle().setMessage("参数已经变更，确定放弃修改？")
                .setPositiveText("放弃")
                .setOnResultListener(this::onDiscardConfirmed)
                .show2()
            ;
        } else {
            super.onBack();
        }
    }

    public final boolean hasAnyChange() {
        // Asks every page for its change flag; blockingFirst(false) is the answer when no page reports a
        // change.
        return Observable
                .fromIterable(pages)
                .map(SeriesSettingsParamActivity::isChangedPage)
                .filter(SeriesSettingsParamActivity::isTrue)
                .blockingFirst(false)
                ;
    }

    private void onDiscardConfirmed(boolean discard, String[] values) {
        if (discard) super.onBack();
    }
}
