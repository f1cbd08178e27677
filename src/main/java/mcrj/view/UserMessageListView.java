/*
 * Declares a BaseView that is an ItemCallback for UserMsg items, adding nothing else.
 */
package mcrj.view;

import app.base.ui.BaseView;

import com.veldator.design.dto.UserMsg;

public interface UserMessageListView extends BaseView, BaseView.ItemCallback<UserMsg> {

}
