/*
 * Holds typed references to the order form's three text inputs, a container layout, ten radio
 * options, three radio groups and the title bar. A subclass constructor stores them all once,
 * after ViewDataBinding receives the root and local field count. Two kinds of radio group sit side
 * by side: one app class imported under the short name, and two platform groups written with full
 * names. Each field's declared type therefore decides which widget a subclass must supply.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;
import com.veldator.design.ui.view.RadioGroup;

public abstract class OrderFormBinding extends ViewDataBinding {
  public final EditText editTextFirst;
  public final EditText editTextSecond;
  public final EditText editTextThird;
  public final LinearLayout llContainerViews;
  public final RadioButton mRadioFirstOption1;
  public final RadioButton mRadioFirstOption2;
  public final RadioButton mRadioFirstOption3;
  public final RadioButton mRadioFirstOption4;
  public final RadioButton mRadioFirstOption5;
  public final RadioButton mRadioFirstOption6;
  public final RadioButton mRadioFirstOption7;
  public final RadioButton mRadioFirstOption8;
  public final RadioButton mRadioFirstOption9;
  public final RadioButton mRadioFirstOption10;
  /**
   * This RadioGroup is the app class from com.veldator.design.ui.view, because the import claims the
   * short name.
   */
  public final RadioGroup radioGroupCustom;
  /**
   * Written with the full android.widget name because the short name RadioGroup in this file
   * refers to the imported class. Dropping the prefix would change the field's type.
   */
  public final android.widget.RadioGroup rgFirst;
  public final android.widget.RadioGroup rgSecond;
  public final TitleBar topBar;

  /**
   * Parameters follow field order, and most share a type, so the ten RadioButton arguments in
   * particular bind purely by position. A subclass that passed them shifted would compile and
   * attach the wrong option to each name.
   */
  public OrderFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextFirst, EditText editTextSecond, EditText editTextThird,
      LinearLayout llContainerViews, RadioButton mRadioFirstOption1, RadioButton mRadioFirstOption2,
      RadioButton mRadioFirstOption3, RadioButton mRadioFirstOption4,
      RadioButton mRadioFirstOption5, RadioButton mRadioFirstOption6,
      RadioButton mRadioFirstOption7, RadioButton mRadioFirstOption8,
      RadioButton mRadioFirstOption9, RadioButton mRadioFirstOption10,
      RadioGroup radioGroupCustom, android.widget.RadioGroup rgFirst,
      android.widget.RadioGroup rgSecond, TitleBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextFirst = editTextFirst;
    this.editTextSecond = editTextSecond;
    this.editTextThird = editTextThird;
    this.llContainerViews = llContainerViews;
    this.mRadioFirstOption1 = mRadioFirstOption1;
    this.mRadioFirstOption2 = mRadioFirstOption2;
    this.mRadioFirstOption3 = mRadioFirstOption3;
    this.mRadioFirstOption4 = mRadioFirstOption4;
    this.mRadioFirstOption5 = mRadioFirstOption5;
    this.mRadioFirstOption6 = mRadioFirstOption6;
    this.mRadioFirstOption7 = mRadioFirstOption7;
    this.mRadioFirstOption8 = mRadioFirstOption8;
    this.mRadioFirstOption9 = mRadioFirstOption9;
    this.mRadioFirstOption10 = mRadioFirstOption10;
    this.radioGroupCustom = radioGroupCustom;
    this.rgFirst = rgFirst;
    this.rgSecond = rgSecond;
    this.topBar = topBar;
  }
}
