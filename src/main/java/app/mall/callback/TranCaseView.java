/*
 * Presenter contract, with its Callback, that shows a TranCase detail or applies a TranCase
 * update.
 */
package app.mall.callback;

import app.base.ui.Presenter;

import com.veldator.design.mall.dto.TranCase;

public interface TranCaseView extends Presenter, Presenter.Callback {
    void showTranCaseDetail(TranCase tranCase);
    void updateTranCase(TranCase tranCase);
}
