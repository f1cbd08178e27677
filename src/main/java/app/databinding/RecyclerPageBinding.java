/*
 * Holds the page's RecyclerView and TitleBar as final fields, stored once from the constructor
 * after ViewDataBinding receives the root. recycler is passed before topBar.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class RecyclerPageBinding extends ViewDataBinding {
  public final RecyclerView recycler;
  public final TitleBar topBar;

  public RecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, TitleBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.topBar = topBar;
  }
}
