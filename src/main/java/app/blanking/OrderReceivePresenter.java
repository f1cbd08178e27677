/*
 * Handles assigning design orders to sub-accounts. receiveOrder and refuseOrder post the same
 * OrderRecieve JSON to createOrderReceive with the mode "a" or "ignore". Each success reloads the
 * list through loadOrderReceives, whose "loadOrderReceive" tag feeds showList.
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.OrderRecieve;

import api.service.OrderApi;

import app.base.ui.BasePresenter;

import mcrj.view.OrderReceivePresenterApi;
import mcrj.view.OrderReceiveView;

/**
 * 设计订单子账号分派
 *
 */
public class OrderReceivePresenter extends BasePresenter<OrderReceiveView> implements OrderReceivePresenterApi {
    
    public OrderReceivePresenter(OrderReceiveView view) {
        super(view);
    }

    /**
     * 加载设计订到子账号分派列表
     */
    public final void loadOrderReceives() {
        // Uses the same "a" argument as the order-receive subscription in CustomerPresenter.
        http.request(http.create(OrderApi.class).fetchOrderReceive("a"), "loadOrderReceive", this);
    }


    @Override
    public void onSuccess(String method, IResponse response) {
        if ("receive".equals(method)) {
            loadOrderReceives();
            view.showMessage("接收成功。");
        } else if ("refuse".equals(method)) {
            loadOrderReceives();
            // The refuse branch shows the same message text as the receive branch.
            view.showMessage("接收成功。");
        } else if ("loadOrderReceive".equals(method)) {
            view.showList(response.ListValues);
        }
    }

    @Override
    public void receiveOrder(OrderRecieve orderRecieve) {
        http.request(http.create(OrderApi.class).createOrderReceive("a", JSON.toJSONString(orderRecieve)), "receive", this);
    }

    @Override
    public void refuseOrder(OrderRecieve orderRecieve) {
        http.request(http.create(OrderApi.class).createOrderReceive("ignore", JSON.toJSONString(orderRecieve)), "refuse", this);
    }
}
