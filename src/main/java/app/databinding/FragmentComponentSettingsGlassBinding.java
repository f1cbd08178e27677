/*
 * Binding for the glass settings page, with no variables or expressions. The root and two text
 * views are pulled out of the inflated tree once. mDirtyFlags records only whether a rebind has
 * been requested since the last executeBindings. invalidateAll sets the flag and requests a
 * rebind, executeBindings clears it and hasPendingBindings reports it, each under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

/**
 * Binding of the glass settings page: the glass type and glass colour pickers.
 */
public class FragmentComponentSettingsGlassBinding extends ViewDataBinding {

  /**
   * Maps the two view ids to slots 1 and 2; views without an entry here are not kept by the
   * binding.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.glassTypeText, 1);
    sViewsWithIds.put(R.id.glassColorText, 2);
  }

  public final TextView glassTypeText;
  public final TextView glassColorText;
  public final LinearLayout mboundView0;

  /**
   * Begins at -1 so the binding counts as pending until the first executeBindings, even before
   * invalidateAll runs.
   */
  public long mDirtyFlags = -1L;

  public FragmentComponentSettingsGlassBinding(DataBindingComponent bindingComponent, View root) {
    // The root takes slot 0, the 2 mapped ids slots 1 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  public FragmentComponentSettingsGlassBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.glassTypeText = (TextView) bindings[1];
    this.glassColorText = (TextView) bindings[2];
    // Slot 0 is always the root. The cast throws ClassCastException if the root is not a
    // LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root, before setRootTag marks the root with
    // this binding.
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
