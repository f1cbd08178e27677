/*
 * Lets the user give a TranCase a cover image and a video, either kept from item or newly chosen.
 * bindFields shows the existing media. The buttons then lead to a square-cropped gallery pick for
 * the cover, or to a dialog offering recording through VideoCaptureActivity or a system video
 * pick. Every path except recording first asks for album permission. New choices land in
 * primaryImagePath and videoPath, which drive hasNoChanges, validateInput and applyData, while the
 * lifecycle overrides pause or release the Jzvd player.
 */
package app.mall.edit;

import app.binding.AbstractVideoPlayerBinding;
import com.veldator.design.R;
import android.app.Activity;
import android.content.Intent;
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
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.veldator.design.base.ui.activity.VideoCaptureActivity;
import com.veldator.design.mall.dto.TranCase;

import cn.jzvd.Jzvd;

import e8.ActivityResult;
import app.picker.AspectCropEngine;
import app.picker.ImageEngine;
import app.picker.ImageResultCallback;

import app.dialog2.BottomListDialog;

import java.util.ArrayList;

import app.permission.PermissionUtils2;

public class TranCaseMediaFragment extends PageBase<TranCase> {

    /**
     * These stay null until the user picks or records something on this page, so a non-null value
     * means there is new media to save.
     */
    public String primaryImagePath;
    public String videoPath;

    public AbstractVideoPlayerBinding binding;
    /**
     * This is matched against the request code in onActivityResult to recognise a finished
     * recording.
     */
    public final int captureRequestCode = 11;

    private void onPhotoPermission(boolean granted, String denied) {
        if (granted) {
            openImagePicker();
        } else {
            showMessageDialog("申请读取相册权限被拒绝。", false);
        }
    }

    private void onVideoPermission(boolean granted, String denied) {
        if (granted) {
            openVideoPicker();
        } else {
            showMessageDialog("申请读取相册权限被拒绝。", false);
        }
    }

    /**
     * Position 0 is the first entry from showPickDialog, which is recording. Any other position
     * goes through album permission to the system video picker.
     */
    private void onCaptureChoice(int position, BottomListDialog.Item data) {
        if (0 == position) {
            launchForResult(new Intent(requireContext(), VideoCaptureActivity.class), captureRequestCode);
        } else {
            PermissionUtils2
                .requestAlbumPermission(getActivity(), this::onVideoPermission);
        }
    }

    private void onPhotoClick(View view) {
        pickPhoto();
    }

    private void onMediaClick(View view) {
        showPickDialog();
    }

    private void onCoverClick(View view) {
        pickPhoto();
    }

    /**
     * An empty result keeps the previous choice. The cropped file is preferred when cropping
     * produced one; otherwise the original path is used.
     */
    private void onPhotoPicked(ArrayList<LocalMedia> medias) {
        if (0 == medias.size()) {
            return;
        }
        var image = medias.get(0);
        this.primaryImagePath = TextUtils.isEmpty(image.getCutPath()) ? image.getRealPath() : image.getCutPath();
        binding.imageView.setVisibility(View.VISIBLE);
        Glide.with(this)
            .load(primaryImagePath)
            .into(binding.imageView);
    }

