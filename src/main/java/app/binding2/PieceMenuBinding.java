/*
 * Keeps final references to six menu piece views and a title bar from one menu layout. The
 * constructor passes the binding component, root view and observed-field count up to the data
 * binding base class before storing the views. Callers then use the views directly instead of
 * finding them by id.
 */
package app.binding2;

import android.view.View;

public abstract class PieceMenuBinding extends androidx.databinding.ViewDataBinding {
  // views
  public final com.veldator.design.base.ui.view.PieceMenuView menuView1;
  public final com.veldator.design.base.ui.view.PieceMenuView menuView2;
  public final com.veldator.design.base.ui.view.PieceMenuView menuView3;
  public final com.veldator.design.base.ui.view.PieceMenuView menuView4;
  public final com.veldator.design.base.ui.view.PieceMenuView menuView5;
  public final com.veldator.design.base.ui.view.PieceMenuView menuView6;
  public final com.veldator.design.base.ui.view.TitleBar titleBar;

  /**
   * The six menu views are taken in numbered order, menuView1 to menuView6, followed by the title
   * bar. All six share one type, so a swapped argument would still compile.
   */
  public PieceMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.veldator.design.base.ui.view.PieceMenuView menuView1
      , com.veldator.design.base.ui.view.PieceMenuView menuView2
      , com.veldator.design.base.ui.view.PieceMenuView menuView3
      , com.veldator.design.base.ui.view.PieceMenuView menuView4
      , com.veldator.design.base.ui.view.PieceMenuView menuView5
      , com.veldator.design.base.ui.view.PieceMenuView menuView6
      , com.veldator.design.base.ui.view.TitleBar titleBar
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuView1 = menuView1;
    this.menuView2 = menuView2;
    this.menuView3 = menuView3;
    this.menuView4 = menuView4;
    this.menuView5 = menuView5;
    this.menuView6 = menuView6;
    this.titleBar = titleBar;
  }
}
