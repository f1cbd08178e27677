/*
 * Concrete LoginFormBinding that finds its views through viewIdMap and tracks one dirty flag.
 * mapBindings fills an 11-slot array, the array constructor casts slots 1 to 10 into the base
 * fields and slot 0 into rootLayout, then markDirty requests a rebind. executeBindings only clears
 * the flag and onFieldChange returns false, so no data ever reaches the views.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
public class LoginFormBindingImpl extends LoginFormBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  // view id -> index in the bindings array
  static {
    viewIdMap.put(R.id.titleBar, 1);
    viewIdMap.put(R.id.mainLayout, 2);
    viewIdMap.put(R.id.codeEdit, 3);
    viewIdMap.put(R.id.phoneEdit, 4);
    viewIdMap.put(R.id.sendCodeButton, 5);
    viewIdMap.put(R.id.formLayout, 6);
    viewIdMap.put(R.id.agreeCheckBox, 7);
    viewIdMap.put(R.id.forgotButton, 8);
    viewIdMap.put(R.id.registerButton, 9);
    viewIdMap.put(R.id.primaryButton, 10);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds -1 until markDirty sets 1 in the constructor; executeBindings resets it to 0, which ends
   * hasPendingBindings' true result.
   */
  public long dirtyFlags = -1;

  public LoginFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
  }

  public LoginFormBindingImpl(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
    // Slot order differs from parameter order: for example, primaryButton is slot 10, footerLayout
    // slot 2 and formLayout slot 6. A change in viewIdMap must be matched here, or a view lands in
    // the wrong field or fails its cast.
    super(bindingComponent, root, 0
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[10]
        , (android.widget.Button) bindings[9]
        , (com.veldator.design.login.ui.view.SendCodeButton) bindings[5]
        , (android.widget.Button) bindings[8]
        , (android.widget.CheckBox) bindings[7]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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

  /**
   * Reads the flag under the same lock that markDirty and executeBindings use, so it sees their
   * latest write.
   */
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
