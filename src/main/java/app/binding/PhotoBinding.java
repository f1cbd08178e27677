/*
 * Holds the PhotoView of a single photo page; the root view, component and observed-field count go
 * to ViewDataBinding, and a subclass supplies the view.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Views of a single zoomable photo page.
 */
public abstract class PhotoBinding extends ViewDataBinding {
  public final PhotoView image;

  public PhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
