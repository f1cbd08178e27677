/*
 * Declares public, final references to the views of a drawing settings screen, so callers can
 * reach each widget directly. The constructor hands the binding component, root view and
 * observed-field count to ViewDataBinding, then stores each view it was given in the field of the
 * same name. Nothing here reads or changes widget state, so any reading or writing of settings
 * happens in code that uses these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;

/**
 * Abstract, so it is built only through a subclass, which locates the views and decides which one
 * fills each parameter.
 */
public abstract class DrawSettingsBinding extends ViewDataBinding {
  /**
   * The only editable text field here; the other fields are layouts, radio buttons, switches and
   * the title bar.
   */
  public final EditText etMinArea;

  /**
   * llDk through llTlCorner are LinearLayout references, so a caller can show, hide or fill a
   * whole group of widgets at once.
   */
  public final LinearLayout llDk;

  public final LinearLayout llPk;

  public final LinearLayout llSash;

  public final LinearLayout llTl;

  public final LinearLayout llTlCorner;

  /**
   * Fourteen RadioButton fields follow, in pairs such as rbBorderS and rbBorderV. The binding
   * holds each one separately and enforces no pairing between them.
   */
  public final RadioButton rbBoardAcross;

  public final RadioButton rbBoardStand;

  public final RadioButton rbBorderS;

  public final RadioButton rbBorderV;

  public final RadioButton rbDkInner;

  public final RadioButton rbDkOuter;

  public final RadioButton rbHollowS;

  public final RadioButton rbHollowV;

  public final RadioButton rbSashS;

  public final RadioButton rbSashV;

  public final RadioButton rbSide2Middle;

  public final RadioButton rbSide2Side;

  public final RadioButton rbTlCornerS;

  public final RadioButton rbTlCornerV;

  /**
   * Fifteen Switch fields follow, sorted by name, including the swTl group.
   */
  public final Switch swHollow;

  public final Switch swMinArea;

  public final Switch swPkFukuang;

  public final Switch swSash;

  public final Switch swSplicing;

  public final Switch swTlBianFeng;

  public final Switch swTlBianfengJiaChaban;

  public final Switch swTlCorner;

  public final Switch swTlShuangBianFeng;

  public final Switch swTlShuangbianfengButongchang;

  public final Switch swTlTongChang;

  public final Switch swTlXiayaotou;

  public final Switch swTlZhuanjiaoAsBianfeng;

  public final Switch swTlZhuanjiaoFan;

  public final Switch swWedge;

  public final TitleBar topBar;

  /**
   * Parameters follow field-name order, not the order of the layout. Two arguments of the same
   * type, such as two Switches, could be swapped without a compile error, and the fields would
   * then point at the wrong widgets.
   */
  public DrawSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etMinArea, LinearLayout llDk, LinearLayout llPk, LinearLayout llSash,
      LinearLayout llTl, LinearLayout llTlCorner, RadioButton rbBoardAcross,
      RadioButton rbBoardStand, RadioButton rbBorderS, RadioButton rbBorderV, RadioButton rbDkInner,
      RadioButton rbDkOuter, RadioButton rbHollowS, RadioButton rbHollowV, RadioButton rbSashS,
      RadioButton rbSashV, RadioButton rbSide2Middle, RadioButton rbSide2Side,
      RadioButton rbTlCornerS, RadioButton rbTlCornerV, Switch swHollow, Switch swMinArea,
      Switch swPkFukuang, Switch swSash, Switch swSplicing, Switch swTlBianFeng,
      Switch swTlBianfengJiaChaban, Switch swTlCorner, Switch swTlShuangBianFeng,
      Switch swTlShuangbianfengButongchang, Switch swTlTongChang, Switch swTlXiayaotou,
      Switch swTlZhuanjiaoAsBianfeng, Switch swTlZhuanjiaoFan, Switch swWedge, TitleBar topBar) {
    // Java requires the superclass to be set up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.etMinArea = etMinArea;
    this.llDk = llDk;
    this.llPk = llPk;
    this.llSash = llSash;
    this.llTl = llTl;
    this.llTlCorner = llTlCorner;
    this.rbBoardAcross = rbBoardAcross;
    this.rbBoardStand = rbBoardStand;
    this.rbBorderS = rbBorderS;
    this.rbBorderV = rbBorderV;
    this.rbDkInner = rbDkInner;
    this.rbDkOuter = rbDkOuter;
    this.rbHollowS = rbHollowS;
    this.rbHollowV = rbHollowV;
    this.rbSashS = rbSashS;
    this.rbSashV = rbSashV;
    this.rbSide2Middle = rbSide2Middle;
    this.rbSide2Side = rbSide2Side;
    this.rbTlCornerS = rbTlCornerS;
    this.rbTlCornerV = rbTlCornerV;
    this.swHollow = swHollow;
    this.swMinArea = swMinArea;
    this.swPkFukuang = swPkFukuang;
    this.swSash = swSash;
    this.swSplicing = swSplicing;
    this.swTlBianFeng = swTlBianFeng;
    this.swTlBianfengJiaChaban = swTlBianfengJiaChaban;
    this.swTlCorner = swTlCorner;
    this.swTlShuangBianFeng = swTlShuangBianFeng;
    this.swTlShuangbianfengButongchang = swTlShuangbianfengButongchang;
    this.swTlTongChang = swTlTongChang;
    this.swTlXiayaotou = swTlXiayaotou;
    this.swTlZhuanjiaoAsBianfeng = swTlZhuanjiaoAsBianfeng;
    this.swTlZhuanjiaoFan = swTlZhuanjiaoFan;
    this.swWedge = swWedge;
    this.topBar = topBar;
  }
}
