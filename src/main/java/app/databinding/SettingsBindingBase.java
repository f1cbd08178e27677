/*
 * Holds final references to the settings screen's round button, its LinearLayout container and its
 * title bar. They are set once in the constructor after ViewDataBinding receives the component,
 * root and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class SettingsBindingBase extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton settingsButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TitleBar topBar;

  public SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton settingsButton, LinearLayout container, TitleBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsButton = settingsButton;
    this.container = container;
    this.topBar = topBar;
  }
}
