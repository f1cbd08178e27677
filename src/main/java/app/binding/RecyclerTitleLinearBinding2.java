/*
 * Fills RecyclerTitleBarBinding from a linear-layout root holding a title bar and a recycler view.
 * mapBindings collects the two views into slots 1 and 2 of a three-slot array, with the root in
 * slot 0. The second constructor casts them into the superclass, then invalidateAll marks one pass
 * pending, which executeBindings clears without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;

public class RecyclerTitleLinearBinding2 extends RecyclerTitleBarBinding {

    /**
     * The id recyclerView maps to slot 2, which the second constructor reads back as the list
     * field.
     */
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags = -1L;
    public final LinearLayout mRootView;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.titleBar, 1);
        sViewIds.put(R.id.recyclerView, 2);
    }

    public RecyclerTitleLinearBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    public RecyclerTitleLinearBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (TitleBar) bindings[1]
        );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Runs last so the scheduled rebind sees fully assigned fields. After executeBindings the
        // flag is 0 and hasPendingBindings reports false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
