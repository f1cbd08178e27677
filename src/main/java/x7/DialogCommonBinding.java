/*
 * Binds the common dialog layout. The constructor has mapBindings fill a seven-slot array, passes
 * the six id-mapped views to DialogBinding, keeps the root LinearLayout and marks the binding
 * dirty. With no variables or observed fields, a rebind only clears mDirtyFlags.
 * hasPendingBindings is therefore true from construction until the first executeBindings and false
 * afterwards.
 */
package x7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

/**
 * Binds the layout onto DialogBinding; no variables or expressions.
 */
public class DialogCommonBinding extends DialogBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleView, 1);
    sViewsWithIds.put(R.id.contentContainer, 2);
    sViewsWithIds.put(R.id.messageView, 3);
    sViewsWithIds.put(R.id.buttonBar, 4);
    sViewsWithIds.put(R.id.negativeButton, 5);
    sViewsWithIds.put(R.id.positiveButton, 6);
  }

  public final LinearLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as dirty before invalidateAll narrows it to
   * bit 0. executeBindings sets it back to 0.
   */
  public long mDirtyFlags = -1L;

  public DialogCommonBinding(DataBindingComponent bindingComponent, View root) {
    // The root takes slot 0, the 6 mapped ids slots 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  public DialogCommonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow DialogBinding's parameter order, not slot order: buttonBar comes from slot
    // 4 and titleView from slot 1, so the id map and these casts must change together.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[4]
        , (FrameLayout) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        );
    // Fails with ClassCastException if the layout's root is not a LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then attaches this binding to the root, where
    // DataBindingUtil.getBinding finds it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Written under the instance lock that hasPendingBindings and executeBindings also take, so
      // another thread reading the flag sees this write. requestRebind then schedules the pass
      // that calls executeBindings.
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
    // The binding was built with 0 observed fields, so nothing is registered to report a change.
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
