/*
 * Shows the current shop's summary card and links to the category, goods, case and order screens.
 * onCreate registers the click handlers and asks the presenter to refresh, which answers through
 * onShopsUser. A null shop forces the basic-info screen open for result. Coming back with
 * RESULT_OK refreshes again, while cancelling with no shop loaded closes this screen. Each loaded
 * shop is also stored as the session's current user.
 */
package com.veldator.design.mall.ui.activity;

import app.binding.CardSummaryBinding;
import app.base.ui.BaseActivity;
import app.config2.ServerConfig;
import app.config2.UserSession;
import app.mall.callback.RefreshView2;
import app.mall.callback.ShopsUserCallback;
import app.mall.presenter.ShopMainPresenter;
import com.veldator.design.R;
import e8.ActivityResult;

import jp.wasabeef.glide.transformations.BlurTransformation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.veldator.design.mall.dto.ShopsUser;

/**
 * 商铺管理
 */
@Route(path = "/mall/shopMain")
public class ShopMainActivity extends BaseActivity<RefreshView2> implements ShopsUserCallback {

    public CardSummaryBinding binding;

    public ShopsUser shop;

    /**
     * Tags the basic-info launch, so onActivityResult ignores results from any other request.
     */
    public final int requestCode = 10;

    @Override
    public RefreshView2 createPresenter() {
        return new ShopMainPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_main);
        binding.setLifecycleOwner(this);
        // 初始化
        ServerConfig.saveShopUrls();
        // 事件
        binding.cardView.setOnClickListener(this::onBasicInfoClicked);
        binding.sectionTwo.setOnClickListener(this::onCategoryClicked);
        binding.sectionThree.setOnClickListener(this::onGoodsClicked);
        binding.sectionOne.setOnClickListener(this::onCaseClicked);
        binding.sectionFour.setOnClickListener(this::onOrderClicked);
        presenter.refresh();
    }

    public final void onBasicInfoClicked(View view) {
        launchForResult(new Intent(this, ShopBasicInfoActivity.class)
                .putExtra("shop_user", shop), requestCode);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getRequestCode() == requestCode) {
            if (result.getResultCode() == Activity.RESULT_CANCELED) {
                // Cancelling while no shop has loaded leaves nothing to show, so the screen
                // closes. If a shop is already shown, the cancel is ignored.
                if (shop == null)
                    finish();
            } else if (result.getResultCode() == Activity.RESULT_OK) {
                // A successful edit reloads the shop, so the card shows the saved values through
                // onShopsUser.
                presenter.refresh();
            }
        }
    }

    private void onCategoryClicked(View view) {
        openActivity(ShopGoodsCategoryActivity.class);
    }

    private void onGoodsClicked(View view) {
        openActivity(ShopGoodsActivity.class);
    }

    private void onCaseClicked(View view) {
        openActivity(ShopCaseActivity.class);

    }

    private void onOrderClicked(View view) {
        openActivity(ShopOrderActivity.class);
    }

    @Override
    public void onShopsUser(ShopsUser user) {
        shop = user;
        // The session receives the value even when it is null, because this runs before the null
        // check.
        UserSession.setCurrentUser(user);
        if (shop == null) {
            // Reuses the card's click handler to launch basic info for result. A missing shop
            // therefore leads straight to that screen, and its outcome arrives in
            // onActivityResult.
            binding.cardView.performClick();
            return;
        }
        // Both images bypass the disk and memory caches, so each load fetches the image again
        // instead of reusing a cached copy. The cover image is blurred; the logo shows
        // default_logo while loading.
        Glide.with(this).load(user.shops_img_path).transform(new BlurTransformation()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.avatarImage);
        Glide.with(this).load(user.shops_logo).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .placeholder(R.drawable.default_logo).into(binding.badgeImage);
        binding.phoneText.setText(user.shops_name);
        binding.addressText.setText(user.shops_tel);
        binding.nameText.setText(user.shops_profile);
    }
}
