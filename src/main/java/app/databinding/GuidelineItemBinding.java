/*
 * Holds final references to a guideline, an image view and two text views of one item layout. The
 * constructor stores them after the superclass receives the binding component, root and
 * observed-field count. The class is abstract, so it is built only through a subclass that locates
 * the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineItemBinding extends ViewDataBinding {
  public final Guideline guideline;

  public final ImageView imageView;

  public final TextView titleView;

  public final TextView valueText;

  public GuidelineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView imageView, TextView titleView, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imageView = imageView;
    this.titleView = titleView;
    this.valueText = valueText;
  }
}
