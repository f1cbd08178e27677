/*
 * Abstract holder for a title bar, a pull-to-refresh layout and a RecyclerView, which subclasses
 * find and hand in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBinding2 extends ViewDataBinding {
  // views
  public final androidx.recyclerview.widget.RecyclerView recycler;
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  public final com.veldator.design.base.ui.view.TitleBar topBar;

  /**
   * This constructor will be used by sub classes.
   */
  public RefreshListBinding2(Object _bindingComponent, View _root,
      int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recycler,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      com.veldator.design.base.ui.view.TitleBar topBar) {
    // The three references are stored as given; none are null-checked, so a view missing from the
    // layout leaves its field null.
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
  }
}
