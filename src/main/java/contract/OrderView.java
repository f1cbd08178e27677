/*
 * The default methods forward unchanged to the abstract ones, so an implementing screen writes
 * only showOrders and showOrderNumber. A null list passes through as it is.
 */
package contract;

import com.veldator.design.dto.Order;
import com.veldator.design.dto.OrderSet;

import java.util.List;

import app.base.ui.BaseView;

/**
 * The order list and the order form as their presenter sees them.
 */
public interface OrderView extends BaseView {
    /** The customer's orders; null when loading failed. */
    void showOrders(List<Order> orders);

    /** The number proposed for a new order. */
    void showOrderNumber(String orderNum);

    void showOrderSet(OrderSet orderSet);

    // The names the presenter calls them under.

    default void showList(List<Order> orders) {
        showOrders(orders);
    }

    default void showOrderResult(String orderNum) {
        showOrderNumber(orderNum);
    }
}
