/*
 * Declares a BaseView that is also an ItemCallback for Factory items, adding nothing else.
 */
package mcrj.view;

import app.base.ui.BaseView;

import com.veldator.design.base.dto.Factory;

public interface FactoryListView extends BaseView, BaseView.ItemCallback<Factory> {

}
