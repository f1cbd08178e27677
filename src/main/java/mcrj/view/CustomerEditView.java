package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.dto.Customer;

/**
 * Customer edit screen with save notice, clearing and error text.
 */
public interface CustomerEditView extends Presenter, Presenter.Callback {
   void showCustomer(Customer customer);

   void showCustomerInfo(String title, String name, String phone);

   void clearCustomer();

   void onCustomerSaved();

   void showCustomerError(String error);
}
