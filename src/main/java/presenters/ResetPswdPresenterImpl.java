/*
 * changePassword needs a user in UserSession. It sends the hashed old password together with a
 * user that holds only the id, the name and the hashed new password. The new hash waits in newHash
 * until onSuccess writes it into the session user and into the saved "password" preference.
 */
package presenters;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.network.IResponse;

import api.service.UserAccountApi;
import app.base.ui.BasePresenter;
import app.session.UserSession;
import contracts.ResetPswdPresenter;
import contracts.ResetPswdView;

/**
 * Changes the logged-in user's password. The saved password is replaced too, so the next automatic
 * login uses the new one.
 */
public class ResetPswdPresenterImpl extends BasePresenter<ResetPswdView> implements ResetPswdPresenter {

    public ResetPswdPresenterImpl(ResetPswdView view) {
        super(view);
    }

    /** The new password, hashed, while the request runs. */
    private String newHash;

    @Override
    public void changePassword(String oldPassword, String newPassword) {
        User current = UserSession.getUser();
        if (current == null) {
            view.showToast("您还未登录！");
            return;
        }
        // Held in a field because onSuccess gets only the response; a second call made before the
        // first one answers overwrites it.
        newHash = LoginPresenterImpl.hashPassword(newPassword);
        User user = new User();
        user.Id = current.Id;
        user.UserName = current.UserName;
        user.Password = newHash;
        dataManager.request(dataManager.create(UserAccountApi.class)
                .changePassword(LoginPresenterImpl.hashPassword(oldPassword), JSON.toJSONString(user)), "changePassword", this);
    }

    @Override
    public void onSuccess(String tag, IResponse response) {
        // The session user is read again here, and the preference is written even when the session
        // no longer has a user.
        User current = UserSession.getUser();
        if (current != null) {
            current.Password = newHash;
        }
        SPUtils.getInstance().put("password", newHash);
        view.showToast("密码修改成功");
        view.finish();
    }
}
