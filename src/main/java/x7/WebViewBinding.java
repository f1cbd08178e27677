/*
 * Holds the web page screen's TitleBar and the LinearLayout that receives the web view as public
 * final fields, stored after ViewDataBinding's own setup.
 */
package x7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;

/**
 * Views of the web page screen: title bar and the container the web view is added to.
 */
public abstract class WebViewBinding extends ViewDataBinding {
  public final TitleBar titleBar;

  public final LinearLayout webContainer;

  public WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar,
      LinearLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.webContainer = webContainer;
  }
}
