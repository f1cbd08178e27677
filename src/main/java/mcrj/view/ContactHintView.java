/*
 * Declares a Presenter subtype taking name, address and phone hints as strings.
 */
package mcrj.view;

import app.base.ui.Presenter;

public interface ContactHintView extends Presenter {

   void showNameHint(String name);
   void showAddressHint(String address);
   void showPhoneHint(String phone);
}
