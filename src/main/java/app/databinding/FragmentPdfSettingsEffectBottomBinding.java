/*
 * Concrete binding for the effect-drawing bottom table settings. One walk of the inflated layout
 * fills a 14-slot array. The constructor hands thirteen of the slots to EffectBottomBinding in
 * that class's parameter order and keeps the root itself as mboundView0. Nothing is observed or
 * bound, so mDirtyFlags only tracks whether a rebind is pending: invalidateAll raises it and
 * requests a rebind, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.Spinner;

/**
 * Binds the layout onto EffectBottomBinding; no variables or expressions.
 */
public class FragmentPdfSettingsEffectBottomBinding extends EffectBottomBinding {

  /**
   * Slots follow layout order. The check box is 1, then each title alternates with its spinner, so
   * titleTextN sits at 2N and bottomSpinnerN at 2N+1; for example, titleText4 is at 8 and
   * bottomSpinner4 at 9.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.checkBox, 1);
    sViewsWithIds.put(R.id.titleText1, 2);
    sViewsWithIds.put(R.id.bottomSpinner1, 3);
    sViewsWithIds.put(R.id.titleText2, 4);
    sViewsWithIds.put(R.id.bottomSpinner2, 5);
    sViewsWithIds.put(R.id.titleText3, 6);
    sViewsWithIds.put(R.id.bottomSpinner3, 7);
    sViewsWithIds.put(R.id.titleText4, 8);
    sViewsWithIds.put(R.id.bottomSpinner4, 9);
    sViewsWithIds.put(R.id.titleText5, 10);
    sViewsWithIds.put(R.id.bottomSpinner5, 11);
    sViewsWithIds.put(R.id.titleText6, 12);
    sViewsWithIds.put(R.id.bottomSpinner6, 13);
  }

  public final LinearLayout mboundView0;

  /**
   * Starts at -1 so the binding reports pending work until executeBindings first runs.
   */
  public long mDirtyFlags = -1L;

  public FragmentPdfSettingsEffectBottomBinding(DataBindingComponent bindingComponent, View root) {
    // The root takes slot 0, the 13 mapped ids slots 1 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  public FragmentPdfSettingsEffectBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the spinners first, so the odd slots 3 to 13 come first, then the check
    // box at slot 1, then the even slots 2 to 12 for the titles.
    super(bindingComponent, root, 0
        , (Spinner) bindings[3]
        , (Spinner) bindings[5]
        , (Spinner) bindings[7]
        , (Spinner) bindings[9]
        , (Spinner) bindings[11]
        , (Spinner) bindings[13]
        , (CheckBox) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[12]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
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
