/*
 * Binds a layout rooted in a QMUIRoundLinearLayout that contains nine text views and no
 * expressions. mapBindings places each listed id in a ten-slot array, and the long constructor
 * passes the nine text views to SettlementWeightBinding in its parameter order. invalidateAll then
 * schedules a rebind whose executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class WindowItemBinding extends SettlementWeightBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvWindowNumber, 1);
        sViewsWithIds.put(R.id.tvSeries, 2);
        sViewsWithIds.put(R.id.tvAreaInfo, 3);
        sViewsWithIds.put(R.id.tvFrameColor, 4);
        sViewsWithIds.put(R.id.tvGlassInfo, 5);
        sViewsWithIds.put(R.id.tvType, 6);
        sViewsWithIds.put(R.id.tvWeight, 7);
        sViewsWithIds.put(R.id.tvUnitPrice, 8);
        sViewsWithIds.put(R.id.tvTotalPrice, 9);
    }

    public long mDirtyFlags = -1L;
    public final QMUIRoundLinearLayout mboundView0;

    public WindowItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    public WindowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All nine arguments are TextView, so only their order tells them apart. It runs
        // tvAreaInfo (3), tvFrameColor (4), tvGlassInfo (5), tvSeries (2), tvTotalPrice (9),
        // tvType (6), tvUnitPrice (8), tvWeight (7), tvWindowNumber (1). A swapped index still
        // compiles and binds the wrong view.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (QMUIRoundLinearLayout) bindings[0];
        // Removing the root's tag keeps the marker used during mapping from staying on the view
        // after binding.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
