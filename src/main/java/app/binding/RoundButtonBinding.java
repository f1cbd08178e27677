/*
 * Binds a LinearLayout-rooted screen to the two QMUIRoundButton views, button LinearLayout and
 * TitleBar of AbstractRoundButtonBinding. mapBindings fills a five-slot array, the array
 * constructor casts each slot into a field, and the root is kept as rootLayout. dirtyFlags under
 * the instance lock marks whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class RoundButtonBinding extends AbstractRoundButtonBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is the title bar, slot 2 the button container, and slots 3 and 4 the second and first
    // round buttons.
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.buttonLayout, 2);
    sViewsWithIds.put(R.id.roundButtonSecond, 3);
    sViewsWithIds.put(R.id.roundButtonFirst, 4);
  }

  // views
  public final LinearLayout rootLayout;

  // non-zero while bindings are pending
  public long dirtyFlags = -1L;

  public RoundButtonBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root in slot 0 plus the four mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  public RoundButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // roundButtonFirst comes from slot 4 and roundButtonSecond from slot 3. Because both are
    // QMUIRoundButton, swapping these two lines would still compile.
    super(bindingComponent, root, 0
        , (QMUIRoundButton) bindings[4]
        , (QMUIRoundButton) bindings[3]
        , (LinearLayout) bindings[2]
        , (TitleBar) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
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
