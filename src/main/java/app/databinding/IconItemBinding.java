/*
 * Finds an icon ImageView and a name TextView in a row layout once and keeps them, passing both to
 * IconNameBinding. mapBindings fills a 3-slot array from viewIds, with the root at slot 0. With no
 * bound variables, invalidateAll only marks the binding dirty and executeBindings only clears that
 * mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

public class IconItemBinding extends IconNameBinding {

  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.ivIcon, 1);
    viewIds.put(R.id.tvName, 2);
  }

  public long mDirtyFlags = -1L;

  // views
  public final android.widget.LinearLayout rootLayout;

  public IconItemBinding(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root at 0, ivIcon at 1 and tvName at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
  }
  public IconItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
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
    // Always false, because no observable fields exist to report changes.
    return false;
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
