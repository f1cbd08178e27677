/*
 * Lets the user fill in and save the shipping record for one order, loaded by the order id passed
 * in the intent. onCreate hands that id to the presenter. onLogisticsSaved fills the form from a
 * record and keeps that record as the one saveLogistics will later update. The sender comes either
 * from the picker screen's result (request code 170) or from onSenderSaved. saveLogistics copies
 * the form fields into the kept record, converts the fees to integer hundredths and passes the
 * record to presenter.showLogistics.
 */
package com.veldator.design.mall.ui.activity;

import app.binding.AbstractEditFormBinding;
import app.base.ui.BaseActivity;
import app.format.MiscUtils;
import app.mall.callback.OrderLogisticsCallback;
import app.mall.callback.OrderLogisticsView;
import app.mall.presenter.ExpressPresenter;
import com.veldator.design.R;
import app.res.LayoutIds;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.veldator.design.mall.dto.LogisticsSenderQ;
import com.veldator.design.mall.dto.OrderLogistics;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import e8.ActivityResult;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import java.util.Arrays;

public class ShopOrderExpressActivity extends BaseActivity<OrderLogisticsView>
        implements OrderLogisticsCallback {


    /**
     * Carrier names from a string resource array. A carrier's position in this list is the number
     * stored in logisticsType, so the order of the array entries matters.
     */
    public List<String> logisticsTypes;
    /**
     * Stays null until onLogisticsSaved supplies a record, and saveLogistics does nothing while it
     * is null.
     */
    public OrderLogistics orderLogistics;
    /**
     * Set by the picker result or by onSenderSaved. Saving is refused while it is null.
     */
    public LogisticsSenderQ sender;
    public AbstractEditFormBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_order_express);
        binding.setLifecycleOwner(this);
        // With no order id there is nothing to load, so the screen closes before any listener is
        // wired.
        if (!getIntent().hasExtra("orderId")) {
            finish();
            return;
        }
        String orderId = getIntent().getStringExtra("orderId");
        logisticsTypes = Arrays.asList(getResources().getStringArray(LayoutIds.layoutId));
        binding.titleBar.addIcon(R.drawable.title_action).setOnClickListener(this::onSaveClick);
        binding.textThird.setOnClickListener(this::onSenderClick);
        binding.textFirst.setOnClickListener(this::onArrivalTimeClick);
        binding.spinner.setGravity(Gravity.START);
        presenter.showMessage(orderId);
    }

    private void onSenderClick(View view) {
        openSenderPicker();
    }

    private void onArrivalTimeClick(View view) {
        showDatePicker();
    }

    public final void saveLogistics() {
        // The sender is checked first, so a missing sender is reported even when no record has
        // loaded yet. A missing record makes the method return silently.
        if (sender == null) {
            showToast2("您未选择发货人。");
            return;
        }
        if (orderLogistics == null) {
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        orderLogistics.logisticsNo = binding.editSecond.getText().toString();
        // indexOf returns -1 when the spinner text is not one of logisticsTypes, and that -1 is
        // stored as it is.
        orderLogistics.logisticsType = logisticsTypes.indexOf(binding.spinner.getText().toString());
        orderLogistics.sendTime = binding.textSecond.getText().toString();
        orderLogistics.expectArrivalTime = binding.textFirst.getText().toString();
        // Fees are kept as integer hundredths, so "12.5" becomes 1250. The product is rounded to
        // the nearest hundredth.
        orderLogistics.freightFee = Math.round(MiscUtils.parseFloat(binding.editFirst.getText().toString()) * 100);
        orderLogistics.packageFee = Math.round(MiscUtils.parseFloat(binding.editThird.getText().toString()) * 100);
        // sender is known to be non-null here because of the check at the top of the method.
        orderLogistics.logisticsSenderId = sender.Id;
        presenter.showLogistics(orderLogistics);
    }

    private void onSaveClick(View view) {
        saveLogistics();
    }

    public final void openSenderPicker() {
        // The request code 170 must match the check in onActivityResult, or the chosen sender is
        // never read.
        launchForResult(new Intent(this, ShopExpressSenderActivity.class), 170);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onActivityResult(ActivityResult result) {
        super.onActivityResult(result);
        // A cancelled pick leaves the previous sender and its label unchanged.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        if (result.getRequestCode() == 170 && result.getData() != null) {
            // The picker returns the chosen sender as a serializable extra under the key "data".
            sender = (LogisticsSenderQ) result.getData().getSerializableExtra("data");
            binding.textThird.setText(sender.senderName + " " + sender.senderPhone + " ");
        }
    }

    public final void showDatePicker() {
        KeyboardUtils.hideSoftInput(this);
        Calendar calendar = Calendar.getInstance();
        // Opens the dialog at the date already shown in textFirst. When parsing gives null, the
        // calendar stays at the current time.
        Date current = TimeUtils.string2Date(binding.textFirst.getText().toString(), "yyyy-MM-dd");
        if (current != null) {
            calendar.setTime(current);
        }
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                (view, year, month, day) -> {
                    // The date is picked first and then the time. selected is captured by both
                    // callbacks, and its seconds are left from the current time, which the output
                    // pattern drops.
                    Calendar selected = Calendar.getInstance();
                    selected.set(Calendar.YEAR, year);
                    selected.set(Calendar.MONTH, month);
                    selected.set(Calendar.DATE, day);
                    TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                            (view1, hourOfDay, minute, second) -> {
                                selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                selected.set(Calendar.MINUTE, minute);
                                binding.textFirst.setText(TimeUtils.date2String(selected.getTime(), "yyyy-MM-dd HH:mm"));
                            }, true);
                    timePickerDialog.show(getSupportFragmentManager(), "");
                }, calendar);
        datePickerDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public OrderLogisticsView createPresenter() {
        return new ExpressPresenter(this);
    }

    @Override
    public void onLogisticsSaved(OrderLogistics logistics) {
        orderLogistics = logistics;
        binding.editSecond.setText(logistics.logisticsNo);
        // logisticsType is used directly as a list index, so it must be a valid position in
        // logisticsTypes.
        binding.spinner.setText(logisticsTypes.get(logistics.logisticsType));
        binding.textSecond.setText(logistics.sendTime);
        binding.textFirst.setText(logistics.expectArrivalTime);
        // Turns stored hundredths back into a decimal with scale 2. For example, 1250 / 100.0F
        // gives 12.5, which is formatted to two places.
        binding.editFirst.setText(MiscUtils.formatFloatScale(logistics.freightFee / 100.0F, 2));
        binding.editThird.setText(MiscUtils.formatFloatScale(logistics.packageFee / 100.0F, 2));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSenderSaved(LogisticsSenderQ sender) {
        // Uses the same label format as the picker result in onActivityResult.
        this.sender = sender;
        binding.textThird.setText(sender.senderName + " " + sender.senderPhone + " ");
    }
}
