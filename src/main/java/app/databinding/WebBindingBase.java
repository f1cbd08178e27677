/*
 * Holds final references to the title bar and the LinearLayout web container, assigned once in the
 * constructor after ViewDataBinding is given the component, root and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class WebBindingBase extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout webContainer;

  public WebBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, LinearLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.webContainer = webContainer;
  }
}
