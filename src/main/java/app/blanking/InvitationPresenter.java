/*
 * Lists a user's invitation messages and handles the reply to one. loadMessages fetches all
 * messages under "loadData". onSuccess then shows them, recomputes AppCache.unreadCount from those
 * with Status 0 and posts UNREAD_COUNT. showUserMessage submits a reply through its own callback.
 * A Status 1 message reloads the list. Any other status sends a login-status update under
 * "changeStatus", whose success in onSuccess posts RE_LOGIN.
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.data.EventMsgType;
import com.veldator.design.base.dto.EventBusMessage;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.UserMsg;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.UUID;

import api.service.MessageApi;

import app.base.ui.BasePresenter;

import app.cache.AppCache;

import app.session.UserSession;

import mcrj.view.UserMessageListView;
import mcrj.view.UserMessageView;

import z7.ApiCallback;

import io.reactivex.rxjava3.core.Observable;

/**
 * 邀请消息列表业务层实现，负责处理接受/拒绝邀请及未读计数刷新。
 */
public class InvitationPresenter extends BasePresenter<UserMessageListView> implements UserMessageView {

    public InvitationPresenter(UserMessageListView view) {
        super(view);
    }

    @Override
    public void loadMessages() {
        dataManager.executeWithTag(dataManager.create(MessageApi.class).fetchAllMsg("a"),
                "loadData", this);
    }

    private static boolean isPending(UserMsg item) throws Throwable {
        // Status 0 is what counts as unread.
        return item.Status == 0;
    }

    @Override
    public void onSuccess(String tagName, IResponse iResponse) {
        if ("loadData".equals(tagName)) {
            view.showList(iResponse.ListValues);
            // Counts the pending messages in the freshly loaded list, e.g. statuses 0, 1, 0 give
            // an unreadCount of 2.
            AppCache.unreadCount = ((Long) Observable.fromIterable((List<UserMsg>) iResponse.ListValues)
                    .filter(InvitationPresenter::isPending).count().blockingGet()).intValue();
            EventBusMessage message = new EventBusMessage(EventMsgType.UNREAD_COUNT);
            EventBus.getDefault().post(message);
        } else if ("dealInvitation".equals(tagName)) {
            view.showList(iResponse.ListValues);
        } else if ("changeStatus".equals(tagName)) {
            view.showToast2("接受成功，需重新登录！");
            EventBusMessage message = new EventBusMessage(EventMsgType.RE_LOGIN);
            EventBus.getDefault().post(message);
        }
    }

    @Override
    public void showUserMessage(UserMsg message) {
        dataManager.executeWithTag(dataManager.create(MessageApi.class).createUserMsgDeal("a", JSON.toJSONString(message)),
                "dealInvitation", new ApiCallback<UserMsg>() {
                    // Loading, hiding and error reporting are forwarded to the presenter's
                    // inherited handlers, so this request behaves like the tagged ones.
                    @Override
                    public void showLoading(String tagName) {
                        InvitationPresenter.super.showLoading(tagName);
                    }

                    @Override
                    public void hideLoading(String tagName) {
                        InvitationPresenter.super.hideLoading(tagName);
                    }

                    @Override
                    public void logError(String tagName, String errorLog) {
                        InvitationPresenter.super.logError(tagName, errorLog);
                    }

                    @Override
                    public void onResponse(String tag, IResponse<UserMsg> response) {
                            if (InvitationPresenter.this.handleError(response)) {
                                return;
                            }
                            // message is the argument captured from showUserMessage, not the
                            // response body, so the branch depends on what was submitted.
                            if (message.Status == 1) {
                                InvitationPresenter.this.loadMessages();
                            } else {
                                User user = UserSession.current();
                                // The session user gets a new random UserId before being sent as
                                // the "LoginStatus" update. The reply is routed to this
                                // presenter's onSuccess under "changeStatus".
                                user.UserId = UUID.randomUUID().toString();
                                Observable logoutCall = dataManager.create(MessageApi.class).updateUserPro("LoginStatus", JSON.toJSONString(user));
                                dataManager.executeWithTag(logoutCall, "changeStatus", InvitationPresenter.this);

                            }
                    }
                });
    }
}
