/*
 * Holds the views of an edit screen as public final fields: a title bar, a button, three edit
 * texts and two image views. The constructor forwards the component, root and field count to
 * ViewDataBinding and then stores each view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class AbstractEditTitleBinding extends ViewDataBinding {
  public final Button button;

  public final EditText editFirst;

  public final EditText editSecond;

  public final EditText editThird;

  public final ImageView imageFirst;

  public final ImageView imageSecond;

  public final TitleBar titleBar;

  /**
   * Same-typed parameters come in a fixed order, so callers must pass the first, second and third
   * edit texts exactly as listed.
   */
  public AbstractEditTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, EditText editFirst, EditText editSecond, EditText editThird,
      ImageView imageFirst, ImageView imageSecond, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.editFirst = editFirst;
    this.editSecond = editSecond;
    this.editThird = editThird;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.titleBar = titleBar;
  }
}
