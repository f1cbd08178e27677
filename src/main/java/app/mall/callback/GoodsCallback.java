package app.mall.callback;

import app.base.ui.BaseView;

import com.veldator.design.mall.dto.Goods;

/**
 * Item callback typed to Goods; it declares no members of its own.
 */
public interface GoodsCallback extends BaseView.ItemCallback<Goods> {
}
