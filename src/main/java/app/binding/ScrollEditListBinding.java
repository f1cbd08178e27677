/*
 * Binds a ScrollView root that holds an edit text, a button and a recycler view. The three views
 * are mapped by id into a four-slot array and passed to ButtonEditListBinding, and the ScrollView
 * is kept as scrollRoot. The dirty flag signals a pending rebind from construction until
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
public class ScrollEditListBinding extends ButtonEditListBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds;
    static {
        // Slot 0 is the ScrollView root; the edit text, button and recycler view take slots 1 to
        // 3.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.editText, 1);
        sViewIds.put(R.id.button, 2);
        sViewIds.put(R.id.recyclerView, 3);
    }
    public long dirtyFlags = -1L;
    // views
    public final android.widget.ScrollView scrollRoot;

    public ScrollEditListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    public ScrollEditListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button (slot 2) goes first and the edit text (slot 1) second to match
        // ButtonEditListBinding's parameters.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        return false;
    }
}
