/*
 * Holds final references to the eight text views of a window info item: window number, series,
 * area, frame colour, glass info, count, unit price and total price. The constructor initialises
 * ViewDataBinding and then stores each view. As an abstract class, it gets those views from a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WindowInfoBinding2 extends ViewDataBinding {
  public final TextView tvAreaInfo;

  public final TextView tvCount;

  public final TextView tvFrameColor;

  public final TextView tvGlassInfo;

  public final TextView tvSeries;

  public final TextView tvTotalPrice;

  public final TextView tvUnitPrice;

  public final TextView tvWindowNumber;

  public WindowInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAreaInfo, TextView tvCount, TextView tvFrameColor, TextView tvGlassInfo,
      TextView tvSeries, TextView tvTotalPrice, TextView tvUnitPrice, TextView tvWindowNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAreaInfo = tvAreaInfo;
    this.tvCount = tvCount;
    this.tvFrameColor = tvFrameColor;
    this.tvGlassInfo = tvGlassInfo;
    this.tvSeries = tvSeries;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUnitPrice = tvUnitPrice;
    this.tvWindowNumber = tvWindowNumber;
  }
}
