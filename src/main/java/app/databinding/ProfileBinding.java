/*
 * Holds final references to the views of a profile screen: a card view, an avatar image, a layout,
 * eight PieceMenuView entries, a title bar, and nickname and phone text views. The constructor
 * initialises ViewDataBinding first and then assigns each view to its field. The class is
 * abstract, so a subclass locates the views and chooses which one goes into each parameter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.PieceMenuView;
import com.veldator.design.base.ui.view.TitleBar;

public abstract class ProfileBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ImageView ivAvatar;

  public final LinearLayout linearLayout;

  /**
   * The eight PieceMenuView fields are sorted by name. The binding attaches no click handling, so
   * any action has to be attached by the code that holds the binding.
   */
  public final PieceMenuView pmAbout;

  public final PieceMenuView pmAlgorithm;

  public final PieceMenuView pmLogout;

  public final PieceMenuView pmPrivacy;

  public final PieceMenuView pmResetPswd;

  public final PieceMenuView pmTerms;

  public final PieceMenuView pmUnregister;

  public final PieceMenuView pmUpgrade;

  public final TitleBar titleBar;

  public final TextView tvNickName;

  public final TextView tvPhone;

  /**
   * All eight menu parameters share one type, so swapping two of them still compiles but binds the
   * wrong entries.
   */
  public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView ivAvatar, LinearLayout linearLayout, PieceMenuView pmAbout,
      PieceMenuView pmAlgorithm, PieceMenuView pmLogout, PieceMenuView pmPrivacy,
      PieceMenuView pmResetPswd, PieceMenuView pmTerms, PieceMenuView pmUnregister,
      PieceMenuView pmUpgrade, TitleBar titleBar, TextView tvNickName, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivAvatar = ivAvatar;
    this.linearLayout = linearLayout;
    this.pmAbout = pmAbout;
    this.pmAlgorithm = pmAlgorithm;
    this.pmLogout = pmLogout;
    this.pmPrivacy = pmPrivacy;
    this.pmResetPswd = pmResetPswd;
    this.pmTerms = pmTerms;
    this.pmUnregister = pmUnregister;
    this.pmUpgrade = pmUpgrade;
    this.titleBar = titleBar;
    this.tvNickName = tvNickName;
    this.tvPhone = tvPhone;
  }
}
