/*
 * Loads product categories and saves new or edited goods after uploading their images. The
 * constructor sets an ImageHelper as executor and fixes both upload path templates from the
 * signed-in user's phone. showGoodsAdd and showGoodsEdit both go through uploadGoodsImages. It
 * hands the primary image to execute2, then on an IO thread compresses and uploads every detail
 * image and collects the server paths. It joins those paths into goods.images, and only then runs
 * the callback that posts or puts the goods as JSON. The "saveGoods" and "updateGoods" results
 * toast and close the view.
 */
package app.mall.presenter;

import app.format.MiscUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.image.ImageHelper;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.mall.dto.Category;
import com.veldator.design.mall.dto.Goods;

import app.mall.callback.CategoryListCallback;
import app.mall.callback.GoodsView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import app.base.ui.BasePresenter;

import app.config2.ServerConfig;
import app.session.UserSession;

import shop.api.FileUploadApi;
import shop.api.ShopApi;

import app.config.AppConfig;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class GoodsPresenter2 extends BasePresenter<CategoryListCallback> implements GoodsView {

    /**
     * 2 MB in bytes (2097152); files at or below this size are uploaded without compression.
     */
    public final int maxImageBytes = 1024 * 1024 * 2; // 最大2M
    /**
     * Evaluated once when the presenter is built, so the phone segment belongs to the user signed
     * in at that moment. The two %s take the goods id and then the file name.
     */
    public final String goodsImagePath = "Img/" + UserSession.getUser().getSimplePhone() + "/Goods/%s/%s";
    public final String goodsDetailImagePath = "Img/" + UserSession.getUser().getSimplePhone() + "/Goods/%s/Details/%s";

    public GoodsPresenter2(CategoryListCallback view) {
        super(view);
        setExecutor(new ImageHelper());
    }

    @Override
    public void execute3() {
        Observable stream = requestHelper.create(ShopApi.class).fetchCategories(app.config2.UserSession.getCurrentUser().saasId);
        requestHelper.request(stream, "loadCategory", this);
    }

    @Override
    public void onSuccess(String tag, IResponse response) {
        if ("loadCategory".equals(tag)) {
            List<Category> list = response.ListValues;
            // Only categories with a non-empty thumbnail pass the filter and get the host
            // prefixed. The stream is synchronous, so it finishes before onCategories receives the
            // list.
            Observable.fromIterable(list)
                    .filter(GoodsPresenter2::hasThumbnail)
                    .doAfterNext(GoodsPresenter2::prefixThumbnail).subscribe();
            view.onCategories(list);
        } else if ("saveGoods".equals(tag)) {
            view.showToast("保存成功！");
            view.finish();
        } else if ("updateGoods".equals(tag)) {
            view.showToast("修改成功！");
            view.finish();
        }
    }

    public static boolean hasThumbnail(Category category) throws Throwable {
        return !TextUtils.isEmpty(category.thumbnail);
    }

    public static void prefixThumbnail(Category e) throws Throwable {
        e.thumbnail = ServerConfig.shopUploadUrl + e.thumbnail;
    }


    private void saveGoods(Goods goods, String path) {
        Observable stream = requestHelper.create(ShopApi.class).postGoods(JSON.toJSONString(goods));
        requestHelper.request(stream, "saveGoods", this);
    }

    private void updateGoods(Goods goods, String path) {
        Observable stream = requestHelper.create(ShopApi.class).putGoods(JSON.toJSONString(goods));
        requestHelper.request(stream, "updateGoods", this);
    }

    @Override
    public void showGoodsAdd(Goods goods) {
        view.showLoading("加载中", false);
        uploadGoodsImages(goods, (path) -> this.saveGoods(goods, path));
    }

    @Override
    public void showGoodsEdit(Goods goods) {
        view.showLoading("加载中", false);
        uploadGoodsImages(goods, (path) -> this.updateGoods(goods, path));
    }

    public final void uploadGoodsImages(Goods goods, TextCallback callback) {
        // A URL means the primary image is already on the server, so only the host prefix is
        // stripped, leaving the relative path.
        if (RegexUtils.isURL(goods.primaryImage)) {
            // 自带的路径需要去除图片服务器的头
            goods.primaryImage = goods.primaryImage.replace(ServerConfig.shopUploadUrl, "");
        } else {
            File primaryImgFile = new File(goods.primaryImage);
            String fileName = "GoodsFace" + MiscUtils.extensionOf(primaryImgFile.getName());
            // Example: goods id "g1" gives "Img/<phone>/Goods/g1/GoodsFace" followed by whatever
            // MiscUtils.extensionOf returns. The main image of a given goods with the same
            // extension therefore always maps to the same path.
            String uploadPath = String.format(goodsImagePath, goods.goodsId, fileName);
            // 上传主图
            execute2(null, uploadPath, primaryImgFile.getPath(), fileName);
            // goods.primaryImage switches to the server path as soon as execute2 has been called;
            // it does not wait for any result from it.
            goods.primaryImage = uploadPath;
        }
        // With no detail images the callback runs at once on the calling thread, so the goods
        // request goes out without waiting for any detail-image upload.
        if (TextUtils.isEmpty(goods.images)) {
            if (callback != null) {
                callback.accept("");
            }
        } else {
            List<String> imageList = Arrays.asList(goods.images.split(","));
            // uploadImage fills this list on the IO thread, and setGoodsImages reads it only after
            // completion on the main thread. Each upload runs synchronously inside flatMap's
            // mapper, so the paths keep the order of goods.images.
            List<String> imagePathList = new ArrayList<>();
            // 上传细节图
            Observable.fromIterable(imageList)
                    .subscribeOn(Schedulers.io())
                    .map(this::compressImage)
                    .flatMap((path) -> this.uploadImage(imagePathList, goods, path))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> { }, error -> {
                                // Any compression or upload error ends the whole chain here, so
                                // the callback never runs and the goods request is not sent.
                                view.hideProgress();
                                view.showToast("图片上传失败！");
                            },
                            () -> setGoodsImages(goods, imagePathList, callback));
        }
    }

    /**
     * Returns the path to upload. URLs and files of at most maxImageBytes come back unchanged.
     * Larger files are recompressed and saved as JPEG in AppConfig.imageDir under the same file
     * name.
     */
    public final String compressImage(String path) {
        // 如果下载了图片则不压缩
        if (RegexUtils.isURL(path)) {
            return path;
        }
        File file = new File(path);
        // 文件大小不大于最大文件(2M)不压缩
        if (file.length() <= maxImageBytes) {
            return path;
        }
        // 文件较大才进行压缩
        byte[] bytes = ImageUtils.compressByQuality(BitmapFactory.decodeFile(path), 209715200 / (int) file.length());
        File compressedFile = new File(AppConfig.imageDir + file.getName());
        ImageUtils.save(ImageUtils.bytes2Bitmap(bytes), compressedFile, Bitmap.CompressFormat.JPEG);
        return compressedFile.getPath();
    }

    /**
     * Images already on the server produce an empty Observable and only their stripped path is
     * recorded. Any other file is uploaded synchronously under a random UUID name that keeps the
     * original extension.
     */
    private ObservableSource uploadImage(List<String> pathList, Goods goods, String path) throws Throwable {
        // 如果下载了图片，则只保存图片路径
        if (RegexUtils.isURL(path) && !path.startsWith("content://")) {
            pathList.add(path.replace(ServerConfig.shopUploadUrl, ""));
            return Observable.empty();
        }
        File file = new File(path);
        String fileName = UUID.randomUUID().toString() + MiscUtils.extensionOf(file.getName());
        String uploadPath = String.format(goodsDetailImagePath, goods.goodsId, fileName);
        String url = "";
        MultipartBody.Part part = MultipartBody.Part.createFormData(url, fileName,
                RequestBody.create(file, MediaType.parse("image/jpeg")));
        Response<Void> response = requestHelper.forBaseUrl(ServerConfig.shopBaseUrl)
                .create(FileUploadApi.class).uploadFile(url, uploadPath, part).execute();
        // Throwing turns a non-2xx reply into onError for the chain in uploadGoodsImages, which
        // shows the upload-failure toast.
        if (!response.isSuccessful()) {
            throw new IOException("Upload failed: " + response.code());
        }
        // The path is recorded only after the server has accepted the upload.
        pathList.add(uploadPath);
        return Observable.just(response);
    }

    // 拼接上传后的图片路径
    public static void setGoodsImages(Goods goods, List<String> pathList, TextCallback callback) throws Throwable {
        // blockingGet("") yields an empty string when no path was collected; two paths "a" and "b"
        // become "a,b".
        goods.images = Observable.fromIterable(pathList)
                .reduce(GoodsPresenter2::joinWithComma).blockingGet("");
        if (callback != null) {
            callback.accept("");
        }
    }

    public static String joinWithComma(String s1, String s2) throws Throwable {
        return s1 + "," + s2;
    }


}
