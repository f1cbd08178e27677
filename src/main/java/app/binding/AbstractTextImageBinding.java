/*
 * Holds four text views and an image view from one inflated layout as public final fields. The
 * constructor stores them after ViewDataBinding receives the component, root and field count.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextImageBinding extends ViewDataBinding {
  public final TextView textFirst;

  public final ImageView imageView;

  public final TextView textSecond;

  public final TextView textThird;

  public final TextView textFourth;

  /**
   * The image view sits second, between the first and second text views, in both the parameter
   * list and the field order.
   */
  public AbstractTextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textFirst, ImageView imageView, TextView textSecond, TextView textThird,
      TextView textFourth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textFirst = textFirst;
    this.imageView = imageView;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }
}
