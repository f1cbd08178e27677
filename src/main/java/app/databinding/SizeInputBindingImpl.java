/*
 * Connects a two-view size input layout to SizeInputBinding. R.id.ivHint takes slot 1 and
 * R.id.etSize slot 2, and mapBindings fills a three-slot array with the root at slot 0. The parent
 * receives the EditText from slot 2 before the ImageView from slot 1. Dirty state follows the same
 * cycle under this object's lock: set on invalidate, cleared on execute.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

public class SizeInputBindingImpl extends SizeInputBinding {

  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  // Maps view ids to their slot in the bindings array
  static {
    VIEWS_WITH_IDS.put(R.id.ivHint, 1);
    VIEWS_WITH_IDS.put(R.id.etSize, 2);
  }

  public long mDirtyFlags = -1L;
  public final LinearLayout mboundView0;

  public SizeInputBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
  }

  public SizeInputBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[2]
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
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
