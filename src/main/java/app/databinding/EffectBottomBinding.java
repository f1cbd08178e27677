/*
 * Abstract base holding the bottom-table settings views: six spinners, six title texts paired with
 * them by number suffix, and one check box. The concrete binding maps them out of the inflated
 * layout and passes them here once. The fields are final, so the view set never changes after
 * construction, and callers read spinners and titles directly.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.Spinner;

/**
 * Views of the effect-drawing PDF settings for the bottom table: six titled spinners and a check box.
 */
public abstract class EffectBottomBinding extends ViewDataBinding {
  public final Spinner bottomSpinner1;

  public final Spinner bottomSpinner2;

  public final Spinner bottomSpinner3;

  public final Spinner bottomSpinner4;

  public final Spinner bottomSpinner5;

  public final Spinner bottomSpinner6;

  public final CheckBox checkBox;

  public final TextView titleText1;

  public final TextView titleText2;

  public final TextView titleText3;

  public final TextView titleText4;

  public final TextView titleText5;

  public final TextView titleText6;

  /**
   * The order is the six spinners, then the check box, then the six titles, alphabetical by field
   * name. All spinners share one type and all titles another, so swapping two of the same kind
   * compiles and pairs a title with the wrong spinner.
   */
  public EffectBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner bottomSpinner1,
      Spinner bottomSpinner2,
      Spinner bottomSpinner3,
      Spinner bottomSpinner4,
      Spinner bottomSpinner5,
      Spinner bottomSpinner6,
      CheckBox checkBox,
      TextView titleText1,
      TextView titleText2,
      TextView titleText3,
      TextView titleText4,
      TextView titleText5,
      TextView titleText6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSpinner1 = bottomSpinner1;
    this.bottomSpinner2 = bottomSpinner2;
    this.bottomSpinner3 = bottomSpinner3;
    this.bottomSpinner4 = bottomSpinner4;
    this.bottomSpinner5 = bottomSpinner5;
    this.bottomSpinner6 = bottomSpinner6;
    this.checkBox = checkBox;
    this.titleText1 = titleText1;
    this.titleText2 = titleText2;
    this.titleText3 = titleText3;
    this.titleText4 = titleText4;
    this.titleText5 = titleText5;
    this.titleText6 = titleText6;
  }
}
