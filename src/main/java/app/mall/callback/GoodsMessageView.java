/*
 * Presenter contract, with its Callback, that shows a single Goods item.
 */
package app.mall.callback;

import app.base.ui.Presenter;

import com.veldator.design.mall.dto.Goods;

public interface GoodsMessageView extends Presenter, Presenter.Callback {
    void showGoods(Goods goods);
}
