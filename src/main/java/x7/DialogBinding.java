/*
 * Holds the six views of the common dialog as public final fields, so code showing the dialog sets
 * title, message, custom content and buttons on them directly. A subclass finds the views and
 * passes them in. The constructor lets ViewDataBinding set itself up first and then only stores
 * the views, which stay fixed for the binding's life.
 */
package x7;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the common dialog: title, message or custom content, and the button bar.
 */
public abstract class DialogBinding extends ViewDataBinding {
  public final LinearLayout buttonBar;

  public final FrameLayout contentContainer;

  public final TextView messageView;

  public final TextView negativeButton;

  public final TextView positiveButton;

  public final TextView titleView;

  public DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonBar,
      FrameLayout contentContainer,
      TextView messageView,
      TextView negativeButton,
      TextView positiveButton,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBar = buttonBar;
    this.contentContainer = contentContainer;
    this.messageView = messageView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleView = titleView;
  }
}
