/*
 * Binds the customer edit layout. A static table maps seven view IDs to array slots. The
 * constructor looks those views up in one pass with ViewDataBinding.mapBindings, passes them to
 * CustomerEditBaseBinding, and keeps the root LinearLayout from slot 0. mDirtyFlags, guarded by
 * this object's lock, is the only state that changes afterwards: invalidateAll() sets it and
 * requests a rebind, and executeBindings() clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

public class CustomerEditBinding extends CustomerEditBaseBinding  {

    /**
     * Keys are resource IDs and values are indexes into the bindings array. The values run from 1
     * to 7, leaving slot 0 for the root view.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
                viewIds.put(R.id.topBar, 1);
                viewIds.put(R.id.tvName, 2);
                viewIds.put(R.id.tvPhone, 3);
                viewIds.put(R.id.tvType, 4);
                viewIds.put(R.id.tvRemark, 5);
                viewIds.put(R.id.recycler, 6);
                viewIds.put(R.id.btnSave, 7);
            }

    public final android.widget.LinearLayout mboundView0;

    public long mDirtyFlags = -1L;

    public CustomerEditBinding(DataBindingComponent bindingComponent, View root) {
        // The array size is 8: the seven mapped slots plus slot 0. For example, the view with
        // R.id.btnSave lands in bindings[7] and is passed first to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }
    public CustomerEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. tvRemark comes from
        // slot 5 before tvType from slot 4. A view whose real type differs from its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the root's tag and then calling setRootTag(root) leaves the root view pointing
        // at this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is stored, so the requested rebind sees a fully built
        // binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // After this, hasPendingBindings() reports nothing pending until invalidateAll() marks the binding dirty again.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    // Pending as long as the dirty flags are set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // This layout observes no fields.
    @Override
    public boolean onFieldChange(int fieldIndex, Object field, int propertyId) {
        return false;
    }
}
