/*
 * Finds the title bar, SmartRefreshLayout and RecyclerView of a LinearLayout root and passes them
 * to RefreshListBinding2. viewIds sets topBar to 1, refreshLayout to 2 and recycler to 3, so
 * mapBindings needs 4 slots with the root at 0. Nothing is bound to data; invalidateAll marks the
 * binding dirty and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

public class RefreshRecyclerBinding extends RefreshListBinding2 {

  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.topBar, 1);
    viewIds.put(R.id.refreshLayout, 2);
    viewIds.put(R.id.recycler, 3);
  }

  public long mDirtyFlags = -1L;

  // views
  public final android.widget.LinearLayout rootLayout;

  public RefreshRecyclerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
  }
  public RefreshRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // RefreshListBinding2 takes recycler, refreshLayout and topBar in that order, so the slots are
    // read as 3, 2, 1.
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
      , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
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
        // Bit 0 is the only flag, and any non-zero value means a rebind is pending.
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
