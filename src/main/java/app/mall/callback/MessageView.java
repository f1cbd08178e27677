/*
 * Presenter contract, with its Callback, that shows a message given as a title string.
 */
package app.mall.callback;

import app.base.ui.Presenter;

public interface MessageView extends Presenter, Presenter.Callback {
    void showMessage(String title);
}
