/*
 * Holds the area name TextView of one area row, set once by the constructor; the root, component
 * and observed-field count go to ViewDataBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of an area picker row: the area name.
 */
public abstract class ItemAreaBinding extends ViewDataBinding {
  public final TextView label;

  public ItemAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }
}
