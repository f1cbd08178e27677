/*
 * Binds a LinearLayout root that holds a title bar and a recycler view. Both are mapped by id into
 * a three-slot array and handed to RecyclerTitleBinding in its parameter order. The dirty flag
 * only records whether a rebind is pending, because no variables are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
public class RecyclerTitleLinearBinding extends RecyclerTitleBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.titleBar, 1);
        sViewIds.put(R.id.recyclerView, 2);
    }
    /**
     * Stays at -1 until the constructor's invalidateAll call sets it to 1; executeBindings resets
     * it to 0.
     */
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public RecyclerTitleLinearBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    public RecyclerTitleLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler view (slot 2) comes before the title bar (slot 1) to match the superclass
        // parameters.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
