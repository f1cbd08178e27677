/*
 * Declares a Presenter and Presenter.Callback subtype showing a Window with a message, or an
 * error; execute3 calls loadDrafts by default.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.dto.Window;

public interface WindowEditView extends Presenter, Presenter.Callback {

   void showWindowEdit(Window window, String message);

   void showWindowError(String message);

   void loadDrafts();

   /** Loading the drafts is this screen's Presenter.Callback. */
   @Override
   default void execute3() {
      loadDrafts();
   }
}
