/*
 * Binds a LinearLayout root that holds a title bar, a search bar, a refresh layout and a recycler
 * view. mapBindings fills a five-slot array, and the constructor passes the four views to
 * SmartRefreshPageBinding and keeps the root as rootLayout. The dirty flag records a pending
 * rebind from construction until executeBindings resets it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
public class SmartRefreshLinearBinding extends SmartRefreshPageBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // Slots 1 to 4 hold the title bar, search bar, refresh layout and recycler view in that
        // order; slot 0 is the root.
        sViewIds.put(R.id.titleBar, 1);
        sViewIds.put(R.id.searchBar, 2);
        sViewIds.put(R.id.refreshLayout, 3);
        sViewIds.put(R.id.recyclerView, 4);
    }
    public long dirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;

    public SmartRefreshLinearBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    public SmartRefreshLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in reverse, from slot 4 down to slot 1, to match
        // SmartRefreshPageBinding's parameter order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.veldator.design.base.ui.view.SearchBar) bindings[2]
            , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
