/*
 * Binds a ConstraintLayout-rooted layout to the button and image view of
 * AbstractButtonImageBinding. The view constructor runs mapBindings once to fill a lookup array,
 * and the array constructor casts its slots into fields. The dirty-flag methods track whether a
 * rebind is pending; executeBindings sets no view values and only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
public class ButtonImageBinding extends AbstractButtonImageBinding {
  /**
   * Maps each view id to an array slot. Slot 0 is kept for the root, so the image view goes to
   * slot 1 and the button to slot 2.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageSecond, 1);
    sViewsWithIds.put(R.id.button, 2);
  }

  // views
  public final ConstraintLayout rootLayout;

  // non-zero while bindings are pending
  public long dirtyFlags = -1L;

  public ButtonImageBinding(DataBindingComponent bindingComponent, View root) {
    // Size 3 covers the root in slot 0 plus the two mapped slots.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  public ButtonImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (ImageView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
