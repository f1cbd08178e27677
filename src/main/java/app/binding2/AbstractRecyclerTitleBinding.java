/*
 * Keeps a title bar and a RecyclerView from a title-plus-list layout in final public fields. These
 * are set once by a concrete binding's constructor, and nothing is bound to data here.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class AbstractRecyclerTitleBinding extends ViewDataBinding {

    public AbstractRecyclerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView listView, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.titleBar = titleBar;
    }

    public final RecyclerView listView;

    public final TitleBar titleBar;

}
