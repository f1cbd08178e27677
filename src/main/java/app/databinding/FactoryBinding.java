/*
 * Abstract base exposing the title bar, the pull-to-refresh container and the list of the factory
 * layout as final fields, assigned once by the concrete binding's constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldator.design.base.ui.view.TitleBar;

/**
 * Views of the factory list layout (activity_material): title bar, pull-to-refresh layout and the
 * list. Parameters follow the alphabetical order of the field names.
 */
public abstract class FactoryBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final TitleBar topBar;

  /**
   * Each argument lands in the field of the same name. The three types all differ, so a misordered
   * call fails to compile.
   */
  public FactoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TitleBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
  }
}
