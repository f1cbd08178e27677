/*
 * Lists factories in a pull-to-refresh RecyclerView, reloading them from the presenter each time
 * the screen resumes. Tapping a factory opens its series list. With the series-edit permission,
 * users can also add factories, and rename or delete them by long press. showList is the list-view
 * callback that fills the adapter and ends the refresh animation that autoRefresh started.
 */
package com.veldator.design.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.Factory;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FactoryAdapter;
import app.base.ui.BaseActivity;
import app.blanking.FactoryPresenter;
import app.databinding.FactoryBinding;
import app.dialog.AddFactoryDialog;
import app.dialog2.OptionsDialog;
import mcrj.view.FactoryListView;
import mcrj.view.FactoryView;
import app.cache.AppCache;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class FactoryActivity extends BaseActivity<FactoryView> implements FactoryListView {

    public FactoryBinding binding;
    public FactoryAdapter adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_material);
        binding.setLifecycleOwner(this);
        // Without the series-edit permission, the add button is not created at all.
        if (AppCache.hasPermission(CommonData.Permission.编辑系列)) {
            binding.topBar.addIconButton(R.mipmap.ic_add).setOnClickListener(v -> onAddClick(v));
        }

        binding.refreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the first refresh fills it through showList.
        binding.recyclerView.setAdapter(adapter = new FactoryAdapter(null));
        adapter.setOnItemClickListener((item, position) -> onFactoryClick(item, position));
        adapter.setOnItemLongClickListener((item, position) -> onFactoryLongClick(item, position));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the list current after returning from the series screen
        // or from an edit.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public FactoryView createPresenter() {
        return new FactoryPresenter(this);
    }

    private void onAddClick(View view) {
        showAddFactoryDialog();
    }

    private void onRefresh(RefreshLayout refresh) {
        // The refresh indicator stays active until showList calls finishRefresh.
        presenter.execute3();
    }

    private void onFactoryClick(Factory item, int position) {
        openSeriesList(item);
    }

    private void onFactoryLongClick(Factory item, int position) {
        showFactoryMenuIfAllowed(item);
    }

    @Override
    public void showList(List<Factory> list) {
        adapter.setData(list);
        binding.refreshLayout.finishRefresh();
    }

    public final void showAddFactoryDialog() {
        new AddFactoryDialog(this)
                .setOnResultListener((result, values) -> addFactory(result, values))
                .show2();
    }

    /**
     * A cancelled dialog or a result with no values is ignored; otherwise only the first value is
     * sent to the presenter.
     */
    private void addFactory(boolean result, String[] values) {
        if (!result) return;
        if (values == null || values.length < 1) return;
        presenter.showFactoryCode(values[0]);
    }

    public final void showFactoryMenuIfAllowed(Factory item) {
        if (AppCache.hasPermission(CommonData.Permission.编辑系列)) {
            showFactoryMenu(item);
        }
    }

    public final void showFactoryMenu(Factory item) {
        new OptionsDialog(this)
                .setOptionsArray(new String[]{"修改厂家", "删除厂家"})
                .setBottomSheet((type, option) -> onFactoryMenuSelected(item, type, option))
                .show();
    }

    /**
     * Option index 0 is rename and 1 is delete, matching the order of the options array.
     */
    private void onFactoryMenuSelected(Factory item, int type, OptionsDialog.Option option) {
        if (type == 0) {
            new AddFactoryDialog(this)
                    .setFactoryName(item.Name)
                    .setOnResultListener((result, values) -> renameFactory(item, result, values))
                    .show2();
        } else if (type == 1) {
            // A factory can only be deleted once it has no series left
            if (item.SeriesCnt > 0) {
                showToast2("请先删除厂家下的系列！");
                return;
            }
            showInputDialog("确定删除厂家 " + item.Name + " 吗？", name -> deleteFactory(item, name));
        }
    }

    /**
     * The name is changed on the listed object itself before it goes to the presenter, so the row
     * holds the new name even before any reload.
     */
    private void renameFactory(Factory item, boolean result, String[] values) {
        if (!result) return;
        if (values == null || values.length < 1) return;
        item.Name = values[0];
        presenter.showFactory(item);
    }

    /**
     * Only the factory's Id is passed on; the text from the input dialog is not used.
     */
    private void deleteFactory(Factory item, String name) {
        presenter.showFactoryName(item.getId());
    }

    public final void openSeriesList(Factory item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("factory", item);
        // Copies the adapter's current rows into an ArrayList so they can travel as one
        // serializable bundle entry.
        bundle.putSerializable("factoryList", new ArrayList<>(adapter.getData()));
        navigateTo(SeriesActivity.class, bundle);
    }
}
