/*
 * Builds the binding for a title bar above a list. Two ids take slots 1 and 2, mapBindings fills a
 * 3-slot array with the root at 0, and the second constructor hands slots 2 and 1 to the parent
 * and keeps slot 0 as rootLayout. A lock-guarded dirty flag is set at construction and cleared by
 * executeBindings, which has no expressions to evaluate.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;

import com.veldator.design.R;
public class RecyclerTitleBinding extends AbstractRecyclerTitleBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray viewIdMap;
    static {
        // Slot 0 is reserved for the root, so the two ids use 1 and 2.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.titleBar, 1);
        viewIdMap.put(R.id.listView, 2);
    }
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public RecyclerTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots cover the root plus the two mapped ids. The null means no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    public RecyclerTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the list first, so slot 2 (R.id.listView) goes before slot 1
        // (R.id.titleBar).
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so executing only resets the flag that hasPendingBindings checks.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
