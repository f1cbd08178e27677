/*
 * Binds a material-form layout whose root is a QMUIRoundLinearLayout. The static table places
 * eight views into slots 1 to 8, and the array constructor casts one Switch and seven TextViews
 * into SwitchInfoBinding's parameters. markDirty() then leaves a rebind pending, which
 * executeBindings() later clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class MaterialFormBinding extends SwitchInfoBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final QMUIRoundLinearLayout mboundView0;

    static {
        viewIds.put(R.id.tvName, 1);
        viewIds.put(R.id.tvOtherName, 2);
        viewIds.put(R.id.swOutput, 3);
        viewIds.put(R.id.tvMaterialLength, 4);
        viewIds.put(R.id.tvMaterialWeight, 5);
        viewIds.put(R.id.tvMaterialType, 6);
        viewIds.put(R.id.tvUnitPrice, 7);
        viewIds.put(R.id.tvHorOrVer, 8);
    }

    public MaterialFormBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 9 slots: slot 0 for the root and one for each of the 8 table entries. The
        // null argument means no included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    public MaterialFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The Switch from slot 3 comes first, then slots 8 (tvHorOrVer), 4, 6, 5, 1, 2 and 7.
        // SwitchInfoBinding's constructor fixes this order, so changing the table means changing
        // these indices too.
        super(bindingComponent, root, 0, (Switch) bindings[3], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[7]);
        this.mboundView0 = (QMUIRoundLinearLayout) bindings[0];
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
            // Any nonzero value, including the initial -1, counts as pending.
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
