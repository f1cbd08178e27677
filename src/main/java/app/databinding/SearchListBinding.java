/*
 * Binds a searchable refresh list. The TitleBar, SearchBar, SmartRefreshLayout and RecyclerView
 * IDs map to slots 1 to 4. The constructor collects them with mapBindings, passes them to
 * RefreshSearchBinding, and keeps the root LinearLayout from slot 0. mDirtyFlags, read and written
 * under this object's lock, is the only state. invalidateAll() sets it and requests a rebind, and
 * executeBindings() clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

public class SearchListBinding extends RefreshSearchBinding  {

    /**
     * The values are array indexes. Changing one means changing the matching cast in the
     * constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
                viewIds.put(R.id.topBar, 1);
                viewIds.put(R.id.searchBar, 2);
                viewIds.put(R.id.refreshLayout, 3);
                viewIds.put(R.id.recycler, 4);
            }

    public final android.widget.LinearLayout mboundView0;

    public long mDirtyFlags = -1L;

    public SearchListBinding(DataBindingComponent bindingComponent, View root) {
        // The array size is 5: four mapped IDs plus slot 0. For example, the SearchBar found by
        // R.id.searchBar goes to bindings[2].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    public SearchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are recycler (4), refreshLayout (3), searchBar (2) and topBar (1). The
        // SearchBar cast throws ClassCastException if that ID names a different view type.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.veldator.design.base.ui.view.SearchBar) bindings[2]
            , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
            );
        // Slot 0 is the root LinearLayout. Its tag is cleared before setRootTag attaches this
        // binding to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind() runs outside the synchronized block, so this binding's lock is not held during it.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    // Pending as long as the dirty flags are set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // This layout observes no fields.
    @Override
    public boolean onFieldChange(int fieldIndex, Object field, int propertyId) {
        return false;
    }
}
