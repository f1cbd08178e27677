/*
 * Finishes the login flow. On a "login" success it stores the session through saveLogin, opens
 * MainActivity and closes the current view. The order callbacks it must implement do nothing.
 * saveLogin is static so other login code can call it without an instance.
 */
package app.blanking;

import com.blankj.utilcode.util.SPUtils;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.ui.activity.MainActivity;

import app.base.ui.BasePresenter;
import app.config.AppConfig;
import app.session.UserSession;

import mcrj.view.ListBaseView;
import mcrj.view.OrderView;

/**
 * 登录界面显示控制
 *
 */
public class LoginPresenter extends BasePresenter<ListBaseView> implements OrderView {
    
    public LoginPresenter(ListBaseView view) {
        super(view);
    }

    @Override
    public void onOrderCleared() {

    }

    @Override
    public void onOrderDeleted() {
        //do nothing
    }

    @Override
    public void onOrderSaved() {

    }

    @Override
    public void onSuccess(String tag, IResponse response) {

        if ("login".equals(tag)) {
            // saveLogin runs before navigateTo, so the session user is already set when
            // MainActivity is started.
            saveLogin(response);
            view.navigateTo(MainActivity.class, null);
            view.finish();
        }

    }

    /**
     * Keeps what a successful login answered with: the session user, and the user name and
     * password for the next automatic login. LoginPresenterImpl shares it.
     */
    public static void saveLogin(IResponse response) {
            // SingleValues goes to AppConfig.loginValue, and ItemValues is cast to User. The user
            // name and password are then written to SPUtils under the keys "userName" and
            // "password".
            AppConfig.loginValue = response.SingleValues;
            User user= (User)  response.ItemValues;
            UserSession.setUser(user);
            SPUtils.getInstance().put("userName", user.getUserName());
            SPUtils.getInstance().put("password", user.getPassword());
    }
}
