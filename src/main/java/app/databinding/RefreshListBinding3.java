/*
 * Binds a three-slot layout: the root ConstraintLayout at index 0, a SmartRefreshLayout at 1 and a
 * RecyclerView at 2, matched by id through viewIndexById. The two-argument constructor runs
 * mapBindings and delegates to the array constructor. That constructor passes slot 2 before slot 1
 * to match RefreshListBaseBinding2's order, keeps the root and marks the binding dirty. markDirty,
 * executeBindings and hasPendingBindings share dirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefreshListBinding3 extends RefreshListBaseBinding2 {

    public static final SparseIntArray viewIndexById = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public RefreshListBinding3(DataBindingComponent bindingComp, View root) {
        // Size 3 equals the highest index, 2, plus one, leaving room for slots 0 to 2.
        this(bindingComp, root, mapBindings(bindingComp, root, 3,
                null, viewIndexById));
    }

    public RefreshListBinding3(DataBindingComponent bindingComp, View root, Object[] bindings) {
        super(bindingComp, root, 0, (RecyclerView) bindings[2], (SmartRefreshLayout) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 under the lock, then calls requestRebind() outside it.
        markDirty();
    }

    static {
        // view id -> index in the bindings array
        viewIndexById.put(R.id.refreshLayout, 1);
        viewIndexById.put(R.id.recycler, 2);
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Clearing to 0 is the only way hasPendingBindings() can return false.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
