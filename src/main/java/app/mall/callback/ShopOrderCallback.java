package app.mall.callback;

import app.base.ui.BaseView;

import java.util.List;

import com.veldator.design.mall.dto.ShopOrderQ1;

/**
 * Item callback typed to ShopOrderQ1; the screen receives the list as onShopOrders.
 */
public interface ShopOrderCallback extends BaseView, BaseView.ItemCallback<ShopOrderQ1> {
    void onShopOrders(List<ShopOrderQ1> list);

    @Override
    default void showList(List<ShopOrderQ1> list) {
        onShopOrders(list);
    }
}
