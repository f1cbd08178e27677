/*
 * Presenter contract whose only added method is refresh.
 */
package app.mall.callback;

import app.base.ui.Presenter;

public interface RefreshView2 extends Presenter {
    void refresh();
}
