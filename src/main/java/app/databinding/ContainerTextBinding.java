/*
 * Holds a LinearLayout container and a TextView. Both are stored once by the constructor after
 * ViewDataBinding is set up with the root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerTextBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView text;

  public ContainerTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.text = text;
  }
}
