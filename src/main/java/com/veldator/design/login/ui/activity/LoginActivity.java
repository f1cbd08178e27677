/*
 * Login screen. It enables the login button only when both the phone and password fields are
 * non-empty, and it requires the agreement checkbox before passing the credentials to the
 * presenter. It can also open registration or password recovery, carrying the typed phone number.
 * onCreate injects the routed fields before it reads loginType, and it inflates the binding before
 * any listener or setupAgreementText uses it. loginType 1 clears the stored password, session user
 * and token, and loginType 2 tries an automatic login from stored credentials. When login
 * succeeds, onLoginSucceed navigates to activityPath if one is set and then closes this screen.
 */
package com.veldator.design.login.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.RegexUtils;

import app.base.ui.BaseActivity;
import app.binding3.ActionPanelBinding;
import app.config.SupportConfig;

import app.widget.TextWatcherAdapter;

import com.veldator.design.R;
import presenters.LoginPresenterImpl;

import contracts.LoginPresenter;
import contracts.LoginView;

import app.config.AppConfig;
import app.session.UserSession;
import app.config.WebUrls;

/**
 * 登录界面 Activity
 * 实现登录功能，包括手机号和密码登录，以及跳转到注册和找回密码页面。
 * 使用 DataBinding 绑定视图元素，并采用 MVP 模式与 {@link LoginPresenter} 交互。
 */
