/*
 * Abstract binding that holds nine views of an account management screen. A subclass finds the
 * views, and the constructor stores each in a public final field, so screens reach them by name
 * without lookups.
 */
package app.databinding;

import android.view.View;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.veldator.design.base.ui.view.TitleBar;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that AccountManageBindingImpl binds. Constructor parameters follow the alphabetical
 * order of the field names, as the subclass passes them.
 */
public abstract class AccountManageBinding extends ViewDataBinding {
  public final QMUIRoundButton btnChangeType;
  public final QMUIRoundButton btnUnregister;
  public final QMUIRoundLinearLayout llMain;
  public final LinearLayout llSubList;
  public final RecyclerView recycler;
  public final TitleBar topBar;
  public final TextView tvCount;
  public final TextView tvLoginType;
  public final TextView tvParentInfo;

  public AccountManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnChangeType,
      QMUIRoundButton btnUnregister,
      QMUIRoundLinearLayout llMain,
      LinearLayout llSubList,
      RecyclerView recycler,
      TitleBar topBar,
      TextView tvCount,
      TextView tvLoginType,
      TextView tvParentInfo) {
    // The base constructor must run first. The count it receives tells ViewDataBinding how many
    // observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments depend on the caller passing views in parameter order. Swapping two views of
    // the same type, such as two of the three TextViews, would compile and bind the wrong view.
    this.btnChangeType = btnChangeType;
    this.btnUnregister = btnUnregister;
    this.llMain = llMain;
    this.llSubList = llSubList;
    this.recycler = recycler;
    this.topBar = topBar;
    this.tvCount = tvCount;
    this.tvLoginType = tvLoginType;
    this.tvParentInfo = tvParentInfo;
  }
}
