/*
 * Stand-in for CameraX (androidx.camera, not served by Maven Central): the old core VideoCapture
 * use case, recording the bound platform camera with MediaRecorder into a file.
 */
package androidx.camera.core;

import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;

import java.io.File;
import java.util.concurrent.Executor;

public class VideoCapture extends UseCase {
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_RECORDING_IN_PROGRESS = 3;
    public static final int ERROR_CAMERA_CLOSED = 5;

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    public static class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    private final int targetRotation;
    private final int targetAspectRatio;
    private final int videoFrameRate;
    private final int bitRate;

    private MediaRecorder recorder;
    private File outputFile;
    private Executor executor;
    private OnVideoSavedCallback callback;

    VideoCapture(int targetRotation, int targetAspectRatio, int videoFrameRate, int bitRate) {
        this.targetRotation = targetRotation;
        this.targetAspectRatio = targetAspectRatio;
        this.videoFrameRate = videoFrameRate;
        this.bitRate = bitRate;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public int getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /** Starts recording into the options' file; the callback runs on the executor once stopped. */
    public void startRecording(OutputFileOptions options, Executor executor, OnVideoSavedCallback callback) {
        if (camera == null) {
            executor.execute(() -> callback.onError(ERROR_CAMERA_CLOSED, "Not bound to a camera", null));
            return;
        }
        if (recorder != null) {
            executor.execute(() -> callback.onError(ERROR_RECORDING_IN_PROGRESS, "Already recording", null));
            return;
        }
        this.outputFile = options.file;
        this.executor = executor;
        this.callback = callback;
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // The frame size comes from the QUALITY_HIGH profile, so targetAspectRatio is ignored
            // here, unlike CameraX, which picks a resolution for it.
            CamcorderProfile profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
            if (videoFrameRate > 0) {
                profile.videoFrameRate = videoFrameRate;
            }
            if (bitRate > 0) {
                profile.videoBitRate = bitRate;
            }
            recorder.setProfile(profile);
            // The orientation is fixed per lens (back 90, front 270) and targetRotation plays no
            // part here. CameraX derives it from the target rotation.
            recorder.setOrientationHint(lensFacing == CameraSelector.LENS_FACING_BACK ? 90 : 270);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            finish(e);
        }
    }

    /** Stops the recording; a clip too short to be written is reported through onError. */
    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        Exception failure = null;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            failure = e;
        }
        finish(failure);
    }

    private void finish(Exception failure) {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
                // Already locked when unlock never ran.
            }
        }
        final OnVideoSavedCallback callback = this.callback;
        final File file = outputFile;
        if (callback == null) {
            return;
        }
        if (failure == null) {
            executor.execute(() -> callback.onVideoSaved(new OutputFileResults(Uri.fromFile(file))));
        } else {
            executor.execute(() -> callback.onError(ERROR_UNKNOWN, String.valueOf(failure.getMessage()), failure));
        }
    }

    @Override
    void onUnbind() {
        stopRecording();
        super.onUnbind();
    }

    public static class Builder {
        private int targetRotation;
        private int targetAspectRatio = AspectRatio.RATIO_16_9;
        private int videoFrameRate;
        private int bitRate;

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.targetAspectRatio = aspectRatio;
            return this;
        }

        public Builder setVideoFrameRate(int videoFrameRate) {
            this.videoFrameRate = videoFrameRate;
            return this;
        }

        public Builder setBitRate(int bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        public VideoCapture build() {
            return new VideoCapture(targetRotation, targetAspectRatio, videoFrameRate, bitRate);
        }
    }
}
