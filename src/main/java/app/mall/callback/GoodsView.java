/*
 * Presenter contract, with its Callback, that reports a Goods item added or edited.
 */
package app.mall.callback;

import app.base.ui.Presenter;

import com.veldator.design.mall.dto.Goods;

public interface GoodsView extends Presenter, Presenter.Callback {
    void showGoodsAdd(Goods goods);
    void showGoodsEdit(Goods goods);
}
