/*
 * Holds the ViewPager2 of the full-screen photo screen as a public final field, stored after
 * ViewDataBinding's own setup by a subclass that found the view.
 */
package x7;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of the full-screen photo pager.
 */
public abstract class PhotoViewBinding extends ViewDataBinding {
  public final ViewPager2 viewPager;

  public PhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }
}
