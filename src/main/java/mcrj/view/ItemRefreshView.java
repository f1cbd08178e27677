/*
 * Declares a BaseView subtype with one no-argument refreshItems method.
 */
package mcrj.view;

import app.base.ui.BaseView;

public interface ItemRefreshView extends BaseView {
   void refreshItems();
}
