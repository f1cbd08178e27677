/*
 * Holds final references for a paged screen with a title bar, a container, eight tab text views
 * and a ViewPager2. The constructor passes the binding component, root and observed-field count to
 * ViewDataBinding, then stores each view. The binding links no tab to any page, so switching pages
 * from the tabs is left to the code that uses it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class TabPagerBinding4 extends ViewDataBinding {
  public final LinearLayout container;

  public final TitleBar topBar;

  /**
   * tvTab1 to tvTab8 are separate fields rather than an array, so code that loops over the tabs
   * must list them itself.
   */
  public final TextView tvTab1;

  public final TextView tvTab2;

  public final TextView tvTab3;

  public final TextView tvTab4;

  public final TextView tvTab5;

  public final TextView tvTab6;

  public final TextView tvTab7;

  public final TextView tvTab8;

  public final ViewPager2 viewpager;

  public TabPagerBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TitleBar topBar, TextView tvTab1, TextView tvTab2, TextView tvTab3,
      TextView tvTab4, TextView tvTab5, TextView tvTab6, TextView tvTab7, TextView tvTab8,
      ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.topBar = topBar;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTab4 = tvTab4;
    this.tvTab5 = tvTab5;
    this.tvTab6 = tvTab6;
    this.tvTab7 = tvTab7;
    this.tvTab8 = tvTab8;
    this.viewpager = viewpager;
  }
}
