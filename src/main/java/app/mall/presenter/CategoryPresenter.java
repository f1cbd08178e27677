/*
 * Manages shop categories: adds, edits, deletes and lists them through ShopApi, each request
 * tagged so onSuccess can route its reply. Before an add or edit, a thumbnail that is a local file
 * is handed to execute2 under a UUID-based remote path, and the category is sent with that
 * relative path instead. Every successful change reloads the list with execute3, and loaded
 * thumbnails get the upload base URL prepended before the view sees them.
 */
package app.mall.presenter;

import app.format.MiscUtils;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.RegexUtils;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.mall.dto.Category;

import app.base.ui.BasePresenter;
import app.config2.ServerConfig;
import app.image.ImageHelper;
import app.mall.callback.CategoryListener;
import app.mall.callback.CategoryView;
import io.reactivex.rxjava3.core.Observable;
import app.session.UserSession;
import shop.api.ShopApi;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class CategoryPresenter extends BasePresenter<CategoryListener> implements CategoryView {

    public CategoryPresenter(CategoryListener view) {
        super(view);
        // This executor carries out the uploads started by execute2(...) in add and edit.
        setExecutor(new ImageHelper());
    }

    /**
     * Path template for category images; %s takes the UUID-based file name. The phone segment is
     * read from the session when the presenter is built.
     */
    public final String imageDirPath = "Img/" + UserSession.getUser().getSimplePhone() + "/Goods/Category/%s";

    @Override
    public void showCategoryAdd(Category category) {
        // An empty thumbnail is sent unchanged. When RegexUtils.e is true, the upload base URL is
        // stripped so only the relative path is stored. Otherwise the value is a local file path
        // that is uploaded.
        if (!TextUtils.isEmpty(category.thumbnail)) {
            if (RegexUtils.isURL(category.thumbnail)) {
                category.thumbnail = category.thumbnail.replace(ServerConfig.shopUploadUrl, "");
            } else {
                final File f = new File(category.thumbnail);
                // Keeps the extension and swaps the base name for a UUID, e.g. "/x/photo.jpg" →
                // "<uuid>.jpg". A file name without a dot becomes the UUID alone.
                final String name = UUID.randomUUID().toString() + MiscUtils.extensionOf(f.getName());
                final String url = String.format(imageDirPath, name);
                // The upload is started with the remote path, the local path and the new name; the
                // post below is built right after this returns, and this method does not wait on
                // any upload result.
                execute2(null, url, f.getPath(), name);
                // From here the category carries the relative remote path, not the local file
                // path.
                category.thumbnail = url;
            }
        }
        // Only adds set the saas id; edits send whatever id the category already holds.
        category.saasId = app.config2.UserSession.getCurrentUser().saasId;
        final Observable<IResponse<Category>> stream = dataManager.create(ShopApi.class)
                .postCategory(JSON.toJSONString(category));
        // Answered in onSuccess under "saveCategory".
        dataManager.request(stream, "saveCategory", this);
    }

    @Override
    public void showCategoryEdit(Category category) {
        // Same thumbnail handling as showCategoryAdd: empty is left alone, a URL loses the upload
        // base URL, a local file is uploaded under a new UUID name.
        if (!TextUtils.isEmpty(category.thumbnail)) {
            if (RegexUtils.isURL(category.thumbnail)) {
                category.thumbnail = category.thumbnail.replace(ServerConfig.shopUploadUrl, "");
            } else {
                final File f = new File(category.thumbnail);
                final String name = UUID.randomUUID().toString() + MiscUtils.extensionOf(f.getName());
                final String url = String.format(imageDirPath, name);
                execute2(null, url, f.getPath(), name);
                category.thumbnail = url;
            }
        }
        final Observable<IResponse<Category>> stream = dataManager.create(ShopApi.class)
                .putCategory(JSON.toJSONString(category));
        // Answered in onSuccess under "updateCategory".
        dataManager.request(stream, "updateCategory", this);
    }

    @Override
    public void showCategoryMessage(String id) {
        // Sends a delete request for the category with this id, answered under "deleteCategory".
        final Observable<IResponse<Category>> stream = dataManager.create(ShopApi.class)
                .deleteCategory(id);
        dataManager.request(stream, "deleteCategory", this);
    }

    @Override
    public void execute3() {
        final Observable<IResponse<Category>> stream = dataManager.create(ShopApi.class)
                .fetchCategories(app.config2.UserSession.getCurrentUser().saasId);
        dataManager.request(stream, "loadData", this);
    }

    /**
     * Filter predicate: only non-empty thumbnails are prefixed, so a category with no image keeps
     * an empty value.
     */
    public static boolean hasThumbnail(final Category category) throws Throwable {
        return !TextUtils.isEmpty(category.thumbnail);
    }

    /**
     * Mutates in place, e.g. "Img/c.jpg" becomes shopUploadUrl + "Img/c.jpg".
     */
    public static void prependBaseUrl(final Category category) throws Throwable {
        category.thumbnail = ServerConfig.shopUploadUrl + category.thumbnail;
    }

    @Override
    public void onSuccess(final String tag, IResponse response) {
        if ("loadData".equals(tag)) {
            final List<Category> list = response.ListValues;
            // Runs synchronously on this thread, so the thumbnails are already full URLs when
            // showList receives the same list.
            Observable.fromIterable(list)
                    .filter(CategoryPresenter::hasThumbnail)
                    .doOnNext(CategoryPresenter::prependBaseUrl)
                    .subscribe();
            this.view.showList(list);
        } else if ("deleteCategory".equals(tag)) {
            // Delete, save and update each end in execute3, so the shown list is reloaded from the
            // server after every change.
            execute3();
        } else if ("saveCategory".equals(tag)) {
            this.view.showToast("保存成功！");
            execute3();
        } else if ("updateCategory".equals(tag)) {
            this.view.showToast("修改成功！");
            execute3();
        }
    }
}
