/*
 * Declares a BaseView that is an ItemCallback for OrderRecieve items, adding nothing else.
 */
package mcrj.view;

import app.base.ui.BaseView;

import com.veldator.design.dto.OrderRecieve;

public interface OrderReceiveView extends BaseView, BaseView.ItemCallback<OrderRecieve> {
}
