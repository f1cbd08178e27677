/*
 * Loads the series of one factory and stores them on the matching factory in AppCache before
 * letting the view continue. showToast sends the request with its own callback rather than the
 * presenter, so loading, failure and success are all handled here. A dialog shows while loading. A
 * failure hides progress, shows a message and closes the screen. A reply for which handleError
 * returns false is copied into the cache before confirm runs.
 */
package app.blanking;

import com.veldator.design.base.dto.FactoryQ;
import com.veldator.design.base.dto.Series;
import com.veldator.design.base.network.IResponse;

import api.service.SeriesApi;

import app.base.ui.BasePresenter;

import app.cache.AppCache;

import z7.ApiCallback;

import mcrj.view.ConfirmView;
import mcrj.view.ToastView;

import io.reactivex.rxjava3.core.Observable;

public class InitPresenter extends BasePresenter<ConfirmView> implements ToastView {
    public InitPresenter(ConfirmView view) {
        super(view);
    }

    @Override
    public void showToast(String factoryId) {
        Observable stream = dataManager.api(SeriesApi.class)
                .fetchSeries(factoryId);
        dataManager.request(stream, "loadSeries", new ApiCallback<Series>() {
            @Override
            public void onResponse(String type, IResponse<Series> data) {
                // When handleError returns true, the callback stops and confirm is never called.
                if (InitPresenter.this.handleError(data)) return;
                // attach the loaded series to the matching cached factory
                Observable.fromIterable(AppCache.factories)
                        .filter(q -> matchFactory(factoryId, q))
                        .doOnNext(q -> setSerieses(data, q))
                        .subscribe();
                // The filter and doOnNext chain has no scheduler, so subscribe finishes the cache
                // update on this thread before confirm runs. confirm is called even when no cached
                // factory matched.
                InitPresenter.this.view.confirm();
            }

            @Override
            public void logError(String type, String err) {
                InitPresenter.this.view.hideProgress();
                InitPresenter.this.view.showMessage("初始化基础信息失败，请重新进入");
                InitPresenter.this.view.finish();
            }

            @Override
            public void hideLoading(String type) {
                InitPresenter.this.view.hideProgress();
            }

            @Override
            public void showLoading(String s) {
                InitPresenter.this.view.showLoadingDialog("加载中...");
            }
        });
    }

    private static void setSerieses(IResponse<Series> data, FactoryQ q) throws Throwable {
        // Each matching factory gets the same list reference taken from the reply.
        q.Serieses = data.ListValues;
    }

    private static boolean matchFactory(String factoryId, FactoryQ q) throws Throwable {
        return q.Id.equals(factoryId);
    }

    @Override
    public void logError(String type, String err) {
        super.logError(type, err);
    }
}
