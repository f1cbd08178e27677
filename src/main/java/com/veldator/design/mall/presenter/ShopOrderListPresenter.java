/*
 * Loads a shop's orders for the status label chosen in the view. loadData turns the label into a
 * numeric code with OrderStatus.search. It then builds the ShopApi request with the current user's
 * saasId and runs it under the tag "loadData". onSuccess forwards the response list for that tag
 * to view.onShopOrders.
 */
package com.veldator.design.mall.presenter;

import com.veldator.design.base.network.IResponse;

import app.mall.callback.DataLoadView;
import app.mall.callback.ShopOrderCallback;

import app.base.ui.BasePresenter;

import app.config2.UserSession;

import shop.api.ShopApi;

import io.reactivex.rxjava3.core.Observable;

public class ShopOrderListPresenter
        extends BasePresenter<ShopOrderCallback>
        implements DataLoadView {

    public ShopOrderListPresenter(ShopOrderCallback view) {
        super(view);
    }

    @Override
    public void loadData(String filter, String page, String status) {
        // Unknown labels fall back to PENDING_PAYMENT: "待收货" gives 40, while any unmatched label
        // gives 5.
        int statusValue = OrderStatus.search(status).value;
        Observable s = dataManager.create(ShopApi.class)
                .fetchShopOrdersByStatus(UserSession.getCurrentUser().saasId, statusValue, filter, page);
        // The tag passed here must equal the one checked in onSuccess, or the result never reaches
        // the view.
        dataManager.execute(s, "loadData", this);
    }

    /**
     * 订单状态枚举
     */
    public enum OrderStatus {
        ALL(-1, "全部"),
        PENDING_PAYMENT(5, "待支付"),
        PENDING_DELIVERY(10, "待发货"),
        PENDING_RECEIPT(40, "待收货"),
        COMPLETE(50, "已完成"),
        PAYMENT_TIMEOUT(80, "已取消");

        public final int value;
        public final String name;

        OrderStatus(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public static OrderStatus search(int value) {
            // blockingFirst returns the first match in declaration order, or PENDING_PAYMENT when
            // nothing matches, so the search never returns null.
            return Observable.fromArray(values()).filter(it -> it.value == value).blockingFirst(PENDING_PAYMENT);
        }

        public static OrderStatus search(String name) {
            return Observable.fromArray(values()).filter(it -> it.name.equals(name)).blockingFirst(PENDING_PAYMENT);
        }
    }

    @Override
    public void onSuccess(String tag, IResponse response) {
        // Responses with any other tag are ignored.
        if ("loadData".equals(tag)) {
            view.onShopOrders(response.ListValues);
        }
    }
}
