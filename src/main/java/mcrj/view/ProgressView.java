/*
 * Declares a BaseView subtype with a loading flag setter and a message display.
 */
package mcrj.view;

import app.base.ui.BaseView;

public interface ProgressView extends BaseView {

   void setLoading(boolean loading);

   void showMessage(String message);
}
