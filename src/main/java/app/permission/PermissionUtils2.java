/*
 * Wraps UtilCode's PermissionUtils behind one private request method that turns its granted and
 * denied callbacks into a single Callback.onResult. Each public entry picks the permission names
 * for the running Android version and a reason text. Several entries are aliases that forward
 * unchanged to the album or camera request.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * Runtime permission requests used before picking images, saving files or scanning. Each request
 * reports once to its callback: granted true with an empty message, or granted false with the
 * reason text (or an empty one). UtilCode asks from the current top activity.
 */
public final class PermissionUtils2 {

    public interface Callback {
        void onResult(boolean granted, String message);
    }

    private PermissionUtils2() {
    }

    /** Read access to the photo album (READ_MEDIA_IMAGES from Android 13, else READ_EXTERNAL_STORAGE). */
    public static void requestAlbumPermission(Activity activity, Callback callback) {
        // API 33 is Android 13, and the media permission is written as a string literal. Album
        // requests pass an empty reason, so a refusal reports an empty message.
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
        request(callback, "", permission);
    }

    /**
     * requestGalleryPermission, requestReadAlbum and the public two-argument request are all
     * aliases of the album request and behave identically.
     */
    public static void requestGalleryPermission(Activity activity, Callback callback) {
        requestAlbumPermission(activity, callback);
    }

    public static void requestReadAlbum(Activity activity, Callback callback) {
        requestAlbumPermission(activity, callback);
    }

    public static void request(Activity activity, Callback callback) {
        requestAlbumPermission(activity, callback);
    }

    /** Read access to the album's images and videos (READ_MEDIA_* from Android 13, else READ_EXTERNAL_STORAGE). */
    public static void requestPermissions(Activity activity, Callback callback) {
        // From API 33, image and video read are asked for together. UtilCode reports granted only
        // when every listed permission is granted, and denied otherwise.
        if (Build.VERSION.SDK_INT >= 33) {
            request(callback, "", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        } else {
            request(callback, "", Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /** Write access to shared storage; nothing to ask from Android 10 on (scoped storage). */
    public static void requestStoragePermission(Activity activity, Callback callback) {
        // On API 29 and above, the callback is told granted at once, without asking and before the
        // method returns.
        if (Build.VERSION.SDK_INT >= 29) {
            callback.onResult(true, "");
            return;
        }
        request(callback, "", Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Camera access; reason is handed to the callback when the user refuses. */
    public static void requestCameraPermission(Activity activity, Callback callback, String reason) {
        // Only the camera entries forward a caller's reason; a null reason is reported as an empty
        // string.
        request(callback, reason, Manifest.permission.CAMERA);
    }

    public static void requestCamera(Activity activity, Callback callback, String reason) {
        requestCameraPermission(activity, callback, reason);
    }

    /**
     * The Callback-first signature with varargs names keeps this apart from the public
     * request(Activity, Callback) overload.
     */
    private static void request(Callback callback, String reason, String... permissions) {
        PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                if (callback != null) callback.onResult(true, "");
            }

            @Override
            public void onDenied() {
                // With a null callback the permission is still requested, but the result is
                // reported to no one.
                if (callback != null) callback.onResult(false, reason == null ? "" : reason);
            }
        }).request();
    }
}
