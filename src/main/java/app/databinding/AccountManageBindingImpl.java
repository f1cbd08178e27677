/*
 * Connects the account-management layout to typed fields. The static table gives each named view
 * id a slot, mapBindings fills a ten-slot array from the inflated root, and the second constructor
 * casts those slots into the fields of AccountManageBinding, keeping slot 0 as the root container
 * mboundView0. Rebind state lives in mDirtyFlags, guarded by this object's lock. Construction ends
 * in invalidateAll, which marks the binding dirty and requests a rebind. executeBindings later
 * clears the flag without touching any view, because no variables or observables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

public class AccountManageBindingImpl extends AccountManageBinding {

  /**
   * Slots begin at 1 because slot 0 holds the root. A new id here needs a larger array size in the
   * first constructor and a matching cast in the second.
   */
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  // Maps view ids to their slot in the bindings array
  static {
    VIEWS_WITH_IDS.put(R.id.topBar, 1);
    VIEWS_WITH_IDS.put(R.id.tvLoginType, 2);
    VIEWS_WITH_IDS.put(R.id.btnChangeType, 3);
    VIEWS_WITH_IDS.put(R.id.llMain, 4);
    VIEWS_WITH_IDS.put(R.id.tvParentInfo, 5);
    VIEWS_WITH_IDS.put(R.id.btnUnregister, 6);
    VIEWS_WITH_IDS.put(R.id.llSubList, 7);
    VIEWS_WITH_IDS.put(R.id.tvCount, 8);
    VIEWS_WITH_IDS.put(R.id.recycler, 9);
  }

  public long mDirtyFlags = -1L;
  public final LinearLayout mboundView0;

  public AccountManageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEWS_WITH_IDS));
  }

  public AccountManageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[6]
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
