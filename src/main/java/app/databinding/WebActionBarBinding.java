/*
 * Holds the views of a web page screen: a TitleBar, a WebView and a bottom LinearLayout with three
 * Buttons. The constructor assigns each one once after ViewDataBinding is initialised.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class WebActionBarBinding extends ViewDataBinding {
  public final LinearLayout bottomLayout;

  public final Button addButton;

  public final Button leftButton;

  public final Button rightButton;

  public final TitleBar topBar;

  public final WebView webView;

  /**
   * The three Buttons are passed as add, left, right. Since they share one type, a mix-up compiles
   * but attaches the wrong button to each field.
   */
  public WebActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, Button addButton, Button leftButton, Button rightButton,
      TitleBar topBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.addButton = addButton;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.topBar = topBar;
    this.webView = webView;
  }
}
