/*
 * Abstract binding for the account safety screen. A subclass passes in the title bar and the four
 * menu views it found, and the constructor stores each one in a final public field that screens
 * read directly.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.PieceMenuView;
import com.veldator.design.base.ui.view.TitleBar;

/**
 * Views of the account safety menu.
 */
public abstract class PersonalSafetyBinding extends ViewDataBinding {
  public final PieceMenuView menuAuth;

  public final PieceMenuView menuCancelAccount;

  public final PieceMenuView menuLogout;

  public final PieceMenuView menuResetPassword;

  public final TitleBar titleBar;

  public PersonalSafetyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PieceMenuView menuAuth,
      PieceMenuView menuCancelAccount,
      PieceMenuView menuLogout,
      PieceMenuView menuResetPassword,
      TitleBar titleBar) {
    // Root, component and observed-field count go to ViewDataBinding before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.menuAuth = menuAuth;
    this.menuCancelAccount = menuCancelAccount;
    this.menuLogout = menuLogout;
    this.menuResetPassword = menuResetPassword;
    this.titleBar = titleBar;
  }
}
