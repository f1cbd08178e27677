/*
 * Holds the page's TagFlowLayout and TitleBar as final fields, set once from the constructor after
 * ViewDataBinding receives the root. tfKeyword is passed before topBar.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class TagPageBinding extends ViewDataBinding {
  public final TagFlowLayout tfKeyword;
  public final TitleBar topBar;

  public TagPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TagFlowLayout tfKeyword, TitleBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tfKeyword = tfKeyword;
    this.topBar = topBar;
  }
}
