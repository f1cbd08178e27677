/*
 * Binds a form layout rooted in a LinearLayout to the edit texts, Spinner, TitleBar and text views
 * of AbstractEditFormBinding. The view constructor fills a nine-slot array through mapBindings,
 * and the array constructor casts each slot to its field. invalidateAll, hasPendingBindings and
 * executeBindings share dirtyFlags under the instance lock, and no view values are written.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.Spinner;
import com.veldator.design.base.ui.view.TitleBar;

public class EditFormBinding extends AbstractEditFormBinding {
  /**
   * Maps each view id to its slot. Slots 1 to 8 are taken here, and slot 0 holds the root.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.formTextThird, 2);
    sViewsWithIds.put(R.id.formEditSecond, 3);
    sViewsWithIds.put(R.id.formSpinner, 4);
    sViewsWithIds.put(R.id.formTextSecond, 5);
    sViewsWithIds.put(R.id.formTextFirst, 6);
    sViewsWithIds.put(R.id.formEditFirst, 7);
    sViewsWithIds.put(R.id.formEditThird, 8);
  }

  // views
  public final LinearLayout rootLayout;

  // non-zero while bindings are pending
  public long dirtyFlags = -1L;

  public EditFormBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root plus the eight mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  public EditFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent's parameter order, not slot order. For example, formEditFirst
    // is slot 7 and goes first, and formEditSecond is slot 3 and goes second.
    super(bindingComponent, root, 0
        , (EditText) bindings[7]
        , (EditText) bindings[3]
        , (EditText) bindings[8]
        , (Spinner) bindings[4]
        , (TitleBar) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Records this binding on the root view so it can be found again from that view.
    setRootTag(root);
    // Sets dirtyFlags to 1 and asks for a rebind, so a first executeBindings pass is scheduled.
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
