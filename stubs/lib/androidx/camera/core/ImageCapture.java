/*
 * Stand-in for CameraX (androidx.camera, not served by Maven Central): the still-picture use case.
 * The app only builds it, so it only keeps its settings.
 */
package androidx.camera.core;

public class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    private final int captureMode;
    private final int targetAspectRatio;

    ImageCapture(int captureMode, int targetAspectRatio) {
        this.captureMode = captureMode;
        this.targetAspectRatio = targetAspectRatio;
    }

    public int getCaptureMode() {
        return captureMode;
    }

    public int getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public static class Builder {
        private int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;
        private int targetAspectRatio = AspectRatio.RATIO_4_3;

        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.targetAspectRatio = aspectRatio;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(captureMode, targetAspectRatio);
        }
    }
}
