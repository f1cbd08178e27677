/*
 * Declares a BaseView subtype with one no-argument refresh method.
 */
package mcrj.view;

import app.base.ui.BaseView;

public interface RefreshableView extends BaseView {
   void refresh();
}
