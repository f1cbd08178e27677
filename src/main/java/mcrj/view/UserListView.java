/*
 * Declares a BaseView and User ItemCallback told, by string, of users added or deleted.
 */
package mcrj.view;

import app.base.ui.BaseView;

import com.veldator.design.base.dto.User;

public interface UserListView extends BaseView, BaseView.ItemCallback<User> {

   void showUserAdded(String user);

   void showUserDeleted(String user);
}
