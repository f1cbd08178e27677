/*
 * Manages the login user's sub-accounts and login status. loadAccount branches on whether the
 * session user's UserId equals AppConstants.emptyGuid: a match means a main account, which fetches
 * sub-accounts of type 0; otherwise it labels the sub type and fetches the user's details.
 * showProgress toggles the session UserId, sends it as "LoginStatus" and restores the old value if
 * the call fails. On success it posts a RE_LOGIN event on EventBus. Unregistering is a chain of
 * "delSub" and then "LoginStatus" with UserId reset to emptyGuid, ending in RE_LOGIN.
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.data.EventMsgType;
import com.veldator.design.base.dto.EventBusMessage;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.network.IResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.UUID;

import api.service.MessageApi;

import app.base.ui.BasePresenter;
import app.model.AppConstants;
import z7.ApiCallback;
import app.session.UserSession;

import mcrj.view.UserDetailView;
import mcrj.view.UserListView;

/**
 * 子账号界面显示控制
 *
 */
public class SubAccountPresenter extends BasePresenter<UserListView> implements UserDetailView {
    
    public SubAccountPresenter(UserListView view) {
        super(view);
    }

    @Override
    public void showProgress() {
        User loginUser = UserSession.getUser();
        final String previousUserId = loginUser.UserId;
        // Toggle: emptyGuid becomes a new random UUID, and any other id becomes emptyGuid. The
        // session user is changed before the request, so the JSON sent already carries the new id.
        loginUser.UserId = loginUser.UserId.equals(AppConstants.emptyGuid) ? UUID.randomUUID().toString() : AppConstants.emptyGuid;
        http.request(http.create(MessageApi.class).updateUserPro("LoginStatus", JSON.toJSONString(loginUser)),
                "changeStatus", new ApiCallback<User>() {
                    @Override
                    public void hideLoading(String method) {
                        SubAccountPresenter.super.hideLoading(method);
                    }

                    @Override
                    public void showLoading(String method) {
                        SubAccountPresenter.super.showLoading(method);
                    }

                    @Override
                    public void logError(String method, String msg) {
                        // Undoes the change made before the request, using previousUserId captured
                        // before the toggle.
                        UserSession.getUser().UserId = previousUserId;
                        SubAccountPresenter.super.logError(method, msg);
                    }

                    @Override
                    public void onResponse(String method, IResponse<User> result) {
                        // The outer presenter's handleError decides failure, and a failed response
                        // also restores the old id. Only a success reaches onSuccess under
                        // "changeStatus".
                        if (SubAccountPresenter.this.handleError(result)) {
                            UserSession.getUser().UserId = previousUserId;//failed
                        } else {
                            onSuccess(method, result);
                        }
                    }
                });
    }

    @Override
    public void hideProgress() {
        //注销子账号
        http.request(http.create(MessageApi.class).updateUserPro("delSub", JSON.toJSONString(UserSession.getUser())), "unregisterBinding", SubAccountPresenter.this);
    }

    @Override
    public void showUser(User user) {
        //修改子账号
        http.request(http.create(MessageApi.class).updateUserPro("remark", JSON.toJSONString(user)), "updateSub", SubAccountPresenter.this);
    }

    @Override
    public void showUserDetail(User user) {
        //删除子账号
        http.request(http.create(MessageApi.class).updateUserPro("delSub", JSON.toJSONString(user)), "deleteSub", SubAccountPresenter.this);
    }

    @Override
    public void loadAccount() {
        User user = UserSession.getUser();
        if (user.UserId.equals(AppConstants.emptyGuid)) {
            //主账号
            http.request(http.create(MessageApi.class).fetchUserBySub(0), "getSubAccountList", SubAccountPresenter.this);
        } else {
            //子账号
            if (user.SubType == 1) {
                // SubType 1 is labelled a store sub-account, and every other value is labelled an
                // employee sub-account.
                view.showUserDeleted("门店子账号");

            } else {
                view.showUserDeleted("员工子账号");

            }
            // Fetches the details of the session user's own UserId, and the reply is handled under
            // "getUser".
            http.request(http.create(MessageApi.class).fetchUser(UserSession.getUser().UserId), "getUser", this);

        }

    }

    @Override
    public void onSuccess(String method, IResponse response) {
        if ("getSubAccountList".equals(method)) {
            //获取子账号信息
            List list = response.ListValues;
            ((UserListView) view).showList(list);
            // The main-account label is set after the sub-account list is shown.
            view.showUserDeleted("主账号");
        } else if ("getUser".equals(method)) {


            User user = (User) response.ItemValues;
            String name = user.getName();
            String Phone = user.getPhoneNumber();
            // Removes every "+86" from the phone number, so "+86" followed by digits shows only
            // the digits. The text shown is then the phone, four spaces and the name.
            Phone = Phone.replace("+86", "");
            view.showUserAdded(Phone + "    " + name);
        } else if ("unregisterBinding".equals(method)) {
            User loginUser = UserSession.getUser();
            // Second step of unregistering: the session UserId becomes emptyGuid and is sent as
            // "LoginStatus". Its success, under "changeLoginForUnregister", shows the message and
            // posts RE_LOGIN.
            loginUser.UserId = AppConstants.emptyGuid;
            http.request(http.create(MessageApi.class).updateUserPro("LoginStatus", JSON.toJSONString(loginUser)), "changeLoginForUnregister", SubAccountPresenter.this);
        } else if ("changeLoginForUnregister".equals(method)) {
            view.showMessage("注销关联成功！");
            EventBus.getDefault().post(new EventBusMessage(EventMsgType.RE_LOGIN));
        } else if ("changeStatus".equals(method)) {
            EventBus.getDefault().post(new EventBusMessage(EventMsgType.RE_LOGIN));
        } else if ("deleteSub".equals(method)) {
            //重新刷新子账号列表
            http.request(http.create(MessageApi.class).fetchUserBySub(0), "getSubAccountList", SubAccountPresenter.this);
            view.showMessage("删除成功！");

        } else if ("updateSub".equals(method)) {
            //重新刷新子账号列表
            http.request(http.create(MessageApi.class).fetchUserBySub(0), "getSubAccountList", SubAccountPresenter.this);
            view.showMessage("修改成功！");
        }
    }
}
