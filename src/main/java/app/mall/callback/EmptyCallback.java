/*
 * Marker view type extending BaseView with no methods of its own.
 */
package app.mall.callback;

import app.base.ui.BaseView;

public interface EmptyCallback extends BaseView {
}
