/*
 * Holds final references to a toolbar's action button, left and right layouts, title bar, and
 * title and subtitle text views. The constructor passes the component, root and observed-field
 * count to the data binding base class, then stores each view in the field of the same name.
 */
package app.binding2;

import android.view.View;

public abstract class ToolbarBinding extends androidx.databinding.ViewDataBinding {
  // views
  public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton actionButton;
  public final android.widget.LinearLayout leftLayout;
  public final android.widget.LinearLayout rightLayout;
  public final com.veldator.design.base.ui.view.TitleBar titleBar;
  public final android.widget.TextView titleView;
  public final android.widget.TextView subtitleView;

  /**
   * Both layouts and both text views share a type, so positional callers must keep the declared
   * order or the wrong view lands in a field.
   */
  public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton actionButton
      , android.widget.LinearLayout leftLayout
      , android.widget.LinearLayout rightLayout
      , com.veldator.design.base.ui.view.TitleBar titleBar
      , android.widget.TextView titleView
      , android.widget.TextView subtitleView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleBar = titleBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
