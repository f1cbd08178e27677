/*
 * Abstract holder for an icon ImageView and a name TextView that subclasses locate and hand in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IconNameBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageView ivIcon;
  public final android.widget.TextView tvName;

  /**
   * This constructor will be used by sub classes.
   */
  public IconNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.ImageView ivIcon,
      android.widget.TextView tvName) {
    // Both views are stored as given, after the base class is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }
}
