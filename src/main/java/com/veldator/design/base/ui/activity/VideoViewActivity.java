/*
 * Plays one video full screen: the "photo_path" extra names the source, the player's own back
 * button is hidden and playback starts right away, and without that extra the activity finishes.
 * Jzvd calls in onPause, onResume and onDestroy keep the player in step with the lifecycle and
 * free it on exit.
 */
package com.veldator.design.base.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.jzvd.Jzvd;

import com.veldator.design.R;
import app.base.ui.BaseActivity;
import app.base.ui.Presenter;

import x7.VideoViewBinding;

public class VideoViewActivity extends BaseActivity<Presenter> {
    // region 重写父类及生命周期
    @Override
    public Presenter createPresenter() {
        return null;
    }

    public VideoViewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_view);
        binding.setLifecycleOwner(this);

        // These layout flags plus the transparent status bar let the player extend under the
        // status bar area.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        getWindow().setStatusBarColor(0x00000000);

        Bundle bundle   = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("photo_path")) {
            String path = bundle.getString("photo_path");
            binding.videoPlayer.backButton.setVisibility(View.INVISIBLE);
            binding.videoPlayer.setUp(path,"");
            binding.videoPlayer.startVideo();
        } else finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onDestroy() {
        // Resets this player, then releases every Jzvd player before the base class tears down.
        binding.videoPlayer.reset();
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }
}
