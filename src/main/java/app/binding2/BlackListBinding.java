/*
 * Holds the three views of the black list screen as final fields, set once by the constructor. A
 * subclass finds them in the layout and must pass them in parameter order: list first, then
 * refresh layout, then title bar.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldator.design.base.ui.view.TitleBar;

/**
 * Views of the circle black list: title bar and the refreshable list.
 */
public abstract class BlackListBinding extends ViewDataBinding {
  public final RecyclerView listView;

  public final SmartRefreshLayout refreshLayout;

  public final TitleBar titleBar;

  public BlackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView,
      SmartRefreshLayout refreshLayout,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }
}
