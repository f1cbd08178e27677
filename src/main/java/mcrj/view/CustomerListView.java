/*
 * Declares a BaseView and Customer ItemCallback that also receives a User list, an OrderRecieve
 * list and a second User list.
 */
package mcrj.view;

import app.base.ui.BaseView;

import com.veldator.design.base.dto.User;
import com.veldator.design.dto.Customer;
import com.veldator.design.dto.OrderRecieve;

import java.util.List;

public interface CustomerListView extends BaseView, BaseView.ItemCallback<Customer> {
   void showUsers(List<User> users);

   void showOrderReceives(List<OrderRecieve> receives);

   void showCustomerUsers(List<User> users);
}
