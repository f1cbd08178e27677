/*
 * Declares a BaseView subtype with a success-flagged status message and a visibility toggle.
 */
package mcrj.view;

import app.base.ui.BaseView;

public interface StatusView extends BaseView {
   void showStatus(boolean success, String message);

   void setStatusVisible(boolean visible);
}
