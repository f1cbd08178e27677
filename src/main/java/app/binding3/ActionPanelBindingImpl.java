/*
 * Supplies ActionPanelBinding with its views and a one-bit dirty state. The view constructor has
 * mapBindings fill an 11-slot array from viewIdMap, the array constructor casts each slot into the
 * base fields, and markDirty requests a rebind. executeBindings only clears the flag and
 * onFieldChange returns false, so no view is ever updated from data.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
public class ActionPanelBindingImpl extends ActionPanelBinding {
  /**
   * No id maps to slot 0, which the array constructor reads as the root ConstraintLayout.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  // view id -> index in the bindings array
  static {
    viewIdMap.put(R.id.contentLayout, 1);
    viewIdMap.put(R.id.iconImage, 2);
    viewIdMap.put(R.id.hintEdit, 3);
    viewIdMap.put(R.id.inputEdit, 4);
    viewIdMap.put(R.id.agreeCheckBox, 5);
    viewIdMap.put(R.id.titleText, 6);
    viewIdMap.put(R.id.actionButton, 7);
    viewIdMap.put(R.id.cancelButton, 8);
    viewIdMap.put(R.id.sendButton, 9);
    viewIdMap.put(R.id.confirmButton, 10);
  }

  public long dirtyFlags = -1;

  public ActionPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
  }

  public ActionPanelBindingImpl(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
    // Slots are not in parameter order: confirmButton takes slot 10, submitButton slot 9 and
    // rootLayout slot 0, so a change to viewIdMap must be mirrored here.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[8]
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[7]
        , (android.widget.Button) bindings[9]
        , (android.widget.CheckBox) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.EditText) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.EditText) bindings[3]
        );
    // Clears the root's tag, then setRootTag attaches this binding to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    markDirty();
  }

  public void markDirty() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
}
  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
