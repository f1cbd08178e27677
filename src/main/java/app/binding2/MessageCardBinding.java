/*
 * Holds final, typed references to the views of one message card layout, so callers reach them
 * without looking views up by id. A subclass finds the views and passes them to the constructor.
 * The constructor hands the component, root view and observed-field count to the data binding base
 * class, then stores each view. The references never change after construction.
 */
package app.binding2;

import android.view.View;

public abstract class MessageCardBinding extends androidx.databinding.ViewDataBinding {
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout cardLayout;
  public final android.widget.ImageView avatarView;
  public final com.veldator.design.base.ui.view.MessageBubble messageBubble;
  public final android.widget.TextView nameView;
  public final android.widget.TextView timeView;
  public final android.widget.TextView contentView;

  public MessageCardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout cardLayout
      , android.widget.ImageView avatarView
      , com.veldator.design.base.ui.view.MessageBubble messageBubble
      , android.widget.TextView nameView
      , android.widget.TextView timeView
      , android.widget.TextView contentView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cardLayout = cardLayout;
    this.avatarView = avatarView;
    this.messageBubble = messageBubble;
    this.nameView = nameView;
    this.timeView = timeView;
    this.contentView = contentView;
  }
}
