/*
 * Wires the order-item layout to the fields of OrderItemBinding. Nine named ids get slots 1
 * through 9, mapBindings collects them with the root into a ten-slot array, and the casts hand
 * each slot to the parent constructor. Slot 0 becomes the rounded root container mboundView0.
 * mDirtyFlags, held under this object's lock, is set by invalidateAll at the end of construction.
 * executeBindings clears it and updates no view, because nothing is bound to variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class OrderItemBindingImpl extends OrderItemBinding {

  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  // Maps view ids to their slot in the bindings array
  static {
    VIEWS_WITH_IDS.put(R.id.tvOrderNo, 1);
    VIEWS_WITH_IDS.put(R.id.ivLock, 2);
    VIEWS_WITH_IDS.put(R.id.tvOrderStatus, 3);
    VIEWS_WITH_IDS.put(R.id.ivOrderImage, 4);
    VIEWS_WITH_IDS.put(R.id.tvName, 5);
    VIEWS_WITH_IDS.put(R.id.tvSubmit, 6);
    VIEWS_WITH_IDS.put(R.id.tvPayCash, 7);
    VIEWS_WITH_IDS.put(R.id.tvTotalCash, 8);
    VIEWS_WITH_IDS.put(R.id.tvDate, 9);
  }

  public long mDirtyFlags = -1L;
  public final QMUIRoundLinearLayout mboundView0;

  public OrderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEWS_WITH_IDS));
  }

  public OrderItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts go in the parent constructor's parameter order, not slot order: slot 2 is passed
    // first, then slot 4. Changing a slot in the table therefore means editing the matching index
    // here.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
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
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
