/*
 * Declares a Presenter subtype showing company name, address and phone, or a User with a title.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.base.dto.User;

public interface UserEditView extends Presenter {
   void showCompanyInfo(String name, String address, String phone);

   void showUserWithTitle(User user, String title);
}
