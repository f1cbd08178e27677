/*
 * Edits a goods item's detail text and its list of images. The text field starts with a sample
 * template, which is replaced by the item's detail when editing, and the item's comma-separated
 * image string is split into the photo list. The pick button leads through an album permission
 * request to the gallery, and the chosen image paths are appended to the list. applyData writes
 * the text and the comma-joined image paths back to the model.
 */
package app.mall.edit;

import app.binding.ButtonEditListBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.veldator.design.mall.dto.Goods;

import app.picker.ImageEngine;
import app.picker.ImageResultCallback;

import app.permission.PermissionUtils2;

import mall.ui.adapter.PhotoAdapter;

import java.util.ArrayList;
import java.util.List;

import com.veldator.design.R;
import io.reactivex.rxjava3.core.Observable;

/**
 * 编辑页面，用于添加商品图片和商品详情。
 */
public class GoodsDetailPage extends PageBase<Goods> {
    public final int maxImageCount = 10;

    public ButtonEditListBinding detailBinding;

    public PhotoAdapter imageAdapter;

    /**
     * Sample text shown for new items; setupViews overwrites it when an item exists.
     */
    public final String detailTemplate = """
            详细介绍(样例):台窗设计说明
            
            场    景:0-100m高大景观阳台
            地    区:广东省
            窗    型:上下提拉(内扇固定)
            窗型尺寸:
                 宽:3000,3600,4200
                 高:2100,2400,2700
            技术指标:
                 抗风压:
                 气密性:
                 水密性:""";

    public GoodsDetailPage() {
        super(null);
    }

    public GoodsDetailPage(Goods item) {
        super(item);
    }

    public final void openPicker() {
        // The gallery opens only from onPermissionResult, after the album permission is granted.
        PermissionUtils2.requestAlbumPermission(getActivity(), this::onPermissionResult);
    }

    private void onPermissionResult(boolean isGranted, String permission) {
        if (isGranted) {
            launchGallery();
        } else {
            showMessageDialog("申请读取相册权限被拒绝。", false);
        }
    }

    public final void launchGallery() {
        // Selection results arrive in onMediaSelected.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new ImageEngine(R.style.imageEngineStyle))
                .forResult(new ImageResultCallback(this::onMediaSelected));
    }

    private void onPickClick(View view) {
        openPicker();
    }

    public final void setupViews() {
        this.detailBinding.editText.setText(detailTemplate);
        this.detailBinding.button.setOnClickListener(this::onPickClick);
        this.imageAdapter = new PhotoAdapter(null);
        this.detailBinding.recyclerView.setAdapter(imageAdapter);

        if (item != null) {
            detailBinding.editText.setText(item.detail);
            // Empty tokens are dropped, so "a.jpg,,b.jpg" yields two images.
            if (!TextUtils.isEmpty(item.images)) {
                String[] imageUrls = item.images.split(",");
                List<String> urlList = Observable.fromArray(imageUrls)
                        .filter(GoodsDetailPage::isNotEmpty)
                        .toList()
                        .blockingGet();
                imageAdapter.setList(urlList);
            }
        }
    }

    private void onMediaSelected(ArrayList<LocalMedia> medias) {
        // A cancelled or empty pick leaves the list untouched.
        if (medias.size() == 0) {
            return;
        }
        List<String> paths = Observable.fromIterable(medias)
                .map(GoodsDetailPage::pathOf)
                .toList()
                .blockingGet();

        // Appends to the existing images rather than replacing them.
        this.imageAdapter.addData(paths);
    }

    /**
     * 优先使用裁剪后的路径。
     */
    public static String pathOf(LocalMedia media) throws Throwable {
        // When the picker produced a cropped file, its path wins; otherwise the original path is
        // used.
        return TextUtils.isEmpty(media.getCutPath())
                ? media.getRealPath()
                : media.getCutPath();
    }

    @Override
    public void applyData(Goods goodsDetail) {
        goodsDetail.detail = this.detailBinding.editText.getText().toString();
        // Joins every image path with commas. With no images the reduce has no value, and
        // blockingGet returns the "" default.
        goodsDetail.images = Observable.fromIterable(imageAdapter.getData())
                .reduce((img1, img2) -> img1 + "," + img2)
                .blockingGet("");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.detailBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_goods_details, container, false);
        this.detailBinding.setLifecycleOwner(getViewLifecycleOwner());
        setupViews();
        return this.detailBinding.getRoot();
    }

    @Override
    public boolean hasNoChanges() {
        // Only the text is compared; added images do not count as a change.
        String currentInput = this.detailBinding.editText.getText().toString();
        if (item == null) {
            // For a new item the field starts with detailTemplate, so this reports a change unless
            // the user clears the text.
            return currentInput.isEmpty();
        }
        return currentInput.equals(item.detail);
    }

    @Override
    public boolean validateInput() {
        // Only the text is required; the image list may be empty.
        String content = this.detailBinding.editText.getText().toString();
        if (content.isEmpty()) {
            showToast("商品详情不能为空！");
            return false;
        }
        return true;
    }

    /**
     * Declares the RxJava Predicate throws clause so it can be used as a filter method reference.
     */
    public static boolean isNotEmpty(String text) throws Throwable {
        return !TextUtils.isEmpty(text);
    }
}
