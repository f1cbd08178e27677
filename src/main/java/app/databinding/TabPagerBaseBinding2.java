/*
 * Holds the tab strip, title bar and ViewPager of a tabbed layout as final fields. A subclass
 * passes them in tab, title, pager order, and the constructor stores each one after forwarding the
 * component, root and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.veldator.design.base.ui.view.TitleBar;

public abstract class TabPagerBaseBinding2 extends ViewDataBinding {
    public final SlidingTabLayout tabLayout;
    public final TitleBar titleBar;
    public final ViewPager viewPager;

    public TabPagerBaseBinding2(Object bindingComponent, View root, int localFieldCount, SlidingTabLayout tabLayout, TitleBar titleBar, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
}
