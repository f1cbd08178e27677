/*
 * Holds a check box, a recycler view and a tag flow layout for one layout, and forwards the
 * component, root and field count to ViewDataBinding. A concrete subclass must locate these views
 * and pass them in, and they stay fixed once stored.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CheckRecyclerTagBinding extends ViewDataBinding {
    public final android.widget.CheckBox checkBox;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.zhy.view.flowlayout.TagFlowLayout tagLayout;
    public CheckRecyclerTagBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.zhy.view.flowlayout.TagFlowLayout tagLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.recyclerView = recyclerView;
        this.tagLayout = tagLayout;
    }

}
