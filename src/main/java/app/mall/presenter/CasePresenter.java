/*
 * Loads the TranCase list for the current user's saasId, turns each case's media paths into full
 * upload-server URLs, and hands the list to the view. Deletes go through the same request helper.
 * Each request carries a tag, and onSuccess switches on that tag. A load shows the list, while
 * delete, save and update results start a fresh load, so the view shows the server's state after
 * each change.
 */
package app.mall.presenter;

import android.text.TextUtils;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.mall.dto.TranCase;

import app.mall.callback.MessageView;
import app.mall.callback.TranCaseCallback;

import java.util.List;

import app.base.ui.BasePresenter;

import app.config2.ServerConfig;
import app.config2.UserSession;

import shop.api.ShopApi;

import io.reactivex.rxjava3.core.Observable;

public class CasePresenter extends BasePresenter<TranCaseCallback> implements MessageView {

    public CasePresenter(TranCaseCallback view) {
        super(view);
    }

    @Override
    public void execute3() {
        // The saasId is read from UserSession on every call rather than kept in the presenter.
        Observable stream = requestHelper.create(ShopApi.class).fetchTranCase(UserSession.getCurrentUser().saasId);
        requestHelper.enqueue(stream, "loadData", this);
    }

    @Override
    public void showMessage(String caseId) {
        Observable stream = requestHelper.create(ShopApi.class).deleteTranCase(caseId, UserSession.getCurrentUser().saasId);
        requestHelper.enqueue(stream, "deleteCase", this);
    }

    @Override
    public void onSuccess(String tag, IResponse response) {
        if ("loadData".equals(tag)) {
            List<TranCase> list = response.ListValues;
            // fromIterable emits synchronously here, so every case is rewritten in place before
            // showCases runs on the next line, and the view receives the same objects with full
            // URLs.
            Observable.fromIterable(list).doAfterNext(CasePresenter::resolveCaseImages).subscribe();
            view.showCases(list);
        } else if ("deleteCase".equals(tag)) {
            execute3();
        } else if ("saveCase".equals(tag)) {
            view.showToast("添加成功！");
            execute3();
        } else if ("updateCase".equals(tag)) {
            view.showToast("修改成功！");
            execute3();
        }
    }

    /**
     * Prefixes ServerConfig.shopUploadUrl onto video, primaryImage and each comma-separated entry
     * of images. Null or empty fields are left untouched.
     */
    public static void resolveCaseImages(TranCase tc) throws Throwable {
        if (!TextUtils.isEmpty(tc.video)) {
            tc.video = ServerConfig.shopUploadUrl + tc.video;
        }
        if (!TextUtils.isEmpty(tc.primaryImage)) {
            tc.primaryImage = ServerConfig.shopUploadUrl + tc.primaryImage;
        }
        if (!TextUtils.isEmpty(tc.images)) {
            // Example: images "a.jpg,b.jpg" becomes the host plus "a.jpg", a comma, then the host
            // plus "b.jpg", keeping the original order.
            tc.images = (String) Observable.fromArray(tc.images.split(","))
                    .map(CasePresenter::withImageHost)
                    .reduce(CasePresenter::joinWithComma)
                    .blockingGet();
        }
    }

    public static String withImageHost(String path) throws Throwable {
        return ServerConfig.shopUploadUrl + path;
    }

    public static String joinWithComma(String s1, String s2) throws Throwable {
        return s1 + "," + s2;
    }

}
