/*
 * Fills ExposeBinding's fields from the report layout. The one-argument constructor has
 * mapBindings place the root and six identified views in a seven-slot array, and the array
 * constructor casts each slot to its view type. The dirty flag is set by invalidateAll and cleared
 * by executeBindings; with no expressions to run, a rebind only resets it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;

/**
 * Binds the layout onto ExposeBinding; no variables or expressions.
 */
public class ActivityExposeBinding extends ExposeBinding {

  /**
   * Slot numbers are indexes into the bindings array; index 0 is kept for the root.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.reasonList, 2);
    sViewsWithIds.put(R.id.contentInput, 3);
    sViewsWithIds.put(R.id.imageList, 4);
    sViewsWithIds.put(R.id.proofLayout, 5);
    sViewsWithIds.put(R.id.submitButton, 6);
  }

  public final LinearLayout mboundView0;

  public long mDirtyFlags = -1L;

  public ActivityExposeBinding(DataBindingComponent bindingComponent, View root) {
    // The root takes slot 0, the 6 mapped ids slots 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  public ActivityExposeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in ExposeBinding's parameter order: contentInput from 3, imageList from 4,
    // reasonList from 2, titleBar from 1, proofLayout from 5 and submitButton from 6. A wrong
    // index fails on the cast or binds the wrong view.
    super(bindingComponent, root, 0
        , (EditText) bindings[3]
        , (RecyclerView) bindings[4]
        , (RecyclerView) bindings[2]
        , (TitleBar) bindings[1]
        , (LinearLayout) bindings[5]
        , (Button) bindings[6]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root is both bindings[0] and mboundView0; its tag is cleared here so that setRootTag can
    // leave this binding as the root's tag.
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
