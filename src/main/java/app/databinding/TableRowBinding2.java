/*
 * Binds a table-row layout of six TextViews (number, width, height, area, count and date) under a
 * root LinearLayout. The array constructor passes them to SixTextBinding's constructor and marks
 * the binding dirty, with mDirtyFlags guarded by this object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

public class TableRowBinding2 extends SixTextBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    static {
        viewIds.put(R.id.tvNo, 1);
        viewIds.put(R.id.tvWidth, 2);
        viewIds.put(R.id.tvHeight, 3);
        viewIds.put(R.id.tvArea, 4);
        viewIds.put(R.id.tvCount, 5);
        viewIds.put(R.id.tvDate, 6);
    }

    public TableRowBinding2(DataBindingComponent bindingComponent, View root) {
        // 7 slots: slot 0 for the root and slots 1 to 6 from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    public TableRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // SixTextBinding's parameters start with area, count and date (slots 4, 5, 6), then
        // height, number and width (slots 3, 1, 2). All six are TextViews, so a wrong index still
        // compiles and puts text in the wrong view.
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock because, without it, a 64-bit long write is not guaranteed to be
            // atomic or visible to this thread.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
