/*
 * Holds a recycler list and a title bar as final fields. A subclass sets them once, passing the
 * list first and the title bar second.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class RecyclerTitleBarBinding extends ViewDataBinding {
    public final RecyclerView list;
    public final TitleBar titleBar;

    public RecyclerTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list
        , TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.titleBar = titleBar;
    }

}
