/*
 * Connects a layout with a title bar and a TagFlowLayout to TagPageBinding. The ids take slots 1
 * and 2, and mapBindings builds a three-slot array with the root at slot 0. The casts pass slot 2
 * as tfKeyword and slot 1 as topBar. Construction ends by marking the binding dirty and requesting
 * a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

public class TagPageBindingImpl extends TagPageBinding {

  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  // Maps view ids to their slot in the bindings array
  static {
    VIEWS_WITH_IDS.put(R.id.topBar, 1);
    VIEWS_WITH_IDS.put(R.id.tfKeyword, 2);
  }

  public long mDirtyFlags = -1L;
  public final LinearLayout mboundView0;

  public TagPageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
  }

  public TagPageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zhy.view.flowlayout.TagFlowLayout) bindings[2]
        , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Sets a single flag bit rather than restoring the initial -1, and hasPendingBindings
        // treats both values alike. requestRebind below asks the base class to schedule
        // executeBindings, which resets the value to 0.
        mDirtyFlags = 1L;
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
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
