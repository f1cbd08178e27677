/*
 * Lists and deletes goods for the current saas through ShopApi and turns stored relative image
 * paths into full URLs before the list is shown. A successful delete reloads the list via
 * execute3.
 */
package app.mall.presenter;

import android.text.TextUtils;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.mall.dto.Goods;

import app.base.ui.BasePresenter;
import app.config2.UserSession;
import app.config2.ServerConfig;
import app.mall.callback.GoodsCallback;
import app.mall.callback.GoodsMessageView;
import io.reactivex.rxjava3.core.Observable;
import shop.api.ShopApi;

import java.util.List;

public class GoodsPresenter extends BasePresenter<GoodsCallback> implements GoodsMessageView {
    public GoodsPresenter(GoodsCallback view) {
        super(view);
    }

    @Override
    public void showGoods(Goods goods) {
        // Deletes the given goods by its id and the saas id; the reply comes back under
        // "deleteGoods".
        final Observable<IResponse<Goods>> stream = dataManager.create(ShopApi.class)
                .deleteGoods(goods.goodsId,
                        UserSession.getCurrentUser().saasId);
        dataManager.request(stream, "deleteGoods", this);
    }

    @Override
    public void execute3() {
        final Observable<IResponse<Goods>> stream = dataManager.create(ShopApi.class)
                .fetchGoods(UserSession.getCurrentUser().saasId);
        dataManager.load(stream, "loadData", this);
    }

    public static String prependBaseUrl(final String image) throws Throwable {
        return ServerConfig.shopUploadUrl + image;
    }

    public static String joinWithComma(String img1, String img2) throws Throwable {
        return img1 + "," + img2;
    }

    /**
     * Prefixes the primary image and every comma-separated entry of images. Example with base URL
     * U: "a.jpg,b.jpg" maps to "Ua.jpg" and "Ub.jpg", scan emits "Ua.jpg" and then
     * "Ua.jpg,Ub.jpg", and blockingLast keeps that final joined string. String.split drops
     * trailing empty pieces, so "a.jpg," yields one entry.
     */
    public static void prepareGoodsImages(final Goods goods) throws Throwable {
        if (!TextUtils.isEmpty(goods.primaryImage)) {
            goods.primaryImage = ServerConfig.shopUploadUrl + goods.primaryImage;
        }
        if (!TextUtils.isEmpty(goods.images)) {
            goods.images = Observable.fromArray(goods.images.split(","))
                    .map(GoodsPresenter::prependBaseUrl)
                    .scan(GoodsPresenter::joinWithComma)
                    .blockingLast();
        }
    }

    @Override
    public void onSuccess(final String tag, IResponse response) {
        if ("loadData".equals(tag)) {
            final List<Goods> list = response.ListValues;
            // Synchronous, so each goods item is rewritten before showGoods receives the list.
            Observable.fromIterable(list)
                    .doOnNext(GoodsPresenter::prepareGoodsImages)
                    .subscribe();
            this.view.showGoods(list);
        } else if ("deleteGoods".equals(tag)) {
            execute3();
        }
    }
}
