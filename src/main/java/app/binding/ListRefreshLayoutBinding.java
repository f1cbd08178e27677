/*
 * Fills ListRefreshBinding's fields from a linear-layout root. The id table sends six views to
 * slots 1 to 6, mapBindings collects them with the root in slot 0, and the second constructor
 * casts each slot to its field type. Because no data is bound, invalidateAll only raises the dirty
 * flag and schedules a rebind, and executeBindings only lowers it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.Spinner;
import com.veldator.design.base.ui.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ListRefreshLayoutBinding extends ListRefreshBinding {

    /**
     * Slot numbers here must match the indices read in the second constructor. The largest slot,
     * 6, plus the root slot gives the size of 7.
     */
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags = -1L;
    public final LinearLayout mRootView;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.titleBar, 1);
        sViewIds.put(R.id.spinner, 2);
        sViewIds.put(R.id.cancelButton, 3);
        sViewIds.put(R.id.confirmButton, 4);
        sViewIds.put(R.id.refreshLayout, 5);
        sViewIds.put(R.id.recyclerView, 6);
    }

    public ListRefreshLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIds));
    }

    public ListRefreshLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are listed in the superclass parameter order, so confirmButton's slot 4 is passed
        // before cancelButton's slot 3.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (Button) bindings[3]
                , (RecyclerView) bindings[6]
                , (SmartRefreshLayout) bindings[5]
                , (Spinner) bindings[2]
                , (TitleBar) bindings[1]
        );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under this object's monitor, the same lock that hasPendingBindings and
        // executeBindings take.
        synchronized (this) {
            mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
