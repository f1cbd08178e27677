/*
 * Declares a BaseView subtype with one no-argument refreshWindows method.
 */
package mcrj.view;

import app.base.ui.BaseView;

public interface WindowListView extends BaseView {
   void refreshWindows();
}
