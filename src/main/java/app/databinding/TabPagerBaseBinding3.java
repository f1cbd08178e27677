/*
 * Abstract binding holding final references to a SlidingTabLayout, a TitleBar and a ViewPager from
 * androidx.viewpager, not ViewPager2. A subclass supplies the views. The constructor passes the
 * binding component, root and local field count to ViewDataBinding before storing them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.veldator.design.base.ui.view.TitleBar;

public abstract class TabPagerBaseBinding3 extends ViewDataBinding {

    public final SlidingTabLayout tab;
    public final TitleBar topBar;
    public final ViewPager viewPager;

    public TabPagerBaseBinding3(Object bindingComp, View root, int localFieldCount,
                                SlidingTabLayout tab, TitleBar topBar,
                                ViewPager viewPager) {
        super(bindingComp, root, localFieldCount);
        this.tab = tab;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }

}
