/*
 * Stores the button, edit text and recycler view of one inflated layout, and passes the binding
 * component, root view and observable-field count up to ViewDataBinding. A subclass such as
 * ScrollEditListBinding locates the three views and supplies them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonEditListBinding extends ViewDataBinding {
    public final android.widget.Button button;
    public final android.widget.EditText editText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Views arrive already found and are stored unchanged; the fields are final, so they stay
     * fixed for the life of the binding.
     */
    public ButtonEditListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button
        , android.widget.EditText editText
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.editText = editText;
        this.recyclerView = recyclerView;
    }

}
