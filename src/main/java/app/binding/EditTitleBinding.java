/*
 * Binds a ConstraintLayout-rooted edit screen to the button, three edit texts, two image views and
 * TitleBar of AbstractEditTitleBinding. mapBindings fills an eight-slot array keyed by
 * sViewsWithIds, and the array constructor casts each slot into a field. The flag methods then
 * track pending rebinds, which change no views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;

public class EditTitleBinding extends AbstractEditTitleBinding {
  /**
   * Slots 1 to 7 are mapped here. For example, buttonFirst is slot 5 and becomes the button field.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.editSecond, 2);
    sViewsWithIds.put(R.id.editThird, 3);
    sViewsWithIds.put(R.id.editFirst, 4);
    sViewsWithIds.put(R.id.buttonFirst, 5);
    sViewsWithIds.put(R.id.imageFirst, 6);
    sViewsWithIds.put(R.id.imageSecond, 7);
  }

  // views
  public final ConstraintLayout rootLayout;

  // non-zero while bindings are pending
  public long dirtyFlags = -1L;

  public EditTitleBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root in slot 0 plus seven mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  public EditTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow parameter order: the button from slot 5, the edit texts from slots 4, 2 and 3,
    // the images from 6 and 7, and the TitleBar from slot 1.
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (EditText) bindings[4]
        , (EditText) bindings[2]
        , (EditText) bindings[3]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (TitleBar) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    // Sets the flag under the lock before requestRebind, so a hasPendingBindings call that takes
    // the lock afterwards sees pending work.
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
