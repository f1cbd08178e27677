/*
 * Wraps an inflated photo pager layout. mapBindings walks the view tree once into a two-slot
 * array, and the view with R.id.viewPager lands in slot 1. The private constructor passes that
 * view to PhotoViewBinding, then setRootTag stores this binding on the root so
 * DataBindingUtil.getBinding can find it.
 */
package x7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.veldator.design.R;


/** Binds activity_photo_view; slot 0 is the root. */
public class ActivityPhotoViewBinding extends PhotoViewBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.viewPager, 1);
    }

    public ActivityPhotoViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private ActivityPhotoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager2) bindings[1]);
        setRootTag(root);
    }
}
