/*
 * Declares a BaseView subtype told the id of an item that was deleted.
 */
package mcrj.view;

import app.base.ui.BaseView;

public interface DeleteView extends BaseView {

   void showDeleted(String id);
}
