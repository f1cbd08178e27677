/*
 * Lists the shop's orders filtered by a start date, an end date and a status chosen in the
 * spinner. The two date buttons also hold the filter: their text, in yyyy-MM-dd, is read back both
 * by reloadOrders and by the date pickers, so any text set on them must parse with dateFormat. The
 * initial onCreate call, pull-to-refresh and every filter change all go through reloadOrders. The
 * presenter answers through onShopOrders, which replaces the adapter data and ends the refresh
 * animation. Tapping an order opens its details by orderId.
 */
package com.veldator.design.mall.ui.activity;

import app.binding.ListRefreshBinding;
import app.base.ui.BaseActivity;
import app.mall.callback.DataLoadView;
import app.mall.callback.ShopOrderCallback;
import com.veldator.design.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.veldator.design.base.ui.view.Spinner;
import com.veldator.design.mall.dto.ShopOrderQ1;
import com.veldator.design.mall.presenter.ShopOrderListPresenter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import mall.ui.adapter.ShopOrderAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 商铺订单管理
 */
public class ShopOrderActivity extends BaseActivity<DataLoadView> implements ShopOrderCallback {

    public ListRefreshBinding binding;

    public ShopOrderAdapter adapter;

    /**
     * Used for the button labels, for parsing them in the pickers and for date2String, so changing
     * it changes the strings the presenter receives.
     */
    public final String dateFormat = "yyyy-MM-dd";

    @Override
    public DataLoadView createPresenter() {
        return new ShopOrderListPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_order);
        binding.setLifecycleOwner(this);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; rows appear only after onShopOrders.
        binding.list.setAdapter(adapter = new ShopOrderAdapter(null));
        adapter.setOnItemClickListener(this::onOrderItemClicked);
        binding.cancelButton.setOnClickListener(this::onStartDateClicked);
        binding.confirmButton.setOnClickListener(this::onEndDateClicked);
        // The start date defaults to three days before now: TimeUtils shifts the date by -3 units
        // of 86400000 ms, one day each, so the 10th becomes the 7th.
        binding.cancelButton.setText(TimeUtils.getString(new Date(), new SimpleDateFormat(dateFormat, Locale.getDefault()), -3L, 86400000));
        // The end date defaults to today, so the first query covers the last three days through
        // today.
        binding.confirmButton.setText(TimeUtils.getNowString(new SimpleDateFormat(dateFormat, Locale.getDefault())));
        binding.spinner.setOnSpinnerSelectedListener(this::onStatusSelected);
        reloadOrders();
    }

    private void onStatusSelected(Spinner spinner, int i, String s) {
        reloadOrders();
    }

    private void onStartDateClicked(View view) {
        showStartDatePicker();
    }

    private void onEndDateClicked(View view) {
        showEndDatePicker();
    }

    private void onRefresh(RefreshLayout event) {
        reloadOrders();
    }

    public final void reloadOrders() {
        // Sends the start and end strings exactly as shown, in dateFormat, together with the
        // spinner's displayed status text.
        presenter.loadData(binding.cancelButton.getText().toString()/*start*/,
                binding.confirmButton.getText().toString()/*end*/,
                binding.spinner.getText().toString());
    }

    @Override
    public void onShopOrders(List<ShopOrderQ1> data) {
        adapter.setData(data);
        // Stops the pull-to-refresh indicator. The same callback also serves loads started by the
        // spinner, the pickers and onCreate.
        binding.refreshLayout.finishRefresh();
    }

    private void onOrderItemClicked(ShopOrderQ1 shopOrderQ1, int position) {
        openOrderDetails(shopOrderQ1);
    }

    public final void showStartDatePicker() {
        Calendar now = Calendar.getInstance();
        // Seeds the picker with the date currently shown, so the dialog opens on the current
        // filter value.
        now.setTime(TimeUtils.string2Date(binding.cancelButton.getText().toString(), dateFormat));
        DatePickerDialog dpd = DatePickerDialog.newInstance(this::onStartDateSet, now);
        dpd.show(getSupportFragmentManager(), "");
    }

    private void onStartDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // monthOfYear is zero-based like Calendar.MONTH, so it is set without adjustment. The time
        // of day keeps its current value, but the format drops it.
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DATE, dayOfMonth);
        binding.cancelButton.setText(TimeUtils.date2String(calendar.getTime(), dateFormat));
        reloadOrders();
    }

    public final void showEndDatePicker() {
        Calendar now = Calendar.getInstance();
        now.setTime(TimeUtils.string2Date(binding.confirmButton.getText().toString(), dateFormat));
        DatePickerDialog dpd = DatePickerDialog.newInstance(this::onEndDateSet, now);
        dpd.show(getSupportFragmentManager(), "");
    }

    private void onEndDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Builds the date the same way as onStartDateSet, but writes it to the end-date button
        // before reloading.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DATE, dayOfMonth);
        binding.confirmButton.setText(TimeUtils.date2String(calendar.getTime(), dateFormat));
        reloadOrders();
    }

    public final void openOrderDetails(ShopOrderQ1 order) {
        startActivity(new Intent(this, ShopOrderDetailsActivity.class)
                .putExtra("orderId", order.orderId));
    }
}
