/*
 * Holds the views of a screen with a radio group in public final fields: a LinearLayout, three
 * RadioButtons, a RadioGroup, a RecyclerView and a TitleBar. The constructor passes the binding
 * component, root and local field count to ViewDataBinding, then stores each view by name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchGroupBaseBinding extends ViewDataBinding {
  /**
   * The three RadioButton parameters share a type. A subclass that passes them in the wrong order
   * compiles but fills the wrong fields, for example rbSwNo holding the view meant for rbFdgYes.
   */
  public SwitchGroupBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rgLayout
        , RadioButton rbSwYes
        , RadioButton rbSwNo
        , RadioButton rbFdgYes
        , androidx.recyclerview.widget.RecyclerView recycler
        , RadioGroup rgGroup
        , com.veldator.design.base.ui.view.TitleBar topBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rgLayout = rgLayout;
        this.rbSwYes = rbSwYes;
        this.rbSwNo = rbSwNo;
        this.rbFdgYes = rbFdgYes;
        this.recycler = recycler;
        this.rgGroup = rgGroup;
        this.topBar = topBar;
    }

    public final LinearLayout rgLayout;
    public final RadioButton rbSwYes;
    public final RadioButton rbSwNo;
    public final RadioButton rbFdgYes;
    public final androidx.recyclerview.widget.RecyclerView recycler;
    public final RadioGroup rgGroup;
    public final com.veldator.design.base.ui.view.TitleBar topBar;

}
