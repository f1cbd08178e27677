/*
 * Binds a scrolling page layout that has no data variables. Six slots, the root plus five tagged
 * views, are cast into BaseScrollPageBinding's fields, and slot 0 is kept as the root
 * ConstraintLayout. invalidateAll() then requests a first pass, which only zeroes dirtyFlags and
 * never alters the views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;

import com.veldator.design.R;
public class ScrollPageBinding extends BaseScrollPageBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    // Maps each view id to its slot in the bindings array.
    static {
        viewIds.put(R.id.scroll_view, 1);
        viewIds.put(R.id.arrow_picture, 2);
        viewIds.put(R.id.profile_info, 3);
        viewIds.put(R.id.profile_circle, 4);
        viewIds.put(R.id.profile_album, 5);
    }

    public ScrollPageBinding(DataBindingComponent bindingComponent, View root) {
        // The count must cover slot 0 and every registered slot up to 5, which gives 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so field changes are ignored.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock shared with hasPendingBindings() and executeBindings().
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

    public ScrollPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots used are divider 3, image 2, list 4, scroll container 1 and title bar 5. The
        // casts must match the view types inflated at those ids.
        super(bindingComponent, root, 0, (View) bindings[3], (ImageView) bindings[2], (RecyclerView) bindings[4], (NestedScrollView) bindings[1], (TitleBar) bindings[5]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
