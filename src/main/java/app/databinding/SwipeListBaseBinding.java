/*
 * Abstract holder for a radio group, two radio buttons and a swipe-enabled recycler view. Its
 * constructor forwards the root and local field count to ViewDataBinding and keeps the four views
 * in public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SwipeListBaseBinding extends ViewDataBinding {

    public final android.widget.RadioGroup tabGroup;
    public final android.widget.RadioButton firstRadio;
    public final android.widget.RadioButton secondRadio;
    public final com.yanzhenjie.recyclerview.SwipeRecyclerView swipeList;

    public SwipeListBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RadioGroup tabGroup
        , android.widget.RadioButton firstRadio
        , android.widget.RadioButton secondRadio
        , com.yanzhenjie.recyclerview.SwipeRecyclerView swipeList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabGroup = tabGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.swipeList = swipeList;
    }

}
