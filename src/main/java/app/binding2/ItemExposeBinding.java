/*
 * Fills SelectableTextBinding from a report reason row. A two-slot array from mapBindings holds
 * the root LinearLayout and R.id.textView, and slot 1 goes to the superclass as the row's text.
 * Because the row binds no expressions, the dirty flag only toggles between 1 after invalidateAll
 * and 0 after executeBindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

/**
 * Binds the layout onto SelectableTextBinding; no variables or expressions.
 */
public class ItemExposeBinding extends SelectableTextBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView, 1);
  }

  public final LinearLayout mboundView0;

  public long mDirtyFlags = -1L;

  public ItemExposeBinding(DataBindingComponent bindingComponent, View root) {
    // The root takes slot 0, the 1 mapped ids slots 1 to 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  public ItemExposeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the only view passed on; the 0 before it means the binding observes no fields,
    // matching onFieldChange.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending from construction until the first executeBindings, and after that only after
      // another invalidateAll.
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
