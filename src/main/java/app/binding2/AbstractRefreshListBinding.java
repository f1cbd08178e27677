/*
 * Stores a RecyclerView, the SmartRefreshLayout around it and a title bar in final public fields.
 * A concrete binding's constructor assigns them once; no data is bound here.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractRefreshListBinding extends ViewDataBinding {

    /**
     * Arguments go in the order list, refresh layout, title bar, whatever slots the subclass found
     * them in.
     */
    public AbstractRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView listView, SmartRefreshLayout refreshLayout, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    public final RecyclerView listView;

    public final SmartRefreshLayout refreshLayout;

    public final TitleBar titleBar;

}
