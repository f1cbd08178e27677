/*
 * Holds the views of a signature screen in public final fields: cancel and confirm Buttons, a
 * LinearLayout, a SignView and a TitleBar. The constructor passes the binding component, root and
 * local field count to ViewDataBinding before storing each view. Subclasses must therefore supply
 * the views in parameter order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SignBaseBinding extends ViewDataBinding {
  public SignBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnCancel
        , android.widget.Button btnConfirm
        , android.widget.LinearLayout llRoot
        , com.veldator.design.ui.view.SignView signView
        , com.veldator.design.base.ui.view.TitleBar topBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.llRoot = llRoot;
        this.signView = signView;
        this.topBar = topBar;
    }

    public final android.widget.Button btnCancel;
    public final android.widget.Button btnConfirm;
    public final android.widget.LinearLayout llRoot;
    public final com.veldator.design.ui.view.SignView signView;
    public final com.veldator.design.base.ui.view.TitleBar topBar;

}
