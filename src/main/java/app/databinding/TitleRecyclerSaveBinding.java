/*
 * Binds a layout of a top bar, a RecyclerView and a save button under a root LinearLayout. The
 * table assigns them slots 1 to 3, and the array constructor passes them in reverse order to
 * TitleRecyclerSaveBaseBinding. The dirty flag is set at construction and cleared by
 * executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class TitleRecyclerSaveBinding extends TitleRecyclerSaveBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    static {
        viewIds.put(R.id.topBar, 1);
        viewIds.put(R.id.recycler, 2);
        viewIds.put(R.id.btnSave, 3);
    }

    public TitleRecyclerSaveBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: 0 for the root and 1 to 3 from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    public TitleRecyclerSaveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read as 3, 2, 1 because the superclass takes the button first and the title
        // bar last.
        super(bindingComponent, root, 0, (QMUIRoundButton) bindings[3], (RecyclerView) bindings[2], (TitleBar) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later; this
        // happens before markDirty() schedules a rebind.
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
