/*
 * Binds a layout whose linear-layout root holds one check box and has no data expressions. The
 * constructor has mapBindings fill a two-slot array from the view tree, passes slot 1 to the base
 * class and keeps slot 0 as the root. mDirtyFlags then tracks whether a rebind is pending:
 * invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

public class CheckItemBinding extends CheckBoxBaseBinding  {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        // Slot 1 must stay below the array size 2 passed to mapBindings, because slot 0 is
        // reserved for the root.
        viewIdIndex.put(R.id.checkBox, 1);
    }
    public final android.widget.LinearLayout rootLayout;

    public long mDirtyFlags = -1L;

    public CheckItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdIndex));
    }
    public CheckItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
