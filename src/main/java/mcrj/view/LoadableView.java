/*
 * Declares a Presenter subtype with a loading display and a load error message.
 */
package mcrj.view;

import app.base.ui.Presenter;

public interface LoadableView extends Presenter {

   void showLoading();

   void showLoadError(String error);
}