// ARouter 路由路径
@Route(path = "/login/login")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    /**
     * Read only in onCreate, after injection; values other than 1 and 2 add no start-up step.
     */
    @Autowired
    public int loginType = 0; // 登录类型：0-默认，1-注销，2-自动登录
    /**
     * An empty value means a successful login only finishes this screen.
     */
    @Autowired
    public String activityPath = ""; // 登录成功后要跳转的 Activity 路径

    public ActionPanelBinding binding; // 视图绑定实例

    /**
     * 创建 Presenter。
     */
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenterImpl(this);
    }

    /**
     * 设置用户协议和隐私政策的文本及其点击事件。
     */
    public final void setupAgreementText() {
        // Each setClickSpan applies to the segment appended just before it, so "《隐私政策》" opens the
        // privacy page and "《用户服务协议》" opens the agreement, while the leading phrase stays plain
        // text.
        SpanUtils.with(binding.titleText)
                .append("我已阅读并同意")
                .append("《隐私政策》")
                .setClickSpan(Color.WHITE, true, this::onPrivacyPolicyClick)
                .append("《用户服务协议》")
                .setClickSpan(Color.WHITE, true, this::onUserAgreementClick)
                .create();
    }

    @Override
    public void onLoginSucceed() {
        // A null or empty path skips navigation, but finish runs in both cases.
        if (!TextUtils.isEmpty(activityPath)) {
            ARouter.getInstance().build(activityPath).navigation();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注入 ARouter 的 @Autowired 字段
        ARouter.getInstance().inject(this);
        BarUtils.setStatusBarColor(this, getColor(R.color.primary));
        // Inflates the layout and assigns binding, which every line below and every click handler
        // relies on.
        binding = DataBindingUtil.setContentView(this, R.layout.login_activity);
        binding.setLifecycleOwner(this);
        // The stored "userName" is set before the text watchers are added, so this prefill does
        // not run updateLoginButton; the button state is first recomputed on the next edit.
        binding.inputEdit.setText(SPUtils.getInstance().getString("userName", ""));

        binding.inputEdit.addTextChangedListener(new TextWatcherAdapter(this::onPhoneTextChanged));
        binding.hintEdit.addTextChangedListener(new TextWatcherAdapter(this::onPasswordTextChanged));

        binding.actionButton.setOnClickListener(this::onLoginClick);
        binding.confirmButton.setOnClickListener(this::onRegisterClick);
        binding.cancelButton.setOnClickListener(this::onForgotPasswordClick);

        binding.submitButton.setText(SupportConfig.supportPhone);
        // A static method reference works here because dialing needs only
        // SupportConfig.supportPhone, not this activity.
        binding.submitButton.setOnClickListener(LoginActivity::onServiceClick);

        binding.iconImage.setImageResource(SupportConfig.supportCode);

        setupAgreementText();

        // Logout clears the stored "password" but keeps "userName", so the phone field stays
        // prefilled on later visits.
        if (loginType == 1) {
            // 用户请求注销
            SPUtils.getInstance().put("password", "");
            UserSession.setUser(null);
            AppConfig.token = "";
        } else if (loginType == 2) {
            // 尝试自动登录
            String phone = SPUtils.getInstance().getString("userName", "");
            String password = SPUtils.getInstance().getString("password", "");
            // Auto-login starts only when both stored values are non-empty; otherwise the screen
            // waits for manual input.
            if (!phone.isEmpty() && !password.isEmpty()) {
                presenter.autoLogin(phone, password);
            }
        }
    }

    /**
     * 当手机号输入框文本改变时调用。
     * 更新登录按钮的可用状态。
     *
     * @param s 输入框的新文本
     */
    private void onPhoneTextChanged(Editable s) {
        updateLoginButton();
    }

    /**
     * 当密码输入框文本改变时调用。
     * 更新登录按钮的可用状态。
     *
     * @param s 输入框的新文本
     */
    private void onPasswordTextChanged(Editable s) {
        updateLoginButton();
    }

    /**
     * 登录按钮的点击事件处理方法。
     * 触发登录尝试。
     *
     * @param v 被点击的 View
     */
    private void onLoginClick(View v) {
        attemptLogin();
    }

    /**
     * 注册按钮的点击事件处理方法。
     * 导航到注册页面。
     *
     * @param v 被点击的 View
     */
    private void onRegisterClick(View v) {
        goToRegister();
    }

    /**
     * 忘记密码按钮的点击事件处理方法。
     * 导航到找回密码页面。
     *
     * @param v 被点击的 View
     */
    private void onForgotPasswordClick(View v) {
        goToResetPassword();
    }


    /**
     * 尝试登录。
     */
    public final void attemptLogin() {
        // The agreement check comes first, so the presenter is never called while the box is
        // unchecked; the field text is passed as typed, without trimming.
        if (!binding.agreeCheckBox.isChecked()) {
            showToast2("请阅读并同意《隐私政策》、《用户服务协议》。");
            return;
        }

        presenter.login(
                binding.inputEdit.getText().toString(),
                binding.hintEdit.getText().toString()
        );
    }

    /**
     * 导航到注册页面。
     */
    public final void goToRegister() {
        String phone = binding.inputEdit.getText().toString();

        Bundle extras = new Bundle();
        // A phone that fails RegexUtils.isMobileSimple is replaced by "", so RegisterActivity
        // always receives a "phone" extra and shows an empty field for invalid input.
        extras.putString("phone", RegexUtils.isMobileSimple(phone) ? phone : "");
        navigateTo(RegisterActivity.class, extras);
    }

    /**
     * 以找回密码模式导航到注册页面。
     */
    public final void goToResetPassword() {
        String phone = binding.inputEdit.getText().toString();

        Bundle extras = new Bundle();
        extras.putString("phone", RegexUtils.isMobileSimple(phone) ? phone : "");
        // register_type 2 makes RegisterActivity show the recovery title and report 2 through
        // getRegisterType.
        extras.putInt("register_type", 2);
        navigateTo(RegisterActivity.class, extras);

    }


    /**
     * 更新登录按钮的可用状态。
     * 当手机号和密码均不为空时，登录按钮可用。
     */
    public final void updateLoginButton() {
        // For example, phone "138" with an empty password leaves the button disabled; text made of
        // spaces counts as non-empty.
        binding.actionButton.setEnabled(!TextUtils.isEmpty(binding.inputEdit.getText().toString())
                && !TextUtils.isEmpty(binding.hintEdit.getText().toString()));
    }

    /**
     * 隐私政策链接的点击事件处理方法。
     * 打开隐私政策的网页。
     *
     * @param v 被点击的 View
     */
    private void onPrivacyPolicyClick(View v) {
        // Only the privacy page opens through openWebViewWithBack with true; the agreement uses
        // plain openWebView.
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

    /**
     * 服务电话的点击事件处理方法（静态方法）。
     * 尝试拨打客服电话，异常被忽略。
     *
     * @param v 被点击的 View
     */
    public static void onServiceClick(View v) {
        // Any exception from dialing is caught and ignored, so a failed dial gives the user no
        // feedback.
        try {
            PhoneUtils.dial(SupportConfig.supportPhone);
        } catch (Exception ignored) {
        }
    }
}
