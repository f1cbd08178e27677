/*
 * The calls are grouped by input. Customer ids serve lists and new numbers, and a whole Order
 * serves every change to one order. A bare id serves deleting, and an OrderSet serves the chosen
 * progress states.
 */
package contract;

import com.veldator.design.dto.Order;
import com.veldator.design.dto.OrderSet;

import app.base.ui.Presenter;

/**
 * What the order list and the order form ask of their presenter.
 */
public interface OrderContract extends Presenter {
    /** The orders of a customer. */
    void loadOrders(String customerId);

    /** The number a new order of this customer gets. */
    void loadOrder(String customerId);

    void addOrder(Order order);

    void updateOrder(Order order);

    void lockOrder(Order order);

    void unlockOrder(Order order);

    void submitOrder(Order order);

    void deleteOrder(String orderId);

    /** The progress states the user chose to use. */
    void loadOrderStatus();

    void saveOrderStatus(OrderSet orderSet);
}
