/*
 * Keeps a LinearLayout and a TextView for one layout and passes the component, root and field
 * count to ViewDataBinding; LinearTextSingleBinding supplies both views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {
    public final android.widget.LinearLayout linearLayout;
    public final android.widget.TextView textView;
    public LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout linearLayout
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.textView = textView;
    }

}
