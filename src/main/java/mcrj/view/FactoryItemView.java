/*
 * Declares a BaseView subtype that adds no methods of its own.
 */
package mcrj.view;

import app.base.ui.BaseView;

public interface FactoryItemView extends BaseView {

}
