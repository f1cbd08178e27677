/*
 * Holds two QMUIRoundButton views, a LinearLayout and a TitleBar from one layout as public final
 * fields. The constructor stores them once ViewDataBinding has the component, root and field
 * count.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class AbstractRoundButtonBinding extends ViewDataBinding {
  public final QMUIRoundButton roundButtonFirst;

  public final QMUIRoundButton roundButtonSecond;

  public final LinearLayout layout;

  public final TitleBar titleBar;

  /**
   * The two round buttons share a type, so only their position tells the first from the second.
   */
  public AbstractRoundButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton roundButtonFirst, QMUIRoundButton roundButtonSecond, LinearLayout layout,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roundButtonFirst = roundButtonFirst;
    this.roundButtonSecond = roundButtonSecond;
    this.layout = layout;
    this.titleBar = titleBar;
  }
}
