/*
 * Abstract holder for a title bar, a RadioGroup, four RadioButtons and a Switch. Subclasses locate
 * these views in a layout and pass them to the constructor, which stores them unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RadioSwitchBinding extends ViewDataBinding {
  // views
  public final android.widget.RadioButton radioButton1;
  public final android.widget.RadioButton radioButton2;
  public final android.widget.RadioButton radioButton3;
  public final android.widget.RadioButton radioButton4;
  public final android.widget.RadioGroup radioGroup;
  public final android.widget.Switch swAvailable;
  public final com.veldator.design.base.ui.view.TitleBar topBar;

  /**
   * This constructor will be used by sub classes.
   */
  public RadioSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.RadioButton radioButton1,
      android.widget.RadioButton radioButton2,
      android.widget.RadioButton radioButton3,
      android.widget.RadioButton radioButton4,
      android.widget.RadioGroup radioGroup,
      android.widget.Switch swAvailable,
      com.veldator.design.base.ui.view.TitleBar topBar) {
    // The buttons and the group are passed separately, and this class does not check that the four
    // buttons sit inside radioGroup.
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioGroup = radioGroup;
    this.swAvailable = swAvailable;
    this.topBar = topBar;
  }
}
