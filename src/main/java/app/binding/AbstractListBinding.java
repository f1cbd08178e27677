/*
 * Holds a RecyclerView, a SmartRefreshLayout, a SearchBar and a TitleBar from one inflated layout
 * as public final fields. The constructor stores them after it forwards the component, root and
 * field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.SearchBar;
import com.veldator.design.base.ui.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final SearchBar searchBar;

  public final TitleBar titleBar;

  /**
   * Each parameter has a distinct type, so an order slip in a subclass's typed casts fails to
   * compile rather than swapping views.
   */
  public AbstractListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, SearchBar searchBar,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.titleBar = titleBar;
  }
}
