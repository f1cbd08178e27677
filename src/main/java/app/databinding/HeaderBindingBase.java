/*
 * Keeps final references to a header's toolbar layout, title bar and title text, assigned once in
 * the constructor after ViewDataBinding is set up with the component, root and observed-field
 * count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class HeaderBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final TitleBar topBar;

  @NonNull
  public final TextView titleText;

  public HeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout toolbarLayout, TitleBar topBar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.topBar = topBar;
    this.titleText = titleText;
  }
}
