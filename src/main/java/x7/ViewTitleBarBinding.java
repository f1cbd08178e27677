/*
 * Binds the title bar layout for TitleBarBinding. The constructor has mapBindings fill a
 * seven-slot array, casts the six id-mapped views and keeps the root LinearLayout, then marks the
 * binding dirty. With no variables or observed fields, executeBindings only clears mDirtyFlags.
 * hasPendingBindings is therefore true only between an invalidateAll and the next executeBindings.
 */
package x7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

/**
 * Binds the layout onto TitleBarBinding; no variables or expressions.
 */
public class ViewTitleBarBinding extends TitleBarBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backLayout, 1);
    sViewsWithIds.put(R.id.backIcon, 2);
    sViewsWithIds.put(R.id.titleText, 3);
    sViewsWithIds.put(R.id.rightText, 4);
    sViewsWithIds.put(R.id.titleIcon, 5);
    sViewsWithIds.put(R.id.buttonContainer, 6);
  }

  public final LinearLayout mboundView0;

  /**
   * Every bit is set at construction; invalidateAll narrows it to bit 0 and executeBindings clears
   * it. hasPendingBindings reports whether it is non-zero.
   */
  public long mDirtyFlags = -1L;

  public ViewTitleBarBinding(DataBindingComponent bindingComponent, View root) {
    // The root takes slot 0, the 6 mapped ids slots 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  public ViewTitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow TitleBarBinding's parameter order, not slot order: backIcon is slot 2,
    // backLayout slot 1, buttonContainer slot 6, rightText slot 4, titleIcon slot 5 and titleText
    // slot 3. A change to sViewsWithIds needs the matching change here.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[3]
        );
    // Fails with ClassCastException if the layout's root is not a LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then attaches this binding so
    // DataBindingUtil.getBinding can return it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Written under the lock the other flag methods take, so a reader on another thread sees it;
      // requestRebind schedules the pass that ends in executeBindings.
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
    // With 0 observed fields nothing is registered, so no field change can arrive.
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
