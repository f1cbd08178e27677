/*
 * Holds the views of an edit form as public final fields: three edit texts, a Spinner, a TitleBar
 * and three text views. The constructor stores them after forwarding the binding component, root
 * and local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.Spinner;
import com.veldator.design.base.ui.view.TitleBar;

public abstract class AbstractEditFormBinding extends ViewDataBinding {
  public final EditText editFirst;

  public final EditText editSecond;

  public final EditText editThird;

  public final Spinner spinner;

  public final TitleBar titleBar;

  public final TextView textFirst;

  public final TextView textSecond;

  public final TextView textThird;

  /**
   * The three EditText and three TextView parameters are positional, so a subclass must keep this
   * order or two fields silently swap.
   */
  public AbstractEditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editFirst, EditText editSecond, EditText editThird, Spinner spinner,
      TitleBar titleBar, TextView textFirst, TextView textSecond, TextView textThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editFirst = editFirst;
    this.editSecond = editSecond;
    this.editThird = editThird;
    this.spinner = spinner;
    this.titleBar = titleBar;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }
}
