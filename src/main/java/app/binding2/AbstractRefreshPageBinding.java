/*
 * Holds a list, its refresh layout and a title bar as final fields set once by the constructor. It
 * also keeps a plain Object for the layout's activity variable, which callers read and write
 * through the getter and setter.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractRefreshPageBinding extends ViewDataBinding {

    public AbstractRefreshPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView listView, SmartRefreshLayout refreshLayout, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    public final RecyclerView listView;

    public final SmartRefreshLayout refreshLayout;

    public final TitleBar titleBar;

    // The layout's activity variable: the screen that shows it.
    public Object activity;

    public Object getActivity() {
        return activity;
    }

    /**
     * Only stores the reference. It does not mark the binding dirty or request a rebind, so no
     * view update follows from this call.
     */
    public void setActivity(Object activity) {
        this.activity = activity;
    }

}
