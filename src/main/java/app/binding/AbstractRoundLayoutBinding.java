/*
 * Holds a QMUIRoundLinearLayout and a text view as public final fields. The constructor forwards
 * the component, root and field count to ViewDataBinding before storing them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class AbstractRoundLayoutBinding extends ViewDataBinding {
  public final QMUIRoundLinearLayout roundLayout;

  public final TextView text;

  public AbstractRoundLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundLinearLayout roundLayout, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roundLayout = roundLayout;
    this.text = text;
  }
}
