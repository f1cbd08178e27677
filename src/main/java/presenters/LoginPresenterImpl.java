/*
 * login hashes the typed password and continues as autoLogin, which expects the hash already made.
 * Both send the phone, the hash, the design channel and the platform name under the tag login.
 * onSuccess then saves the session, sets the token and tells the view.
 */
package presenters;

import com.blankj.utilcode.util.EncryptUtils;
import com.veldator.design.base.network.IResponse;

import api.service.UserAccountApi;
import app.base.ui.BasePresenter;
import app.config.AppConfig;
import app.format.MiscUtils;
import contracts.LoginPresenter;
import contracts.LoginView;

/**
 * Logs in with phone and password the way SplashPresenter.enterApp does, and on success keeps the
 * session through app.blanking.LoginPresenter.saveLogin before telling the screen.
 */
public class LoginPresenterImpl extends BasePresenter<LoginView> implements LoginPresenter {

    public LoginPresenterImpl(LoginView view) {
        super(view);
    }

    /** The server's form of a password: MD5 of the MD5, as upper-case hex, as everywhere else. */
    public static String hashPassword(String password) {
        // The hex string of the first digest is hashed again as bytes; getBytes uses the
        // platform's default charset.
        return EncryptUtils.encryptMD5ToString(EncryptUtils.encryptMD5ToString(password.getBytes()).getBytes());
    }

    @Override
    public void login(String phone, String password) {
        autoLogin(phone, hashPassword(password));
    }

    @Override
    public void autoLogin(String phone, String password) {
        dataManager.request(dataManager.create(UserAccountApi.class)
                .fetchUserByLogin(phone, password, MiscUtils.getDesignChannel(), "android"), "login", this);
    }

    @Override
    public void onSuccess(String tag, IResponse response) {
        if ("login".equals(tag)) {
            // The session and token are set before onLoginSucceed, so the screen finds them in
            // place when it reacts.
            app.blanking.LoginPresenter.saveLogin(response);
            // saveLogin keeps the token as loginValue; requests and pages read it as AppConfig.token.
            AppConfig.token = response.SingleValues;
            view.onLoginSucceed();
        }
    }
}
