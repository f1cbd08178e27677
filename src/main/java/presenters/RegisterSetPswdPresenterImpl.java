/*
 * register and resetPassword build the same user JSON from the phone and the password and differ
 * only in the call they make. onSuccess picks the message from the tag and closes the screen.
 */
package presenters;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.network.IResponse;

import api.service.UserAccountApi;
import app.base.ui.BasePresenter;
import app.format.MiscUtils;
import contracts.RegisterSetPswdPresenter;
import contracts.RegisterSetPswdView;

/**
 * Creates the account of a verified phone, or sets a new password for it. On success the screen
 * closes and the login screen below it is shown again.
 */
public class RegisterSetPswdPresenterImpl extends BasePresenter<RegisterSetPswdView> implements RegisterSetPswdPresenter {

    public RegisterSetPswdPresenterImpl(RegisterSetPswdView view) {
        super(view);
    }

    /**
     * The phone serves as both user name and phone number. The password gets
     * LoginPresenterImpl.hashPassword, the same form that login sends, so the new password matches
     * at login.
     */
    private static String userData(String phone, String password) {
        User user = new User();
        user.UserName = phone;
        user.PhoneNumber = phone;
        user.Password = LoginPresenterImpl.hashPassword(password);
        return JSON.toJSONString(user);
    }

    @Override
    public void register(String phone, String password) {
        dataManager.request(dataManager.create(UserAccountApi.class)
                .createUser(MiscUtils.getDesignChannel(), userData(phone, password)), "register", this);
    }

    @Override
    public void resetPassword(String phone, String password) {
        dataManager.request(dataManager.create(UserAccountApi.class)
                .resetPassword(phone, userData(phone, password)), "resetPassword", this);
    }

    @Override
    public void onSuccess(String tag, IResponse response) {
        // Only two tags exist, so any tag other than register means resetPassword and gets the
        // reset message.
        view.showToast("register".equals(tag) ? "注册成功，请登录。" : "密码已重置，请重新登录。");
        view.finish();
    }
}
