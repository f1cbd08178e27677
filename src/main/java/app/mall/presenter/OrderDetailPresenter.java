/*
 * Loads one shop order with its logistics and changes the order's receive and send state.
 * showMessage remembers the order id and requests the order. On "loadData" the order date and the
 * logistics send time are reformatted before the view gets the order. The "acceptOrder" and
 * "deliverGoods" results toast, then reload through showMessage using the remembered id.
 */
package app.mall.presenter;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.mall.dto.OrderListOneQ;
import com.veldator.design.mall.dto.OrderLogistics;

import app.mall.callback.MessageStatusView;
import app.mall.callback.OrderListOneCallback;

import app.base.ui.BasePresenter;

import app.config2.UserSession;

import shop.api.ShopApi;

import io.reactivex.rxjava3.core.Observable;

public class OrderDetailPresenter extends BasePresenter<OrderListOneCallback> implements MessageStatusView {

    /**
     * Only showMessage sets this field. showStatusUpdate and showSwitchResult do not, so after a
     * status change it is the order last loaded that gets reloaded, not necessarily the id passed
     * to them.
     */
    public String orderId = "";

    public OrderDetailPresenter(OrderListOneCallback view) {
        super(view);
    }

    @Override
    public void showMessage(String orderId) {
        this.orderId = orderId;
        Observable stream = requestHelper.create(ShopApi.class).fetchShopOrderList(UserSession.getCurrentUser().saasId, orderId);
        requestHelper.request(stream, "loadData", this);
    }

    @Override
    public void showStatusUpdate(String orderId, boolean send) {
        Observable stream = requestHelper.create(ShopApi.class).fetchShopsOrderBySend(UserSession.getCurrentUser().saasId, orderId, send);
        requestHelper.request(stream, "deliverGoods", this);
    }

    @Override
    public void onSuccess(String tag, IResponse response) {
        if ("loadData".equals(tag)) {
            OrderListOneQ order = (OrderListOneQ) response.ItemValues;
            order.add_date = formatTime(order.add_date);
            OrderLogistics logisticsVO = order.logisticsVO;
            // The send time is rewritten on the nested logistics object, which the view receives
            // as part of the same order.
            logisticsVO.sendTime = formatTime(logisticsVO.sendTime);
            view.onOrderListOne(order);
        } else if ("acceptOrder".equals(tag)) {
            view.showToast("接收成功。");
            showMessage(orderId);
        } else if ("deliverGoods".equals(tag)) {
            view.showToast("发货成功。");
            showMessage(orderId);
        }
    }

    @Override
    public void showSwitchResult(String orderId, boolean receive) {
        Observable stream = requestHelper.create(ShopApi.class).fetchShopsOrderByReceive(UserSession.getCurrentUser().saasId, orderId, receive);
        requestHelper.request(stream, "acceptOrder", this);
    }
}
