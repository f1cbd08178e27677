/*
 * Holds final references to the eight text views of a window-info card, copied once in the
 * constructor after ViewDataBinding receives the component, root and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WindowInfoBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView areaInfoText;

  @NonNull
  public final TextView frameColorText;

  @NonNull
  public final TextView glassInfoText;

  @NonNull
  public final TextView seriesText;

  @NonNull
  public final TextView totalAreaText;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView unitPriceText;

  @NonNull
  public final TextView windowNumberText;

  /**
   * The parameters are eight TextViews in alphabetical field order, which differs from the slot
   * order of the ids. A swapped pair still compiles and binds a view to the wrong field.
   */
  public WindowInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView areaInfoText, TextView frameColorText, TextView glassInfoText, TextView seriesText,
      TextView totalAreaText, TextView totalPriceText, TextView unitPriceText,
      TextView windowNumberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaInfoText = areaInfoText;
    this.frameColorText = frameColorText;
    this.glassInfoText = glassInfoText;
    this.seriesText = seriesText;
    this.totalAreaText = totalAreaText;
    this.totalPriceText = totalPriceText;
    this.unitPriceText = unitPriceText;
    this.windowNumberText = windowNumberText;
  }
}
