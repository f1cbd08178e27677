/*
 * Binds a list row layout that has no data variables. The two-argument constructor maps the root
 * and nine tagged views into ten slots. The array constructor casts them into
 * BaseListPageBinding's fields in parameter order, keeps the root layout and calls
 * invalidateAll(). Because executeBindings() only zeroes dirtyFlags, the flags record whether a
 * pass is pending, and the views themselves are never written.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.R;
public class ListItemBinding extends BaseListPageBinding {
    /**
     * mapBindings reads these entries to place each tagged view, so the slot numbers must agree
     * with the indexes used in the array constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final LinearLayout rootLayout;
    public long dirtyFlags;

    // Maps each view id to its slot in the bindings array.
    static {
        viewIds.put(R.id.icon_layout, 1);
        viewIds.put(R.id.icon_left, 2);
        viewIds.put(R.id.common_title, 3);
        viewIds.put(R.id.icon_layout_right, 4);
        viewIds.put(R.id.icon_right, 5);
        viewIds.put(R.id.subtitle_text, 6);
        viewIds.put(R.id.title_text, 7);
        viewIds.put(R.id.footer_text, 8);
        viewIds.put(R.id.profile_circle, 9);
    }

    public ListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Taken under the lock so that a concurrent hasPendingBindings() sees either the old value or 1.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    // Clears the dirty flags once the bindings have run.
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list is slot 9 (profile_circle), the icons are slots 2 and 5, and the row layouts
        // are 1 and 4. The texts for title, subtitle, hint and footer are slots 7, 6, 3 and 8.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[5], (LinearLayout) bindings[1], (LinearLayout) bindings[4], (RecyclerView) bindings[9], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[8]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
