/*
 * Declares a Presenter and Presenter.Callback subtype to show a User and its detail and toggle
 * progress; execute3 calls loadAccount by default.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.base.dto.User;

public interface UserDetailView extends Presenter, Presenter.Callback {

   void showUser(User user);

   void showProgress();

   void hideProgress();

   void showUserDetail(User detail);

   void loadAccount();

   /** Loading the accounts is this screen's Presenter.Callback. */
   @Override
   default void execute3() {
      loadAccount();
   }
}
