/*
 * Declares a BaseView subtype that adds and removes string items by name.
 */
package mcrj.view;

import app.base.ui.BaseView;

public interface StringListView extends BaseView {

   void addItem(String name);

   void removeItem(String name);
}
