/*
 * Abstract holder for a title bar, a content container and a round save button, which subclasses
 * locate and pass in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonLayoutBarBinding extends ViewDataBinding {
  // views
  public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnSave;
  public final android.widget.LinearLayout container;
  public final com.veldator.design.base.ui.view.TitleBar topBar;

  /**
   * This constructor will be used by sub classes.
   */
  public ButtonLayoutBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnSave,
      android.widget.LinearLayout container,
      com.veldator.design.base.ui.view.TitleBar topBar) {
    // The view references are stored after the ViewDataBinding constructor has run, and none of
    // them is checked for null.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.container = container;
    this.topBar = topBar;
  }
}
