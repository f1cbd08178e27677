/*
 * Manages the extra-charge (Fitting) entries of the order passed in the "order" extra. On creation
 * the presenter is given the order id through showFittingError and then clearFittings; it answers
 * with showList for the visible rows and showFittings for the list kept for the dialogs. The add
 * icon opens FittingDialog, whose result strings (name, unit, price, count) become a Fitting sent
 * with the order id; tapping or long-pressing a row opens an edit/delete menu. The keyword icon
 * opens SettlementKeywordActivity with a copy of the stored list.
 */
package com.veldator.design.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.dto.Fitting;
import com.veldator.design.dto.Order;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FittingAdapter;
import app.base.ui.BaseActivity;
import app.databinding.ListTitleBinding;
import mcrj.view.FittingListView;
import mcrj.view.FittingView;
import app.dialog2.OptionsDialog;
import app.dialog.FittingDialog;
import app.blanking.FittingPresenter;

public class OrderSettlementFittingActivity extends BaseActivity<FittingView> implements FittingListView {

    public Order order;
    /**
     * Kept apart from the adapter's data; only showFittings replaces it, and it feeds the dialogs
     * and the keyword screen.
     */
    public List<Fitting> fittings = new ArrayList<>();

    public ListTitleBinding binding;
    public FittingAdapter adapter;

    @Override
    public FittingView createPresenter() {
        return new FittingPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_settlement_fitting);
        binding.setLifecycleOwner(this);

        Intent intent = getIntent();
        if (!intent.hasExtra("order")) {
            finish();
            return;
        }

        order = (Order) intent.getSerializableExtra("order");
        binding.titleBar.addRightIcon(R.mipmap.ic_edit_keyword)
                .setOnClickListener(this::onKeywordClick);
        binding.titleBar.addRightIcon(R.mipmap.ic_add)
                .setOnClickListener(this::onAddClick);

        // The adapter starts empty until showList.
        binding.recyclerView.setAdapter(adapter = new FittingAdapter(null));
        adapter.setOnItemClickListener(this::onFittingItemClick);
        adapter.setOnItemLongClickListener(this::onFittingItemLongClick);

        // These two calls run in this order on every creation.
        presenter.showFittingError(order.Id);
        presenter.clearFittings();
    }

    private void onKeywordClick(View v) {
        openKeywordPicker();
    }

    private void onAddClick(View v) {
        showAddDialog();
    }

    private void onFittingItemClick(Fitting item, int position) {
        showFittingMenu(item);
    }

    /**
     * A long press opens the same menu as a tap.
     */
    private void onFittingItemLongClick(Fitting item, int position) {
        showFittingMenu(item);
    }

    public final void showAddDialog() {
        // The new-entry dialog starts with quantity 1 and the current stored list.
        new FittingDialog(this)
                .setFittings(fittings)
                .setQuantity(1)
                .setOnResultListener(this::addFitting)
                .show2();
    }

    private void addFitting(boolean isSuccess, String[] result) {
        // A cancelled dialog adds nothing. Result slots are name, unit, price and count; a price
        // or count that is not a number throws NumberFormatException here.
        if (!isSuccess) return;
        Fitting fitting = new Fitting();
        fitting.Name = result[0];
        fitting.Unit = result[1];
        fitting.Price = Double.parseDouble(result[2]);
        fitting.Count = Float.parseFloat(result[3]);
        presenter.addFitting(order.Id, fitting);
    }

    public final void openKeywordPicker() {
        // Copied into an ArrayList so the list can travel as a Serializable extra.
        startActivity(new Intent(this, SettlementKeywordActivity.class)
                .putExtra("fitting_list", new ArrayList<>(fittings)));
    }

    public final void showFittingMenu(Fitting item) {
        new OptionsDialog(this)
                .setOptionsArray(new String[]{"修改", "删除"})
                .setBottomSheet(((which, text) -> onFittingMenuSelected(item, which, text)))
                .show();
    }

    private void onFittingMenuSelected(Fitting item, int which, OptionsDialog.Option text) {
        // Index 0 edits with the dialog prefilled from the row, where Count and Price are turned
        // into text by concatenation (2.0f becomes "2.0"); index 1 asks for confirmation first.
        if (which == 0) {
            new FittingDialog(this)
                    .setName(item.Name)
                    .setUnit(item.Unit)
                    .setQuantityText(item.Count + "")
                    .setPrice(item.Price + "")
                    .setFittings(fittings)
                    .setQuantity(1)
                    .setOnResultListener((f, s) -> updateFitting(item, f, s))
                    .show2();
        } else if (which == 1) {
            showInputDialog("确定删除附加费用 ‘" + item.Name + "’吗？", s -> deleteFitting(item, s));
        }
    }

    private void deleteFitting(Fitting item, String remark) {
        presenter.showFittingDetail(order.Id, item.Id);
    }

    /**
     * Edits the same Fitting object the list holds before sending it with the order id; it returns
     * early on cancel or on a null or short result.
     */
    private void updateFitting(Fitting item, boolean isPositive, String[] strs) {
        if (!isPositive) return;
        if (strs == null || strs.length < 3) return;
        item.Name = strs[0];
        item.Unit = strs[1];
        item.Price = Double.parseDouble(strs[2]);
        item.Count = Float.parseFloat(strs[3]);
        presenter.updateFitting(order.Id, item);
    }

    /**
     * Only stores the list used by the dialogs and the keyword screen; showList fills the
     * visible list.
     */
    @Override
    public void showFittings(List<Fitting> list) {
        this.fittings = list;
    }

    @Override
    public void showList(List<Fitting> list) {
        // Replaces the visible rows without touching the fittings field.
        adapter.setData(list);
    }
}