    /**
     * This follows the same selection rule as onPhotoPicked, and the chosen file is loaded into
     * the player straight away.
     */
    private void onVideoPicked(ArrayList<LocalMedia> medias) {
        if (0 == medias.size()) {
            return;
        }
        var image = medias.get(0);
        videoPath = TextUtils.isEmpty(image.getCutPath()) ? image.getRealPath() : image.getCutPath();
        binding.videoPlayer.setVisibility(View.VISIBLE);
        binding.videoPlayer.setUp(videoPath, "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases every Jzvd player once the view is gone, not only this one.
        Jzvd.releaseAllVideos();
    }

    public final void pickPhoto() {
        PermissionUtils2
            .requestAlbumPermission(getActivity(), this::onPhotoPermission);
    }

    public final void showPickDialog() {
        new BottomListDialog(requireContext())
            .setItems(ObjectList2.of("录制视频", "本地选择"))
            .setItemClickListener(this::onCaptureChoice)
            .show();
    }

    public final void bindFields() {
        binding.buttonFirst.setOnClickListener(this::onPhotoClick);
        binding.buttonSecond.setOnClickListener(this::onMediaClick);
        binding.imageView.setOnClickListener(this::onCoverClick);

        // With no item, only the click handlers are set and the layout's default visibility
        // stands.
        if (null != item) {
            if (!TextUtils.isEmpty(item.primaryImage)) {
                // The add button is hidden while the stored cover is shown. Glide is told to skip
                // both its disk and memory caches, so the cover is fetched again each time the
                // page opens.
                binding.buttonFirst.setVisibility(View.GONE);
                binding.imageView.setVisibility(View.VISIBLE);

                // on a failed load the add button comes back in place of the image
                Glide.with(requireContext())
                    .load(item.primaryImage)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                            @Nullable Object model,
                            @NonNull Target<Drawable> target,
                            boolean isFirstResource) {
                            binding.imageView.setVisibility(View.GONE);
                            binding.buttonFirst.setVisibility(View.VISIBLE);
                            // Returning false lets Glide carry on with its normal failure handling
                            // on the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource,
                            @NonNull Object model,
                            Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(binding.imageView);
            } else {
                binding.buttonFirst.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(item.video)) {
                binding.videoPlayer.setVisibility(View.VISIBLE);
                binding.videoPlayer.setUp(item.video, "");
            }
        }
    }

    public final void openImagePicker() {
        // 1f by 1f asks the crop engine for a square cover.
        var provider = new AspectCropEngine(1f, 1f);

        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(new ImageEngine(R.style.selectorTheme))
            .setSelectionMode(1)
            .setCropEngine(provider)
            .forResult(new ImageResultCallback(this::onPhotoPicked));
    }

    public final void openVideoPicker() {

        PictureSelector.create(this)
            .openSystemGallery(SelectMimeType.ofVideo())
            .setSelectionMode(1)
            .forSystemResult(new ImageResultCallback(this::onVideoPicked));
    }

    @Override
    public void applyData(@NonNull TranCase data) {
        // Only newly chosen media overwrite data, so an untouched page keeps item's existing image
        // and video.
        if (null != primaryImagePath) {
            data.primaryImage = primaryImagePath;
        }

        if (null != videoPath) {
            data.video = videoPath;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // When Jzvd handles the back press, it stops here; otherwise normal back handling runs.
        if (Jzvd.backPress()) {
            return true;
        }

        return super.onBackPressedSupport();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        // Playback is paused when the fragment is hidden, in addition to on onPause.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_goods_case_video, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        bindFields();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        binding.videoPlayer.reset();
    }

    @Override
    public void onPause() {
        super.onPause();

        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onActivityResult(@NonNull ActivityResult result) {
        super.onActivityResult(result);

        // Cancelled or failed results are ignored, which leaves any earlier videoPath in place.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        if (result.getRequestCode() == captureRequestCode && null != result.getData()) {
            // The recording screen returns the file path in the "captured" extra, which replaces
            // any earlier video choice.
            videoPath = result.getData().getStringExtra("captured");
            binding.videoPlayer.setVisibility(View.VISIBLE);
            binding.videoPlayer.setUp(videoPath, "");
        }
    }

    @Override
    public boolean hasNoChanges() {
        // Any new media counts as a change, and the stored item is not consulted.
        if (null != primaryImagePath || null != videoPath) {
            return false;
        }
        return true;
    }

    @Override
    public boolean validateInput() {
        // The cover is required and must be either newly picked or already present on item. The
        // video is optional.
        if (null == primaryImagePath) {
            if (null == item || TextUtils.isEmpty(item.primaryImage)) {
                showToast("案例大图不能为空！");
                return false;
            }
        }
        return true;
    }

    /**
     * With no item, validateInput fails until a cover is picked.
     */
    public TranCaseMediaFragment() {
        super(null);
    }

    public TranCaseMediaFragment(TranCase item) {
        super(item);
    }
}
