/*
 * Connects a layout with a title bar, a three-button radio group and a list to
 * SwitchGroupBaseBinding. mapBindings fills an eight-slot array from the id table, the second
 * constructor casts slots 1 to 7 in the base's parameter order, and the flag methods only mark and
 * clear a pending rebind.
 */
package app.databinding;

import android.view.View;

import com.veldator.design.R;

public class SashTypeBinding extends SwitchGroupBaseBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.rgSashType, 2);
        sViewsWithIds.put(R.id.rbSingle, 3);
        sViewsWithIds.put(R.id.rbDouble, 4);
        sViewsWithIds.put(R.id.rbTriple, 5);
        sViewsWithIds.put(R.id.llSashType, 6);
        sViewsWithIds.put(R.id.recycler, 7);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public SashTypeBinding(androidx.databinding.DataBindingComponent bindingComponent,
                           View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public SashTypeBinding(androidx.databinding.DataBindingComponent bindingComponent,
                           View root, Object[] bindings) {
        // The order is llSashType (6), rbDouble (4), rbSingle (3), rbTriple (5), recycler (7),
        // rgSashType (2), topBar (1). The three radio buttons share a type, so only this order
        // links each one to the right base field.
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[6],
                (android.widget.RadioButton) bindings[4],
                (android.widget.RadioButton) bindings[3],
                (android.widget.RadioButton) bindings[5],
                (androidx.recyclerview.widget.RecyclerView) bindings[7],
                (android.widget.RadioGroup) bindings[2],
                (com.veldator.design.base.ui.view.TitleBar) bindings[1]);
        // Slot 0 is the LinearLayout root; its tag is cleared and setRootTag records the binding
        // on root.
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
