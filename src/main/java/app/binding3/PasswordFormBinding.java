/*
 * Abstract ViewDataBinding base holding six final view references of one layout, a round submit
 * button, three EditTexts, a LinearLayout and a TitleBar, which a subclass supplies through the
 * constructor.
 */
package app.binding3;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class PasswordFormBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton submitButton;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText confirmEdit;

  @NonNull
  public final EditText hintEdit;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Forwards the component, root and observable field count to ViewDataBinding, then stores each
   * view once in its final field.
   */
  public PasswordFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton submitButton, EditText passwordEdit, EditText confirmEdit, EditText hintEdit,
      LinearLayout formLayout, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.passwordEdit = passwordEdit;
    this.confirmEdit = confirmEdit;
    this.hintEdit = hintEdit;
    this.formLayout = formLayout;
    this.titleBar = titleBar;
  }
}
