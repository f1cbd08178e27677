/*
 * Declares a Presenter subtype with one method taking a toast message string.
 */
package mcrj.view;

import app.base.ui.Presenter;

public interface ToastView extends Presenter {

   void showToast(String message);
}
