/*
 * Holds final references to the mould form's save button, five text inputs, two switches, title
 * bar and two labels. They are copied once from the constructor's arguments after ViewDataBinding
 * receives the component, root and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class MouldEditBindingBase extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton saveButton;

  @NonNull
  public final EditText codeEdit;

  /**
   * Read from id etCustomName. nameText is a separate label, read from tvName.
   */
  @NonNull
  public final EditText customNameEdit;

  @NonNull
  public final EditText lengthEdit;

  @NonNull
  public final EditText priceEdit;

  @NonNull
  public final EditText weightEdit;

  /**
   * Read from id swHorOrVer. outputSwitch below is read from swOutput.
   */
  @NonNull
  public final Switch horVerSwitch;

  @NonNull
  public final Switch outputSwitch;

  @NonNull
  public final TitleBar topBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView typeText;

  /**
   * Five EditText and two Switch parameters sit side by side, so their order must match the
   * subclass call exactly.
   */
  public MouldEditBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton saveButton, EditText codeEdit, EditText customNameEdit, EditText lengthEdit,
      EditText priceEdit, EditText weightEdit, Switch horVerSwitch, Switch outputSwitch,
      TitleBar topBar, TextView nameText, TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.codeEdit = codeEdit;
    this.customNameEdit = customNameEdit;
    this.lengthEdit = lengthEdit;
    this.priceEdit = priceEdit;
    this.weightEdit = weightEdit;
    this.horVerSwitch = horVerSwitch;
    this.outputSwitch = outputSwitch;
    this.topBar = topBar;
    this.nameText = nameText;
    this.typeText = typeText;
  }
}
