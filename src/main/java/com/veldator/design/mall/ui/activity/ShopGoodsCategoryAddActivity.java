/*
 * Lets the user create or edit a single Category's name and thumbnail, then hands the result back
 * to the caller as the activity result. onCreate prefills the form from an optional serialized
 * "category" extra. Tapping the image asks for album-read permission, then opens a single-image
 * picker with a square crop, and the chosen path is kept in imagePath. Saving validates the name,
 * writes the name and any newly picked image into the category, creating one if none was passed.
 * It then returns the category under the same "category" key with RESULT_OK and finishes.
 */
package com.veldator.design.mall.ui.activity;

import app.binding.EditImageTitleBinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseActivity;
import app.base.ui.Presenter;
import com.veldator.design.R;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.veldator.design.mall.dto.Category;

import app.picker.AspectCropEngine;
import app.picker.ImageResultCallback;
import app.picker.ImageEngine;

import java.util.ArrayList;

import app.permission.PermissionUtils2;

public class ShopGoodsCategoryAddActivity extends BaseActivity<Presenter> {

    public EditImageTitleBinding binding;

    /**
     * Null when creating a new category; otherwise the instance deserialized from the launching
     * intent, which saveCategory changes in place.
     */
    public Category category;

    /**
     * Stays null until the picker returns an image, so saving without picking keeps the category's
     * existing thumbnail.
     */
    public String imagePath;


    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_goods_category_add);
        binding.setLifecycleOwner(this);
        Intent intent = getIntent();
        if (intent.hasExtra("category"))
            category = (Category) intent.getSerializableExtra("category");
        binding.titleBar.b(R.drawable.save_action).setOnClickListener(this::onSaveClicked);
        binding.imageView.setOnClickListener(this::onPickImageClicked);
        if (category != null) {
            binding.editText.setText(category.name);
            // Only a non-empty stored thumbnail is loaded; otherwise the image view keeps whatever
            // the layout gives it.
            if (!TextUtils.isEmpty(category.thumbnail)) {
                Glide.with(this).load(category.thumbnail).into(binding.imageView);
            }
        }
    }

    /**
     * Checks only for an empty string, so a name made of spaces passes. On failure a toast is
     * shown and the false result stops saveCategory before anything changes.
     */
    public final boolean validateName() {
        if (TextUtils.isEmpty(binding.editText.getText().toString())) {
            showToast2("分类名称不能为空！");
            return false;
        }
        return true;
    }

    private void onSaveClicked(View view) {
        saveCategory();
    }

    public final void saveCategory() {
        if (!validateName()) return;
        if (category == null) {
            category = new Category();
        }
        category.name = binding.editText.getText().toString();
        if (imagePath != null) {
            category.thumbnail = imagePath;
        }
        setResult(RESULT_OK, new Intent().putExtra("category", category));
        finish();
    }

    private void onPickImageClicked(View view) {
        requestStoragePermission();
    }

    public final void requestStoragePermission() {
        PermissionUtils2.requestReadAlbum(this, this::onStoragePermissionResult);
    }

    private void onStoragePermissionResult(boolean isSuccess, String errorInfo) {
        if (isSuccess) {
            openGallery3();
        } else {
            showMessageDialog("申请读取相册权限被拒绝。", false);
        }
    }

    public final void openGallery3() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new ImageEngine(R.drawable.default_image))
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCropEngine(new AspectCropEngine(1.0F, 1.0F))
                .forResult(new ImageResultCallback(this::onImageSelected));
    }

    private void onImageSelected(ArrayList<LocalMedia> list) {
        // An empty selection leaves imagePath and the preview unchanged.
        if (list.size() == 0) return;
        LocalMedia localMedia = list.get(0);
        // The cropped file is preferred because the picker was set up with a 1:1 crop; when there
        // is no crop path, the original file's real path is used.
        imagePath = TextUtils.isEmpty(localMedia.getCutPath()) ? localMedia.getRealPath() : localMedia.getCutPath();
        Glide.with(this).load(imagePath).into(binding.imageView);
    }
}
