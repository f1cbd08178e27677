/*
 * Binds a three-slot layout: the root ConstraintLayout at index 0, a CommonTabLayout at 1 and a
 * LinearLayout at 2, found by id via viewIndexById. The two-argument constructor fills that array
 * with mapBindings and delegates to the array constructor. That constructor passes slot 2 before
 * slot 1 to TabBaseBinding, keeps the root and marks the binding dirty. The three flag methods
 * share dirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.flyco.tablayout.CommonTabLayout;
import com.veldator.design.R;
public class TabBinding extends TabBaseBinding {

    public static final SparseIntArray viewIndexById = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public TabBinding(DataBindingComponent bindingComp, View root) {
        // Size 3 is one past index 2, the highest id mapping.
        this(bindingComp, root, mapBindings(bindingComp, root, 3,
                null, viewIndexById));
    }

    public TabBinding(DataBindingComponent bindingComp, View root, Object[] bindings) {
        super(bindingComp, root, 0, (LinearLayout) bindings[2], (CommonTabLayout) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Starts dirty; hasPendingBindings() stays true until executeBindings() sets the flags to 0.
        markDirty();
    }

    static {
        // view id -> index in the bindings array
        viewIndexById.put(R.id.tab, 1);
        viewIndexById.put(R.id.container, 2);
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both the 1 set by markDirty and the initial -1 count as pending; only 0 does not.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
