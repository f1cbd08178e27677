/*
 * Shows one customer's contact, phone and address beside a checkable list of sub-accounts, and
 * saves which sub-accounts the customer is assigned to. Both the customer and the sub-account list
 * arrive as intent extras. onCreate then asks the presenter for the current assignments, which
 * come back in showCustomerSubs and pre-check the matching rows. The select-all box and the row
 * checks are kept in step in both directions, and saving sends the customer id with the checked
 * users to the presenter.
 */
package com.veldator.design.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.PhoneUtils;
import com.veldator.design.R;
import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.dto.CustomerSub;
import com.veldator.design.base.dto.User;
import com.veldator.design.dto.Customer;

import java.util.List;

import app.adapter.SubAccountAdapter;
import app.base.ui.BaseActivity;
import mcrj.view.CustomerSubListView;
import mcrj.view.UserGroupView;
import app.databinding.PanelBinding;
import app.blanking.DistributionPresenter;
import io.reactivex.rxjava3.core.Observable;

/**
 * 给当前子账号赋予指定的客户
 */
public class DistributeCustomerActivity extends BaseActivity<UserGroupView> implements CustomerSubListView {
    public Customer customer;
    public SubAccountAdapter subUserAdapter;
    public PanelBinding binding;

    private void onPhoneClick(View view) {
        // Dial failures are swallowed, so a bad or missing number leaves the screen as it is.
        try { PhoneUtils.dial(customer.getPhoneNumber()); } catch (Exception ignore) {}
    }

    private void onUserChecked(User item, boolean toCheck) {
        // After any row is toggled, the select-all box shows whether every row is now checked.
        binding.checkBox.setChecked(subUserAdapter.isAllChecked());
    }

    private void onSelectAllClick(View view) {
        // The select-all box pushes its own state onto every row.
        subUserAdapter.setAllChecked(binding.checkBox.isChecked());
    }

    private void onSaveClick(View view) {
        saveDistribution();
    }

    /** 生成子账号列表 */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_distribute_customer);
        binding.setLifecycleOwner(this);
        Intent intent = getIntent();
        // Both extras are required; if either is missing, the screen closes before it touches the
        // views.
        if(!intent.hasExtra("customer") || !intent.hasExtra("subList")) {
            finish();
            return;
        }
        customer = (Customer) intent.getSerializableExtra("customer");
        List<User> subList = (List<User>) intent.getSerializableExtra("subList");
        binding.secondText.setText(customer.getContact());
        binding.thirdText.setText(customer.getPhoneNumber());
        binding.thirdText.setOnClickListener(this::onPhoneClick);
        binding.firstText.setText(customer.getAddress());
        subUserAdapter = new SubAccountAdapter(subList);
        subUserAdapter.setEditable(true);
        subUserAdapter.setListener(this::onUserChecked);
        binding.recyclerView.setAdapter(subUserAdapter);
        binding.checkBox.setOnClickListener(this::onSelectAllClick);
        binding.actionButton.setOnClickListener(this::onSaveClick);
        //查询当前客户分配给了哪些人员
        presenter.showGroupName(((BaseDto) customer).Id);
    }

    @Override
    public UserGroupView createPresenter() {
        return new DistributionPresenter(this);
    }

    @Override
    public void showCustomerSubs(List<CustomerSub> list) {
        // Example: subs with SubUserId a and c, against users a, b and c, check a and c, and the
        // select-all box stays unchecked because b is not checked. This runs synchronously before
        // the box is updated.
        List<String> toSet = Observable.fromIterable(list).map(DistributeCustomerActivity::toSubUserId).toList().blockingGet();
        Observable.fromIterable(subUserAdapter.getData()).filter(e -> isSubUser(toSet, e))
                .doAfterNext(this::markChecked).blockingSubscribe();
        binding.checkBox.setChecked(subUserAdapter.isAllChecked());
    }

    private void markChecked(User e) throws Throwable {
        e.checked = true;
        // indexOf finds the row so that only that row is redrawn.
        int index = subUserAdapter.getData().indexOf(e);
        subUserAdapter.notifyItemChanged(index);
    }

    public static boolean isSubUser(List<String> toSet, User e) throws Throwable {
        return toSet.contains(e.Id);
    }

    public static String toSubUserId(CustomerSub e) throws Throwable {
        return e.SubUserId;
    }
    /**
     * Sends the customer's id with the users checked in the adapter.
     */
    public final void saveDistribution() {
        ((UserGroupView)presenter).showGroupUsers(((BaseDto) customer).Id, subUserAdapter.getCheckedUsers());
    }
}
