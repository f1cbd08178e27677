package app.mall.callback;

import app.base.ui.BaseView;

import com.veldator.design.mall.dto.ShopOrderQ1;

/**
 * Item callback typed to ShopOrderQ1; it declares no members of its own.
 */
public interface ShopOrderCallback extends BaseView.ItemCallback<ShopOrderQ1> {
}
