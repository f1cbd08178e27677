/*
 * Lists logistics senders and deletes them by id. refresh fetches the full list and shows it.
 * showError sends a delete for the given id, and its "deleteSender" result toasts and calls
 * refresh, so the list shown matches the server after each removal.
 */
package app.mall.presenter;

import com.veldator.design.base.network.IResponse;

import app.mall.callback.RefreshView;
import app.mall.callback.LogisticsSenderCallback;

import app.base.ui.BasePresenter;

import shop.api.ShopApi;

import io.reactivex.rxjava3.core.Observable;

public class SenderListPresenter extends BasePresenter<LogisticsSenderCallback> implements RefreshView {

    public SenderListPresenter(LogisticsSenderCallback view) {
        super(view);
    }

    @Override
    public void refresh() {
        Observable stream = requestHelper.create(ShopApi.class).fetchLogisticsSenders();
        requestHelper.request(stream, "loadData", this);
    }

    @Override
    public void onSuccess(String tag, IResponse response) {
        if ("loadData".equals(tag)) {
            view.showSenders(response.ListValues);
        } else if ("deleteSender".equals(tag)) {
            view.showToast("删除成功。");
            refresh();
        }
    }

    @Override
    public void showError(String id) {
        Observable stream = requestHelper.create(ShopApi.class).deleteLogisticsSender(id);
        requestHelper.request(stream, "deleteSender", this);
    }
}
