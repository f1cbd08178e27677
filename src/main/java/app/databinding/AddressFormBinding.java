/*
 * Finds the name, phone and address EditTexts of a form layout once and keeps them as fields. The
 * two-argument constructor collects the views with mapBindings and viewIds, and the array
 * constructor casts each slot and passes it on. No variables are bound, so executeBindings only
 * clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

public class AddressFormBinding extends InputFormBaseBinding {

  /**
   * Slot numbers for mapBindings; slot 0 holds the root, so three ids give an array of 4.
   */
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.etName, 1);
    viewIds.put(R.id.etPhone, 2);
    viewIds.put(R.id.etAddress, 3);
  }

  public long mDirtyFlags = -1L;

  // views
  public final android.widget.LinearLayout rootLayout;

  public AddressFormBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
  }
  /**
   * The arguments follow viewIds: etAddress is 3, etName is 1 and etPhone is 2.
   */
  public AddressFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.EditText) bindings[3]
      , (android.widget.EditText) bindings[1]
      , (android.widget.EditText) bindings[2]
      );
    // initialize components
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
