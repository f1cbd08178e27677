/*
 * Holds final references to the name button, three edit fields (count, name, unit price) and the
 * unit label, assigned once in the constructor after ViewDataBinding is initialised.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NameInputBindingBase extends ViewDataBinding {
  @NonNull
  public final Button nameButton;

  @NonNull
  public final EditText countEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText unitPriceEdit;

  @NonNull
  public final TextView unitText;

  /**
   * The three EditText parameters share a type, so order alone decides which field each one lands
   * in.
   */
  public NameInputBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button nameButton, EditText countEdit, EditText nameEdit, EditText unitPriceEdit,
      TextView unitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameButton = nameButton;
    this.countEdit = countEdit;
    this.nameEdit = nameEdit;
    this.unitPriceEdit = unitPriceEdit;
    this.unitText = unitText;
  }
}
