/*
 * Presenter contract that shows a single ShopsUser record.
 */
package app.mall.callback;

import app.base.ui.Presenter;

import com.veldator.design.mall.dto.ShopsUser;

public interface ShopsUserView extends Presenter {
    void showShopsUser(ShopsUser shopsUser);
}
