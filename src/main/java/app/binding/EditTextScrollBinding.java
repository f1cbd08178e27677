/*
 * Binds a layout rooted in a ScrollView to one edit text and two text views. mapBindings fills a
 * four-slot array, and the second constructor casts slots 1 to 3 into the inherited fields while
 * keeping slot 0 as rootScroll. The flag methods report and clear pending work without writing any
 * view values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
public class EditTextScrollBinding extends AbstractEditTextBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    // The id editSecond is stored in slot 1, which the constructor hands over as the editText
    // field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.editSecond, 1);
    sViewsWithIds.put(R.id.scrollTextFirst, 2);
    sViewsWithIds.put(R.id.scrollTextSecond, 3);
  }

  // views
  public final ScrollView rootScroll;

  // non-zero while bindings are pending
  public long dirtyFlags = -1L;

  public EditTextScrollBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  public EditTextScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.rootScroll = (ScrollView) bindings[0];
    // Clears the tag left on the root view; setRootTag then records this binding on the root so it
    // can be looked up from the view.
    this.rootScroll.setTag(null);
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
