/*
 * Builds the binding for a title bar, refresh layout and list. Three ids take slots 1 to 3,
 * mapBindings fills a 4-slot array with the root at 0, and the second constructor passes slots 3,
 * 2 and 1 to the parent in its list, refresh, title order. The lock-guarded dirty flag is set by
 * invalidateAll at construction and cleared by executeBindings; no data is bound.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.veldator.design.R;
public class RefreshListBinding extends AbstractRefreshListBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray viewIdMap;
    static {
        // Numbering starts at 1 because slot 0 holds the root view.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.titleBar, 1);
        viewIdMap.put(R.id.refreshLayout, 2);
        viewIdMap.put(R.id.listView, 3);
    }
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public RefreshListBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus three ids. No included layouts, hence null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    public RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reversed relative to the table. The parent's first parameter is the list, so bindings[3]
        // (R.id.listView) comes first and bindings[1] (R.id.titleBar) comes last.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            , (TitleBar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Any value other than 0 counts as pending. Setting 1 is enough to make
            // hasPendingBindings return true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
