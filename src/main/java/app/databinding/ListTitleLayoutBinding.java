/*
 * Wires a layout with a title bar above a list to ListTitleBinding. mapBindings places topBar in
 * slot 1 and recycler in slot 2 of a three-slot array, the second constructor hands them to the
 * base, and the flag methods only track a pending rebind.
 */
package app.databinding;

import android.view.View;

import com.veldator.design.R;

public class ListTitleLayoutBinding extends ListTitleBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.recycler, 2);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ListTitleLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                  View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public ListTitleLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                  View root, Object[] bindings) {
        // The base expects the list first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (com.veldator.design.base.ui.view.TitleBar) bindings[1]);
        // Slot 0 is the LinearLayout root. Clearing its tag and calling setRootTag lets the
        // binding be fetched from the view later.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
