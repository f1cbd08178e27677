/*
 * Abstract binding keeping final references to a RecyclerView and a SmartRefreshLayout, which a
 * subclass looks up and passes in. The constructor forwards the binding component, root and local
 * field count to ViewDataBinding first.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBaseBinding2 extends ViewDataBinding {

    public final RecyclerView recycler;
    public final SmartRefreshLayout refreshLayout;

    public RefreshListBaseBinding2(Object bindingComp, View root, int localFieldCount,
                                   RecyclerView recycler, SmartRefreshLayout refreshLayout) {
        super(bindingComp, root, localFieldCount);
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }

}
