/*
 * Abstract binding that exposes the title bar and the five cost and loss inputs of the accounting
 * settings screen as public final fields, filled once from the subclass's constructor call.
 */
package app.databinding;

import android.view.View;

import android.widget.EditText;
import com.veldator.design.base.ui.view.TitleBar;

import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_pdf_settings_accounting that the screen reads. Parameters follow the alphabetical order of the
 * field names.
 */
public abstract class AccountingSettingsBinding extends ViewDataBinding {
  public final EditText costOtherInput;

  public final EditText costTransportInput;

  public final EditText costWorkerInput;

  public final EditText glassLossInput;

  public final EditText lossInput;

  public final TitleBar titleBar;

  public AccountingSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText costOtherInput, EditText costTransportInput, EditText costWorkerInput, EditText glassLossInput, EditText lossInput, TitleBar titleBar) {
    // All five inputs share the EditText type, so only the argument order decides which field gets
    // which view.
    super(_bindingComponent, _root, _localFieldCount);
    this.costOtherInput = costOtherInput;
    this.costTransportInput = costTransportInput;
    this.costWorkerInput = costWorkerInput;
    this.glassLossInput = glassLossInput;
    this.lossInput = lossInput;
    this.titleBar = titleBar;
  }
}
