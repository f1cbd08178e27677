/*
 * Abstract holder of nine text views of the weight settlement row: window number, series, frame
 * colour, glass, area, type, unit price, total price and weight. The subclass constructor assigns
 * them once, and the code that fills the row reads them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that WindowItemBinding binds. Constructor parameters follow the alphabetical
 * order of the field names, as the subclass passes them.
 */
public abstract class SettlementWeightBinding extends ViewDataBinding {
  public final TextView tvAreaInfo;
  public final TextView tvFrameColor;
  public final TextView tvGlassInfo;
  public final TextView tvSeries;
  public final TextView tvTotalPrice;
  public final TextView tvType;
  public final TextView tvUnitPrice;
  public final TextView tvWeight;
  public final TextView tvWindowNumber;

  /**
   * The nine parameters are all TextView and follow alphabetical field order. A subclass that
   * passes them in any other order still compiles but fills the wrong texts.
   */
  public SettlementWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAreaInfo,
      TextView tvFrameColor,
      TextView tvGlassInfo,
      TextView tvSeries,
      TextView tvTotalPrice,
      TextView tvType,
      TextView tvUnitPrice,
      TextView tvWeight,
      TextView tvWindowNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAreaInfo = tvAreaInfo;
    this.tvFrameColor = tvFrameColor;
    this.tvGlassInfo = tvGlassInfo;
    this.tvSeries = tvSeries;
    this.tvTotalPrice = tvTotalPrice;
    this.tvType = tvType;
    this.tvUnitPrice = tvUnitPrice;
    this.tvWeight = tvWeight;
    this.tvWindowNumber = tvWindowNumber;
  }
}
