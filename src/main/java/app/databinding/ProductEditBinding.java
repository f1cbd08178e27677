/*
 * Locates the nine views of an edit form (title bar, name label, five text fields, an output
 * switch and a save button) and passes them to EditFormBinding. mapBindings uses viewIds to fill a
 * 10-slot array, with the root in slot 0. With no bound variables, the dirty flag is only set by
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

public class ProductEditBinding extends EditFormBinding {

  /**
   * Indices 1 to 9 are assigned with the top bar first and the save button last.
   */
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.topBar, 1);
    viewIds.put(R.id.tvName, 2);
    viewIds.put(R.id.etCustomName, 3);
    viewIds.put(R.id.etCode, 4);
    viewIds.put(R.id.swOutput, 5);
    viewIds.put(R.id.etUnit, 6);
    viewIds.put(R.id.etPrice, 7);
    viewIds.put(R.id.etMemo, 8);
    viewIds.put(R.id.btnSave, 9);
  }

  public long mDirtyFlags = -1L;

  // views
  public final android.widget.LinearLayout rootLayout;

  public ProductEditBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIds));
  }
  public ProductEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // EditFormBinding takes its views in alphabetical order, so the indices come in as 9, 4, 3, 8,
    // 7, 6, 5, 1, 2: btnSave, etCode, etCustomName, etMemo, etPrice, etUnit, swOutput, topBar,
    // tvName.
    super(bindingComponent, root, 0
      , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[9]
      , (android.widget.EditText) bindings[4]
      , (android.widget.EditText) bindings[3]
      , (android.widget.EditText) bindings[8]
      , (android.widget.EditText) bindings[7]
      , (android.widget.EditText) bindings[6]
      , (android.widget.Switch) bindings[5]
      , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    // initialize components
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
