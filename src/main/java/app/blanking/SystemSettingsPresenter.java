/*
 * Submits system settings to the account API. Both public methods send the same updateSystemSet
 * request and differ only in their tag. onSuccess ignores the tag, so either success shows the
 * same toast and refreshes the view's list.
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.network.IResponse;

import api.service.UserAccountApi;

import app.base.ui.BasePresenter;

import mcrj.view.SystemSetView;
import mcrj.view.ViewDataListView;

import io.reactivex.rxjava3.core.Observable;

/**
 * 系统设置业务层实现，负责提交系统设置修改。
 */
public class SystemSettingsPresenter extends BasePresenter<ViewDataListView> implements SystemSetView {

    public SystemSettingsPresenter(ViewDataListView view) {
        super(view);
    }

    @Override
    public void showSystemSet(User.SystemSet systemSet) {
        Observable call = dataManager.create(UserAccountApi.class).updateSystemSet(JSON.toJSONString(systemSet));
        dataManager.executeWithTag(call, "updateSystemSettings", this);
    }

    @Override
    public void updateSystemSet(User.SystemSet systemSet) {
        // Same request as showSystemSet, sent under the tag "addSystemSettings".
        Observable call = dataManager.create(UserAccountApi.class).updateSystemSet(JSON.toJSONString(systemSet));
        dataManager.executeWithTag(call, "addSystemSettings", this);
    }

    @Override
    public void onSuccess(String tagName, IResponse iResponse) {
        view.showToast2("修改成功！");
        view.refreshList();
    }
}
