/*
 * Declares a BaseView subtype with one no-argument refreshList method.
 */
package mcrj.view;

import app.base.ui.BaseView;

public interface ViewDataListView extends BaseView {

   void refreshList();
}
