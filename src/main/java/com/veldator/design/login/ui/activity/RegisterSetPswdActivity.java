/*
 * Last step of registration or recovery: it takes the phone from the launching Intent, checks that
 * the two password fields match and are long enough, then asks the presenter to register or reset.
 * Without a "phone" extra the screen finishes at once, before registerType and the button listener
 * are set.
 */
package com.veldator.design.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseActivity;
import app.binding3.CodeInputBinding;

import com.veldator.design.R;
import presenters.RegisterSetPswdPresenterImpl;

import contracts.RegisterSetPswdPresenter;
import contracts.RegisterSetPswdView;

/**
 * 设置密码Activity
 * 用于用户注册或找回密码后，设置新的密码。
 * 使用 DataBinding 绑定视图元素，并采用 MVP 模式与 {@link RegisterSetPswdPresenter} 交互。
 */
public class RegisterSetPswdActivity extends BaseActivity<RegisterSetPswdPresenter> implements RegisterSetPswdView {

    /**
     * Taken from the "register_type" extra; 2 selects resetPassword and relabels the button, and
     * any other value registers.
     */
    public int registerType = 1; // 注册类型：1-正常注册，2-找回密码
    /**
     * Passed unchanged to the presenter; it can be null if the extra exists but holds null.
     */
    public String phone; // 用户手机号

    public CodeInputBinding binding; // 视图绑定实例

    /**
     * 密码确认按钮的点击事件处理方法。
     * 触发密码提交逻辑。
     *
     * @param v 被点击的 View
     */
    private void onConfirmClick(View v) {
        submitPassword();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.register_set_pswd_activity);
        binding.setLifecycleOwner(this);

        final Intent intent = getIntent();
        if (intent.hasExtra("phone")) {
            phone = intent.getStringExtra("phone");
        } else {
            // The return after finish skips the rest of onCreate, although the layout is already
            // inflated.
            finish();
            return;
        }

        registerType = intent.getIntExtra("register_type", 1);

        binding.sendButton.setOnClickListener(this::onConfirmClick);
        
        if (registerType == 2) {
            binding.sendButton.setText("找回密码");
        }
    }

    /**
     * 提交密码。
     * 验证密码格式和一致性，然后调用 {@link RegisterSetPswdPresenter} 进行注册或重置密码。
     */
    public final void submitPassword() {
        final String password = binding.firstEdit.getText().toString();
        final String confirmPassword = binding.secondEdit.getText().toString();

        // The checks run in order (empty password, empty repeat, mismatch, length), and only the
        // first failure is reported.
        if (password.isEmpty()) {
            showToast2("您还未填写密码！");
            return;
        }
        if (confirmPassword.isEmpty()) {
            showToast2("您还未填写重复密码！");
            return;
        }
        if (!password.equals(confirmPassword)) {
            showToast2("您两次输入的密码不一致！");
            return;
        }
        // Example: "abc123" (6 characters) passes, and "abc12" (5) is rejected; by this point the
        // repeat equals the password, so only one length is checked.
        if (password.length() < 6) {
            showToast2("您输入的密码应长于6位！");
            return;
        }
        if (registerType == 2) {
            presenter.resetPassword(phone, password);
        } else {
            presenter.register(phone, password);
        }
    }

    @Override
    public RegisterSetPswdPresenter createPresenter() {
        return new RegisterSetPswdPresenterImpl(this);
    }
}
