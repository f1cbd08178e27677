/*
 * Saves and loads the logistics record of an order, then loads the sender that record points to.
 * showLogistics posts the record as a JSON string; its "saveExpress" result toasts and closes the
 * view. showMessage fetches the record through a wrapper callback. On "loadData" the four time
 * fields are reformatted and the record is shown. A second request for the sender is then chained,
 * and its "getLogisticsSender" result goes to onSenderSaved.
 */
package app.mall.presenter;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.mall.dto.LogisticsSenderQ;
import com.veldator.design.mall.dto.OrderLogistics;

import app.mall.callback.OrderLogisticsCallback;
import app.mall.callback.OrderLogisticsView;

import app.base.ui.BasePresenter;

import z7.ApiCallback;

import shop.api.ShopApi;

import io.reactivex.rxjava3.core.Observable;

public class ExpressPresenter extends BasePresenter<OrderLogisticsCallback> implements OrderLogisticsView {

    public ExpressPresenter(OrderLogisticsCallback view) {
        super(view);
    }

    @Override
    public void showLogistics(OrderLogistics logistics) {
        Observable stream = requestHelper.create(ShopApi.class).postOrderLogistics(JSON.toJSONString(logistics));
        requestHelper.request(stream, "saveExpress", this);
    }

    @Override
    public void showMessage(String orderId) {
        Observable stream = requestHelper.create(ShopApi.class).fetchOrderLogistics(orderId);
        // The wrapper forwards responses, errors and the start of loading to the presenter, but it
        // hides the loading indicator only on error; its own hideLoading does nothing.
        requestHelper.request(stream, "loadData", new ApiCallback<OrderLogistics>() {
            @Override
            public void onResponse(String tag, IResponse<OrderLogistics> response) {
                ExpressPresenter.this.onResponse(tag, response);
            }

            @Override
            public void logError(String tag, String message) {
                ExpressPresenter.this.logError(tag, message);
                ExpressPresenter.this.hideLoading(tag);
            }

            @Override
            public void hideLoading(String tag) {
            }

            @Override
            public void showLoading(String tag) {
                ExpressPresenter.this.showLoading(tag);
            }
        });
    }

    @Override
    public void onSuccess(String tag, IResponse response) {
        if ("loadData".equals(tag)) {
            // ItemValues is cast straight to OrderLogistics, so a "loadData" response carrying
            // anything else throws a ClassCastException here.
            OrderLogistics logistics = (OrderLogistics) response.ItemValues;
            logistics.add_date = formatTime(logistics.add_date);
            logistics.sendTime = formatTime(logistics.sendTime);
            logistics.arrivalTime = formatTime(logistics.arrivalTime);
            logistics.expectArrivalTime = formatTime(logistics.expectArrivalTime);
            // The record reaches the view before the sender request starts, so the logistics data
            // stays shown even if the sender lookup fails.
            view.onLogisticsSaved(logistics);
            String logisticsSenderId = logistics.logisticsSenderId;
            // A null sender id is replaced by logistics.getEmptyUuid(), so the sender request is
            // always sent; a non-null id is passed through unchanged.
            String senderId = logisticsSenderId == null ? logistics.getEmptyUuid() : logisticsSenderId;
            Observable stream = requestHelper.create(ShopApi.class).fetchLogisticsSender(senderId);
            // Unlike the load above, this request uses the presenter itself as its callback, so
            // its result comes back into this method under its own tag.
            requestHelper.request(stream, "getLogisticsSender", this);
        } else if ("getLogisticsSender".equals(tag)) {
            view.onSenderSaved((LogisticsSenderQ) response.ItemValues);
        } else if ("saveExpress".equals(tag)) {
            view.showToast("保存成功。");
            view.finish();
        }
    }
}
