/*
 * BaseView extension with a single showEmpty call for the empty state.
 */
package app.mall.callback;

import app.base.ui.BaseView;

public interface EmptyView extends BaseView {
    void showEmpty();
}
