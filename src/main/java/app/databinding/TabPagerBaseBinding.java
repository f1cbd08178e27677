/*
 * Holds a SlidingTabLayout, a TitleBar and a ViewPager from one layout as public final fields, set
 * once by a subclass through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.veldator.design.base.ui.view.TitleBar;

public abstract class TabPagerBaseBinding extends ViewDataBinding {

    public final SlidingTabLayout tab;

    public final TitleBar topBar;

    public final ViewPager viewPager;

    /**
     * The arguments arrive as tab, topBar, viewPager, matching the field order, and each is stored
     * unchanged without any null check.
     */
    public TabPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SlidingTabLayout tab
        , TitleBar topBar
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tab = tab;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }

}
