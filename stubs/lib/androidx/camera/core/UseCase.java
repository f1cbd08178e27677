/*
 * Stand-in for CameraX (androidx.camera, not served by Maven Central): what can be bound to a
 * camera. bind/unbind are called by ProcessCameraProvider.
 */
package androidx.camera.core;

public abstract class UseCase {
    /** The open platform camera while bound, else null. */
    protected android.hardware.Camera camera;
    protected int cameraId;
    protected int lensFacing;

    void onBind(android.hardware.Camera camera, int cameraId, int lensFacing) {
        this.camera = camera;
        this.cameraId = cameraId;
        this.lensFacing = lensFacing;
    }

    void onUnbind() {
        this.camera = null;
    }

    /** Lets ProcessCameraProvider (another package) bind and unbind use cases. */
    public static void bind(UseCase useCase, android.hardware.Camera camera, int cameraId, int lensFacing) {
        useCase.onBind(camera, cameraId, lensFacing);
    }

    public static void unbind(UseCase useCase) {
        useCase.onUnbind();
    }
}
