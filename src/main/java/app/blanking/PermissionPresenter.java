/*
 * Updates a sub-account's permission buttons and sends invitations that carry default permissions.
 * The requests whose outcome matters are tagged and handled in onSuccess. A permission update
 * refreshes the view's list. A sent invitation shows a toast and closes the screen.
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.UserMsg;

import api.service.MessageApi;

import app.base.ui.BasePresenter;

import app.session.UserSession;

import mcrj.view.UserEditView;
import mcrj.view.WindowListView;

import app.format.MiscUtils;

import io.reactivex.rxjava3.core.Observable;

/**
 * 权限业务层实现，负责更新子账号权限与发送邀请。
 */
public class PermissionPresenter extends BasePresenter<WindowListView> implements UserEditView {
    public PermissionPresenter(WindowListView view) {
        super(view);
    }

    @Override
    public void onSuccess(String tagName, IResponse iResponse) {
        if ("updatePermission".equals(tagName)) {
            view.refreshWindows();
        } else if ("invite".equals(tagName)) {
            view.showToast2("发送邀请成功");
            view.finish();
        }
    }

    @Override
    public void showUserWithTitle(User user, String btns) {
        // The buttons are set on the passed user object itself before it is serialised under
        // "limit".
        user.SubBtns = btns;
        Observable call = dataManager.create(MessageApi.class).updateUserPro("limit", JSON.toJSONString(user));
        dataManager.executeWithTag(call, "updatePermission", this);
    }

    @Override
    public void showCompanyInfo(String addr, String company, String btns) {
        User me = UserSession.current();
        me.SubBtnsDefault = btns;
        Observable callRefresh = dataManager.create(MessageApi.class).updateUserPro("limitDefault", JSON.toJSONString(me));
        // Sent with an empty tag and no callback, so its result is not observed. The invitation
        // below is sent without waiting for it.
        dataManager.executeWithTag(callRefresh, "", null);

        // The message records the current user as sender, the company text in Remark and the addr
        // argument in Phone, with Type 1 and Status 1.
        UserMsg msg = new UserMsg();
        msg.SendUserId = me.Id;
        msg.Type = 1;
        msg.Remark = company;
        msg.Status = 1;
        msg.SendTime = TimeUtils.getNowString();
        msg.Phone = addr;
        msg.SubBtns = btns;

        Observable call = dataManager.create(MessageApi.class).createUserMsg(MiscUtils.getDesignChannel(), me.UserName, JSON.toJSONString(msg));
        dataManager.executeWithTag(call, "invite", this);
    }
}
