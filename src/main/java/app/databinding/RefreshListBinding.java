/*
 * Binds the refresh list layout. The TitleBar, SmartRefreshLayout and RecyclerView IDs map to
 * slots 1 to 3. The constructor gathers them with mapBindings and hands them to
 * RefreshListBaseBinding, and the root LinearLayout comes from slot 0. The only changing state is
 * mDirtyFlags: invalidateAll() sets it and requests a rebind, and executeBindings() clears it
 * without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

public class RefreshListBinding extends RefreshListBaseBinding  {

    /**
     * Slot numbers must match the indexes the constructor reads. topBar is at 1, refreshLayout at
     * 2 and recycler at 3.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
                viewIds.put(R.id.topBar, 1);
                viewIds.put(R.id.refreshLayout, 2);
                viewIds.put(R.id.recycler, 3);
            }

    public final android.widget.LinearLayout mboundView0;

    public long mDirtyFlags = -1L;

    public RefreshListBinding(DataBindingComponent bindingComponent, View root) {
        // The array size is 4: three mapped views plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }
    public RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2, 1 line up with the superclass order recycler, refreshLayout, topBar.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the rebind it schedules runs against fully assigned fields.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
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
