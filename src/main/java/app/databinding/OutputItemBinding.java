/*
 * Binds an output item row whose root is a QMUIRoundLinearLayout. Six view IDs map to slots 1
 * through 6. The constructor gathers them with mapBindings and passes them to SwitchTextBinding:
 * the Switch from slot 3 first, then the memo, name, other-name, price and unit TextViews. The
 * dirty flag is the only changing state. invalidateAll() sets it and requests a rebind, and
 * executeBindings() clears it without writing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

public class OutputItemBinding extends SwitchTextBinding  {

    /**
     * The values are the array indexes used by the casts in the constructor. Changing one means
     * changing the matching cast too.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
                viewIds.put(R.id.tvName, 1);
                viewIds.put(R.id.tvOtherName, 2);
                viewIds.put(R.id.swOutput, 3);
                viewIds.put(R.id.tvUnit, 4);
                viewIds.put(R.id.tvPrice, 5);
                viewIds.put(R.id.tvMemo, 6);
            }

    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout mboundView0;

    public long mDirtyFlags = -1L;

    public OutputItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array size is 7: six mapped IDs plus slot 0, which holds the root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }
    public OutputItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is Switch (3), then memo (6), name (1), other name (2), price (5) and unit
        // (4). This follows the superclass parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The cast fails with ClassCastException if the layout root is not a
        // QMUIRoundLinearLayout.
        this.mboundView0 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so every field is stored before a rebind is scheduled.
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
