/*
 * Holds the search bar's category label, text input and clear button as public final fields. A
 * subclass finds these views and passes them in; the constructor stores them after
 * ViewDataBinding's setup.
 */
package x7;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the search bar: optional category, the input and its clear button.
 */
public abstract class SearchBarBinding extends ViewDataBinding {
  public final TextView categoryText;

  public final ImageView clearButton;

  public final EditText searchInput;

  public SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryText,
      ImageView clearButton,
      EditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryText = categoryText;
    this.clearButton = clearButton;
    this.searchInput = searchInput;
  }
}
