/*
 * Edits a shop's basic profile. The screen is pre-filled from a ShopsUser passed as the
 * "shop_user" extra, or starts blank when none is given. Each image tap first requests album
 * permission. On grant it opens a picker that crops the storefront to 5:2 or the logo to 1:1, and
 * the chosen path is kept in localImagePath or logoPath. Saving validates the fields, copies them
 * and any new paths into shopUser, and hands it to presenter.showShopsUser. showEmpty then reports
 * RESULT_OK and closes the screen.
 */
package com.veldator.design.mall.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.veldator.design.mall.dto.ShopsUser;

import app.binding.AbstractEditTitleBinding;
import app.base.ui.BaseActivity;
import app.mall.callback.EmptyView;
import app.mall.callback.ShopsUserView;
import app.mall.presenter.ShopsPresenter;
import com.veldator.design.R;
import app.picker.AspectCropEngine;
import app.picker.ImageEngine;
import app.picker.ImageResultCallback;

import java.io.Serializable;
import java.util.ArrayList;

import com.bumptech.glide.request.target.Target;

import app.permission.PermissionUtils2;

public class ShopBasicInfoActivity
        extends BaseActivity<ShopsUserView>
        implements EmptyView {

    /**
     * Set only by the logo picker; null means the logo was not changed this session.
     */
    public AbstractEditTitleBinding binding;
    public String logoPath;

    /**
     * Set only by the storefront picker; null means the existing storefront image is kept.
     */
    public String localImagePath;

    /**
     * Null when no "shop_user" extra was passed; saveShopInfo creates one in that case.
     */
    public ShopsUser shopUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_basic_info);
        binding.setLifecycleOwner(this);

        // A missing extra leaves shopUser null, so the screen acts as a new-shop form.
        Serializable serializable = getIntent().getSerializableExtra("shop_user");
        if (serializable != null) {
            shopUser = (ShopsUser) serializable;
        }

        // Runs after shopUser is read, because initViews fills the fields from it.
        initViews();
    }

    public final void initViews() {
        // Listeners are wired before the null check, so the buttons also work on a new-shop form.
        binding.titleBar
                .addActionIcon(R.drawable.save_icon)
                .setOnClickListener(this::onSaveClick);
        binding.button.setOnClickListener(this::onStorefrontPhotoClick);
        binding.imageFirst.setOnClickListener(this::onStorefrontPreviewClick);
        binding.imageSecond.setOnClickListener(this::onAvatarClick);

        if (shopUser == null) {
            return;
        }

        // Showing the stored image hides the upload button. Glide caching is turned off on disk
        // and in memory, so each load reads the path again.
        if (!TextUtils.isEmpty(shopUser.shops_img_path)) {
            binding.imageFirst.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(shopUser.shops_img_path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(
                                GlideException e,
                                Object model,
                                Target<Drawable> target,
                                boolean isFirstResource
                        ) {
                            // Fall back to the upload button when the stored storefront image can't be loaded
                            binding.imageFirst.setVisibility(View.GONE);
                            binding.button.setVisibility(View.VISIBLE);
                            // Returning false lets Glide carry on with its normal failure handling
                            // after the views are swapped back.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(
                                Drawable resource,
                                Object model,
                                Target<Drawable> target,
                                DataSource dataSource,
                                boolean isFirstResource
                        ) {
                            // Returning false lets Glide put the loaded drawable into imageFirst
                            // as usual.
                            return false;
                        }
                    })
                    .into(binding.imageFirst);

            // Hidden before the load completes; onLoadFailed shows it again if the image cannot be
            // loaded.
            binding.button.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(shopUser.shops_logo)) {
            Glide.with(this)
                    .load(shopUser.shops_logo)
                    .placeholder(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.imageSecond);
        }

        // editSecond holds the name, editThird the phone and editFirst the profile; saveShopInfo
        // reads them back in the same mapping.
        binding.editSecond.setText(shopUser.shops_name);
        binding.editThird.setText(shopUser.shops_tel);
        binding.editFirst.setText(shopUser.shops_profile);
    }

    /**
     * The upload button and the preview image both lead to the same permission request and
     * storefront picker.
     */
    private void onStorefrontPhotoClick(View view) {
        requestStorefrontPermission();
    }

    private void onAvatarClick(View view) {
        requestAvatarPermission();
    }
    private void onStorefrontPreviewClick(View view) {
        requestStorefrontPermission();
    }

    /**
     * Single selection with a square crop. The result only updates logoPath and the preview;
     * nothing is saved until saveShopInfo runs.
     */
    public final void openAvatarPicker() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new ImageEngine(R.style.pictureDefault))
                .setSelectionMode(1)
                .setCropEngine(new AspectCropEngine(1.0F, 1.0F))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty result leaves logoPath and the preview unchanged.
                        if (result.size() == 0) {
                            return;
                        }

                        LocalMedia media = result.get(0);
                        // The cropped file is preferred; when no crop path is set, the original
                        // file path is used.
                        logoPath = TextUtils.isEmpty(media.getCutPath())
                                ? media.getRealPath()
                                : media.getCutPath();
                        Glide.with(ShopBasicInfoActivity.this)
                                .load(logoPath)
                                .into(binding.imageSecond);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * On a grant, onGalleryPermission opens the storefront picker.
     */
    public final void requestStorefrontPermission() {
        PermissionUtils2.requestAlbumPermission(
                this,
                this::onGalleryPermission
        );
    }

    /**
     * The 5:2 crop sets the storefront shape, and the result reaches onStorefrontPicked through
     * ImageResultCallback.
     */
    public final void openStorefrontPicker() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new ImageEngine(R.style.pictureDefault))
                .setSelectionMode(1)
                .setCropEngine(new AspectCropEngine(5f, 2f))
                .forResult(new ImageResultCallback(this::onStorefrontPicked));
    }

    private void onSaveClick(View view) {
        saveShopInfo();
    }

    /**
     * Checks run in order (name, phone, storefront photo). The first failure shows a toast and
     * returns before shopUser is touched.
     */
    public final void saveShopInfo() {
        String shopName = binding.editSecond.getText().toString();

        if (TextUtils.isEmpty(shopName)) {
            showToast("店铺名称不能为空。");
            return;
        }

        String shopPhone = binding.editThird.getText().toString();

        if (TextUtils.isEmpty(shopPhone)) {
            showToast("店铺电话不能为空。");
            return;
        }

        // A storefront photo is required: either one picked now or an existing shops_img_path. A
        // new shop with no pick fails here with the "storefront photo cannot be empty" toast.
        if (localImagePath == null && (shopUser == null || TextUtils.isEmpty(shopUser.shops_img_path))) {
            showToast("门脸照片不能为空。");
            return;
        }

        if (shopUser == null) {
            // A new ShopsUser brings a random saasId and the default user ids from BaseShopDto.
            shopUser = new ShopsUser();
        }

        shopUser.shops_profile = binding.editFirst.getText().toString();
        shopUser.shops_tel = shopPhone;
        shopUser.shops_name = shopName;
        // The update flags are set only for newly picked images. Otherwise the old paths stay, and
        // the flags keep whatever value shopUser already had.
        if (localImagePath != null) {
            shopUser.shops_img_path = localImagePath;
            shopUser.frontUpdated = true;
        }

        if (logoPath != null) {
            shopUser.shops_logo = logoPath;
            shopUser.logoUpdated = true;
        }

        // The presenter receives the same mutated object, not a copy.
        presenter.showShopsUser(shopUser);
    }

    @Override
    public ShopsUserView createPresenter() {
        return new ShopsPresenter(this);
    }

    /**
     * Permission results for the storefront picker; a denial shows a dialog saying album read
     * permission was refused.
     */
    private void onGalleryPermission(boolean granted, String permission) {
        if (granted) {
            openStorefrontPicker();
            return;
        }

        showMessageDialog("申请读取相册权限被拒绝。", false);
    }


    public final void requestAvatarPermission() {
        PermissionUtils2.requestAlbumPermission(
                this,
                this::onAvatarPermission
        );
    }
    /**
     * Same handling as onGalleryPermission, but a grant opens the square logo picker.
     */
    private void onAvatarPermission(boolean granted, String permission) {
        if (granted) {
            openAvatarPicker();
            return;
        }

        showMessageDialog("申请读取相册权限被拒绝。", false);
    }

    private void onStorefrontPicked(ArrayList<LocalMedia> list) {
        // An empty selection keeps the previous storefront path.
        if (list.size() == 0) {
            return;
        }

        LocalMedia media = list.get(0);
        // As with the logo, the cropped path wins over the original when it is present.
        localImagePath = TextUtils.isEmpty(media.getCutPath())
                ? media.getRealPath()
                : media.getCutPath();
        // The first pick on a form without an image swaps the upload button for the preview; later
        // picks only reload the preview.
        if (binding.button.getVisibility() == View.VISIBLE) {
            binding.button.setVisibility(View.GONE);
            binding.imageFirst.setVisibility(View.VISIBLE);
        }
        Glide.with(this)
                .load(localImagePath)
                .into(binding.imageFirst);
    }

    /**
     * EmptyView callback: tells the caller the edit succeeded and closes the screen.
     */
    @Override
    public void showEmpty() {

        setResult(Activity.RESULT_OK);
        finish();
    }
}
