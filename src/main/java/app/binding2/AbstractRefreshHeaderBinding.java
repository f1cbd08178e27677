/*
 * Keeps a list, its refresh wrapper and a title bar in final public fields set once by the
 * constructor. It also holds the screen object the layout's activity variable refers to. Storing
 * that variable is left abstract, while reading it is done here from the protected field.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractRefreshHeaderBinding extends ViewDataBinding {

    public AbstractRefreshHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView listView, SmartRefreshLayout refreshLayout, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    public final RecyclerView listView;

    public final SmartRefreshLayout refreshLayout;

    public final TitleBar titleBar;

    /** The screen the layout's variable "activity" holds. */
    protected com.veldator.design.circle.ui.activity.FollowedActivity mActivity;

    public abstract void setActivity(com.veldator.design.circle.ui.activity.FollowedActivity activity);

    /**
     * mActivity has no initializer, so this returns null unless a subclass's setActivity has
     * written the field.
     */
    public com.veldator.design.circle.ui.activity.FollowedActivity getActivity() {
        return mActivity;
    }

}
