/*
 * Declares a Presenter subtype receiving a group id, alone or with that group's User list.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.base.dto.User;

import java.util.List;

public interface UserGroupView extends Presenter {

   void showGroupName(String groupId);

   void showGroupUsers(String groupId, List<User> users);
}
