/*
 * Runs as the first screen: sets App2.state to 2, closes all other activities, shows a full-screen
 * splash image and asks the presenter for the privacy terms. The presenter answers through
 * showTermsDialog. Agreeing initializes SdkInitializer and passes the terms back to
 * presenter.onTermsLoaded; refusing finishes the activity. initApp is the SplashView callback that
 * runs App.init.
 */
package com.veldator.design.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.veldator.design.R;
import com.veldator.design.app.App;
import com.veldator.design.dto.TermService;

import app.dialog.AgreementDialog;

import app.blanking.SplashPresenter;

import contract.SplashContract;
import contract.SplashView;

import app.databinding.ImageBaseBinding;

import app.base.ui.BaseActivity;
import app.base.ui.App2;

import sdk.SdkInitializer;

public class SplashActivity extends BaseActivity<SplashContract> implements SplashView {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        App2.state = 2;
        // Runs before super.onCreate, so the splash becomes the only activity left open.
        ActivityUtils.finishAllActivitiesExceptNewest();
        super.onCreate(savedInstanceState);

        BarUtils.setNavBarVisibility(this, false);
        BarUtils.transparentStatusBar(this);

        final ImageBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        binding.setLifecycleOwner(this);

        binding.imageView.setImageResource(R.mipmap.img_splash);

        // The presenter calls back showTermsDialog with the loaded terms.
        presenter.loadPrivacyTerms();
    }

    @Override
    public SplashContract createPresenter() { return new SplashPresenter(this); }

    @Override
    public void initApp() {
        App.init();
    }

    @Override
    public void showTermsDialog(TermService rootChildren) {
        // setCanceledOnTouchOutside(false) stops a tap outside the dialog from dismissing it, so
        // the answer comes from the two buttons.
        new AgreementDialog(this).showTitle()
            .setPositiveText("同意")
            .setNegativeText("不同意")
            .setCanceledOnTouchOutside(false)
            .setOnResultListener((result, values) -> onTermsAnswered(rootChildren, result, values))
            .show2()
        ;
    }

    private void onTermsAnswered(TermService rootChildren, boolean result, String[] values) {
        if (result) {
            // The SDK is initialized only after the user agrees, and before the presenter
            // continues with the terms.
            SdkInitializer.instance.init(getApplication());
            presenter.onTermsLoaded(rootChildren);
        } else {
            finish();
        }
    }
}
