/*
 * Holds a button and an image view from one inflated layout as public final fields. A subclass
 * finds both views and hands them to the constructor, which stores them as given.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractButtonImageBinding extends ViewDataBinding {
  public final Button button;

  public final ImageView imageView;

  public AbstractButtonImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
  }
}
