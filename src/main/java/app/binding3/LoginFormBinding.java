/*
 * Abstract ViewDataBinding base that exposes ten final view references of one layout: a round
 * primary button, two plain Buttons, a SendCodeButton, a CheckBox, two EditTexts, two
 * LinearLayouts and a TitleBar. A subclass finds the views and hands them to the constructor,
 * after which callers use the fields directly instead of looking views up by id.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;
import com.veldator.design.login.ui.view.SendCodeButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class LoginFormBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton primaryButton;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final SendCodeButton sendCodeButton;

  @NonNull
  public final Button forgotButton;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Passes the component, root and observable field count on to ViewDataBinding first, then
   * assigns each view to its final field in one pass.
   */
  public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton primaryButton, Button registerButton, SendCodeButton sendCodeButton,
      Button forgotButton, CheckBox agreeCheckBox, EditText phoneEdit, EditText codeEdit,
      LinearLayout formLayout, LinearLayout footerLayout, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.registerButton = registerButton;
    this.sendCodeButton = sendCodeButton;
    this.forgotButton = forgotButton;
    this.agreeCheckBox = agreeCheckBox;
    this.phoneEdit = phoneEdit;
    this.codeEdit = codeEdit;
    this.formLayout = formLayout;
    this.footerLayout = footerLayout;
    this.titleBar = titleBar;
  }
}
