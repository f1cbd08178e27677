/*
 * Declares a Presenter subtype told when an order is saved, deleted or cleared.
 */
package mcrj.view;

import app.base.ui.Presenter;

public interface OrderView extends Presenter {

   void onOrderSaved();
   void onOrderDeleted();
   void onOrderCleared();

}
