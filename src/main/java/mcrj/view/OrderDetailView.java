/*
 * Declares a Presenter subtype for an order's number, the Order and its draft state, adding
 * WindowAmont entries and returning their total area as a double.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.dto.Order;
import com.veldator.design.dto.WindowAmont;

import java.util.List;

public interface OrderDetailView extends Presenter {

   void showOrderNo(String orderNo);

   void showOrder(Order order);

   void setOrderState(String orderId, boolean isDraft);

   void addWindowAmont(WindowAmont amont);

   double calculateTotalArea(List<WindowAmont> amonts);

}
