/*
 * Holds final, typed references to the six views of a message item layout. A subclass resolves the
 * views and passes them in. The constructor forwards the component, root and observed-field count
 * to the data binding base class, then keeps each view in its matching field for the life of the
 * binding.
 */
package app.binding2;

import android.view.View;

public abstract class MessageItemBinding2 extends androidx.databinding.ViewDataBinding {
  // views
  public final android.widget.LinearLayout contentLayout;
  public final android.widget.ImageView avatarView;
  public final com.veldator.design.base.ui.view.MessageBubble messageBubble;
  public final android.widget.TextView nameView;
  public final android.widget.TextView timeView;
  public final android.widget.TextView contentView;

  public MessageItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout contentLayout
      , android.widget.ImageView avatarView
      , com.veldator.design.base.ui.view.MessageBubble messageBubble
      , android.widget.TextView nameView
      , android.widget.TextView timeView
      , android.widget.TextView contentView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.avatarView = avatarView;
    this.messageBubble = messageBubble;
    this.nameView = nameView;
    this.timeView = timeView;
    this.contentView = contentView;
  }
}
