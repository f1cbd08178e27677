/*
 * Sets up CameraX so an activity can show a camera preview and record video into the app's cache
 * directory. The constructor builds the preview, still-capture and video use cases once.
 * startCamera gets the process camera provider, clears any earlier binding, binds the preview and
 * video use cases for the chosen lens to the activity's lifecycle, and then attaches the preview
 * view's surface. startRecording and stopRecording only work after a successful startCamera.
 * release unbinds everything and drops the provider and camera references, so startCamera must run
 * again before the next recording.
 */
package com.veldator.design.base.ui.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;
import androidx.core.content.ContextCompat;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class CameraXProvider {

    public Camera camera;
    public ProcessCameraProvider cameraProvider;
    public ImageCapture imageCapture;
    public VideoCapture videoCapture;
    public boolean bound = false;
    public Preview preview;


    public CameraXProvider() {
        createUseCases();
    }


    /**
     * Keeps the use case objects so that a later startCamera can bind them again. Detaching the
     * surface provider means the preview no longer sends frames to the old view.
     */
    public void release() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
            cameraProvider = null;
        }

        if (preview != null) {
            preview.setSurfaceProvider(null);
        }

        camera = null;
        bound = false;
    }


    /**
     * All three use cases target 16:9. Calling this again replaces the objects, and the new ones
     * are only used after the next startCamera.
     */
    @SuppressLint ("RestrictedApi")
    public void createUseCases() {
        preview = new Preview.Builder()
                .setTargetAspectRatio(androidx.camera.core.AspectRatio.RATIO_16_9)
                .build();

        imageCapture = new ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setTargetAspectRatio(androidx.camera.core.AspectRatio.RATIO_16_9)
                .build();

        videoCapture = new VideoCapture.Builder()
                .setTargetRotation(0)
                .setTargetAspectRatio(androidx.camera.core.AspectRatio.RATIO_16_9)
                .setVideoFrameRate(24)
                .setBitRate(1572864)
                .build();
    }


    /**
     * Returns false when the use cases are missing or no provider could be obtained. The activity
     * must also be a LifecycleOwner, or the cast in bindToLifecycle throws ClassCastException.
     */
    public boolean startCamera(Activity mActivity, CAMERA_FACING camera_facing, PreviewView mPreviewView) {
        if (preview == null || videoCapture == null) {
            return false;
        }

        Future<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(mActivity);

        try {
            // get() blocks the calling thread until CameraX has initialised. If it fails, the
            // exception is only printed and cameraProvider keeps its earlier value, so the null
            // check below catches only the case where there was none.
            cameraProvider = cameraProviderFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        if (cameraProvider == null) {
            return false;
        }

        // Clears earlier bindings so the same use cases can be bound again, for example when
        // switching from BACK to FRONT.
        cameraProvider.unbindAll();

        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(camera_facing == CAMERA_FACING.BACK ? CameraSelector.LENS_FACING_BACK : CameraSelector.LENS_FACING_FRONT)
                .build();

        camera = cameraProvider.bindToLifecycle((LifecycleOwner) mActivity, cameraSelector, preview, videoCapture);

        preview.setSurfaceProvider(mPreviewView.getSurfaceProvider());
        return true;
    }


    /**
     * Needs videoCapture to be bound by startCamera. Each call writes to a new cache file named
     * with a random UUID plus ".mp4". The callbacks run on the main thread because they use the
     * main executor.
     */
    @SuppressLint ("RestrictedApi")
    public void startRecording(Context mContext, OnVideoSavedListener listener) {
        File file = new File(mContext.getCacheDir(), UUID.randomUUID().toString() + ".mp4");
        VideoCapture.OutputFileOptions fileOutputOptions = new VideoCapture.OutputFileOptions.Builder(file).build();
        videoCapture.startRecording(fileOutputOptions, ContextCompat.getMainExecutor(mContext), new VideoCapture.OnVideoSavedCallback() {
            @Override
            public void onVideoSaved(VideoCapture.OutputFileResults outputFileResults) {
                if (listener != null) {
                    listener.onVideoSaved(file.getAbsolutePath());
                }
            }

            @Override
            public void onError(int videoCaptureError, String message, Throwable cause) {
                // A failed recording removes its partial file, and the listener gets null. The
                // same listener method reports both success and failure, so callers must check for
                // null.
                if (file.exists()) {
                    file.delete();
                }
                if (listener != null) {
                    listener.onVideoSaved(null);
                }
            }
        });
    }


    /**
     * Returns at once; the saved path or null arrives later through the callback given to
     * startRecording.
     */
    @SuppressLint ("RestrictedApi")
    public void stopRecording() {
        videoCapture.stopRecording();
    }


    /**
     * 拍摄结束回调，失败时路径为 null
     */
    public interface OnVideoSavedListener {
        void onVideoSaved(String videoPath);
    }


    /**
     * 摄像头方向类型
     */
    public enum CAMERA_FACING {
        BACK,
        FRONT
    }
}
