/*
 * Binds a ScrollView-rooted layout to the single RecyclerView of AbstractRecyclerBinding.
 * mapBindings fills a two-slot array, and the second constructor takes slot 1 as the RecyclerView
 * and slot 0 as rootScroll. The flag methods only record and clear pending rebinds.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.R;
public class RecyclerBinding extends AbstractRecyclerBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The only mapped id; slot 0 is kept for the root.
    sViewsWithIds.put(R.id.recyclerView, 1);
  }

  // views
  public final ScrollView rootScroll;

  // non-zero while bindings are pending
  public long dirtyFlags = -1L;

  public RecyclerBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root and the RecyclerView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  public RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    this.rootScroll = (ScrollView) bindings[0];
    // Clears the tag left on the root view before setRootTag stores this binding there.
    this.rootScroll.setTag(null);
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
