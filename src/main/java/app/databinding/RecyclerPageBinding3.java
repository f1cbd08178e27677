/*
 * Gives a list page typed access to its swipe-enabled recycler and title bar. Both are final and
 * set once by the subclass constructor after ViewDataBinding has been initialised.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class RecyclerPageBinding3 extends ViewDataBinding {

    public final SwipeRecyclerView recycler;
    public final TitleBar topBar;

    public RecyclerPageBinding3(Object component, View view, int localFieldCount,
                                SwipeRecyclerView recycler, TitleBar topBar) {
        super(component, view, localFieldCount);
        this.recycler = recycler;
        this.topBar = topBar;
    }
}
