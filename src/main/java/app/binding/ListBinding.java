/*
 * Binds a LinearLayout-rooted list screen to the RecyclerView, SmartRefreshLayout, SearchBar and
 * TitleBar of AbstractListBinding. The view constructor maps the tree into a five-slot array once,
 * and the array constructor casts the slots into fields. dirtyFlags, guarded by the instance lock,
 * records whether a rebind is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.SearchBar;
import com.veldator.design.base.ui.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ListBinding extends AbstractListBinding {
  /**
   * Ids map to slots 1 to 4 in layout order, from titleBar in slot 1 to recyclerView in slot 4.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.searchBar, 2);
    sViewsWithIds.put(R.id.refreshLayout, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
  }

  // views
  public final LinearLayout rootLayout;

  // non-zero while bindings are pending
  public long dirtyFlags = -1L;

  public ListBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus four mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  public ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in reverse: slot 4 becomes the RecyclerView, and slot 1, the TitleBar, is passed
    // last.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[4]
        , (SmartRefreshLayout) bindings[3]
        , (SearchBar) bindings[2]
        , (TitleBar) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }
}
