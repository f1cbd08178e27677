/*
 * Edits a goods item's title and its single main image. initViews pre-fills the title and, for an
 * existing item, loads its current image into clearIcon, falling back to actionButton if loading
 * fails. Tapping either view asks for album permission and then opens a cropping single-image
 * picker; its result is shown in clearIcon and kept in imagePath. applyData writes the title back,
 * and writes imagePath only when a new image was picked. hasNoChanges and validateInput treat
 * imagePath as the marker of a new image.
 */
package app.mall.edit;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.veldator.design.mall.dto.Goods;

import app.picker.AspectCropEngine;
import app.picker.ImageEngine;
import app.picker.ImageResultCallback;

import app.permission.PermissionUtils2;

import java.util.ArrayList;

import com.veldator.design.R;
import app.binding.ButtonInputBinding;

import com.bumptech.glide.request.target.Target;

/**
 * 编辑商品名称和商品图片的页面。
 */
public class GoodsTitleImagePage extends PageBase<Goods> {
    public ButtonInputBinding imageBinding;

    /**
     * Null until the user picks an image; a non-null value means the main image was replaced.
     */
    public String imagePath;

    public final String titleTemplate = "(商品名)某门窗 进口钛镁铝合金高水密性 流水线型材";

    public GoodsTitleImagePage() {
        super(null);
    }

    public GoodsTitleImagePage(Goods item) {
        super(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.imageBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_goods_title, container, false);
        this.imageBinding.setLifecycleOwner(getViewLifecycleOwner());
        initViews();
        return this.imageBinding.getRoot();
    }

    /**
     * 申请读取相册权限。
     */
    public final void requestPermission() {
        // The picker opens only from onPermissionResult, once permission is granted.
        PermissionUtils2.requestAlbumPermission(getActivity(), this::onPermissionResult);
    }

    private void onPermissionResult(boolean isGranted, String permission) {
        if (isGranted) {
            openPicker();
        } else {
            showMessageDialog("申请读取相册权限被拒绝。", false);
        }
    }

    public final void openPicker() {
        // The crop engine is given equal width and height values, and the result goes to
        // onImagesPicked.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new ImageEngine(R.style.imageEngineStyle))
                .setSelectionMode(1)
                .setCropEngine(new AspectCropEngine(1.0F, 1.0F))
                .forResult(new ImageResultCallback(this::onImagesPicked));
    }

    private void onImageClick(View view) {
        requestPermission();
    }

    /**
     * 显示选中图片。
     */
    private void onImagesPicked(ArrayList<LocalMedia> medias) {
        if (medias.size() == 0) {
            return;
        }
        // Only the first result is used, and a cropped path is preferred over the original.
        LocalMedia media = medias.get(0);
        imagePath = TextUtils.isEmpty(media.getCutPath()) ? media.getRealPath() : media.getCutPath();

        // On the first pick the placeholder button gives way to the image view; later picks just
        // reload the image.
        if (imageBinding.actionButton.getVisibility() == View.VISIBLE) {
            imageBinding.actionButton.setVisibility(View.GONE);
            imageBinding.clearIcon.setVisibility(View.VISIBLE);
        }
        Glide.with(this)
                .load(imagePath)
                .into(imageBinding.clearIcon);
    }

    /**
     * 初始化页面内容。
     */
    public final void initViews() {
        // The template is replaced by item.title when an item exists.
        this.imageBinding.inputField.setText(titleTemplate);
        this.imageBinding.actionButton.setOnClickListener(this::onPlaceholderClick);
        this.imageBinding.clearIcon.setOnClickListener(this::onImageClick);
        if (item != null) {
            imageBinding.inputField.setText(item.title);
            if (!TextUtils.isEmpty(item.primaryImage)) {
                imageBinding.actionButton.setVisibility(View.GONE);
                imageBinding.clearIcon.setVisibility(View.VISIBLE);
                // Caching is turned off so the stored image is fetched afresh each time.
                Glide.with(requireContext())
                        .load(item.primaryImage)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // A failed load hides the image view and brings back actionButton,
                                // so the user can still pick an image.
                                bindingOf(GoodsTitleImagePage.this).clearIcon.setVisibility(View.GONE);
                                bindingOf(GoodsTitleImagePage.this).actionButton.setVisibility(View.VISIBLE);
                                // Returning false lets Glide go on with its own failure handling.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide set the loaded image on clearIcon.
                                return false;
                            }
                        })
                        .into(imageBinding.clearIcon);
            } else {
                // An item without a main image shows the pick button.
                imageBinding.actionButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public static ButtonInputBinding bindingOf(GoodsTitleImagePage goodsTitleImagePage) {
        // Lets the anonymous Glide listener reach the imageBinding of the enclosing page.
        return goodsTitleImagePage.imageBinding;
    }

    private void onPlaceholderClick(View view) {
        requestPermission();
    }

    @Override
    public void applyData(Goods goodsInfo) {
        goodsInfo.title = imageBinding.inputField.getText().toString();
        // Without a new pick, the model keeps its existing primaryImage.
        if (imagePath != null) {
            goodsInfo.primaryImage = imagePath;
        }
    }

    @Override
    public boolean hasNoChanges() {
        // A picked image counts as a change even if the title is unchanged.
        if (imagePath != null) {
            return false;
        }
        String currentInput = imageBinding.inputField.getText().toString();
        if (item == null) {
            // For a new item the field starts with titleTemplate, so this is false unless the user
            // clears the text.
            return currentInput.isEmpty();
        }
        return currentInput.equals(item.title);
    }

    @Override
    public boolean validateInput() {
        if (imageBinding.inputField.getText().toString().isEmpty()) {
            showToast("商品名称不能为空！");
            return false;
        }
        // An image is required: either a new pick or an existing non-empty primaryImage on the
        // item.
        if (imagePath == null && (item == null || item.primaryImage == null || item.primaryImage.isEmpty())) {
            showToast("商品大图不能为空！");
            return false;
        }
        return true;
    }
}
