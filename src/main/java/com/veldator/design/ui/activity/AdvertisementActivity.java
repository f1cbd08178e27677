/*
 * Shows a full-screen splash advertisement that was stored as JSON under the "splashAd" preference
 * key. When nothing is stored, the screen closes at once. Otherwise the banner image loads, and a
 * tap opens a web page for type-1 banners. A one-second countdown is shown on the skip text and
 * closes the screen when it reaches zero. Skipping or destroying the screen disposes the countdown
 * first.
 */
package com.veldator.design.ui.activity;

import app.base.ui.BaseActivity;
import app.base.ui.Presenter;
import app.databinding.ItemHeaderBinding;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.veldator.design.R;
import com.veldator.design.dto.Banner;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AdvertisementActivity extends BaseActivity<Presenter> {

    /**
     * Length of the countdown in seconds, which is also the number shown on the first tick.
     */
    public final int countdownSeconds = 5;
    public ItemHeaderBinding binding;
    public Disposable countdown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setFullScreen(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_advertisement);
        binding.setLifecycleOwner(this);
        binding.textTitle.setOnClickListener(this::onSkipClick);
        loadSplashAd();
    }

    @Override
    public void onDestroy() {
        // Disposing here stops later ticks and the completion call to finish after the activity is
        // gone.
        if (countdown != null && !countdown.isDisposed()) {
            countdown.dispose();
        }
        super.onDestroy();
    }

    @Override
    public Presenter createPresenter() {
        // No presenter is created, and nothing in this class calls one.
        return null;
    }

    public final void loadSplashAd() {
        final String adJson = SPUtils.getInstance().getString("splashAd", "");
        // The empty default means no ad has been stored.
        if (adJson.isEmpty()) {
            finish();
            return;
        }
        final Banner banner = JSON.parseObject(adJson, Banner.class);
        Glide.with(this).load(banner.AD_IMAGE)
                .into(binding.imageIcon);
        binding.imageIcon.setOnClickListener(view -> onBannerClick(banner, view));
        // Ticks once per second from countdownSeconds down to 0, then closes the screen
        countdown = Observable.interval(0L, 1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(countdownSeconds + 1)
                .map(this::remainingSeconds)
                .doOnNext(this::showCountdown)
                .doOnComplete(this::finish)
                .subscribe();
    }

    private void onBannerClick(Banner banner, View view) {
        // Only type 1 banners with a non-empty path react to a tap. Any other banner ignores
        // clicks.
        if (banner.INTENT_TYPE == 1 && !TextUtils.isEmpty(banner.INTENT_PATH)) {
            openWebView(banner.INTENT_PATH, banner.AD_NAME);
        }
    }

    /**
     * Converts the tick count to seconds left. take(countdownSeconds + 1) emits ticks 0 to 5,
     * which map to 5 down to 0.
     */
    private Long remainingSeconds(Long ticker) throws Throwable {
        return countdownSeconds - ticker;
    }

    @SuppressLint("SetTextI18n")
    public final void showCountdown(Long sec) {
        binding.textTitle.setText(sec + "s");
    }

    private void onSkipClick(View v) {
        // Disposing before finish keeps the completion handler from calling finish a second time.
        if (countdown != null) {
            countdown.dispose();
            countdown = null;
        }
        finish();
    }
}
