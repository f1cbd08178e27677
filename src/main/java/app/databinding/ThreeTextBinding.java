/*
 * Abstract holder for three TextViews (title, size and parameter) that a subclass finds and passes
 * in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {
  // views
  public final android.widget.TextView tvParam;
  public final android.widget.TextView tvSize;
  public final android.widget.TextView tvTitle;

  /**
   * This constructor will be used by sub classes.
   */
  public ThreeTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView tvParam,
      android.widget.TextView tvSize, android.widget.TextView tvTitle) {
    // Parameters run tvParam, tvSize, tvTitle, alphabetical by name, and callers must match that
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvParam = tvParam;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }
}
