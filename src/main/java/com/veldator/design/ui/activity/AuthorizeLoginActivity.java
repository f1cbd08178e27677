/*
 * Screen where the user confirms a login, titled with the app name. The presenter is notified at
 * three points: onOrderCleared on creation, onOrderSaved when the confirm button is pressed, and
 * onOrderDeleted whenever finish runs. The back icon and the cancel text both go through
 * onBackPressed.
 */
package com.veldator.design.ui.activity;

import app.base.ui.BaseActivity;
import app.blanking.LoginPresenter;
import app.databinding.ItemBaseBinding;
import mcrj.view.OrderView;
import mcrj.view.ListBaseView;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;

public class AuthorizeLoginActivity extends BaseActivity<OrderView> implements ListBaseView {

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ItemBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_authorize_login);
        binding.setLifecycleOwner(this);
        binding.ivImage.setOnClickListener(this::onBackClick);
        binding.tvTitle.setOnClickListener(this::onCancelClick);
        binding.btnAction.setOnClickListener(this::onConfirmClick);
        binding.tvInfo.setText(com.blankj.utilcode.util.AppUtils.getAppName() + " 登录确认");
        presenter.onOrderCleared();
    }

    private void onConfirmClick(View view) {
        confirmAuthorization();
    }

    private void onCancelClick(View view) {
        onBackPressed();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public OrderView createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void finish() {
        // Overriding finish means the presenter is notified on every path that finishes this
        // screen, before the activity closes.
        presenter.onOrderDeleted();
        super.finish();
    }

    public final void confirmAuthorization() {
        presenter.onOrderSaved();
    }
}
