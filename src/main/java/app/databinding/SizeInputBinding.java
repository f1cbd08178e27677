/*
 * Abstract holder of the size input's edit text and hint icon, both set once from the subclass
 * constructor and read directly by callers.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the single-line size input and its hint icon.
 */
public abstract class SizeInputBinding extends ViewDataBinding {
  public final EditText etSize;

  public final ImageView ivHint;

  public SizeInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSize,
      ImageView ivHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSize = etSize;
    this.ivHint = ivHint;
  }
}
