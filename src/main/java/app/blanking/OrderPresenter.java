/*
 * Handles the design orders of one customer: loading the list, loading one order, and creating,
 * updating, locking, unlocking, submitting and deleting orders, plus the order-status settings.
 * Loads subscribe to streams with private handlers. The other operations go through http.request
 * with a tag that onSuccess switches on. loadOrders stores its argument in orderId, and delete,
 * lock, unlock and submit reload with it. Add and update close the screen instead of reloading.
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.OrderSet;

import api.service.OrderApi;

import app.base.ui.BasePresenter;

import contract.OrderContract;
import contract.OrderView;

/**
 * 管理设计订单的请求
 *
 */
public class OrderPresenter extends BasePresenter<OrderView> implements OrderContract {

    /**
     * Holds the customer id last passed to loadOrders, whatever the field name says. The reloads
     * in onSuccess depend on it, so loadOrders must run before those actions.
     */
    public String orderId;

    public OrderPresenter(OrderView view) {
        super(view);
    }


    private void showOrderList(IResponse response) {
        if (handleError(response)) {
            // An error clears the list with null, while showOrder below leaves the view unchanged
            // on error.
            view.showList(null);
            return;
        }
        view.showList(response.ListValues);
    }

    private void showOrder(IResponse response) {
        if (handleError(response)) {
            return;
        }
        // A successful single-order load hands SingleValues to showOrderResult.
        view.showOrderResult(response.SingleValues);
    }


    @Override
    public void loadOrders(String customerId) {
        orderId = customerId;
        http.subscribe(http.create(OrderApi.class).fetchOrderByCustomer(orderId), this::showOrderList);
    }

    @Override
    public void loadOrder(String orderId) {
        http.subscribe(http.create(OrderApi.class).fetchOrdersByCustomer(orderId), this::showOrder);

    }

    @Override
    public void onSuccess(String tag, IResponse response) {
        // Switching on a null tag would throw NullPointerException, and tags not listed fall
        // through without effect.
        switch (tag) {
            case "deleteOrder":
                view.showMessage("删除成功！");
                loadOrders(orderId);
                break;
            case "getOrderStatus":
                // ItemValues is cast to OrderSet here, so "getOrderStatus" replies must carry that
                // type.
                view.showOrderSet((OrderSet) response.ItemValues);
                break;
            case "saveOrderStatus":
                view.showMessage("保存成功！");
                break;
            case "lockOrder":
                view.showMessage("锁定订单成功！");
                loadOrders(orderId);
                break;
            case "unlockOrder":
                view.showMessage("解锁订单成功！");
                loadOrders(orderId);
                break;
            case "submitOrder":
                view.showMessage("上报订单成功！");
                loadOrders(orderId);
                break;
            case "addOrder":
                view.showMessage("添加成功！");
                view.finish();
                break;
            case "updateOrder":
                view.showMessage("修改成功！");
                view.finish();
                break;
        }
    }

    @Override
    public void addOrder(Order order) {
        http.request(http.create(OrderApi.class).createOrder(JSON.toJSONString(order)), "addOrder", this);
    }

    @Override
    public void updateOrder(Order order) {
        http.request(http.create(OrderApi.class).updateOrder(JSON.toJSONString(order)), "updateOrder", this);
    }

    @Override
    public void lockOrder(Order order) {

        // Lock and unlock hit the same updateOrderLock endpoint, with flag "1" here and "0" in
        // unlockOrder.
        http.request(http.create(OrderApi.class).updateOrderLock("1", JSON.toJSONString(order)), "lockOrder", this);

    }

    @Override
    public void unlockOrder(Order order) {
        http.request(http.create(OrderApi.class).updateOrderLock("0", JSON.toJSONString(order)), "unlockOrder", this);
    }

    @Override
    public void submitOrder(Order order) {
        // Submission sends flag "1" to updateOrderAppearStatus, and success reloads the customer's
        // orders.
        http.request(http.create(OrderApi.class).updateOrderAppearStatus("1", JSON.toJSONString(order)), "submitOrder", this);
    }

    @Override
    public void deleteOrder(String orderId) {
        //删除订单基本信息
        http.request(http.create(OrderApi.class).deleteOrder(orderId), "deleteOrder", this);


    }

    @Override
    public void loadOrderStatus() {

        http.request(http.create(OrderApi.class).fetchOrderSet(), "getOrderStatus", this);
    }

    @Override
    public void saveOrderStatus(OrderSet orderSet) {
        http.request(http.create(OrderApi.class).createOrderSet(JSON.toJSONString(orderSet)), "saveOrderStatus", this);
    }

}
