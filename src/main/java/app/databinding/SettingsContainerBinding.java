/*
 * Finds a title bar, a LinearLayout container and a round button in a ConstraintLayout root and
 * passes them to ButtonLayoutBarBinding. mapBindings fills 4 slots from viewIds, with the root at
 * 0. No variables are bound, so executeBindings only clears the dirty flag that invalidateAll
 * sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

public class SettingsContainerBinding extends ButtonLayoutBarBinding {

  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.topBar, 1);
    viewIds.put(R.id.container, 2);
    // The button is looked up by the btnSettings id but ends up in the superclass field named
    // btnSave.
    viewIds.put(R.id.btnSettings, 3);
  }

  public long mDirtyFlags = -1L;

  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public SettingsContainerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
  }
  public SettingsContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 3, 2 and 1 match ButtonLayoutBarBinding's btnSave, container and topBar parameters.
    super(bindingComponent, root, 0
      , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
      , (android.widget.LinearLayout) bindings[2]
      , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
      );
    // initialize components
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
    // False, because no observed fields exist.
    return false;
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
