/*
 * Concrete PasswordFormBinding that looks its views up by id and keeps one dirty flag. mapBindings
 * fills a 7-slot array, the array constructor casts slots 1 to 6 into the base fields and slot 0
 * into rootLayout, and markDirty then requests a rebind. executeBindings only clears the flag, and
 * onFieldChange returns false because no observable fields are registered.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
public class PasswordFormBindingImpl extends PasswordFormBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  // view id -> index in the bindings array
  static {
    viewIdMap.put(R.id.titleBar, 1);
    viewIdMap.put(R.id.mainLayout, 2);
    viewIdMap.put(R.id.confirmEdit, 3);
    viewIdMap.put(R.id.secondEdit, 4);
    viewIdMap.put(R.id.passwordEdit, 5);
    viewIdMap.put(R.id.submitButton, 6);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1;

  public PasswordFormBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  public PasswordFormBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
    // The three EditTexts come from slots 5, 3 and 4 in that order, so passwordEdit, confirmEdit
    // and hintEdit depend on the slot numbers in viewIdMap, not on the field names.
    super(bindingComponent, root, 0
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[6]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[4]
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
  /**
   * Only resets dirtyFlags to 0 under the lock; after this, hasPendingBindings returns false until
   * markDirty is called again.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
