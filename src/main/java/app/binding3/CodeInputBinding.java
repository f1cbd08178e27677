/*
 * Abstract ViewDataBinding base holding five final view references, a round send button, two
 * EditTexts, a LinearLayout and a TitleBar, that a subclass must supply.
 */
package app.binding3;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class CodeInputBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton sendButton;

  @NonNull
  public final EditText firstEdit;

  @NonNull
  public final EditText secondEdit;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Hands the component, root and observable field count to ViewDataBinding, then stores each
   * view; the fields are final, so they are fixed from here on.
   */
  public CodeInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton sendButton, EditText firstEdit, EditText secondEdit,
      LinearLayout buttonLayout, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.firstEdit = firstEdit;
    this.secondEdit = secondEdit;
    this.buttonLayout = buttonLayout;
    this.titleBar = titleBar;
  }
}
