/*
 * Change-password screen reached through the route "/login/resetPswd". It reads the old password,
 * the new password and its repeat, and when they pass local checks it hands the old and new
 * passwords to the presenter's changePassword. Only the submit button is wired; all validation
 * lives in submitNewPassword.
 */
package com.veldator.design.login.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.base.ui.BaseActivity;
import app.binding3.PasswordFormBinding;

import com.veldator.design.R;
import presenters.ResetPswdPresenterImpl;

import contracts.ResetPswdPresenter;
import contracts.ResetPswdView;

/**
 * 重置密码Activity
 * 用于用户在修改密码页面输入旧密码和新密码，并提交修改。
 * 使用 DataBinding 绑定视图元素，并采用 MVP 模式与 {@link ResetPswdPresenter} 交互。
 */
@Route(path = "/login/resetPswd")
public class ResetPswdActivity extends BaseActivity<ResetPswdPresenter> implements ResetPswdView {

    public PasswordFormBinding binding; // 视图绑定实例

    /**
     * 确认按钮的点击事件处理方法。
     * 触发密码提交逻辑。
     *
     * @param v 被点击的 View
     */
    private void onConfirmClick(View v) {
        submitNewPassword();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.reset_pswd_activity);
        binding.setLifecycleOwner(this);

        binding.submitButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * 提交新密码。
     * 验证输入是否完整、新密码格式是否正确，然后调用 {@link ResetPswdPresenter} 进行密码修改。
     */
    public final void submitNewPassword() {
        final String oldPassword = binding.passwordEdit.getText().toString();
        // hintEdit holds the new password and confirmEdit holds its repeat.
        final String newPassword = binding.hintEdit.getText().toString();
        final String confirmPassword = binding.confirmEdit.getText().toString();


        // The old password is only checked for being non-empty; its length is left to the
        // presenter call.
        if (oldPassword.isEmpty()) {
            showToast2("您还未填写旧密码！");
            return;
        }
        if (newPassword.isEmpty()) {
            showToast2("您还未填写新密码！");
            return;
        }
        if (confirmPassword.isEmpty()) {
            showToast2("您还未填写重复密码！");
            return;
        }
        // A mismatch is reported before the length check, so a short but mismatched pair gets the
        // mismatch toast.
        if (!newPassword.equals(confirmPassword)) {
            showToast2("您两次输入的密码不一致！");
            return;
        }
        // Example: a 6-character new password is accepted and a 5-character one is rejected.
        if (newPassword.length() < 6) {
            showToast2("您输入的密码应长于6位！");
            return;
        }

        presenter.changePassword(oldPassword, newPassword);
    }

    @Override
    public ResetPswdPresenter createPresenter() {
        return new ResetPswdPresenterImpl(this);
    }
}
