/*
 * Presenter contract with a refresh call and an error display taking a title.
 */
package app.mall.callback;

import app.base.ui.Presenter;

public interface RefreshView extends Presenter {
    void refresh();
    void showError(String title);
}
