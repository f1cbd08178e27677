/*
 * View callback receiving a single OrderListOneQ result through onOrderListOne.
 */
package app.mall.callback;

import app.base.ui.BaseView;

import com.veldator.design.mall.dto.OrderListOneQ;

public interface OrderListOneCallback extends BaseView {
    void onOrderListOne(OrderListOneQ orderListOneQ);
}
