/*
 * Declares a BaseView that is an ItemCallback for Window items, adding nothing else.
 */
package mcrj.view;

import app.base.ui.BaseView;

import com.veldator.design.dto.Window;

public interface WindowItemView extends BaseView, BaseView.ItemCallback<Window> {

}
