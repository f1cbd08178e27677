/*
 * Abstract holder for the views of an edit form: a title bar, a name label, text fields for custom
 * name, code, unit, price and memo, an output switch and a save button. Subclasses such as
 * ProductEditBinding locate the views and hand them in through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding extends ViewDataBinding {
  // views
  public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnSave;
  public final android.widget.EditText etCode;
  public final android.widget.EditText etCustomName;
  public final android.widget.EditText etMemo;
  public final android.widget.EditText etPrice;
  public final android.widget.EditText etUnit;
  public final android.widget.Switch swOutput;
  public final com.veldator.design.base.ui.view.TitleBar topBar;
  public final android.widget.TextView tvName;

  /**
   * This constructor will be used by sub classes.
   */
  public EditFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnSave,
      android.widget.EditText etCode, android.widget.EditText etCustomName,
      android.widget.EditText etMemo, android.widget.EditText etPrice,
      android.widget.EditText etUnit, android.widget.Switch swOutput,
      com.veldator.design.base.ui.view.TitleBar topBar,
      android.widget.TextView tvName) {
    // Parameters are in alphabetical order of field name, not layout order, so a subclass must
    // match each view to the right parameter by name.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etCode = etCode;
    this.etCustomName = etCustomName;
    this.etMemo = etMemo;
    this.etPrice = etPrice;
    this.etUnit = etUnit;
    this.swOutput = swOutput;
    this.topBar = topBar;
    this.tvName = tvName;
  }
}
