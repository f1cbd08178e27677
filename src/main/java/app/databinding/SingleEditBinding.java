/*
 * Abstract holder for one EditText that subclasses locate and pass in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleEditBinding extends ViewDataBinding {
  // views
  public final android.widget.EditText etName;

  /**
   * This constructor will be used by sub classes.
   */
  public SingleEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.EditText etName) {
    // Stores etName after base set-up; NameItemBinding supplies it from slot 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
  }
}
