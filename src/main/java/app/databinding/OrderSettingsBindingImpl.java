/*
 * Wires the order settings layout to the fields of OrderSettingsBinding. The static table gives
 * the twenty-nine named views slots 1 to 29, and mapBindings gathers them plus the root into a
 * thirty-slot array. The second constructor casts each slot into the parent's alphabetically
 * ordered parameters and keeps slot 0 as the LinearLayoutCompat root. mDirtyFlags, read and
 * written under this object's lock, records that a rebind is due. invalidateAll sets it at the end
 * of construction, and executeBindings clears it without updating any view, since the layout binds
 * no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

public class OrderSettingsBindingImpl extends OrderSettingsBinding {

  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  // Maps view ids to their slot in the bindings array
  static {
    VIEWS_WITH_IDS.put(R.id.topBar, 1);
    VIEWS_WITH_IDS.put(R.id.swOrderNo, 2);
    VIEWS_WITH_IDS.put(R.id.swOrderName, 3);
    VIEWS_WITH_IDS.put(R.id.swOrderRemark, 4);
    VIEWS_WITH_IDS.put(R.id.swCustomerName, 5);
    VIEWS_WITH_IDS.put(R.id.swCustomerAddress, 6);
    VIEWS_WITH_IDS.put(R.id.swCustomerPhone, 7);
    VIEWS_WITH_IDS.put(R.id.swOrderDate, 8);
    VIEWS_WITH_IDS.put(R.id.llOrderTime, 9);
    VIEWS_WITH_IDS.put(R.id.swOrderTime, 10);
    VIEWS_WITH_IDS.put(R.id.swArea, 11);
    VIEWS_WITH_IDS.put(R.id.swCount, 12);
    VIEWS_WITH_IDS.put(R.id.swWeight, 13);
    VIEWS_WITH_IDS.put(R.id.swGlassArea, 14);
    VIEWS_WITH_IDS.put(R.id.swGlassCount, 15);
    VIEWS_WITH_IDS.put(R.id.swOrderPrice, 16);
    VIEWS_WITH_IDS.put(R.id.rbSingle, 17);
    VIEWS_WITH_IDS.put(R.id.rbDouble, 18);
    VIEWS_WITH_IDS.put(R.id.rbFont1, 19);
    VIEWS_WITH_IDS.put(R.id.rbFont2, 20);
    VIEWS_WITH_IDS.put(R.id.rbFont3, 21);
    VIEWS_WITH_IDS.put(R.id.rbFont4, 22);
    VIEWS_WITH_IDS.put(R.id.rbDigit1, 23);
    VIEWS_WITH_IDS.put(R.id.rbDigit2, 24);
    VIEWS_WITH_IDS.put(R.id.rbDigit3, 25);
    VIEWS_WITH_IDS.put(R.id.swShowSketch, 26);
    VIEWS_WITH_IDS.put(R.id.swShowFittings, 27);
    VIEWS_WITH_IDS.put(R.id.swShowOrder, 28);
    VIEWS_WITH_IDS.put(R.id.swShowGlass, 29);
  }

  public long mDirtyFlags = -1L;
  public final LinearLayoutCompat mboundView0;

  public OrderSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Array size 30 is the 29 table entries plus slot 0 for the root. It must stay one more than
    // the highest slot in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, VIEWS_WITH_IDS));
  }

  public OrderSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots reach the parent in its parameter order, not slot order. The first argument is slot 9,
    // which the table gives to R.id.llOrderTime. The second is slot 23 for R.id.rbDigit1, and
    // topBar's slot 1 comes last.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.RadioButton) bindings[23]
        , (android.widget.RadioButton) bindings[24]
        , (android.widget.RadioButton) bindings[25]
        , (android.widget.RadioButton) bindings[18]
        , (android.widget.RadioButton) bindings[19]
        , (android.widget.RadioButton) bindings[20]
        , (android.widget.RadioButton) bindings[21]
        , (android.widget.RadioButton) bindings[22]
        , (android.widget.RadioButton) bindings[17]
        , (android.widget.Switch) bindings[11]
        , (android.widget.Switch) bindings[12]
        , (android.widget.Switch) bindings[6]
        , (android.widget.Switch) bindings[5]
        , (android.widget.Switch) bindings[7]
        , (android.widget.Switch) bindings[14]
        , (android.widget.Switch) bindings[15]
        , (android.widget.Switch) bindings[8]
        , (android.widget.Switch) bindings[3]
        , (android.widget.Switch) bindings[2]
        , (android.widget.Switch) bindings[16]
        , (android.widget.Switch) bindings[4]
        , (android.widget.Switch) bindings[10]
        , (android.widget.Switch) bindings[27]
        , (android.widget.Switch) bindings[29]
        , (android.widget.Switch) bindings[28]
        , (android.widget.Switch) bindings[26]
        , (android.widget.Switch) bindings[13]
        , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
        );
    // Slot 0 holds the root, cast here to the layout's outer LinearLayoutCompat. Its plain tag is
    // cleared, and setRootTag then attaches this binding to the root view.
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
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
    // Only the flag is reset. With no bound variables there is no view to update, so a rebind pass
    // just marks the binding clean.
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
