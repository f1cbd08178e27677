/*
 * Abstract binding that keeps the single TextView of a selectable row, passed in by its subclass
 * and fixed for the binding's life.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of a selectable report-reason row.
 */
public abstract class SelectableTextBinding extends ViewDataBinding {
  public final TextView textView;

  public SelectableTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
