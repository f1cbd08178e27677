/*
 * Holds the three views of a pull-to-refresh list screen in public final fields: a RecyclerView, a
 * SmartRefreshLayout and a TitleBar. The constructor sets each field once, after passing the
 * binding component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBaseBinding extends ViewDataBinding {
  public RefreshListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recycler
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.veldator.design.base.ui.view.TitleBar topBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
    }

    public final androidx.recyclerview.widget.RecyclerView recycler;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final com.veldator.design.base.ui.view.TitleBar topBar;

}
