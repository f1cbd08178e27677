/*
 * Finds a title bar, a RecyclerView and a round save button in a LinearLayout root and passes them
 * to TitleRecyclerButtonBaseBinding. viewIds gives topBar slot 1, recycler slot 2 and btnSave slot
 * 3; the root is slot 0 of the 4-slot array. No variables are bound, so rebinding only clears
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

public class RecyclerPageBinding2 extends TitleRecyclerButtonBaseBinding {

  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.topBar, 1);
    viewIds.put(R.id.recycler, 2);
    viewIds.put(R.id.btnSave, 3);
  }

  public long mDirtyFlags = -1L;

  // views
  public final android.widget.LinearLayout rootLayout;

  public RecyclerPageBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
  }
  public RecyclerPageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passed as slots 3, 2, 1: the button, then the recycler, then the title bar.
    super(bindingComponent, root, 0
      , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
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
    // Schedules a rebind; since executeBindings sets no views, its only effect is clearing the
    // flag.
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
