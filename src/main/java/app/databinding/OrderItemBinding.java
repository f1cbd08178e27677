/*
 * Abstract holder of the order list item's views: two images, six text views and the status
 * button. They are set once from the subclass constructor and read directly by the code that fills
 * the row. No data observation or rebinding happens here.
 */
package app.databinding;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that OrderItemBindingImpl binds. Constructor parameters follow the alphabetical
 * order of the field names, as the subclass passes them.
 */
public abstract class OrderItemBinding extends ViewDataBinding {
  public final ImageView ivLock;
  public final ImageView ivOrderImage;
  public final TextView tvDate;
  public final TextView tvName;
  public final TextView tvOrderNo;
  public final QMUIRoundButton tvOrderStatus;
  public final TextView tvPayCash;
  public final TextView tvSubmit;
  public final TextView tvTotalCash;

  /**
   * Each argument is stored in the field of the same name. The six TextView parameters share a
   * type, so swapping two of them compiles and shows the text in the wrong place.
   */
  public OrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLock,
      ImageView ivOrderImage,
      TextView tvDate,
      TextView tvName,
      TextView tvOrderNo,
      QMUIRoundButton tvOrderStatus,
      TextView tvPayCash,
      TextView tvSubmit,
      TextView tvTotalCash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLock = ivLock;
    this.ivOrderImage = ivOrderImage;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPayCash = tvPayCash;
    this.tvSubmit = tvSubmit;
    this.tvTotalCash = tvTotalCash;
  }
}
