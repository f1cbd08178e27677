/*
 * Runs the launch sequence: check the privacy terms, then try an automatic login with stored
 * credentials. loadPrivacyTerms sends the stored terms version. If the reply's Content is "0", the
 * view shows a terms dialog, and onTermsLoaded later stores the new version; otherwise the
 * sequence continues directly. Both paths call enterApp after a one-second delay, which either
 * logs in and opens MainActivity or falls back to the login route.
 */
package app.blanking;

import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.TermService;
import com.veldator.design.ui.activity.MainActivity;

import api.service.InfoApi;
import api.service.UserAccountApi;

import app.base.ui.BasePresenter;

import app.config.AppConfig;
import app.session.UserSession;

import contract.SplashContract;
import contract.SplashView;

import app.format.MiscUtils;

/**
 * 启动页业务层实现，负责加载隐私政策并自动完成登录跳转。
 */
public class SplashPresenter extends BasePresenter<SplashView> implements SplashContract {

    public SplashPresenter(SplashView view) {
        super(view);
    }

    @Override
    public void loadPrivacyTerms() {
        // "0" is sent when no version has been stored yet.
        String versionCode = SPUtils.getInstance().getString("privacyVersion", "0");
        dataManager.execute(dataManager.create(InfoApi.class)
                .fetchTermService(versionCode), this::handlePrivacyResponse);
    }

    @Override
    public void onTermsLoaded(TermService termService) {
        SPUtils.getInstance().put("privacyVersion", termService.Version + "");
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(this::enterApp, 1000);
    }

    private void handlePrivacyResponse(IResponse response) {
        if (response.Result != 1) {
            view.showToast2("检查隐私政策连接失败！");
            view.finish();
            return;
        }
        TermService termService = (TermService) response.ItemValues;
        // Content "0" means the terms dialog is needed, and any other value skips it.
        if ("0".equals(termService.Content)) {
            view.showTermsDialog(termService);
        } else {
            new Handler().postDelayed(this::enterApp, 1000);
        }
    }

    /**
     * 优先恢复本地登录态，必要时再跳转登录页。
     */
    public final void enterApp() {
        view.initApp();
        String userName = SPUtils.getInstance().getString("userName");
        // Without a stored user name there is nothing to log in with, so the login route opens
        // instead.
        if (TextUtils.isEmpty(userName)) {
            goToLogin();
            view.finish();
            return;
        }
        String password = SPUtils.getInstance().getString("password");
        // Rebuilds dataManager if it is null before issuing the login request.
        if (dataManager == null) {
            resetDataManager();
        }
        String channel = MiscUtils.getDesignChannel();
        String deviceId = "android";
        dataManager.execute(dataManager.create(UserAccountApi.class)
                .fetchUserByLogin(userName, password, channel, deviceId), this::handleLoginResponse);
    }

    private void handleLoginResponse(IResponse response) {
        if (response.Result != 1) {
            goToLogin();
            return;
        }
        // The token and user are stored before navigating, so the main screen starts with a
        // session.
        AppConfig.token = response.SingleValues;
        UserSession.save((User) response.ItemValues);
        view.navigateTo(MainActivity.class, null);
        view.finish();
    }

    public final void goToLogin() {
        // Opens the login route with loginType 0 and the main activity route as the activityPath
        // extra.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/login/login")
                .withInt("loginType", 0)
                .withString("activityPath", "/app/mainActivity")
                .navigation();
        view.finish();
    }

}
