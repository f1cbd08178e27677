/*
 * Fetches the current user's shop through dataManager and passes it to the view once its image
 * paths are made absolute. refresh starts the request tagged loadShop. onSuccess matches that tag
 * before touching the response, so other tags are ignored here.
 */
package app.mall.presenter;

import android.text.TextUtils;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.mall.dto.ShopsUser;

import app.base.ui.BasePresenter;
import app.config2.ServerConfig;
import app.mall.callback.RefreshView2;
import app.mall.callback.ShopsUserCallback;
import app.session.UserSession;
import shop.api.ShopApi;

/**
 * Loads the shop of the logged-in design user for the shop dashboard. The server keeps image
 * paths relative; they are prefixed with the upload address here, the way the other mall
 * presenters do on read. A null shop reaches the view as null, which opens the basic-info editor.
 */
public class ShopMainPresenter extends BasePresenter<ShopsUserCallback> implements RefreshView2 {

    public ShopMainPresenter(ShopsUserCallback view) {
        super(view);
    }

    @Override
    public void refresh() {
        // UserSession.getUser() must return a user, because the Id it carries selects the shop to
        // load.
        dataManager.request(dataManager.create(ShopApi.class).fetchShopsUser(UserSession.getUser().Id),
                "loadShop", this);
    }

    @Override
    public void onSuccess(String tag, IResponse response) {
        if ("loadShop".equals(tag)) {
            ShopsUser user = (ShopsUser) response.ItemValues;
            if (user != null) {
                // Only non-empty paths are prefixed, so an empty or null value stays as it is. For
                // example, a logo path of img/a.png becomes shopUploadUrl followed by img/a.png.
                if (!TextUtils.isEmpty(user.shops_img_path)) {
                    user.shops_img_path = ServerConfig.shopUploadUrl + user.shops_img_path;
                }
                if (!TextUtils.isEmpty(user.shops_logo)) {
                    user.shops_logo = ServerConfig.shopUploadUrl + user.shops_logo;
                }
            }
            // Also runs for a null shop, so the view is told exactly once per matching response.
            view.onShopsUser(user);
        }
    }
}
