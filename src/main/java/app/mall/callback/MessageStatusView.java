/*
 * Presenter contract for a message, a status update and a switch result, each update carrying a
 * member flag.
 */
package app.mall.callback;

import app.base.ui.Presenter;

public interface MessageStatusView extends Presenter {
    void showMessage(String message);
    void showStatusUpdate(String status, boolean isMember);
    void showSwitchResult(String status, boolean isMember);
}
