/*
 * Abstract holder for a single PhotoView that a subclass finds in its layout and passes in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PhotoViewBaseBinding extends ViewDataBinding {
  // views
  public final com.github.chrisbanes.photoview.PhotoView photoView;

  /**
   * This constructor will be used by sub classes.
   */
  public PhotoViewBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      com.github.chrisbanes.photoview.PhotoView photoView) {
    // Stores the given PhotoView unchanged, after base set-up.
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
  }
}
