/*
 * Gives typed access to six radio options and one switch, filled once by a subclass and never
 * reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

public abstract class ModeSettingBinding extends ViewDataBinding {
  public final RadioButton radioOption1;
  public final RadioButton radioOption2;
  public final RadioButton radioOption3;
  public final RadioButton radioOption4;
  public final RadioButton radioOption5;
  public final RadioButton radioOption6;
  public final Switch switchEnabled;

  /**
   * The six RadioButton arguments bind by position to radioOption1 through radioOption6. Because
   * they share a type, passing them in another order still compiles but attaches each view to the
   * wrong name.
   */
  public ModeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioOption1, RadioButton radioOption2, RadioButton radioOption3,
      RadioButton radioOption4, RadioButton radioOption5, RadioButton radioOption6,
      Switch switchEnabled) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioOption1 = radioOption1;
    this.radioOption2 = radioOption2;
    this.radioOption3 = radioOption3;
    this.radioOption4 = radioOption4;
    this.radioOption5 = radioOption5;
    this.radioOption6 = radioOption6;
    this.switchEnabled = switchEnabled;
  }
}
