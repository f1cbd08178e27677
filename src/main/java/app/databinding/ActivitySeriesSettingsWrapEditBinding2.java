/*
 * Abstract holder of the seven views of the series settings wrap edit layout. The subclass
 * constructor fills them once, and they are exposed as final public fields for the screen to read
 * and wire up. Dirty tracking and rebinding stay with the subclass.
 */
package app.databinding;

import android.view.View;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_series_settings_wrap_edit that the screen reads. Parameters follow the alphabetical order of the
 * field names.
 */
public abstract class ActivitySeriesSettingsWrapEditBinding2 extends ViewDataBinding {
  public final Button confirmButton;

  public final TextView countText;

  public final EditText paramEdit;

  public final EditText paramYtEdit;

  public final CheckBox printCheck;

  public final TextView profileText;

  public final LinearLayout verticalLayout;

  /**
   * Each argument is stored as given. paramEdit and paramYtEdit are both EditText, so swapping
   * them still compiles and silently exchanges the two views.
   */
  public ActivitySeriesSettingsWrapEditBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, TextView countText, EditText paramEdit, EditText paramYtEdit, CheckBox printCheck, TextView profileText, LinearLayout verticalLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.countText = countText;
    this.paramEdit = paramEdit;
    this.paramYtEdit = paramYtEdit;
    this.printCheck = printCheck;
    this.profileText = profileText;
    this.verticalLayout = verticalLayout;
  }
}
