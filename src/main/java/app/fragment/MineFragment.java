/*
 * Shows the signed-in user's profile screen and links each menu row to a screen, a web page, a
 * confirmation dialog or a presenter call. On every resume it fills in the name, phone and company
 * logo from UserSession. Its AboutPresenter is built with this fragment as the VersionView, so
 * version data comes back through showVersion and is passed on to MainActivity's upgrade dialog.
 * The binding is set in onCreateView before initClickListeners runs, and refreshUserInfo depends
 * on it later in onResume. Account deletion is a chain of dialogs: a warning, a password input, a
 * final confirmation, and then the presenter call with the typed password.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.base.ui.BaseFragment;
import app.blanking.AboutPresenter;
import app.databinding.ProfileBinding;
import app.dialog2.InputDialog;
import app.format.MiscUtils;
import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.bumptech.glide.Glide;
import com.veldator.design.R;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.dto.VersionResponse;
import com.veldator.design.login.ui.activity.ResetPswdActivity;
import com.veldator.design.ui.activity.MainActivity;
import com.veldator.design.ui.activity.SystemSettingsActivity;
import com.veldator.design.ui.activity.UserInfoActivity;

import mcrj.view.LoadableView;
import mcrj.view.VersionView;

import app.config.WebUrls;

import app.session.UserSession;

public class MineFragment extends BaseFragment<LoadableView> implements VersionView {
    /**
     * Assigned in onCreateView, so every method that touches views must run after the view has
     * been created.
     */
    public ProfileBinding binding;

    @Override
    public AboutPresenter createPresenter() {
        return new AboutPresenter(this);
    }
    /**
     * Returns without touching any view when no user is in session, so the values shown earlier
     * stay on screen.
     */
    public final void refreshUserInfo() {
        User user = UserSession.getUser();
        if (user == null) {
            return;
        }
        binding.tvNickName.setText(user.getName());
        // replace removes every "+86" in the string, not only a leading one; for example
        // "+8613800000000" becomes "13800000000".
        binding.tvPhone.setText(user.getPhoneNumber().replace("+86", ""));
        User.CompanyUser.Company company = UserSession.getCompany();
        if (company != null) {
            String logoImg64 = company.LogoImg64;
            // The logo is loaded only when the company has a non-empty base64 string; otherwise
            // ivAvatar keeps whatever it showed before.
            if (!TextUtils.isEmpty(logoImg64))
                Glide.with(this).load(EncodeUtils.base64Decode(logoImg64)).circleCrop().placeholder(R.mipmap.ico_default_avatar).into(binding.ivAvatar);
        }
    }

    public final void initClickListeners() {
        // The help icon is added to the title bar only when MiscUtils reports the debug channel,
        // so other builds have no help entry.
        if (MiscUtils.isDebugChannel()) {
            binding.titleBar.addMenuIcon(R.mipmap.ico_help).setOnClickListener(this::onHelpClick);
        }

        binding.cardView.setOnClickListener(this::onUserInfoClick);
        binding.pmAlgorithm.setOnClickListener(this::onSystemSettingsClick);
        binding.pmTerms.setOnClickListener(this::onUserAgreementClick);
        binding.pmPrivacy.setOnClickListener(this::onPrivacyPolicyClick);
        binding.pmAbout.setOnClickListener(this::onAboutUsClick);
        binding.pmResetPswd.setOnClickListener(this::onResetPasswordClick);
        // The label is "v" followed by the installed version name, so version name 1.0 shows as
        // "v1.0".
        binding.pmUpgrade.setInfoText("v" + AppUtils.getAppVersionName());
        binding.pmUpgrade.setOnClickListener(this::onVersionClick);
        binding.pmLogout.setOnClickListener(this::onLogoutClick);
        binding.pmUnregister.setOnClickListener(this::onCancelAccountClick);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_mine, container, false);
        // Binds to the view's lifecycle rather than the fragment's. The next step pushes the title
        // bar down by the status-bar height, and its cast requires the title bar's parent to be a
        // ConstraintLayout.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        ((ConstraintLayout.LayoutParams) binding.titleBar.getLayoutParams()).topMargin = MiscUtils.getStatusBarHeight(requireContext());
        initClickListeners();
        return binding.getRoot();
    }

    /**
     * Called back with version data; the upgrade dialog appears only when the host is
     * MainActivity, and any other host ignores the version.
     */
    @Override
    public void showVersion(VersionResponse version) {
        FragmentActivity activity = requireActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showUpgradeDialog(version, false);
        }
    }

    @Override
    public void onResume() {
        // Refreshing on every resume re-reads UserSession, so changes made while another screen
        // was on top appear when this one returns.
        super.onResume();
        refreshUserInfo();
    }

    private void onHelpClick(View v) {
        openWebView(WebUrls.help, "帮助信息");
    }

    private void onUserInfoClick(View view) {
        navigateTo(UserInfoActivity.class, null);
    }

    private void onSystemSettingsClick(View view) {
        navigateTo(SystemSettingsActivity.class, null);
    }

    private void onUserAgreementClick(View view) {
        openWebView(WebUrls.userAgreement, "用户服务协议");
    }

    /**
     * Unlike the other web pages, the privacy policy goes through openWebViewWithBack with true as
     * its last argument.
     */
    private void onPrivacyPolicyClick(View view) {
        openWebViewWithBack(WebUrls.privacyPolicy, "隐私政策", true);
    }

    private void onAboutUsClick(View view) {
        openWebView(WebUrls.aboutUs, "关于我们");
    }

    private void onResetPasswordClick(View view) {
        navigateTo(ResetPswdActivity.class, null);
    }

    private void onVersionClick(View view) {
        checkForUpdate();
    }

    private void onLogoutClick(View view) {
        confirmLogout();
    }

    private void onCancelAccountClick(View view) {
        confirmCancelAccount();
    }

    /**
     * When the dialog confirms, its callback goes to navigateToLogin, which ignores the input
     * string it receives.
     */
    public final void confirmLogout() {
        showInputDialog("确定退出登录？", this::navigateToLogin);
    }

    /**
     * First dialog of the deletion chain; confirming the warning opens the password dialog.
     */
    public final void confirmCancelAccount() {
        showInputDialog("注销账号将会删除当前账号和账号中的所有数据！该操作不可逆，请谨慎操作！", this::showPasswordVerifyDialog);
    }

    /**
     * Only calls presenter.showLoading(); nothing else is done here.
     */
    public final void checkForUpdate() {
        presenter.showLoading();
    }

    /**
     * Opens the ARouter route /login/login with a title image, a support phone, login type 1 and
     * "/app/mainActivity" under the key activityPath. finish() is called only after navigation()
     * has started the login screen.
     */
    private void navigateToLogin(String input) {
        ARouter.getInstance()
                .build("/login/login")
                .withInt("loginTitle", R.mipmap.img_login_title)
                .withString("supportPhone", "400-555-0100")
                .withInt("loginType", 1)
                .withString("activityPath", "/app/mainActivity")
                .navigation();
        finish();
    }

    /**
     * The warning dialog's input is not used. The result listener gets a confirmation flag and the
     * entered values.
     */
    private void showPasswordVerifyDialog(String input) {
        new InputDialog(requireContext())
                .setTitle("验证密码")
                .setOnResultListener(this::confirmDeleteAccount)
                .show2();
    }

    private void confirmDeleteAccount(boolean confirmed, String[] inputs) {
        // Stops on cancel or an empty first field, so no further dialog appears; inputs must
        // contain at least one element.
        if (!confirmed || TextUtils.isEmpty(inputs[0])) {
            return;
        }
        // The lambda captures the password array so the final confirmation can pass it on.
        showInputDialog("即将删除账号！请再次确认！", s -> deleteAccountWithPassword(inputs, s));
    }

    private void deleteAccountWithPassword(String[] password, String input) {
        // Hands the first entered value, the password, to presenter.showLoadError; the last
        // dialog's own input is not used.
        presenter.showLoadError(password[0]);
    }

}
