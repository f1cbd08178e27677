/*
 * Adapts PictureSelector's result listener to a one-method Listener, so a caller can take the
 * picked media with a lambda and ignore cancellation.
 */
package app.picker;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * Passes PictureSelector's chosen media to one listener; a cancelled pick does nothing.
 */
public class ImageResultCallback implements OnResultCallbackListener<LocalMedia> {

    public interface Listener {
        void onResult(ArrayList<LocalMedia> result);
    }

    private final Listener listener;

    public ImageResultCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // A null listener is allowed and drops the result; otherwise the same list object the
        // picker passed is handed on.
        if (listener != null) listener.onResult(result);
    }

    @Override
    public void onCancel() {
    }
}
