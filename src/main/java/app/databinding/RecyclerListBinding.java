/*
 * Binds a layout made of a root ConstraintLayout and one RecyclerView. The table puts the
 * RecyclerView in slot 1, and the array constructor hands it to RecyclerBinding and keeps the
 * root. The dirty flag is set in the constructor and cleared in executeBindings(), always under
 * this object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.R;

public class RecyclerListBinding extends RecyclerBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    static {
        viewIds.put(R.id.recycler, 1);
    }

    public RecyclerListBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the root layout and 1 for the single id in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    public RecyclerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root view's plain tag. setRootTag below stores the binding under a separate
        // keyed tag, so the two calls do not overwrite each other.
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.markDirty();
    }

    /**
     * Sets the flag to 1 while holding the lock. requestRebind() is called only after the lock is released.
     */
    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
