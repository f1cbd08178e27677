/*
 * Holds typed references to the card item's two image views and six text labels. A subclass
 * constructor hands them in once and passes them with the root to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {
  public final ImageView imageLeft;
  public final ImageView imageRight;
  public final TextView textLabel1;
  public final TextView textLabel2;
  public final TextView textLabel3;
  public final TextView textLabel4;
  public final TextView textLabel5;
  public final TextView textLabel6;

  /**
   * Arguments are assigned strictly by position, and the six labels share one type. A subclass
   * that swaps two of them still compiles but puts the wrong view under a name.
   */
  public ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLeft, ImageView imageRight, TextView textLabel1, TextView textLabel2,
      TextView textLabel3, TextView textLabel4, TextView textLabel5, TextView textLabel6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.textLabel3 = textLabel3;
    this.textLabel4 = textLabel4;
    this.textLabel5 = textLabel5;
    this.textLabel6 = textLabel6;
  }
}
