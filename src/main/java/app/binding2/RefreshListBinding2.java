/*
 * Holds final references to a list screen's recycler view, its pull-to-refresh layout and its
 * title bar. The constructor passes the component, root and observed-field count to the data
 * binding base class, then stores the three views.
 */
package app.binding2;

import android.view.View;

public abstract class RefreshListBinding2 extends androidx.databinding.ViewDataBinding {
  // views
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  public final com.veldator.design.base.ui.view.TitleBar titleBar;

  public RefreshListBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
      , com.veldator.design.base.ui.view.TitleBar titleBar
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }
}
