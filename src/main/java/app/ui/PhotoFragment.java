/*
 * Shows one image loaded from imageUrl with Glide and closes itself when the image is tapped; it
 * has no presenter.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import app.binding.PhotoBinding;
import app.res.LayoutIds;
import com.veldator.design.R;

public class PhotoFragment extends BaseFragment<BasePresenter<BaseView>> {
    public String imageUrl = "";
    public PhotoBinding binding;

    private void onCloseClick(View view) {
        finish();
    }

    public final void loadImage() {
        // The click listener on the image is the only way this fragment closes itself.
        Glide.with(this).load(imageUrl).into(binding.image);
        binding.image.setOnClickListener(this::onCloseClick);
    }

    /**
     * Sets the URL before the view exists; onCreateView loads it.
     */
    public PhotoFragment(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Android needs a public no-argument constructor to recreate fragments; imageUrl then keeps
     * its empty default.
     */
    public PhotoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_photo_view, container, false);
        // Ties binding updates to the view's lifecycle rather than the fragment's.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Must follow the inflate above, since loadImage uses binding.image.
        loadImage();
        return binding.getRoot();
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        // No presenter is created for this fragment.
        return null;
    }
}
