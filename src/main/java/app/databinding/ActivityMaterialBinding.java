/*
 * Concrete binding for the factory list. mapBindings finds the views listed in viewIds, the
 * constructor hands them to FactoryBinding, and mDirtyFlags tracks whether a rebind is pending.
 * With no variables to bind, executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

/**
 * Binding the mapper creates for activity_material (the factory list). It observes no fields.
 */
public class ActivityMaterialBinding extends FactoryBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root view, so
     * mapBindings is asked for 4 slots.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.topBar, 1);
        viewIds.put(R.id.refreshLayout, 2);
        viewIds.put(R.id.recyclerView, 3);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings returns true until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ActivityMaterialBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    public ActivityMaterialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts take slots 3, 2 and 1 to match FactoryBinding's parameter order: recycler,
        // refresh layout, title bar.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int fieldIndex, Object field, int propertyId) {
        return false;
    }
}
