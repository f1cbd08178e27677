/*
 * Holds the six views of a circle user row as final fields. The constructor takes them in
 * alphabetical field order: address, avatar, fans count, follow button, label, nick name. A
 * subclass must pass them exactly that way, because all but the avatar are TextViews and a swap
 * would still compile.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of a circle user row: avatar, name, label, fan count, address and the follow button.
 */
public abstract class CircleUserBinding extends ViewDataBinding {
  public final TextView addressView;

  public final ImageView avatarView;

  public final TextView fansCountView;

  public final TextView followButton;

  public final TextView labelView;

  public final TextView nickNameView;

  public CircleUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressView,
      ImageView avatarView,
      TextView fansCountView,
      TextView followButton,
      TextView labelView,
      TextView nickNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressView = addressView;
    this.avatarView = avatarView;
    this.fansCountView = fansCountView;
    this.followButton = followButton;
    this.labelView = labelView;
    this.nickNameView = nickNameView;
  }
}
