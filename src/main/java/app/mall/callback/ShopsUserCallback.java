/*
 * View callback receiving a single ShopsUser through onShopsUser.
 */
package app.mall.callback;

import app.base.ui.BaseView;

import com.veldator.design.mall.dto.ShopsUser;

public interface ShopsUserCallback extends BaseView {
    void onShopsUser(ShopsUser shopsUser);
}
