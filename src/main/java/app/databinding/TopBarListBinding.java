/*
 * Holds a RecyclerView and a TitleBar, each assigned once by the constructor after ViewDataBinding
 * is initialised.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class TopBarListBinding extends ViewDataBinding {
  public final RecyclerView recycler;

  public final TitleBar topBar;

  public TopBarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, TitleBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.topBar = topBar;
  }
}
