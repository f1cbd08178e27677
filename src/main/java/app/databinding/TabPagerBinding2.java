/*
 * Holds the tab strip, title bar and ViewPager of one screen as final fields, set once by a
 * subclass such as TabPagerLayoutBinding; no data is bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.veldator.design.base.ui.view.TitleBar;

public abstract class TabPagerBinding2 extends ViewDataBinding {

    public final SlidingTabLayout tabLayout;
    public final TitleBar titleBar;
    public final ViewPager viewPager;

    public TabPagerBinding2(Object _bindingComponent, View _root,
                            int _localFieldCount, SlidingTabLayout tabLayout, TitleBar titleBar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
}
