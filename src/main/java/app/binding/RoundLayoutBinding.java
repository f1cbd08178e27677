/*
 * Binds a layout whose root is itself a QMUIRoundLinearLayout to that layout and one text view.
 * mapBindings fills a two-slot array. Unlike the other bindings, the root in slot 0 becomes the
 * inherited roundLayout field rather than a separate root field. The flag methods track pending
 * rebinds only.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class RoundLayoutBinding extends AbstractRoundLayoutBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the text view is mapped, to slot 1; the root needs no id entry because it takes slot 0.
    sViewsWithIds.put(R.id.roundText, 1);
  }

  // non-zero while bindings are pending
  public long dirtyFlags = -1L;

  public RoundLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root layout and the text view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  public RoundLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root, so roundLayout and the root view are the same object.
    super(bindingComponent, root, 0
        , (QMUIRoundLinearLayout) bindings[0]
        , (TextView) bindings[1]
        );
    // Uses the inherited field, already set by the super call, to clear the root's tag.
    this.roundLayout.setTag(null);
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
