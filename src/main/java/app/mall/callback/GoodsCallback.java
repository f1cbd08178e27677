package app.mall.callback;

import app.base.ui.BaseView;

import java.util.List;

import com.veldator.design.mall.dto.Goods;

/**
 * Item callback typed to Goods; the screen receives the list as showGoods.
 */
public interface GoodsCallback extends BaseView, BaseView.ItemCallback<Goods> {
    void showGoods(List<Goods> list);

    @Override
    default void showList(List<Goods> list) {
        showGoods(list);
    }
}
