/*
 * Creates or edits one order for the customer in the "customerId" extra, and edit mode is chosen
 * when an "order" extra is present. The presenter supplies the order-status set through
 * showOrderSet, and in create mode it is also asked to loadOrder for the customer. Status fields
 * are chosen from popups and the finish date from a date picker; saveOrder validates the name and
 * deposit, copies every field into the order and calls addOrder or updateOrder. The status set can
 * be edited in OrderStatusSetActivity, and the result comes back through onActivityResult.
 */
package com.veldator.design.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.veldator.design.R;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.OrderSet;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.blanking.OrderPresenter;

import contract.OrderContract;
import contract.OrderView;

import app.cache.AppCache;

import app.databinding.OrderEditBaseBinding;

import app.base.ui.BaseActivity;

import io.reactivex.rxjava3.core.Observable;

import e8.ActivityResult;

public class OrderAddActivity extends BaseActivity<OrderContract> implements OrderView {

    public final String[] statusOptions = {"未加工", "加工中", "已完成"};
    public String customerId;
    public Order order;
    public OrderEditBaseBinding binding;
    public OrderSet orderSet;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_add);
        binding.setLifecycleOwner(this);
        Intent intent = getIntent();
        // Every saved order needs a customer id, so the screen closes without one.
        if (!intent.hasExtra("customerId")) {
            finish();
            return;
        }
        customerId = intent.getStringExtra("customerId");
        order = (Order) intent.getSerializableExtra("order");
        // Edit mode fills the form from the existing order, turning the three status integers and
        // State back into display text.
        if (order != null) {
            binding.topBar.setTitle("修改订单");
            binding.etOrderNo.setText(order.Number);
            binding.etOrderName.setText(order.Title);
            binding.etPayEarnest.setText("" + order.FrontMoney);
            binding.etOrderMemo.setText(order.Detail);
            binding.tvFrame.setText(order.getStatusWithInt(order.Kstatus));
            binding.tvWindow.setText(order.getStatusWithInt(order.Sstatus));
            binding.tvGlass.setText(order.getStatusWithInt(order.Bstatus));
            binding.tvProgress.setText(AppCache.getStateName(order.State));
            binding.tvDate.setText(TimeUtils.date2String(TimeUtils.string2Date(order.getFinishDate()), "yyyy-MM-dd"));
        } else {
            // In create mode the finish date defaults to today in yyyy-MM-dd form.
            presenter.loadOrder(customerId);
            binding.tvDate.setText(TimeUtils.date2String(new Date(), "yyyy-MM-dd"));
        }
        // Requested in both modes because pickOrderStatus does nothing until orderSet has arrived.
        presenter.loadOrderStatus();
        binding.btnSave.setOnClickListener(this::onSaveClick);
        binding.btnStatusSettings.setOnClickListener(this::onStatusSetClick);
        binding.tvFrame.setOnClickListener(this::pickStatus);
        binding.tvWindow.setOnClickListener(this::pickStatus);
        binding.tvGlass.setOnClickListener(this::pickStatus);
        binding.tvProgress.setOnClickListener(this::pickOrderStatus);
        binding.tvDate.setOnClickListener(this::onDateClick);
        binding.getRoot().setOnClickListener(this::onRootClick);
    }

    private void onSaveClick(View view) {
        saveOrder();
    }

    private void onStatusSetClick(View view) {
        openStatusSet();
    }

    private void onDateClick(View view) {
        showDatePicker();
    }

    private void onRootClick(View view) {
        KeyboardUtils.hideSoftInput(this);
    }

    public final void saveOrder() {
        // The pattern must match the whole name and allows at least one character, none of them ?
        // * : \ < " > / |. An empty name is therefore rejected as well.
        if (!RegexUtils.isMatch("[^?*:\\\\<\">/|]+", binding.etOrderName.getText().toString())) {
            ToastUtils.showShort("名称不能包含下列任何字符: ? * : \" < > \\ / |");
            return;
        }
        double frontMoney;
        try {
            // An empty deposit counts as 0, and "12.5" gives 12.5. Text such as "abc" shows a
            // toast and returns before any order is created or changed.
            frontMoney = Double.parseDouble(TextUtils.isEmpty(
                    binding.etPayEarnest.getText().toString()) ? "0" : binding.etPayEarnest.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.showShort("定金格式不正确");
            return;
        }
        boolean newItem = false;
        // The Order is created only after both checks pass, so a rejected save leaves order null
        // and the screen stays in create mode.
        if (order == null) {
            order = new Order();
            order.CustomerId = customerId;
            newItem = true;
        }
        order.Number = binding.etOrderNo.getText().toString();
        order.Title = binding.etOrderName.getText().toString();
        order.FrontMoney = frontMoney;
        order.Detail = binding.etOrderMemo.getText().toString();
        order.Kstatus = order.setStatusInt(binding.tvFrame.getText().toString());
        order.Sstatus = order.setStatusInt(binding.tvWindow.getText().toString());
        order.Bstatus = order.setStatusInt(binding.tvGlass.getText().toString());
        // Maps the displayed state name back to its code, the reverse of the getStateName lookup
        // used when loading.
        order.State = AppCache.getStateCode(binding.tvProgress.getText().toString());
        order.FinishDate = binding.tvDate.getText().toString();
        // Outstanding balance is Amount minus the deposit; for example, an Amount of 1000 with a
        // deposit of 300 gives 700.
        order.NonPayment = order.Amount - order.FrontMoney;
        if (newItem) presenter.addOrder(order);
        else presenter.updateOrder(order);
    }

    public final void pickStatus(View view) {
        // One handler serves the frame, window and glass fields; the tapped view is passed to the
        // callback so the choice lands in that field.
        showListPopup((List) Observable.fromArray(statusOptions).toList().blockingGet(), view,
                (i, s) -> setStatusOptionText(view, i, s));
    }

    public static void setStatusOptionText(View v, int i, String s) {
        ((TextView) v).setText(s);
    }

    public final void pickOrderStatus(View view) {
        // Returns when the status set has not been loaded yet.
        if (orderSet == null) return;
        // StatusList holds comma-separated codes. For example, "1,3" is split into "1" and "3",
        // and each is shown by its state name.
        showListPopup((List) Observable.just(orderSet.StatusList)
                        .map(OrderAddActivity::splitStatus)
                        .flatMap(Observable::fromArray)
                        .map(AppCache::getStateName)
                        .toList().blockingGet(), view,
                (i, s) -> setStatusText(view, i, s));
    }

    public static void setStatusText(View v, int i, String s) {
        ((TextView) v).setText(s);
    }

    public static String[] splitStatus(String orderSet) throws Throwable {
        return orderSet.split(",");
    }

    public final void openStatusSet() {
        Intent intent = new Intent(this, OrderStatusSetActivity.class);
        intent.putExtra("orderSet", orderSet);
        // Passes the current orderSet, which may still be null, and waits for the edited set under
        // request code 0.
        launchForResult(intent, 0);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Only an OK result with data replaces orderSet, which is then saved through the
        // presenter; a cancelled edit keeps the old set.
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            orderSet = (OrderSet) result.getData().getSerializableExtra("data");
            presenter.saveOrderStatus(orderSet);
        }
    }

    @Override
    public OrderContract createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void showOrderSet(OrderSet orderSet) {
        this.orderSet = orderSet;
        // The first status is filled in only when the progress field is empty, so the state of an
        // edited order is not overwritten.
        if (binding.tvProgress.getText().toString().isEmpty() && orderSet != null) {
            binding.tvProgress.setText(AppCache.getStateName(orderSet.StatusList.split(",")[0]));
        }
    }

    @Override
    public void showOrderNumber(String orderNum) {
        binding.etOrderNo.setText(orderNum);
    }

    @Override
    public void showOrders(List<Order> orders) {

    }

    public final void showDatePicker() {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        // The picker opens on today's date.
        DatePickerDialog.newInstance(this::onDateSet, now).show(getSupportFragmentManager(), "");
    }

    private void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // monthOfYear uses the same zero-based count as Calendar.MONTH (0 is January), so it is
        // passed straight through. The time of day left in the calendar is dropped by the
        // yyyy-MM-dd format.
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        binding.tvDate.setText(TimeUtils.date2String(calendar.getTime(), "yyyy-MM-dd"));
    }
}
