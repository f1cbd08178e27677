/*
 * Binds a layout rooted in a QMUIRoundLinearLayout that has eight named views and no expressions.
 * mapBindings fills a nine-slot array, and the long constructor passes two image views and six
 * text views to ItemCardBinding in that class's parameter order. invalidateAll then schedules a
 * rebind that only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class OrderItemBinding2 extends ItemCardBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvOrderNo, 1);
        sViewsWithIds.put(R.id.ivLock, 2);
        sViewsWithIds.put(R.id.tvCustomer, 3);
        sViewsWithIds.put(R.id.ivOrderImage, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.tvPayCash, 6);
        sViewsWithIds.put(R.id.tvTotalCash, 7);
        sViewsWithIds.put(R.id.tvDate, 8);
    }

    public long mDirtyFlags = -1L;
    public final QMUIRoundLinearLayout mboundView0;

    public OrderItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public OrderItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slots: the ivLock view (slot 2) and
        // the ivOrderImage view (slot 4) lead. They are followed by tvCustomer (3), tvDate (8),
        // tvName (5), tvOrderNo (1), tvPayCash (6) and tvTotalCash (7).
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (QMUIRoundLinearLayout) bindings[0];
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

    /**
     * No expressions are bound, so a rebind has no view work to do; resetting the flags under the
     * lock is enough for hasPendingBindings to return false afterwards.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
