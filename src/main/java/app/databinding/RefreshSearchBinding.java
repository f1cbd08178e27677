/*
 * Holds the views of a list screen: a TitleBar, a SearchBar, a SmartRefreshLayout and a
 * RecyclerView. The constructor stores each one once after ViewDataBinding is initialised.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.SearchBar;
import com.veldator.design.base.ui.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshSearchBinding extends ViewDataBinding {
  public final RecyclerView recycler;

  public final SmartRefreshLayout refreshLayout;

  public final SearchBar searchBar;

  public final TitleBar topBar;

  /**
   * The order is recycler, refreshLayout, searchBar, topBar, which is alphabetical by field name.
   * Callers must pass the views in this order.
   */
  public RefreshSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, SmartRefreshLayout refreshLayout, SearchBar searchBar,
      TitleBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.topBar = topBar;
  }
}
