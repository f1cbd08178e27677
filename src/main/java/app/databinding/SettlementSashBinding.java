/*
 * Abstract holder of seventeen text views of the sash settlement layout. They cover the window
 * number, series, frame colour, glass, area, type and price texts, plus a separately named set for
 * the door. The subclass hands them in once; the fields are final and only read afterwards.
 */
package app.databinding;

import android.view.View;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that WindowDetailBindingImpl binds. Constructor parameters follow the alphabetical
 * order of the field names, as the subclass passes them.
 */
public abstract class SettlementSashBinding extends ViewDataBinding {
  public final TextView tvAreaInfo;
  public final TextView tvDoorTitle;
  public final TextView tvDoorTotalArea2;
  public final TextView tvDoorType2;
  public final TextView tvDoorUnitPrice2;
  public final TextView tvFrameColor;
  public final TextView tvGlassInfo;
  public final TextView tvSashTitle;
  public final TextView tvSeries;
  public final TextView tvTotalArea;
  public final TextView tvTotalArea2;
  public final TextView tvTotalPrice;
  public final TextView tvType1;
  public final TextView tvType2;
  public final TextView tvUnitPrice;
  public final TextView tvUnitPrice2;
  public final TextView tvWindowNumber;

  /**
   * All seventeen parameters are TextView and follow alphabetical field order, from tvAreaInfo to
   * tvWindowNumber. Only that order keeps each view in its field, because the compiler cannot
   * catch a swap. A skipped or shifted argument moves every later text into the wrong field.
   */
  public SettlementSashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAreaInfo,
      TextView tvDoorTitle,
      TextView tvDoorTotalArea2,
      TextView tvDoorType2,
      TextView tvDoorUnitPrice2,
      TextView tvFrameColor,
      TextView tvGlassInfo,
      TextView tvSashTitle,
      TextView tvSeries,
      TextView tvTotalArea,
      TextView tvTotalArea2,
      TextView tvTotalPrice,
      TextView tvType1,
      TextView tvType2,
      TextView tvUnitPrice,
      TextView tvUnitPrice2,
      TextView tvWindowNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAreaInfo = tvAreaInfo;
    this.tvDoorTitle = tvDoorTitle;
    this.tvDoorTotalArea2 = tvDoorTotalArea2;
    this.tvDoorType2 = tvDoorType2;
    this.tvDoorUnitPrice2 = tvDoorUnitPrice2;
    this.tvFrameColor = tvFrameColor;
    this.tvGlassInfo = tvGlassInfo;
    this.tvSashTitle = tvSashTitle;
    this.tvSeries = tvSeries;
    this.tvTotalArea = tvTotalArea;
    this.tvTotalArea2 = tvTotalArea2;
    this.tvTotalPrice = tvTotalPrice;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvUnitPrice = tvUnitPrice;
    this.tvUnitPrice2 = tvUnitPrice2;
    this.tvWindowNumber = tvWindowNumber;
  }
}
