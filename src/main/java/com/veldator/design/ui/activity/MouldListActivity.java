/*
 * Lists the templates (moulds) of the series passed in the "series" extra. The presenter loads
 * them into the adapter, and editing a row asks the presenter for that mould's details;
 * showMouldDetails then returns the mould to the caller as the activity result. Deleting a row is
 * guarded by a confirmation dialog.
 */
package com.veldator.design.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.Series;
import com.veldator.design.dto.Mould;

import app.dialog2.DialogBuilder;

import java.util.List;

import app.blanking.MouldPresenter;

import contract.MouldContract;
import contract.MouldView;

import app.databinding.RecyclerPageBinding;

import app.adapter.MouldListAdapter;

import app.base.ui.BaseActivity;

public class MouldListActivity extends BaseActivity<MouldContract> implements MouldView {

    public MouldListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerPageBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_mould_list);
        binding.setLifecycleOwner(this);
        Intent intent = getIntent();
        // Without a series there is nothing to load. The return after finish stops the cast and
        // the presenter call below from running on a missing extra.
        if (!intent.hasExtra("series")) {
            finish();
            return;
        }
        Series series = (Series) intent.getSerializableExtra("series");
        binding.topBar.setTitle(CommonData.WindowClass.search(series.WindowClass) + " 选择模板");
        // The adapter starts with null data and is filled later by showMoulds.
        binding.recycler.setAdapter(adapter = new MouldListAdapter(null));
        adapter.setOnMouldEditListener(this::onMouldEdit);
        adapter.setOnMouldDeleteListener(this::onMouldDelete);
        presenter.loadMoulds(series.Id);
    }

    @Override
    public MouldContract createPresenter() {
        return new MouldPresenter(this);
    }

    @Override
    public void showMouldDetails(Mould mould) {
        // Hands the detailed mould back under "mould" with RESULT_OK and closes, so only the
        // caller decides what happens next.
        setResult(RESULT_OK, new Intent().putExtra("mould", mould));
        finish();
    }

    private void onMouldEdit(Mould mould, int i) {
        // The row index is not used; only the mould id is sent to the presenter.
        presenter.loadMouldDetail(mould.Id);
    }

    private void onMouldDelete(Mould mould, int i) {
        confirmDelete(mould);
    }
    public final void confirmDelete(Mould mould) {
        new DialogBuilder(this).setMessage("确定删除该模板吗？")
                .setOnResultListener((o,a)->onDeleteConfirmed(mould, o, a)).show2();
    }
    private void onDeleteConfirmed(Mould mould, boolean ok, String[] args) {
        // Only a positive answer removes the mould; cancelling leaves the list untouched.
        if (ok) {
            presenter.removeMould(mould);
        }
    }

    @Override
    public void showMoulds(List<Mould> moulds) {
        adapter.setData(moulds);
    }
}
