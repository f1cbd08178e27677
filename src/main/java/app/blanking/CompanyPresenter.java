/*
 * Sends company edits, or company plus user edits, to the account API and reports the outcome
 * through the view. A company-only update goes through the tagged request path and arrives in
 * onSuccess under "updateCompany". The combined update uses its own list callback and never
 * reaches onSuccess. On success, both paths show a toast and close the screen.
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.network.IResponse;

import java.util.List;

import api.service.UserAccountApi;

import app.base.ui.BasePresenter;

import mcrj.view.CompanyView;
import mcrj.view.EmptyItemView;

import z7.ListCallback;

import io.reactivex.rxjava3.core.Observable;

/**
 * 公司信息编辑业务层实现，负责提交公司与用户资料修改。
 */
public class CompanyPresenter extends BasePresenter<EmptyItemView> implements CompanyView {

    public CompanyPresenter(EmptyItemView view) {
        super(view);
    }

    @Override
    public void showCompany(User.CompanyUser.Company bean) {
        Observable call = dataManager.create(UserAccountApi.class).updateCompany(JSON.toJSONString(bean));
        dataManager.executeWithTag(call, "updateCompany", this);
    }

    @Override
    public void showCompanyUser(User.CompanyUser.Company bean, User user) {
        Observable call1 = dataManager.create(UserAccountApi.class).updateCompany(JSON.toJSONString(bean));
        Observable call2 = dataManager.create(UserAccountApi.class).updateUser(JSON.toJSONString(user));
        // Both updates are submitted together and reported in one onResponses call.
        List calls = (List) Observable.just(call1, call2).toList().blockingGet();
        dataManager.executeAll(calls, "updateCompanyAndUser", new ListCallback() {
            @Override
            public void onResponses(String tag, List<IResponse> responses) {
                // Counts the responses whose Result is not 1, so any single failed update makes
                // the whole edit fail. An empty response list gives 0 and is therefore reported as
                // success.
                int count = ((Long) Observable.fromIterable(responses)
                        .filter(response -> response.Result != 1)
                        .count().blockingGet()).intValue();
                if (count == 0) {
                    CompanyPresenter.this.view.showToast2("修改成功！");
                    CompanyPresenter.this.view.finish();
                } else {
                    CompanyPresenter.this.view.showToast2("修改失败！");
                }
            }

            @Override
            public void showLoading(String tag) {
                CompanyPresenter.this.view.showLoading("加载中");
            }

            @Override
            public void hideLoading(String tag) {
                CompanyPresenter.this.view.hideProgress();
            }

            @Override
            public void logError(String tag, String errorLog) {
                // The raw errorLog text is shown to the user as is.
                CompanyPresenter.this.view.showToast2(errorLog);
            }
        });
    }

    /**
     * Only the "updateCompany" tag is handled here, because the combined update reports through
     * its own callback above.
     */
    @Override
    public void onSuccess(String tagName, IResponse iResponse) {
        if ("updateCompany".equals(tagName)) {
            view.showToast2("修改成功！");
            view.finish();
        }
    }
}
