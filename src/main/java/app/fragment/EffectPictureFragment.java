/*
 * Shows one picture, loaded from the file path held by the Window passed to the constructor.
 * Tapping the picture toggles the host activity's controls when the host is an
 * EffectDrawingActivity. onCreateView inflates the layout and then calls bindView, which needs
 * binding to be set and a non-null window. If the fragment was built through the no-argument
 * constructor and has no window, onResume closes the host activity.
 */
package app.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.dto.Window;
import com.veldator.design.ui.activity.EffectDrawingActivity;

import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import app.databinding.PhotoViewBaseBinding;

public class EffectPictureFragment extends BaseFragment<BasePresenter<BaseView>> {

    public PhotoViewBaseBinding binding;
    public Window window;

    public EffectPictureFragment() {
    }

    public EffectPictureFragment(Window window) {
        this.window = window;
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    public final void bindView() {
        if (window == null) return;
        // Drawable.createFromPath returns null when the file cannot be decoded, and the view is
        // then left without an image.
        binding.photoView.setImageDrawable(Drawable.createFromPath(window.effectPicturePath));
        binding.photoView.setOnClickListener(this::onPictureClicked);
    }

    private void onPictureClicked(View view) {
        // The type check makes a tap do nothing when the fragment sits in any other activity.
        if (requireActivity() instanceof EffectDrawingActivity) {
            ((EffectDrawingActivity) requireActivity()).toggleControls();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_effect_picture, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        bindView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a window, bindView bound nothing, so the activity is finished rather than
        // showing an empty view.
        if (window == null) {
            requireActivity().finish();
        }
    }
}
