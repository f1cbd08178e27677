/*
 * Full-screen image viewer: it reads a comma-separated "photo_path" extra and an optional "index",
 * builds one PhotoFragment per path, and pages through them with a ViewPager2 whose adapter hands
 * back those prebuilt fragments by position. Without a "photo_path" extra the activity finishes at
 * once.
 */
package com.veldator.design.base.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import app.ui.PhotoFragment;

import com.veldator.design.R;
import app.base.ui.BaseActivity;
import app.base.ui.Presenter;

import x7.PhotoViewBinding;

import io.reactivex.rxjava3.core.Observable;

/**
 * Describe: 图片浏览
 */
public class PhotoViewActivity extends BaseActivity<Presenter> {
    // region 重写父类及生命周期
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoViewBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_view);
        binding.setLifecycleOwner(this);

        // 沉浸式
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        // A zero ARGB colour is fully transparent, so together with the layout flags above the
        // photo shows through the status bar area.
        getWindow().setStatusBarColor(0x00000000);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("photo_path")) {
            // index defaults to 0 and picks the first page shown: with "a.jpg,b.jpg,c.jpg" and
            // index 2, the viewer opens on c.jpg.
            int index    = bundle.getInt("index", 0);
            String path  = bundle.getString("photo_path");
            // fromArray over an in-memory array emits synchronously, so blockingGet returns at
            // once with the fragments in path order; a path with no comma yields a single page.
            List<Fragment> fragments = Observable.fromArray(path.split(",")).map(PhotoFragment::new)
                    .map(f -> (Fragment) f).toList().blockingGet();
            binding.viewPager.setAdapter(new PhotoPagerAdapter(this,
                    fragments));
            // false jumps straight to the page without the scroll animation.
            binding.viewPager.setCurrentItem(index, false);
        } else finish();
    }

    /** 图片浏览页适配器 */
    public static class PhotoPagerAdapter extends FragmentStateAdapter {
        /**
         * createFragment returns these entries by position instead of constructing new ones, and
         * getItemCount is the list's size.
         */
        public final List<Fragment> fragments;
        public PhotoPagerAdapter(FragmentActivity activity, List<Fragment> fragments) {
            super(activity);
            this.fragments = fragments;
        }

        @Override
        public Fragment createFragment(int i) {
            return fragments.get(i);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
    // endregion
}
