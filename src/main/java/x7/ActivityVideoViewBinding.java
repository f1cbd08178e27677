/*
 * Wraps an inflated video player layout. mapBindings fills a two-slot array with the
 * R.id.videoPlayer view in slot 1, and the private constructor casts it to JzvdStd for
 * VideoViewBinding. A view of another type there fails with ClassCastException.
 */
package x7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

import cn.jzvd.JzvdStd;

/** Binds activity_video_view; slot 0 is the root. */
public class ActivityVideoViewBinding extends VideoViewBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.videoPlayer, 1);
    }

    public ActivityVideoViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private ActivityVideoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (JzvdStd) bindings[1]);
        setRootTag(root);
    }
}
