/*
 * Looks up a title, a size and a parameter TextView in a rounded row layout and passes them to
 * ThreeTextBinding. viewIds places tvTitle at 1, tvSize at 2 and tvParam at 3, with the root at 0.
 * No data is bound, so the dirty flag is set in invalidateAll and cleared in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

public class ParamItemBinding2 extends ThreeTextBinding {

  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.tvTitle, 1);
    viewIds.put(R.id.tvSize, 2);
    viewIds.put(R.id.tvParam, 3);
  }

  public long mDirtyFlags = -1L;

  // views
  public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout rootLayout;

  public ParamItemBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
  }
  public ParamItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // ThreeTextBinding takes tvParam, tvSize and tvTitle in that order, so the indices come in as
    // 3, 2, 1 rather than ascending.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[1]
      );
    // initialize components
    this.rootLayout = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[0];
    // The root here is a QMUIRoundLinearLayout, so slot 0 must be of that type or the cast above
    // fails before this line runs.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
