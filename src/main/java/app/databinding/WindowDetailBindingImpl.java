/*
 * Wires a seventeen-label detail card to the fields of SettlementSashBinding, the class it
 * extends. The static table gives each TextView id a slot from 1 to 17, and mapBindings fills an
 * eighteen-slot array from the inflated root. The second constructor casts every slot to TextView
 * in the parent's parameter order and keeps slot 0 as the rounded root container. mDirtyFlags,
 * guarded by this object's lock, is set by invalidateAll at the end of construction.
 * executeBindings clears it and touches no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class WindowDetailBindingImpl extends SettlementSashBinding {

  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  // Maps view ids to their slot in the bindings array
  static {
    VIEWS_WITH_IDS.put(R.id.tvWindowNumber, 1);
    VIEWS_WITH_IDS.put(R.id.tvSeries, 2);
    VIEWS_WITH_IDS.put(R.id.tvAreaInfo, 3);
    VIEWS_WITH_IDS.put(R.id.tvFrameColor, 4);
    VIEWS_WITH_IDS.put(R.id.tvGlassInfo, 5);
    VIEWS_WITH_IDS.put(R.id.tvType1, 6);
    VIEWS_WITH_IDS.put(R.id.tvTotalArea, 7);
    VIEWS_WITH_IDS.put(R.id.tvUnitPrice, 8);
    VIEWS_WITH_IDS.put(R.id.tvType2, 9);
    VIEWS_WITH_IDS.put(R.id.tvSashTitle, 10);
    VIEWS_WITH_IDS.put(R.id.tvTotalArea2, 11);
    VIEWS_WITH_IDS.put(R.id.tvUnitPrice2, 12);
    VIEWS_WITH_IDS.put(R.id.tvDoorType2, 13);
    VIEWS_WITH_IDS.put(R.id.tvDoorTitle, 14);
    VIEWS_WITH_IDS.put(R.id.tvDoorTotalArea2, 15);
    VIEWS_WITH_IDS.put(R.id.tvDoorUnitPrice2, 16);
    VIEWS_WITH_IDS.put(R.id.tvTotalPrice, 17);
  }

  public long mDirtyFlags = -1L;
  public final QMUIRoundLinearLayout mboundView0;

  public WindowDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 18 is the seventeen table entries plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, VIEWS_WITH_IDS));
  }

  public WindowDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // All seventeen casts are to TextView, so the indices alone decide which label lands in which
    // parent field, and a wrong index still compiles. The first argument is slot 3,
    // R.id.tvAreaInfo, and the last is slot 1, R.id.tvWindowNumber.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[1]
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
