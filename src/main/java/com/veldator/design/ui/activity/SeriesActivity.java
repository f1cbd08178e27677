/*
 * Lists the series of one factory and lets the user add, rename, delete or copy them and open
 * their settings screens. It needs "factory" and "factoryList" extras and closes without them.
 * Loading goes through SeriesPresenter: a refresh calls loadSeries, the presenter answers through
 * showSeriesList, and onResume starts a refresh so the list reloads each time the screen comes
 * back, such as after a settings screen. Adding and the per-series edit menu need the 编辑系列
 * permission; the settings menu does not.
 */
package com.veldator.design.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.Factory;
import com.veldator.design.base.dto.Series;

import app.dialog.SeriesDialog;
import app.dialog2.OptionsDialog;

import java.util.List;

import presenter.SeriesPresenter;

import mcrj.view.AddressView;
import contract.SeriesView;

import app.cache.AppCache;

import app.databinding.RefreshListBaseBinding;

import app.adapter.SeriesAdapter;

import app.base.ui.BaseActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class SeriesActivity extends BaseActivity<AddressView> implements SeriesView {

    public RefreshListBaseBinding binding;
    public Factory factory;
    public List<Factory> factoryList;
    public SeriesAdapter adapter = null;

    @Override
    public AddressView createPresenter() {
        return new SeriesPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_series);
        binding.setLifecycleOwner(this);
        Intent intent = getIntent();
        if(!intent.hasExtra("factory") || !intent.hasExtra("factoryList")){
            finish();
            return;
        }
        factory = (Factory) intent.getSerializableExtra("factory");
        factoryList = (List<Factory>) intent.getSerializableExtra("factoryList");
        // Without the permission no add button is created at all.
        if(AppCache.hasPermission(CommonData.Permission.编辑系列))
            binding.topBar.addMenuButton(R.mipmap.ic_add).setOnClickListener(this::onAddClicked);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows appear after the first refresh completes.
        binding.recycler.setAdapter(adapter = new SeriesAdapter(null));
        adapter.setOnSettingsClickListener(this::onSettingsClicked);
        adapter.setOnSeriesClickListener(this::onSeriesItemClicked);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first, runs onRefresh through autoRefresh.
        binding.refreshLayout.autoRefresh();
    }

    private void onAddClicked(View v){
        showAddDialog();
    }

    private void onRefresh(RefreshLayout refreshEvent) {
        // Always loads for the factory passed in the intent.
        presenter.loadSeries(factory.getId());
    }

    private void onSettingsClicked(Series series, int pos) {
        showSettingsMenu(series);
    }

    private void onSeriesItemClicked(Series series, int pos) {
        tryShowSeriesMenu(series);
    }

    @Override
    public void showSeriesList(List<Series> list) {
        adapter.setData(list);
        // Ends the refresh animation once the data arrives.
        binding.refreshLayout.finishRefresh();
    }

    /**
     * Mode 1 is the add form; its result goes to onAddSeriesResult.
     */
    public final void showAddDialog(){
        new SeriesDialog(this)
                .setMode(1)
                .setOnResultListener(this::onAddSeriesResult)
                .show2();
    }

    private void onAddSeriesResult(boolean isConfirm, String[] data){
        if(!isConfirm) return;
        // Needs at least two values, passed as the first two arguments of addSeries; shorter
        // results are dropped.
        if(data != null && data.length >= 2){
            presenter.addSeries(data[0], data[1]);
        }
    }

    public final void showSettingsMenu(Series series){
        String[] strings;
        // Series of the 纱窗 window class get three settings entries; every other class gets five.
        if(series.WindowClass == CommonData.WindowClass.纱窗.value){
            strings = new String[]{
                    "参数设置",
                    "型材设置",
                    "其他设置"
            };
        }else{
            strings = new String[]{
                    "参数设置",
                    "型材设置",
                    "包套设置",
                    "配件设置",
                    "其他设置"
            };
        }
        new OptionsDialog(this)
                .setOptionsArray(strings)
                .setBottomSheet((pos, opt) -> onSettingsMenuSelected(series, pos, opt))
                .show();
    }

    private void onSettingsMenuSelected(Series series, int position, OptionsDialog.Option option){
        Bundle b = new Bundle();
        b.putSerializable("series", series);
        // Dispatches on the option text rather than its position, because the same entry sits at
        // different positions in the two option arrays; the case labels must match those strings
        // exactly.
        switch(option.getDisplayText()){
            case "参数设置":{
                navigateTo(SeriesSettingsParamActivity.class, b);
            } break;
            case "型材设置":{
                navigateTo(SeriesSettingsMaterialActivity.class, b);
            } break;
            case "包套设置":{
                navigateTo(SeriesSettingsWrapActivity.class, b);
            } break;
            case "其他设置":{
                navigateTo(SeriesSettingsOtherActivity.class, b);
            } break;
            case "配件设置":{
                navigateTo(SeriesSettingsFittingActivity.class, b);
            } break;
        }
    }

    /**
     * Without the permission tapping a row does nothing.
     */
    public final void tryShowSeriesMenu(Series series){
        if(AppCache.hasPermission(CommonData.Permission.编辑系列)){
            showSeriesMenu(series);
        }
    }

    public final void showSeriesMenu(Series series){
        new OptionsDialog(this)
                .setOptionsArray(new String[]{
                        "修改系列",
                        "删除系列",
                        "复制系列",
                })
                .setBottomSheet((pos, opt) -> onSeriesMenuSelected(series, pos, opt))
                .show();
    }

    private void onSeriesMenuSelected(Series series, int position, OptionsDialog.Option option){
        // Positions follow the option array order: 0 renames, 1 deletes, 2 copies.
        if(position == 0){
            //修改名称
            new SeriesDialog(this)
                    .setFactories(factoryList)
                    .setName(series.Name)
                    .setSeries(CommonData.WindowClass.search(series.WindowClass).name())
                    .setMode(2)
                    .setOnResultListener((confirm, data) -> onRenameResult(series, confirm, data))
                    .show2();
        }else if(position == 1){
            //删除
            showInputDialog("确定删除系列 " + series.Name + " 吗？", c -> onDeleteConfirmed(series, c));
        }else if(position == 2){
            //复制系列
            new SeriesDialog(this)
                    .setFactories(factoryList)
                    .setName(series.Name)
                    .setSeries(CommonData.WindowClass.search(series.WindowClass).name())
                    .setFactory(factory)
                    .setMode(3)
                    .setOnResultListener((confirm, data) -> onDuplicateResult(series, confirm, data))
                    .show2();
        }
    }

    private void onRenameResult(Series series, boolean confirm, String[] data){
        if(!confirm) return;
        if(data != null && data.length >= 1){
            // Changes the name on the Series object before sending it to updateSeries.
            series.Name = data[0];
            presenter.updateSeries(series);
        }
    }

    private void onDeleteConfirmed(Series series, String msg){
        // The dialog text is not used; only the series id is needed.
        presenter.deleteSeries(series.getId());
    }

    private void onDuplicateResult(Series series, boolean confirm, String[] data){
        if(!confirm) return;
        // Needs three values; data[1] is not used, and the copied series is identified by its Id.
        if(data != null && data.length >= 3){
            presenter.copySeries(data[0], series.Id, data[2]);
        }
    }

}
