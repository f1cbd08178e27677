/*
 * Declares a BaseView and FittingAUser ItemCallback with a boolean editable switch.
 */
package mcrj.view;

import app.base.ui.BaseView;

import com.veldator.design.dto.FittingAUser;

public interface FittingAUserListView extends BaseView, BaseView.ItemCallback<FittingAUser> {

   void setEditable(boolean editable);
}
