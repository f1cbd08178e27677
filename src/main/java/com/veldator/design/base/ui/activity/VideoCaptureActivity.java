/*
 * Records a video with the back camera and returns its file path. onCreate wires the record,
 * confirm and cancel controls and calls openCamera, which first requests CAMERA and RECORD_AUDIO
 * and re-enters itself once both are granted. Holding the RecordButton starts CameraXProvider
 * recording; when the button reports the finish, the duration check sets recordValid before
 * recording stops, and onVideoSaved shows the clip in the playback layout only when the path is
 * non-empty and recordValid holds. Confirm returns the path as the "captured" extra with
 * RESULT_OK, while cancel or back only hides playback.
 */
package com.veldator.design.base.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.veldator.design.base.ui.utils.CameraXProvider;
import com.veldator.design.base.ui.view.RecordButton;

import cn.jzvd.Jzvd;

import com.veldator.design.R;
import app.base.ui.BaseActivity;
import app.base.ui.Presenter;

import x7.VideoCaptureBinding;

public class VideoCaptureActivity extends BaseActivity<Presenter> {

    @Override public Presenter createPresenter() { return null; }
    public VideoCaptureBinding binding;
    public CameraXProvider cameraProvider;
    /**
     * Set only in onVideoSaved for a valid clip; cancelling does not clear it, so it keeps the
     * last valid path.
     */
    public String capturedPath;
    /**
     * onRecordFinished rejects durations up to and including this value: a duration of 3 fails, 4
     * passes.
     */
    public final int minDurationSeconds = 3;
    public boolean recordValid = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setFullScreen(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_capture);
        binding.setLifecycleOwner(this);
        initListeners();
        openCamera();
    }

    /**
     * While the playback layout is visible, back only dismisses it and resets the player;
     * otherwise back behaves as usual.
     */
    @Override
    public void onBackPressedSupport() {
        if (binding.playbackLayout.getVisibility() == View.VISIBLE) setRecordingUi(false);
        else super.onBackPressedSupport();
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();

    }

    /**
     * The camera provider exists only if permissions were granted, hence the null check; the
     * players are reset and released before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (cameraProvider != null) cameraProvider.release();
        binding.videoPlayer.reset();
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * Without both permissions this only requests them, and the grant callback calls openCamera
     * again, which then binds the back camera to the preview. If startCamera reports failure, a
     * toast shows and the activity finishes.
     */
    public final void openCamera() {
        if (!hasCameraPermissions()) requestPermissions();
        else {
            cameraProvider = new CameraXProvider();
            boolean result = cameraProvider.startCamera(this,
                    CameraXProvider.CAMERA_FACING.BACK, binding.cameraPreview);
            if (!result) {
                showToast2("您拒绝了授权");
                finish();
            }
        }
    }

    /**
     * 点击事件
     */
    private void onConfirmClick(View unused) { confirmCapture(); }
    private void onCancelClick(View unused) { cancelRecording(); }

    /**
     * Static forwarders that take the activity explicitly and are called from the anonymous
     * listeners; setRecordValid returns the value it stored.
     */
    public static void onRecordPressed(VideoCaptureActivity activity) { activity.startCameraRecording(); }

    public static boolean setRecordValid(VideoCaptureActivity activity, boolean res) { activity.recordValid = res; return res; }
    public static CameraXProvider getCameraProvider(VideoCaptureActivity activity) { return activity.cameraProvider; }
    public static void onCameraPermissionGranted(VideoCaptureActivity activity) { activity.openCamera(); }

    public final void initListeners() {
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.videoPlayer.backButton.setVisibility(View.INVISIBLE);
        binding.recordButton.setOnProgressListener(new RecordButton.RecordListener() {
            @Override public void onTap() { }

            @Override public void onRecordStart() { onRecordPressed(VideoCaptureActivity.this); }

            // Records the verdict first and stops recording afterwards, so a save callback
            // produced by the stop reads this clip's flag; recording stops whether or not the clip
            // passes.
            @Override public void onRecordFinished(int duration) {
                if (duration <= minDurationSeconds) {
                    showToast2("视频时长不能短于3秒");
                    setRecordValid(VideoCaptureActivity.this, false);
                } else setRecordValid(VideoCaptureActivity.this, true);
                getCameraProvider(VideoCaptureActivity.this).stopRecording();
            }
        });
    }

    /**
     * cameraProvider is created only in openCamera after both permissions are held, which is why
     * the lint check is suppressed here.
     */
    @SuppressLint("MissingPermission")
    public final void startCameraRecording() {
        cameraProvider.startRecording(this, this::onVideoSaved);
    }

    /**
     * Empty paths and clips flagged too short are dropped, leaving capturedPath as it was from any
     * earlier valid take.
     */
    private void onVideoSaved(String path) {
        if (!TextUtils.isEmpty(path) && recordValid) {
            capturedPath = path;
            setRecordingUi(true);
        }
    }

    public final void setRecordingUi(boolean isRecording) {
        if (isRecording) {
            binding.playbackLayout.setVisibility(View.VISIBLE);
            binding.videoPlayer.setUp(capturedPath, "");
            binding.videoPlayer.startVideo();
        } else {
            binding.playbackLayout.setVisibility(View.GONE);
            binding.videoPlayer.reset();
        }
    }

    public final void cancelRecording() { setRecordingUi(false); }

    /**
     * Stops playback before returning; if no valid clip was ever saved, the "captured" extra
     * carries null.
     */
    public final void confirmCapture() {
        setRecordingUi(false);
        setResult(RESULT_OK, new Intent().putExtra("captured", capturedPath));
        finish();
    }

    public final boolean hasCameraPermissions() {
        PackageManager pm = getPackageManager();
        int permission1 = pm.checkPermission(Manifest.permission.CAMERA, getPackageName());
        int permission2 = pm.checkPermission(Manifest.permission.RECORD_AUDIO, getPackageName());
        return permission1 == PackageManager.PERMISSION_GRANTED
                && permission2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for both permissions at once; on grant openCamera runs again and now passes the check,
     * and on denial a toast shows and the activity finishes.
     */
    public final void requestPermissions() {
        PermissionUtils.permission(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        onCameraPermissionGranted(VideoCaptureActivity.this);
                    }

                    @Override
                    public void onDenied() {
                        showToast2("您拒绝了授权");
                        finish();
                    }
                }).request();
    }

}
