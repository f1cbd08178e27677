/*
 * Stand-in for CameraX (androidx.camera, not served by Maven Central): the preview use case. It
 * shows the bound camera's picture on the surface its SurfaceProvider (a PreviewView) gives.
 */
package androidx.camera.core;

import android.view.SurfaceHolder;

import java.io.IOException;

public class Preview extends UseCase {

    /** Where the preview is drawn; PreviewView is one. */
    public interface SurfaceProvider {
        /** Calls back with the holder once its surface exists (at once if it already does). */
        void provideSurface(SurfaceHolderCallback callback);
    }

    public interface SurfaceHolderCallback {
        void onSurfaceReady(SurfaceHolder holder);
    }

    private final int targetAspectRatio;
    private SurfaceProvider surfaceProvider;
    private SurfaceHolder holder;

    Preview(int targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
    }

    public int getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /** The surface the preview is shown on, null before there is one. */
    public SurfaceHolder getSurfaceHolder() {
        return holder;
    }

    /**
     * Here the provider gets a callback that is handed a SurfaceHolder. CameraX instead calls the
     * provider's onSurfaceRequested with a SurfaceRequest.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        if (surfaceProvider == null) {
            holder = null;
            return;
        }
        surfaceProvider.provideSurface(this::onSurfaceReady);
    }

    private void onSurfaceReady(SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    @Override
    void onBind(android.hardware.Camera camera, int cameraId, int lensFacing) {
        super.onBind(camera, cameraId, lensFacing);
        startPreview();
    }

    private void startPreview() {
        if (camera == null || holder == null) {
            return;
        }
        try {
            // The display orientation here is always 90 degrees, whatever the lens or device
            // rotation. CameraX fits the preview to the display's rotation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException ignored) {
            // The camera was released meanwhile; nothing is shown.
        }
    }

    public static class Builder {
        private int targetAspectRatio = AspectRatio.RATIO_4_3;

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.targetAspectRatio = aspectRatio;
            return this;
        }

        public Preview build() {
            return new Preview(targetAspectRatio);
        }
    }
}
