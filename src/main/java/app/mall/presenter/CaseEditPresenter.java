/*
 * Saves a transaction case: the primary image and optional video are uploaded one after the other
 * on an I/O thread, their remote paths are written back into the TranCase, and the case is then
 * posted or put through ShopApi. It also loads the category list, prefixing each non-empty
 * thumbnail with the upload base URL before the view gets it. Network replies come back through
 * onSuccess keyed by the tag string each request was sent with, so a request and its onSuccess
 * branch must use the same tag.
 */
package app.mall.presenter;

import app.format.MiscUtils;
import android.text.TextUtils;

import shop.api.FileUploadApi;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.mall.dto.Category;
import com.veldator.design.mall.dto.TranCase;

import app.base.ui.BasePresenter;
import app.config2.ServerConfig;
import app.mall.callback.CategoryListView;
import app.mall.callback.TranCaseView;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import app.session.UserSession;
import shop.api.ShopApi;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class CaseEditPresenter extends BasePresenter<CategoryListView> implements TranCaseView {
    public CaseEditPresenter(CategoryListView view) {
        super(view);
    }

    /**
     * Path template for uploaded case media; %s is filled with a UUID-based file name. The phone
     * segment is read from the session once, when the presenter is constructed.
     */
    public final String caseImageDirPath = "Img/" + UserSession.getUser().getSimplePhone() + "/Goods/Case/%s";

    /**
     * Serializes the case with fastjson and posts it as a new record; the reply arrives in
     * onSuccess under "saveCase".
     */
    private void saveNewCase(TranCase tranCase, String name) {
        final Observable<IResponse<TranCase>> stream = dataManager.create(ShopApi.class)
                .postTranCase(JSON.toJSONString(tranCase));
        dataManager.request(stream, "saveCase", this);
    }

    /**
     * Same as saveNewCase but sends a put request, answered in onSuccess under "updateCase".
     */
    private void updateExistingCase(TranCase tranCase, String name) {
        final Observable<IResponse<TranCase>> stream = dataManager.create(ShopApi.class)
                .putTranCase(JSON.toJSONString(tranCase));
        dataManager.request(stream, "updateCase", this);
    }

    /**
     * Consumer for doOnSubscribe in uploadAndSave; the disposable is not needed, only the
     * non-cancelable loading indicator is shown.
     */
    private void showLoading(Disposable disposable) throws Throwable {
        view.showLoading("加载中", false);
    }

    /**
     * When RegexUtils.e is false, the file is uploaded under a UUID name and its remote path is recorded.
     * Otherwise (a URL, or an empty path when there is no video) the path is recorded with the upload base URL stripped. Call.execute blocks until
     * the upload finishes.
     */
    private ObservableSource uploadMedia(List<String> urlList, final String imagePath) throws Throwable {
        if (!TextUtils.isEmpty(imagePath) && !RegexUtils.isURL(imagePath)) {
            final File f = new File(imagePath);
            // A random UUID keeps uploads from colliding, with the local file's extension
            // appended; the remote path is caseImageDirPath with %s replaced, e.g.
            // Img/<phone>/Goods/Case/<uuid> plus that extension.
            final String name = UUID.randomUUID().toString() + MiscUtils.extensionOf(f.getName());
            final String url = String.format(caseImageDirPath, name);
            // The MIME type comes from a content check: image/jpeg for anything ImageUtils
            // recognises as an image, video/mp4 otherwise.
            final MultipartBody.Part part = MultipartBody.Part.createFormData("", name, RequestBody.create(f, MediaType.parse(ImageUtils.isImage(f) ? "image/jpeg" : "video/mp4")));
            final Response<Void> call = dataManager.withBaseUrl(ServerConfig.shopBaseUrl)
                    .create(FileUploadApi.class)
                    .uploadFile("", url, part).execute();
            // A non-2xx reply becomes an IOException, which fails the whole chain in
            // uploadAndSave, so applyUploadResult never runs and neither save request is sent.
            if (!call.isSuccessful()) {
                throw new IOException("Upload failed with status " + call.code());
            }
            // The relative remote path is recorded, the same form a stripped URL takes below.
            urlList.add(url);
            return Observable.just(call);
        }
        // Example: shopUploadUrl + "Img/a.jpg" becomes "Img/a.jpg". An empty video path stays
        // empty but still takes a slot, so the video keeps index 1.
        urlList.add(imagePath.replace(ServerConfig.shopUploadUrl, ""));
        return Observable.empty();
    }

    /**
     * Runs on the main thread after every upload has completed; index 0 is the primary image and
     * index 1 the video, in the order uploadAndSave emits them. The fields are set only when both
     * slots exist. The receipt, when given, is called either way with an empty string and starts
     * the save or update request.
     */
    public static void applyUploadResult(final List<String> urlList, TranCase tranCase, final TextCallback receipt) throws Throwable {
        if (urlList.size() > 1) {
            tranCase.primaryImage = urlList.get(0);
            tranCase.video = urlList.get(1);
        }
        if (receipt != null) {
            receipt.accept("");
        }
    }

    /**
     * Uploads the media first and then sends the case as an update.
     */
    @Override
    public void showTranCaseDetail(TranCase tranCase) {
        uploadAndSave(tranCase, s -> {
            updateExistingCase(tranCase, s);
        });
    }

    /**
     * Requests the current saas's categories; the reply is handled in onSuccess under "loadData".
     */
    @Override
    public void execute3() {
        final Observable<IResponse<Category>> stream = dataManager.create(ShopApi.class)
                .fetchCategories(app.config2.UserSession.getCurrentUser().saasId);
        dataManager.request(stream, "loadData", this);
    }

    /**
     * Filter predicate so a category without a thumbnail keeps an empty value instead of getting
     * the bare base URL.
     */
    public static boolean hasThumbnail(final Category category) throws Throwable {
        return !TextUtils.isEmpty(category.thumbnail);
    }

    /**
     * Turns a stored relative path into a full URL in place, e.g. "Img/c.jpg" becomes
     * shopUploadUrl + "Img/c.jpg".
     */
    public static void prependBaseUrl(final Category category) throws Throwable {
        category.thumbnail = ServerConfig.shopUploadUrl + category.thumbnail;
    }

    @Override
    public void onSuccess(final String tag, IResponse response) {
        if ("loadData".equals(tag)) {
            final List<Category> list = response.ListValues;
            // fromIterable without a scheduler runs synchronously, so every thumbnail is already
            // prefixed when showCategories receives the same list.
            Observable.fromIterable(list)
                    .filter(CaseEditPresenter::hasThumbnail)
                    .doOnNext(CaseEditPresenter::prependBaseUrl)
                    .subscribe();
            this.view.showCategories(list);
        } else if ("saveCase".equals(tag)) {
            this.view.showToast("添加成功！");
            this.view.finish();
        } else if ("updateCase".equals(tag)) {
            this.view.showToast("修改成功！");
            this.view.finish();
        }
    }

    /**
     * Uploads the media first and then posts the case as a new record.
     */
    @Override
    public void updateTranCase(TranCase tranCase) {
        uploadAndSave(tranCase, s -> {
            saveNewCase(tranCase, s);
        });
    }

    public final void uploadAndSave(TranCase tranCase, final TextCallback receipt) {
        // Filled from the I/O thread and read only in doOnComplete on the main thread, after all
        // uploads have added their entries.
        final List<String> urlList = new ArrayList<>();
        // The primary image is emitted before the video, which fixes the urlList order. Loading is
        // shown on subscribe, before any upload. Uploads run on the scheduler from Schedulers.io().
        // Results are applied on the UI scheduler once every upload completes.
        Observable.just(tranCase.primaryImage, tranCase.video == null ? "" : tranCase.video)
                .doOnSubscribe(this::showLoading)
                .observeOn(Schedulers.io())
                .flatMap(s -> uploadMedia(urlList, s))
                .observeOn(AndroidSchedulers.mainThread())
                .ignoreElements()
                .doOnComplete(() -> {
                    applyUploadResult(urlList, tranCase, receipt);
                })
                .subscribe(() -> {
                }, e -> {
                    // On any upload failure the progress indicator is hidden and no save request
                    // is sent.
                    this.view.hideProgress();
                    this.view.showToast("上传失败");
                });
    }
}
