/*
 * Holds the title bar's views as public final fields: the back area and its icon, the title text,
 * the right-side text and icon, and the container that extra buttons are added to. A subclass
 * finds the views and passes them in; the constructor stores them after ViewDataBinding's setup.
 */
package x7;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the title bar: back button, title, right text or icon, and the container of added
 * icon buttons.
 */
public abstract class TitleBarBinding extends ViewDataBinding {
  public final ImageView backIcon;

  public final LinearLayout backLayout;

  public final LinearLayout buttonContainer;

  public final TextView rightText;

  public final ImageView titleIcon;

  public final TextView titleText;

  public TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon,
      LinearLayout backLayout,
      LinearLayout buttonContainer,
      TextView rightText,
      ImageView titleIcon,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.backLayout = backLayout;
    this.buttonContainer = buttonContainer;
    this.rightText = rightText;
    this.titleIcon = titleIcon;
    this.titleText = titleText;
  }
}
