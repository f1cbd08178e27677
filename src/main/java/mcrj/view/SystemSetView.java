/*
 * Declares a Presenter subtype that shows or updates a User.SystemSet.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.base.dto.User;

public interface SystemSetView extends Presenter {
   void showSystemSet(User.SystemSet systemSet);
   void updateSystemSet(User.SystemSet systemSet);

}
