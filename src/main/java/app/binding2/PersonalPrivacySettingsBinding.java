/*
 * Abstract binding that holds the title bar and four menu entries of a privacy settings screen. A
 * subclass locates the views and passes them to the constructor. Every field is final, so each
 * view stays fixed for the life of the binding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.PieceMenuView;
import com.veldator.design.base.ui.view.TitleBar;

/**
 * Views of the circle privacy settings menu.
 */
public abstract class PersonalPrivacySettingsBinding extends ViewDataBinding {
  public final PieceMenuView menuBlackList;

  public final PieceMenuView menuRevokePrivacy;

  public final PieceMenuView menuViewFans;

  public final PieceMenuView menuViewPosts;

  public final TitleBar titleBar;

  public PersonalPrivacySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PieceMenuView menuBlackList,
      PieceMenuView menuRevokePrivacy,
      PieceMenuView menuViewFans,
      PieceMenuView menuViewPosts,
      TitleBar titleBar) {
    // The base constructor runs first. The count it receives tells ViewDataBinding how many
    // observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.menuBlackList = menuBlackList;
    this.menuRevokePrivacy = menuRevokePrivacy;
    this.menuViewFans = menuViewFans;
    this.menuViewPosts = menuViewPosts;
    this.titleBar = titleBar;
  }
}
