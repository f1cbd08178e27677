/*
 * Holds final references to a tab bar layout's content container and its tab layout, after passing
 * the component, root and field count to the data binding base class.
 */
package app.binding2;

import android.view.View;

public abstract class TabBarBinding extends androidx.databinding.ViewDataBinding {
  // views
  public final android.widget.LinearLayout contentLayout;
  public final com.flyco.tablayout.CommonTabLayout tabLayout;

  public TabBarBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout contentLayout
      , com.flyco.tablayout.CommonTabLayout tabLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
  }
}
