/*
 * Exposes the views of a refreshable list screen as final fields set once by a subclass: title
 * bar, spinner, confirm and cancel buttons, refresh layout and recycler list.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.Spinner;
import com.veldator.design.base.ui.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ListRefreshBinding extends ViewDataBinding {
    public final SmartRefreshLayout refreshLayout;
    public final Button confirmButton;
    public final Button cancelButton;
    public final TitleBar titleBar;
    public final RecyclerView list;
    public final Spinner spinner;

    /**
     * The parameter order (confirm, cancel, list, refresh layout, spinner, title bar) differs from
     * the field order. Subclasses must follow the parameters.
     */
    public ListRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton
        , Button cancelButton
        , RecyclerView list
        , SmartRefreshLayout refreshLayout
        , Spinner spinner
        , TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.spinner = spinner;
        this.titleBar = titleBar;
    }

}
