/*
 * Gives code direct access to the 31 views of a form whose fields cover area, sash, door, count
 * and weight, plus reload and confirm buttons. The two-argument constructor has mapBindings walk
 * the root with viewIds and fill a 32-slot array. The array constructor then casts each slot to
 * its view type and passes it to the superclass. Nothing is bound to variables, so invalidateAll
 * sets the dirty flag and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FormAreaPriceBinding extends MaterialDetailBaseBinding {

  /**
   * Each id's value is its index in the bindings array; the indices run from 1 to 31 without gaps,
   * leaving 0 for the root.
   */
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(com.veldator.design.R.id.tvType, 1);
    viewIds.put(com.veldator.design.R.id.llArea, 2);
    viewIds.put(com.veldator.design.R.id.tvArea0, 3);
    viewIds.put(com.veldator.design.R.id.etUnitPrice0, 4);
    viewIds.put(com.veldator.design.R.id.llSash, 5);
    viewIds.put(com.veldator.design.R.id.swContainSash, 6);
    viewIds.put(com.veldator.design.R.id.tvArea1, 7);
    viewIds.put(com.veldator.design.R.id.etUnitPrice1, 8);
    viewIds.put(com.veldator.design.R.id.tvSashType, 9);
    viewIds.put(com.veldator.design.R.id.tvAreaTitle, 10);
    viewIds.put(com.veldator.design.R.id.tvArea11, 11);
    viewIds.put(com.veldator.design.R.id.tvAreaUnit, 12);
    viewIds.put(com.veldator.design.R.id.etUnitPrice11, 13);
    viewIds.put(com.veldator.design.R.id.tvPriceUnit, 14);
    viewIds.put(com.veldator.design.R.id.tvDoorType, 15);
    viewIds.put(com.veldator.design.R.id.tvDoorAreaTitle, 16);
    viewIds.put(com.veldator.design.R.id.tvDoorArea11, 17);
    viewIds.put(com.veldator.design.R.id.tvDoorAreaUnit, 18);
    viewIds.put(com.veldator.design.R.id.etDoorUnitPrice11, 19);
    viewIds.put(com.veldator.design.R.id.tvDoorPriceUnit, 20);
    viewIds.put(com.veldator.design.R.id.llCount, 21);
    viewIds.put(com.veldator.design.R.id.tvCount, 22);
    viewIds.put(com.veldator.design.R.id.etUnitPrice2, 23);
    viewIds.put(com.veldator.design.R.id.llWeight, 24);
    viewIds.put(com.veldator.design.R.id.tvWeightType, 25);
    viewIds.put(com.veldator.design.R.id.tvCalWeight, 26);
    viewIds.put(com.veldator.design.R.id.btnReload, 27);
    viewIds.put(com.veldator.design.R.id.etRealWeight, 28);
    viewIds.put(com.veldator.design.R.id.etUnitPrice3, 29);
    viewIds.put(com.veldator.design.R.id.swAllUpdate, 30);
    viewIds.put(com.veldator.design.R.id.btnConfirm, 31);
  }

  /**
   * -1L has all 64 bits set, so hasPendingBindings returns true from construction until the first
   * executeBindings.
   */
  public long mDirtyFlags = -1L;

  // views
  public final android.widget.LinearLayout rootLayout;

  public FormAreaPriceBinding(DataBindingComponent bindingComponent, View root) {
    // 32 is one root slot plus the 31 entries in viewIds; if the layout lacks one of those ids,
    // its slot stays null and so does the matching field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, null, viewIds));
  }
  public FormAreaPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are grouped by view type: two round buttons (31 btnConfirm, 27 btnReload), seven
    // EditTexts, two round linear layouts, two LinearLayouts, two Switches and sixteen TextViews.
    // A wrong index of a different type throws ClassCastException here; one of the same type
    // silently binds the wrong view.
    super(bindingComponent, root, 0
      , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[31]
      , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[27]
      , (android.widget.EditText) bindings[19]
      , (android.widget.EditText) bindings[28]
      , (android.widget.EditText) bindings[4]
      , (android.widget.EditText) bindings[8]
      , (android.widget.EditText) bindings[13]
      , (android.widget.EditText) bindings[23]
      , (android.widget.EditText) bindings[29]
      , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[2]
      , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[21]
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.LinearLayout) bindings[24]
      , (android.widget.Switch) bindings[30]
      , (android.widget.Switch) bindings[6]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[26]
      , (android.widget.TextView) bindings[22]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[25]
      );
    // initialize components
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the plain tag on the root layout; slot 0 must be non-null, or this call throws
    // NullPointerException.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so the binding can later be looked up from that view.
    setRootTag(root);
    // Marks everything dirty and requests a rebind, which ends in executeBindings.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Only the lowest bit is used, since there are no bound variables to claim other bits.
        mDirtyFlags = 0x1L;
    }
    // Asks the framework to run executeBindings later rather than at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flag is read under the same lock that invalidateAll and executeBindings use to write it,
    // so a change made on another thread is seen.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count passed up is 0), so there is
    // never a change to handle and false is returned.
    return false;
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind: hasPendingBindings turns false and no view is
      // updated.
      mDirtyFlags = 0;
    }
  }
}
