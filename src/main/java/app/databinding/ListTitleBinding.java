/*
 * Keeps the title bar and list of a screen as final fields. The subclass that found them stores
 * them once, and no data is bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class ListTitleBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final TitleBar titleBar;

    public ListTitleBinding(Object _bindingComponent, View _root,
                            int _localFieldCount, RecyclerView recyclerView, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
}
