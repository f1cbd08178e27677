package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.dto.UserMsg;

/**
 * A screen showing one UserMsg that also receives Presenter.Callback events.
 */
public interface UserMessageView extends Presenter, Presenter.Callback {

   void showUserMessage(UserMsg msg);

   void loadMessages();

   /** Loading the messages is this screen's Presenter.Callback. */
   @Override
   default void execute3() {
      loadMessages();
   }
}
