/*
 * Keeps final references to a tab pager screen's action button, sliding tab layout, content layout
 * and view pager. The constructor first passes the component, root and observed-field count to the
 * data binding base class, then stores the four views unchanged.
 */
package app.binding2;

import android.view.View;

public abstract class TabPagerBinding extends androidx.databinding.ViewDataBinding {
  // views
  public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton actionButton;
  public final com.flyco.tablayout.SlidingTabLayout tabLayout;
  public final android.widget.LinearLayout contentLayout;
  public final androidx.viewpager.widget.ViewPager viewPager;

  public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton actionButton
      , com.flyco.tablayout.SlidingTabLayout tabLayout
      , android.widget.LinearLayout contentLayout
      , androidx.viewpager.widget.ViewPager viewPager
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.tabLayout = tabLayout;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
  }
}
