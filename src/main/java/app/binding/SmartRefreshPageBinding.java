/*
 * Holds a recycler view, a SmartRefreshLayout, a search bar and a title bar for one page, and
 * forwards the component, root and field count to ViewDataBinding. The views are supplied already
 * found and stay fixed once stored.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SmartRefreshPageBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final com.veldator.design.base.ui.view.SearchBar searchBar;
    public final com.veldator.design.base.ui.view.TitleBar titleBar;
    /**
     * SmartRefreshLinearBinding passes slots 4, 3, 2 and 1 of its array to these parameters.
     */
    public SmartRefreshPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.veldator.design.base.ui.view.SearchBar searchBar
        , com.veldator.design.base.ui.view.TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchBar = searchBar;
        this.titleBar = titleBar;
    }

}
