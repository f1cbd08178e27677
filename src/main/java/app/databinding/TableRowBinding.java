/*
 * Binds a row layout with a checkbox and six text cells to CheckItemBaseBinding. mapBindings fills
 * an eight-slot array from the id table, the second constructor casts the slots in the base's
 * parameter order, and the flag methods only raise and clear a pending-rebind flag.
 */
package app.databinding;

import android.view.View;

import com.veldator.design.R;

public class TableRowBinding extends CheckItemBaseBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkBox, 1);
        sViewsWithIds.put(R.id.tvNo, 2);
        sViewsWithIds.put(R.id.tvWidth, 3);
        sViewsWithIds.put(R.id.tvHeight, 4);
        sViewsWithIds.put(R.id.tvCount, 5);
        sViewsWithIds.put(R.id.tvArea, 6);
        sViewsWithIds.put(R.id.tvRemark, 7);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public TableRowBinding(androidx.databinding.DataBindingComponent bindingComponent,
                           View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public TableRowBinding(androidx.databinding.DataBindingComponent bindingComponent,
                           View root, Object[] bindings) {
        // The checkbox, slot 1, goes first; the text cells follow as tvArea (6), tvCount (5),
        // tvHeight (4), tvNo (2), tvRemark (7), tvWidth (3). All six are TextViews, so reordering
        // them compiles but moves each cell to the wrong field.
        super(bindingComponent, root, 0,
                (android.widget.CheckBox) bindings[1],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[3]);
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

    /**
     * Nothing is evaluated here; clearing the flags makes hasPendingBindings return false until
     * the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
