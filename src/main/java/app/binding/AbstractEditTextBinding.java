/*
 * Holds an edit text and two text views from one inflated layout as public final fields. The
 * constructor passes the component, root and field count to ViewDataBinding, then stores the three
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractEditTextBinding extends ViewDataBinding {
  public final EditText editText;

  public final TextView textFirst;

  public final TextView textSecond;

  public AbstractEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, TextView textFirst, TextView textSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }
}
