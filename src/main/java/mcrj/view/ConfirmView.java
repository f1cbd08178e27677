/*
 * Declares a BaseView subtype with a single no-argument confirm method.
 */
package mcrj.view;

import app.base.ui.BaseView;

public interface ConfirmView extends BaseView {
   void confirm();
}
