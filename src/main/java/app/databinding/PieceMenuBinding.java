/*
 * Finds the piece menu view in a rounded root layout and passes it to PieceMenuBaseBinding.
 * viewIds maps pmParam to slot 1, and mapBindings puts the root in slot 0, giving a 2-slot array.
 * There are no bound variables, so the rebind that invalidateAll requests only resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

public class PieceMenuBinding extends PieceMenuBaseBinding {

  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.pmParam, 1);
  }

  public long mDirtyFlags = -1L;

  // views
  public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout rootLayout;

  public PieceMenuBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
  }
  public PieceMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed local fields; with none, onFieldChange never has anything to
    // handle.
    super(bindingComponent, root, 0
      , (com.veldator.design.base.ui.view.PieceMenuView) bindings[1]
      );
    // initialize components
    this.rootLayout = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[0];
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
    // Resetting to 0 is all a rebind does here, and afterwards hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
