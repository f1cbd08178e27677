/*
 * Declares a Presenter that is also a Presenter.Callback, for showing, clearing and saving a
 * customer plus error text; its execute3 default forwards to loadCustomers.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.dto.Customer;

public interface CustomerEditView extends Presenter, Presenter.Callback {
   void showCustomer(Customer customer);

   void showCustomerInfo(String title, String name, String phone);

   void clearCustomer();

   void onCustomerSaved();

   void showCustomerError(String error);

   void loadCustomers();

   /** Loading the customers is this screen's Presenter.Callback. */
   @Override
   default void execute3() {
      loadCustomers();
   }
}
