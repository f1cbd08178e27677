/*
 * Binds a one-line list row whose root is itself the TextView. With no mapped ids, mapBindings
 * fills a one-slot array and the constructor casts that root. The dirty-flag methods only record a
 * pending rebind and clear it again.
 */
package x7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the one-line list row; the row is a single TextView, as ArrayAdapter needs.
 */
public class SimpleListItemBinding extends ViewDataBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    // Left empty because only the root is bound.
    sViewsWithIds = new SparseIntArray();
  }

  public final TextView mboundView0;

  public long mDirtyFlags = -1L;

  public SimpleListItemBinding(DataBindingComponent bindingComponent, View root) {
    // The root is the only slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  public SimpleListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // ViewDataBinding is given no view fields and 0 observed fields.
    super(bindingComponent, root, 0);
    // Fails with ClassCastException if the row's root is any view other than a TextView, for
    // example a layout wrapping one.
    this.mboundView0 = (TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Held under the instance lock so hasPendingBindings on another thread sees it;
      // requestRebind schedules executeBindings, which sets it back to 0.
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
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change is ever handled.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // No expressions to evaluate.
  }
}
