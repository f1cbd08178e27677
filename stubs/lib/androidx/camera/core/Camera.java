/*
 * Stand-in for CameraX (androidx.camera, not served by Maven Central): the camera use cases are
 * bound to, here a platform camera opened by ProcessCameraProvider.
 */
package androidx.camera.core;

public class Camera {
    private final android.hardware.Camera camera;

    public Camera(android.hardware.Camera camera) {
        this.camera = camera;
    }

    public android.hardware.Camera getPlatformCamera() {
        return camera;
    }
}
