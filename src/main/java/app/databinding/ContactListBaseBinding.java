/*
 * Abstract holder for eight views of one layout: a phone row, a search bar, a sliding tab strip, a
 * title bar, address, name and phone texts, and a view pager. Its only constructor hands the root
 * view and local field count to ViewDataBinding and stores each view in a public final field.
 * ContactListBinding supplies the views from its slot array and passes 0 as the count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContactListBaseBinding extends ViewDataBinding {

    public final android.widget.LinearLayout phoneLayout;
    public final com.veldator.design.base.ui.view.SearchBar searchBar;
    public final com.flyco.tablayout.SlidingTabLayout tabLayout;
    public final com.veldator.design.base.ui.view.TitleBar topBar;
    public final android.widget.TextView addressText;
    public final android.widget.TextView nameText;
    public final android.widget.TextView phoneText;
    public final androidx.viewpager.widget.ViewPager viewPager;

    public ContactListBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout phoneLayout
        , com.veldator.design.base.ui.view.SearchBar searchBar
        , com.flyco.tablayout.SlidingTabLayout tabLayout
        , com.veldator.design.base.ui.view.TitleBar topBar
        , android.widget.TextView addressText
        , android.widget.TextView nameText
        , android.widget.TextView phoneText
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        // Each field is set once, here, after super returns, and holds the passed reference as it
        // is.
        this.phoneLayout = phoneLayout;
        this.searchBar = searchBar;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.addressText = addressText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.viewPager = viewPager;
    }

}
