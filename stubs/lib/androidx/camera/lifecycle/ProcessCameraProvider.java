/*
 * Stand-in for CameraX (androidx.camera, not served by Maven Central): opens the platform camera
 * of the selected lens, binds the use cases to it and releases it when the lifecycle owner is
 * destroyed or unbindAll is called.
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private android.hardware.Camera camera;
    private int cameraId;
    private int lensFacing;
    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    /** The provider, already available. */
    public static Future<ProcessCameraProvider> getInstance(Context context) {
        // Here the future is a plain Future that has already run. CameraX returns a
        // ListenableFuture.
        FutureTask<ProcessCameraProvider> future = new FutureTask<>(() -> INSTANCE);
        future.run();
        return future;
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        // Once a camera is open, later selectors are ignored and the use cases go to that same
        // camera. CameraX binds to the camera that each selector picks.
        if (camera == null) {
            lensFacing = selector.getLensFacing();
            cameraId = findCamera(lensFacing);
            camera = android.hardware.Camera.open(cameraId);
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    unbindAll();
                }
            });
        }
        for (UseCase useCase : useCases) {
            UseCase.bind(useCase, camera, cameraId, lensFacing);
        }
        bound.addAll(Arrays.asList(useCases));
        return new Camera(camera);
    }

    public void unbindAll() {
        for (UseCase useCase : bound) {
            UseCase.unbind(useCase);
        }
        bound.clear();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private static int findCamera(int lensFacing) {
        int wanted = lensFacing == CameraSelector.LENS_FACING_BACK
                ? android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK
                : android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        for (int i = 0; i < android.hardware.Camera.getNumberOfCameras(); i++) {
            android.hardware.Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        // When no camera faces the wanted way, camera 0 is used here. CameraX throws
        // IllegalArgumentException when a selector resolves to no camera.
        return 0;
    }
}
