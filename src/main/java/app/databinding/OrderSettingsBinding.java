/*
 * Gives typed access to every control of the order settings screen: one layout, nine radio
 * buttons, eighteen switches and the title bar. A subclass resolves the views and passes them to
 * the constructor. The constructor hands the root and local field count to ViewDataBinding first,
 * then stores each view in a final field, so the set of views stays fixed for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class OrderSettingsBinding extends ViewDataBinding {
  public final LinearLayout llOrderTime;
  /**
   * Fields, and the constructor parameters that feed them, are kept in alphabetical order by name,
   * from llOrderTime through topBar. The subclass casts its slots in exactly this order.
   */
  public final RadioButton rbDigit1;
  public final RadioButton rbDigit2;
  public final RadioButton rbDigit3;
  public final RadioButton rbDouble;
  public final RadioButton rbFont1;
  public final RadioButton rbFont2;
  public final RadioButton rbFont3;
  public final RadioButton rbFont4;
  public final RadioButton rbSingle;
  public final Switch swArea;
  public final Switch swCount;
  public final Switch swCustomerAddress;
  public final Switch swCustomerName;
  public final Switch swCustomerPhone;
  public final Switch swGlassArea;
  public final Switch swGlassCount;
  public final Switch swOrderDate;
  public final Switch swOrderName;
  public final Switch swOrderNo;
  public final Switch swOrderPrice;
  public final Switch swOrderRemark;
  public final Switch swOrderTime;
  public final Switch swShowFittings;
  public final Switch swShowGlass;
  public final Switch swShowOrder;
  public final Switch swShowSketch;
  public final Switch swWeight;
  public final TitleBar topBar;

  /**
   * Twenty-nine arguments, eighteen of them Switch, bind by position alone. Adding a field means
   * inserting its parameter at the same place and updating every subclass call. Otherwise each
   * switch after the insertion receives its neighbour's view without a compile error.
   */
  public OrderSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llOrderTime, RadioButton rbDigit1, RadioButton rbDigit2, RadioButton rbDigit3,
      RadioButton rbDouble, RadioButton rbFont1, RadioButton rbFont2, RadioButton rbFont3,
      RadioButton rbFont4, RadioButton rbSingle, Switch swArea, Switch swCount,
      Switch swCustomerAddress, Switch swCustomerName, Switch swCustomerPhone, Switch swGlassArea,
      Switch swGlassCount, Switch swOrderDate, Switch swOrderName, Switch swOrderNo,
      Switch swOrderPrice, Switch swOrderRemark, Switch swOrderTime, Switch swShowFittings,
      Switch swShowGlass, Switch swShowOrder, Switch swShowSketch, Switch swWeight,
      TitleBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llOrderTime = llOrderTime;
    this.rbDigit1 = rbDigit1;
    this.rbDigit2 = rbDigit2;
    this.rbDigit3 = rbDigit3;
    this.rbDouble = rbDouble;
    this.rbFont1 = rbFont1;
    this.rbFont2 = rbFont2;
    this.rbFont3 = rbFont3;
    this.rbFont4 = rbFont4;
    this.rbSingle = rbSingle;
    this.swArea = swArea;
    this.swCount = swCount;
    this.swCustomerAddress = swCustomerAddress;
    this.swCustomerName = swCustomerName;
    this.swCustomerPhone = swCustomerPhone;
    this.swGlassArea = swGlassArea;
    this.swGlassCount = swGlassCount;
    this.swOrderDate = swOrderDate;
    this.swOrderName = swOrderName;
    this.swOrderNo = swOrderNo;
    this.swOrderPrice = swOrderPrice;
    this.swOrderRemark = swOrderRemark;
    this.swOrderTime = swOrderTime;
    this.swShowFittings = swShowFittings;
    this.swShowGlass = swShowGlass;
    this.swShowOrder = swShowOrder;
    this.swShowSketch = swShowSketch;
    this.swWeight = swWeight;
    this.topBar = topBar;
  }
}
