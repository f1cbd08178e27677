/*
 * Binds the search bar layout for SearchBarBinding. The constructor has mapBindings fill a
 * four-slot array, casts the three id-mapped views and keeps the root LinearLayout. It then marks
 * the binding dirty. The layout has no variables or observed fields, so executeBindings only
 * clears mDirtyFlags, and hasPendingBindings is true only between an invalidateAll and the next
 * executeBindings.
 */
package x7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

/**
 * Binds the layout onto SearchBarBinding; no variables or expressions.
 */
public class ViewSearchBarBinding extends SearchBarBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.categoryText, 1);
    sViewsWithIds.put(R.id.searchInput, 2);
    sViewsWithIds.put(R.id.clearButton, 3);
  }

  public final LinearLayout mboundView0;

  /**
   * Every bit is set at construction, so the binding counts as dirty until invalidateAll narrows
   * it to bit 0 and executeBindings clears it.
   */
  public long mDirtyFlags = -1L;

  public ViewSearchBarBinding(DataBindingComponent bindingComponent, View root) {
    // The root takes slot 0, the 3 mapped ids slots 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  public ViewSearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow SearchBarBinding's parameter order, not slot order: categoryText is slot 1,
    // clearButton slot 3 and searchInput slot 2. The id map and these casts must change together.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ImageView) bindings[3]
        , (EditText) bindings[2]
        );
    // Fails with ClassCastException if the layout's root is not a LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's plain tag before setRootTag attaches this binding to the root for
    // DataBindingUtil.getBinding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Written under the instance lock that hasPendingBindings and executeBindings share;
      // requestRebind then schedules the pass that calls executeBindings.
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
    // Built with 0 observed fields, so there is never a change to handle.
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
