/*
 * Holds the views of a settings form as public final fields: five edit texts, two Spinner views, a
 * Switch and a TitleBar. The constructor forwards the binding component, root and local field
 * count to ViewDataBinding, then stores each view once.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.Spinner;
import com.veldator.design.base.ui.view.TitleBar;

public abstract class AbstractSettingsBinding extends ViewDataBinding {
  public final EditText editFirst;

  public final EditText editSecond;

  public final EditText editThird;

  public final EditText editFourth;

  public final EditText editFifth;

  public final Spinner spinnerFirst;

  public final Spinner spinnerSecond;

  public final Switch switchView;

  public final TitleBar titleBar;

  /**
   * The five EditText and two Spinner parameters are told apart only by position, so a subclass
   * must pass them in the listed order.
   */
  public AbstractSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editFirst, EditText editSecond, EditText editThird, EditText editFourth,
      EditText editFifth, Spinner spinnerFirst, Spinner spinnerSecond, Switch switchView,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editFirst = editFirst;
    this.editSecond = editSecond;
    this.editThird = editThird;
    this.editFourth = editFourth;
    this.editFifth = editFifth;
    this.spinnerFirst = spinnerFirst;
    this.spinnerSecond = spinnerSecond;
    this.switchView = switchView;
    this.titleBar = titleBar;
  }
}
