/*
 * Presenter contract that loads data by user id, status and type strings.
 */
package app.mall.callback;

import app.base.ui.Presenter;

public interface DataLoadView extends Presenter {
    void loadData(String userId, String status, String type);
}
