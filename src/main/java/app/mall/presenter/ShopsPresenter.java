/*
 * Saves the shop's profile: stamps the current user's id, uploads a changed storefront image and
 * logo under fixed names, and posts the record through ShopApi. Unchanged images are sent as
 * relative paths with the upload base URL removed, and a successful save tells the view through
 * showEmpty.
 */
package app.mall.presenter;

import app.format.MiscUtils;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.mall.dto.ShopsUser;

import app.base.ui.BasePresenter;
import app.config2.ServerConfig;
import app.image.ImageHelper;
import app.mall.callback.EmptyView;
import app.mall.callback.ShopsUserView;
import io.reactivex.rxjava3.core.Observable;
import app.session.UserSession;
import shop.api.ShopApi;

import java.io.File;

public class ShopsPresenter extends BasePresenter<EmptyView> implements ShopsUserView {

    public ShopsPresenter(EmptyView view) {
        super(view);
        setExecutor(new ImageHelper());
    }

    @Override
    public void showShopsUser(ShopsUser shopsUser) {
        shopsUser.user_id = ((BaseDto) UserSession.getUser()).Id;
        shopsUser.update_userid = ((BaseDto) UserSession.getUser()).Id;
        view.showLoading("加载中", false);

        // When frontUpdated is set, shops_img_path holds a local file path; it is swapped for the
        // remote path Img/<phone>/ShopsFace plus the file's extension, so each new storefront
        // upload reuses the same remote name.
        if (shopsUser.frontUpdated) {
            final File f = new File(shopsUser.shops_img_path);
            final String name = "ShopsFace" + MiscUtils.extensionOf(f.getName());
            shopsUser.shops_img_path = "Img/" + UserSession.getUser().getSimplePhone() + "/" + name;
            execute2(null, shopsUser.shops_img_path, f.getPath(), name);
        } else {
            // Unchanged image: only the base URL is stripped, e.g. shopUploadUrl +
            // "Img/p/ShopsFace.jpg" becomes "Img/p/ShopsFace.jpg".
            shopsUser.shops_img_path = shopsUser.shops_img_path.replace(ServerConfig.shopUploadUrl, "");
        }
        // Same scheme for the logo, with the fixed name ShopsLogo plus the extension.
        if (shopsUser.logoUpdated) {
            final File f = new File(shopsUser.shops_logo);
            final String name = "ShopsLogo" + MiscUtils.extensionOf(f.getName());
            shopsUser.shops_logo = "Img/" + UserSession.getUser().getSimplePhone() + "/" + name;
            execute2(null, shopsUser.shops_logo, f.getPath(), name);
        } else if (!TextUtils.isEmpty(shopsUser.shops_logo)) {
            shopsUser.shops_logo = shopsUser.shops_logo.replace(ServerConfig.shopUploadUrl, "");
        }

        final Observable<IResponse<Void>> stream = dataManager.create(ShopApi.class)
                .postShopsUser(JSON.toJSONString(shopsUser));
        // Answered in onSuccess under "saveBasicInfo".
        dataManager.request(stream, "saveBasicInfo", this);
    }

    @Override
    public void onSuccess(final String tag, final IResponse response) {
        if ("saveBasicInfo".equals(tag)) {
            view.showEmpty();
        }
    }
}
