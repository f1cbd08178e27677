/*
 * Wraps an inflated video capture layout. mapBindings fills a seven-slot array from the six ids in
 * viewsWithIds, and the private constructor casts each slot to its view type for
 * VideoCaptureBinding.
 */
package x7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.RecordButton;

import cn.jzvd.JzvdStd;

/** Binds activity_video_capture; slot 0 is the root. */
public class ActivityVideoCaptureBinding extends VideoCaptureBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.cameraPreview, 1);
        viewsWithIds.put(R.id.recordButton, 2);
        viewsWithIds.put(R.id.playbackLayout, 3);
        viewsWithIds.put(R.id.videoPlayer, 4);
        viewsWithIds.put(R.id.confirmButton, 5);
        viewsWithIds.put(R.id.cancelButton, 6);
    }

    public ActivityVideoCaptureBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    private ActivityVideoCaptureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow VideoCaptureBinding's parameter order, not slot order: cancelButton,
        // the second argument, is slot 6 and confirmButton is slot 5. Renumbering viewsWithIds
        // therefore means reordering these casts.
        super(bindingComponent, root, 0, (PreviewView) bindings[1], (ImageView) bindings[6],
                (ImageView) bindings[5], (FrameLayout) bindings[3], (RecordButton) bindings[2], (JzvdStd) bindings[4]);
        setRootTag(root);
    }
}
