/*
 * First step of registration or password recovery: it takes a phone number, asks the presenter to
 * send a code, then asks the presenter to verify the phone and code. The phone field also records
 * progress. Only setCountdownActive(true) disables it, so submitRegister treats a still-editable
 * field as "no code sent yet". onCreate sets registerType from the "register_type" extra, and the
 * presenter reads it through getRegisterType.
 */
package com.veldator.design.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.RegexUtils;

import app.base.ui.BaseActivity;
import app.binding3.LoginFormBinding;

import com.veldator.design.R;
import contracts.RegisterPresenter;
import contracts.RegisterView;

import presenters.RegisterPresenterImpl;

import app.config.WebUrls;

/**
 * 注册界面
 * 负责展示注册表单，处理用户输入，发送验证码并提交验证码校验。
 * 使用 DataBinding 绑定视图元素，并采用 MVP 模式与 {@link RegisterPresenter} 交互。
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView {

    /**
     * Overwritten in onCreate; any value other than 2 keeps the normal registration title.
     */
    public int registerType = 1; // 注册类型：1-正常注册，2-找回密码
    public LoginFormBinding binding; // 视图绑定实例

    /**
     * 发送验证码按钮的点击事件处理方法。
     * 触发发送验证码逻辑。
     *
     * @param v 被点击的 View
     */
    private void onSendCodeClick(View v) {
        sendVerificationCode();
    }

    /**
     * 提交注册按钮的点击事件处理方法。
     * 触发注册提交逻辑。
     *
     * @param v 被点击的 View
     */
    private void onSubmitClick(View v) {
        submitRegister();
    }

    /**
     * 隐私政策链接的点击事件处理方法。
     * 打开隐私政策的网页。
     *
     * @param v 被点击的 View
     */
    private void onPrivacyPolicyClick(View v) {
        openWebViewWithBack(WebUrls.privacyPolicyUrl, "隐私政策", true);
    }

    /**
     * 用户协议链接的点击事件处理方法。
     * 打开用户协议的网页。
     *
     * @param v 被点击的 View
     */
    private void onUserAgreementClick(View v) {
        openWebView(WebUrls.userAgreementUrl, "用户服务协议");
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenterImpl(this);
    }

    @Override
    public int getRegisterType() {
        return registerType;
    }

    @Override
    public void setCountdownActive(boolean active) {
        // Only true has an effect: it locks the phone field and starts the button countdown; false
        // leaves both as they are.
        if (active) {
            binding.phoneEdit.setEnabled(false);
            binding.sendCodeButton.startCountdown();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.register_activity);
        binding.setLifecycleOwner(this);

        binding.sendCodeButton.setOnClickListener(this::onSendCodeClick);
        binding.primaryButton.setOnClickListener(this::onSubmitClick);

        // forgotButton opens the privacy policy page and registerButton opens the user agreement
        // page.
        binding.forgotButton.setOnClickListener(this::onPrivacyPolicyClick);
        binding.registerButton.setOnClickListener(this::onUserAgreementClick);

        final Intent intent = getIntent();
        // An extra that is present but null becomes empty text; with no extra the field keeps its
        // layout text.
        if (intent.hasExtra("phone")) {
            final String phone = intent.getStringExtra("phone");
            binding.phoneEdit.setText(phone == null ? "" : phone);
        }
        registerType = intent.getIntExtra("register_type", 1);
        if (registerType == 2) {
            binding.titleBar.setTitle("找回密码");
        }
    }

    /**
     * 提交注册信息。
     * 验证输入是否完整，然后调用 {@link RegisterPresenter} 的 {@link RegisterPresenter#verifyCode(String, String)} 方法。
     */
    public final void submitRegister() {
        // The checks run in order (code sent, code entered, agreement accepted), and the first one
        // that fails shows its toast and stops.
        if (binding.phoneEdit.isEnabled()) {
            showToast2("您还未发送验证码！");
            return;
        }
        if (binding.codeEdit.getText().toString().isEmpty()) {
            showToast2("您还未输入验证码！");
            return;
        }
        if (!binding.agreeCheckBox.isChecked()) {
            showToast2("您还未阅读《用户协议》和《隐私政策》");
            return;
        }
        // The phone field is locked once the countdown starts, so this is the number the code was
        // sent to.
        presenter.verifyCode(binding.phoneEdit.getText().toString(), binding.codeEdit.getText().toString());
    }

    /**
     * 发送验证码。
     * 验证手机号是否合法，然后调用 {@link RegisterPresenter} 的 {@link RegisterPresenter#sendCode(String)} 方法。
     */
    public final void sendVerificationCode() {

        final String phone = binding.phoneEdit.getText().toString();

        // An empty or malformed number stops here with a toast, and no code request is made.
        if (!RegexUtils.isMobileSimple(phone)) {
            showToast2("您输入的手机号有误！");
            return;
        }
        presenter.sendCode(phone);
    }
}
